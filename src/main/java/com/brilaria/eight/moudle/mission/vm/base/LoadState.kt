/*
 * Load states sent by BaseViewModel: a loading on/off toggle, an error carrying message and code,
 * and Loaded once the request returns.
 */
package com.brilaria.eight.moudle.mission.vm.base

sealed class LoadState {

    data class LoadingState(var show: Boolean) : LoadState() {
        override fun toString(): String = "Loading(isShow=$show)"
    }

    data class ErrorState(val message: String, val errorCode: String) :
        LoadState() {
        override fun toString(): String = "Error(msg=$message, errorCode=$errorCode)"
    }

    // 加载结束
    object Loaded : LoadState()
}

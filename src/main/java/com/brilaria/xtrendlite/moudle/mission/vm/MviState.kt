/*
 * ViewState holding one banner ResultState; data-class copy() yields updated states.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.eight.moudle.mission.vm.base.ViewState

data class MviState(
    val bannerUiState: ResultState,
) : ViewState

/*
 * Base view model keeping three streams for a screen: a StateFlow of screen state seeded by the
 * subclass and changed through updateUiState, a channel-fed flow of one-off effects, and a
 * channel-fed flow of load states. requestDataWithFlow runs a request on the task dispatcher,
 * emits loading, loaded or error states around it, and hands the result to callbacks. Requests run
 * in a private scope whose job is cancelled when the view model is cleared.
 */
package com.brilaria.eight.moudle.mission.vm.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.app.TaskDispatcher2
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseViewModel<UiState : ViewState, SingleUiState : ViewEffect> : ViewModel() {

    private val job = SupervisorJob()
    /**
     * SupervisorJob keeps one failed request from cancelling the others in this scope.
     */
    val scope = CoroutineScope(Dispatchers.Main + job)
    val dispatcher = TaskDispatcher2.getInstance()

    //页面状态
    private val mutableUiState: MutableStateFlow<UiState> =
        MutableStateFlow(createInitialState())

    val uiState: StateFlow<UiState> = mutableUiState

    //子类进行初始化 状态赋值
    protected abstract fun createInitialState(): UiState

    /**
     * update may call copy again if the state changes concurrently, so copy should have no side
     * effects.
     */
    protected fun updateUiState(copy: (UiState) -> UiState) {
        mutableUiState.update(copy)
    }

    //一次性操作
    private val singleUiChannel = Channel<SingleUiState>()

    /**
     * Backed by a rendezvous channel, so each effect reaches one collector and its sender waits
     * until it is collected.
     */
    val singleUiFlow: Flow<SingleUiState> = singleUiChannel.receiveAsFlow()

    //UI 状态
    private val loadStateChannel =
        Channel<LoadState>()

    private val loadStateFlow: Flow<LoadState> = loadStateChannel.receiveAsFlow()

    fun getUiStateFlow() = loadStateFlow

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /**
     * 标准请求样式 外部可自行修改loading/error样式
     */

    protected fun <T> requestDataWithFlow(
        showLoading: Boolean = true,
        request: suspend () -> HttpResponse<T>,
        successCallback: (HttpResponse<T>) -> Unit,
        failCallback: suspend (String, String) -> Unit = { msg, errorCode ->
            sendLoadState(
                LoadState.ErrorState(message = msg,
                    errorCode = errorCode)
            )
        },
    ) {
        scope.launch {
            try {
                if (showLoading) sendLoadState(LoadState.LoadingState(true))
                var baseData: HttpResponse<T>? = null
                try {
                    // request and successCallback run on the task dispatcher rather than Main; an
                    // exception from either lands in the catch below.
                    withContext(dispatcher) {
                        baseData = request()
                        sendLoadState(LoadState.Loaded)
                        baseData?.let { successCallback(it) }
                    }
                } catch (e: Exception) {
                    // Any exception is reported with code "404" and a fixed localized message; the
                    // exception itself is dropped.
                    val error = HttpResponse<T>().apply {
                        isSuccess = false
                        errorCode = "404"
                        errorInfo = MyApplication.instance.getLocalResources()
                            .getString(R.string.s19_41)
                    }
                    failCallback(error.errorInfo, error.errorCode)
                }

            } finally {
                // Runs after success, failure or cancellation, so the loading indicator is
                // switched off in each case.
                if (showLoading) sendLoadState(LoadState.LoadingState(false))
            }
        }
    }

    protected fun sendLoadState(loadState: LoadState) {
        // Launched in viewModelScope so the caller does not suspend while the channel waits for a
        // collector.
        viewModelScope.launch {
            loadStateChannel.send(loadState)
        }
    }

    // 发送 ViewEffect 给 UI
    protected fun sendSingleUiState(sUiState: SingleUiState) {
        viewModelScope.launch {
            singleUiChannel.send(sUiState)
        }
    }
}

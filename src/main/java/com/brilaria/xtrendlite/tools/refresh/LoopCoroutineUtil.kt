/*
 * Repeats a background task on the IO dispatcher and passes each result to a callback on the main
 * dispatcher, within a scope the caller supplies directly or through a Lifecycle. Both start
 * methods build the same flow and store its Job, and cancel and stop act on whichever Job was
 * stored last.
 */
package com.brilaria.xtrendlite.tools.refresh

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Runs a background task repeatedly at a fixed interval and hands each result
 * to a callback on the main thread.
 */
class LoopCoroutineUtil {
    private var job: Job? = null
    val logTag: String = LoopCoroutineUtil::class.java.simpleName


    /**
     * The loop has no exit of its own and ends only when the returned Job or the owner scope is
     * cancelled, or when an error escapes both inner try blocks.
     */
    private fun coroutinesCyclic(timeMillis: Long, owner: CoroutineScope, doInBackground: () -> Any?, onPostExecute: (Any?) -> Unit): Job {
        return flow {
            // loops until the collecting scope is cancelled
            while (true) {
                try {
                    emit(doInBackground.invoke())
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i(logTag, ">>>>> 异步操作异常 ${Thread.currentThread().name}")
                }
                // The pause follows each run, so starts are spaced by run time plus timeMillis: a
                // 300 ms task with 1000 gives about 1300 ms. A failed run emits nothing but still
                // waits.
                delay(timeMillis)
            }
        }
            .flowOn(Dispatchers.IO)
            .onEach {
                // This step runs on the main dispatcher because of the flowOn below it, and a
                // throwing callback is logged while the loop goes on.
                try {
                    onPostExecute.invoke(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.i(logTag, ">>>>> 同步操作异常 ${Thread.currentThread().name}")
                }
            }
            .flowOn(Dispatchers.Main)
            .onStart {
            }
            .catch {
                it.printStackTrace()
            }
            .onCompletion {
                Log.i(logTag, ">>>>> 定时结束了 ${Thread.currentThread().name}   ")
            }
            .launchIn(owner)
    }

    fun startWithScope(
        timeDur: Long,
        doInBackground: () -> Any?,
        onPostExecute: (Any?) -> Unit,
        lifecycle: CoroutineScope
    ) {
        job = coroutinesCyclic(
            timeDur,
            lifecycle,
            doInBackground,
            onPostExecute
        )
    }

    fun startWithLifecycle(
        timeDur: Long,
        doInBackground: () -> Any?,
        onPostExecute: (Any?) -> Unit,
        lifecycle: Lifecycle
    ) {
        // The lifecycle's coroutineScope is cancelled when the lifecycle is destroyed, which ends
        // the loop there.
        job = coroutinesCyclic(
            timeDur,
            lifecycle.coroutineScope,
            doInBackground,
            onPostExecute
        )
    }

    fun cancel() {
        job?.let { it.cancel() }
    }

    fun stop() {
        job?.let { it.cancel() }
    }
}

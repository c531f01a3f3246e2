/*
 * Runs a Callback's doInBackground on Dispatchers.IO inside a coroutine scope and hands its result
 * to onResult on Dispatchers.Main. The lifecycle and ViewModel variants borrow those owners'
 * scopes. runOnMainScope keeps its own MainScope in job, which cancel() stops.
 */
package com.brilaria.eight.tools.async

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AsyncCoroutinesUtil {


    var job: CoroutineScope? = null

    /**
     * A null owner gives a null scope, so runOnScope launches nothing and the callback never runs.
     */
    fun <T> runOnLifecycleScope(lifecycleOwner: LifecycleOwner?, callback: Callback<T>?) {

        runOnScope(lifecycleOwner?.lifecycleScope, callback)
    }

    fun <T> runOnViewModelScope(viewModel: ViewModel?, callback: Callback<T>?) {

        runOnScope(viewModel?.viewModelScope, callback)
    }

    fun <T> runOnMainScope(callback: Callback<T>?) {
        // Calls share one scope until it is cancelled, so cancel() reaches every run.
        if (job?.isActive != true) job = MainScope()

        job?.launch(Dispatchers.IO) {

            val result: T? = callback?.doInBackground()

            withContext(Dispatchers.Main) {
                callback?.onResult(result)
            }

        }

    }

    /**
     * Stops only the runs started by runOnMainScope; the next such call creates a fresh scope.
     */
    fun cancel() {
        job?.cancel()

    }

    fun <T>runOnScope(coroutineScope: CoroutineScope?,callback: Callback<T>?) {
        coroutineScope?.launch(Dispatchers.IO) {
            val result: T? = callback?.doInBackground()

            withContext(Dispatchers.Main) {
                callback?.onResult(result)
            }
        }
    }


    interface Callback<T> {
        fun doInBackground(): T?
        fun onResult(t: T?)
    }


}

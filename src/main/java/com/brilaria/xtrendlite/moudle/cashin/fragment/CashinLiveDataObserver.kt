/*
 * Adapts a Kotlin lambda to a LiveData Observer. equals and hashCode follow the wrapped function,
 * so two wrappers of the same lambda count as the same observer, for example when passed to
 * removeObserver.
 */
package com.brilaria.xtrendlite.moudle.cashin.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class CashinLiveDataObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}

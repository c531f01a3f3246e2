/*
 * Adapts a one-argument function to a LiveData Observer, passing every changed value straight to
 * it; two wrappers of one function compare equal.
 */
package com.brilaria.xtrendlite.moudle.cashin.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each change to a function.
 */
internal class FunctionObserverV2(private val function: Function1<Any?, Unit>) :
    Observer<Any?>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality needs both interfaces on the other object and an equal delegate, matching the
        // hashCode below.
        return other is Observer<*> &&  other is FunctionAdapter &&  getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}

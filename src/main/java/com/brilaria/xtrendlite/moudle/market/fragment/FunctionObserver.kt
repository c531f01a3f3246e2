/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and passes each onChanged value to
 * that function.
 */
package com.brilaria.xtrendlite.moudle.market.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(function: kotlin.Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter  {

    private var function: kotlin.Function1<Any?, Unit> = function;

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int  = getFunctionDelegate().hashCode();


    /**
     * Equality and hash both follow the wrapped function, so two wrappers around the same function
     * count as the same observer.
     */
    override fun equals(obj: Any?):  Boolean {
        return (obj is Observer<*>) && (obj is FunctionAdapter) &&  getFunctionDelegate()  ==  obj.getFunctionDelegate();
    }

    override fun onChanged(t: Any?) {
        function.invoke(t);
    }

}

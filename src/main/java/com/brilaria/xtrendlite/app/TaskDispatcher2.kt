/*
 * Turns TaskDispatcher into a coroutine dispatcher: a lazily created singleton passes every
 * dispatched coroutine block to TaskDispatcher's execute2.
 */
package com.brilaria.xtrendlite.app

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class TaskDispatcher2 private constructor(): CoroutineDispatcher() {

    companion object{
        /**
         * The synchronized lazy makes concurrent first calls create only one instance.
         */
        private val instanceHolder  = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TaskDispatcher2()
        }
       fun getInstance():TaskDispatcher2{
           return instanceHolder.value
       }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        TaskDispatcher.getInstance().execute2(block)
    }
}

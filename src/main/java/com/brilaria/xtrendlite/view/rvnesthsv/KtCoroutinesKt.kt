/*
 * Runs a suspend block in a new main-thread coroutine scope and returns its Job.
 */
package com.brilaria.xtrendlite.view.rvnesthsv

import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

const val DEFAULT_DELAY = 200

fun requestData(sus: suspend () -> Unit): Job {
    return MainScope().launch { sus.invoke() }
}

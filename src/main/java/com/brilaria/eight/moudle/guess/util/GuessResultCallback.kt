/*
 * Declares one callback that delivers a result type code with its GuessTaskObj.
 */
package com.brilaria.eight.moudle.guess.util

import app.guess.GuessTaskObj

interface GuessResultCallback {
    fun onResult(type: Int, task: GuessTaskObj)
}

/*
 * Data class implementing ViewEffect that carries one message string.
 */
package com.brilaria.xtrendlite.moudle.mission.vm

import com.brilaria.eight.moudle.mission.vm.base.ViewEffect

data class MviSingleUiState(val message: String) : ViewEffect

package com.brilaria.eight.moudle.mission.vm.base

// Marker interface for the UI state of a screen
interface ViewState

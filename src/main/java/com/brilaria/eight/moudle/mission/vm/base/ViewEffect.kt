package com.brilaria.eight.moudle.mission.vm.base

/**
 * Effects are delivered once through a channel, not kept as state.
 */
interface ViewEffect // One-off UI events

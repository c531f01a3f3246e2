/*
 * Effect type with no data, for screens needing no one-off UI events.
 */
package com.brilaria.eight.moudle.mission.vm.base

object NoEffect: ViewEffect

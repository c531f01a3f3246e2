package com.brilaria.xtrendlite.tools

import android.content.Context

/**
 * Small Kotlin helpers over the tools: null-safe defaults for texts and numbers read from server
 * objects, and the event log call.
 */

/** The text itself, or [default] when it is null or empty. */
fun String?.orDefault(default: String): String = if (this.isNullOrEmpty()) default else this

/** The number in the text, or [default] when it is null or not a number. */
fun String?.toDoubleOrDefault(default: Double): Double = NumberUtils.toDoubleOrDefault(this, default)

/** The whole number in the text, or [default] when it is null or not a number. */
fun String?.toLongOrDefault(default: Long): Long = NumberUtils.toLongOrDefault(this, default)

/** True when the collection holds at least one element; false for null. */
fun Collection<*>?.isNotEmpty(): Boolean = this != null && !this.isEmpty()

/** Reports the event under [eventName]; see [AnalyticsUtils.logEvent2]. */
fun logEvent2(context: Context?, eventName: String) {
    if (context != null) {
        AnalyticsUtils.logEvent2(context, eventName)
    }
}

/*
 * Adapts java.time.Duration to the millisecond-based coroutine timeout, delay, select and flow
 * operators through one private converter. Zero or negative durations become 0, and positive ones
 * up to a millisecond become 1. Longer ones are truncated, so 1.5 ms gives 1.
 */
package timeout

import java.time.Duration
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A zero or negative duration converts to 0, so the call times out at once with
 * TimeoutCancellationException.
 */
suspend fun <T> withTimeout( duration: Duration, block: suspend CoroutineScope.() -> T ): T { val dIn = duration.toDelayMillis(); return withTimeout(dIn, block) }

suspend fun delayFor(duration: Duration) { val millis = duration.toDelayMillis(); delay(millis) }

fun <R> SelectBuilder<R>.onTimeout(duration: Duration, block: suspend () -> R) { val millis = duration.toDelayMillis(); onTimeout(millis, block) }

@FlowPreview fun <T> Flow<T>.debounce(duration: Duration): Flow<T> { val millis = duration.toDelayMillis(); return debounce(millis) }

@FlowPreview fun <T> Flow<T>.sample(duration: Duration): Flow<T> { val millis = duration.toDelayMillis(); return sample(millis) }

// Durations whose millisecond value would overflow a Long are clamped to Long.MAX_VALUE.
private fun Duration.toDelayMillis(): Long { return when { this <= Duration.ZERO -> 0L; this <= ChronoUnit.MILLIS.duration -> 1L; seconds >= 9223372036854775L && (seconds != 9223372036854775L || nano >= 807000000) -> Long.MAX_VALUE; else -> toMillis() } }

/**
 * A null result can mean either a timeout or that the block itself returned null.
 */
suspend fun <T> withTimeoutOrNull(duration: Duration, block: suspend CoroutineScope.() -> T?): T? { val dOut = duration.toDelayMillis(); return withTimeoutOrNull(dOut, block) }

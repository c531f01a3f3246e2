/*
 * Starts or resumes coroutines through their context's interceptor in cancellable mode, so a
 * cancelled job skips the body. Each entry point runs inside runGuarded, which hands any thrown
 * error to the given completion before rethrowing it. The error therefore reaches both the
 * coroutine's owner and the caller.
 */
@file:OptIn(InternalCoroutinesApi::class)

package cancellable

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * fatalCompletion only receives a failure thrown while resuming, never a normal result.
 */
fun Continuation<Unit>.resumeCancellableUnit(fatalCompletion: Continuation<*>) { runGuarded(fatalCompletion) { intercepted().resumeCancellableWith(Result.success(Unit)) } }

/**
 * The receiver is bound when the coroutine is created, and onCancellation is passed to
 * resumeCancellableWith.
 */
fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) { runGuarded(completion) { createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation) } }

@InternalCoroutinesApi
fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) { runGuarded(completion) { createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit)) } }

// Runs the block; a failure is handed to the completion and then rethrown.
private inline fun runGuarded(completion: Continuation<*>, block: () -> Unit) { try { block() } catch (e: Throwable) { resumeWithFailureAndRethrow(completion, e) } }

/**
 * The completion is told of the failure first, and then the same exception propagates to the
 * caller.
 */
private fun resumeWithFailureAndRethrow(completion: Continuation<*>, e: Throwable) { completion.resumeWith(Result.failure(e)); throw e }

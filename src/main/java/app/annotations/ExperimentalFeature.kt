/*
 * Defines an opt-in marker whose unopted uses draw a compiler warning.
 */
package app.annotations

import kotlin.RequiresOptIn.Level.WARNING
import kotlin.annotation.AnnotationRetention.BINARY

@RequiresOptIn(level = WARNING)
@Retention(BINARY)
@MustBeDocumented
@SinceKotlin("1.4")
annotation class ExperimentalFeature

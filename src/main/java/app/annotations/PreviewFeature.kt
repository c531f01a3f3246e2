/*
 * Declares an opt-in marker that warns, not fails, on unopted use.
 */
package app.annotations

import kotlin.RequiresOptIn.Level.WARNING
import kotlin.annotation.AnnotationRetention.BINARY

@RequiresOptIn(level = WARNING)
@Retention(BINARY)
@MustBeDocumented
@SinceKotlin("1.9")
public annotation class PreviewFeature

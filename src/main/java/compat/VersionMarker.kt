package compat

// Empty function, marked as available since Kotlin 1.6.
@SinceKotlin("1.6")
fun noOp() {}

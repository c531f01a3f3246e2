/*
 * Holds integer constants: 1 marks enabled state, 0 marks disabled.
 */
package app.upgrade

object StateFlags {
    const val STATE_ENABLED = 1

    const val STATE_DISABLED = 0
}

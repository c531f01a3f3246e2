package w4

/**
 * A push switch (identified by its type code) was turned on or off on another screen.
 */
class SwitchChangedEvent(val type: String?, val isEnabled: Boolean)

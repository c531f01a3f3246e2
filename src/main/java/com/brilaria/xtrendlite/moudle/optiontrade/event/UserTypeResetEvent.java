package com.brilaria.xtrendlite.moudle.optiontrade.event;

/**
 * Asks the option trade page to reset its account type; the type alone is the signal.
 */
public class UserTypeResetEvent {
}

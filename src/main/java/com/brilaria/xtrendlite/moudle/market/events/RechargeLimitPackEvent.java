package com.brilaria.xtrendlite.moudle.market.events;

/**
 * Posted when the limited recharge pack changes; the type alone is the signal.
 */
public class RechargeLimitPackEvent {
}

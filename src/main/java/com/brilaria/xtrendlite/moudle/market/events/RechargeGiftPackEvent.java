package com.brilaria.xtrendlite.moudle.market.events;

/**
 * Posted when the recharge gift pack changes; the type alone is the signal.
 */
public class RechargeGiftPackEvent {
}

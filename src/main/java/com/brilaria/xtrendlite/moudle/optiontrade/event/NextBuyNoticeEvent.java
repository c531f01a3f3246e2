package com.brilaria.xtrendlite.moudle.optiontrade.event;

/**
 * Asks the quick trade page to show the next-buy notice; the type alone is the signal.
 */
public class NextBuyNoticeEvent {
}

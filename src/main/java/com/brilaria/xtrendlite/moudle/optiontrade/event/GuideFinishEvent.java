package com.brilaria.xtrendlite.moudle.optiontrade.event;

/**
 * Posted when the option trade guide has run to its end; the type alone is the signal. It is an
 * OptionTradeRefreshEvent, so the option trade page refreshes its content once the guide is over.
 */
public class GuideFinishEvent extends OptionTradeRefreshEvent {
}

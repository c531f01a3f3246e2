package com.brilaria.xtrendlite.moudle.optiontrade.event;

/**
 * Posted when the option trade guide has run to its end; the type alone is the signal.
 */
public class GuideFinishEvent {
}

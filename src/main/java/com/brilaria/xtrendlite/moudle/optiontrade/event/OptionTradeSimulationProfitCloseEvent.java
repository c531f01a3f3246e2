package com.brilaria.xtrendlite.moudle.optiontrade.event;

/**
 * Posted when a simulated option order closes with profit; the type alone is the signal.
 */
public class OptionTradeSimulationProfitCloseEvent {
}

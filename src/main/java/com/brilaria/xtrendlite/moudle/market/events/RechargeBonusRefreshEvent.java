package com.brilaria.xtrendlite.moudle.market.events;

/**
 * Asks the recharge bonus views to refresh; the type alone is the signal.
 */
public class RechargeBonusRefreshEvent {
}

/*
 * Field-free event type; only the type itself tells receivers anything.
 */
package com.brilaria.xtrendlite.moudle.market.events;

public class BannerReloadEvent {
}

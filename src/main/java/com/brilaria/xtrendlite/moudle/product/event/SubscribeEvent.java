/*
 * Pairs a HomeInformation with a subscribe state held as an int, in public mutable fields.
 */
package com.brilaria.xtrendlite.moudle.product.event;

import com.brilaria.xtrendlite.entity.HomeInformation;

public class SubscribeEvent {
    public HomeInformation homeInformation;
    public int isSubscribe;

    public SubscribeEvent(HomeInformation subscribeHomeInformation, int isSubscribe) {
        this.homeInformation = subscribeHomeInformation;
        this.isSubscribe = isSubscribe;
    }
}

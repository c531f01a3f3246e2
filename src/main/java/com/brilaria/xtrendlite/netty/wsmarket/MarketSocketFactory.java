/*
 * Builds market-data socket connections by wrapping the given Android context in a new
 * MarketSocketImpl and returning it as a SocketConnectionBase.
 */
package com.brilaria.xtrendlite.netty.wsmarket;

import android.content.Context;

import connection.SocketConnectionBase;

public class MarketSocketFactory {
    public static String LOG_TAG = "Market-Socket";

    public static SocketConnectionBase createClient(Context context, int index) {
        SocketConnectionBase client = new MarketSocketImpl(context);
        return client;
    }
}

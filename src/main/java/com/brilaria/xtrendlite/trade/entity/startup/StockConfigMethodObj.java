package com.brilaria.xtrendlite.trade.entity.startup;

import java.io.Serializable;

/**
 * One way to reach the quote service, from the startup config's quoConnMethod list: the
 * WebSocket url, the connection type ("2" entries are taken by the socket of the same index) and
 * k, the key sent with the auth message once connected.
 */
public class StockConfigMethodObj implements Serializable {
	private String type;
	private String url;
	private String k;
	public String getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public String getK() {
		return k;
	}
}

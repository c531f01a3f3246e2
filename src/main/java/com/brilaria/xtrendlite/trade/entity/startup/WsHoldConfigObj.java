/*
 * Serializable holder for an ip string and a k string, nested in the startup configuration as its
 * wsConfig.
 */
package com.brilaria.xtrendlite.trade.entity.startup;

import java.io.Serializable;

public class WsHoldConfigObj implements Serializable {
	private String ip;
	private String k;
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getK() {
		return k;
	}
	public void setK(String k) {
		this.k = k;
	}
}

/*
 * Holds one serializable string body; setBody returns the same instance, so a caller can chain it
 * right after construction.
 */
package com.brilaria.xtrendlite.push.entity;

import java.io.Serializable;

/**
 * 内容详情
 */
public class MarketFastTradingReceiveObj implements Serializable{

	private String body ;

	public String getBody() {
		return body;
	}

	public MarketFastTradingReceiveObj setBody(String body) {
		this.body = body;
		return this;
	}
}

package com.brilaria.xtrendlite.trade.entity.startup;

import java.io.Serializable;

/**
 * The user's position type from /app/whwp/exchange/trade/user/position/type. When it differs from
 * the one saved on the device, the lots saved per product are cleared.
 */
public class UserPositionTypeObj implements Serializable {
	private String type;
	public String getType() {
		return type;
	}
}

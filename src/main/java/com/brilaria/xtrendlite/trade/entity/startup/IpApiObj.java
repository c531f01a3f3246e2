package com.brilaria.xtrendlite.trade.entity.startup;

import java.io.Serializable;

/**
 * The answer of the ip-api.com lookup (ApiConfig.URL_IP_LOOKUP): where the device's public address
 * is. Only the two-letter country code is read, to pick the country's domain list and risk notice.
 */
public class IpApiObj implements Serializable {

	/** ISO 3166-1 alpha-2 code of the country, e.g. "ES". */
	private String countryCode;

	public String getCountryCode() {
		return countryCode;
	}
}

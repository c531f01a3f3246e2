/*
 * Singleton that exposes the core's host URL. The single instance lives in a nested holder class
 * and is created when that holder is first loaded.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.core.EChatCore;

public class EChatSdkHost {

	public static final String TAG = "EChat_CE";

	public static EChatSdkHost getInstance() {
		return SingletonHolder.getInstance();
	}

	public String getHostUrl2() {
		// Reads EChatCore on every call, so no copy of the URL is kept here.
		return EChatCore.getInstance().getHostUrl();
	}

	public EChatSdkHost() {
	}

	public static class SingletonHolder {
		public static final EChatSdkHost INSTANCE = new EChatSdkHost();

		public static EChatSdkHost getInstance() {
			return SingletonHolder.INSTANCE;
		}
	}

}

package com.landaria.echatsdk.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.landaria.echatsdk.core";
  public static final String BUILD_TYPE = "release";
  public static final boolean ECHAT_DEBUG = false;
  public static final String API_HOST_URL = "https://api.vendor.example";
  public static final String DEFAULT_RES_HOST = "https://res.vendor.example";
  public static final String DEFAULT_WEBSOCKET_HOST = "https://ws.vendor.example";
  public static final String CHAT_PROCESS = ":chat";
  public static final int INTERFACE_VERSION = 6;
  public static final String VERSION_NAME = "1.3.4.2";
  public static final String FLAVOR = "multiProcessProduction";
  public static final String FLAVOR_service = "production";
  public static final String FLAVOR_process = "multiProcess";
}

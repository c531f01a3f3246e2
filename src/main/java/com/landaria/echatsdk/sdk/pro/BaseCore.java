package com.landaria.echatsdk.sdk.pro;

/**
 * Base of the SDK core (EChatCore).
 */
public abstract class BaseCore {
}

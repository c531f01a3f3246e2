package com.landaria.echatsdk.android14;

/**
 * 本类用于Android SDK版本升级为34(Android14) 后适配
 */
public class Adapt {

}

package com.belrario.mobile.datastatistics.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * The part of the common report data that names the user, the product and the platform.
 * DeviceInfo adds the device details.
 */
public class CardTipsHelper {
    public String networkProvider;//运营商
    public String brand;//品牌
    public String osVersion;//系统版本
    public String platform;//平台
    public String userId;//用户id
    public String productId;//产品编码

    public Map<String, String> toMap() {
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("np", networkProvider);
        stringMap.put("bd", brand);
        stringMap.put("osv", osVersion);
        stringMap.put("pe", platform);
        stringMap.put("uid", userId);
        stringMap.put("bua", productId);
        return stringMap;
    }
}

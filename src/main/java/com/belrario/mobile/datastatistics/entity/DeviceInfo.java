/*
 * Describes a device and flattens it, together with fields inherited from CardTipsHelper, into a
 * map with short string keys for reporting.
 */
package com.belrario.mobile.datastatistics.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备信息
 */
public class DeviceInfo extends CardTipsHelper {
    public String deviceDetail;
    public String simState;//sim卡状态
    public String osLanguage;//系统语言
    public String screenSize;//屏幕尺寸
    public String density;//屏幕密度
    public String battery;//电量
    public String ipAddress;//地址
    public String deviceType;//设备类型
    public String deviceToken;

    @Override
    public Map<String, String> toMap() {
        // Each field goes under a fixed short key even when it is null, so the map always has the
        // same fifteen keys, six of them from inherited fields.
        Map<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("np", networkProvider);
        stringMap.put("bd", brand);
        stringMap.put("osv", osVersion);
        stringMap.put("pe", platform);
        stringMap.put("uid", userId);
        stringMap.put("bua", productId);

        stringMap.put("scs", screenSize);
        stringMap.put("osl", osLanguage);
        stringMap.put("dpi", density);
        stringMap.put("bat", battery);
        stringMap.put("isc", simState);
        stringMap.put("ip", ipAddress);
        stringMap.put("ded", deviceDetail);
        stringMap.put("det", deviceType);
        stringMap.put("dtoken", deviceToken);
        return stringMap;
    }
}

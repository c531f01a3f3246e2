/*
 * Identifies the maker's system from Build fields and hidden system properties, and caches the
 * result in bean after the first call. Huawei and Honor devices are reported as huawei, with the
 * EMUI version taken from a system property. Other devices use the manufacturer, or the brand when
 * the manufacturer is empty, with Build.DISPLAY as the version. The Harmony check is separate,
 * done by reflection and not cached.
 */
package com.landaria.echatsdk.core.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * The phone maker's system (brand and version).
 */
public final class RomUtils {

    private static final String[] ROM_HUAWEI = {"huawei"};
    private static RomInfo bean;

    private RomUtils() {
    }

    public static boolean isHuawei() {
        return ROM_HUAWEI[0].equals(getRomInfo().getName());
    }

    /**
     * HarmonyOS reports itself through com.huawei.system.BuildEx.getOsBrand().
     */
    public static boolean isHarmony() {
        try {
            Class<?> clazz = Class.forName("com.huawei.system.BuildEx");
            Method method = clazz.getMethod("getOsBrand");
            // The method is invoked as static, with the class as the ignored receiver. On devices
            // without the class, the Throwable catch returns false.
            return "harmony".equalsIgnoreCase(String.valueOf(method.invoke(clazz)));
        } catch (Throwable e) {
            return false;
        }
    }

    public static RomInfo getRomInfo() {
        if (bean != null) {
            return bean;
        }
        RomInfo info = new RomInfo();
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        // Honor is matched by brand only, and both brands are given the same name.
        if (brand.contains("huawei") || manufacturer.contains("huawei") || brand.contains("honor")) {
            info.name = ROM_HUAWEI[0];
            String version = getSystemProperty("ro.build.version.emui");
            // e.g. "EmotionUI_10.1.0"
            int index = version.indexOf('_');
            // The prefix up to '_' is dropped, so "EmotionUI_10.1.0" gives "10.1.0". A missing
            // property gives "".
            info.version = index >= 0 ? version.substring(index + 1) : version;
        } else {
            info.name = TextUtils.isEmpty(manufacturer) ? brand : manufacturer;
            info.version = Build.DISPLAY == null ? "" : Build.DISPLAY;
        }
        bean = info;
        return bean;
    }

    /**
     * SystemProperties is a hidden class reached by reflection. Any failure, or a missing key,
     * gives "" because of the default passed to get.
     */
    private static String getSystemProperty(String name) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            Object value = get.invoke(clz, name, "");
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static class RomInfo {
        private String name;
        private String version;

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }

        @Override
        public String toString() {
            return "RomInfo{name=" + name + ", version=" + version + "}";
        }
    }
}

/*
 * Detects a display notch through vendor-specific checks and derives a status-bar height from the
 * result. hasNotch tries, in order, a Xiaomi system property read through reflection, a Huawei
 * class loaded through reflection, an OPPO package-manager feature and a Vivo class loaded through
 * reflection, and it stops at the first check that returns true. getStatusBarHeight caches its
 * answer in a static field. The cached value is the system status_bar_height dimension when a
 * notch is found and 0 otherwise. After an exception the field is set back to -1, so the next call
 * tries again.
 */
package com.belrario.mobile.datastatistics.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchUtils {

    // 缓存的状态栏高度，-1 表示尚未计算
    public static int statusBarHeight = -1;

    public static int getStatusBarHeight(Activity context) {
        if (statusBarHeight != -1) {
            return statusBarHeight;
        }
        // Starting from 0 means a device with no notch, or with no such resource, caches 0 and
        // skips the checks on later calls.
        statusBarHeight = 0;
        try {
            if (NotchUtils.hasNotch(context)) {
                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
            // Resetting to -1 makes the next call run the checks again instead of returning a
            // cached failure.
            statusBarHeight = -1;
        }
        return statusBarHeight;
    }

    // 小米: 通过反射读取系统属性
    public static int getSystemPropertyInt(String name, Activity act) {
        // ret stays 0 on non-Xiaomi devices and when one of the caught reflection errors occurs,
        // and hasNotch reads 0 as no notch.
        int ret = 0;
        if (isXiaomi()) {
            try {
                ClassLoader classLoader = act.getClassLoader();
                @SuppressWarnings("rawtypes")
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");

                //参数类型
                @SuppressWarnings("rawtypes")
                Class[] paramTypes = {String.class, int.class};
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);

                //参数
                Object[] params = {new String(name), new Integer(0)};
                // SystemProperties.getInt is static, so invoke ignores the receiver, and the 0 in
                // params is the value returned when the property is unset.
                ret = (Integer) getInt.invoke(SystemProperties, params);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    //华为 刘海屏判断
    public static boolean hasNotchHuawei(Context context) {
        boolean vivoType;
        try {
            ClassLoader loader = context.getClassLoader();
            Class HwNotchSizeUtil = loader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");//判断
            // Every failure, including the class being absent, is caught below and turned into
            // false.
            vivoType = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("TAG", "hasNotchAtHuawei ClassNotFoundException");
            vivoType = false;
        } catch (NoSuchMethodException e) {
            Log.e("TAG", "hasNotchAtHuawei NoSuchMethodException");
            vivoType = false;
        } catch (Exception e) {
            Log.e("TAG", "hasNotchAtHuawei Exception");
            vivoType = false;
        }
        return vivoType;
    }


    /**
     * Feature id that hasNotchVivo passes to FtFeature.isFeatureSupport.
     */
    public static final int VIVO_NOTCH_FLAG = 0x00000020;
    public static final int HEIGHT_FLAG = 0x00000008;

    // Vivo 刘海屏判断
    public static boolean hasNotchVivo(Context context) {
        boolean vivoType;
        try {
            ClassLoader loader = context.getClassLoader();
            Class FtFeature = loader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            vivoType = (boolean) get.invoke(FtFeature, VIVO_NOTCH_FLAG);
        } catch (ClassNotFoundException e) {
            Log.e("TAG", "hasNotchAtVivo ClassNotFoundException");
            vivoType = false;
        } catch (NoSuchMethodException e) {
            Log.e("TAG", "hasNotchAtVivo NoSuchMethodException");
            vivoType = false;
        } catch (Exception e) {
            Log.e("TAG", "hasNotchAtVivo Exception");
            vivoType = false;
        }
        return vivoType;
    }

    // 是否有 刘海屏
    public static boolean hasNotch(Activity activity) {
        // The || operator short-circuits, so each later vendor check runs only when the earlier
        // ones return false, and no result is cached in this method.
        return getSystemPropertyInt("ro.miui.notch", activity) == 1 // 小米
                || hasNotchHuawei(activity) // 华为
                || hasNotchOppo(activity) // oppo
                || hasNotchVivo(activity); // vivo
    }

    public static boolean isXiaomi() {
        // Exact, case-sensitive match against Build.MANUFACTURER.
        return "Xiaomi".equals(Build.MANUFACTURER);
    }

    // OPPO 刘海屏判断
    public static boolean hasNotchOppo(Context context) {
        // Unlike the reflective checks, this one has no try/catch; it returns true only where the
        // package manager reports this feature.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }
}

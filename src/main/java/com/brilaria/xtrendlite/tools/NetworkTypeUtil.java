/*
 * Answers two questions from ConnectivityManager: whether the device is online, and a short label
 * for the active network. isConnected uses network capabilities on API 23 and later and falls back
 * to NetworkInfo when none are available. getNetworkType reads only NetworkInfo and maps mobile
 * subtypes to a generation label through mobileGeneration. Without the network-state permission
 * the two disagree, since isConnected answers true while getNetworkType answers NONE.
 */
package com.brilaria.xtrendlite.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Connectivity state and the kind of the active network ("WIFI", "2G".."5G", "MOBILE",
 * "ETHERNET", "NONE"), as reported in the socket and ping statistics.
 */
public final class NetworkTypeUtil {

    /**
     * These are the labels callers receive; the generation labels "2G" to "5G" come from
     * mobileGeneration instead.
     */
    public static final String TYPE_NONE = "NONE";
    public static final String TYPE_WIFI = "WIFI";
    public static final String TYPE_ETHERNET = "ETHERNET";
    public static final String TYPE_MOBILE = "MOBILE";

    private NetworkTypeUtil() {
    }

    private static ConnectivityManager manager(Context context) {
        // A null result here makes isConnected return false and getNetworkType return NONE.
        if (context == null) {
            return null;
        }
        return (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** True when there is an active network that is connected. */
    @SuppressLint("MissingPermission")
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = manager(context);
        if (cm == null) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = cm.getActiveNetwork();
                NetworkCapabilities caps = network != null ? cm.getNetworkCapabilities(network) : null;
                // With no active network or no capabilities this drops to the NetworkInfo check
                // below instead of answering false.
                if (caps != null) {
                    return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (SecurityException e) {
            // without ACCESS_NETWORK_STATE the state cannot be read: assume online
            return true;
        }
    }

    /**
     * isNetworkConnected and isNetworkAvailable are aliases of isConnected.
     */
    public static boolean isNetworkConnected(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /** Kind of the active network, {@link #TYPE_NONE} when offline. */
    @SuppressLint("MissingPermission")
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = manager(context);
        if (cm == null) {
            return TYPE_NONE;
        }
        try {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return TYPE_NONE;
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return TYPE_WIFI;
                case ConnectivityManager.TYPE_ETHERNET:
                    return TYPE_ETHERNET;
                case ConnectivityManager.TYPE_MOBILE:
                    // Only mobile connections get a generation, and the subtype decides which.
                    return mobileGeneration(info.getSubtype());
                default:
                    // Any other connection type, such as Bluetooth or VPN, is labelled MOBILE.
                    return TYPE_MOBILE;
            }
        } catch (SecurityException e) {
            return TYPE_NONE;
        }
    }

    private static String mobileGeneration(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, mobile service carried over Wi-Fi, is counted as 4G here.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Unknown or unlisted subtypes, NETWORK_TYPE_UNKNOWN included, fall back to MOBILE
            // rather than a generation.
            default:
                return TYPE_MOBILE;
        }
    }
}

/*
 * Reports the active network's type and notifies listeners when it goes on or offline. One shared
 * receiver is registered with the app only while at least one listener exists. Adding and removing
 * listeners are both posted to the UI thread, so the set is changed on a single thread. On each
 * connectivity broadcast the type is read again after one second and compared with the last known
 * type. Listeners are called only when the type changes: onDisconnected for no network, and
 * onConnected otherwise.
 */
package com.landaria.echatsdk.core.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.Set;

/**
 * The network state, and listeners told when the device goes on or offline (needs
 * android.permission.ACCESS_NETWORK_STATE).
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * NETWORK_NO means no active network or one that is not available. NETWORK_UNKNOWN covers a
     * network whose type or mobile subtype is not mapped.
     */
    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    /**
     * onConnected also fires when the device moves between two connected types, for example from
     * NETWORK_WIFI to NETWORK_4G.
     */
    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    @SuppressLint("MissingPermission")
    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives null when there is no service or no active network; callers treat null as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // Checks isConnected, while getNetworkType checks only isAvailable, so the two can
        // disagree while a connection is still being set up.
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    public static NetworkType getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        // A network that exists but is not available also counts as NETWORK_NO.
        if (info == null || !info.isAvailable()) {
            return NetworkType.NETWORK_NO;
        }
        if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkType.NETWORK_ETHERNET;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GSM:
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetworkType.NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NetworkType.NETWORK_3G;
                // IWLAN, which is calls over Wi-Fi, is grouped with LTE as 4G.
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NetworkType.NETWORK_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NetworkType.NETWORK_5G;
                default:
                    return NetworkType.NETWORK_UNKNOWN;
            }
        }
        // Types other than ethernet, Wi-Fi and mobile, such as Bluetooth or VPN, end here.
        return NetworkType.NETWORK_UNKNOWN;
    }

    /**
     * Pings the ip once in the background and hands the answer (reachable or not) to the consumer
     * on the main thread.
     */
    public static void isAvailableByPingAsync(final String ip, final Utils.Consumer<Boolean> consumer) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // Sends one echo request (-c 1) and gives up after 2 seconds (-w 2). Exit code 0
                // means a reply came back.
                Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "2", ip});
                try {
                    return process.waitFor() == 0;
                } finally {
                    // Runs after waitFor, whether or not it threw, so the child process is never
                    // left running.
                    process.destroy();
                }
            }

            @Override
            public void onSuccess(Boolean result) {
                consumer.accept(result != null && result);
            }

            @Override
            public void onFail(Throwable t) {
                // If exec or waitFor throws, for example when the ping binary is missing, the
                // consumer gets false.
                consumer.accept(false);
            }
        });
    }

    public static void registerNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        NetworkChangedReceiver.getInstance().registerListener(listener);
    }

    public static void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        NetworkChangedReceiver.getInstance().unregisterListener(listener);
    }

    static final class NetworkChangedReceiver extends BroadcastReceiver {

        private static final NetworkChangedReceiver INSTANCE = new NetworkChangedReceiver();

        /**
         * The last type reported, or the snapshot taken when the receiver was registered; a
         * broadcast with an unchanged type is ignored.
         */
        private NetworkType mType;
        /**
         * Because this is a HashSet, adding the same listener twice is ignored.
         */
        private final Set<OnNetworkStatusChangedListener> mListeners = new HashSet<>();

        static NetworkChangedReceiver getInstance() {
            return INSTANCE;
        }

        @SuppressWarnings("deprecation")
        void registerListener(final OnNetworkStatusChangedListener listener) {
            if (listener == null) {
                return;
            }
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int preSize = mListeners.size();
                    mListeners.add(listener);
                    // The receiver is registered only when the first listener arrives. The current
                    // type is taken first, so the first broadcast does not notify listeners of a
                    // type they already have.
                    if (preSize == 0 && mListeners.size() == 1) {
                        mType = getNetworkType();
                        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
                        Utils.getApp().registerReceiver(NetworkChangedReceiver.getInstance(), intentFilter);
                    }
                }
            });
        }

        void unregisterListener(final OnNetworkStatusChangedListener listener) {
            if (listener == null) {
                return;
            }
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int preSize = mListeners.size();
                    mListeners.remove(listener);
                    // Removing a listener that was never added leaves the size unchanged, so the
                    // receiver is not unregistered.
                    if (preSize == 1 && mListeners.size() == 0) {
                        Utils.getApp().unregisterReceiver(NetworkChangedReceiver.getInstance());
                    }
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceive(Context context, Intent intent) {
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }
            // the state settles a moment after the broadcast
            ThreadUtils.executeByCachedWithDelay(new ThreadUtils.SimpleTask<NetworkType>() {
                @Override
                public NetworkType doInBackground() {
                    return getNetworkType();
                }

                @Override
                public void onSuccess(NetworkType networkType) {
                    // Repeated broadcasts, such as several in a row for one switch, end here after
                    // the first change.
                    if (mType == networkType) {
                        return;
                    }
                    mType = networkType;
                    // The copy lets a listener unregister itself during the loop without breaking
                    // the iteration.
                    for (OnNetworkStatusChangedListener listener : new HashSet<>(mListeners)) {
                        if (networkType == NetworkType.NETWORK_NO) {
                            listener.onDisconnected();
                        } else {
                            listener.onConnected(networkType);
                        }
                    }
                }
            }, 1, java.util.concurrent.TimeUnit.SECONDS);
        }
    }
}

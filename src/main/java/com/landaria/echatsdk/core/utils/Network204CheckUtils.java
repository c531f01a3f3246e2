package com.landaria.echatsdk.core.utils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Checks that the internet is really reachable by asking a URL that answers HTTP 204 (No Content),
 * as captive portals answer something else. Registered callbacks get the status on the main thread:
 * {@link #STATUS_FAILED} when no answer came, {@link #STATUS_NOT_204} when another answer came,
 * {@link #STATUS_OK} for a 204.
 */
public final class Network204CheckUtils {

    public static final int STATUS_FAILED = 1;
    public static final int STATUS_NOT_204 = 2;
    public static final int STATUS_OK = 3;

    /**
     * Android's own connectivity check URL, used when the caller gives none.
     */
    private static final String DEFAULT_204_URL = "https://connectivitycheck.gstatic.com/generate_204";
    private static final int TIMEOUT_MILLIS = 5000;

    private final List<OnNetworkCallback> callbacks = new CopyOnWriteArrayList<>();

    private Network204CheckUtils() {
    }

    public static Network204CheckUtils getInstance() {
        return Holder.INSTANCE;
    }

    public void registerCallback(OnNetworkCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(OnNetworkCallback callback) {
        callbacks.remove(callback);
    }

    public void checkAysn() {
        isAvailableBy204(DEFAULT_204_URL);
    }

    public void isAvailableBy204(final String url) {
        ThreadUtils.executeByCached(new ThreadUtils.SimpleTask<Integer>() {
            @Override
            public Integer doInBackground() {
                return check(url);
            }

            @Override
            public void onSuccess(Integer status) {
                for (OnNetworkCallback callback : callbacks) {
                    callback.status(status);
                }
            }
        });
    }

    private static int check(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setUseCaches(false);
            connection.getInputStream();
            return connection.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT ? STATUS_OK : STATUS_NOT_204;
        } catch (Exception e) {
            try {
                if (connection != null && connection.getResponseCode() > 0) {
                    return STATUS_NOT_204;
                }
            } catch (Exception ignore) {
            }
            return STATUS_FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public interface OnNetworkCallback {
        void status(int status);
    }

    private static final class Holder {
        private static final Network204CheckUtils INSTANCE = new Network204CheckUtils();
    }
}

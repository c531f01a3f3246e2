package com.brilaria.xtrendlite.moudle.danmu;

import android.os.Handler;
import android.os.Looper;

import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;

/**
 * Keeps the user's zero-spread grade (DanmuObj) in StartupConfigManager up to date: loaded when
 * the trade screen starts, reloaded when the hold socket reports a spread grade change, and
 * dropped once the grade's stock is used up.
 */
public class DanmuManager {

    private static final String SPREAD_URL = "/news/api/barrage/user/spread";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Told on the main thread once a reload has finished, whatever its result. */
    public interface DanmuCallback {
        void onComplete();
    }

    public static void init() {
        load(null);
    }

    public static void show(DanmuCallback callback) {
        load(callback);
    }

    public static void clear() {
        StartupConfigManager.getInstance().setZeroSpreadObj(null);
    }

    private static void load(final DanmuCallback callback) {
        TaskDispatcher.getInstance().execute2(() -> {
            HttpResponse<DanmuObj> response = HttpClient.fetchSyncByType(SPREAD_URL, DanmuObj.class);
            if (response.isSuccess()) {
                StartupConfigManager.getInstance().setZeroSpreadObj(response.getData());
            }
            if (callback != null) {
                MAIN.post(callback::onComplete);
            }
        });
    }
}

/*
 * Clears legacy chat SDK data once, on a background thread, and then runs a callback the caller
 * supplies. startMigration records the start time and, in the main process only, stores the
 * callback and starts migrationTask. The task checks a stored version number and an old database
 * file, removes old preference keys, preference files, an HTML resource folder and the old
 * database, and then writes version 2. The elapsed time is logged and the callback is run either
 * way, so callers can rely on it firing once the check is done.
 */
package com.landaria.echatsdk.sdk.pro;

import android.os.SystemClock;
import android.util.Log;

import com.landaria.echatsdk.core.utils.FileUtils;
import com.landaria.echatsdk.core.utils.PathUtils;
import com.landaria.echatsdk.core.utils.ProcessManager;
import com.landaria.echatsdk.core.utils.SPUtils;
import com.landaria.echatsdk.core.utils.provider.MultiProcessSharedPreferences;

import java.io.File;

public class EChatMigration {

    public static final String TAG = "EChat_Migration";

    /**
     * Set on every startMigration call, even in processes that return before the task starts; the
     * task subtracts it to log the duration.
     */
    public static Long startElapsedRealtime;

    /**
     * Written only in the main process, just before the thread starts, so the task always sees the
     * current callback.
     */
    public static Runnable afterMigrationCallback;

    public static Long getStartElapsedRealtime() {
        return startElapsedRealtime;
    }

    public static Runnable migrationTask = new Runnable() {
        @Override
        public void run() {
            SPUtils oldSpUtils = getDefaultSpUtils();
            // A missing key reads as 0, which on its own does not start the cleanup.
            int version = oldSpUtils.getInt("EChatSPVersion", 0);

            // Runs when the stored version is 1 or the old database file still exists. A failed
            // database delete therefore repeats the cleanup on the next start, even though version
            // 2 has been written.
            if (version == 1 || FileUtils.isFile(PathUtils.getInternalAppDbPath("pub-echat-msg.db"))) {
                Log.i(TAG, "Do migration actions");

                SPUtils spUtils = getAppSpUtils();

                removeSpKey("h5CurrentVersion");
                removeSpKey("sp_h5_last_update_time");
                removeSpKey("kv_h5_last_update_time");
                removeSpKey("kv_chatparamconfig");

                removeSpKey("kv_api_server_host");
                removeSpKey("extra_H5_url");
                removeSpKey("extra_websocket_load_url");

                boolean result = FileUtils.delete(PathUtils.getInternalAppSpPath() + File.separator + "EChat.xml");

                // The delete is evaluated before && result, so both files are always attempted;
                // the logged result is true only when both deletes report success.
                result = FileUtils.delete(PathUtils.getInternalAppSpPath() + File.separator + "EChatObjectSP.xml") && result;

                Log.i(TAG, "Migration SharedPreferences -> " + result);

                File dataDir = new File(PathUtils.getInternalAppFilesPath() + File.separator + "EChat");

                if (dataDir.exists()) {
                    result = FileUtils.delete(dataDir);

                    Log.i(TAG, "Migration h5 res -> " + result);
                }

                result = FileUtils.delete(PathUtils.getInternalAppDbPath("pub-echat-msg.db"));
                Log.i(TAG, "Migration pubDb -> " + result);

                // Marks the data as migrated so a later start skips the version branch.
                spUtils.put("EChatSPVersion", 2, true);

            }
            long endElapsedRealtime = SystemClock.elapsedRealtime();
            Log.i(TAG, "Migration time -> " + (endElapsedRealtime - startElapsedRealtime) + "ms");
            Log.i(TAG, "Migration run callback ");

            // Runs on the migration thread, not on the thread that called startMigration.
            Runnable callback = afterMigrationCallback;
            if (callback != null) {
                callback.run();
            }
        }
    };

    public static void startMigration(Runnable doSomething) {

        startElapsedRealtime = SystemClock.elapsedRealtime();

        // In other processes nothing is deleted and the callback is never stored or run.
        if (!ProcessManager.getInstance().isMainProcess()) {
            return;
        }

        afterMigrationCallback = doSomething;

        new Thread(migrationTask).start();
    }

    public static MultiProcessSharedPreferences getMultiProcessSp() {
        return MultiProcessSharedPreferences.getInstance("EChatSP");
    }

    public static SPUtils getAppSpUtils() {
        return SPUtils.getInstance("EChatSP");
    }

    public static void removeLegacyKey(String key) {
        removeSpKey(key);
    }

    public static Runnable getAfterMigrationCallback() {
        return afterMigrationCallback;
    }

    public static void removeSpKey(String key) {
        SPUtils.getInstance("EChatSP").remove(key, true);
    }

    public static SPUtils getDefaultSpUtils() {
        return SPUtils.getInstance("EChatSP");
    }
}

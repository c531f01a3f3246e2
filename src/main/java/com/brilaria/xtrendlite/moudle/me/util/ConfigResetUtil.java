/*
 * Reloads the startup configuration through the StartupConfigManager obtained for the application
 * instance, so no activity context is needed.
 */
package com.brilaria.xtrendlite.moudle.me.util;

import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.config.StartupConfigManager;

public class ConfigResetUtil {
    public static void clearConfigCache() {
        StartupConfigManager.getInstanceForContext(MyApplication.getInstance()).reloadStartupConfig();
    }
}

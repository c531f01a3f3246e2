/*
 * Decides from a server response whether the app counts as allowed on its install market, and
 * reads the installed version name. isAllowedOnMarket returns false only when the server's version
 * equals the installed version and its market list contains this install's market code. Every
 * other outcome, including any exception, gives true. initAppState asks StartupConfigManager for
 * the startup config.
 */
package com.brilaria.xtrendlite.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brilaria.xtrendlite.net.HttpClientHelper;
import com.brilaria.xtrendlite.tools.JsonUtils3;

import org.json.JSONObject;

public class PrefsHelper {

    public final static boolean ENABLE_VERSION_CHECK = true;
    public final static boolean ENABLE_MARKET_CHECK = true;

    /**
     * For example, if the versions match, androidMarket is "a, b" and the market code is "b", the
     * split gives "a" and " b". The trimmed " b" equals "b", so the method returns false.
     */
    public static boolean isAllowedOnMarket(Context context) {
        try {
            String response = HttpClientHelper.fetchAndSave(context, "/news/enable/ios/version");
            if (response != null) {
                JSONObject jsonObject = new JSONObject(response);
                String version = JsonUtils3.optString(jsonObject, "version", "");

                // Compares the trimmed server version with the installed versionName exactly; a
                // missing server version reads as "".
                if (version.trim().equals(getAppVersionName(context))) {
                    String marketCodes = JsonUtils3.optString(jsonObject, "androidMarket", "");
                    if (marketCodes != null) {
                        // A comma means a list to check entry by entry; without one, the whole
                        // trimmed string must equal the market code.
                        if(marketCodes.trim().contains(",")){
                            String[] strings = marketCodes.trim().split(",");
                            for(String string : strings){
                                if (string != null && string.trim().equals(UserConfig.getInstance(context).getMarketCode())) {
                                    return false;
                                }
                            }
                        }else {
                            if (marketCodes.trim().equals(UserConfig.getInstance(context).getMarketCode())) {
                                return false;
                            }

                        }

                    }
                }
            }

        } catch (Exception e) {
            // Any network or JSON failure falls through to the final return of true.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns "" when the package lookup throws.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * Always returns true; a null context skips the startup-config request.
     */
    public static boolean initAppState(Context context) {
        if (context == null) {
            return true;
        }
        StartupConfigManager manager = StartupConfigManager.getInstanceForContext(context);
        manager.getStartupConfig();
        return true;
    }

}

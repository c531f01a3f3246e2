package platform.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.tools.StringUtils2;

import app.badge.BadgeNotifier;

/**
 * Facts about the device and the app build: device id, screen class, ROM, platform name.
 */
public class DeviceUtils2 {

    /** Platform name of the native app; other builds (H5, lite) report their own. */
    public static final String APP_PLATFORM = "app";

    /** Exchange type of the default oil and metal optionals; the app keeps them under XTREND. */
    public static final String OIL_EXCHANGE = "XTREND";
    public static final String METAL_EXCHANGE = "XTREND";

    private static final String META_APP_PLATFORM = "APP_PLATFORM";

    public static String getDeviceId(Context context) {
        return StringUtils2.getDeviceId(context);
    }

    /**
     * The platform name from the manifest meta-data APP_PLATFORM, or APP_PLATFORM when the build
     * declares none.
     */
    public static String getAppPlatformName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.getString(META_APP_PLATFORM) != null) {
                return meta.getString(META_APP_PLATFORM);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return APP_PLATFORM;
    }

    /** A signed-in user confirms withdrawals and transfers with the trade password. */
    public static boolean isTradePasswordRequired(Context context) {
        return UserInfoDao.getInstance().getUser() != null;
    }

    /** Smallest width of at least 600dp. */
    public static boolean isTablet(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600;
    }

    /** An unfolded foldable: a large screen whose sides differ by less than a third. */
    public static boolean isFoldScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (longSide == 0) {
            return false;
        }
        float shortDp = shortSide / metrics.density;
        return shortDp >= 480 && (float) longSide / shortSide < 1.34f;
    }

    /** Screen height under 640dp. */
    public static boolean isSmallScreen() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        return longSide / metrics.density < 640;
    }

    /** MIUI, which carries the badge count on the notification itself. */
    public static boolean isSpecialRom() {
        String version = BadgeNotifier.getManufacturerVersionCode();
        return version != null && !version.isEmpty();
    }
}

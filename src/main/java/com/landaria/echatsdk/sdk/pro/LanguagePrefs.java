package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.browser.customtabs.CustomTabsIntent;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.utils.ConvertUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.PathUtils;
import com.landaria.echatsdk.core.utils.Utils;
import com.landaria.echatsdk.ui.browser.normal.BrowserActivity;

import java.io.File;

/**
 * Helpers of the chat pages: checks of the files the visitor sends, where the SDK's log files go,
 * links opened from the chat and whether an optional library is present.
 */
public final class LanguagePrefs {

    private static final String TAG = "EChat_Bridge";

    private LanguagePrefs() {
    }

    /**
     * Results of checkFile and checkUri.
     */
    public static final class ValidationResult {
        public static final int VALID = 0;
        public static final int NOT_FOUND = 1;
        public static final int EMPTY = 2;
        public static final int TOO_LARGE = 3;

        private ValidationResult() {
        }

        public static boolean isValid(int result) {
            return result == VALID;
        }

        public static String getMessage(int result) {
            Context context = Utils.getApp();
            if (result == TOO_LARGE) {
                return context.getString(R.string.echat_exceed_size_limit,
                        (int) ConvertUtils.byte2MemorySize(MaxSizeConfig.Holder.getInstance().getMaxSize(), 1048576));
            }
            if (result == VALID) {
                return "";
            }
            return context.getString(R.string.echat_upload_failed);
        }
    }

    /**
     * Checks a file of the given length (-1 when it does not exist) against the upload limit.
     */
    public static int checkFile(long fileLength, String path) {
        if (fileLength < 0 || path == null || !new File(path).isFile()) {
            return ValidationResult.NOT_FOUND;
        }
        if (fileLength == 0) {
            return ValidationResult.EMPTY;
        }
        long maxSize = MaxSizeConfig.Holder.getInstance().getMaxSize();
        if (maxSize > 0 && fileLength > maxSize) {
            return ValidationResult.TOO_LARGE;
        }
        return ValidationResult.VALID;
    }

    /**
     * Checks a content uri (its size as the provider reports it) against the upload limit.
     */
    public static int checkUri(Context context, Uri uri) {
        if (uri == null) {
            return ValidationResult.NOT_FOUND;
        }
        long size = -1;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return ValidationResult.NOT_FOUND;
            }
            if (!cursor.isNull(0)) {
                size = cursor.getLong(0);
            }
        } catch (Exception e) {
            LogUtils.eTag(TAG, "checkUri " + uri, e);
            return ValidationResult.NOT_FOUND;
        }
        if (size == 0) {
            return ValidationResult.EMPTY;
        }
        long maxSize = MaxSizeConfig.Holder.getInstance().getMaxSize();
        if (maxSize > 0 && size > maxSize) {
            return ValidationResult.TOO_LARGE;
        }
        return ValidationResult.VALID;
    }

    /**
     * A URL-encoded value in its readable form.
     */
    public static String convert(String value) {
        return value == null ? null : Uri.decode(value);
    }

    /**
     * The folder of the SDK's log files.
     */
    public static String getLogDir() {
        return PathUtils.getInternalAppFilesPath() + File.separator + "EChat" + File.separator + "Logs" + File.separator;
    }

    public static boolean isClassExist(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Opens a link of the chat: in the SDK's browser screen when internal is true, else in a custom
     * tab of the device's browser coloured like the chat (or any app that views it).
     */
    public static void openUrl(Activity activity, String url, int toolbarColor, int statusBarColor,
                               int registerBridge, long companyId, boolean internal) {
        if (internal) {
            BrowserActivity.start(activity, url, registerBridge, companyId);
            return;
        }
        Uri uri = Uri.parse(url);
        try {
            CustomTabsIntent intent = new CustomTabsIntent.Builder()
                    .setToolbarColor(toolbarColor)
                    .setSecondaryToolbarColor(statusBarColor)
                    .build();
            intent.launchUrl(activity, uri);
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException ignore) {
                BrowserActivity.start(activity, url, registerBridge, companyId);
            }
        }
    }
}

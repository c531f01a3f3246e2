package com.landaria.echatsdk.utils.pub;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

/**
 * Opens the system's content picker for images and videos.
 */
public final class PickerCase {

    private PickerCase() {
    }

    /**
     * Starts ACTION_GET_CONTENT for image/* and video/*; the result comes to the activity's
     * onActivityResult under requestCode.
     */
    public static void getContent(Activity activity, boolean allowMultiple, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e("EChat_Picker", "no content picker", e);
        }
    }
}

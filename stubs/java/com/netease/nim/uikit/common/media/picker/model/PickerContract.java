package com.netease.nim.uikit.common.media.picker.model;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the NetEase IM UI kit (not served by Maven Central here): how picked photos travel in an Intent. */
public final class PickerContract {
    public static final String EXTRA_PHOTO_LIST = "photo_list";
    public static final String EXTRA_SELECTED_LIST = "selected_photo_list";

    private PickerContract() {
    }

    /** An intent carrying the photos to show and those already selected (for the preview screen). */
    public static Intent makePreviewDataIntent(List<PhotoInfo> photos, List<PhotoInfo> selected) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PHOTO_LIST, photos == null ? new ArrayList<PhotoInfo>() : new ArrayList<>(photos));
        intent.putExtra(EXTRA_SELECTED_LIST, selected == null ? new ArrayList<PhotoInfo>() : new ArrayList<>(selected));
        return intent;
    }

    /** An intent carrying the picked photos, as a picker returns them. */
    public static Intent makeDataIntent(List<PhotoInfo> photos) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PHOTO_LIST, new ArrayList<>(photos));
        return intent;
    }

    /** The photos an intent carries, or null when it carries none. */
    @SuppressWarnings("unchecked")
    public static List<PhotoInfo> getPhotos(Intent data) {
        if (data == null) {
            return null;
        }
        Serializable list = data.getSerializableExtra(EXTRA_PHOTO_LIST);
        return list instanceof List ? (List<PhotoInfo>) list : null;
    }

    /** The photos marked selected in an intent, or null. */
    @SuppressWarnings("unchecked")
    public static List<PhotoInfo> getSelectedPhotos(Intent data) {
        if (data == null) {
            return null;
        }
        Serializable list = data.getSerializableExtra(EXTRA_SELECTED_LIST);
        return list instanceof List ? (List<PhotoInfo>) list : null;
    }
}

package com.netease.nim.uikit.common.media.imagepicker;

import android.app.Activity;

import com.common.lib.pick.dialog.DialogInfo;
import com.common.lib.pick.dialog.PermissionHelper;
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;

/**
 * Stand-in for the NetEase IM UI kit (not served by Maven Central here): starts the camera for a photo.
 * The camera permission is asked first (explained by dialogInfo when given); once granted, the
 * photo comes back to activity's onActivityResult under requestCode as the "file_path" extra,
 * cropped to the ImagePicker option's output size when crop is set.
 */
public final class ImagePickerLauncher {
    private ImagePickerLauncher() {
    }

    public static void takePhoto(final Activity activity, final int requestCode, final boolean crop, DialogInfo dialogInfo) {
        if (activity == null) {
            return;
        }
        PermissionHelper.getInstance().requestCamera(activity, requestCode, dialogInfo, new PermissionHelper.PermissionCallback() {
            @Override
            public void callApply() {
            }

            @Override
            public void callFail() {
            }

            @Override
            public void callSuccess() {
                ImagePickerOption option = ImagePicker.getInstance().getOption();
                activity.startActivityForResult(PickImageActivity.makeIntent(activity, true, false, 1, crop,
                        option.getOutPutX(), option.getOutPutY()), requestCode);
            }
        });
    }
}

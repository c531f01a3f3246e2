/*
 * Wraps the AndroidX photo picker for an activity or a fragment. One register method must be
 * called during the owner's setup, because registerForActivityResult must run before the owner is
 * started. Every register method stores its picker launcher in the same pickMediaLauncher field,
 * so the last registration wins. registerLaunchers adds a crop step: the picked image goes into
 * the shared ImagePicker, ImageCropActivity starts, and its "file_path" extra goes to
 * PathCallback. pickMedia and pickImage launch whichever launcher is stored, filtered to images,
 * and do nothing when none is registered.
 */
package com.brilaria.xtrendlite.tools.pick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import app.prefs.LogUtil2;

import com.common.lib.pick.UriPathUtils;
import com.netease.nim.uikit.common.media.imagepicker.ImagePicker;
import com.netease.nim.uikit.common.media.imagepicker.model.GLImage;
import com.netease.nim.uikit.common.media.imagepicker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.ui.ImageCropActivity;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.brilaria.xtrendlite.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName ImagePickerHelper
 * Description
 * 系统媒体（图片）选择工具类
 */
public class ImagePickerHelper {
    private static final String TAG = "a";

    private Context context;

    /**
     * Results go straight to uriCallback as a Uri, or null when the picker is closed without a
     * choice; there is no crop step.
     */
    public void registerPickMedia(BaseActivity activity, ActivityResultCallback<Uri> uriCallback) {
        if (activity != null) {
            pickMediaLauncher = activity.registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(),
                    uriCallback);
        }
    }

    /**
     * PickMultipleVisualMedia requires maxSelection to be greater than 1. Its launcher also goes
     * into pickMediaLauncher, so pickMedia and pickImage then open the multi picker and results
     * arrive as a list.
     */
    public void registerMultiPick(BaseActivity activity, int maxSelection, ActivityResultCallback<List<Uri>> uriCallback) {
        if (activity != null) {
            pickMediaLauncher = activity.registerForActivityResult(
                    new ActivityResultContracts.PickMultipleVisualMedia(maxSelection),
                    uriCallback);
        }
    }


    /**
     * Same as registerPickMedia, but registered on a fragment, so it must be called during the
     * fragment's initialization.
     */
    public void registerPickMediaForFragment(Fragment fragment, ActivityResultCallback<Uri> uriCallback) {
        if (fragment != null) {
            pickMediaLauncher = fragment.registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(),
                    uriCallback);
        }
    }

    /**
     * Null until registerLaunchers runs; the pick callback checks it before starting the crop.
     */
    private ActivityResultLauncher<Intent> cropLauncher;

    /**
     * Shared by all register methods, and overwritten by each; only the most recent one is
     * launched.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;


    /**
     * Created on the first non-null addCallback; until then getCallbacks returns null, and null
     * arguments are never added.
     */
    private List<UriCallback> callbacks;

    public ImagePickerHelper() {

    }

    public void addCallback(UriCallback resultBuilder) {
        if (resultBuilder != null) {
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            callbacks.add(resultBuilder);
        }
    }

    public void pickMedia() {
        if (pickMediaLauncher != null) {
            pickMediaLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        }
    }

    // 仅选择图片
    public void pickImage() {
        if (pickMediaLauncher != null) {
            pickMediaLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*")).build());
        }
    }

    /**
     * Registers the crop launcher, then the picker, replacing any picker launcher from earlier
     * register calls; both registrations must happen during the activity's setup.
     */
    public void registerLaunchers(BaseActivity activity, PathCallback pathCallback) {
        if (activity != null) {
            cropLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A result other than RESULT_OK, a null intent or a missing "file_path" extra
                    // ends without calling pathCallback.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        LogUtil2.error(TAG, "path 2  =" + data);
                        if (data != null) {
                            String generatedPath = data.getStringExtra("file_path");
                            LogUtil2.error(TAG, "path 3  =" + generatedPath);
                            if (generatedPath != null) {
                                if (pathCallback != null) {
                                    pathCallback.onPath(generatedPath);
                                }
                            }
                        }
                    }
                }
            });
            pickMediaLauncher = activity.registerForActivityResult(
                    new ActivityResultContracts.PickVisualMedia(),

                    new ActivityResultCallback<Uri>() {
                        @Override
                        public void onActivityResult(Uri uri) {
                            // A null uri (picker closed) or a missing crop launcher shows "No
                            // media selected" instead of cropping.
                            if (uri != null && cropLauncher != null) {

                                // 处理Uri（图片）
                                LogUtil2.debug(TAG, "pickMediaUtil Selected URI: " + uri);
                                String path = UriPathUtils.getPath(activity, uri);
                                LogUtil2.error(TAG, "path1 =" + path);
                                // Resets the shared ImagePicker to single-image crop mode and
                                // makes the picked image its only selection before opening
                                // ImageCropActivity with a bare intent; the MIME type is recorded
                                // as image/jpeg whatever the format.
                                ImagePicker mImagePicker = ImagePicker.getInstance();
                                mImagePicker.clear();
                                ImagePickerOption option = (DefaultImagePickerOption.getInstance()).setCrop(true);
                                option.setPickType(ImagePickerOption.PickType.Image)
                                        .setMultiMode(false)
                                        .setSelectMax(1)
                                        .setShowCamera(false);
                                mImagePicker.setOption(option);
                                mImagePicker.clearSelectedImages();
                                GLImage image = GLImage.Builder.newBuilder()
                                        .setAddTime(TimeUtil.getNow_millisecond())
                                        .setPath(path)
                                        .setMimeType("image/jpeg")
                                        .build();
                                mImagePicker.clearSelectedImages();
                                mImagePicker.addSelectedImageItem(image, true);
                                Intent mIntent = new Intent(activity, ImageCropActivity.class);
                                cropLauncher.launch(mIntent);

                            } else {
                                activity.showToast("No media selected");
                            }
                        }
                    });


        }


    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * build2 copies only the context, and only when it is non-null; callbacks must be added with
     * addCallback afterwards, and the launchers still need a register call.
     */
    public static class Builder {
        private UriCallback callback;
        private Context context;


        public Builder() {
            // 无必须参数配置项置于此
        }


        /**
         * 构建 ImagePickerHelper 实例
         *
         * @return 配置好的 ImagePickerHelper 实例
         */
        public ImagePickerHelper build2() {
            ImagePickerHelper imagePickerHelper = new ImagePickerHelper();
            if (context != null) {
                imagePickerHelper.setContext(context);

            }
            return imagePickerHelper;
        }

        public Context getContext() {
            return context;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }
    }

    public List<UriCallback> getCallbacks() {
        return callbacks;
    }

    public interface UriCallback {
        void onUri(Uri uri);

        void onUriList(List<Uri> uri);
    }

    /**
     * Receives the cropped file's path, read from the "file_path" extra returned by
     * ImageCropActivity.
     */
    public interface PathCallback {
        void onPath(String path);
    }

}

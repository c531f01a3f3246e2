/*
 * Lets a screen pick one image and crop it, delivering the result as a file path. As a lifecycle
 * observer, it registers three launchers with the given ActivityResultRegistry in onCreate: a
 * storage-permission request, the system photo picker and a crop screen. pickImage stores the
 * callback and context, then either asks for read permission on API 23–28 or opens the picker. A
 * picked Uri is resolved to a path and placed in the shared ImagePicker as its only selected
 * image, and ImageCropActivity is started; the "file_path" extra it returns goes to the callback.
 * pickImage needs onCreate to have registered the launchers first.
 */
package com.brilaria.xtrendlite.tools.pick;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.listener.ImagePathCallback;
import app.prefs.LogUtil2;

import com.common.lib.pick.UriPathUtils;
import com.netease.nim.uikit.common.media.imagepicker.ImagePicker;
import com.netease.nim.uikit.common.media.imagepicker.model.GLImage;
import com.netease.nim.uikit.common.media.imagepicker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.ui.ImageCropActivity;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

/**
 * ClassName ImageOnlyCropLifeObs
 * Description
 * 生命周期管理
 */
public class ImageOnlyCropLifeObs implements DefaultLifecycleObserver {
    private static final String TAG = ImageOnlyCropLifeObs.class.getSimpleName();

    // 权限请求回调
    private ActivityResultLauncher<String> permissionLauncher;
    // 图片选择回调（只能选择图片）
    private ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    /**
     * Starts ImageCropActivity; the picker result reads it when a Uri arrives, and it stays null
     * until onCreate registers it.
     */
    private ActivityResultLauncher<Intent> cropLauncher;
    /**
     * Replaced on each pickImage call, so only the latest caller's callback receives the cropped
     * path.
     */
    private ImagePathCallback callback;
    /**
     * May be null, in which case onCreate registers nothing and every launcher stays null.
     */
    private ActivityResultRegistry registry;
    /**
     * Set by pickImage. Until then, the picker result does nothing, and a permission denial shows
     * no toast.
     */
    private Context context;

    public ImageOnlyCropLifeObs(ActivityResultRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
        // Each launcher is registered under a fixed key, and the registry hands each result to the
        // callback registered under that key.
        if (registry != null) {
            // 注册权限请求回调
            permissionLauncher = registry.register(
                    "RequestPermission",
                    new ActivityResultContracts.RequestPermission(),
                    new ActivityResultCallback<Boolean>() {
                        @Override
                        public void onActivityResult(Boolean isGranted) {
                            // A grant only logs; the picker is not opened here, so pickImage has
                            // to be called again. A denial shows a toast when a context is known.
                            if (isGranted) {
                                // 获取到权限
                                LogUtil2.warn(TAG, "授权成功");
                            } else {
                                // 用户拒绝了 提示用户是否重新授权并跳转设置页面进行设置。
                                LogUtil2.warn(TAG, "用户拒绝了 提示用户是否重新授权并跳转设置页面进行设置");
                                if (context != null) {
                                    Toast.makeText(context, "This feature requires storage permission. Please grant the permission in the settings.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
            cropLauncher = registry.register("StartActivityForResult", new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A result other than RESULT_OK, a null intent or a missing "file_path" extra
                    // ends without calling the callback.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        LogUtil2.error(TAG, "path 2  =" + data);
                        if (data != null) {
                            String generatedPath = data.getStringExtra("file_path");
                            LogUtil2.error(TAG, "path 3  =" + generatedPath);
                            if (generatedPath != null) {
                                if (callback != null) {
                                    callback.onResult(generatedPath);
                                }
                            }
                        }
                    }
                }
            });

            pickMediaLauncher = registry.register(
                    "PickVisualMedia",
                    new ActivityResultContracts.PickVisualMedia(),
                    new ActivityResultCallback<Uri>() {
                        @Override
                        public void onActivityResult(Uri uri) {
                            // A null uri means the picker was closed without a choice; nothing
                            // happens then, or when the crop launcher or the context is missing.
                            if (uri != null) {
                                if (cropLauncher != null) {
                                    if (context != null) {
                                        // 处理Uri（图片）
                                        LogUtil2.debug(TAG, "pickMediaUtil Selected URI: " + uri);
                                        // UriPathUtils turns the content Uri into a file path, and
                                        // that path goes straight into the image record below.
                                        String path = UriPathUtils.getPath(context, uri);
                                        LogUtil2.error(TAG, "path1 =" + path);
                                        // The picker is shared through getInstance, so its state
                                        // is cleared and reset to single-image crop mode with no
                                        // camera. The chosen image then becomes its only
                                        // selection; the crop intent carries no extras, so the
                                        // image is passed only as the picker's selected item.
                                        ImagePicker mImagePicker = ImagePicker.getInstance();
                                        mImagePicker.clear();
                                        ImagePickerOption option = (DefaultImagePickerOption.getInstance()).setCrop(true);
                                        option.setPickType(ImagePickerOption.PickType.Image)
                                                .setMultiMode(false)
                                                .setSelectMax(1)
                                                .setShowCamera(false);
                                        mImagePicker.setOption(option);
                                        mImagePicker.clearSelectedImages();
                                        // The MIME type is recorded as image/jpeg whatever the
                                        // picked format, and the add time is the current
                                        // millisecond time.
                                        GLImage image = GLImage.Builder.newBuilder()
                                                .setAddTime(TimeUtil.getNow_millisecond())
                                                .setPath(path)
                                                .setMimeType("image/jpeg")
                                                .build();
                                        mImagePicker.clearSelectedImages();
                                        mImagePicker.addSelectedImageItem(image, true);
                                        Intent mIntent = new Intent(context, ImageCropActivity.class);
                                        cropLauncher.launch(mIntent);

                                    }


                                }

                            }
                        }
                    });

        }
    }

    /**
     * Precondition: onCreate must already have run with a non-null registry, because this method
     * launches the stored launchers.
     */
    public void pickImage(Context mContext, ImagePathCallback uriCallback) {
        this.callback = uriCallback;
        this.context = mContext;
        // 仅选择图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            boolean readAllowed = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (!readAllowed) {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {

                if (pickMediaLauncher != null) {
                    pickMediaLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*")).build());
                }
            }
        } else {
            if (pickMediaLauncher != null) {
                pickMediaLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(new ActivityResultContracts.PickVisualMedia.SingleMimeType("image/*")).build());
            }
        }
    }

    /**
     * The remaining lifecycle callbacks only defer to the default implementations.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }
}

/*
 * Acts as the JavaScript bridge handler behind the page's "uploadMedia" call, which lets a user
 * pick or capture images and videos and queue them for upload. handle parses the request and
 * records the work-order token. It then opens one of four sources through openMediaPicker: the
 * Matisse picker, the Huawei gallery, the system content picker, or the in-app CameraActivity. The
 * host activity forwards results to onActivityResult, which sends each one to a per-source
 * handler. Those handlers check files through LanguagePrefs and either compress images or build
 * local messages, which createImageMsg/createVideoMsg save on an IO thread before notifying the
 * page with "prepareUpload" and starting EChatUploadService. The uploading flag and orderMode are
 * shared across this whole request/result cycle.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatConstants;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.ConvertUtils;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.EChatMediaUtils;
import com.landaria.echatsdk.core.utils.FileIOUtils;
import com.landaria.echatsdk.core.utils.FileUtils;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ObjectUtils;
import com.landaria.echatsdk.core.utils.PathUtils;
import com.landaria.echatsdk.core.utils.RomUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.core.utils.ToastUtils;
import com.landaria.echatsdk.core.utils.luban.Luban;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.model.WorkOrderToken;
import com.landaria.echatsdk.model.local.ImageLocalMsg;
import com.landaria.echatsdk.model.local.VideoLocalMsg;
import com.landaria.echatsdk.permissions.EPermissionHelper;
import com.landaria.echatsdk.permissions.EPermissions;
import com.landaria.echatsdk.permissions.OnPermissionCallback;
import com.landaria.echatsdk.service.EChatUploadService;
import com.landaria.echatsdk.ui.camera.CameraActivity;
import com.landaria.echatsdk.utils.pub.PickerCase;
import com.landaria.echatsdk.utils.pub.matisse.GeneralImageEngine;
import com.landaria.echatsdk.utils.pub.matisse.GifSizeFilter;
import com.landaria.echatsdk.utils.pub.permission.RealPermissionInterceptor;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传媒体文件（图片、视频）的 JS 处理
 */

public class UploadMediaHandler extends JsBridge {
    /**
     * Function name echoed back to the page as errorFunctionName in every error callback built by
     * callbackError.
     */
    public static final String UPLOAD_MEDIA_FUNCTION = "uploadMedia";
    public static final int TYPE_DEFAULT = 1;
    //备用
    public static final int TYPE_ALTERNATE = 2;
    //华为
    public static final String HUAWEI_GALLERY_PACKAGE = "com.android.gallery3d";
    /**
     * Reentry flag for handle. It is set at the start of a request and cleared by resetUploading.
     * Until it is cleared, new bridge calls return null and do nothing.
     */
    public boolean uploading = false;
    /**
     * 系统相机拍照输出路径
     */
    public String cameraImagePath;

    /**
     * True when the last request carried a non-empty token or nonce. It is read later, when
     * results arrive, to tag log entries as "order" or "chat" and to set message visibility, so it
     * must stay unchanged between launching a source and handling its result.
     */
    public boolean orderMode = false;

    /**
     * Single reusable dialog shared by showLoadingDialog and dismissLoading. dismissLoading resets
     * it to null, so the next show builds a fresh one.
     */
    public ProgressDialog progressDialog;
    /**
     * 当前选图方式
     */
    public final int pickerType;

    /**
     * Uses TYPE_DEFAULT as the picker type.
     */
    public UploadMediaHandler(Activity activity, AgentWeb agent) {
        this(activity, agent, TYPE_DEFAULT);
    }

    public UploadMediaHandler(Activity activity, AgentWeb agent, int pickerType) {
        super(activity, agent);
        this.pickerType = pickerType;
    }

    /**
     * @param errorType type
     */
    public final void reportErrorCode(int errorType) {
        // Sends the error with an empty reason string.
        callbackError(errorType, "");
    }

    /**
     * Posts
     * {"functionName":"errorCallback","value":{"errorFunctionName":"uploadMedia","type":errorType,"reason":reason}}
     * to the page's callEchatJs function. Because the JS call is always posted to the UI thread,
     * this method can be called from IO-thread callbacks such as onFail.
     */
    public final void callbackError(int errorType, String reason) {
        try {
            JSONObject message = new JSONObject();
            JSONObject value = new JSONObject();
            value.putOpt("errorFunctionName", UPLOAD_MEDIA_FUNCTION);
            value.putOpt("type", errorType);
            value.putOpt("reason", reason);
            message.putOpt("functionName", "errorCallback");
            message.putOpt("value", value);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    agentWeb.getJsAccessEntrace().quickCallJs("callEchatJs", message.toString());
                }
            });
        } catch (JSONException e) {
            LogUtils.eTag("EChat_Bridge", e);
        }
    }

    @Override
    public int getType() {
        // Identifier this handler reports through the JsBridge getType contract.
        return 8;
    }

    @Override
    public String handle(String data) {
        // Only in debug builds is the raw request logged.
        if (DebugConfig.isDebug()) {
            LogUtils.iTag("EChat_Bridge",
                    "[DEBUG] UploadMedia: " + data);
        }
        Activity activity = getActivity();
        // Without a live activity nothing can be launched, so error type 1 is reported. At this
        // point uploading has not been set yet.
        if (activity == null) {
            reportErrorCode(1);
            return null;
        }
        // Reentry guard. While a request is in flight, further bridge calls are dropped without
        // any callback to the page. The flag is cleared once a picker or camera is launched, after
        // an error report or a permission refusal, or in onActivityResult.
        if (uploading) {
            return null;
        }
        uploading = true;
        try {
            // The parse serves only to validate the input. A malformed payload throws here and
            // returns error type 0, and the flag is reset so the page can try again.
            new JSONObject(data);
        } catch (JSONException e) {
            LogUtils.eTag("EChat_Bridge",
                    "UploadMedia parse error json!");
            reportErrorCode(0);
            resetUploading();
            return null;
        }
        // Reads the request fields. For example, {"type":"gallery","maxNum":3} gives type
        // "gallery", maxNum 3 and empty token and nonce, so orderMode is false. If maxNum is
        // absent, it defaults to 9.
        JSONObject msg = JsonUtils.fromJson(data);
        String type = msg.optString("type");
        int maxNum = msg.optInt("maxNum", 9);
        String token = msg.optString("token");
        String nonce = msg.optString("nonce");
        // A WorkOrderToken is stored on every request, even when both values are empty, which
        // replaces any token kept from a previous request. startUploadService later reads this
        // token back.
        EChatCore.getInstance().setWorkOrderToken(new WorkOrderToken(token, nonce));
        orderMode = !TextUtils.isEmpty(token) || !TextUtils.isEmpty(nonce);
        // Only "camera" and "gallery" are accepted. Any other value, including a missing type,
        // reports error 0 and releases the flag.
        if ("camera".equals(type) || "gallery".equals(type)) {
            openMediaPicker(type, maxNum, orderMode);
        } else {
            //未知参数值
            reportErrorCode(0);
            resetUploading();
        }
        return null;
    }

    /**
     * 打开相册或相机
     */
    public void openMediaPicker(String type, int maxNum, boolean orderMode) {
        // Each branch asks for permissions before launching anything. All launches happen inside
        // the permission callbacks, so openMediaPicker itself returns before any source is shown.
        Activity activity = getActivity();
        if ("gallery".equals(type)) {
            //相册读取权限
            requestStoragePermission(activity, new MediaPermissionCallback() {
                @Override
                public void onGranted() {
                    // On Huawei/Harmony ROMs with major version 10, the system gallery is used.
                    // Every other device uses the in-app Matisse picker with the requested maxNum.
                    if (isHuaweiOs10Check()) {
                        LogUtils.iTag("EChat_Bridge",
                                "UploadMedia: have permission to HUAWEI Pick App");
                        openHuaweiPicker(getActivity().getPackageManager());
                    } else {
                        LogUtils.iTag("EChat_Bridge",
                                "UploadMedia: have permission to internal picker");
                        openMatisse(getActivity(), maxNum);
                    }
                    // The flag is released as soon as the picker has been started, rather than
                    // when its result arrives, so another bridge call is accepted while the picker
                    // is on screen.
                    resetUploading();
                }

                @Override
                public void onDenied() {
                    LogUtils.iTag("EChat_Bridge",
                                "UploadMedia: no permission to system picker");
                    // onDenied is reached when EChatCore reports no read-storage permission. In
                    // that case the system content picker is opened, because it does not need that
                    // permission.
                    openSystemPicker(getActivity());
                    resetUploading();
                }

                @Override
                public void onRejected() {
                    resetUploading();
                }
            });
        } else if ("camera".equals(type)) {
            // The camera permission set comes from EPermissionHelper for this activity.
            // RealPermissionInterceptor sits between the request and the system dialog.
            String[] permissions =
                    EPermissionHelper.getEChatCameraPermissions(activity);
            EPermissions.with(activity).permission(permissions).interceptor(new RealPermissionInterceptor(getActivity())).request(new OnPermissionCallback() {
                @Override
                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                    // The camera opens only when every requested permission is granted. The
                    // uploading flag is then released in onActivityResult after the camera
                    // returns.
                    if (allGranted) {
                        launchWxCamera();
                    }
                }

                @Override
                public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                    //权限拒绝
                    resetUploading();
                }
            });
        }
    }

    /**
     * The camera path used by openMediaPicker. It always goes to the in-app CameraActivity, not to
     * openSystemCamera.
     */
    public final void launchWxCamera() {
        openWxCamera();
    }

    public final void openSystemCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens if no app can handle ACTION_IMAGE_CAPTURE.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            // A status of 0 means storage is full and is reported as error 1 ("空间不足"). A status of
            // 2 together with write permission selects the external DCIM directory. Any other
            // status uses the internal files directory.
            int pathStatus = EChatMediaUtils.getStorageSpaceEnoughPath(getActivity());
            if (pathStatus == 0) {
                //存储空间已满
                callbackError(1, "空间不足");
                return;
            }
            if (EChatCore.getInstance().hasWriteStoragePermission() &&
                    pathStatus == 2) {
                // The file name is "DCIM_" + System.currentTimeMillis() + ".jpg", so repeated
                // captures get different names. The path is kept in cameraImagePath because
                // handleSystemCameraResult needs it to find the photo.
                cameraImagePath = PathUtils.getExternalAppDcimPath()
                        + File.separator + "DCIM_"
                        + System.currentTimeMillis() + ".jpg";
            } else {
                //受限制,或者存储在内部
                cameraImagePath = PathUtils.getInternalAppFilesPath() + File.separator
                        + "DCIM" + File.separator + "DCIM_"
                        + System.currentTimeMillis() + ".jpg";
            }
            File file = new File(cameraImagePath);
            Uri uri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            LogManager.getInstance().v(LogAction.CAMERA, new LogContent("openCamera", orderMode ? "order" : "chat", "system camera"));
            getActivity().startActivityForResult(intent, EChatConstants.REQUEST_CODE_FROM_SYSTEM_CAMERA);
        }
    }

    public final void openWxCamera() {
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        // A configured maximum of 0 falls back to 5L * 1024 * 1024 = 5,242,880. That value goes to
        // CameraActivity as "extra_size".
        long maxSize = MaxSizeConfig.Holder.getInstance().getMaxSize();
        if (maxSize == 0) {
            maxSize = 5L * 1024 * 1024;
        }
        intent.putExtra("extra_size", maxSize);
        LogManager.getInstance().v(LogAction.CAMERA, new LogContent("openCamera", orderMode ? "order" : "chat", "wx camera"));
        getActivity().startActivityForResult(intent, EChatConstants.REQUEST_CODE_FROM_WX_CAMERA);
    }

    public final void openSystemPicker(Activity activity) {
        // The false argument and the request code are passed straight to PickerCase. The result
        // comes back through onActivityResult and goes to handleSystemPickerResult.
        PickerCase.getContent(activity, false, EChatConstants.REQUEST_CODE_FROM_SYSTEM_PICKER);
        LogManager.getInstance().v(LogAction.MEDIA_PICKER, new LogContent("openMediaPicker", orderMode ? "order" : "chat", "system picker"));
    }

    public final void openHuaweiPicker(PackageManager packageManager) {
        // ACTION_PICK is aimed at external image media. FLAG_GRANT_PERSISTABLE_URI_PERMISSION is
        // added before the query, so the flag is part of the intent that queryIntentActivities
        // matches.
        Intent intentPick
                = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        int flags = 0;
        String className = null;
        List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intentPick, flags);
        // Scans the activities that can handle the pick and keeps the first one whose package is
        // HUAWEI_GALLERY_PACKAGE. Only that activity's class name is needed to pin the component.
        for (ResolveInfo resolveInfo : resInfoList) {
            if (HUAWEI_GALLERY_PACKAGE.equals(resolveInfo.activityInfo.packageName)) {
                className = resolveInfo.activityInfo.name;
                break;
            }
        }
        if (!TextUtils.isEmpty(className)) {
            intentPick.setComponent(new ComponentName(HUAWEI_GALLERY_PACKAGE, className));
            intentPick.setPackage(HUAWEI_GALLERY_PACKAGE);
            intentPick.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intentPick.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentPick.setType("video/*;image/*");
            // This launch uses REQUEST_CODE_FROM_SYSTEM_PICKER, so onActivityResult sends its
            // result to handleSystemPickerResult, not to handleHuaweiPickerResult.
            getActivity().startActivityForResult(intentPick, EChatConstants.REQUEST_CODE_FROM_SYSTEM_PICKER);
            LogManager.getInstance().v(LogAction.MEDIA_PICKER, new LogContent("openMediaPicker", orderMode ? "order" : "chat", "huawei picker"));
        } else {
            //this mobile no support picture
            LogUtils.eTag("EChat_Bridge",
                    "This HUAWEI device is not any pick software");
        }
    }

    public final void openMatisse(final Activity activity, int maxNum) {
        // A missing or non-positive maxNum falls back to 9 selectable images.
        if (maxNum <= 0) {
            maxNum = 9;
        }
        // Configures Matisse for all MIME types with its capture button turned off. GIFs are
        // filtered by GifSizeFilter(320, 320, 5 * 1024 * 1024), and original-size images are
        // capped at the configured maximum size.
        com.echat.matisse.Matisse.from(activity)
                .choose(com.echat.matisse.MimeType.ofAll(), true)
                .theme(R.style.Matisse_EChat)
                .capture(false).captureStrategy(new com.echat.matisse.internal.entity.CaptureStrategy(true,
                        activity.getPackageName() + ".EChatProvider")).countable(false).addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                //图片显示方式，grid
                .gridExpectedSize(getActivity().getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .thumbnailScale(0.85f)
                .restrictOrientation(EChatCore.getInstance().getOrientation())
                .originalEnable(true).autoHideToolbarOnSingleTap(true).imageEngine(new GeneralImageEngine()).maxOriginalSize(MaxSizeConfig.Holder.getInstance().getMaxSize()).setOnLimitListener(new MatisseLimits.MatisseLimitListener() {
                    @Override
                    public void triggerLimit() {
                        try {
                            // Shows the maximum size in megabytes. byte2MemorySize divides by
                            // 1048576 and the result is cast to int, so 10485760 bytes shows as 10
                            // and 5242880 shows as 5. Any failure while building the message is
                            // only logged.
                            String string = getActivity().getString(R.string.echat_exceed_size_limit, ((int) ConvertUtils.byte2MemorySize(MaxSizeConfig.Holder.getInstance().getMaxSize(), 1048576)));
                            if (!TextUtils.isEmpty(string)) {
                                ToastUtils.showShort(string);
                            }
                        } catch (Exception e) {
                            LogUtils.eTag("EChat_Bridge",
                                    e);
                        }
                    }
                })
                .maxSelectablePerMediaType(maxNum, 1)
                .forResult(EChatConstants.REQUEST_CODE_FROM_MATISSE);

        LogManager.getInstance().v(LogAction.MEDIA_PICKER, new LogContent("openMediaPicker", orderMode ? "order" : "chat", "matisse picker"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Sends each result to the handler for its request code. Codes not listed here are
        // ignored, but they still release the uploading flag below.
        if (requestCode == EChatConstants.REQUEST_CODE_FROM_SYSTEM_MEDIA_PICKER) {
            handleHuaweiPickerResult(requestCode, resultCode, data);
        } else if (requestCode == EChatConstants.REQUEST_CODE_FROM_MATISSE) {
            handleMatisseResult(requestCode, resultCode, data);
        } else if (requestCode == EChatConstants.REQUEST_CODE_FROM_SYSTEM_PICKER) {
            handleSystemPickerResult(requestCode, resultCode, data);
        } else if (requestCode == EChatConstants.REQUEST_CODE_FROM_WX_CAMERA) {
            handleWxCameraResult(requestCode, resultCode, data);
        } else if (requestCode == EChatConstants.REQUEST_CODE_FROM_SYSTEM_CAMERA) {
            handleSystemCameraResult(requestCode, resultCode, data);
        }
        // Releasing the flag here, after every result, is what unlocks handle again after a camera
        // launch, because the camera path does not reset the flag when it launches.
        resetUploading();
    }

    public final void handleSystemCameraResult(int requestCode, int resultCode, Intent data) {

        // On success the photo is read back from cameraImagePath, which openSystemCamera set. The
        // field is then cleared so the next capture cannot reuse the old path.
        if (resultCode == Activity.RESULT_OK) {
            LogManager.getInstance().v(LogAction.CAMERA, new LogContent("sendCamera", orderMode ? "order" : "chat", "system camera"));
            sendLocalImage(cameraImagePath);
            cameraImagePath = null;
        } else {
            LogManager.getInstance().v(LogAction.CAMERA, new LogContent("cancelCamera", orderMode ? "order" : "chat", "system camera"));
        }
    }

    public final void handleMatisseResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The media kind is decided by the first selected Uri alone. If it matches any video
            // MIME type, the whole result is treated as video; otherwise every item is treated as
            // an image.
            List<Uri> mResults = com.echat.matisse.Matisse.obtainResult(data);
            boolean video = false;
            Set<com.echat.matisse.MimeType> mimeTypes = com.echat.matisse.MimeType.ofVideo();
            try {
                if (mResults != null && !mResults.isEmpty()) {
                    for (com.echat.matisse.MimeType filter : mimeTypes) {
                        if (filter.checkType(getActivity().getContentResolver(),
                                mResults.get(0))) {
                            video = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.eTag("EChat_Bridge",
                        e);
            }
            if (video) {
                //is video
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    List<String> mResultPath = com.echat.matisse.Matisse.obtainPathResult(data);
                    String path = mResultPath.get(0);
                    long fileLength = FileUtils.getFileLength(path);
                    int result = LanguagePrefs.checkFile(fileLength, path);
                    if (LanguagePrefs.ValidationResult.isValid(result)) {
                        sendVideoMsg(path, EChatCoreUtils.createThumbnailFromVideo(path));
                    } else {
                        ToastUtils.showShort(LanguagePrefs.ValidationResult.getMessage(result));
                    }
                } else {
                    List<Uri> mResult = com.echat.matisse.Matisse.obtainResult(data);
                    Uri uri = mResult.get(0);
                    int result = LanguagePrefs.checkUri(getActivity(), uri);
                    if (LanguagePrefs.ValidationResult.isValid(result)) {
                        sendVideoUriMsg(uri, EChatCoreUtils.createThumbnailFromVideo(getActivity(), uri));
                    } else {
                        ToastUtils.showShort(LanguagePrefs.ValidationResult.getMessage(result));
                    }
                }
            } else {
                //is image
                boolean compress = com.echat.matisse.Matisse.obtainOriginalState(data);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    List<String> mResultPath = com.echat.matisse.Matisse.obtainPathResult(data);
                    if (mResultPath != null && mResultPath.size() > 0) {
                        // An explicit Iterator is used because iterator.remove() removes invalid
                        // paths during the loop. Removing them through a for-each loop would throw
                        // ConcurrentModificationException.
                        Iterator<String> iterator = mResultPath.iterator();
                        while (iterator.hasNext()) {
                            String s = iterator.next();
                            long fileLength = FileUtils.getFileLength(s);
                            int result = LanguagePrefs.checkFile(fileLength, s);
                            if (LanguagePrefs.ValidationResult.isValid(result)) {
                                //send
                                if (compress) {
                                    //send origin image
                                    // 传递的可能是Content uri,也可能是文件路径
                                    if (EChatCoreUtils.isContent(s)) {
                                        sendImageUri(Uri.parse(s));
                                    } else {
                                        sendLocalImage(s);
                                    }
                                }
                            } else {
                                if (compress) {
                                    ToastUtils.showShort(LanguagePrefs.ValidationResult.getMessage(result));
                                } else {
                                    iterator.remove();
                                }
                            }
                        }
                        // Runs once after the loop, with only the paths that passed validation.
                        // For example, with three picks where one fails, the remaining two are
                        // compressed and sent.
                        if (!compress) {
                            //send
                            compressAndUpload(mResultPath);
                        }
                    }
                } else {
                    // The Android Q and later path works the same way, using Uris from
                    // obtainResult instead of file paths.
                    List<Uri> mResult = com.echat.matisse.Matisse.obtainResult(data);
                    if (mResult != null && mResult.size() > 0) {
                        Iterator<Uri> iterator = mResult.iterator();
                        while (iterator.hasNext()) {
                            Uri uri = iterator.next();
                            int result = LanguagePrefs.checkUri(getActivity(), uri);
                            if (LanguagePrefs.ValidationResult.isValid(result)) {
                                //send
                                if (compress) {
                                    //send origin image
                                    sendImageUri(uri);
                                }
                            } else {
                                if (compress) {
                                    ToastUtils.showShort(LanguagePrefs.ValidationResult.getMessage(result));
                                } else {
                                    iterator.remove();
                                }
                            }
                        }
                        if (!compress) {
                            compressAndUpload(mResult);
                        }
                    }
                }
            }
        } else {
            //not success
            LogUtils.dTag("EChat_Bridge",
                    "UploadMedia: no data in Matisse channel");
        }
    }


    public final void handleSystemPickerResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            String type;
            Uri uri = data.getData();
            // The kind is guessed from the Uri text. For example, a Uri whose string contains
            // "video", such as one under a media/external/video collection, is treated as video,
            // and anything else as image.
            if (uri.toString().contains("video")) {
                type = "video";
            } else {
                type = "image";
            }

            // Valid videos are sent directly with a thumbnail made from the Uri. Valid images go
            // through compressAndUpload as a one-item list. Invalid files only show a toast.
            int result = LanguagePrefs.checkUri(getActivity(), uri);
            if (LanguagePrefs.ValidationResult.isValid(result)) {
                if ("video".equals(type)) {
                    sendVideoUriMsg(uri, EChatCoreUtils.createThumbnailFromVideo(getActivity(), uri));
                } else {
                    compressAndUpload(Arrays.asList(uri));
                }
            } else {
                ToastUtils.showShort(LanguagePrefs.ValidationResult.getMessage(result));
            }
            // "sendMediaPicker" is logged for every successful return, even when validation
            // rejected the file.
            LogManager.getInstance().v(LogAction.MEDIA_PICKER, new LogContent("sendMediaPicker", orderMode ? "order" : "chat", "system picker"));
        } else {
            LogManager.getInstance().v(LogAction.MEDIA_PICKER, new LogContent("cancelMediaPicker", orderMode ? "order" : "chat", "system picker"));
        }
    }

    /**
     * Handles results that arrive with REQUEST_CODE_FROM_SYSTEM_MEDIA_PICKER. It uses the same
     * "video" substring check as the system picker, and images are compressed before sending.
     */
    public final void handleHuaweiPickerResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();

            // The whole Intent and the Uri are logged only in debug builds.
            if (DebugConfig.isDebug()) {
                LogUtils.iTag("EChat_Bridge",
                        "[DEBUG] UploadMedia:", data, uri);
            }
            if (uri.toString().contains("video")) {
                int result = LanguagePrefs.checkUri(getActivity(), uri);
                if (LanguagePrefs.ValidationResult.isValid(result)) {
                    sendVideoUriMsg(uri, EChatCoreUtils.createThumbnailFromVideo(getActivity(), uri));
                } else {
                    ToastUtils.showShort(LanguagePrefs.ValidationResult.getMessage(result));
                }
            } else {
                //是图片通过mime类型
                int result = LanguagePrefs.checkUri(getActivity(), uri);
                if (LanguagePrefs.ValidationResult.isValid(result)) {
                    compressAndUpload(Arrays.asList(uri));
                } else {
                    ToastUtils.showShort(LanguagePrefs.ValidationResult.getMessage(result));
                }
            }
            LogManager.getInstance().v(LogAction.MEDIA_PICKER, new LogContent("sendMediaPicker", orderMode ? "order" : "chat", "huawei picker"));
        } else {
            LogManager.getInstance().v(LogAction.MEDIA_PICKER, new LogContent("cancelMediaPicker", orderMode ? "order" : "chat", "huawei picker"));
            //not success
            LogUtils.iTag("EChat_Bridge",
                    "no data in huawei channel");
        }
    }

    public final void handleWxCameraResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 only logs a cancel. The method goes on, and it stops at the null-data
        // check below when no data came back.
        if (resultCode == 0) {
            LogManager.getInstance().v(LogAction.CAMERA, new LogContent("cancelCamera", orderMode ? "order" : "chat", "wx camera"));
        }
        if (data == null) {
            // 静默
            EChatCoreUtils.log("EChat_Bridge",
                    "no data in wx camera", true);
            return;
        }
        //是否是拍照
        if (resultCode == 101) {
            String imageResult = CameraActivity.getResultImagePath(data);
            if (!TextUtils.isEmpty(imageResult)) {
                if (EChatCoreUtils.isContent(imageResult)) {
                    sendImageUri(Uri.parse(imageResult));
                } else {
                    sendLocalImage(imageResult);
                }
            }
            LogManager.getInstance().v(LogAction.CAMERA, new LogContent("sendCamera", orderMode ? "order" : "chat", "wx camera"));
        } else if (resultCode == 102) {
            //视频拍摄
            String videoThumbnail = CameraActivity.getResultImagePath(data);
            // The video path is read from the "extra_result_video_path" extra, and
            // getResultImagePath returns the thumbnail for it.
            String videoResult = data.getStringExtra("extra_result_video_path");
            // content uri 形式
            if (EChatCoreUtils.isContent(videoThumbnail) || EChatCoreUtils.isContent(videoResult)) {
                Uri res = Uri.parse(videoResult);

                int result = LanguagePrefs.checkUri(getActivity(), res);
                if (LanguagePrefs.ValidationResult.isValid(result)) {
                    LogManager.getInstance().v(LogAction.CAMERA, new LogContent("sendCamera", orderMode ? "order" : "chat", "wx camera"));
                    sendVideoUriMsg(res, videoThumbnail);
                } else {
                    ToastUtils.showShort(LanguagePrefs.ValidationResult.getMessage(result));
                }
            } else {
                long fileLength = FileUtils.getFileLength(videoResult);
                int result = LanguagePrefs.checkFile(fileLength, videoResult);
                if (LanguagePrefs.ValidationResult.isValid(result)) {
                    LogManager.getInstance().v(LogAction.CAMERA, new LogContent("sendCamera", orderMode ? "order" : "chat", "wx camera"));
                    sendVideoMsg(videoResult, videoThumbnail);
                } else {
                    ToastUtils.showShort(LanguagePrefs.ValidationResult.getMessage(result));
                }
            }
        }
    }

    /**
     * Stores the Uri string as the local file. Unlike sendLocalImage, it sets no file name. The
     * message's ids and status are filled in later by createImageMsg on the IO thread.
     */
    public final void sendImageUri(@NonNull Uri data) {
        ImageLocalMsg local = new ImageLocalMsg();
        local.setLocalFile(data.toString());
//      设置订单模式和处理进程
        local.setOrder(orderMode);
        // otherProcess is true when this code runs outside the chat process. startUploadService
        // makes the same check.
        local.setOtherProcess(!EChatCoreUtils.isChatProcess());
        //创建图片消息
        createImageMsg(local);
    }

    /**
     * 发送图片 数据形式local fiel
     *
     * @param data
     */
    public final void sendLocalImage(@NonNull String data) {

        // Takes a plain file path. The file name comes from the path's last segment, for example
        // "/x/DCIM/DCIM_1.jpg" gives "DCIM_1.jpg".
        ImageLocalMsg local = new ImageLocalMsg();
        local.setLocalFile(data);
        local.setFileName(new File(data).getName());


//      设置订单模式和处理进程
        local.setOrder(orderMode);
        local.setOtherProcess(!EChatCoreUtils.isChatProcess());
        //创建图片消息
        createImageMsg(local);
    }

    public final void sendVideoMsg(String path, String videoThumbnail) {
        // The host activity must implement ChatSnapshot, because the cast throws
        // ClassCastException otherwise. Its last timestamp fills companyId here and is also used
        // as the lookup key in createVideoMsg.
        long lastTimestamp = ((ChatSnapshot) getActivity()).getLastTimestamp();
        VideoLocalMsg local = new VideoLocalMsg();
        //视频缩略图
        if (!TextUtils.isEmpty(videoThumbnail)) {
            // A thumbnail is recorded only when one is given. With an empty thumbnail, the message
            // is built without one.
            local.setLocalThumbnailName(new File(videoThumbnail).getName());
            local.setLocalThumbnailPath(videoThumbnail);
        }
        local.setFileName(new File(path).getName());
        local.setLocalVideoName(new File(path).getName());
        local.setLocalVideoPath(path);
        local.setMsgType(1);
        local.setSendStatus(2);
        local.setVisitorId(EChatCore.getInstance().getVisitorId());
        // Long.intValue keeps only the low 32 bits of lastTimestamp. Values within int range are
        // unchanged, and larger ones are truncated.
        local.setCompanyId(new Long(lastTimestamp).intValue());
//      设置订单模式和处理进程
        local.setOrder(orderMode);
        local.setOtherProcess(!EChatCoreUtils.isChatProcess());
        createVideoMsg(local, lastTimestamp);
    }

    public final void sendVideoUriMsg(Uri data, String videoThumbnail) {
        // Same as sendVideoMsg, except that the file name is looked up through the content
        // resolver and the Uri string is stored as the video path.
        long lastTimestamp = ((ChatSnapshot) getActivity()).getLastTimestamp();
        VideoLocalMsg local = new VideoLocalMsg();
        //视频缩略图
        if (!TextUtils.isEmpty(videoThumbnail)) {
            local.setLocalThumbnailName(new File(videoThumbnail).getName());
            local.setLocalThumbnailPath(videoThumbnail);
        }
        local.setFileName(EChatCoreUtils.queryUriFileName(getActivity(), data));
        local.setLocalVideoName(EChatCoreUtils.queryUriFileName(getActivity(), data));
        local.setLocalVideoPath(data.toString());
        local.setMsgType(1);
        local.setSendStatus(2);
        local.setVisitorId(EChatCore.getInstance().getVisitorId());
        local.setCompanyId(new Long(lastTimestamp).intValue());
//      设置订单模式和处理进程
        local.setOrder(orderMode);
        local.setOtherProcess(!EChatCoreUtils.isChatProcess());
        createVideoMsg(local, lastTimestamp);
    }


    /**
     * Runs on an IO thread. It saves a ChatMessage built from the local video, then reads the
     * stored row back to get its echatId. The page gets "prepareUpload" with that message, and the
     * upload service starts only after the save has succeeded.
     */
    public final void createVideoMsg(VideoLocalMsg local, long lastTimestamp) {
        if (local == null) {
            return;
        }

        Log.i("EChat_Bridge", "UploadMedia: 发送媒体文件 工单 -> " + local.isOrder());

        ThreadUtils.executeByIo(new ThreadUtils.Task<ChatMessage>() {
            @Override
            public ChatMessage doInBackground() throws Throwable {
                CachedMessageDataSource dataSource = EChatCore.getInstance().getMessageRepository();
                // On the IO thread, getLatestCreateTime is looked up by visitor id to set the new
                // message's create time.
                ChatMessage dsm = new ChatMessage();
                Long latestCreateTime = dataSource.getLatestCreateTime(local.getVisitorId());
                // With no stored message or a non-positive create time, the current time in millis is
                // used as the creation time instead.
                if (latestCreateTime == null || latestCreateTime <= 0l) {
                    latestCreateTime = TimeUtils.getNowMills();
                }
                dsm.setCreateTime(latestCreateTime);
                dsm.updateTm();
                dsm.setVisitorId(local.getVisitorId());
                dsm.setCompanyId(local.getCompanyId());
                dsm.setClientFileId(local.getClientFileId());
                dsm.setSendStatus(local.getSendStatus());
                dsm.setIsForward(1);
                // In order mode the message is saved hidden (show 0), so it does not appear in the
                // chat list. Otherwise it is shown (show 1).
                if (orderMode) {
                    //工单模式不显示在聊天框
                    dsm.setShow(0);
                } else {
                    dsm.setShow(1);
                }
                // Event type "162" marks this as a video message, while createImageMsg uses "161".
                // The local message's JSON is turned into a String-to-Object map that becomes the
                // message data.
                dsm.setEt("162");
                dsm.setMt(null);
                dsm.setData(GsonUtils.fromJson(local.toJSONString(), GsonUtils.getMapType(String.class, Object.class)));
                // The message id is the latest id for this visitor and company, cast to int.
                dsm.setMid((int) dataSource.getLatestMessageId(dsm.getVisitorId(), Long.valueOf(dsm.getCompanyId())));
                dataSource.saveMessage(dsm);
                // Reads back the row just saved, using visitor id, lastTimestamp and client file
                // id, to get its echatId. If no row is found, chatMessage is null, the next line
                // throws, and onFail reports error 1.
                ChatMessage chatMessage = dataSource.findMessageByKey(EChatCore.getInstance().getVisitorId(), lastTimestamp, local.getClientFileId());
                dsm.setEchatId(chatMessage.getEchatId());
                // The local message is registered with MaxSizeConfig only after the save and
                // lookup have both succeeded.
                MaxSizeConfig.Holder.getInstance().addMessage(local);
                return dsm;
            }

            @Override
            public void onSuccess(ChatMessage result) {
                if (DebugConfig.isDebug()) {
                    Log.i("EChat_Bridge",
                            "[DEBUG] " + "上传 转发H5数据: " + result);
                }
                Map<String, Object> params = new HashMap<>();
                params.put("functionName", "prepareUpload");
                params.put("value", result);
                // Notifies the page before the upload service starts, so the page receives the
                // pending message first.
                callJSFunction(GsonUtils.toJson(params));
                startUploadService(result);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag("EChat_Bridge",
                        "SDK UploadMedia error, create media msg failed", t);
                // Any exception while saving or looking up the message ends as error type 1 to the
                // page.
                reportErrorCode(1);
            }
        });
    }

    public final void startUploadService(ChatMessage result) {
        Intent intent = new Intent(getActivity(), EChatUploadService.class);
        // Outside the chat process the service also gets the echatId and the stored work-order
        // token and nonce. Inside the chat process the intent carries no extras.
        if (!EChatCoreUtils.isChatProcess()) {
            // 非聊天进程下,附带echatid
            intent.putExtra("extra_echat_id", result.getEchatId());
            intent.putExtra("extra_token", EChatCore.getInstance().getWorkOrderToken().token);
            intent.putExtra("extra_nonce", EChatCore.getInstance().getWorkOrderToken().nonce);
        }
        getActivity().startService(intent);
    }

    /**
     * Matches createVideoMsg, with one difference: the local message's type, status, visitor id
     * and companyId are set inside the background task, because sendImageUri and sendLocalImage
     * leave them empty.
     */
    public final void createImageMsg(ImageLocalMsg local) {
        if (local == null) {
            return;
        }
        ThreadUtils.executeByIo(new ThreadUtils.Task<ChatMessage>() {
            @Override
            public ChatMessage doInBackground() throws Throwable {
                CachedMessageDataSource dataSource = EChatCore.getInstance().getMessageRepository();
                Long latestCreateTime = dataSource.getLatestCreateTime(local.getVisitorId());
                if (latestCreateTime == null || latestCreateTime <= 0l) {
                    latestCreateTime = TimeUtils.getNowMills();
                }
                // The activity's timestamp is read on the IO thread. It fills companyId and is
                // later used to look up the saved message.
                long lastTimestamp = ((ChatSnapshot) getActivity()).getLastTimestamp();

                local.setMsgType(1);
                local.setSendStatus(2);
                local.setVisitorId(EChatCore.getInstance().getVisitorId());
                local.setCompanyId(new Long(lastTimestamp).intValue());

                ChatMessage dsm = new ChatMessage();
                dsm.setCreateTime(latestCreateTime);
                dsm.updateTm();
                dsm.setVisitorId(local.getVisitorId());
                dsm.setCompanyId(local.getCompanyId());
                dsm.setClientFileId(local.getClientFileId());
                dsm.setSendStatus(2);
                dsm.setIsForward(1);
                if (orderMode) {
                    dsm.setShow(0);
                } else {
                    dsm.setShow(1);
                }
                // Event type "161" marks this as an image message. Send status is fixed at 2, the
                // same value just set on the local message.
                dsm.setEt("161");
                dsm.setData(GsonUtils.fromJson(local.toJSONString(), GsonUtils.getMapType(String.class, Object.class)));
                // The message id is the latest id for this visitor and company cast to int. Here
                // the message is saved, its echatId read back and the local message registered,
                // the same way as in createVideoMsg.
                dsm.setMid((int) dataSource.getLatestMessageId(dsm.getVisitorId(), Long.valueOf(dsm.getCompanyId())));
                dataSource.saveMessage(dsm);
                ChatMessage chatMessage = dataSource.findMessageByKey(EChatCore.getInstance().getVisitorId(), lastTimestamp, local.getClientFileId());
                dsm.setEchatId(chatMessage.getEchatId());
                MaxSizeConfig.Holder.getInstance().addMessage(local);
                return dsm;
            }

            @Override
            public void onSuccess(ChatMessage result) {
                if (DebugConfig.isDebug()) {
                    Log.i("EChat_Bridge",
                            "[DEBUG] " + "上传 转发H5数据: " + result);
                }
                Map<String, Object> params = new HashMap<>();
                params.put("functionName", "prepareUpload");
                params.put("value", result);
                callJSFunction(GsonUtils.toJson(params));

                startUploadService(result);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag("EChat_Bridge",
                        "SDK UploadMedia error, create media msg failed", t);
                reportErrorCode(1);
            }
        });
    }

    public final <T> void compressAndUpload(List<T> data) {
        LogUtils.iTag("EChat_Bridge",
            "UploadMedia: compress image");
        // The dialog is not cancelable and stays up until one of onSuccess, onCancel or onFail
        // dismisses it.
        showLoadingDialog(getActivity(), "正在处理", false);
        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                //暂存目录
                String targetDir = EChatCoreUtils.getUploadFilePath();
                // Luban accepts the mixed list of paths or Uris and returns one result per input.
                // Inputs below the ignoreBy threshold of 2 * 1024 skip compression.
                List compressResults = Luban.with(getActivity())
                        .load(data)
                        .setTargetDir(targetDir)
                        .ignoreBy(2 * 1024).get();
                // Each result is sent according to its class: a Uri goes to sendImageUri and a
                // File goes to sendLocalImage by absolute path. Any other class is only logged, so
                // that item is not sent.
                for (Object result : compressResults) {
                    if (result instanceof Uri) {
                        sendImageUri((Uri) result);
                    } else if (result instanceof File) {
                        sendLocalImage(((File) result).getAbsolutePath());
                    } else {
                        LogUtils.wTag("EChat_Bridge",
                                "UploadMedia: compress image result class:" + result.getClass());
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.iTag("EChat_Bridge",
                        "UploadMedia: compress image end");
                // Dismissed on success, cancel and failure, so the dialog never stays up after the
                // task ends.
                dismissLoading(getActivity());
            }

            @Override
            public void onCancel() {
                dismissLoading(getActivity());
            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag("EChat_Bridge",
                        t);
                dismissLoading(getActivity());
            }
        });


    }

    /**
     * The only place the uploading flag is cleared. Calling it lets handle accept the next
     * request.
     */
    public final void resetUploading() {
        uploading = false;
    }

    /**
     * 华为 / 鸿蒙 10 系统检查
     */
    public final boolean isHuaweiOs10Check() {
        // Applies only to Huawei or Harmony ROMs. The version text is split on dots and its first
        // part is compared. For example, "10.1.0" gives ["10","1","0"] and returns true, while
        // "11.0" or "9.1.0" return false.
        if (RomUtils.isHuawei() || RomUtils.isHarmony()) {
            String[] version = RomUtils.getRomInfo().getVersion().split("\\.");
            if (version.length > 0) {
                if ("10".equals(version[0])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 存储权限
     *
     * @param activity
     * @param callback
     */
    public final void requestStoragePermission(Activity activity, MediaPermissionCallback callback) {
        // A null callback fails here, before any permission work starts.
        ObjectUtils.requireNonNull(callback);
        // When EChatCore reports no read-storage permission, no request is made at all. onDenied
        // is called directly, and the caller falls back to the system picker.
        if (!EChatCore.getInstance().hasReadStoragePermission()) {
            callback.onDenied();
            return;
        }
        // The permission set depends on whether write-storage permission is also held.
        String[] request = EPermissionHelper.getEChatStoragePermissions(activity, EChatCore.getInstance().hasWriteStoragePermission());
        EPermissions.with(activity)
                .permission(request)
                .interceptor(new RealPermissionInterceptor(getActivity()))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // onGranted runs only when every permission was granted. A partial grant
                        // calls neither onGranted nor onRejected.
                        if (allGranted) {
                            callback.onGranted();
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        // A refusal calls onRejected, which in openMediaPicker releases the
                        // uploading flag and opens nothing.
                        callback.onRejected();
                    }
                });
    }

    /**
     * 显示加载框
     *
     * @param context
     * @param text
     */
    public void showLoading(Activity context, String text) {
        showLoadingDialog(context, text, false);
    }

    /**
     * Can be called from any thread, because off the main thread the work is posted to the UI
     * thread. The dialog is skipped when the activity is finishing or destroyed, since showing it
     * then could fail.
     */
    public void showLoadingDialog(final Activity activity, final String message, final boolean cancel) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!isActivityGone(activity)) {
                    // An existing dialog is reused, and only its cancelable flag and message are
                    // updated before it is shown again.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(activity);
                    }
                    progressDialog.setCancelable(cancel);
                    progressDialog.setMessage(message);
                    progressDialog.show();
                }
            }
        };
        if (ThreadUtils.isMainThread()) {
            runnable.run();
        } else {
            ThreadUtils.runOnUiThread(runnable);
        }
    }

    public boolean isDialogShowing() {
        if (progressDialog == null) {
            return false;
        }
        return progressDialog.isShowing();
    }

    public void dismissLoading(final Activity activity) {
        Runnable dismissRunnable = new Runnable() {
            @Override
            public void run() {
                // Dismisses only a dialog that is showing while the activity is still alive. When
                // the activity is gone, the field keeps the old dialog.
                if (null != progressDialog && progressDialog.isShowing()) {
                    if (!isActivityGone(activity)) {
                        progressDialog.dismiss();
                        progressDialog.cancel();
                        progressDialog = null;
                    }
                }
            }
        };

        if (ThreadUtils.isMainThread()) {
            dismissRunnable.run();
        } else {
            ThreadUtils.runOnUiThread(dismissRunnable);
        }
    }

    /**
     * Loads the message from a string resource, with a non-cancelable dialog like the other show
     * methods.
     */
    public void showLoadingRes(Activity context, int textRes) {
        showLoadingDialog(context, context.getString(textRes), false);
    }

    /**
     * True once the activity is destroyed or finishing. The dialog methods use it to avoid
     * touching a dead window.
     */
    public boolean isActivityGone(Activity activity) {
        return activity.isDestroyed() || activity.isFinishing();
    }


    /**
     * Result of requestStoragePermission. onGranted means every permission was granted, onDenied
     * means no request was made because read storage is unavailable, and onRejected means the user
     * refused.
     */
    public interface MediaPermissionCallback {
        /**
         * 权限全部授予
         */
        void onGranted();

        /**
         * 不申请存储权限
         */
        void onDenied();

        /**
         * 权限被拒绝
         */
        void onRejected();
    }

    @Deprecated
    public final void copyUriToInternal(Uri uri) {
        // On an IO thread, copies the Uri's content into a "test" folder under the app cache,
        // using external cache when available and internal cache otherwise. The file name is built
        // from "Test" and the queried file name. A toast appears only when the write reports
        // success.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                String cache;
                // 先查询有无外部空间，如果没有再用内部空间
                if (!TextUtils.isEmpty(PathUtils.getExternalAppCachePath())) {
                    cache = PathUtils.getExternalAppCachePath();
                } else {
                    cache = PathUtils.getInternalAppCachePath();
                }
                File file = new File(cache, "test");

                String timestampFileName = EChatCoreUtils.buildTimestampFileName("Test", EChatCoreUtils.queryUriFileName(getActivity(), uri));
                File filePath = new File(file, timestampFileName);
                boolean b = FileIOUtils.writeFileFromIS(filePath, getActivity().getContentResolver().openInputStream(uri));
                return b;
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    ToastUtils.showShort("copy到内部存储成功");
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
                LogUtils.eTag("EChat_Bridge",
                        t);
            }
        });
    }

}

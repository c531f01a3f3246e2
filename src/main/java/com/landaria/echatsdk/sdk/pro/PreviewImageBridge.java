/*
 * Handles the page's "previewImage" call. It parses the params into an ImageMessage and hands it
 * to a host browser loader from EChatSDK if one is set. Otherwise it builds an ImageModel list on
 * an IO thread and opens ImageBrowser full screen, with storage permission handling and an
 * orientation mapped from the SDK setting. For each image it picks a source: the original URL when
 * flagged, an existing local file, a file path recorded in FileDataRepository, or the source URL
 * when there is no small image. A previewing flag keeps overlapping calls from opening a second
 * browser.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import com.landaria.echatsdk.agentweb.AgentWeb;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.model.ImageMessage;
import com.landaria.echatsdk.core.utils.FileUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.datalib.entity.FileData;
import com.landaria.echatsdk.imagebrowserlibrary.ImageBrowser;
import com.landaria.echatsdk.imagebrowserlibrary.listeners.IRequestPermission;
import com.landaria.echatsdk.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.landaria.echatsdk.imagebrowserlibrary.model.ImageBrowserConfig;
import com.landaria.echatsdk.imagebrowserlibrary.model.ImageModel;
import com.landaria.echatsdk.permissions.EPermissionHelper;
import com.landaria.echatsdk.permissions.EPermissions;
import com.landaria.echatsdk.permissions.OnPermissionCallback;
import com.landaria.echatsdk.utils.pub.imagebrowser.IBImageEngine;
import com.landaria.echatsdk.utils.pub.permission.RealPermissionInterceptor;

import java.io.File;
import java.util.ArrayList;

public class PreviewImageBridge extends JsBridge {

    public PreviewImageBridge(Activity activity, AgentWeb agentWeb) {
        super(activity, agentWeb);
    }

    public final static String PREVIEW_FUNCTION_NAME = "previewImage";
    /**
     * Volatile because it is set inside showPreview on an IO thread and reset from the task
     * callbacks.
     */
    public volatile boolean previewing = false;

    public final Activity getActivity2() {
        return getActivity();
    }

    /**
     * Unspecified or sensor maps to all orientations, portrait maps to portrait, and every other
     * value, reverse portrait included, maps to landscape.
     */
    public final ImageBrowserConfig.ScreenOrientationType getScreenOrientation() {
        int screenOrientation = EChatCore.getInstance().getOrientation();
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED || screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            return ImageBrowserConfig.ScreenOrientationType.Screenorientation_All;
        }

        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return ImageBrowserConfig.ScreenOrientationType.ScreenOrientation_Portrait;
        }

        return ImageBrowserConfig.ScreenOrientationType.Screenorientation_Landscape;
    }

    @Override
    public String  handle(String params) {
        if (DebugConfig.isDebug()) {
            LogUtils.iTag("EChat_Bridge", StringConcatUtils.concat("[DEBUG] PreviewImage: ", params));
        }

        try {
            // A parse failure is caught below and only logged; nothing is sent back to the page.
            ImageMessage imageMessage = ImageMessage.parseObject(params, ImageMessage.class);
            // A host-supplied loader takes precedence and runs on the calling thread; the built-in
            // browser is skipped entirely.
            if (EChatSDK.getBrowserLoader() != null) {
                EChatSDK.getBrowserLoader().preview(getActivity2(), imageMessage);
                return null;
            }
            ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
                @Override
                public Object doInBackground() throws Throwable {
                    showPreview(imageMessage);
                    return null;
                }

                @Override
                public void onSuccess(Object result) {

                }

                @Override
                public void onCancel() {
                    previewing = false;
                }

                @Override
                public void onFail(Throwable t) {
                    LogUtils.eTag("EChat_Bridge", t);
                    previewing = false;
                }
            });

        } catch (Exception e) {
            LogUtils.eTag("EChat_Bridge", e);
        }
        return null;
    }

    /**
     * Returns without showing anything when the message or its URL list is null or empty, or when
     * a preview is already being built.
     */
    public final synchronized void showPreview(ImageMessage imageMessage) {
        if (imageMessage ==null || imageMessage.getUrls() == null) {
            return;
        }
        if (imageMessage.getUrls().size() == 0) {
            return;
        }
        if (previewing) {
            return;
        }
        previewing  = true;
        // The page's index starts at 1, so it is shifted to start at 0 and clamped, e.g. 3 becomes
        // 2 and 0 stays 0.
        imageMessage.setCurrent(imageMessage.getCurrent() - 1 >= 0 ? imageMessage.getCurrent() - 1 : 0);

        ArrayList<ImageModel> imageDatas = new ArrayList<>();
        FileDataRepository fileRepository = EChatCore.getInstance().getMediaRepository();
        for (ImageMessage.Image image : imageMessage.getUrls()) {
            ImageModel imageModel = new ImageModel();
            // The big image is the default; the checks below may replace it with a better source
            // and mark it as original.
            imageModel.setCurrentUrl(image.getBigImg());
            imageModel.setOriginUrl(image.getSourceImg());
            imageModel.setFileName(image.getFileName());
            imageModel.setIdentityKey(image.getIdentityKey());

            boolean hasLocalFile = false;
            if (!TextUtils.isEmpty(image.getLocalFile()) && FileUtils.isFileExists(image.getLocalFile())) {
                hasLocalFile = true;
            }

            // Priority: original flag first, then an existing local file, then a stored FileData
            // path; only the first match applies.
            if (image.getIsOrignal() == 1) {
                imageModel.setCurrentUrl(image.getSourceImg());
                imageModel.setOriginImage(true);
            } else if (hasLocalFile) {
                imageModel.setCurrentUrl(image.getLocalFile());
                imageModel.setOriginImage(true);
            }else if (!TextUtils.isEmpty(image.getIdentityKey())) {
                // An existing record counts only if its file path exists on disk; with no record,
                // one of type 1 with the source URL is saved, but this preview still uses the big
                // image.
                FileData fileData = fileRepository.load(image.getIdentityKey());
                if (fileData != null) {
                    if (!TextUtils.isEmpty(fileData.getFilePath()) && new File(fileData.getFilePath()).exists()) {
                        imageModel.setCurrentUrl(fileData.getFilePath());
                        imageModel.setOriginImage(true);
                    }
                } else {
                    fileData = new FileData();
                    fileData.setIdentityKey(image.getIdentityKey());
                    fileData.setUrl(image.getSourceImg());
                    fileData.setType(1);
                    fileRepository.saveFile(fileData);
                }
            }
            // With no small image, the source image is used and marked original, unless an earlier
            // branch already chose an original.
            if (TextUtils.isEmpty(image.getSmallImg()) && !imageModel.isOriginImage()) {
                imageModel.setCurrentUrl(image.getSourceImg());
                imageModel.setOriginImage(true);
            }
            imageDatas.add(imageModel);
        }

       // Called from the IO task; the permission hook ignores the permission names passed in and
       // always requests the SDK's storage permission list through EPermissions.
       ImageBrowser.with(getActivity2())
                .setRequestPermissionLoader(new IRequestPermission() {
                    @Override
                    public void request(Activity activity, OnPermissionCallback permissionCallback, String... permission) {
                        EPermissions.with(activity).permission(EPermissionHelper.getEChatStoragePermissions(getActivity2()))
                                .interceptor(new RealPermissionInterceptor(getActivity2()))
                                .request(permissionCallback);
                    }
                }).setIndicatorHide(true)
                .setUseEChatShadeView(true)
                .setCurrentPosition(imageMessage.getCurrent())
                .setImageEngine(new IBImageEngine())
                .setImageModelList(imageDatas)
               .setScreenOrientationType(getScreenOrientation())
               .setOnPageChangeListener(new OnPageChangeListener() {
                   @Override
                   public void onPageSelected(int position) {
                       LogUtils.iTag("EChat_Bridge", "onPageSelected:" + position);
                   }
               }).setFullScreenMode(true)
                .show();
        // The flag is cleared as soon as show returns.
        previewing = false;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

/*
 * Reacts to the download choice dialog: the item at position 1 starts saving a video, and every
 * other position does nothing. The constructor captures the bridge and the key, file name and URL
 * the download needs, and StoragePermissionCallback reads these public fields back when permission
 * is granted.
 */
package com.landaria.echatsdk.sdk.pro;

import android.os.Build;

import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.base.dialog.ListFragmentDialog;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.permissions.EPermissionHelper;
import com.landaria.echatsdk.permissions.EPermissions;
import com.landaria.echatsdk.utils.pub.permission.RealPermissionInterceptor;

public class DownloadChoiceListener implements ListFragmentDialog.OnItemClickListener {

    public final String identityKey;
    public final String fileName;
    public final String downloadUrl;
    public final VideoBridge videoBridge;
    public DownloadChoiceListener(VideoBridge videoBridge,  final String identityKey, final String fileName,
                                  final String downloadUrl) {
        this.videoBridge=videoBridge;
        this.identityKey = identityKey;
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(final int position) {
        if (position == 1) {
            // Below Android 10, when both storage permissions are reported held, the download goes
            // through a permission request whose grant callback calls downloadAndSaveVideo. When
            // either permission is missing, the URL opens in the browser instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (EChatCore.getInstance().hasWriteStoragePermission() && EChatCore.getInstance().hasReadStoragePermission()) {
                    EPermissions.with(videoBridge.getActivity()).interceptor(new RealPermissionInterceptor(videoBridge.getActivity())).permission(EPermissionHelper.getEChatStoragePermissions(videoBridge.getActivity())).request(new StoragePermissionCallback(DownloadChoiceListener.this));
                } else {//否则直接跳去浏览器下载
                    EChatCoreUtils.openBrowser(videoBridge.getActivity(), downloadUrl);
                }
            }else{//Android 10 及以上直接下载
                videoBridge.downloadAndSaveVideo( identityKey,  fileName,  downloadUrl);
            }
        }
    }
}

/*
 * Static helpers for the share placard flow. They choose a layout and size per placard type, fill
 * a placard view from the first matching ProfileInfo, and render a view into a PNG in the app
 * cache. They also fetch the current user's avatar for a renderer and replace an adapter's data.
 * The placard type values 1, 2 and 3 are the common key: getDialogConfig maps them to the
 * activity, invite and award layouts, and bindPlacardData maps them to the matching view classes
 * found at R.id.root_view. The only shared state is the lazily filled config map.
 */
package com.brilaria.xtrendlite.moudle.share.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.nim.uikit.glide.StorageUtils;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.share.activity.PlacardRenderer;
import com.brilaria.xtrendlite.moudle.share.entity.resp.ProfileInfo;
import com.brilaria.xtrendlite.moudle.share.widget.GroupPlacardActivityView;
import com.brilaria.xtrendlite.moudle.share.widget.GroupPlacardAwardView;
import com.brilaria.xtrendlite.moudle.share.widget.GroupPlacardInviteView;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.BitmapUtils;
import com.brilaria.xtrendlite.tools.ImageUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.share.ButtonConfig;
import app.share.PlacardConfig;

public class PlacardUtils {

    /**
     * Starts empty, so the first getDialogConfig call replaces it with a map holding the three
     * configs; later calls reuse that map.
     */
    private static Map<Integer, ButtonConfig> dialogConfigCache = new HashMap<>(3);

    private PlacardUtils() {
    }

    /**
     * Builds a path ending in share_placard___ and then b1 under the storage cache directory,
     * without creating the folder or the file. It returns an empty string when that directory is
     * null or absent, so callers must check for an empty result before writing.
     */
    public static String getPlacardCachePath1(Activity activity) {
        File cacheFile = StorageUtils.getCacheDirectory(activity);
        String parentFolder = "";

        if (cacheFile != null && cacheFile.exists()) {
            parentFolder = cacheFile.getAbsolutePath() + File.separator + "share_placard___";
        }

        if (TextUtils.isEmpty(parentFolder)) {
            return "";
        }

        return parentFolder + File.separator + "b1";
    }

    /**
     * Same layout as getPlacardCachePath1 but ending in c1, so images saved through the two paths
     * land in different files.
     */
    public static String getPlacardCachePath2(Activity activity) {
        File cacheFile = StorageUtils.getCacheDirectory(activity);
        String parentFolder = "";

        if (cacheFile != null && cacheFile.exists()) {
            parentFolder = cacheFile.getAbsolutePath() + File.separator + "share_placard___";
        }

        if (TextUtils.isEmpty(parentFolder)) {
            return "";
        }

        return parentFolder + File.separator + "c1";
    }

    /**
     * position is a placard type; keys other than 1, 2 and 3 return null. Width stays 346 while
     * height differs per type, e.g. type 2 gives the invite layout at 346 by 530.
     */
    public static ButtonConfig getDialogConfig(int position) {
        if (ListUtils.isMapEmpty(dialogConfigCache)) {
            dialogConfigCache = new HashMap<>();
            dialogConfigCache.put(1, new ButtonConfig().setLayoutId(R.layout.group_placard_activity).setWidth(346).setHeight(600));
            dialogConfigCache.put(2, new ButtonConfig().setLayoutId(R.layout.group_placard_invite).setWidth(346).setHeight(530));
            dialogConfigCache.put(3, new ButtonConfig().setLayoutId(R.layout.group_placard_award).setWidth(346).setHeight(372));
        }

        return dialogConfigCache.get(position);
    }

    /**
     * Returns the image URL of the first type-1 entry that has a share model and stops there;
     * yields null when no such entry exists.
     */
    public static String findActivityImageUrl(List<ProfileInfo> profileInfoList) {
        String activityImageUrl = null;
        for (ProfileInfo profileInfo : profileInfoList) {
            if (profileInfo.getType() == 1 && profileInfo.getShareModel() != null) {
                activityImageUrl = profileInfo.getShareModel().getImageUrl();
                break;
            }
        }

        return activityImageUrl;
    }

    /**
     * Returns savePath once the view has been drawn to a bitmap, passed through scaleBitmap and
     * written as PNG. It returns an empty string at the first failing step, so callers test for an
     * empty string rather than null.
     */
    public static String saveViewAsImage(Activity activity, String savePath, View placardView,
                                         int width, int height) {
        if (!ActivityUtils2.isActivityValid(activity) || placardView == null) {
            return "";
        }

        Bitmap source = ImageUtils2.viewToBitmapArgb4444(placardView);
        if (BitmapUtils.isBitmapInvalid(source)) {
            return "";
        }

        Bitmap scaledBitmap = BitmapUtils.scaleBitmap(source, 1f);
        if (BitmapUtils.isBitmapInvalid(scaledBitmap)) {
            // Only the source bitmap exists at this point, so only it is recycled before giving
            // up.
            BitmapUtils.recycleBitmap(source);
            return "";
        }

        // A failed write frees both bitmaps; on success they are left as they are and the path is
        // returned.
        if (!ImageUtils2.saveBitmapToPath(scaledBitmap, savePath, Bitmap.CompressFormat.PNG)) {
            BitmapUtils.recycleBitmap(scaledBitmap);
            BitmapUtils.recycleBitmap(source);
            return "";
        }

        return savePath;
    }

    /**
     * Loads asynchronously through Glide bound to the activity. renderer.setAvatarBitmap runs
     * later, and only when user info exists, the avatar string is non-empty and the load succeeds,
     * so the renderer may never receive an avatar.
     */
    public static void loadAvatarBitmap(Activity activity, PlacardRenderer renderer) {
        final UserInfo userInfo = TradeHelper.getUserInfo(activity);
        if (userInfo != null) {
            String userAvatar = StringUtils2.safeString(userInfo.getAvatar());
            if (!android.text.TextUtils.isEmpty(userAvatar)) {
                Glide.with(activity).asBitmap().load(userAvatar).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        renderer.setAvatarBitmap(resource);
                    }
                });
            }
        }
    }

    /**
     * @param position 起始索引
     */
    public static void bindPlacardData(int position, Bitmap sharedBitmap, Bitmap natureBitmap,
                                       View placardView, List<ProfileInfo> profileInfoList) {
        // A null or empty list binds nothing.
        if (ListUtils.isListEmpty(profileInfoList)) {
            return;
        }

        // Scans from position and binds only the first entry whose type matches the view class at
        // R.id.root_view. For example, with position 1 and types [1, 2, 3], an invite view binds
        // index 1, an award view skips index 1 and binds index 2, and an activity view binds
        // nothing.
        for (int i = position; i < profileInfoList.size(); i++) {
            ProfileInfo profileInfo = profileInfoList.get(i);
            // Null entries and null types are skipped here, before the type is unboxed in the
            // comparisons below.
            if (profileInfo == null || profileInfo.getType() == null) {
                continue;
            }

            if (profileInfo.getType() == 1
                    && placardView.findViewById(R.id.root_view) instanceof GroupPlacardActivityView) {
                ((GroupPlacardActivityView) placardView.findViewById(R.id.root_view))
                        .setData(sharedBitmap, natureBitmap, profileInfo);
                break;
            }

            if (profileInfo.getType() == 2
                    && placardView.findViewById(R.id.root_view) instanceof GroupPlacardInviteView) {
                ((GroupPlacardInviteView) placardView.findViewById(R.id.root_view)).setData(profileInfo);
                break;
            }

            if (profileInfo.getType() == 3
                    && placardView.findViewById(R.id.root_view) instanceof GroupPlacardAwardView) {
                ((GroupPlacardAwardView) placardView.findViewById(R.id.root_view)).setData(profileInfo);
                break;
            }
        }
    }

    public static void refreshAdapter(BaseHolderAdapter adapter,
                                      List<PlacardConfig> placardContentList) {
        // A null adapter or an empty list returns early, leaving the adapter's current rows in
        // place.
        if (adapter == null || ListUtils.isListEmpty(placardContentList)) {
            return;
        }

        // Clears and refills the adapter's own list object in place, and notifyDataSetChanged then
        // rebinds every row.
        adapter.getDataList().clear();
        adapter.getDataList().addAll(new ArrayList(placardContentList));
        adapter.notifyDataSetChanged();
    }
}

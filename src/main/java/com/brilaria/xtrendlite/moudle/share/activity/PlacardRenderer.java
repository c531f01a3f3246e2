/*
 * Builds share placard views from ProfileInfo entries and reports each one through
 * PlacardRenderCallback. It also works on the placard list held by SharePlacardMainAct: it saves a
 * placard file to the gallery, returns the file's Uri for sharing, and checks or stores cached
 * placard JSON in SpUtils. The constructor starts an avatar load whose result comes back through
 * setAvatarBitmap. Both render methods bind whichever avatar and head bitmaps are held at call
 * time. Share text comes from the activity's selected ProfileInfo, whose type picks the model that
 * supplies the title and subtitle.
 */
package com.brilaria.xtrendlite.moudle.share.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import com.netease.nim.uikit.glide.StorageUtils;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.share.adapter.ShareToolsAdapter;
import com.brilaria.xtrendlite.moudle.share.entity.resp.ProfileInfo;
import com.brilaria.xtrendlite.moudle.share.utils.PlacardUtils;
import com.brilaria.xtrendlite.moudle.share.widget.GroupPlacardActivityView;
import com.brilaria.xtrendlite.moudle.share.widget.GroupPlacardInviteView;
import com.brilaria.xtrendlite.tools.ImageUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ThreadUtil;
import com.brilaria.xtrendlite.tools.UriUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;

import java.io.File;
import java.util.List;

import app.share.ButtonConfig;
import app.share.PlacardConfig;

/**
 * 海报渲染与管理器。
 * 负责渲染、缓存和保存分享海报。
 */
public final class PlacardRenderer {

    /**
     * This is the second bitmap passed to bindPlacardData alongside the avatar; it is only set
     * through setShareHeadBitmap, so it stays null until a caller sets it.
     */
    private Bitmap shareHeadBitmap;
    /**
     * Log tag; it carries ShareToolsAdapter's simple name, not this class's.
     */
    private final String tag = ShareToolsAdapter.class.getSimpleName();
    private final SharePlacardMainAct placardActivity;
    //缓存后的标签数量
    private int cacheTagCount = 0;
    /**
     * The avatar drawn into each placard; it is null until the load started in the constructor
     * calls setAvatarBitmap.
     */
    private Bitmap avatarBitmap;

    /**
     * 构造方法，初始化海报渲染器。
     * @param placardActivity 依赖的分享海报主界面Activity
     */
    public PlacardRenderer(SharePlacardMainAct placardActivity) {
        this.placardActivity = placardActivity;
        // Starts loading the user's avatar, which arrives later through setAvatarBitmap.
        PlacardUtils.loadAvatarBitmap(placardActivity, this);
    }

    /**
     * 将指定海报图片保存到系统图库。
     * @param selectedPosition 选中的海报索引
     */
    public void savePlacardToCache(int selectedPosition) {
        // Each save gets a new name of the form <millis>_cacheImage.jpg, so repeated saves of the
        // same placard never reuse a file name.
        String fileName = System.currentTimeMillis() + "_cacheImage.jpg";
        PlacardConfig placard = placardActivity.getPlacardInfos().get(selectedPosition);

        // Nothing is saved and no toast appears when the entry is null, when it has no path, or,
        // checked next, when its file is gone.
        if (placard == null || TextUtils.isEmpty(placard.getPlacardPath())) {
            return;
        }
        //获取海报路径
        File file = new File(placard.getPlacardPath());
        if (!file.exists()) {
            return;
        }

        // A null Uri from the gallery save selects the failure toast; any Uri selects the success
        // toast.
        android.net.Uri filePath = ImageUtils2.saveImageToGallery(file, fileName);
        if (filePath != null) {
            placardActivity.showToast(placardActivity.getResources().getString(R.string.s38_424));
        } else {
            placardActivity.showToast(placardActivity.getResources().getString(R.string.s8_26));
        }
    }

    /**
     * 清空海报列表。
     * @param list 海报列表
     */
    public void clearPlacards( List<PlacardConfig> list) {
        // Clears the given list in place, so every holder of the same list object sees it empty
        // afterwards.
        if (!ListUtils.isEmpty(list)) {
            list.clear();
        }
    }

    /**
     * 获取指定索引海报的缓存图片Uri。
     * @param selectedPosition 选中的海报索引
     * @return 海报图片Uri
     */
    public Uri getCacheImageUri(int selectedPosition) {
        Uri uri = null;
        File file2 = StorageUtils.getCacheDirectory(placardActivity);

        // Returns null unless the app cache directory exists, the placard list is present and the
        // selected entry points to an existing file; the Uri is built from that placard file
        // itself.
        if (file2 != null && file2.exists()) {
            if (placardActivity.getPlacardInfos() == null) {
                return uri;
            }
            LogUtil2.debug(tag, "获取缓存路径：" + file2.getAbsolutePath());
            String cachePath = file2.getAbsolutePath() + File.separator
                    + System.currentTimeMillis();
            PlacardConfig placardInfo = placardActivity.getPlacardInfos().get(selectedPosition);

            if (placardInfo != null && !TextUtils.isEmpty(placardInfo.getPlacardPath())) {
                File file = new File(placardInfo.getPlacardPath());

                if (file.exists()) {
                    uri = UriUtils.getUriFromFile(file);
                    return uri;
                }
            }
        }

        return uri;
    }

    /**
     * 获取当前选中分享对象的名称。
     * @return 名称字符串
     */
    public String getShareName() {
        ProfileInfo selectedProfileInfo = placardActivity.getSelectedInfo();
        if (selectedProfileInfo == null) {
            return "";
        }

        String shareName = "";
        // Type 1 reads the share model's title, 2 the VarPub model's name and 3 the welfare
        // model's name; any other type gives an empty string, and so does a null title or name.
        if (selectedProfileInfo.getType() == 1) {
            shareName = StringUtils2.nullToEmpty(selectedProfileInfo.getShareModel().getTitle());
        } else if (selectedProfileInfo.getType() == 2) {
            shareName = StringUtils2.nullToEmpty(selectedProfileInfo.getVarPubModel().getName());
        } else if (selectedProfileInfo.getType() == 3) {
            shareName = StringUtils2.nullToEmpty(selectedProfileInfo.getWelfareModel().getName());
        }
        return shareName;
    }

    /**
     * 获取当前选中分享对象的副标题。
     * @return 副标题字符串
     */
    public String getShareSubtitle() {
        ProfileInfo selectedProfileInfo = placardActivity.getSelectedInfo();

        if (selectedProfileInfo == null) {
            return "";
        }

        String shareSubtitle = "";
        // Uses the same type mapping as getShareName, but reads each model's subtitle.
        if (selectedProfileInfo.getType() == 1) {
            shareSubtitle = StringUtils2.nullToEmpty(selectedProfileInfo.getShareModel().getSubtitle());
        } else if (selectedProfileInfo.getType() == 2) {
            shareSubtitle = StringUtils2.nullToEmpty(selectedProfileInfo.getVarPubModel().getSubtitle());
        } else if (selectedProfileInfo.getType() == 3) {
            shareSubtitle = StringUtils2.nullToEmpty(selectedProfileInfo.getWelfareModel().getSubtitle());
        }
        return shareSubtitle;
    }


    /**
     * 异步渲染海报View并通过ProfileInfo数据绑定内容。
     * @param profileInfos 需要渲染的数据
     * @param callBack 渲染结果回调
     */
    public void renderPlacards(List<ProfileInfo> profileInfos, PlacardRenderCallback callBack) {
        //渲染海报
        for (int i = 0; i < profileInfos.size(); i++) {
            // Index i is the position in profileInfos, so a skipped entry leaves a gap: with three
            // entries and a null middle one, callbacks arrive for 0 and 2, each with size 3.
            ProfileInfo profileInfo = profileInfos.get(i);
            if (profileInfo == null) {
                continue;
            }
            // A type with no ButtonConfig is skipped the same way and gets no callback.
            ButtonConfig placardconfig = PlacardUtils.getDialogConfig(profileInfo.getType());
            if (placardconfig == null) {
                continue;
            }

            // 海报初始化
            View placardView = View.inflate(placardActivity, placardconfig.getLayoutId(), null);
            // The picker thumbnails of these two layouts leave out the bottom bar and the QR code.
            if (placardconfig.getLayoutId() == R.layout.group_placard_activity) {
                // Each hidden part is looked up on the view with id root_view and only changed
                // when that view is the matching custom class; otherwise the layout stays as
                // inflated.
                View rootView = placardView.findViewById(R.id.root_view);
                if (rootView instanceof GroupPlacardActivityView) {
                    ((GroupPlacardActivityView) rootView).hideBottomLayout();
                }
            } else if (placardconfig.getLayoutId() == R.layout.group_placard_invite) {
                View rootView = placardView.findViewById(R.id.root_view);
                if (rootView instanceof GroupPlacardInviteView) {
                    ((GroupPlacardInviteView) rootView).hideQrCode();
                }
            }


            // 初始化海报数据
            PlacardUtils.bindPlacardData(i, avatarBitmap,shareHeadBitmap, placardView, profileInfos);

            // Data is bound on the calling thread before the task is queued, so the callback
            // receives a view that is already filled; only the onRendered call goes through
            // runInBackground.
            PlacardRenderTask placardRenderTask = new PlacardRenderTask(callBack, i, profileInfos.size(), placardconfig, placardView);
            ThreadUtil.runInBackground(placardRenderTask);
        }
    }

    /**
     * 通过LayoutInflater渲染海报View，结果经回调返回。
     * @param profileInfos 需要渲染的数据
     * @param callBack 渲染结果回调
     */
    public void renderPlacardsSync(List<ProfileInfo> profileInfos,PlacardRenderCallback callBack){
        // Same flow as renderPlacards, but the full placards keep their bottom bar and QR code. Callbacks still go
        // through runInBackground.
        for (int i = 0; i < profileInfos.size(); i++) {
            // Null entries and unconfigured types are skipped exactly as in renderPlacards,
            // keeping each entry's original index and the full list size.
            ProfileInfo profileInfo = profileInfos.get(i);
            if (profileInfo==null) {
                continue;
            }
            ButtonConfig placardconfig = PlacardUtils.getDialogConfig(profileInfo.getType());
            if (placardconfig==null){
                continue;
            }
            // 初始化海报View
            View placardView = LayoutInflater.from(placardActivity).inflate(placardconfig.getLayoutId(), null, false);

            // 初始化海报数据
            PlacardUtils.bindPlacardData(i, avatarBitmap,shareHeadBitmap, placardView, profileInfos);

            PlacardRenderTask placardRenderTask = new PlacardRenderTask(callBack,i,profileInfos.size(),placardconfig,placardView);
            ThreadUtil.runInBackground(placardRenderTask);
        }
    }

    public void release() {

    }

    /**
     * 判断渲染所需的缓存数据是否有效。
     * @param params_key 参数key
     * @return true表示缓存有效
     */
    public boolean isCacheValid(String params_key) {
        // Returns false for an empty key, for no stored string, or when any listed placard's file
        // is missing; a stored list with no entries passes the loop and returns true.
        if (TextUtils.isEmpty(params_key)) {
            return false;
        }
        String cacheData = SpUtils.getString(placardActivity, params_key);
        if (TextUtils.isEmpty(cacheData)) {
            return false;
        }
        List<PlacardConfig> placards = JsonUtils2.parseList(cacheData, PlacardConfig.class);
        for (PlacardConfig placard : placards) {
            String placardPath = placard.getPlacardPath();
            File file = new File(placardPath);
            if (!file.exists()) {
                // 缓存数据无效
                return false;
            }
        }
        return true;
    }

    /**
     * 缓存请求数据。
     * @param data 需要缓存的数据字符串
     */
    public void cacheRequestData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The counter only advances on non-empty data, and data is stored only when the count
        // reaches exactly 2. Starting from 0, the first call leaves 1 and writes nothing, and the
        // second writes under key_share_placard_url_cache_data_new. Later calls write nothing
        // until setCacheTagCount resets the count.
        cacheTagCount++;
        
        if (cacheTagCount == 2) {
            // 缓存海报数据
            SpUtils.putString(placardActivity, "key_share_placard_url_cache_data_new", data);
        }
    }

    /**
     * 获取分享时拼接的副标题+标题文本。
     * @return 分享文本
     */
    public String getShareText() {
        // The subtitle comes first and the two are joined with no separator: subtitle "A" and name
        // "B" give "AB", and two empty values give an empty string.
        String shareSubtitle = getShareSubtitle();
        String shareName = getShareName();
        String shareText = shareSubtitle + shareName;

        return shareText;
    }


    /**
     * Chainable setter; the new bitmap only affects placards bound by later render calls, not
     * views that are already bound.
     */
    public PlacardRenderer setAvatarBitmap(Bitmap avatarBitmap) {
        this.avatarBitmap = avatarBitmap;
        return this;
    }

    /**
     * Lets a caller reset or preset the counter that decides which cacheRequestData call gets
     * stored.
     */
    public PlacardRenderer setCacheTagCount(int cacheTagCount) {
        this.cacheTagCount = cacheTagCount;
        return this;
    }


    /**
     * Chainable; like the avatar, this bitmap is read at bind time in both render methods.
     */
    public PlacardRenderer setShareHeadBitmap(Bitmap shareHeadBitmap) {
        this.shareHeadBitmap = shareHeadBitmap;
        return this;
    }

    /**
     * 海报渲染回调接口。
     */
    public interface PlacardRenderCallback {
        /**
         * 单个海报渲染后触发。
         * @param index 当前海报索引
         * @param renderPlacards 总共要渲染的
         */
        void onRendered(int index, int renderPlacards, ButtonConfig buttonConfig, View placardView);

    }
}

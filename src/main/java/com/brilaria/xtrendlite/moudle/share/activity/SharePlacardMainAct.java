/*
 * Shows a set of invite posters built from profile data that the view model fetches, lets the user
 * pick one in a three-column thumbnail grid or a horizontal pager, and then switches to a share
 * panel with channel buttons and a copyable link. On create it reads invite extras from the
 * intent, registers with EventBus, fills both adapters from poster images whose configs were saved
 * as JSON in preferences, and then asks the view model for fresh data. When a successful response
 * arrives, refreshPlacards re-renders only when the data's JSON differs from the stored value or
 * an image cache is invalid, first loading a header bitmap on a background thread when one is
 * needed. Share requests, whether posted on EventBus or fired from the inviteType extra, go
 * through onEventMainThread, which picks a channel by an integer type and shares the cached image
 * at selectedIndex. selectedIndex is the state that the grid, the pager, the link text and every
 * share and tracking action all read.
 */
package com.brilaria.xtrendlite.moudle.share.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.share.ShareHelper;
import com.brilaria.xtrendlite.moudle.share.adapter.PlacardContentAdapter;
import com.brilaria.xtrendlite.moudle.share.adapter.PlacardInfoSmallAdapter;
import com.brilaria.xtrendlite.moudle.share.adapter.ShareToolsAdapter;
import com.brilaria.xtrendlite.moudle.share.entity.resp.ProfileInfo;
import com.brilaria.xtrendlite.moudle.share.utils.PlacardUtils;
import com.brilaria.xtrendlite.moudle.share.utils.ShareTracker;
import com.brilaria.xtrendlite.moudle.share.vm.InviteFriendProfileViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.ShareChannels;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.TextUtil;
import com.brilaria.xtrendlite.tools.ThreadUtil;
import com.brilaria.xtrendlite.tools.file.FileUtils3;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.tools.holder.ViewHolderClickListener;

import app.click.ClickThrottle;
import app.prefs.SpUtils;
import app.share.ButtonConfig;
import app.share.PlacardConfig;
import app.share.ShareChannel;
import de.greenrobot.event.EventBus;
import event.TypeHolder;
import com.belrario.mobile.datastatistics.utils.LogUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class SharePlacardMainAct extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions in the save branch and matched again in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE_PERMISSION = 98766;
    /**
     * Values of ProfileInfo.getType(); each one selects which nested model supplies the share URL
     * and which ShareTracker events fire.
     */
    public static final int PLACARD_TYPE_FIRST = 1;
    public static final int PLACARD_TYPE_SECOND = 2;
    public static final int PLACARD_TYPE_THIRD = 3;
    RecyclerView placardListView;
    ViewPager2 placardPager;
    ImageView closeButton;
    TextView nextButton;
    TextView copyButton;
    TextView copyLinkView;
    ImageView shareCloseButton;
    RecyclerView shareChannelView;
    LinearLayout bottomPlacardBlock;
    ConstraintLayout shareBottomBlock;

    /**
     * Created in initIntentAndData and set to null in onDestroy, so posted callbacks and share
     * branches check it for null before use.
     */
    private PlacardRenderer placardController;
    /**
     * Position shared by placardInfoList, both adapters and the pager; starts at 0 and changes on
     * grid clicks and pager scrolls.
     */
    private int selectedIndex = 0;
    private final String logTag = SharePlacardMainAct.class.getSimpleName();
    private List<ShareChannel> channelList;
    private InviteFriendProfileViewModel viewModel;
    /**
     * Data from the latest successful response; invite extras may already have been written into
     * its type 2 items.
     */
    private List<ProfileInfo> placardInfoList;
    private PlacardInfoSmallAdapter placardListAdapter;
    private PlacardContentAdapter placardPagerAdapter;
    /**
     * Intent extras; all are null when the page is opened through start(), which turns off both
     * the URL override and the automatic share.
     */
    private String inviteType;
    private String inviteUrl;
    private String inviteText;
    private String inviteContent;
    private String inviteSource;
    /**
     * Item whose link is shown in copyLinkView; set on data arrival, on pager scroll and on the
     * next button.
     */
    private ProfileInfo selectedInfo;

    /**
     * Starts a share automatically from the inviteType extra, but only when the picker block is
     * hidden, for example after restoreCachedPlacards has already clicked next. Each string maps
     * to an event type handled in onEventMainThread: "1" to 3 (WhatsApp), "2" to 2 (Facebook), "3"
     * to 8 (Messenger), "4" to 4 (Telegram), "5" to 1 (Twitter), "6" to 6 (system share), "7" to 5
     * (LinkedIn); any other string does nothing.
     */
    private void triggerInitialShare() {
        if (bottomPlacardBlock.getVisibility() == View.VISIBLE) {
            return;
        }
        if (StringUtils2.isNotEmpty(inviteType)) {
            String type = inviteType;
            switch (type) {
                case "1":
                    onEventMainThread(new TypeHolder().setType(3));
                    break;
                case "2":
                    onEventMainThread(new TypeHolder().setType(2));
                    break;
                case "3":
                    onEventMainThread(new TypeHolder().setType(8));
                    break;
                case "4":
                    onEventMainThread(new TypeHolder().setType(4));
                    break;
                case "5":
                    onEventMainThread(new TypeHolder().setType(1));
                    break;
                case "6":
                    onEventMainThread(new TypeHolder().setType(6));
                    break;
                case "7":
                    onEventMainThread(new TypeHolder().setType(5));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs two render passes over placardInfoList: full-size posters for the pager go into
     * cacheDir and thumbnails for the grid go into cacheSmallDir. Each pass gathers its results by
     * index and, once every index has reported, posts a final step that stores the config list as
     * JSON in preferences, refreshes its adapter and hands requestData to cacheRequestData so the
     * next refreshPlacards can skip rendering.
     */
    private void generatePlacards(Bitmap shareHead, String requestData) {
        if (placardController == null) return;

        // 准备缓存路径
        placardController.setCacheTagCount(0);
        String cacheDir = PlacardUtils.getPlacardCachePath2(BaseActivity.getTopActivity()) + File.separator;
        String cacheSmallDir = PlacardUtils.getPlacardCachePath1(BaseActivity.getTopActivity()) + File.separator;
        // Both directories are created before any render callback writes a PNG into them.
        FileUtils3.ensureDir(cacheDir);
        FileUtils3.ensureDir(cacheSmallDir);

        placardController.setShareHeadBitmap(shareHead)
                .renderPlacardsSync(placardInfoList, new PlacardRenderer.PlacardRenderCallback() {
                    // A TreeMap keyed by index, so values() yields posters in list order no matter
                    // which order the callbacks arrive in.
                    private final TreeMap<Integer, PlacardConfig> placardMap = new TreeMap<>();

                    @Override
                    public void onRendered(int index, int total, ButtonConfig placardConfig, View placardView) {
                        PlacardConfig temp = new PlacardConfig()
                                .setWidth(placardConfig.getWidth())
                                .setHeight(placardConfig.getHeight())
                                .setPlacardPath(PlacardUtils.saveViewAsImage(
                                        SharePlacardMainAct.this,
                                        cacheDir + System.currentTimeMillis() + ".png",
                                        placardView,
                                        placardConfig.getWidth(),
                                        placardConfig.getHeight()
                                ));

                        placardMap.put(index, temp);
                        // A repeated index overwrites its entry instead of adding one, so with
                        // total 3 the finish step runs only after indexes 0, 1 and 2 have each
                        // reported.
                        if (placardMap.size() == total) {
                            // Posted to the pager's thread so the adapter and preferences are
                            // updated from the UI thread.
                            placardPager.post(() -> onAllRendered(requestData));
                        }
                    }
                    private void onAllRendered(String requestData) {
                        // The post can run after onDestroy has set placardController to null, in
                        // which case nothing is stored or refreshed.
                        if (placardController != null) {
                            List<PlacardConfig> list = new ArrayList<>(placardMap.values());
                            SpUtils.putString(getApplicationContext(), "key_share_placard_cache", JsonUtils2.toJson(list));
                            PlacardUtils.refreshAdapter(placardPagerAdapter, new ArrayList<>(placardMap.values()));
                            placardController.cacheRequestData(requestData);
                        }
                    }
                });

        placardController.setShareHeadBitmap(shareHead)
                .renderPlacards(placardInfoList, new PlacardRenderer.PlacardRenderCallback() {
                    private final TreeMap<Integer, PlacardConfig> placardSmallMap = new TreeMap<>();

                    @Override
                    public void onRendered(int index, int total, ButtonConfig placardConfig, View placardSmallView) {
                        PlacardConfig tempSmall = new PlacardConfig()
                                .setWidth(placardConfig.getWidth())
                                .setHeight(placardConfig.getHeight())
                                .setPlacardPath(PlacardUtils.saveViewAsImage(
                                        SharePlacardMainAct.this,
                                        cacheSmallDir + System.currentTimeMillis() + ".png",
                                        placardSmallView,
                                        (int) placardConfig.getBWidth(),
                                        (int) placardConfig.getBHeight()
                                ));

                        placardSmallMap.put(index, tempSmall);
                        if (placardSmallMap.size() == total) {
                            placardListView.post(() -> onAllRendered(requestData));
                        }
                    }
                    private void onAllRendered(String requestData) {
                        List<PlacardConfig> list = new ArrayList<>(placardSmallMap.values());
                        SpUtils.putString(getApplicationContext(), "key_share_button_placard_cache", JsonUtils2.toJson(list));
                        PlacardUtils.refreshAdapter(placardListAdapter, new ArrayList<>(placardSmallMap.values()));
                        // With a single thumbnail there is nothing to choose, so the button that
                        // returns from the share panel to the picker is hidden.
                        if (placardSmallMap.size() == 1) {
                            shareCloseButton.setVisibility(View.GONE);
                        }
                        if (placardController != null) {
                            placardController.cacheRequestData(requestData);
                        }
                    }
                });
    }

    /**
     * Puts the share URL of the item's type-specific model into copyLinkView; a type other than 1,
     * 2 or 3 leaves the previous text in place, and a null item or an unbound view does nothing.
     */
    private void showProfileInfo(ProfileInfo info) {
        if (info == null || copyLinkView == null) {
            return;
        }
        if (info.getType() == PLACARD_TYPE_FIRST) {
            copyLinkView.setText(StringUtils2.toSafeString(info.getShareModel().getShareUrl()));
        } else if (info.getType() == PLACARD_TYPE_SECOND) {
            copyLinkView.setText(StringUtils2.toSafeString(info.getVarPubModel().getShareUrl()));
        } else if (info.getType() == PLACARD_TYPE_THIRD) {
            copyLinkView.setText(StringUtils2.toSafeString(info.getWelfareModel().getShareUrl()));
        }
    }


    /**
     * 启动分享页面，支持传递邀请信息。
     * 
     * @param context 上下文
     * @param inviteType 邀请类型
     * @param inviteUrl 邀请链接
     * @param inviteText 邀请文本
     * @param inviteContent 邀请内容
     * @param inviteSource 邀请来源
     */
    public static void launchWithInvite(Context context, String inviteType, String inviteUrl, String inviteText, String inviteContent, String inviteSource) {
        // A null context makes this a no-op.
        if (context == null) {
            return;
        }
        // Extras use the same keys that initIntentAndData reads back.
        Intent intent = new Intent(context, SharePlacardMainAct.class);
        intent.putExtra("inviteType", inviteType);
        intent.putExtra("inviteUrl", inviteUrl);
        intent.putExtra("inviteText", inviteText);
        intent.putExtra("inviteContent", inviteContent);
        intent.putExtra("inviteSource", inviteSource);
        context.startActivity(intent);
    }

    /**
     * 负责 View 的绑定。
     */
    private void initView() {
        placardListView = findViewById(R.id.recycle_placard_list); // 海报小图列表
        placardPager = findViewById(R.id.vp_placard_content); // 主内容区
        closeButton = findViewById(com.landaria.echatsdk.R.id.iv_close); // 关闭按钮
        nextButton = findViewById(R.id.tv_next); // 下一步按钮
        copyButton = findViewById(R.id.tv_copy); // 复制按钮
        copyLinkView = findViewById(R.id.tv_copy_link); // 复制地址
        shareCloseButton = findViewById(R.id.iv_share_close); // 关闭按钮
        shareChannelView = findViewById(R.id.rv_share_list); // 分享渠道列表
        // The picker block and the share panel block are swapped by the next and share close
        // buttons; triggerInitialShare reads the picker block's visibility.
        bottomPlacardBlock = findViewById(R.id.ll_placard_bottom_block);
        shareBottomBlock = findViewById(R.id.ll_share_bottom_block);
    }

    /**
     * 解析Intent中的邀请信息，初始化EventBus和ViewModel，并给ViewModel的profileInfoList添加观察者。
     */
    private void initIntentAndData() {
        // Runs before initView in onCreate; the observer touches views only when it fires, which
        // LiveData does once the activity is at least started, after the views are bound.
        inviteType = getIntent().getStringExtra("inviteType");
        inviteUrl = getIntent().getStringExtra("inviteUrl");
        inviteText = getIntent().getStringExtra("inviteText");
        inviteContent = getIntent().getStringExtra("inviteContent");
        inviteSource = getIntent().getStringExtra("inviteSource");
        EventBus.getDefault().register(this);
        placardController = new PlacardRenderer(this);
        viewModel = ViewModelProviders.of(this).get(InviteFriendProfileViewModel.class);
        viewModel.getProfileInfoLiveData()
                 .observe(this, new Observer<HttpResponse<List<ProfileInfo>>>() {
                     @Override
                     public void onChanged(HttpResponse<List<ProfileInfo>> resp) {
                         // The loading indicator is cleared 3800 ms after every response, whether
                         // it succeeded or failed.
                         placardListView.postDelayed(this::dismissLoading, 3800); // 延迟清理 loading
                         if (resp.isSuccess() && !ListUtils.isEmpty(resp.getData())) {
                             placardInfoList = resp.getData();
                             // 处理 inviteXxx 参数（只针对 type == 2）
                             if (StringUtils2.isNotEmpty(inviteUrl)) {
                                 for (ProfileInfo info : placardInfoList) {
                                     if (info.getType() != PLACARD_TYPE_SECOND || info.getVarPubModel() == null) continue;
                                     ProfileInfo.VarPubModel pubModel = info.getVarPubModel();
                                     pubModel.setShareUrl(inviteUrl);
                                     if (StringUtils2.isNotEmpty(inviteText)) {
                                         pubModel.setPlPriceTwo(inviteText);
                                     }
                                     if (StringUtils2.isNotEmpty(inviteContent)) {
                                         pubModel.setSummary(inviteContent);
                                     }
                                 }
                             }
                             // Runs after the overrides so that the rendered posters and the JSON
                             // compared against the cache both include the invite values.
                             refreshPlacards();
                             // Reads the item at the current selection, which may be nonzero if
                             // the user changed it before this response arrived.
                             selectedInfo = placardInfoList.get(selectedIndex);
                             showProfileInfo(selectedInfo);
                             // Called last, after the link text is set and after any share panel
                             // switch that restoreCachedPlacards made.
                             triggerInitialShare(); // 处理分享引导
                         } else {
                             showToast(getString(R.string.s13_199));
                         }
                     }

                     private void dismissLoading() {
                         dismissLoading2();
                     }
                 });
        // Recorded once per creation, before any data has arrived.
        ShareTracker.onInviteContentShow(this);
    }

    /**
     * 静态方法，启动SharePlacardMainAct页面。
     */
    public static void start(final Activity ctx) {
        // No extras are set, so every invite field stays null.
        ctx.startActivity(new Intent(ctx, SharePlacardMainAct.class));
    }

    /**
     * 绑定各类监听器，包括关闭按钮、分享按钮、ViewPager、复制按钮等。
     */
    private void bindListeners() {
        closeButton.setOnClickListener(this);
        placardListAdapter.addItemClickListener(new ViewHolderClickListener<CommonViewHolder>() {
            @Override
            public void onItemClick(CommonViewHolder holder, int position, Object data) {
                // Position -1 means the holder has no adapter position, so the click is ignored.
                if (position == -1) return;
                // Clicking the already selected thumbnail does nothing.
                if (selectedIndex != position) { // 点击的 Item 和上一次记录不一样
                    if (placardListAdapter.getDataList().size() >= position) {
                        selectedIndex = position;
                        // Moving the pager here means its scroll callback then sees position equal
                        // to selectedIndex and returns early, so selectedInfo and the link text
                        // are not updated by a grid click; the next button refreshes them.
                        placardPager.setCurrentItem(selectedIndex);
                        placardListAdapter.setSelectIndex(selectedIndex).notifyChanged(placardListView);

                        if (ListUtils.isNotEmpty(placardInfoList)) {
                            ProfileInfo profileInfo = placardInfoList.get(position);
                            if (profileInfo.getType() == PLACARD_TYPE_FIRST) {
                                ShareTracker.onInviteImage1(SharePlacardMainAct.this);
                            } else if (profileInfo.getType() == PLACARD_TYPE_SECOND) {
                                ShareTracker.onInviteImage2(SharePlacardMainAct.this);
                            } else if (profileInfo.getType() == PLACARD_TYPE_THIRD) {
                                ShareTracker.onInviteImage3(SharePlacardMainAct.this);
                            }
                        }
                    }
                }
            }
        });
        // onPageScrolled fires many times during a scroll, so each guard below returns before any
        // state changes.
        placardPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e(logTag, "onPageScrolled onPageScrolled onPageScrolled");
                if (position == -1) return;
                if (position == selectedIndex) return;
                // Scroll callbacks that arrive within 350 ms of the time
                // placardListAdapter.getBindTime() reports are ignored, so they cannot move the
                // selection.
                if (System.currentTimeMillis() - placardListAdapter.getBindTime() < 350) return;
                // Guards against a null list or a page beyond the data, for example while cached
                // images are shown before the response arrives.
                if (!ListUtils.hasIndex(placardInfoList, position)) return;
                selectedIndex = position;
                placardListAdapter.setSelectIndex(selectedIndex).notifyChanged(placardListView);
                selectedInfo = placardInfoList.get(selectedIndex);
                showProfileInfo(selectedInfo);
            }
        });
        nextButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareCloseButton.setOnClickListener(this);
    }

    /**
     * 初始化RecyclerView和ViewPager的布局与适配器。
     */
    private void setupRecyclerViews() {
        // Thumbnails are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        placardListView.setLayoutManager(layoutManager);
        // Both adapters start empty and are filled later by restoreCachedPlacards or
        // generatePlacards.
        placardListAdapter = new PlacardInfoSmallAdapter(new ArrayList<>()).setSelectIndex(selectedIndex);
        placardListView.setAdapter(placardListAdapter);

        placardPagerAdapter = new PlacardContentAdapter(new ArrayList<>());
        placardPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        placardPager.setAdapter(placardPagerAdapter);

        // onDestroy clears this list.
        channelList = ShareChannels.buildShareTargets(this);
        LinearLayoutManager llManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        ShareToolsAdapter channelAdapter = new ShareToolsAdapter(channelList).setTextColor(com.netease.nim.uikit.R.color.color_252C58_or_FFFFFF);
        shareChannelView.setLayoutManager(llManager);
        shareChannelView.setAdapter(channelAdapter);
    }

    /**
     * Called on a background thread from refreshPlacards because Glide's get() blocks until the
     * bitmap loads. A failed load leaves bitmap null, and the finally block still posts to the UI
     * thread, so posters are generated without a header image.
     */
    private void loadBitmapAndGenerate(String placardUrl, String profileJson) {
        Bitmap bitmap = null;
        try {
            RequestOptions options = new RequestOptions().centerCrop();
            bitmap = Glide.with(MyApplication.instance)
                    .asBitmap()
                    .apply(options)
                    .load(placardUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .centerCrop()
                    .into(346, 180).get();
        } catch (Exception e) {
            LogUtils2.logError(e);
        } finally {
            final Bitmap loadedBitmap = bitmap;
            placardListView.post(() -> onBitmapLoaded(loadedBitmap, profileJson));
        }
    }

    /**
     * Shows the posters saved by the last render before fresh data arrives, with the pager and
     * grid each read from their own preference key. The loading indicator appears only when both
     * strings are empty; a non-empty string that parses to an empty list shows neither images nor
     * loading.
     */
    public void restoreCachedPlacards() {
        String cachePlacard = SpUtils.getString(this, "key_share_placard_cache");
        String cachePlacardSmall = SpUtils.getString(this, "key_share_button_placard_cache");
        if (!TextUtils.isEmpty(cachePlacard)) {
            List<PlacardConfig> cache = JsonUtils2.parseList(cachePlacard, PlacardConfig.class);
            if (!ListUtils.isEmpty(cache)) {
                PlacardUtils.refreshAdapter(placardPagerAdapter, cache);
                Log.d(logTag, "notifyDataCacheData  size ==" + cache.size() + "          placardInfoList  == " + JsonUtils2.toJson(cache));
            }
        }
        if (!TextUtils.isEmpty(cachePlacardSmall)) {
            List<PlacardConfig> cache = JsonUtils2.parseList(cachePlacardSmall, PlacardConfig.class);
            if (!ListUtils.isEmpty(cache)) {
                PlacardUtils.refreshAdapter(placardListAdapter, cache);
                if (cache.size() == 1) {
                    // With one cached thumbnail the page jumps straight to the share panel. During
                    // onCreate placardInfoList is still null, so onClick only swaps the blocks;
                    // later triggerInitialShare sees the picker hidden and fires the invite share.
                    nextButton.performClick();
                    shareCloseButton.setVisibility(View.GONE);
                }
                Log.d(logTag, "notifyDataCacheData  size ==" + cache.size() + "          buttonPlacardInfoList  == " + JsonUtils2.toJson(cache));
            }
        }
        if (TextUtils.isEmpty(cachePlacard) && TextUtils.isEmpty(cachePlacardSmall)) {
            showLoadingDelayed();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click is tracked before its id is checked.
        com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
        // A close click that is throttled by the 1000 ms window matches none of the later ids, so
        // it does nothing.
        if (v.getId() == com.landaria.echatsdk.R.id.iv_close && !ClickThrottle.isThrottled(1000)) {
            if (ListUtils.isNotEmpty(placardInfoList)) {
                // The tracking event depends on the type of the selected item.
                ProfileInfo profileInfo = placardInfoList.get(selectedIndex);
                if (profileInfo != null) {
                    if (profileInfo.getType() == PLACARD_TYPE_FIRST) {
                        ShareTracker.onInviteImage1CloseClick(SharePlacardMainAct.this);
                    } else if (profileInfo.getType() == PLACARD_TYPE_SECOND) {
                        ShareTracker.onInviteImage2CloseClick(SharePlacardMainAct.this);
                    } else if (profileInfo.getType() == PLACARD_TYPE_THIRD) {
                        ShareTracker.onInviteImage3CloseClick(SharePlacardMainAct.this);
                    }
                }
            }
            finish();
        } else if (v.getId() == R.id.tv_next) { // 下一步：由 选择海报 => 下一步的分享页面
            // Swaps the picker block for the share panel.
            shareBottomBlock.setVisibility(View.VISIBLE);
            bottomPlacardBlock.setVisibility(View.GONE);
            // Bounds and null checks are needed because this also runs from restoreCachedPlacards
            // before any data has loaded.
            if (placardInfoList != null && placardInfoList.size() > selectedIndex && placardInfoList.get(selectedIndex) != null) {
                selectedInfo = placardInfoList.get(selectedIndex);
                showProfileInfo(selectedInfo);
            }

            // Two events are recorded per type: the next click and the share page shown.
            if (ListUtils.isNotEmpty(placardInfoList)) {
                ProfileInfo profileInfo = placardInfoList.get(selectedIndex);
                if (profileInfo != null) {
                    if (profileInfo.getType() == PLACARD_TYPE_FIRST) {
                        ShareTracker.onInviteImage1NextClick(SharePlacardMainAct.this);
                    } else if (profileInfo.getType() == PLACARD_TYPE_SECOND) {
                        ShareTracker.onInviteImage2NextClick(SharePlacardMainAct.this);
                    } else if (profileInfo.getType() == PLACARD_TYPE_THIRD) {
                        ShareTracker.onInviteImage3NextClick(SharePlacardMainAct.this);
                    }
                    if (profileInfo.getType() == PLACARD_TYPE_FIRST) {
                        ShareTracker.onSharePage1Show(SharePlacardMainAct.this);
                    } else if (profileInfo.getType() == PLACARD_TYPE_SECOND) {
                        ShareTracker.onSharePage2Show(SharePlacardMainAct.this);
                    } else if (profileInfo.getType() == PLACARD_TYPE_THIRD) {
                        ShareTracker.onSharePage3Show(SharePlacardMainAct.this);
                    }
                }
            }
        } else if (v.getId() == R.id.tv_copy) {
            // Copies whatever link showProfileInfo last placed in copyLinkView.
            TextUtil.copyTextViewContent(copyLinkView);
            ShareTracker.onCopyLinkClick(this);
        } else if (v.getId() == R.id.iv_share_close) {
            // Reverses the swap done by the next button.
            shareBottomBlock.setVisibility(View.GONE);
            bottomPlacardBlock.setVisibility(View.VISIBLE);
            ShareTracker.onCloseSharePageClick(SharePlacardMainAct.this);
        }
    }

    /**
     * 页面初始化入口，设置布局并调用各初始化方法。
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: initIntentAndData creates placardController and viewModel,
        // setupRecyclerViews creates the adapters that bindListeners and initData use, and
        // loadProfileInfo runs last so fresh data arrives after the cached images are shown.
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_shar_placard_main, true);
        initIntentAndData();
        initView();
        setupRecyclerViews();
        bindListeners();
        initData();
        viewModel.loadProfileInfo();
    }

    /**
     * 页面销毁时清理资源，包括viewModel、adapter、controller等。
     */
    @Override
    public void onDestroy() {
        // Each adapter's list is handed to clearPlacards before it is cleared, and the controller
        // is released only after both, since clearPlacards needs it.
        if (viewModel != null) viewModel = null;
        if (placardListAdapter != null) {
            if (placardListAdapter.getDataList() != null) {
                placardController.clearPlacards(placardListAdapter.getDataList());
                placardListAdapter.getDataList().clear();
            }
            placardListAdapter = null;
        }
        if (placardPagerAdapter != null) {
            if (placardPagerAdapter.getDataList() != null) {
                placardController.clearPlacards(placardPagerAdapter.getDataList());
                placardPagerAdapter.getDataList().clear();
            }
            placardPagerAdapter = null;
        }
        if (!ListUtils.isEmpty(channelList)) {
            channelList.clear();
            channelList = null;
        }
        if (placardController != null) {
            placardController.release();
            placardController = null;
        }
        if (placardInfoList != null) {
            placardInfoList.clear();
            placardInfoList = null;
        }
        // Undoes the registration made in initIntentAndData so no events reach a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 处理分享相关的事件，根据事件类型调用对应的分享逻辑。
     */
    public void onEventMainThread(TypeHolder event) {
        // With greenrobot EventBus 2, the onEventMainThread name makes posted TypeHolder events
        // arrive on the main thread; triggerInitialShare also calls it directly. Types 1 to 8 pick
        // a channel and any other type is ignored; every image share uses the cached image at
        // selectedIndex.
        Log.d(logTag, Thread.currentThread().getName());
        switch (event.getType()) {
            case 1: // 分享到推特
                if (placardController != null) {
                    ShareHelper.shareImageToTwitter(this, placardController.getCacheImageUri(selectedIndex), placardController.getShareText());
                    ShareTracker.onTwitterShareClick(this);
                }
                break;
            case 2: // 分享到 Facebook
                if (placardController != null) {
                    // Facebook gets null instead of an image URI, plus the renderer's subtitle and
                    // name, and its result is shown as a toast.
                    ShareHelper.shareToFacebook(this, null, placardController.getShareSubtitle(), placardController.getShareName(), new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {
                            showToast(getResources().getString(R.string.s38_423));
                        }

                        @Override
                        public void onCancel() {
                            showToast(getResources().getString(R.string.s38_432));
                        }

                        @Override
                        public void onError(FacebookException error) {
                            showToast(getResources().getString(R.string.s38_431));
                        }
                    });
                    ShareTracker.onFacebookShareClick(this);
                }
                break;
            case 3: // 分享到 WhatsApp
                if (placardController != null) {
                    // Failure callbacks show a toast that names the channel.
                    ShareHelper.shareToWhatsApp(this, placardController.getCacheImageUri(selectedIndex), placardController.getShareText(), this::onWhatsappFailed);
                    ShareTracker.onWhatsAppShareClick(this);
                }
                break;
            case 4: // 分享到 Telegram
                if (placardController != null) {
                    ShareHelper.shareToTelegram(this, placardController.getCacheImageUri(selectedIndex), placardController.getShareText(), this::onTelegramFailed);
                    ShareTracker.onTelegramShareClick(this);
                }
                break;
            case 5: // 分享到 Linkedin
                if (placardController != null) {
                    ShareHelper.shareToLinkedInApp(this, placardController.getCacheImageUri(selectedIndex), placardController.getShareText(), this::onLinkedinFailed);
                    ShareTracker.onLinkedInShareClick(this);
                }
                break;
            case 6: // 系统分享
                if (placardController != null) {
                    Uri placardUri = placardController.getCacheImageUri(selectedIndex);
                    ShareHelper.shareImageSystem(this, placardUri, placardController.getShareText());
                    ShareTracker.onSystemShareClick(this);
                }
                break;
            case 7: // 保存到本地
                // Unlike the other branches, a null controller returns here before the save
                // tracking event.
                if (placardController == null) return;
                // On Android Q (API 29) and later the poster is saved without asking; on older
                // versions it needs both storage permissions or they are requested. The save
                // tracking event fires in all three cases, even when only a request was made.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // 29 及以上不需要申请权限
                    placardController.savePlacardToCache(selectedIndex);
                } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    placardController.savePlacardToCache(selectedIndex);
                } else {
                    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_STORAGE_PERMISSION);
                }
                ShareTracker.onSavePictureClick(this);
                break;
            case 8: // 分享到 FB Messenger
                if (placardController != null) {
                    Uri placardUri = placardController.getCacheImageUri(selectedIndex);
                    // A successful Messenger share shows nothing; only an error shows a toast.
                    ShareHelper.shareToMessenger(this, placardController.getShareSubtitle(), placardController.getShareName(), placardUri, new ShareHelper.ShareSuccessCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(RuntimeException e) {
                            showToast(getResources().getString(R.string.s38_431));
                        }
                    });
                    ShareTracker.onMessengerShareClick(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Only the first result, the read permission in the requested order, is checked before
            // saving the selected poster.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                placardController.savePlacardToCache(selectedIndex);
            }
        }
    }

    /**
     * 刷新海报图片。
     * 该方法会检测当前的 ProfileInfo 数据和缓存的是否一致、缓存的海报是否有效，否则重新渲染海报图片。
     */
    public void refreshPlacards() {
        // Compares the current list's JSON with the string stored under this key and returns only
        // when both match and each image cache passes isCacheValid. Otherwise the current JSON
        // goes on through rendering to cacheRequestData.
        String cacheHashValue = SpUtils.getString(getApplicationContext(), "key_share_placard_url_cache_data_new");
        String currHashValue = StringUtils2.toSafeString(JsonUtils2.toJson(placardInfoList));
        // 数据未变化，且缓存的大图、小图均有效时无需重新渲染
        if (TextUtils.equals(StringUtils2.toSafeString(cacheHashValue), currHashValue)
                && placardController.isCacheValid("key_share_placard_cache")
                && placardController.isCacheValid("key_share_button_placard_cache")) {
            return;
        }
        // When the data has an image URL it is loaded off the UI thread before rendering;
        // otherwise posters are rendered at once with no header bitmap.
        String imageUrl = PlacardUtils.findActivityImageUrl(placardInfoList);
        if (!TextUtils.isEmpty(imageUrl)) {
            ThreadUtil.runInBackground(() -> loadBitmapAndGenerate(imageUrl, currHashValue));
        } else {
            generatePlacards(null, currHashValue);
        }
    }

    /**
     * 处理 WhatsApp 分享失败的回调。
     */
    private void onWhatsappFailed(RuntimeException e) {
        // The channel name fills the format argument of the shared failure string.
        showToast(getResources().getString(R.string.s38_425, "whatsapp"));
    }

    /**
     * 初始化页面数据。
     */
    private void initData() {
        restoreCachedPlacards();
    }

    /**
     * 使用加载到的位图生成海报
     */
    private void onBitmapLoaded(Bitmap bitmap, String currHashValue) {
        // Runs on the UI thread through the post in loadBitmapAndGenerate, with bitmap null when
        // the load failed.
        generatePlacards(bitmap, currHashValue);
    }

    /**
     * 处理 Telegram 分享失败的回调。
     */
    private void onTelegramFailed(RuntimeException e) {
        showToast(getResources().getString(R.string.s38_425, "telegram"));
    }

    /**
     * 处理 LinkedIn 分享失败的回调。
     */
    private void onLinkedinFailed(RuntimeException e) {
        showToast(getResources().getString(R.string.s38_425, "linkedin"));
    }

    /**
     * 获取海报列表
     */
    public List<PlacardConfig> getPlacardInfos(){
        // Returns the pager adapter's live list, not a copy; after onDestroy the adapter is null.
        return placardPagerAdapter.getDataList();
    }

    /**
     * 获取当前选中的 ProfileInfo
     */
    public ProfileInfo getSelectedInfo(){
        // Can be null before the first response.
        return selectedInfo;
    }
}

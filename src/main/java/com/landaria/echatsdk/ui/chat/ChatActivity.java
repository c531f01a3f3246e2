/*
 * Hosts the chat screen. It reads the company id, launch source and parameter objects from the
 * launch extras, waits for asynchronous initialisation, then builds a URL for the bundled web page
 * and loads it into a ChatView. Network and websocket status changes arrive through callbacks
 * registered in doBusiness and are forwarded to the page as JSON through callEChatjs; websocket
 * status also goes to the ChatPresenter. Static lifecycle fields hold the state of only the most
 * recently created instance. A background task repairs stored message mid values once per company,
 * guarded by a shared-preferences flag.
 */
package com.landaria.echatsdk.ui.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.connect.IConnectManager;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.OnePaces;
import com.landaria.echatsdk.core.activity.CommonActivity;
import com.landaria.echatsdk.core.activity.CommonActivityTitleView;
import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.model.ExtraParamConfig;
import com.landaria.echatsdk.core.utils.ActivityUtils;
import com.landaria.echatsdk.core.utils.AppUtils;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.NetworkUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.ThrowableUtils;
import com.landaria.echatsdk.core.utils.UrlUtils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;
import com.landaria.echatsdk.logs.LogManager;
import com.landaria.echatsdk.logs.db.LogAction;
import com.landaria.echatsdk.logs.pub.LogContent;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.OnePacesInitializer;
import com.landaria.echatsdk.sdk.pro.NotificationPermissionRequester;
import com.landaria.echatsdk.sdk.pro.EChatConnectFacade;
import com.landaria.echatsdk.sdk.pro.StringConcatUtils;
import com.landaria.echatsdk.sdk.pro.ChatTitleView;
import com.landaria.echatsdk.sdk.pro.SdkConfigErrorTip;
import com.landaria.echatsdk.sdk.pro.ServiceBootManager;
import com.landaria.echatsdk.sdk.pro.EventCallback;
import com.landaria.echatsdk.sdk.pro.ChatSnapshot;
import com.landaria.echatsdk.sdk.pro.ChatMessageDao;
import com.landaria.echatsdk.sdk.pro.ChatSyncManager;
import com.landaria.echatsdk.sdk.pro.ForwardChatStatusUseCase;
import com.landaria.echatsdk.sdk.pro.LogUploader;
import com.landaria.echatsdk.utils.privacy.H5ResAutoUpdateUtils;
import com.landaria.echatsdk.utils.pub.EChatCustoms;
import com.google.android.material.appbar.AppBarLayout;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target for network status, websocket status, log-upload events (onEvent)
 * and the ChatSnapshot queries. The network and websocket listeners are registered in doBusiness
 * and removed in onDestroy.
 */
public class ChatActivity extends CommonActivity implements ChatSnapshot, EventCallback, NetworkUtils.OnNetworkStatusChangedListener, IConnectManager.WebsocketStatusCallback {

    /**
     * Filled from the launch extras in initData. It stays null when the extra is absent or the
     * cast fails, which is why loadEChatUrl checks it for null.
     */
    public ChatParamConfig chatParamConfig;
    public ExtraParamConfig extraParamConfig;
    /**
     * Company being chatted with. It is 0 when the extra is missing, because Bundle.getLong
     * defaults to 0. onNewIntent replaces it, and each new value is pushed into EChatCore as the
     * current company.
     */
    public long companyId;
    public ChatView chatView;
    public int launchFrom;
    /**
     * Handed to OnePacesInitializer.initAsync. It is null if the extra is missing or cannot be
     * cast, because initData swallows that exception.
     */
    public OnePaces.Config initConfig;

    /**
     * When non-empty, it replaces the index file URL in loadEChatUrl, and the same query
     * parameters are still appended to it.
     */
    public String debugUrl;
    public SdkConfigErrorTip debugHelper = new SdkConfigErrorTip();
    /**
     * Drives the log-upload dialog: onEvent uploads through it, onReset dismisses its dialog and
     * onDestroy resets it.
     */
    public LogUploader chatController = new LogUploader();

    public static final String TAG_UI = "EChat_UI";
    public final int initialPageType = 0;
    /**
     * Read by onPrepareOptionsMenu to show or hide the close item; setCloseActionEnabled changes
     * it and refreshes the menu.
     */
    public boolean closeActionEnabled = true;
    /**
     * If either this flag or backNavigationEnabled is false, onKeyDown consumes every key.
     */
    public boolean appBarEnabled = true;
    public boolean backNavigationEnabled = true;


    /**
     * Distinct bit values, but setLifecycleFlag stores one value at a time rather than combining
     * them.
     */
    public static final int STATE_CREATED = 1;
    public static final int STATE_RESUMED = 2;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 8;
    public static final int STATE_DESTROYED = 16;

    /**
     * Static, so it is shared by all instances, but only the instance whose hash matches
     * activeInstanceHash writes it.
     */
    public static int lifecycleState = 0;
    /**
     * Volatile, so a hash written on the main thread is visible to readers on other threads.
     */
    public static volatile int activeInstanceHash = 0;

    /**
     * Called first in onCreate, so a newly created chat screen takes over lifecycle reporting from
     * any older instance that is still alive.
     */
    public final synchronized void markActiveInstance() {
        activeInstanceHash = this.hashCode();
    }

    // Only the most recently created instance records its lifecycle state
    public final void setLifecycleFlag(int newState) {
        // Example: instance A is created, then instance B, and B's onCreate stores B's hash. A
        // later onStop or onDestroy on A fails this check, so lifecycleState keeps the value B
        // wrote.
        if (activeInstanceHash == this.hashCode()) {
            lifecycleState = newState;
        }
    }

    // 通知权限请求辅助类
    public NotificationPermissionRequester notificationHelper = new NotificationPermissionRequester();


    /**
     * Registers both status listeners at once, but defers every step that needs the core to the
     * initAsync callback. The ChatPresenter is only added inside that callback, and the presenter
     * lookups elsewhere in this class are wrapped in try/catch.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void doBusiness() {
        super.doBusiness();
        // Paired with the unregister call in onDestroy; from here on, onConnected and
        // onDisconnected can reach chatView.
        NetworkUtils.registerNetworkStatusChangedListener(this);
        EChatConnectFacade.SingletonHolder.getInstance().addStatusCallback(this);
        OnePacesInitializer.initAsync(getApplication(), initConfig, new Runnable() {
            @Override
            public void run() {
                if (EChatSDK.isDebug()) {
                    LogUtils.iTag(TAG_UI, "[兼容Flutter] 延迟完成Chat的业务处理");
                }

                // The core receives the configs taken from the extras, and either one may be null.
                EChatCore.getInstance().setChatParamConfig(chatParamConfig);
                EChatCore.getInstance().setExtraParamConfig(extraParamConfig);
                if (DebugConfig.isDebug()) {
                    LogUtils.iTag(TAG_UI, "initData: " + GsonUtils.toJson(chatParamConfig));
                }

                if (DebugConfig.debug) {
                    LogUtils.iTag(TAG_UI, "initData: " + GsonUtils.toJson(extraParamConfig));
                }

                // Set before runFix108X below, because fixMidFlags reads the current company id
                // from the core.
                EChatCore.getInstance().setCurrentCompanyId(companyId);
                ChatActivity activity = ChatActivity.this;
                // Skipped when the activity was finished or destroyed while initialisation ran, so
                // no page load starts on a dead screen.
                if (ActivityUtils.isActivityAlive(activity)) {
                    EChatCore.getInstance().stopCommunicationService(ChatActivity.this);
                    loadEChatUrl();
                }

                // Messages are synced only if the websocket is already connected at this point.
                if (EChatConnectFacade.SingletonHolder.getInstance().isConnected()) {
                    ChatSyncManager.getInstance().syncMessages();
                }

                // Starts the mid repair on a CPU thread pool while the page loads.
                runFix108X();

                chatView.addPresenter(new ChatPresenter());

                // Debug builds of the host app get an exit dialog when the core reports that it is
                // not initialised.
                if (!EChatCore.getInstance().isInitialized() && AppUtils.isAppDebug()) {
                    debugHelper.showExitDialog(activity);
                }
            }
        });
    }

    // Repairs messages with conflicting mid values once per company
    public final void fixMidFlags() {
        // One flag per company id: company 42 uses key fixMidFlags_42, so repairing one company
        // does not mark the others as done.
        final String key = "fixMidFlags_" + EChatCore.getInstance().getCurrentCompanyId();
        if (EChatCore.getInstance().getSharedPreferences().getBoolean(key, false)) {
            return;
        }

        // Compares two fixed version strings. When compareVersions does not report the first as
        // greater, the repair is skipped and only the flag is stored, so the check is not
        // repeated.
        if (!(EChatCoreUtils.compareVersions("1.3.4.2", "1.0.7.8") > 0)) {
            // commit() writes synchronously and returns only after the value is stored.
            EChatCore.getInstance().getSharedPreferences().edit().putBoolean(key, true).commit();
            return;
        }
        if (DebugConfig.isLogEnabled()) {
            Log.i(TAG_UI, "Fixing the confusion of mid data, start.");
        }
        // The newest-message read, the update of later rows and the flag write run in one database
        // transaction, so they are applied together.
        EChatCore.getInstance().getEChatDatabase().runInTransaction(new Runnable() {
            @Override
            public void run() {
                ChatMessageDao dao = EChatCore.getInstance().getEChatDatabase().getChatMessageDao();
                final String vid = EChatCore.getInstance().getVisitorId();
                final long cid = EChatCore.getInstance().getCurrentCompanyId();
                ChatMessage chatMessage = dao.getLatestVisibleMessage(vid, cid);
                if (chatMessage != null) {
                    final Integer maxMid = chatMessage.getMid();
                    // Example: if the newest visible message has mid 120 and the DAO returns rows
                    // with mids 121 and 122, both rows are set to 120 and written back in one
                    // updateMessages call.
                    List<ChatMessage> list = dao.getMessagesAfterMid(vid, cid, maxMid);
                    if (!list.isEmpty()) {
                        if (DebugConfig.isLogEnabled()) {
                            Log.i(TAG_UI, "Fixing the confusion of mid data, errorList size: " + list.size());
                        }
                        // Unsent messages numbered past the newest one take its mid.
                        for (ChatMessage message : list) {
                            message.setMid(maxMid);
                        }
                        dao.updateMessages(list);
                    }
                }
                // The flag is written even when there is no message or nothing to fix, so the
                // repair runs at most once per company unless something throws before this line.
                EChatCore.getInstance().getSharedPreferences().edit().putBoolean(key, true).commit();
            }
        });
    }


    public static ChatParamConfig getChatParamConfig(ChatActivity chatActivity) {
        return chatActivity.chatParamConfig;
    }

    public static long getCompanyIdOf(ChatActivity chatActivity) {
        return chatActivity.companyId;
    }

    public static ExtraParamConfig getExtraParamConfig(ChatActivity chatActivity) {
        return chatActivity.extraParamConfig;
    }

    /**
     * The runnables posted by setTitleText, setWebTitle and handleOpenUrl call this for their null
     * check on chatView.
     */
    public static ChatView getChatView(ChatActivity chatActivity) {
        return chatActivity.chatView;
    }

    public static SdkConfigErrorTip getDebugHelper(ChatActivity chatActivity) {
        return chatActivity.debugHelper;
    }

    public static void runFixMidFlags(ChatActivity chatActivity) {
        chatActivity.fixMidFlags();
    }

    public static void startFix108X(ChatActivity chatActivity) {
        chatActivity.runFix108X();
    }


    /**
     * Prefers the string resource from bindTitleRes. Because that method returns
     * R.string.title_chat here, the bindTitle branch only runs if a subclass returns -1. Returns
     * null when neither source yields a title.
     */
    @Override
    public CommonActivityTitleView bindTitleView() {
        int titleRes = bindTitleRes();
        ChatTitleView titleView = null;
        if (titleRes != -1) {
            titleView = new ChatTitleView(this, titleRes, isSupportScroll());
        } else {
            CharSequence title = this.bindTitle();
            if (!TextUtils.isEmpty(title)) {
                titleView = new ChatTitleView(this, title, isSupportScroll());
            }
        }
        return titleView;
    }


    /**
     * Reads the extras written by start or startWithDebugUrl; with a null bundle every field keeps
     * its default. The two configs share one try block, so if the first cast throws, the second
     * extra is never read.
     */
    @Override
    public void initData(@Nullable Bundle bundle) {
        super.initData(bundle);
        if (bundle != null) {
            debugUrl = bundle.getString("activity_extra_debugurl", null);
            // A missing key gives 0. This happens with startWithDebugUrl, which puts no company
            // id.
            companyId = bundle.getLong("activity_extra_companyid");
            launchFrom = bundle.getInt("activity_extra_intent_from");
            try {
                initConfig = (OnePaces.Config) bundle.getParcelable("echat_init_config");
            } catch (Exception unused_ex) {
            }

            try {
                chatParamConfig = (ChatParamConfig) bundle.getParcelable("activity_extra_chatparam");
                extraParamConfig = (ExtraParamConfig) bundle.getParcelable("activity_extra_extraparam");
            } catch (Exception unused_ex) {
            }
        }
    }

    @Override
    public void initView(@Nullable Bundle bundle, @Nullable View view) {
        super.initView(bundle, view);
        // chatView exists from here on, but its presenter is only added later, inside the
        // doBusiness callback.
        chatView = new ChatView(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.echat_chat_content;
    }

    /**
     * The result is forwarded to the presenter; if the lookup fails, the error is logged and not
     * rethrown.
     */
    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
        try {
            chatView.getPresenter(ChatPresenter.class).onActivityResult(i, i2, intent);
        } catch (IllegalArgumentException e) {
            LogManager.getInstance().v(LogAction.NATIVE, new LogContent("getPresenter error", "chat", ThrowableUtils.getFullStackTrace(e)));
        }
    }

    /**
     * Maps the network type to the code sent to the page: 2 for 4G or 5G, 3 for Wi-Fi, 1 for any
     * other connected type. onDisconnected sends 0. Example: NETWORK_5G sends {"networkType":2}.
     */
    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        int statusCode = 1;
        if ((networkType == NetworkUtils.NetworkType.NETWORK_4G) || (networkType == NetworkUtils.NetworkType.NETWORK_5G)) {
            statusCode = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            statusCode = 3;
        }
        notifyNetworkStatus(statusCode);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Runs before super.onCreate, so this instance owns the lifecycle fields from its first
        // callback onward.
        markActiveInstance();
        setLifecycleFlag(STATE_CREATED);

        super.onCreate(bundle);
        this.setRequestedOrientation(EChatCore.getInstance().getOrientation());
        // 请求通知权限（如果启用）
        if (EChatCustoms.isEnablePostNotification()) {
            notificationHelper.requestNotificationPermission(this);
        }

        LogManager.getInstance().v(LogAction.CHAT_UI_LIFE, new LogContent("onCreate"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The view gets the first chance to build the menu; the default runs only when the view
        // declines.
        return chatView.createOptionsMenu(menu) ? true : super.onCreateOptionsMenu(menu);
    }

    /**
     * Undoes the registrations made in doBusiness, and clears the core's current company.
     */
    @Override
    public void onDestroy() {
        chatController.resetDialog();
        LogManager.getInstance().v(LogAction.CHAT_UI_LIFE, new LogContent("onDestroy"));
        EChatConnectFacade.SingletonHolder.getInstance().removeStatusCallback(this);
        setLifecycleFlag(STATE_DESTROYED);
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        // -1 marks that no company is open in the core; doBusiness and onNewIntent set real ids.
        EChatCore.getInstance().setCurrentCompanyId(-1L);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // With the app bar or back navigation disabled, every key is consumed. Back is handed to
        // the page script as onBackEvent instead of closing the activity.
        if (!appBarEnabled || !backNavigationEnabled) {
            if (i == KeyEvent.KEYCODE_BACK) {
                chatView.callEChatjs("onBackEvent", "");
            }
            return true;
        }
        // Otherwise the view handles the key first, and only keys it declines reach the default
        // handling.
        if (chatView.handleKeyDown(i, keyEvent)) {
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Reuses this screen for a new launch: it clears the title and the presenter status, takes the
     * new company id and launch source, then reloads the page. Only those two extras are read
     * here, so the parameter configs and debugUrl keep their earlier values.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogManager.getInstance().v(LogAction.CHAT_UI_LIFE, new LogContent("onNewIntent"));
        if (intent != null) {
            setIntent(intent);
            Bundle extras = intent.getExtras();
            if (extras != null) {
                chatView.setTitle("");
                try {
                    chatView.getPresenter(ChatPresenter.class).resetStatus();
                } catch (IllegalArgumentException e) {
                    LogManager.getInstance().v(LogAction.NATIVE, new LogContent("getPresenter error", "chat", ThrowableUtils.getFullStackTrace(e)));
                }

                companyId = extras.getLong("activity_extra_companyid");
                launchFrom = extras.getInt("activity_extra_intent_from");
                EChatCore.getInstance().setCurrentCompanyId(companyId);
                loadEChatUrl();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        ChatView chatView = this.chatView;
        // The view is asked only when it is not null; super runs when the view is null or declines
        // the item.
        return chatView != null && chatView.handleOptionsItemSelected(menuItem) || super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        setLifecycleFlag(STATE_PAUSED);
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Requires action_close in the inflated menu, because findItem returns null for an absent
        // item.
        menu.findItem(R.id.action_close).setVisible(closeActionEnabled);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        setLifecycleFlag(STATE_RESUMED);
        super.onResume();
    }

    @Override
    public void onStart() {
        setLifecycleFlag(STATE_RESUMED);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        setLifecycleFlag(STATE_STOPPED);
    }

    @Override
    public void onDisconnected() {
        notifyNetworkStatus(0);
    }

    /**
     * The chat page may use every bridge and its local files (all status bits).
     */
    @Override
    public int getStatus() {
        return -1;
    }

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public boolean isLifecycleDebug() {
        return true;
    }

    @Override
    public int bindTitleRes() {
        return R.string.title_chat;
    }

    @Override
    public boolean isSupportScroll() {
        return false;
    }

    /**
     * Websocket status goes both to the page, as {"type": i}, and to the presenter. A presenter
     * failure goes to logcat when logging is enabled, and to the SDK log store otherwise.
     */
    @Override
    public void status(int i) {
        JSONObject jSONObject = new JSONObject();
        try {
            // The catch only satisfies the checked exception; an int value cannot trigger it.
            jSONObject.putOpt("type", i);
        } catch (JSONException unused_ex) {
        }

        chatView.callEChatjs("websocketStatus", jSONObject);
        try {
            chatView.getPresenter(ChatPresenter.class).handleWebsocketStatus(i);
        } catch (Exception ex) {
            if (DebugConfig.isLogEnabled()) {
                Log.e(TAG_UI, "Presenter error", ex);
            } else {
                LogManager.getInstance().v(LogAction.NATIVE, new LogContent("getPresenter error", "chat", ThrowableUtils.getFullStackTrace(ex)));
            }
        }
    }

    /**
     * Sends {"networkType": code} to the page, with codes 0 to 3 supplied by onConnected and
     * onDisconnected.
     */
    public final void notifyNetworkStatus(int i) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt("networkType", i);
        } catch (JSONException unused_ex) {
        }

        chatView.callEChatjs("networkChangeStatus", jSONObject);
    }

    @Override
    public void onReset() {
        // Ignores the reset when the activity is finishing or destroyed, so no dialog is touched
        // on a dead window.
        boolean activityAlive = ActivityUtils.isActivityAlive(this);
        if (!activityAlive) {
            return;
        }
        chatController.dismissDialog();
    }

    @Override
    public String getTAG() {
        return TAG_UI;
    }

    /**
     * Builds the launch intent with the keys that initData reads. Null configs are left out, so
     * initData reads null for them.
     */
    public static void start(Context context, long companyId, int chatLaunchFrom, ChatParamConfig chatParamConfig, ExtraParamConfig extraParamConfig) {
        Intent intent = new Intent();
        intent.setClass(context, ChatActivity.class);
        ServiceBootManager.putInitConfig(intent);
        intent.putExtra("activity_extra_companyid", companyId);
        intent.putExtra("activity_extra_intent_from", chatLaunchFrom);
        if (chatParamConfig != null) {
            intent.putExtra("activity_extra_chatparam", chatParamConfig);
        }
        if (extraParamConfig != null) {
            intent.putExtra("activity_extra_extraparam", extraParamConfig);
        }
        context.startActivity(intent);
    }


    /**
     * Launches with only a debug URL, so initData reads 0 for the company id and launch source. An
     * empty URL is not added, which means loadEChatUrl falls back to the index file.
     */
    public static void startWithDebugUrl(Context context, String debugUrl) {
        Intent intent = new Intent();
        intent.setClass(context, ChatActivity.class);
        ServiceBootManager.putInitConfig(intent);
        if (!TextUtils.isEmpty(debugUrl)) {
            intent.putExtra("activity_extra_debugurl", debugUrl);
        }
        context.startActivity(intent);
    }

    /**
     * Updates the flag that onKeyDown reads and shows or removes the toolbar back icon. Unlike
     * setAppBarEnabled, this method expects getTitleView() to be non-null.
     */
    public void setBackNavigationEnabled(boolean backNavigationEnabled) {
        this.backNavigationEnabled = backNavigationEnabled;
        Toolbar toolbar = getTitleView().baseTitleToolbar;
        if (toolbar != null) {
            if (backNavigationEnabled) {
                toolbar.setNavigationIcon(R.drawable.echat_ic_back);
            } else {
                toolbar.setNavigationIcon(null);
            }
        }
    }

    @Override
    public long getLastTimestamp() {
        return this.companyId;
    }

    /**
     * The chat screen talks with one company at a time (none before it has an id).
     */
    @Override
    public int getCompanyCount() {
        return this.companyId > 0 ? 1 : 0;
    }

    /**
     * Disabling the bar sets its height to zero, hides it and drops the scrolling behaviour from
     * the content, so the content fills the space; enabling reverses all three. The flag is stored
     * when there is no title view or app bar, but not when the early return below is taken.
     */
    public void setAppBarEnabled(boolean enabled) {
        if (getTitleView() != null && getTitleView().baseTitleAppbarLayout != null) {
            AppBarLayout appBarLayout = getTitleView().baseTitleAppbarLayout;
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            View view = getTitleView().mViewStub;
            if (view == null || layoutParams == null) {
                return;
            }
            if (enabled) {
                // ScrollingViewBehavior keeps the content below the app bar.
                layoutParams.height = CoordinatorLayout.LayoutParams.WRAP_CONTENT;
                CoordinatorLayout.LayoutParams fVar = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
                if (fVar != null) {
                    fVar.setBehavior(new AppBarLayout.ScrollingViewBehavior());
                    view.setLayoutParams(fVar);
                }
            } else {
                layoutParams.height = 0;
                CoordinatorLayout.LayoutParams fVar2 = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
                if (fVar2 != null) {
                    fVar2.setBehavior(null);
                    view.setLayoutParams(fVar2);
                }
            }
            appBarLayout.setLayoutParams(layoutParams);
            // 0 is View.VISIBLE.
            appBarLayout.setVisibility(enabled ? 0 : View.GONE);
        }
        appBarEnabled = enabled;
    }


    /**
     * Rebuilds the whole URL on each call, which is why onNewIntent can call it again with the new
     * company id. The unread state and the user-info sync flag are cleared first.
     */
    public void loadEChatUrl() {
        resetSdkState();
        String indexFileUrl = H5ResAutoUpdateUtils.getInstance(this).getIndexFileUrl();
        EChatCore.getInstance().clearUserInfoSynced();
        if (!TextUtils.isEmpty(debugUrl)) {
            indexFileUrl = debugUrl;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("dataHost", EChatCore.getInstance().getHostUrl());
        if (!TextUtils.isEmpty(EChatCore.getInstance().getEncryptVid())) {
            params.put("encryptVID", EChatCore.getInstance().getEncryptVid());
        }
        if (!TextUtils.isEmpty(EChatCore.getInstance().getVisitorId())) {
            params.put("visitorId", EChatCore.getInstance().getVisitorId());
        }

        if (chatParamConfig != null) {
            // A route entrance id of 0 means there is none, so the parameter is left out.
            if (chatParamConfig.getRouteEntranceId() != 0) {
                params.put("routeEntranceId", String.valueOf(chatParamConfig.getRouteEntranceId()));
            }
        }

        if (extraParamConfig != null) {
            // The parameters are added only when both ACD values are present; either one alone is
            // dropped.
            if (!TextUtils.isEmpty(extraParamConfig.getAcdStaffId()) &&
                    !TextUtils.isEmpty(extraParamConfig.getAcdType())) {
                params.put("acdStaffId", extraParamConfig.getAcdStaffId());
                params.put("acdType", extraParamConfig.getAcdType());
            }

            // isLogExist is 1 when a log path was given. That path is also kept in
            // LogUploader.lastLabel, and onEvent passes it to uploadLogs.
            params.put("isLogExist", TextUtils.isEmpty(extraParamConfig.getLogPath()) ? "0" : "1");
            if (!TextUtils.isEmpty(extraParamConfig.getLogPath())) {
                LogUploader.lastLabel = extraParamConfig.getLogPath();
            }
        }

        params.put("appId", EChatCore.getInstance().getAppId());
        params.put("interfaceVersion", String.valueOf(6));
        params.put("isMapExist", !EChatCore.getInstance().isAmapAvailable() ? "0" : "1");
        // Example: companyId 42 launched from source 1 adds companyId=42 and chatLaunchFrom=1 next
        // to the fixed media=6 and osName=android.
        params.put("chatLaunchFrom", String.valueOf(launchFrom));
        params.put("companyId", String.valueOf(companyId));
        params.put("media", "6");
        params.put("browserName", "Webview");
        params.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        params.put("osName", "android");
        params.put("lan", EChatCore.getInstance().getLanguage());
        if (DebugConfig.isDebug()) {
            params.put("noConsole", "0");
        }

        String finalUrl = UrlUtils.appendParams(indexFileUrl, params, true);
        if (DebugConfig.debug) {
            LogUtils.iTag(TAG_UI, StringConcatUtils.concat("buildAndLoadEChatUrl: ", finalUrl));
        }
        chatView.loadUrl(finalUrl);
    }

    /**
     * Clears the unread count and last message row id kept statically in ForwardChatStatusUseCase,
     * so each page load starts from zero.
     */
    public final void resetSdkState() {
        ForwardChatStatusUseCase.setUnreadCount(0);
        ForwardChatStatusUseCase.lastMessageRowId = 0;
    }

    /**
     * Runs fixMidFlags off the main thread so its database transaction does not block the UI.
     * Failures are only logged and the result is ignored.
     */
    public final void runFix108X() {
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public Object doInBackground() throws Throwable {
                fixMidFlags();
                return null;
            }

            @Override
            public void onFail(Throwable throwable) {
                LogUtils.eTag(TAG_UI, "fix108X error", throwable);
            }
        });
    }

    /**
     * invalidateOptionsMenu leads to onPrepareOptionsMenu, which applies the new flag.
     */
    public void setCloseActionEnabled(boolean enabled) {
        this.closeActionEnabled = enabled;
        invalidateOptionsMenu();
    }

    /**
     * Can be called from any thread: the update is posted to the UI thread and skipped while
     * chatView does not exist yet.
     */
    public void setTitleText(final CharSequence title) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getChatView(ChatActivity.this) != null) {
                    chatView.setTitle(title);
                }
            }
        });
    }

    public int getLaunchFrom() {
        return launchFrom;
    }

    public void setWebTitle(final String title) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getChatView(ChatActivity.this) != null) {
                    chatView.showWebTitle(title);
                }
            }
        });
    }

    /**
     * Stores the URL in the presenter's ShopUrlModel on the calling thread, then sets the title on
     * the UI thread. If the presenter lookup fails, the error is only logged and the title still
     * updates.
     */
    public void handleOpenUrl(final String title, String url) {
        try {
            ShopUrlModel shopUrlModel = chatView.getPresenter(ChatPresenter.class).getModel(ShopUrlModel.class);
            shopUrlModel.setOpenUrl(url);
        } catch (IllegalArgumentException e) {
            LogManager.getInstance().v(LogAction.NATIVE, new LogContent("getPresenter error", "chat", ThrowableUtils.getFullStackTrace(e)));
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getChatView(ChatActivity.this) != null) {
                    chatView.showOpenUrlTitle(title);
                }
            }
        });
    }

    /**
     * Ignored when the activity is dead. The upload uses LogUploader.lastLabel, the log path
     * stored by loadEChatUrl, together with the event's id, source and company.
     */
    @Override
    public void onEvent(String id, String logFilePath, final String from, final Long companyId) {
        boolean activityAlive = ActivityUtils.isActivityAlive(this);
        if (!activityAlive) {
            return;
        }
        chatController.uploadLogs(this, id, LogUploader.lastLabel, from, companyId);
    }

}

/*
 * Startup splash screen that reads launch extras, requests startup configuration, then sends the
 * user to the quick-mode home screen, a deep-link target or login, and finishes itself. onCreate
 * sets up the window and keeps any "data" extra. onResume hands startLoadingFlow to
 * StartupTaskRunner, which loads the stored user and either leaves at once when offline or starts
 * the IP lookup and config fetch. Navigation runs in startupHandler on the main looper, triggered
 * by whichever comes first: the MSG_STARTUP_DATA posted by fetchStartupRunnable or the
 * MSG_SHOW_DELAY timeout. onDestroy clears the handler, and the null checks on it stop late
 * callbacks from posting.
 */
package com.brilaria.xtrendlite.moudle.home;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.landaria.echatsdk.core.utils.ToastUtils;
import com.brilaria.xtrendlite.app.InstallReferrerHelper;
import com.brilaria.xtrendlite.app.PlayCampaignReceiver;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.app.StartupTaskRunner;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.LanguageConfig;
import com.brilaria.xtrendlite.config.QuickModeRouter;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.ReqInterfaceObj;
import com.brilaria.xtrendlite.moudle.holdorder.utils.LanguageMapManager;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivityV3;
import com.brilaria.xtrendlite.moudle.optiontrade.OptionTradeManager;
import com.brilaria.xtrendlite.moudle.optiontrade.utils.NoviceGuideStore;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.outterapp.util.WebUrlUtils;
import com.brilaria.xtrendlite.net.dnsutil.DnsResolver2;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.push.AppFirebaseMessagingService;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.NetworkTypeUtil;
import com.brilaria.xtrendlite.tools.StatusBarUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.ModuleSwitch;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.entity.startup.IpApiObj;
import com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj;

import navigation.LoginNavigator;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;
import util.url.UrlUtils2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LoadingActivity extends BaseActivity{

    String logTag = "LoadingActivity";
    /**
     * Alias of this, used from inside the anonymous handler, runnable and callbacks where this
     * would mean the inner object.
     */
    LoadingActivity activity = this;
    /**
     * Never changed in the code here; it is sent as isShowNews on every navigation path.
     */
    boolean showNews = true;
    /**
     * 开屏总延迟时间，达到了时间就是下一个页面
     */
    private static int splashDelay = 4000;
    /**
     * Both codes lead to the same navigation in startupHandler; only MSG_STARTUP_DATA can carry a
     * StartupConfigObj in obj, since MSG_SHOW_DELAY is sent as an empty message.
     */
    public static final int MSG_STARTUP_DATA = 0;
    public static final int MSG_SHOW_DELAY = 1;
    /**
     * Set from System.nanoTime() when the loading flow starts; the remaining splash time is
     * measured from it.
     */
    private long startTime;
    /**
     * Replaced only by a non-empty "data" extra, otherwise stays empty; forwarded as appPushData
     * on every navigation path.
     */
    String pushData = "";
    private UserInfo userInfo;

    @Override
    public boolean isTranslucentEnabled() {
        return false;
    }

    /**
     * True when UserInfoDao returned a stored user; it chooses the home path over the login path
     * and decides whether the fallback config fetch is queued.
     */
    private boolean loggedIn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil2.info("app-start", "loading oncreate:" + System.currentTimeMillis());
        LogUtil2.error(logTag, "Displayed > LoadingActivity > A " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - MyApplication.startNanos) + "(ms)");
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            String value = extras.getString("data");
            if (StringUtils2.isNotEmpty(value)) {
                LogUtil2.error(logTag, "push firebase data::: value====" + value);
                pushData = value;
            }
        }
        // The selected option amount is cleared on every launch of this screen.
        OptionTradeManager.getInstance().setSelectedAmount("");
        LanguageConfig.apply(activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.act_loading_portrait);
        // 打开沉浸式
        StatusBarUtils.enableImmersive(this);
        // From Android P the layout extends into the display cutout and under the status bar,
        // which gets a fixed color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_252C58));
        }

        initView();
        InstallReferrerHelper.getInstance().init(MyApplication.getInstance());
        PlayCampaignReceiver.reportReferrerIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending messages and the fetch runnable, then nulling the field, makes every
        // later callback that checks startupHandler for null skip posting.
        if (startupHandler != null) {
            startupHandler.removeCallbacksAndMessages(null);
            startupHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil2.info("app-start", "loading onResume:" + System.currentTimeMillis());
        // Runs on each resume, through StartupTaskRunner rather than directly in this method.
        StartupTaskRunner.getInstance().execute(() -> startLoadingFlow());
    }

    private void startLoadingFlow() {
        LogUtil2.error(logTag, "Displayed > LoadingActivity > B " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - MyApplication.startNanos) + "(ms)");
        // Start of the splash timer; time spent by the steps below is subtracted from splashDelay.
        startTime = System.nanoTime();
        //启动主动的DNS健康测试
        DnsResolver2.getInstance().testDnsThreadPool();

        userInfo = UserInfoDao.getInstance().getUser();
        loggedIn = userInfo != null;
        // When offline this starts other screens and finishes this one, but the steps below still
        // run.
        loadStartupConfig();
        // The stored flag makes the first-open event fire only while the preference is still
        // unset.
        if (!SpUtils.getBoolean(this, "key_firebase_first_start")) {
            //启动APP
            AnalyticsUtils.logEvent2(this, "fbs_first_open");
            SpUtils.putBoolean(this, "key_firebase_first_start", true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel uses the package name as both its id and its visible name.
            NotificationChannel notificationChannel = new NotificationChannel(activity.getPackageName(), activity.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        AppFirebaseMessagingService.getToken2();

        LanguageMapManager.getInstance().updateCache();


        if (startupHandler != null) {
            // Remaining splash time, clamped at zero: with splashDelay 4000 and 1500 ms spent
            // above, the timeout fires after 2500 ms; if over 4000 ms were spent, it fires at
            // once.
            long remain = Math.max(0L, splashDelay - TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime));
            // 新手用户延长开屏时间
            if (userInfo != null && "0".equals(userInfo.getNoviceFlowStatus())) {
                // Replaces rather than adds to the computed remainder, so novice users wait a flat
                // 10000 ms unless config data arrives sooner.
                remain = 10000;
            }
            LogUtil2.error(logTag, "Displayed > LoadingActivity > C " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - MyApplication.startNanos) + "(ms)" + " showTime:" + remain);
            // If no MSG_STARTUP_DATA arrives first, this message triggers navigation without any
            // config in obj.
            startupHandler.sendEmptyMessageDelayed(MSG_SHOW_DELAY, remain);
        }
    }

    //后台配置数据请求
    public void loadStartupConfig() {
        // Offline: a stored user goes straight to the quick-mode screen with a toast, otherwise
        // the quick-mode screen is started beneath a login screen showing the same error text;
        // either way this screen finishes without waiting for the handler.
        if (!NetworkTypeUtil.isNetworkAvailable(this)) {
            if (UserInfoDao.getInstance().hasUser()) {
                ToastUtils.showShort(MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
                activity.startActivity(new Intent(BaseActivity.getTopActivity(), QuickModeRouter.getQuickModeActivity()));
            } else {
                startActivities(new Intent[]{new Intent(BaseActivity.getTopActivity(), QuickModeRouter.getQuickModeActivity())});
                LoginNavigator.INSTANCE.navigateToLoginWithError(BaseActivity.getTopActivity(), MyApplication.getInstance().getLocalResources().getString(R.string.s19_41));
            }
            activity.finish();
        } else {
            // When the IP lookup reports back, any queued fetch is cancelled and the fetch is
            // posted at once, so only one fetch stays queued.
            StartupConfigManager.getInstance().requestIpApi(this, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (startupHandler != null) {
                        startupHandler.removeCallbacks(fetchStartupRunnable);
                        startupHandler.post(fetchStartupRunnable);
                    }
                    return false;
                }
            });
            // Logged-in users also get a fetch queued after splashDelay in case the IP callback
            // never comes; for logged-out users only the IP callback starts the fetch.
            if (startupHandler != null && loggedIn) {
                // 启动API数据请求，且保持在一段时间最大延迟
                startupHandler.removeCallbacks(fetchStartupRunnable);
                startupHandler.postDelayed(fetchStartupRunnable, splashDelay);
            }
        }
    }

    /**
     * True when at least one activity matches the intent under MATCH_DEFAULT_ONLY; used to avoid
     * launching a deep-link target nothing can open.
     */
    private boolean canResolveIntent(final Intent intent) {
        final PackageManager packageManager = MyApplication.getInstance().getPackageManager();
        final List<ResolveInfo> info = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return info.size() > 0;
    }

    private void initView() {
    }

    /**
     * Bound to the main looper, so navigation runs on the UI thread whatever thread posted the
     * message.
     */
    @SuppressLint("HandlerLeak")
    Handler startupHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Navigation runs for whichever message comes first; removing MSG_SHOW_DELAY cancels
            // the timeout when config data wins.
            LogUtil2.info("app-start", "loading mHandler:" + msg.what);
            // 清理延时动作
            startupHandler.removeMessages(MSG_SHOW_DELAY);
            switch (msg.what) {
                case MSG_STARTUP_DATA:
                case MSG_SHOW_DELAY:
                    // Only a successful config result sets obj; a welcomeBanner switch of 0 marks
                    // the welcome banner closed in UserConfig.
                    if (msg.obj != null) {
                        StartupConfigObj obj = (StartupConfigObj) msg.obj;
                        if (obj.getModuleSwitch() != null) {
                            if (obj.getModuleSwitch().welcomeBanner == 0) {
                                UserConfig.getInstance(activity).setWelcomeBannerClosed(true);
                            }
                        }
                    }

                    Uri data = getIntent().getData();
                    Intent intent = null;
                    String schemeUrl = null;
                    if (data != null && !StringUtils2.isEmpty(data.getHost())) {
                        String data2 = data.toString();
                        //html链接特殊处理
                        if (data2.startsWith(getString(R.string.scheme) + "://http")) {
                            String url = data2.replace(getString(R.string.scheme) + "://", "");
                            intent = new Intent(activity, WebActivity.class);
                            Map<String, String> params = ErrorHandler.getSignedParams(activity, null);
                            // Only the app's own pages get the signed parameters
                            String newUrl = WebUrlUtils.isAppPage(url) ? UrlUtils2.appendParams(url, params) : url;
                            intent.putExtra("url", newUrl);
                        } else {
                            String newScheme = data2.replace(getString(R.string.scheme) + "://", "bkfxgo://");
                            //dialog特殊处理
                            if (SchemeRouter.isDialogScheme(newScheme)) {
                                // Dialog schemes produce no intent; the string goes to the
                                // quick-mode screen as schemeUrl on the home or login path below.
                                schemeUrl = newScheme;
                            } else {
                                // A null result leaves intent null, so the home or login path
                                // below runs with schemeUrl still null.
                                intent = SchemeRouter.parseSchemeIntent(activity, newScheme);
                            }
                        }
                    }
                    // Skips navigation when ActivityUtils2 reports this screen as not alive;
                    // finish() is not called in that case.
                    if (!ActivityUtils2.isActivityAlive(activity)) {
                        return;
                    }
                    LogUtil2.debug(logTag, "push  loading:" + intent);

                    LogUtil2.error(logTag, "init/ newHandProtocol intent=" + intent);
                    // A resolvable deep-link target is started on top of the quick-mode screen in
                    // one back stack; an unresolvable one falls back to the quick-mode screen
                    // alone.
                    if (intent != null) {
                        try {
                            if (canResolveIntent(intent)) {
                                startActivities(new Intent[]{new Intent(getApplicationContext(), QuickModeRouter.getQuickModeActivity()).putExtra("isShowNews", showNews).putExtra("isStartup", true).putExtra("isStartHtmlApp", initialized).putExtra("appPushData", pushData), intent});
                            } else {
                                startActivity(new Intent(getApplicationContext(), QuickModeRouter.getQuickModeActivity()).putExtra("isShowNews", showNews).putExtra("isStartup", true).putExtra("isStartHtmlApp", initialized).putExtra("appPushData", pushData));
                            }
                        } catch (Exception exception) {
                            // A launch failure is only printed; the screen still finishes below.
                            exception.printStackTrace();
                        }

                    } else if (loggedIn) {
                        LogUtil2.error(logTag, "loginEnable 已经登陆，直接进入主页");
                        // Reads the config kept by StartupConfigManager rather than msg.obj, so
                        // this path works when the message carries none; the config may be null.
                        StartupConfigObj startupConfigObj = StartupConfigManager.getInstance().getStartupConfig();
                        ModuleSwitch moduleSwitch = null;
                        if (startupConfigObj != null) {
                            moduleSwitch = startupConfigObj.getModuleSwitch();
                        }
                        LogUtil2.error(logTag, "init/ newHandProtocol loginEnable 已经登陆，直接进入主页");
                        LogUtil2.error(logTag, "init/ newHandProtocol moduleSwitch=" + moduleSwitch + ";startupConfigObj=" + startupConfigObj);
                        Intent newHandIntent = null;
                        if (moduleSwitch != null) {
                            String newHandProtocol = moduleSwitch.getNewHandProtocol();
                            String guideStepProtocol = moduleSwitch.getGuideStep();
                            LogUtil2.error(logTag, "init/ newHandProtocol =" + newHandProtocol + ";handStatus =" + moduleSwitch.newHandStatus());
                            String lastGuide = NoviceGuideStore.INSTANCE.getLastGuideProtocol(getApplicationContext());
                            // Guide priority: the novice protocol when newHandStatus() is false
                            // and the protocol is set, else the guide-step protocol, else the last
                            // stored guide; the chosen scheme opens above the home screen.
                            if (!moduleSwitch.newHandStatus() && StringUtils2.isNotEmpty(newHandProtocol)) {
                                //新手穿透
                                newHandIntent = SchemeRouter.parseSchemeIntent(activity, newHandProtocol);
                            } else if (StringUtils2.isNotEmpty(guideStepProtocol)) {
                                newHandIntent = SchemeRouter.parseSchemeIntent(activity, guideStepProtocol);
                            } else if (StringUtils2.isNotEmpty(lastGuide)) {
                                newHandIntent = SchemeRouter.parseSchemeIntent(activity, lastGuide);
                            }

                        }
                        // schemeUrl carries a dialog deep link or null, and reConfig is sent only
                        // on this logged-in path.
                        Intent i = new Intent(getApplicationContext(), QuickModeRouter.getQuickModeActivity()).putExtra("isShowNews", showNews).putExtra("isStartup", true).putExtra("isStartHtmlApp", initialized).putExtra("schemeUrl", schemeUrl).putExtra("reConfig", true).putExtra("appPushData", pushData);
                        if (newHandIntent != null) {
                            startActivities(new Intent[]{i, newHandIntent});
                        } else {
                            startActivity(i);
                        }
                    } else {
                        LogUtil2.error(logTag, "loginEnable 未登陆，跳转登陆页");
                        // Logged-out users get the quick-mode screen with isStartup false beneath
                        // the login screen, so leaving login lands on it.
                        startActivities(new Intent[]{new Intent(getApplicationContext(), QuickModeRouter.getQuickModeActivity()).putExtra("isShowNews", showNews).putExtra("isStartup", false).putExtra("isStartHtmlApp", initialized).putExtra("schemeUrl", schemeUrl).putExtra("appPushData", pushData), new Intent(getApplicationContext(), LoginActivityV3.class)});
                    }
                    // Reached after every navigation branch, including a failed deep-link launch.
                    activity.finish();
                    break;
            }
        }
    };

    /**
     * Each run refreshes the startup config; both outcomes post MSG_STARTUP_DATA, so navigation
     * goes ahead with or without data.
     */
    private Runnable fetchStartupRunnable = new Runnable() {
        @Override
        public void run() {
            StartupConfigManager.getInstance().refreshStartupConfig("3", false, new StartupConfigManager.StartupCallback() {
                @Override
                public void onSuccess(StartupConfigObj result) {
                    LogUtil2.debug(logTag, "/news/api/startup/init/lite >> 3 拿到数据");
                    // 避免可能的空更新
                    if (startupHandler != null) {
                        // The result travels in obj so the handler can read its module switches.
                        Message message = Message.obtain();
                        message.what = MSG_STARTUP_DATA;
                        message.obj = result;
                        startupHandler.sendMessage(message);
                    }
                }

                @Override
                public void onFailure() {
                    LogUtil2.debug(logTag, "/news/api/startup/init/lite >> 3 失败");
                    if (startupHandler != null) {
                        // An empty message lets navigation proceed without config before the
                        // domain list is requested.
                        startupHandler.sendEmptyMessage(MSG_STARTUP_DATA);
                    }
                    // Captured before the domain request so the callback compares against the
                    // current IP lookup, which may be null.
                    final IpApiObj apiObj = StartupConfigManager.getInstance().getIpApiObj();
                    StartupConfigManager.getInstance().requestDomainList(activity, new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            LogUtil2.error(logTag, "traceOnInterface======");
                            CommonResponse4List responseData = (CommonResponse4List) msg.obj;
                            // A null list ends here with true; otherwise false is returned even
                            // when no host is applied.
                            if (null == responseData.getData()) {
                                LogUtil2.error(logTag, "traceOnInterface======数据请求失败");
                                return true;
                            }
                            List<ReqInterfaceObj> reqInterfaceObjs = responseData.getData();
                            LogUtil2.error(logTag, "traceOnInterface======" + reqInterfaceObjs.size());
                            if (!reqInterfaceObjs.isEmpty()) {
                                ReqInterfaceObj result = null;
                                ReqInterfaceObj defaultInterfaceObj = null;
                                // The first entry whose country code equals the IP lookup's wins
                                // at once, otherwise the last DEFAULT entry seen is used: for
                                // country XX, entries [DEFAULT, XX] apply XX and [DEFAULT, YY]
                                // apply DEFAULT.
                                for (ReqInterfaceObj obj : reqInterfaceObjs) {
                                    if (apiObj != null && obj.getCountryCode().equals(apiObj.getCountryCode())) {
                                        result = obj;
                                        break;
                                    } else if ("DEFAULT".equals(obj.getCountryCode())) {
                                        defaultInterfaceObj = obj;
                                    }
                                }
                                if (null != result) {
                                    defaultInterfaceObj = result;
                                }
                                // Hosts stay unchanged when neither a matching nor a DEFAULT entry
                                // exists.
                                if (defaultInterfaceObj != null) {
                                    OkHttpManager.applyHosts(defaultInterfaceObj);
                                }
                            }
                            return false;
                        }
                    });
                }
            });
        }
    };
}

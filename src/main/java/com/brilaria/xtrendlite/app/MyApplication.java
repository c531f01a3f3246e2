/*
 * Application entry point that sets up localization, night mode and third-party SDKs before any
 * activity runs. attachBaseContext records startNanos and wraps the base context for language,
 * keeping the result in baseContext, which later language changes rewrap. onCreate starts
 * statistics and chat SDK setup in each process. Only in the main process does it create the push
 * handler, hand Firebase, AppsFlyer and NimUIKit setup to TaskDispatcher, and register the
 * activity tracker. Push messages reach PushMessageHandler through sendToMainHandler, and instance
 * lets static code reach this object.
 */
package com.brilaria.xtrendlite.app;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;

import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;
import com.common.lib.language.LanguageUtils2;
import com.landaria.echatsdk.core.EChatSDK;
import com.landaria.echatsdk.core.utils.FixWebView;
import com.landaria.echatsdk.utils.pub.EChatCustoms;
import com.google.firebase.FirebaseApp;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.belrario.mobile.datastatistics.TrackerConfig;
import com.belrario.mobile.datastatistics.TrackerOptions;
import com.belrario.mobile.datastatistics.entity.AppCode;
import com.netease.nim.uikit.NimUIKit;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ApiConfig;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.push.PushActionUtil;
import com.brilaria.xtrendlite.push.entity.PushMsgObj;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.ProcessUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import app.prefs.LogUtil2;
import app.theme.NightModeHelper;

import java.util.concurrent.TimeUnit;

public class MyApplication extends MultiDexApplication {

    private static final String TAG = "MyApplication";
    /**
     * Shared tracker singleton; isForeground reads its state, so it must stay registered as
     * lifecycle callbacks.
     */
    private final ActivityTracker activityCallbacks = ActivityTracker.ActivityTrackerHolder.INSTANCE;
    private static final String APPSFLYER_KEY = "YOUR_APPSFLYER_DEV_KEY";

    public static MyApplication instance;
    /**
     * Set in onCreate when running in the main process; until then it is null and
     * sendToMainHandler drops messages.
     */
    public static Handler mainHandler;

    /**
     * Set first thing in attachBaseContext; each startup log subtracts it from System.nanoTime()
     * and converts the difference to milliseconds.
     */
    public static long startNanos; // 启动时间, 可以通过使用 nanotime 获取统计项目各个环节耗时.


    /**
     * The language-wrapped context; getAttachedContext and getLocalResources read it, so their
     * results follow the most recent wrap.
     */
    private Context baseContext;


    private void initDataStatistics() {
        // Runs in each process before the main-process check, using the user token stored at
        // startup.
        ClickTracker.init(new TrackerConfig.Builder(this).setAppCode(AppCode.APP006).
                setLevel(3).setTokenKey("dtoken").
                build());

        ClickTracker.setOptions(new TrackerOptions().setDebug(false).setUserToken(UserConfig.getInstance(this).getToken()));
    }

    public static void sendToMainHandler(Message message) {
        // Messages sent before the main process has created the handler, or sent from other
        // processes, are dropped silently.
        if (mainHandler != null) {
            mainHandler.sendMessage(message);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        startNanos = System.nanoTime();
        LogUtil2.info(TAG, "attachBaseContext");
        // The wrapped context must exist before super.attachBaseContext so the Application itself
        // is created with the chosen language.
        baseContext = LanguageUtils2.wrapContext(base);

        LogUtil2.info(TAG, "Displayed 国际化" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - MyApplication.startNanos) + "(ms)");

        super.attachBaseContext(baseContext);

        // Night mode is set up from the unwrapped base context, after the application's base
        // context is attached.
        NightModeHelper.init(base);
        LogUtil2.info(TAG, "Displayed 深色模式" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - MyApplication.startNanos) + "(ms)");
    }

    public void refreshBaseContext() {
        // Rewraps the previously wrapped context rather than the original one, then resets and
        // reloads BakSourceConfig in that order.
        baseContext = LanguageUtils2.wrapContext(baseContext);
        BakSourceConfig.reset();
        BakSourceConfig.reload();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtil2.info(TAG, "onConfigurationChanged");

        super.onConfigurationChanged(newConfig);

        // Only the stored field is rewrapped; getBaseContext() still returns the context attached
        // at startup, and that context receives the new configuration.
        baseContext = LanguageUtils2.wrapContext(baseContext);
        LanguageUtils2.applyConfiguration(getBaseContext(), newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil2.debug("app_start", "app start:"+System.currentTimeMillis());

        instance = this;

        String processName = ProcessUtils.getProcessName(this);
        LogUtil2.debug(TAG, "Displayed App onCreate processName:"+processName + " > "+ TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - MyApplication.startNanos) + "(ms)");

        // Any Exception thrown here aborts the remaining setup steps but is only printed, so the
        // app keeps starting.
        try {
            initDataStatistics();  // 数据统计
            if (isMainProcess()) { // 主进程

                StringUtils2.init(this);
                LogUtil2.setEnabled(false);

                // The no-argument Handler binds to the current thread's Looper, and onCreate runs
                // on the main thread, so push messages are handled there.
                if (mainHandler == null) {
                    mainHandler = new PushMessageHandler();
                }
                // Firebase, AppsFlyer and NimUIKit setup is handed to TaskDispatcher instead of
                // running inline in onCreate.
                TaskDispatcher.getInstance().execute2(new Runnable() {
                    // Unused crash handler: shows the stack trace, then exits.
                    private void handleUncaughtException(Thread thread, Throwable e) {
                        ExceptionActivity.launchWithError(getApplicationContext(), e);
                        System.exit(0);
                    }

                    @Override
                    public void run() {
                        try {
                            // Replacing the VM policy with an empty builder turns off every
                            // VM-level check, including the file URI exposure check Android N
                            // introduced; Errors are caught as well as Exceptions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Error n) {
                            n.printStackTrace();
                        }

                        // Uses the static instance, which was assigned before this task was
                        // scheduled.
                        FirebaseApp.initializeApp(instance);

                        AppsFlyerLib.getInstance().init(APPSFLYER_KEY, null, getApplicationContext());
                        AppsFlyerLib.getInstance().setCollectOaid(true);
                        AppsFlyerLib.getInstance().start(getApplicationContext());

                        NimUIKit.init(instance);
                        LogUtil2.info(TAG, "Displayed 页面启动  当前进程异步耗时结束  =" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos) + "(ms)");
                    }
                });

                // Unregistering first keeps the same tracker from being registered twice.
                unregisterActivityLifecycleCallbacks(activityCallbacks);
                registerActivityLifecycleCallbacks(activityCallbacks);
                LogUtil2.info(TAG, "Displayed 页面启动  当前进程 结束 =" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos) + "(ms)");
            }
            // Chat SDK setup runs in each process; the host URL is set before init so the SDK
            // starts with it.
            EChatCustoms.setHostUrl(ApiConfig.echatUrl);
            EChatSDK.init(this,  "YOUR_ECHAT_APP_ID",
                    "YOUR_ECHAT_APP_SECRET",
                    "YOUR_ECHAT_SERVER_APP_ID",
                    "YOUR_ECHAT_SERVER_KEY",
                    Long.valueOf(NumberUtils.parseLong("YOUR_ECHAT_COMPANY_ID", 0L)));
            EChatSDK.getInstance().disableDefaultNotification(true);
            EChatSDK.getInstance().setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // Applies the WebView fix for the process name read at the start of onCreate.
            FixWebView.fixOtherProcess(processName);

            LogUtil2.info(TAG, "页面启动  onCreate " + processName + ">结束 =" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - MyApplication.startNanos) + "(ms)");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil2.info(TAG, "页面启动  onCreate " + processName + ">结束 =" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - MyApplication.startNanos) + "(ms)");
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public Context getAttachedContext() {
        return baseContext;
    }

    public Resources getLocalResources() {
        return baseContext.getResources();
    }

    public String getDeviceToken() {
        return AppSettings.getInstance().getCurrencySymbol();
    }


    class PushMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a PushMsgObj; any other payload throws ClassCastException here.
            PushMsgObj pushMsgObj = (PushMsgObj) msg.obj;
            Context context = getApplicationContext();
            // Uses the top activity while it is alive, otherwise falls back to the application
            // context.
            PushActionUtil.handlePushMessage(ActivityUtils2.isActivityAlive(BaseActivity.getTopActivity()) ? BaseActivity.getTopActivity():context, pushMsgObj);
        }
    }

    public boolean isMainProcess() {
        return ProcessUtils.isMainProcess(this);
    }


    public boolean isForeground(Context context) {
        return activityCallbacks.isForeground();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}

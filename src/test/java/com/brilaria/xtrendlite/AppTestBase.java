package com.brilaria.xtrendlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.ReqInterfaceObj;
import com.brilaria.xtrendlite.moudle.home.LoadingActivity;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.push.AppFirebaseMessagingService;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.google.firebase.messaging.RemoteMessage;

import crypto.PasswordEncryptor;
import platform.device.DeviceUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.backend.BackendStandIn;
import stubs.backend.BackendState;

/**
 * What every job test starts from: the app as Android starts it (the manifest's MyApplication and
 * its content providers) against the stand-in of its backend.
 *
 * How the app reaches the stand-in, with no address in the code:
 * - The stand-in is this JVM's proxy (http/https.proxyHost, set before MyApplication starts), so
 *   every client that follows the JVM's proxy setting reaches it. It answers plain HTTP by path, and
 *   ends HTTPS for the app's own hosts with a certificate of the run, which this JVM trusts through
 *   the trust store that the stand-in writes; a tunnel to any other host is refused, so a call
 *   elsewhere fails on this machine and takes the app's failure path.
 * - The API host is set the way the app sets it from its domain list: the stand-in serves the list
 *   (every line is itself), and the DEFAULT line goes to OkHttpManager.applyHosts, as
 *   LoadingActivity does.
 * - The app's own client follows the proxy setting only in the "debug" environment (OkHttpManager),
 *   so the app's settings name that environment before the client is built.
 * - TLS is the JVM's own (Conscrypt off), whose trust manager reads the trust store set here;
 *   Conscrypt's trusts no store that a test can give it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {

    /** The splash waits 4 s (10 s for a user in the novice flow); this bounds the wait, in real time (its calls answer on real threads). */
    protected static final long SPLASH_LIMIT_MS = 30_000;
    private static final String[] PROXY_SCHEMES = {"http", "https"};

    protected static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = new BackendStandIn(BackendState.withDefaults());
        backend.start();
        for (String scheme : PROXY_SCHEMES) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(backend.port()));
        }
        File trust = backend.writeTrustStore(File.createTempFile("stand-in", ".p12"));
        trust.deleteOnExit();
        System.setProperty("javax.net.ssl.trustStore", trust.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", BackendStandIn.trustStorePassword());
        System.out.println("Backend stand-in: " + backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        for (String scheme : PROXY_SCHEMES) {
            System.clearProperty(scheme + ".proxyHost");
            System.clearProperty(scheme + ".proxyPort");
        }
        backend.stop();
    }

    /**
     * The order in which the activities were created, which is the order a device stacks their windows in. A recreated activity
     * (a night mode change) keeps its predecessor's place, where Robolectric adds its window again on top of all others.
     */
    private static final Map<Activity, Integer> STACKED = new java.util.WeakHashMap<>();
    private static final Map<Class<?>, Integer> RECREATING = new HashMap<>();
    private static int created;
    private static final Application.ActivityLifecycleCallbacks STACKING = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, android.os.Bundle saved) {
            Integer place = saved == null ? null : RECREATING.remove(activity.getClass());
            STACKED.put(activity, place != null ? place : ++created);
        }
        @Override public void onActivityDestroyed(Activity activity) {
            if (STACKED.containsKey(activity)) {
                RECREATING.put(activity.getClass(), STACKED.get(activity));
            }
        }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
    };

    @Before
    public void pointHostsAtBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        STACKED.clear();
        RECREATING.clear();
        created = 0;
        app.registerActivityLifecycleCallbacks(STACKING);
        // The account info's answer to a login as the last test ended was dropped with the looper's queue: its request stays marked as
        // running, and no screen asks for the account info again (nor learns from its answer that the session has ended).
        freshValue(com.brilaria.xtrendlite.moudle.holdorder.utils.AccountInfoManager.getInstance(), "refreshing", false);
        // The same holds for the quick trades' hold list (a request left marked as running drops every later one), and a fresh
        // process has no list yet: an earlier test's orders would be counted on the Quick tab before its own list comes.
        freshValue(com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager.getInstance(), "requesting", false);
        freshValue(com.brilaria.xtrendlite.moudle.optiontrade.utils.HoldPositionManager.getInstance(), "holdOrders", null);
        // As in a new process, no hold socket: one that an earlier test opened stays connected as that test's user (start() keeps a
        // running one), and the stand-in's pushes for this test's user never reach it.
        com.brilaria.xtrendlite.netty.wshold.HoldSocketManager.getInstance().close();
        freshValue(com.brilaria.xtrendlite.netty.wshold.HoldSocketManager.getInstance(), "socket", null);
        // The start-up config's request likewise: while it stays marked as loading, no later load asks, and a guest's sign-up has no module switch.
        freshValue(com.brilaria.xtrendlite.config.StartupConfigManager.getInstance(), "redoInit", false);
        // Nor has the payment account's ownership dialog been shown yet (the Deposit tab asks for it only until it has).
        com.brilaria.xtrendlite.base.BaseActivity.authDialogShown = false;
        // Nor has the wallet a tab chosen yet: AppSettings keeps the one last shown in memory only, and an earlier test's choice
        // opened the wallet on that tab.
        com.brilaria.xtrendlite.app.AppSettings.getInstance().setMyWalletSelectType(null);
        // The same holds for the novice school's course type.
        com.brilaria.xtrendlite.app.AppSettings.getInstance().setSelectType(null);
        // Nor are there screens in the app's stack yet: one that an earlier test left paused stays on it, and a gift offered before this
        // test's main screen shows went onto that screen, throttling the main screen's own offer.
        com.brilaria.xtrendlite.base.BaseActivity.activityStack.clear();
        // As in a new process, AppCompat knows no screen yet: those of earlier tests stay in its list, and a change of night mode would
        // recreate them on windows that are gone.
        java.lang.reflect.Field delegates = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((java.util.Collection<?>) delegates.get(null)).clear();
        // Nor do the screens of earlier tests listen on the EventBus: a language change would recreate them on windows that are gone.
        java.lang.reflect.Field subscribers = de.greenrobot.event.EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((java.util.Map<?, ?>) subscribers.get(de.greenrobot.event.EventBus.getDefault())).keySet())) {
            if (subscriber instanceof android.app.Activity) {
                de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
            }
        }
        // A connected device's network has the INTERNET capability (NetworkTypeUtil checks it);
        // Robolectric's default network lacks it, and the splash would take its offline path.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        startProviders(app);
        // UserConfig.getEnv: in "debug" the app's client takes the JVM's proxy setting.
        app.getSharedPreferences("user_config", Context.MODE_PRIVATE).edit().putString("env", "debug").commit();
        assertNotEquals("the app's client follows the proxy setting", Proxy.NO_PROXY, OkHttpManager.getInstance().client.proxy());

        // The stand-in's domain list; its DEFAULT line is applied as LoadingActivity applies one.
        String json;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "/domain-lite.json").build()).execute()) {
            json = response.body().string();
        }
        CommonResponse4List<ReqInterfaceObj> domains = CommonResponse4List.fromJson(json, ReqInterfaceObj.class);
        ReqInterfaceObj line = null;
        for (ReqInterfaceObj obj : domains.getData()) {
            if (ReqInterfaceObj.COUNTRYCODE_DEFAULT.equals(obj.getCountryCode())) {
                line = obj;
            }
        }
        assertNotNull("the stand-in serves a DEFAULT line", line);
        OkHttpManager.applyHosts(line);
    }

    /**
     * Closes the windows that the test's screens and dialogs left open, as Android does when their activities end: a window left
     * open kept its views and listeners (the order screens' keyboard listeners), and a layout that a late answer asked of it ran
     * them in the next test, while that test's app was being set up, with no Application yet.
     */
    @After
    public void closeLeftoverWindows() throws Exception {
        // The screens still open end (paused, stopped, destroyed), as a user leaving them ends them: one left open kept its
        // listeners, and took a later test's order results onto a window of its own that no screen shows.
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (Activity screen : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED)) {
            try {
                instrumentation.callActivityOnPause(screen);
                instrumentation.callActivityOnStop(screen);
                instrumentation.callActivityOnDestroy(screen);
            } catch (RuntimeException e) {
                System.out.println("Ending a leftover screen: " + e);
            }
        }
        // Dialogs still showing are dismissed first: one whose window is only taken away stays marked as showing, and a screen
        // of this test that an answer reaches in the next one (a LiveData value posted late) dismisses it on a window that is gone.
        for (android.app.Dialog dialog : new ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs())) {
            try {
                if (dialog.isShowing()) dialog.dismiss();
            } catch (RuntimeException e) {
                System.out.println("Closing a leftover dialog: " + e);
            }
        }
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object windows = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        java.lang.reflect.Method remove = global.getMethod("removeView", View.class, boolean.class);
        for (Object root : new ArrayList<>((List<?>) views.get(windows))) {
            try {
                remove.invoke(windows, root, true);
            } catch (java.lang.reflect.InvocationTargetException e) {
                System.out.println("Closing a leftover window: " + e.getCause());
            }
        }
    }

    /**
     * Registers an account (an e-mail address, or a +44 phone number) on the stand-in, logs it in through the app's own client and stores the
     * login as the login screen stores it (LoginFragment.onLoginResult); returns the stand-in's account.
     */
    protected static BackendState.Account logIn(String email, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> params = new HashMap<>();
        params.put("username", email);
        params.put("password", PasswordEncryptor.encrypt(password));
        if (!email.contains("@")) {
            params.put("telCode", "44");
            params.put("code", backend.state().issueRegisterCode("44", email));
        }
        HttpResponse<UserInfo> registered = HttpClient.fetchSync("/user/info/register/v3", params, UserInfo.class, null);
        assertTrue("register: " + registered.getErrorInfo(), registered.isSuccess());
        HttpResponse<UserInfo> login = HttpClient.fetchSync("/user/info/login/v2", params, UserInfo.class, null);
        assertTrue("login: " + login.getErrorInfo(), login.isSuccess());
        UserInfo user = login.getData();
        new UserInfoDao(app).save(user);
        UserConfig.getInstance(app).setTradeToken(app, DeviceUtils2.getDeviceId(app), user.getTradeToken());
        UserConfig.getInstance(app).setTokenTime(app, DeviceUtils2.getDeviceId(app), System.currentTimeMillis());
        return backend.state().findByUuid(user.getUuid());
    }

    /**
     * Hands the pushes that the stand-in queued for the account to the app's FCM entry, as FCM
     * does: each queued map is the message's data map (the app reads its "data" key). Run the main
     * looper afterwards (runFor) for the app to act on them.
     */
    protected static void deliverPushes(BackendState.Account account) {
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        for (Map<String, String> data : backend.state().takePushes(account)) {
            service.onMessageReceived(new RemoteMessage.Builder(account.uuid + "@fcm.googleapis.com").setData(data).build());
        }
    }

    /**
     * Creates the manifest's content providers of the process the app runs as, highest initOrder
     * first, as Android does when the app starts (Robolectric creates none); the libraries start
     * through them. Another process's providers (the chat process's, from the main one) live in a
     * process that Robolectric's single one can't run: a call to them gets no answer, as when that
     * process is down.
     */
    protected static void startProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        java.util.Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (ProviderInfo provider : providers) {
            if ((provider.processName == null ? app.getPackageName() : provider.processName).equals(Application.getProcessName())) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            } else {
                for (String authority : provider.authority.split(";")) {
                    ShadowContentResolver.registerProviderInternal(authority, new OtherProcess());
                }
            }
        }
    }

    /** A provider of another process: it answers nothing. */
    private static final class OtherProcess extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Starts the activity that the manifest names for MAIN/LAUNCHER (with the given data, or none)
     * and runs the main looper until it has routed on; returns the activities it started, the one in
     * front last.
     */
    protected static List<Intent> launchAndRunSplash(Application app) throws InterruptedException {
        return launchAndRunSplash(app, null);
    }

    protected static List<Intent> launchAndRunSplash(Application app, android.net.Uri data) throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals("one launcher activity", 1, found.size());
        assertEquals(LoadingActivity.class.getName(), found.get(0).activityInfo.name);
        launcher.setClassName(app, found.get(0).activityInfo.name);
        if (data != null) {
            launcher = new Intent(Intent.ACTION_VIEW, data).setClassName(app, found.get(0).activityInfo.name);
        }

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        for (long end = System.nanoTime() + SPLASH_LIMIT_MS * 1_000_000; !loading.isFinishing() && System.nanoTime() < end; ) {
            runFor(100);
        }
        assertTrue("the splash routes on within " + SPLASH_LIMIT_MS + " ms", loading.isFinishing());
        List<Intent> started = startedActivities(app);
        assertTrue("the splash starts a screen", !started.isEmpty());
        return started;
    }

    /** Puts the device and the stand-in in the zone where it is now midday (Etc/GMT-n is UTC+n), so today lasts hours more at any hour the test runs. */
    protected static void atMidday(android.content.Context context) {
        context.getSystemService(android.app.AlarmManager.class).setTimeZone(backend.state().timezone = String.format("Etc/GMT%+d", java.time.LocalTime.now(java.time.ZoneOffset.UTC).getHour() - 12));
    }

    /** The intent of the last screen started of the given type. */
    protected static Intent lastStarted(Application app, Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        runUntil(() -> {
            for (Intent intent : startedActivities(app)) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        assertNotNull(type.getSimpleName() + " opens", found[0]);
        return found[0];
    }

    /** The activities started since the last call, oldest first (Robolectric hands them out newest first). */
    protected static List<Intent> startedActivities(Application app) {
        List<Intent> started = new ArrayList<>();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            started.add(0, next);
        }
        StringBuilder names = new StringBuilder();
        for (Intent intent : started) {
            names.append(names.length() == 0 ? "" : " -> ").append(intent.getComponent() == null ? intent.toString() : intent.getComponent().getShortClassName());
        }
        System.out.println("Started: " + names);
        return started;
    }

    /** Opens the screen that the intent names, lets its first calls come back, and prints what it shows. */
    protected static Activity show(Intent front, String pngName) throws Exception {
        Class<? extends Activity> type = Class.forName(front.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, front).setup().get();
        runFor(3000);

        View root = activity.getWindow().getDecorView();
        System.out.println("In front: " + type.getName());
        printTexts(root);
        File png = new File(System.getProperty("user.dir"), "target/screens/" + pngName + ".png");
        if (root.getWidth() > 0 && root.getHeight() > 0 && (png.getParentFile().isDirectory() || png.getParentFile().mkdirs())) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + png);
        }
        return activity;
    }

    /** The texts of the TextViews (buttons and tabs too) that show, with their ids. */
    protected static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + idName(view) + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /** The texts that show under the view, joined by new lines (to look for a value on a screen). */
    protected static String textsOf(View view) {
        StringBuilder texts = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.append(textsOf(group.getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** The first TextView under the view (itself included) whose text is the given one; null when none. */
    protected static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return view.getClass().getSimpleName();
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    /**
     * Taps the view as a finger does: scrolls its scrolling parents to it, checks that it is shown, has a size and lies within its
     * window (assertShown), and sends a touch (down, then up) at its centre to the window's root view, so the tap reaches whatever
     * a user would hit there; then lets the app act on it.
     */
    protected static void tap(View view) throws InterruptedException {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        runFor(100);
        assertShown(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        View over = windowOver(root, x, y);
        for (android.app.Dialog popup : new ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs())) {
            if (popup instanceof com.brilaria.xtrendlite.tools.CommonListDialog && over != null && over == popup.getWindow().getDecorView()) {
                // The start-up popup stands over the screen: a user closes it before tapping what lies under it.
                tap(popup.findViewById(com.rynatsa.xtrendlite.R.id.img_close));
                over = windowOver(root, x, y);
            }
        }
        assertTrue(idName(view) + " lies under another window, which takes the finger first: " + (over == null ? "" : textsOf(over)), over == null);
        long down = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
            event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        runFor(300);
    }

    /**
     * Waits for a shown dialog (the newest first) that offers a view with one of these texts (the first of them it offers), taps that
     * view as a user answers or closes the dialog, and returns the dialog. The dialog may come with an answer from the stand-in.
     */
    protected static android.app.Dialog tapInDialog(String... texts) throws InterruptedException {
        java.util.function.Function<android.app.Dialog, View> offered = dialog -> java.util.Arrays.stream(texts)
                .map(text -> findText(dialog.getWindow().getDecorView(), text)).filter(view -> view != null && view.isShown()).findFirst().orElse(null);
        java.util.function.Supplier<android.app.Dialog> offering = () -> {
            List<android.app.Dialog> dialogs = new ArrayList<>(org.robolectric.shadows.ShadowDialog.getShownDialogs());
            java.util.Collections.reverse(dialogs);
            return dialogs.stream().filter(dialog -> dialog.isShowing() && offered.apply(dialog) != null).findFirst().orElse(null);
        };
        assertTrue("a shown dialog offers " + String.join(" or ", texts), runUntil(() -> offering.get() != null));
        android.app.Dialog dialog = offering.get();
        tap(offered.apply(dialog));
        return dialog;
    }

    /**
     * The window that stands over the point (x, y) of the root's window and takes a touch there, or null: a later window that
     * shows, is touchable, and either holds the point or, focusable and touch-modal (a dialog), takes every touch. The windows of
     * finishing activities, which a device has taken away, don't count.
     */
    private static View windowOver(View root, float x, float y) {
        List<View> roots;
        List<android.view.WindowManager.LayoutParams> params;
        try {
            Object windows = android.view.WindowManagerGlobal.getInstance();
            java.lang.reflect.Field views = android.view.WindowManagerGlobal.class.getDeclaredField("mViews");
            java.lang.reflect.Field attrs = android.view.WindowManagerGlobal.class.getDeclaredField("mParams");
            views.setAccessible(true);
            attrs.setAccessible(true);
            roots = new ArrayList<>((List<View>) views.get(windows));
            params = new ArrayList<>((List<android.view.WindowManager.LayoutParams>) attrs.get(windows));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        // A dialog or popup stands with the activity it belongs to: over it, and under the activities created after it. The
        // activity's own window is the lowest of its windows, even where a dialog shown while it started was added first.
        List<Long> layers = new ArrayList<>();
        for (int i = 0; i < roots.size(); i++) {
            Activity owner = ownerOf(roots.get(i));
            boolean base = params.get(i).type == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION;
            layers.add((long) (owner == null ? Integer.MAX_VALUE : STACKED.getOrDefault(owner, Integer.MAX_VALUE)) << 32 | (base ? 0 : 1L << 31) | i);
        }
        List<Long> above = new ArrayList<>();
        assertTrue("the window is on the screen", roots.contains(root));
        for (long layer : layers) {
            if (layer > layers.get(roots.indexOf(root))) {
                above.add(layer);
            }
        }
        above.sort(java.util.Collections.reverseOrder());
        for (long layer : above) {
            int i = (int) (layer & Integer.MAX_VALUE);
            View window = roots.get(i);
            int flags = params.get(i).flags;
            if (!window.isShown() || window.getWidth() == 0 || window.getHeight() == 0 || ownerGone(window)
                    || (flags & android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) {
                continue;
            }
            int[] from = new int[2];
            window.getLocationOnScreen(from);
            float left = at[0] + x - from[0];
            float top = at[1] + y - from[1];
            boolean modal = (flags & (android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
            if (modal || left >= 0 && top >= 0 && left < window.getWidth() && top < window.getHeight()) {
                return window;
            }
        }
        return null;
    }

    /** Whether the window's activity is finishing or gone, so that a device no longer shows the window. */
    private static boolean ownerGone(View window) {
        Activity owner = ownerOf(window);
        return owner != null && (owner.isFinishing() || owner.isDestroyed());
    }

    /** The activity whose screen, dialog or popup the window is, or null. */
    private static Activity ownerOf(View window) {
        Context context = window.getContext();
        try {
            java.lang.reflect.Field owner = window.getClass().getDeclaredField("mWindow");
            owner.setAccessible(true);
            context = ((android.view.Window) owner.get(window)).getContext();
        } catch (ReflectiveOperationException e) {
            // a popup's root: its context is the one it was made with
        }
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Asserts that a user can see the view: it is shown, has a size, and its centre lies within its window and is not clipped away. */
    protected static void assertShown(View view) {
        String name = idName(view) + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
        assertTrue(name + " is shown", view.isShown());
        assertTrue(name + " has a size (" + view.getWidth() + "x" + view.getHeight() + ")", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        assertTrue(name + " lies within the window (centre " + x + "," + y + " of " + root.getWidth() + "x" + root.getHeight() + ")",
                x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        android.graphics.Rect visible = new android.graphics.Rect();
        assertTrue(name + " is not clipped away", view.getGlobalVisibleRect(visible) && !visible.isEmpty());
    }

    /** Asserts that the text can be read on its own background: their colours, at the view's middle, differ by a contrast of at least 3:1. */
    protected static void assertReadable(TextView text) {
        assertReadable(text, text);
    }

    /** Asserts that the text can be read on the background of the view it stands on (itself or a parent), by a contrast of at least 3:1. */
    protected static void assertReadable(TextView text, View background) {
        double back = luminance(backColour(background));
        double front = luminance(text.getCurrentTextColor());
        double contrast = (Math.max(back, front) + 0.05) / (Math.min(back, front) + 0.05);
        assertTrue(idName(text) + " \"" + text.getText() + "\" is readable on its background (contrast " + contrast + ")", contrast >= 3);
    }

    /** The colour of the middle of the view's background, drawn on white in the view's state. */
    protected static int backColour(View view) {
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        drawn.eraseColor(android.graphics.Color.WHITE);
        view.getBackground().setBounds(0, 0, view.getWidth(), view.getHeight());
        view.getBackground().draw(new android.graphics.Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static double luminance(int color) {
        return android.graphics.Color.luminance(color | 0xFF000000);
    }

    /** Where the view's top and bottom edges lie in its window. */
    protected static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    protected static int bottom(View view) {
        return top(view) + view.getHeight();
    }

    /** Where the view's left edge lies in its window. */
    protected static int left(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[0];
    }

    /**
     * Runs the app in small steps until the condition holds (at most 30 s of real time, as a loaded machine's threads
     * may need); returns whether it holds.
     */
    protected static boolean runUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; !condition.getAsBoolean() && System.nanoTime() < end; ) {
            runFor(100);
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** Waits until the condition holds. */
    protected static void waitUntil(String what, java.util.function.BooleanSupplier done) throws Exception {
        assertTrue("waited for " + what, runUntil(done));
    }

    /**
     * Gives a field of one of the app's singletons (a static field when owner is a class) the value a fresh start of the app
     * has: the singletons outlive each test's app, and an answer posted to the main looper as the last test ended is dropped
     * with the looper's queue, which leaves its request marked as running.
     */
    protected static void freshValue(Object owner, String field, Object value) throws Exception {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        java.lang.reflect.Field declared = type.getDeclaredField(field);
        declared.setAccessible(true);
        declared.set(owner instanceof Class ? null : owner, value);
    }

    /**
     * Runs the main looper through the given time. The app's executors and OkHttp run on real
     * threads, so each step also gives them real time to answer and post back.
     */
    protected static void runFor(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * As in a new app process, the start-up config loader holds no config and marks no request as loading: the singleton
     * outlives each test's app, and an earlier class's config (or its request, unanswered) would stand in the splash's way.
     */
    protected static void freshStartupConfig() throws Exception {
        freshValue(com.brilaria.xtrendlite.config.StartupConfigManager.getInstance(), "startupConfig", null);
        freshValue(com.brilaria.xtrendlite.config.StartupConfigManager.getInstance(), "redoInit", false);
    }
}

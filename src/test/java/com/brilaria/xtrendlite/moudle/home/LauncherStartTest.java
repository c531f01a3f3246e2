package com.brilaria.xtrendlite.moudle.home;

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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilaria.xtrendlite.config.QuickModeRouter;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.ReqInterfaceObj;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivityV3;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.net.entity.CommonResponse4List;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.net.http.OkHttpManager;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.rynatsa.xtrendlite.R;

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

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

import stubs.backend.BackendStandIn;
import stubs.backend.BackendState;

/**
 * Starts the app as Android does (the manifest's MyApplication, then the MAIN/LAUNCHER activity)
 * against the stand-in of its backend, lets the splash run its course and prints the screen in
 * front: its activity, the texts it shows, and a PNG under target/screens.
 *
 * How the app reaches the stand-in, with no address in the code:
 * - The stand-in is this JVM's HTTP proxy (http/https.proxyHost, set before MyApplication starts),
 *   so every client that follows the JVM's proxy setting (AppsFlyer, the DNS probes, the bubble
 *   check, images ...) reaches it; it answers plain HTTP by path and opens no HTTPS tunnel, so a
 *   call to any host elsewhere fails on this machine and takes the app's failure path.
 * - The API host is set the way the app sets it from its domain list: the stand-in serves the
 *   list (every line is itself), and the DEFAULT line goes to OkHttpManager.applyHosts, as
 *   LoadingActivity does.
 * - The app's own client follows the proxy setting only in the "debug" environment (OkHttpManager),
 *   so the app's settings name that environment before the client is built.
 * Names are never resolved here: proxied calls name their host to the proxy, and the stand-in's
 * own address is a literal.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LauncherStartTest {

    /** The splash waits 4 s (10 s for a user in the novice flow); this bounds the wait. */
    private static final long SPLASH_LIMIT_MS = 30_000;
    private static final String[] PROXY_SCHEMES = {"http", "https"};

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = new BackendStandIn(BackendState.withDefaults());
        backend.start();
        for (String scheme : PROXY_SCHEMES) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(backend.port()));
        }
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

    @Before
    public void pointHostsAtBackend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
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

    @Test
    public void a_withNoStoredUserTheLauncherOpensTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new UserInfoDao(app).clear();

        List<Intent> started = launchAndRunSplash(app);
        Intent front = started.get(started.size() - 1);
        assertEquals(LoginActivityV3.class.getName(), front.getComponent().getClassName());

        Activity shown = show(front, "start-login");
        assertTrue(shown instanceof LoginActivityV3);
    }

    @Test
    public void b_withAStoredUserTheLauncherOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String email = "trader@mail.example";
        String password = PasswordEncryptor.encrypt("first-trade-2026");

        // An account on the stand-in, then a login through the app's own client, stored as the
        // login screen stores it (LoginFragment.onLoginResult).
        Map<String, String> params = new HashMap<>();
        params.put("username", email);
        params.put("password", password);
        HttpResponse<UserInfo> registered = HttpClient.fetchSync("/user/info/register/v3", params, UserInfo.class, null);
        assertTrue("register: " + registered.getErrorInfo(), registered.isSuccess());
        HttpResponse<UserInfo> login = HttpClient.fetchSync("/user/info/login/v2", params, UserInfo.class, null);
        assertTrue("login: " + login.getErrorInfo(), login.isSuccess());
        UserInfo user = login.getData();
        new UserInfoDao(app).save(user);
        UserConfig.getInstance(app).setTradeToken(app, DeviceUtils2.getDeviceId(app), user.getTradeToken());
        UserConfig.getInstance(app).setTokenTime(app, DeviceUtils2.getDeviceId(app), System.currentTimeMillis());

        // The stored login is what later calls are checked with.
        HttpResponse<Boolean> token = HttpClient.fetchSync("/user/info/check/token", null, Boolean.class, null);
        assertTrue("token check: " + token.getErrorInfo(), token.isSuccess() && Boolean.TRUE.equals(token.getData()));

        List<Intent> started = launchAndRunSplash(app);
        Intent front = started.get(started.size() - 1);
        Class<? extends Activity> expected = QuickModeRouter.getQuickModeActivity();
        assertEquals(expected.getName(), front.getComponent().getClassName());

        Activity shown = show(front, "start-main");
        if (shown instanceof MainActivity) {
            int[] tabs = {R.id.tab_quick, R.id.tab_quotations, R.id.tab_cashin, R.id.tab_econom_calenda, R.id.tab_me};
            // The tab bar's own buttons (a loading skeleton over the quick page repeats an id).
            View tabBar = shown.findViewById(R.id.home_radiogroup);
            for (int tab : tabs) {
                View view = tabBar.findViewById(tab);
                assertNotNull(shown.getResources().getResourceEntryName(tab), view);
                assertTrue(shown.getResources().getResourceEntryName(tab) + " shows", view.isShown());
            }
            // Each tab opens its page, the first one shown last; in option mode the quick tab opens
            // the option screen instead.
            int[] order = {R.id.tab_quotations, R.id.tab_cashin, R.id.tab_econom_calenda, R.id.tab_me, R.id.tab_quick};
            for (int tab : order) {
                String name = shown.getResources().getResourceEntryName(tab);
                android.widget.CompoundButton button = tabBar.findViewById(tab);
                button.performClick();
                runFor(1000);
                if (tab == R.id.tab_quick && QuickModeRouter.isOptionMode()) {
                    Intent next = shadowOf(app).getNextStartedActivity();
                    assertNotNull(name + " opens the option screen", next);
                    assertEquals(OptionTradeMainAct.class.getName(), next.getComponent().getClassName());
                    continue;
                }
                assertTrue(name + " is the current tab", button.isChecked());
                System.out.println("Tab " + name + ":");
                printTexts(shown.getWindow().getDecorView());
            }
        }
    }

    @Test
    public void c_aRegisteredUserLogsInOnTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String email = "newcomer@mail.example";
        String password = "second-trade-2026";
        Map<String, String> params = new HashMap<>();
        params.put("username", email);
        params.put("password", PasswordEncryptor.encrypt(password));
        assertTrue(HttpClient.fetchSync("/user/info/register/v3", params, UserInfo.class, null).isSuccess());
        new UserInfoDao(app).clear();

        List<Intent> started = launchAndRunSplash(app);
        LoginActivityV3 screen = (LoginActivityV3) show(started.get(started.size() - 1), "login");
        screen.findViewById(R.id.rb_login_login).performClick();
        runFor(500);
        View form = screen.getLoginFragment().requireView();
        if (!screen.getLoginFragment().isEmailMode()) {
            form.findViewById(R.id.tv_email).performClick();
        }
        // The account is checked first; the password field shows once the answer is back.
        ((TextView) form.findViewById(R.id.et_email)).setText(email);
        form.findViewById(R.id.btn_submit).performClick();
        runFor(2000);
        assertTrue("the password field shows", form.findViewById(R.id.til_password).isShown());
        ((TextView) form.findViewById(R.id.et_password)).setText(password);
        form.findViewById(R.id.btn_submit).performClick();
        runFor(3000);

        UserInfo stored = new UserInfoDao(app).getUser();
        assertNotNull("the login is stored", stored);
        assertEquals(email, stored.getEmail());
        assertTrue("the login screen closes", screen.isFinishing());
    }

    /**
     * Creates the manifest's content providers of the app's own process, highest initOrder first, as
     * Android does when the app starts (Robolectric creates none); the libraries start through them.
     * The chat process's providers live in a process that Robolectric's single one can't run: a call
     * to them gets no answer, as when that process is down.
     */
    private static void startProviders(Application app) throws Exception {
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        java.util.Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (ProviderInfo provider : providers) {
            if (provider.processName == null || provider.processName.equals(app.getPackageName())) {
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
     * Starts the activity that the manifest names for MAIN/LAUNCHER and runs the main looper until
     * it has routed on; returns the activities it started, the one in front last.
     */
    private static List<Intent> launchAndRunSplash(Application app) throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals("one launcher activity", 1, found.size());
        assertEquals(LoadingActivity.class.getName(), found.get(0).activityInfo.name);
        launcher.setClassName(app, found.get(0).activityInfo.name);

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        for (long waited = 0; !loading.isFinishing() && waited < SPLASH_LIMIT_MS; waited += 100) {
            runFor(100);
        }
        assertTrue("the splash routes on within " + SPLASH_LIMIT_MS + " ms", loading.isFinishing());

        // Robolectric hands the started activities out newest first.
        List<Intent> started = new ArrayList<>();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            started.add(0, next);
        }
        StringBuilder names = new StringBuilder();
        for (Intent intent : started) {
            names.append(names.length() == 0 ? "" : " -> ").append(intent.getComponent().getShortClassName());
        }
        System.out.println("LoadingActivity started: " + names);
        assertTrue("the splash starts a screen", !started.isEmpty());
        return started;
    }

    /** Opens the screen in front, lets its first calls come back, and prints what it shows. */
    private static Activity show(Intent front, String pngName) throws Exception {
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
    private static void printTexts(View view) {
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
     * Runs the main looper through the given time. The app's executors and OkHttp run on real
     * threads, so each step also gives them real time to answer and post back.
     */
    private static void runFor(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}

package com.brilaria.xtrendlite.moudle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.config.QuickModeRouter;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.localh5.LocalH5Manager;
import com.brilaria.xtrendlite.moudle.login.act.AccountSelectAct;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.push.PushTransferAct;
import com.brilaria.xtrendlite.tools.CommonListDialog;
import com.rynatsa.xtrendlite.R;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.backend.BackendState;
import stubs.backend.StartArea;

/** The start's system jobs (links from outside, pushes, referrer, network, offline pages, reports), against the stand-in. */
public class StartJobsTest extends AppTestBase {

    /** Logs a user in and opens the screen the launcher routes to: the app is in front. */
    private static Activity mainScreen(String email, BackendState.Account[] account) throws Exception {
        // logIn's account is handed back through the one-element array, so callers get both the
        // screen and the account that pushes are sent to.
        account[0] = logIn(email, "start-password-1");
        // As in a new app process, the popups' holder holds no dialog of an earlier test's screen (it offers one popup at a time).
        freshValue(com.brilaria.xtrendlite.moudle.operateDialog.OperateDialogUtil.Companion.getInstance(), "dialog", null);
        // The last started intent is the screen in front once the splash has finished.
        List<Intent> started = launchAndRunSplash(RuntimeEnvironment.getApplication());
        Activity main = show(started.get(started.size() - 1), "start-main");
        // The start-up popup shows over it; its close image closes it.
        assertTrue("the popup shows", runUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof CommonListDialog && d.isShowing())));
        // This takes the same popup the wait above found, so a showing CommonListDialog is present
        // when findFirst runs.
        Dialog popup = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonListDialog && d.isShowing()).findFirst().get();
        // Exactly one visible img_close in the popup's tree means the tap below, through
        // findViewById, reaches the close image the user sees.
        assertEquals("one close image", 1, closeImages(popup.getWindow().getDecorView()));
        tap(popup.findViewById(R.id.img_close));
        assertFalse("the popup goes", popup.isShowing());
        return main;
    }

    /**
     * Counts views in a depth-first walk, each adding 1 when it has the img_close id and isShown
     * holds; isShown also checks ancestors, so a close image inside a hidden parent is not
     * counted. E.g. two img_close views, one inside a GONE layout, give 1.
     */
    private static int closeImages(android.view.View view) {
        int count = view.getId() == R.id.img_close && view.isShown() ? 1 : 0;
        // The instanceof check is in the loop condition, so a plain View skips the loop and adds
        // only its own count.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            count += closeImages(((android.view.ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    @Test
    public void aLinkFromOutsideOpensItsScreenOverTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("s2@mail.example", "s2-password-1");
        // The link is the app's own scheme plus "://accountSelect"; exactly two starts are
        // expected, the routed main screen first and the link's screen over it.
        List<Intent> started = launchAndRunSplash(app, Uri.parse(app.getString(R.string.scheme) + "://accountSelect"));
        assertEquals(2, started.size());
        assertEquals(QuickModeRouter.getQuickModeActivity().getName(), started.get(0).getComponent().getClassName());
        assertEquals(AccountSelectAct.class.getName(), started.get(1).getComponent().getClassName());
    }

    @Test
    public void aLinkFromOutsideToAnotherSitesPageOpensItWithoutTheUsersParameters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("s2-web@mail.example", "s2-password-1");
        // The part after "://" is itself an https address, and the web screen must get it in its
        // "url" extra exactly as given, with nothing appended.
        List<Intent> started = launchAndRunSplash(app, Uri.parse(app.getString(R.string.scheme) + "://https://x.example/news/1.html"));
        Intent web = started.get(started.size() - 1);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://x.example/news/1.html", web.getStringExtra("url"));
    }

    @Test
    public void pushesShowAsNotificationsAndTheirTapOpensTheirScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        BackendState.Account[] account = new BackendState.Account[1];
        mainScreen("s3@mail.example", account);
        // The result is read and thrown away so that the next read holds only the starts made
        // after this point, which the get(0) calls below depend on.
        startedActivities(app);
        // The user leaves the app (Home): none of its screens is started while the pushes come.
        java.lang.reflect.Field screens = com.brilaria.xtrendlite.app.ActivityTracker.class.getDeclaredField("startedCount");
        screens.setAccessible(true);
        Object tracker = com.brilaria.xtrendlite.app.ActivityTracker.ActivityTrackerHolder.INSTANCE;
        // The real count is kept so the finally block can put it back even when delivery throws,
        // leaving the later steps with the app in front.
        int inFront = screens.getInt(tracker);
        screens.setInt(tracker, 0);
        try {
            // A product notice without a pid, and a notice that links to a screen.
            backend.state().push(account[0], Collections.singletonMap("data", "{\"sendType\":2,\"title\":\"EURUSD\",\"body\":\"Trading hours change\",\"data\":{\"code\":\"EURUSD\"}}"));
            // The second push has action "protocol" and an in-app link as its url, unlike the
            // first, which has only a code.
            backend.state().push(account[0], Collections.singletonMap("data", "{\"sendType\":12,\"title\":\"Account\",\"body\":\"Choose your account\",\"action\":\"protocol\",\"url\":\"bkfxgo://accountSelect\"}"));
            deliverPushes(account[0]);
            runFor(1000);
        } finally {
            screens.setInt(tracker, inFront);
        }

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // One notification per push, two pushes sent.
        assertEquals(2, shown.size());
        Intent tap = null;
        Intent productNotice = null;
        // The notice whose content intent targets PushTransferAct is the linked one; the other one
        // is taken as the product notice.
        for (Notification notification : shown) {
            Intent saved = shadowOf(notification.contentIntent).getSavedIntent();
            if (PushTransferAct.class.getName().equals(saved.getComponent().getClassName())) {
                tap = saved;
            } else {
                productNotice = saved;
            }
        }
        assertNotNull("the linked notice opens through PushTransferAct", tap);
        // Running PushTransferAct with the saved intent starts the main screen first; showing that
        // screen leads to the start of AccountSelectAct, which the next line reads.
        Robolectric.buildActivity(PushTransferAct.class, tap).setup();
        show(startedActivities(app).get(0), "s3-main");
        assertEquals(AccountSelectAct.class.getName(), startedActivities(app).get(0).getComponent().getClassName());

        // The product notice's tap opens the main screen, which opens the product's page (as the notice's card in the app does).
        show(productNotice, "s3-product-notice");
        // Any start counts if it is ProductActivity and carries the "code" extra EURUSD.
        assertTrue("the product's page opens", startedActivities(app).stream().anyMatch(opened -> "EURUSD".equals(opened.getStringExtra("code"))
                && com.brilaria.xtrendlite.moudle.product.activity.ProductActivity.class.getName().equals(opened.getComponent().getClassName())));

        // The tray's tap of a push that came while the app was away starts the launcher with the push's data.
        Intent tray = new Intent(Intent.ACTION_MAIN).setClass(app, LoadingActivity.class)
                .putExtra("data", "{\"sendType\":81,\"title\":\"Gift\",\"body\":\"20 minutes left\"}");
        // The tray intent is MAIN aimed straight at LoadingActivity, with the push's JSON in the
        // "data" extra as the system passes it.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, tray).setup().get();
        // Polls in 100 ms steps until the splash finishes or SPLASH_LIMIT_MS of wall time passes;
        // the limit is turned into nanoseconds by multiplying by 1,000,000, e.g. 10,000 ms becomes
        // 10,000,000,000 ns.
        for (long end = System.nanoTime() + SPLASH_LIMIT_MS * 1_000_000; !loading.isFinishing() && System.nanoTime() < end; ) {
            runFor(100);
        }
        List<Intent> started = startedActivities(app);
        show(started.get(started.size() - 1), "s3-tray");
        // The push's sendType 81 ends on the cash-in screen.
        assertEquals(CashInAct.class.getName(), startedActivities(app).get(0).getComponent().getClassName());
    }

    /** Two product notices that come while the user is away each show; the second one's tap opens its own product, not the first's. */
    @Test
    public void eachProductNoticeOpensItsOwnProduct() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        BackendState.Account[] account = new BackendState.Account[1];
        mainScreen("s3-notices@mail.example", account);
        startedActivities(app);
        java.lang.reflect.Field screens = com.brilaria.xtrendlite.app.ActivityTracker.class.getDeclaredField("startedCount");
        screens.setAccessible(true);
        Object tracker = com.brilaria.xtrendlite.app.ActivityTracker.ActivityTrackerHolder.INSTANCE;
        int inFront = screens.getInt(tracker);
        // As in the test above, the tracker sees no started screen while the two notices arrive.
        screens.setInt(tracker, 0);
        try {
            // The two notices differ only in code and pid, 701 for EURUSD and 702 for GBPUSD.
            backend.state().push(account[0], Collections.singletonMap("data", "{\"sendType\":2,\"title\":\"EURUSD\",\"body\":\"Trading hours change\",\"data\":{\"code\":\"EURUSD\",\"pid\":\"701\"}}"));
            backend.state().push(account[0], Collections.singletonMap("data", "{\"sendType\":2,\"title\":\"GBPUSD\",\"body\":\"Trading hours change\",\"data\":{\"code\":\"GBPUSD\",\"pid\":\"702\"}}"));
            deliverPushes(account[0]);
            runFor(1000);
        } finally {
            screens.setInt(tracker, inFront);
        }

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
        // The second notice is looked up by the notification id "702".hashCode(), the pid's hash;
        // showing its saved intent must open GBPUSD, so a notice carrying the first one's data
        // would show up here as EURUSD.
        show(shadowOf(shadowOf(manager).getNotification("702".hashCode()).contentIntent).getSavedIntent(), "s3-second-notice");
        assertTrue("the second notice opens GBPUSD", startedActivities(app).stream().anyMatch(opened -> "GBPUSD".equals(opened.getStringExtra("code"))
                && com.brilaria.xtrendlite.moudle.product.activity.ProductActivity.class.getName().equals(opened.getComponent().getClassName())));
    }

    /** A push (sendType 91) that tells the user, on the main screen, that the loss protection's limit is used up (type 1) shows its dialog. */
    @Test
    public void aUsedUpProtectionLimitPushShowsItsDialog() throws Exception {
        BackendState.Account[] account = new BackendState.Account[1];
        mainScreen("s3-limit@mail.example", account);
        // The tracker is left alone here, so the app counts as in front and the sendType 91 push
        // is shown on the main screen as a dialog.
        backend.state().push(account[0], Collections.singletonMap("data", "{\"sendType\":91,\"title\":\"Protection\",\"body\":\"Limit used up\",\"data\":"
                + "{\"type\":1,\"userType\":\"0\",\"topMessage\":\"Your protection limit is used up\",\"lossAmount\":\"-25.00\",\"totalCashBack\":\"40.00\","
                + "\"remainAmount\":\"0.00\",\"rechargeAmount\":\"100.00\"}}"));
        deliverPushes(account[0]);
        assertTrue("the limit dialog shows", runUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && findText(d.getWindow().getDecorView(), "Your protection limit is used up") != null)));
        // The same dialog the wait above found; its message text is then checked to be visible on
        // screen.
        Dialog limit = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && findText(d.getWindow().getDecorView(), "Your protection limit is used up") != null).findFirst().get();
        assertShown(findText(limit.getWindow().getDecorView(), "Your protection limit is used up"));
    }

    @Test
    public void theInstallReferrerIsReportedAtTheStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no stored user the launcher runs the start for a new install.
        new UserInfoDao(app).clear();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=s4-campaign"));
        // The receiver gets 200 ms of run time before the launch.
        runFor(200);
        launchAndRunSplash(app);
        assertTrue(backend.area(StartArea.class).referrers.contains("utm_source=s4-campaign"));
        assertTrue(app.getSharedPreferences("google_play", Context.MODE_PRIVATE).getBoolean("is_referrer_upload", false));
    }

    @Test
    public void losingTheNetworkShowsTheNoNetworkNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        mainScreen("s8@mail.example", new BackendState.Account[1]);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network and its info are kept so the same network can be reported as
        // available again afterwards.
        Network network = connectivity.getActiveNetwork();
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Loss is simulated in two parts: no active network info, then onLost on every registered
        // callback.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        runFor(200);
        // The newest dialog is taken to be the notice; its title and body are then checked against
        // the string resources.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull("the no-network notice shows", notice);
        assertTrue(notice.isShowing());
        android.widget.TextView title = notice.findViewById(R.id.titleHit);
        assertEquals(app.getString(R.string.no_network_title), title.getText().toString());
        assertShown(title);
        assertShown(findText(notice.getWindow().getDecorView(), app.getString(R.string.no_network_text)));

        // The earlier info comes back, or, if there was none, a connected Wi-Fi info built with
        // ShadowNetworkInfo.
        shadowOf(connectivity).setActiveNetworkInfo(online != null ? online
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        runFor(6500);
        assertFalse("back online, the notice goes", notice.isShowing());
        // The latest dialog is still the notice, so reconnecting showed no newer dialog.
        assertTrue("and no other shows", ShadowDialog.getLatestDialog() == notice);
    }

    @Test
    public void theOptionShellsStartDownloadsAndUnpacksTheOfflinePages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backend.state().moduleSwitch.put("h5local", 1);
        backend.area(StartArea.class).h5Packages.put("deposit", 3);
        try {
            // As a fresh process: no start-up config in memory and none marked as loading; WorkManager, which androidx.startup
            // starts once in the JVM (for the first test's app), is this app's, run in its own process, as
            // WorkManagerTestInitHelper sets one up.
            freshStartupConfig();
            // The default process name equals the package name, so the WorkManager built here
            // treats this test's process as the app's main one, matching the process name set just
            // below.
            Configuration config = new Configuration.Builder().setDefaultProcessName(app.getPackageName()).build();
            WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
            org.robolectric.shadows.ShadowApplication.setProcessName(app.getPackageName());
            logIn("s9@mail.example", "start-password-1");
            // The device keeps the option shell, whose start asks for the packages.
            AppPrefs.prefs.putString("key_device_quick_mode", QuickModeRouter.MODEL_OPTION);
            List<Intent> started = launchAndRunSplash(app);
            assertEquals(OptionTradeMainAct.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
            show(started.get(started.size() - 1), "s9-option");
            // The package is expected unpacked as deposit/index.html in the manager's cache dir;
            // runUntil polls until that file exists.
            File page = new File(LocalH5Manager.getInstance().getCacheDir(), "deposit/index.html");
            assertTrue("the package is unpacked", runUntil(page::isFile));
            // The app's path /app/lite/h5/deposit/index.html now maps to the local copy.
            assertTrue(LocalH5Manager.getInstance().hasLocalPage(null, "/app/lite/h5/deposit/index.html"));
        } finally {
            // The module switch and the WorkManager delegate are reset even on failure, since the
            // backend state and the WorkManager singleton outlive this test.
            backend.state().moduleSwitch.put("h5local", 0);
            WorkManagerImpl.setDelegate(null);
        }
    }
}

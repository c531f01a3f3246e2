package com.belrario.mobile.datastatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.belrario.mobile.datastatistics.entity.ReconnectInfo;
import com.belrario.mobile.datastatistics.entity.StatisticsEntity;
import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivityV3;
import com.brilaria.xtrendlite.moudle.login.act.LoginFragment;
import com.brilaria.xtrendlite.moudle.login.act.ResetPwdIndexAct;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.rynatsa.xtrendlite.R;

import app.push.PushTracker;
import crypto.PasswordEncryptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendState;
import stubs.backend.StatisticsArea;

/** The statistics library's reports, from the app's own screens, against the stand-in of its report server. */
public class StatisticsJobsTest extends AppTestBase {

    /** The last report of the path with the value under the key, or null. */
    private static Map<String, String> report(List<Map<String, String>> reports, String path, String key, String value) {
        // Scans every report without stopping, so a later match replaces an earlier one: with two
        // click reports from the same page, the second is returned. The value is the receiver of
        // equals, so it must be non-null; a report without the key never matches.
        Map<String, String> found = null;
        for (Map<String, String> report : reports) {
            if (path.equals(report.get("path")) && value.equals(report.get(key))) {
                found = report;
            }
        }
        return found;
    }

    @Test
    public void clickAndPageChangeCarryTheTokenAndThePreviousPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> params = new HashMap<>();
        params.put("username", "d1@mail.example");
        params.put("password", PasswordEncryptor.encrypt("d1-password-1"));
        assertTrue(HttpClient.fetchSync("/user/info/register/v3", params, UserInfo.class, null).isSuccess());
        new UserInfoDao(app).clear();
        BackendState.Account account = backend.state().findAccount(null, "d1@mail.example");

        // The launcher starts the main screen and the login screen over it, as Android runs them: the login's RefreshState
        // reaches the main screen behind, which must leave the login screen the current page.
        List<Intent> started = launchAndRunSplash(app);
        Robolectric.buildActivity(Class.forName(started.get(0).getComponent().getClassName()).asSubclass(android.app.Activity.class), started.get(0)).setup().pause();
        ActivityController<LoginActivityV3> screen = Robolectric.buildActivity(LoginActivityV3.class, started.get(started.size() - 1)).setup();
        tap(screen.get().findViewById(R.id.rb_login_login));
        runFor(500);
        LoginFragment login = screen.get().getLoginFragment();
        // Switches the form to e-mail entry only when it is not already in that mode.
        if (!login.isEmailMode()) {
            tap(login.requireView().findViewById(R.id.tv_email));
        }
        ((TextView) login.requireView().findViewById(R.id.et_email)).setText("d1@mail.example");
        // The first submit carries only the address; the password field appears after it, and the
        // second submit logs in.
        tap(login.requireView().findViewById(R.id.btn_submit));
        assertTrue("the password field shows", runUntil(() -> login.requireView().findViewById(R.id.til_password).isShown()));
        ((TextView) login.requireView().findViewById(R.id.et_password)).setText("d1-password-1");
        tap(login.requireView().findViewById(R.id.btn_submit));
        // The result is ignored here; the assertion after the extra half second reports the
        // failure.
        runUntil(() -> new UserInfoDao(app).getUser() != null);
        runFor(500);
        assertNotNull("logged in", new UserInfoDao(app).getUser());
        // Read after the login, so it is the token that both reports below must carry.
        String token = backend.state().tradeToken(account);

        // A click after the login, then the page change it starts, as Android runs it.
        startedActivities(app);
        tap(login.requireView().findViewById(R.id.tv_forget_pwd));
        // The login screen pauses before the next one is created, in the order Android uses when
        // one screen opens another.
        screen.pause();
        ActivityController<ResetPwdIndexAct> reset = Robolectric.buildActivity(ResetPwdIndexAct.class, startedActivities(app).get(0)).setup();
        reset.pause();
        List<Map<String, String>> reports = backend.area(StatisticsArea.class).reports(account.uuid);
        // Polls for up to 30 s of real time, rereading the reports after each 100 ms step, until
        // both the click and the page report have arrived.
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && (report(reports, "/2.gif", "pId", "LoginActivityV3") == null || report(reports, "/1.gif", "pId", "ResetPwdIndexAct") == null); ) {
            runFor(100);
            reports = backend.area(StatisticsArea.class).reports(account.uuid);
        }
        Map<String, String> click = report(reports, "/2.gif", "pId", "LoginActivityV3");
        assertNotNull("the click is reported under the user", click);
        assertEquals("tv_forget_pwd", click.get("eId"));
        assertEquals(token, click.get("dtoken"));
        Map<String, String> page = report(reports, "/1.gif", "pId", "ResetPwdIndexAct");
        assertNotNull("the page is reported under the user", page);
        // The page report names the screen it came from, here the login screen.
        assertEquals("the page before it", "LoginActivityV3", page.get("ref"));
        assertEquals(token, page.get("dtoken"));

        List<StatisticsEntity> stored = DataStatisticsManager.getInstance().queryEvents(app);
        // The test expects the first stored event to be this click.
        assertEquals("the click is kept in the store", "tv_forget_pwd", stored.get(0).getEventCode());
        assertEquals("LoginActivityV3", stored.get(0).getPageId());
    }

    @Test
    public void productReconnectAndPushAreReported() throws Exception {
        BackendState.Account account = logIn("d4@mail.example", "d4-password-1");
        // Called before any tracking, as the app does after a login.
        ClickTracker.onUserLogin(RuntimeEnvironment.getApplication());
        ClickTracker.trackProduct("EURUSD");
        // The reconnect's last argument comes back as the remark of a 4.gif report, the same path
        // the push uses with its pushid.
        ClickTracker.track(new ReconnectInfo("1", "1", "", "", "Net:WIFI:closed"));
        PushTracker.INSTANCE.trackPush("push-4", "2", "0", "");
        StatisticsArea stats = backend.area(StatisticsArea.class);
        // The result is not checked here; the rereading below asserts each report separately, so a
        // failure names the one that is missing.
        runUntil(() -> report(stats.reports(account.uuid), "/5.gif", "obj", "EURUSD") != null && report(stats.reports(account.uuid), "/4.gif", "pushid", "push-4") != null
                && report(stats.reports(account.uuid), "/4.gif", "remark", "Net:WIFI:closed") != null);

        List<Map<String, String>> reports = backend.area(StatisticsArea.class).reports(account.uuid);
        assertNotNull("the product view", report(reports, "/5.gif", "obj", "EURUSD"));
        assertNotNull("the reconnection", report(reports, "/4.gif", "remark", "Net:WIFI:closed"));
        assertNotNull("the push", report(reports, "/4.gif", "pushid", "push-4"));
    }
}

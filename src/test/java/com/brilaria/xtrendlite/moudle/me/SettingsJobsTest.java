package com.brilaria.xtrendlite.moudle.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.notice.activity.NoticeCenterAct;
import com.rynatsa.xtrendlite.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendState;

/** The Me tab, the account settings, learning and messages jobs, each from where the app starts it. */
public class SettingsJobsTest extends AppTestBase {

    private static int users;
    /** The main screen of the last meTab, to pause and resume it as the screens over it come and go. */
    static org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;

    /** A new user, logged in, on the main screen's Me tab (launcher, then the tab button). */
    public static MainActivity meTab(String name) throws Exception {
        logIn(name + (users++) + "@mail.example", "settings-2026");
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = launchAndRunSplash(app);
        Intent main = started.get(started.size() - 1).setClass(app, MainActivity.class);
        mainScreen = org.robolectric.Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity shown = mainScreen.get();
        runFor(3000);
        ((CompoundButton) shown.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_me)).performClick();
        runFor(2000);
        return shown;
    }

    /** Taps the row of the Me tab's menu that shows the title; returns the screen it starts. */
    static Intent tapMenuRow(Activity main, String title) throws Exception {
        RecyclerView menu = main.findViewById(R.id.rv_me_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (textsOf(row).contains(title)) {
                row.performClick();
                List<Intent> started = startedActivities(main.getApplication());
                return started.get(started.size() - 1);
            }
        }
        throw new AssertionError("no row " + title + " in\n" + textsOf(menu));
    }

    /** Opens the screen the intent names, the front one of those started, and returns it. */
    static Activity open(Activity from, String png) throws Exception {
        List<Intent> started = startedActivities(from.getApplication());
        return show(started.get(started.size() - 1), png);
    }

    @Test
    public void settingsHubShowsTheAccountAndItsRowsOpenTheirScreens() throws Exception {
        MainActivity main = meTab("hub");
        main.findViewById(R.id.iv_me_setting).performClick();
        Activity hub = open(main, "settings");
        assertTrue(hub instanceof UserSettingAct);
        assertTrue(textsOf(hub.getWindow().getDecorView()).contains("hub"));
        hub.findViewById(R.id.ll_nick).performClick();
        assertEquals(UserInfoEditAct.class.getName(), startedActivities(main.getApplication()).get(0).getComponent().getClassName());
        hub.findViewById(R.id.ll_profile_status).performClick();
        assertEquals(com.brilaria.xtrendlite.moudle.profile.ProfileStatusReviewAct.class.getName(),
                startedActivities(main.getApplication()).get(0).getComponent().getClassName());
    }

    @Test
    public void aNicknameChangedInSettingsShowsOnTheMeTab() throws Exception {
        MainActivity main = meTab("nick");
        BackendState.Account account = account("nick");
        main.findViewById(R.id.iv_me_setting).performClick();
        Activity hub = open(main, "settings");
        hub.findViewById(R.id.ll_nick).performClick();
        Activity edit = open(hub, "nickname");
        android.widget.EditText name = edit.findViewById(R.id.editText);
        name.setText("  ");
        edit.findViewById(R.id.btnCommit).performClick();
        runFor(1000);
        assertTrue("a blank name is refused", !edit.isFinishing() && account.nickName.startsWith("nick"));
        name.setText("Trader Joe");
        edit.findViewById(R.id.btnCommit).performClick();
        runFor(2000);
        assertTrue(edit.isFinishing());
        assertEquals("Trader Joe", account.nickName);
        mainScreen.pause().resume();
        runFor(1000);
        assertEquals("Trader Joe", ((android.widget.TextView) main.findViewById(R.id.tv_me_nick_name)).getText().toString());
    }

    @Test
    public void messageCenterListsAMessageATradeProducedAndMarksItRead() throws Exception {
        MainActivity main = meTab("notice");
        BackendState.Account account = account("notice");
        BackendState.Notice notice = backend.state().addNotice(account, "trade", "EURUSD", "Buy 0.01 lot filled at 1.08426");
        ((CompoundButton) main.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_quotations)).performClick();
        ((CompoundButton) main.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_me)).performClick();
        runFor(1000);
        Activity center = show(tapMenuRow(main, "Messages"), "notices");
        runFor(2000);
        assertTrue(textsOf(center.getWindow().getDecorView()).contains("Buy 0.01 lot filled at 1.08426"));
        assertTrue(notice.read);
    }

    /** Taps the view that shows the text (the nearest one up that listens to taps). */
    public static void tapText(View root, String text) {
        View found = findText(root, text);
        if (found == null) {
            throw new AssertionError("no " + text + " in\n" + textsOf(root));
        }
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
    }

    static BackendState.Account account(String prefix) {
        return backend.state().accounts().stream().filter(a -> a.email.startsWith(prefix)).findFirst().get();
    }

    @Test
    public void notificationSwitchesSaveAndReadBack() throws Exception {
        MainActivity main = meTab("push");
        Intent settings = new Intent(main, com.brilaria.xtrendlite.moudle.notice.activity.NoticeSettingAct.class);
        Activity screen = show(settings, "notice-settings");
        CompoundButton filled = screen.findViewById(R.id.rv_push_switch).findViewWithTag("ORDER_FILLED");
        assertTrue("the switch starts on", filled.isChecked());
        filled.performClick();
        runFor(1500);
        Activity again = show(settings, "notice-settings-again");
        assertTrue("it reads back off", !((CompoundButton) again.findViewById(R.id.rv_push_switch).findViewWithTag("ORDER_FILLED")).isChecked());
    }

    @Test
    public void closingTheAccountStopsItsLogin() throws Exception {
        MainActivity main = meTab("close");
        main.findViewById(R.id.iv_me_setting).performClick();
        Activity hub = open(main, "settings");
        hub.findViewById(R.id.rl_close_account).performClick();
        Activity before = open(hub, "close-before");
        before.findViewById(R.id.btn_submit).performClick();
        Activity reasons = open(before, "close-reasons");
        tapText(reasons.findViewById(R.id.rv_question), "Fees are too high");
        runFor(300);
        reasons.findViewById(R.id.btn_submit).performClick();
        runFor(2000);
        assertTrue(reasons.isFinishing());
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("username", account("close").email);
        params.put("password", crypto.PasswordEncryptor.encrypt("settings-2026"));
        assertTrue("the closed account can't log in", !com.brilaria.xtrendlite.net.http.HttpClient.fetchSync("/user/info/login/v2", params,
                com.brilaria.xtrendlite.trade.entity.UserInfo.class, null).isSuccess());
    }

    @Test
    public void anEnvironmentSwitchIsStoredAndLogsOut() throws Exception {
        MainActivity main = meTab("env");
        TestEnvironAct.launch(main);
        Activity screen = open(main, "environment");
        screen.findViewById(R.id.btn_url_pro).performClick();
        runFor(300);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.netease.nim.uikit.R.id.btn_commit).performClick();
        runFor(500);
        assertEquals(2, app.prefs.SpUtils.getInt(main, "key_http_url_mode"));
        assertEquals("https://m.demoapp.example", com.brilaria.xtrendlite.net.http.OkHttpManager.getBaseUrl());
        assertTrue("logged out", !com.brilaria.xtrendlite.service.TradeHelper.isLoggedIn(main) && screen.isFinishing());
    }

    @Test
    public void aLanguagePickedIsStoredAndApplied() throws Exception {
        MainActivity main = meTab("lang");
        com.brilaria.xtrendlite.app.SchemeRouter.handleScheme(main, "bkfxgo://languageUpdate", null);
        Activity screen = open(main, "languages");
        RecyclerView list = screen.findViewById(R.id.rv_languge_list);
        assertEquals(7, list.getChildCount());
        tapText(list, "Español");
        runFor(1000);
        assertEquals("es-ES", com.common.lib.language.LanguageUtils2.getLanguage(main));
        tapText(screen.findViewById(R.id.rv_languge_list), "English");
        runFor(1000);
        assertEquals("en-US", com.common.lib.language.LanguageUtils2.getLanguage(main));
    }

    @Test
    public void customerServiceGetsTheUsersMetaDataAndOpensTheChat() throws Exception {
        MainActivity main = meTab("chat");
        com.brilaria.xtrendlite.app.SchemeRouter.handleScheme(main, "bkfxgo://customerService?openEChat=1", null);
        Activity service = open(main, "customer-service");
        runFor(2000);
        assertTrue(service.isFinishing());
        String metaData = app.prefs.SpUtils.getString(main, "echat_metadata" + com.brilaria.xtrendlite.service.TradeHelper.getUserId4(main));
        assertTrue(metaData, new String(java.util.Base64.getDecoder().decode(metaData), "UTF-8").contains("uid=" + account("chat").uuid));
    }

    @Test
    public void theNoviceSchoolListsItsLessons() throws Exception {
        MainActivity main = meTab("school");
        Activity school = show(tapMenuRow(main, "Novice school"), "school");
        String shown = textsOf(school.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Basics") && shown.contains("What is a CFD?") && shown.contains("Leverage and margin"));
    }

    @Test
    public void meTabListsTheMenuAndARowOpensItsScreen() throws Exception {
        MainActivity main = meTab("menu");
        String shown = textsOf(main.findViewById(R.id.rv_me_menu));
        assertTrue(shown, shown.contains("Deposit") && shown.contains("Novice school"));
        assertEquals(NoticeCenterAct.class.getName(), tapMenuRow(main, "Messages").getComponent().getClassName());
    }
}

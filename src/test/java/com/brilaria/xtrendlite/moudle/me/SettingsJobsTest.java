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

    /** A new user, logged in, on the main screen's Me tab (launcher, then the tab button). */
    public static MainActivity meTab(String name) throws Exception {
        logIn(name + (users++) + "@mail.example", "settings-2026");
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = launchAndRunSplash(app);
        Intent main = started.get(started.size() - 1).setClass(app, MainActivity.class);
        MainActivity shown = (MainActivity) show(main, "main");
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
        BackendState.Account account = backend.state().accounts().stream().filter(a -> a.email.startsWith("nick")).findFirst().get();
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
        ((CompoundButton) main.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_quotations)).performClick();
        ((CompoundButton) main.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_me)).performClick();
        runFor(1000);
        assertEquals("Trader Joe", ((android.widget.TextView) main.findViewById(R.id.tv_me_nick_name)).getText().toString());
    }

    @Test
    public void messageCenterListsAMessageATradeProducedAndMarksItRead() throws Exception {
        MainActivity main = meTab("notice");
        BackendState.Account account = backend.state().accounts().stream().filter(a -> a.email.startsWith("notice")).findFirst().get();
        BackendState.Notice notice = backend.state().addNotice(account, "trade", "EURUSD", "Buy 0.01 lot filled at 1.08426");
        ((CompoundButton) main.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_quotations)).performClick();
        ((CompoundButton) main.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_me)).performClick();
        runFor(1000);
        Activity center = show(tapMenuRow(main, "Messages"), "notices");
        runFor(2000);
        assertTrue(textsOf(center.getWindow().getDecorView()).contains("Buy 0.01 lot filled at 1.08426"));
        assertTrue(notice.read);
    }

    @Test
    public void meTabListsTheMenuAndARowOpensItsScreen() throws Exception {
        MainActivity main = meTab("menu");
        String shown = textsOf(main.findViewById(R.id.rv_me_menu));
        assertTrue(shown, shown.contains("Deposit") && shown.contains("Novice school"));
        assertEquals(NoticeCenterAct.class.getName(), tapMenuRow(main, "Messages").getComponent().getClassName());
    }
}

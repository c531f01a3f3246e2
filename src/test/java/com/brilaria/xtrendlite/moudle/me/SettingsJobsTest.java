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
    static MainActivity meTab(String name) throws Exception {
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

    @Test
    public void meTabListsTheMenuAndARowOpensItsScreen() throws Exception {
        MainActivity main = meTab("menu");
        String shown = textsOf(main.findViewById(R.id.rv_me_menu));
        assertTrue(shown, shown.contains("Deposit") && shown.contains("Novice school"));
        assertEquals(NoticeCenterAct.class.getName(), tapMenuRow(main, "Messages").getComponent().getClassName());
    }
}

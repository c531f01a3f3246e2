package com.brilaria.xtrendlite.moudle.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.config.QuickModeRouter;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivityV3;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.rynatsa.xtrendlite.R;

import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does (the manifest's MyApplication, then the MAIN/LAUNCHER activity)
 * against the stand-in of its backend (AppTestBase), lets the splash run its course and prints the
 * screen in front: its activity, the texts it shows, and a PNG under target/screens.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LauncherStartTest extends AppTestBase {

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
        // An account on the stand-in, logged in and stored as the login screen stores it.
        logIn("trader@mail.example", "first-trade-2026");

        // The stored login is what later calls are checked with.
        HttpResponse<Boolean> token = HttpClient.fetchSync("/user/info/check/token", null, Boolean.class, null);
        assertTrue("token check: " + token.getErrorInfo(), token.isSuccess() && Boolean.TRUE.equals(token.getData()));

        // A newer version is offered: the main screen shows it, and its Update button opens the store.
        backend.area(stubs.backend.RewardsArea.class).appUpdate = new String[] {"9.9.9", "Faster charts", "0"};
        List<Intent> started = launchAndRunSplash(app);
        Intent front = started.get(started.size() - 1);
        Class<? extends Activity> expected = QuickModeRouter.getQuickModeActivity();
        assertEquals(expected.getName(), front.getComponent().getClassName());

        Activity shown = show(front, "start-main");
        backend.area(stubs.backend.RewardsArea.class).appUpdate = null;
        if (shown instanceof MainActivity) {
            java.util.function.Supplier<android.app.Dialog> update = () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d instanceof com.brilaria.xtrendlite.moudle.home.util.UpdateVersionDialog && d.isShowing()).findFirst().orElse(null);
            assertTrue("the update shows", runUntil(() -> update.get() != null));
            assertShown(findText(update.get().getWindow().getDecorView(), "Faster charts"));
            startedActivities(app);
            tap(update.get().findViewById(R.id.tv_confirm));
            assertEquals("market://details?id=" + app.getPackageName(), String.valueOf(startedActivities(app).get(0).getData()));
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
                tap(button);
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
}

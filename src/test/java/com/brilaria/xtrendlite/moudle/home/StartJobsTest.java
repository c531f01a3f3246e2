package com.brilaria.xtrendlite.moudle.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.config.QuickModeRouter;
import com.brilaria.xtrendlite.moudle.login.act.AccountSelectAct;
import com.rynatsa.xtrendlite.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start's system jobs (links from outside, pushes, referrer, network, offline pages, reports), against the stand-in. */
public class StartJobsTest extends AppTestBase {

    @Test
    public void s2_aLinkFromOutsideOpensItsScreenOverTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("s2@mail.example", "s2-password-1");
        List<Intent> started = launchAndRunSplash(app, Uri.parse(app.getString(R.string.scheme) + "://accountSelect"));
        assertEquals(2, started.size());
        assertEquals(QuickModeRouter.getQuickModeActivity().getName(), started.get(0).getComponent().getClassName());
        assertEquals(AccountSelectAct.class.getName(), started.get(1).getComponent().getClassName());
    }
}

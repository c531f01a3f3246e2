package com.brilaria.xtrendlite.moudle.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.rynatsa.xtrendlite.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The chart's and the calendar's jobs, each from where the app starts it, against the backend stand-in. */
public class ChartJobsTest extends AppTestBase {

    /** The main screen of a new logged-in user with the given bottom tab tapped. */
    static MainActivity mainTab(String name, int tab) throws Exception {
        logIn(name + "@mail.example", "chart-jobs-2026");
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = launchAndRunSplash(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started.get(started.size() - 1).setClass(app, MainActivity.class)).setup().get();
        runFor(2000);
        ((CompoundButton) main.findViewById(R.id.home_radiogroup).findViewById(tab)).performClick();
        return main;
    }

    /** Q10: the calendar tab lists a weekday's releases (the stand-in's Monday: UK GDP); a Sunday, with none, shows the empty state. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void calendarListsTheDaysReleasesAndAnEmptyDay() throws Exception {
        MainActivity main = mainTab("calendar", R.id.tab_econom_calenda);
        runFor(500);
        // Fold the calendar to its week (Sunday first, then Monday) and tap Monday.
        main.findViewById(R.id.tv_pack_up).performClick();
        ViewGroup week = (ViewGroup) ((com.necer.calendar.NCalendar) main.findViewById(R.id.ec_calendar)).getWeekCalendar();
        week.getChildAt(1).performClick();
        View list = main.findViewById(R.id.rv_forum_economics);
        View empty = main.findViewById(R.id.ll_economics_empty);
        assertTrue(runUntil(() -> textsOf(list).contains("GDP m/m") && textsOf(list).contains("German Ifo Business Climate")));
        assertEquals(View.GONE, empty.getVisibility());
        week.getChildAt(0).performClick();
        assertTrue(runUntil(() -> empty.isShown() && !textsOf(list).contains("GDP m/m")));
        assertEquals(main.getString(R.string.s19_30), textsOf(empty).trim());
    }
}

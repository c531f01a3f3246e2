/*
 * Checks that the crash screen opened with a chained exception starts ExceptionActivity in a new
 * task, and that the activity, once built from that intent, shows both the outer exception and its
 * "Caused by" line.
 */
package com.brilaria.xtrendlite.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The crash screen that the app's uncaught-exception handler opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExceptionActivityTest {

    @Test
    public void crashScreenShowsTheWholeStackTrace() {
        Application app = RuntimeEnvironment.getApplication();
        // The exception carries a cause, so the test can tell whether the screen renders the whole
        // trace and not only the top exception's message.
        ExceptionActivity.launchWithError(app, new IllegalStateException("outer", new RuntimeException("root cause")));

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ExceptionActivity.class.getName(), started.getComponent().getClassName());
        // The launch uses the Application rather than an Activity, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK; the bitmask test passes whatever other flags are also set.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Building from the captured intent gives the activity the same extras the launcher sent,
        // and setup() runs it through create, start and resume so its views exist.
        ExceptionActivity activity = Robolectric.buildActivity(ExceptionActivity.class, started).setup().get();
        // The casts assume the content root's first child is a ScrollView holding a TextView
        // first, so a layout change fails here with a ClassCastException.
        ScrollView content = (ScrollView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String shown = ((TextView) content.getChildAt(0)).getText().toString();
        assertTrue(shown.contains("java.lang.IllegalStateException: outer"));
        assertTrue(shown.contains("Caused by: java.lang.RuntimeException: root cause"));
    }
}

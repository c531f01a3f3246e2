package com.brilaria.xtrendlite.moudle.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.me.SettingsJobsTest;
import com.rynatsa.xtrendlite.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The KYC jobs, each from the route or settings row that starts it. */
public class ProfileJobsTest extends AppTestBase {

    /** Opens the screen of a bkfxgo:// route as SchemeRouter routes it from the running screen. */
    static Activity route(Activity from, String scheme, String png) throws Exception {
        SchemeRouter.handleScheme(from, scheme, null);
        List<Intent> started = startedActivities(from.getApplication());
        return show(started.get(started.size() - 1), png);
    }

    public static List<View> withId(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                withId(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
        return found;
    }

    /** The status screen's texts, loaded anew. */
    static String statusTexts(ProfileStatusReviewAct status) throws Exception {
        status.refreshStatus();
        runFor(1500);
        return textsOf(status.findViewById(R.id.rv_profile_status_list));
    }

    @Test
    public void theStatusScreenShowsEachItemAndJumpsToTheMissingOne() throws Exception {
        MainActivity main = SettingsJobsTest.meTab("status");
        ProfileStatusReviewAct status = (ProfileStatusReviewAct) route(main, "bkfxgo://testUserProfile", "profile-status");
        String shown = statusTexts(status);
        assertTrue(shown, shown.contains("Not verified\nAbout you") && shown.contains("Not verified\nProof of identity"));
        SettingsJobsTest.tapText(status.findViewById(R.id.rv_profile_status_list), "About you");
        List<Intent> started = startedActivities(main.getApplication());
        assertEquals(ProfileAct3.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
    }
}

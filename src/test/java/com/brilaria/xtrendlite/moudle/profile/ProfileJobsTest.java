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
    public void theEconomicQuestionnaireKeepsTheAnswers() throws Exception {
        MainActivity main = SettingsJobsTest.meTab("economic");
        AboutYouFinancialAct.Companion.start(main);
        List<Intent> started = startedActivities(main.getApplication());
        Activity form = show(started.get(started.size() - 1), "economic");
        String[][] picks = {{"What is your yearly income?", "Over $100,000"}, {"Where do your funds come from?", "Savings"},
                {"How much do you plan to invest in a year?", "Under $1,000"}};
        for (int i = 0; i < picks.length; i++) {
            RecyclerView list = form.findViewById(R.id.rv_financial);
            list.getChildAt(i).performClick();
            runFor(500);
            androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                    ((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager().getFragments().get(0);
            SettingsJobsTest.tapText(dialog.requireDialog().getWindow().getDecorView(), picks[i][1]);
            runFor(500);
        }
        form.findViewById(R.id.btn_submit).performClick();
        runFor(1500);
        assertTrue(form.isFinishing());
        // What the stand-in now answers for the questionnaire: the three picks selected.
        app.model.QueSurvey kept = com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncWithParams("/user/profile/question/select",
                java.util.Collections.singletonMap("queType", "3"), app.model.QueSurvey.class).getData();
        StringBuilder picked = new StringBuilder();
        for (app.model.Question3Obj question : kept.getQues()) {
            for (app.model.Question3AnswerObj option : question.getOptions()) {
                if (option.getOptionSelected() == 1) {
                    picked.append(option.getQueOptionName()).append(';');
                }
            }
        }
        assertEquals("Over $100,000;Savings;Under $1,000;", picked.toString());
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

    @Test
    public void aProofOfResidenceUploadedIsPendingThenApprovedOnTheStatusScreen() throws Exception {
        MainActivity main = SettingsJobsTest.meTab("por");
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity por = route(main, "bkfxgo://por", "por");
        assertTrue(por instanceof AccountPorAct);
        por.findViewById(R.id.btn_submit).performClick();
        runFor(1000);
        assertTrue("nothing uploaded is refused", !por.isFinishing());

        File photo = File.createTempFile("bill", ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int page = 0; page < 2; page++) {
            if (page > 0) {
                por.findViewById(R.id.tv_proof_more).performClick();
            }
            List<View> uploads = withId(por.findViewById(R.id.proof_residence), R.id.ll_upload, new ArrayList<>());
            uploads.get(page).performClick();
            runFor(300);
            withId(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_take, new ArrayList<>()).get(0).performClick();
            runFor(300);
            ShadowActivity shadow = shadowOf(por);
            ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
            shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("file_path", photo.getPath()));
            runFor(3000);
        }
        por.findViewById(R.id.btn_submit).performClick();
        runFor(2000);
        assertTrue(por.isFinishing());

        ProfileStatusReviewAct status = (ProfileStatusReviewAct) route(main, "bkfxgo://testUserProfile", "profile-status");
        assertTrue(statusTexts(status), statusTexts(status).contains("Under review\nProof of residence"));
        Thread.sleep(3000);
        assertTrue(statusTexts(status), statusTexts(status).contains("Verified\nProof of residence"));
    }
}

/*
 * Drives the KYC profile jobs end to end: the About-you form, the source-of-funds declaration, the
 * identity and residence proofs with their review screens, the economic and trading
 * questionnaires, and the status screen. Tests put the account into a state through direct
 * HttpClient calls or the backend's areas. They then open a screen by a bkfxgo route or a settings
 * row and tap through it. The static helpers serve every test: route shows the screen last
 * started, withId and tapText find views under a root, and pickCountry and photo feed results back
 * to a screen. aboutYou and picked read back from the backend what the screens kept.
 */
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

    /** Opens the screen of a bkfxgo:// route as SchemeRouter routes it from the running screen (null: the screen it last started). */
    static Activity route(Activity from, String scheme, String png) throws Exception {
        // A null scheme routes nothing, because the caller has already started the screen with a
        // tap. Either way the last intent started is shown, and with no intent started the get
        // throws.
        if (scheme != null) {
            SchemeRouter.handleScheme(from, scheme, null);
        }
        List<Intent> started = startedActivities(from.getApplication());
        return show(started.get(started.size() - 1), png);
    }

    /**
     * Walks the tree depth first, parent before children, adding each view whose id matches to
     * found and returning that same list. Index 0 is therefore the first match in layout order,
     * which is how the photo and upload slots below are picked by index.
     */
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

    /** Loads the status screen anew until it shows the text (up to 30 s of real time). */
    static void statusShows(ProfileStatusReviewAct status, String text) throws Exception {
        // The for statement sleeps 200 ms between rounds. Each round asks the screen to reload,
        // runs the main loop for a second and reads every text in the status list. The assert uses
        // that last text as its message, so a timeout after 30 s of wall-clock time reports what
        // the list showed instead.
        for (long start = System.currentTimeMillis(); ; Thread.sleep(200)) {
            status.refreshStatus();
            runFor(1000);
            String shown = textsOf(status.findViewById(R.id.rv_profile_status_list));
            if (shown.contains(text)) {
                return;
            }
            assertTrue(shown, System.currentTimeMillis() - start < 30_000);
        }
    }

    /** The About-you answers as the stand-in now gives them to the screen. */
    static app.model.AboutYouInfoObj aboutYou() {
        // Empty parameters fetch the current user's answers. The tests expect getAboutYouStatus to
        // be 0 after an empty form is refused and 1 once the answers are kept.
        return com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncWithParams("/user/profile/base/select/v2/jsonp",
                new java.util.HashMap<>(), app.model.AboutYouInfoObj.class).getData();
    }

    /** Taps the text shown under the root, as a finger on it does. */
    static void tapText(View root, String text) throws Exception {
        // A text that is not found fails with every text under the root, which shows what the
        // screen held instead.
        View found = findText(root, text);
        if (found == null) {
            throw new AssertionError("no " + text + " in\n" + textsOf(root));
        }
        tap(found);
    }

    /** Taps the chooser of the form and picks the country in the list it opens; hands the pick back. */
    static void pickCountry(Activity form, int chooser, String country) throws Exception {
        tap(form.findViewById(chooser));
        // The chooser starts the country list for a result. The list's result code and intent are
        // handed back to the form with receiveResult after the pick, since Robolectric does not
        // carry a finished activity's result back on its own.
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        Activity list = show(started.intent, "country");
        tapText(list.getWindow().getDecorView(), country);
        runFor(500);
        shadowOf(form).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void aboutYouRefusesEmptyFieldsAndKeepsTheAnswersWithTheTextedPhone() throws Exception {
        MainActivity main = SettingsJobsTest.meTab("aboutyou");
        Activity form = route(main, "bkfxgo://profileAboutYou", "about-you");
        assertShown(form.findViewById(R.id.gobackView));
        assertShown(form.findViewById(R.id.title_tv));
        RecyclerView questions = form.findViewById(R.id.recyclerView);
        waitUntil("the questions", () -> questions.getChildCount() == 3);
        tap(form.findViewById(R.id.btn_submit));
        runFor(1000);
        // An empty form must not reach the backend: the status read back stays 0, and the dialog
        // the refusal raised is closed with its s32_104 button.
        assertEquals("empty fields are refused", 0, aboutYou().getAboutYouStatus());
        tapInDialog(form.getString(R.string.s32_104));

        String[][] fields = {{"et_first_name", "Ada"}, {"et_last_name", "Lovelace"}, {"et_birth", "10/12/1990"},
                {"et_city", "Berlin"}, {"et_street", "Unter den Linden 1"}, {"et_postal", "10117"}};
        // Fields are looked up by resource name with getIdentifier, so the first entry of each
        // pair names a layout id.
        for (String[] field : fields) {
            ((com.brilaria.xtrendlite.view.CofferTextInputLayout) form.findViewById(form.getResources().getIdentifier(field[0], "id",
                    form.getPackageName()))).getEditText().setText(field[1]);
            // The progress is checked once, right after city, the fourth field, because the loop
            // fills fields in array order. 5 of 13 is 38.46 percent, which is shown as 38%.
            if ("et_city".equals(field[0])) {
                assertEquals("4 fields and pep (No as kept): 5 of 13 items, rounded", "38%", ((android.widget.TextView) form.findViewById(R.id.tv_process_tips)).getText().toString());
            }
        }
        pickCountry(form, R.id.fl_country, "Germany");
        pickCountry(form, R.id.fl_nationality, "Germany");
        tap(form.findViewById(R.id.rb_sex_female));
        // Layout checks compare screen edges: a label's bottom must not fall below the top of the
        // first choice under it.
        assertTrue("each question above its answers", bottom(form.findViewById(R.id.label_sex)) <= top(form.findViewById(R.id.rb_sex_female))
                && bottom(form.findViewById(R.id.tv_pep)) <= top(form.findViewById(R.id.rb_pep_yes)));
        for (int i = 0; i < 3; i++) {
            // Each question row opens its own dialog fragment tagged show_ plus the row index. The
            // test checks that the dialog's title sits above the option before tapping that
            // option.
            tap(questions.getChildAt(i));
            runFor(500);
            androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                    ((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("show_" + i);
            assertTrue("the question heads its options", bottom(dialog.requireDialog().findViewById(R.id.tv_about_title))
                    <= top(findText(dialog.requireDialog().getWindow().getDecorView(), new String[] {"Over $100,000", "Salary", "Under $1,000"}[i])));
            tapText(dialog.requireDialog().getWindow().getDecorView(), new String[] {"Over $100,000", "Salary", "Under $1,000"}[i]);
            runFor(500);
        }
        // The number varies per run: 6120 followed by 900000 plus nanoTime % 100000. With Spain
        // picked, the test expects the backend to file the code under telephone code 34.
        String number = "6120" + (900000 + System.nanoTime() % 100000);
        pickCountry(form, R.id.tv_tel_code, "Spain");
        ((android.widget.TextView) form.findViewById(R.id.et_phone)).setText(number);
        tap(form.findViewById(R.id.btnGetCode));
        // The wait ends once the backend has issued a code for that code and number. The dialog
        // raised after sending is closed with its s32_104 button.
        waitUntil("the code texted", () -> backend.state().issuedRegisterCode("34", number) != null);
        tapInDialog(form.getString(R.string.s32_104));
        // The countdown after the code went out: a disabled view's theme colour is faded, and the contrast sum leaves out the fading.
        android.widget.TextView countdown = form.findViewById(R.id.btnGetCode);
        // An alpha of 255 means the countdown's text colour is drawn fully opaque, which the
        // contrast check after it depends on.
        assertTrue("the countdown is drawn unfaded", android.graphics.Color.alpha(countdown.getCurrentTextColor()) == 255);
        assertReadable(countdown, form.getWindow().getDecorView());
        ((android.widget.TextView) form.findViewById(R.id.et_code)).setText(backend.state().issuedRegisterCode("34", number));
        tap(form.findViewById(R.id.cb_declare));
        View root = form.getWindow().getDecorView();
        // The whole filled form is drawn once into an offscreen bitmap that is then dropped; only
        // the fact that drawing runs without an exception matters.
        root.draw(new android.graphics.Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // Held from the first build of the form, so that the first round below can tell the page
        // was rebuilt once this view is detached.
        View typed = form.findViewById(R.id.et_first_name);
        tap(form.findViewById(R.id.btn_submit));
        // Submitting with the code entered and the declaration ticked must keep the answers, so
        // the status read back turns to 1.
        waitUntil("the answers kept", () -> aboutYou().getAboutYouStatus() == 1);
        app.model.AboutYouInfoObj kept = aboutYou();
        // The kept answers are joined with spaces, so one compare checks the names, birth date,
        // both country names, gender, telephone code and number.
        assertEquals("Ada Lovelace 10/12/1990 Germany Germany 2 34 " + number, kept.getFirstName() + " " + kept.getLastName() + " "
                + kept.getBirth() + " " + kept.getCountryName() + " " + kept.getNationalityName() + " " + kept.getGender() + " "
                + kept.getContactTelCode() + " " + kept.getContactTelNum());
        // The page, built again, shows the answers kept and each question once; an income changed there is kept and shown so,
        // twice over; the back arrow leaves it.
        String[] incomes = {"Over $100,000", "Under $20,000", "$20,000 - $100,000"};
        for (int round = 0; round < incomes.length; round++) {
            // Round 0 only checks that the page was rebuilt after the first submit. Each later
            // round first changes the income through dialog show_0 and submits twice around the
            // declaration dialog. It then waits until questionnaire 3 reads back the new income,
            // for example Under $20,000;Salary;Under $1,000; in round 1. The current first-name
            // view is used to detect that round's rebuild.
            View gone = round == 0 ? typed : form.findViewById(R.id.et_first_name);
            String income = incomes[round];
            String answers = "What is your yearly income?\n" + income + "\nWhere do your funds come from?\nSalary\n"
                    + "How much do you plan to invest in a year?\nUnder $1,000\n";
            if (round > 0) {
                tap(((RecyclerView) form.findViewById(R.id.recyclerView)).getChildAt(0));
                runFor(500);
                tapText(((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager()
                        .findFragmentByTag("show_0")).requireDialog().getWindow().getDecorView(), income);
                runFor(500);
                // The declaration, hidden on a kept profile, is agreed to in the dialog Submit opens; then Submit sends.
                tap(form.findViewById(R.id.btn_submit));
                tapInDialog(form.getString(R.string.s10_61));
                tap(form.findViewById(R.id.btn_submit));
                waitUntil("the income kept", () -> picked("3").equals(income + ";Salary;Under $1,000;"));
            }
            // A rebuild shows up as the old view being detached and the last name shown followed
            // by a line break. The list's text must then be each question once, each followed by
            // its answer.
            waitUntil("the page built again", () -> !gone.isAttachedToWindow() && textsOf(form.getWindow().getDecorView()).contains("Lovelace\n"));
            runUntil(() -> answers.equals(textsOf(form.findViewById(R.id.recyclerView))));
            assertEquals("each question once with its answer", answers, textsOf(form.findViewById(R.id.recyclerView)));
        }
        // After the back arrow, the lifecycle is ended by hand through Instrumentation with pause,
        // stop and destroy, and none of these may throw.
        tap(form.findViewById(R.id.gobackView));
        assertTrue("left by the back arrow", form.isFinishing());
        // Android then ends the screen (paused, stopped, destroyed); that throws nothing.
        android.app.Instrumentation ends = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        ends.callActivityOnPause(form);
        ends.callActivityOnStop(form);
        ends.callActivityOnDestroy(form);
    }

    /** A photo file as the camera hands it back. */
    static File photo() throws Exception {
        // Each call writes a new 64 by 48 solid blue PNG to its own temporary file. PNG is
        // lossless, so the quality value 100 has no effect.
        File photo = File.createTempFile("doc", ".png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    @Test
    public void aSourceOfFundsWithItsProofAndSignatureIsKeptAndShownBack() throws Exception {
        MainActivity main = SettingsJobsTest.meTab("funds");
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // The way in: the settings' source-of-funds row, which says nothing is declared yet.
        tap(main.findViewById(R.id.iv_me_setting));
        // The settings screen was started by the tap, so route is called with no scheme. Its funds
        // row must read Not declared before anything is declared.
        Activity hub = route(main, null, "settings-funds");
        android.widget.TextView row = hub.findViewById(R.id.tv_funds_source);
        waitUntil("the row", () -> "Not declared".contentEquals(row.getText()));
        tap(hub.findViewById(R.id.ll_funds_source));
        Activity funds = route(hub, null, "funds");
        tap(funds.findViewById(R.id.tv_funds_add));
        runFor(500);
        // The source picker is a dialog fragment tagged founds. Savings is picked and confirmed
        // there, which starts the proof screen for a result.
        androidx.fragment.app.DialogFragment choice = (androidx.fragment.app.DialogFragment)
                ((androidx.fragment.app.FragmentActivity) funds).getSupportFragmentManager().findFragmentByTag("founds");
        tapText(choice.requireView(), "Savings");
        runFor(300);
        tap(choice.requireView().findViewById(R.id.btn_funds_sure));
        ShadowActivity.IntentForResult select = shadowOf(funds).getNextStartedActivityForResult();
        Activity proof = show(select.intent, "funds-proof");
        // The first photo slot in layout order is tapped. Its camera is answered with only a
        // file_path extra, and the proof's Submit becomes enabled once the photo has been
        // uploaded.
        tap(withId(proof.getWindow().getDecorView(), R.id.v_photo, new ArrayList<>()).get(0));
        runFor(300);
        ShadowActivity.IntentForResult camera = shadowOf(proof).getNextStartedActivityForResult();
        shadowOf(proof).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("file_path", photo().getPath()));
        waitUntil("the proof uploaded", () -> proof.findViewById(R.id.btn_submit).isEnabled());
        tap(proof.findViewById(R.id.btn_submit));
        // The proof screen's result code and intent are handed back to the funds screen by hand,
        // as for the country list.
        shadowOf(funds).receiveResult(select.intent, shadowOf(proof).getResultCode(), shadowOf(proof).getResultIntent());
        tap(funds.findViewById(R.id.cb_funds_info_complete));
        assertReadable((android.widget.TextView) funds.findViewById(R.id.btn_submit));
        tap(funds.findViewById(R.id.btn_submit));
        // Submitting the completed declaration starts the signature screen, which is taken as the
        // last started intent.
        List<Intent> started = startedActivities(main.getApplication());
        Activity sign = show(started.get(started.size() - 1), "funds-signature");
        View pad = sign.findViewById(R.id.sign_slideview);
        // One stroke is drawn on the pad: down at (10, 10), a move to (60, 40) 50 ms later, and up
        // at (90, 30) at 100 ms, all with the same down time t.
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 90, 30, 0));
        tap(sign.findViewById(R.id.btn_submit));
        // The declaration counts as kept once the backend returns exactly one source with
        // fundsSource 2, exactly one proof picture and a non-empty signature URL.
        waitUntil("the declaration kept", () -> {
            app.funds.FundsSourceConstants.FundsSourceInfo kept = com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncWithParams(
                    "/user/funds/source/info", new java.util.HashMap<>(), app.funds.FundsSourceConstants.FundsSourceInfo.class).getData();
            return kept.getSourcelist().size() == 1 && kept.getSourcelist().get(0).getFundsSource() == 2
                    && kept.getSourcelist().get(0).getPicList().size() == 1 && !kept.getSignaturePicUrl().isEmpty();
        });
        // The dialog that says it is sent: its button closes the declaration's screens; back from the settings to the Me tab.
        tapInDialog(sign.getString(R.string.s32_104));
        // Leaving the settings and entering again reloads the row, which must then read Under
        // review. The sourceOfFunds route must show the kept declaration with Savings and the
        // signature section visible.
        tap(hub.findViewById(R.id.gobackView));
        tap(main.findViewById(R.id.iv_me_setting));
        Activity again = route(main, null, "settings-funds-kept");
        waitUntil("the row says it is under review", () -> "Under review".contentEquals(((android.widget.TextView) again.findViewById(R.id.tv_funds_source)).getText()));
        Activity shown = route(main, "bkfxgo://sourceOfFunds", "funds-kept");
        waitUntil("shown back", () -> textsOf(shown.getWindow().getDecorView()).contains("Savings")
                && shown.findViewById(R.id.ll_signature).getVisibility() == View.VISIBLE);
    }

    /** Sends the ID card as its upload does: each side uploaded (upload/v2), then both submitted (contact/update/v3). */
    static void sendIdCard() throws Exception {
        // Each side uploads a fresh photo as Base64 with cardType 1, and the returned picture
        // address is stored under cardPic1 or cardPic2. The contact/update/v3 call then submits
        // both keys together and must succeed.
        java.util.Map<String, String> sides = new java.util.HashMap<>();
        for (String side : new String[] {"cardPic1", "cardPic2"}) {
            java.util.Map<String, String> upload = new java.util.HashMap<>();
            upload.put("baseStr", java.util.Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(photo().toPath())));
            upload.put("cardType", "1");
            sides.put(side, com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncWithParams("/user/profile/upload/v2", upload,
                    app.model.UploadDocObj.class).getData().getPic());
        }
        assertTrue(com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncWithParams("/user/profile/contact/update/v3", sides, app.model.VerifyModel.class).isSuccess());
    }

    @Test
    public void anIdentityDocumentUnderReviewIsHurriedFromItsReviewScreen() throws Exception {
        MainActivity main = SettingsJobsTest.meTab("poi");
        sendIdCard();
        Activity review = route(main, "bkfxgo://profilePoiReview", "poi-review");
        assertTrue(review instanceof AccountPorCompletedAct);
        // The button text is compared with the literal strings s32_360 before the tap and s32_359
        // after it, which is how the hurry request shows its effect. The dialog it raises is
        // closed with s1_55.
        waitUntil("the review shown", () -> "s32_360".contentEquals(((android.widget.TextView) review.findViewById(R.id.btn_submit)).getText()));
        // The review's steps stand above the document, clear of it.
        assertShown(review.findViewById(R.id.tv_first_one));
        assertShown(review.findViewById(R.id.imageView));
        assertTrue("the steps above the document", bottom(review.findViewById(R.id.tv_first_one)) <= top(review.findViewById(R.id.imageView)));
        tap(review.findViewById(R.id.btn_submit));
        waitUntil("hurried", () -> "s32_359".contentEquals(((android.widget.TextView) review.findViewById(R.id.btn_submit)).getText()));
        tapInDialog(review.getString(R.string.s1_55));
        tap(review.findViewById(R.id.gobackView));
        assertTrue("left by the back arrow", review.isFinishing());
    }

    @Test
    public void aRefusedIdentityDocumentShowsItsCardsReasonOnTheApplicationsReview() throws Exception {
        MainActivity main = SettingsJobsTest.meTab("refused-poi");
        sendIdCard();
        // The account is found by the e-mail prefix that matches the name passed to meTab.
        // refuseIdentityDocument stores the reason, which the review must show inside s11_188.
        stubs.backend.BackendState.Account account = backend.state().accounts().stream().filter(a -> a.email.startsWith("refused-poi")).findFirst().get();
        backend.area(stubs.backend.ProfileArea.class).refuseIdentityDocument(account, "The card is cut off");
        // With the sourcePage=ibApply query the review shows the refusal, so its button reads
        // s11_185.
        Activity review = route(main, "bkfxgo://profilePoiReview?sourcePage=ibApply", "poi-refused");
        waitUntil("the refusal shown", () -> "s11_185".contentEquals(((android.widget.TextView) review.findViewById(R.id.btn_submit)).getText()));
        assertShown(review.findViewById(R.id.tv_third_three));
        assertEquals(review.getString(R.string.s11_188, "The card is cut off"), ((android.widget.TextView) review.findViewById(R.id.tv_third_three)).getText().toString());
    }

    @Test
    public void anApprovedIdentityDocumentIsViewedFromItsRow() throws Exception {
        MainActivity main = SettingsJobsTest.meTab("approved-poi");
        stubs.backend.ProfileArea profile = backend.area(stubs.backend.ProfileArea.class);
        // reviewMillis is set to 0 so the document is approved as soon as it is sent. It is
        // restored in finally so that the area keeps its review delay even if this test fails.
        long reviewMillis = profile.reviewMillis;
        // Reviewed at once: the document is approved when sent.
        profile.reviewMillis = 0;
        try {
            sendIdCard();
            Activity review = route(main, "bkfxgo://profilePoiReview", "poi-approved");
            waitUntil("the row to view it", () -> review.findViewById(R.id.ll_pdf).isShown());
            // Tapping the row that views the document keeps the review open and must start
            // NormalPwdLoginAct, which lastStarted checks.
            tap(review.findViewById(R.id.ll_pdf));
            runFor(500);
            assertTrue("the review stays open", !review.isFinishing());
            // Its preview asks for the password first.
            lastStarted(main.getApplication(), com.brilaria.xtrendlite.moudle.gesture.activity.NormalPwdLoginAct.class);
        } finally {
            profile.reviewMillis = reviewMillis;
        }
    }

    /** The options selected in the questionnaire of the type (3 economic, 4 trading experience), as the stand-in now gives it to the screen. */
    private static String picked(String queType) {
        // Collects the names of every selected option, question by question in the order returned,
        // each followed by a semicolon. Nothing selected gives an empty string, which the redo
        // check in the trading test expects.
        app.model.QueSurvey kept = com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncWithParams("/user/profile/question/select",
                java.util.Collections.singletonMap("queType", queType), app.model.QueSurvey.class).getData();
        StringBuilder picked = new StringBuilder();
        for (app.model.Question3Obj question : kept.getQues()) {
            for (app.model.Question3AnswerObj option : question.getOptions()) {
                if (option.getOptionSelected() == 1) {
                    picked.append(option.getQueOptionName()).append(';');
                }
            }
        }
        return picked.toString();
    }

    @Test
    public void theEconomicAndTradingQuestionnairesKeepTheAnswers() throws Exception {
        MainActivity main = SettingsJobsTest.meTab("economic");
        // The economic form is started through its companion's start and shown as the last started
        // intent.
        AboutYouFinancialAct.Companion.start(main);
        List<Intent> started = startedActivities(main.getApplication());
        Activity form = show(started.get(started.size() - 1), "economic");
        String[][] picks = {{"What is your yearly income?", "Over $100,000"}, {"Where do your funds come from?", "Savings"},
                {"How much do you plan to invest in a year?", "Under $1,000"}};
        for (int i = 0; i < picks.length; i++) {
            RecyclerView list = form.findViewById(R.id.rv_financial);
            tap(list.getChildAt(i));
            runFor(500);
            // Each row opens a dialog fragment, taken as the first fragment of the manager, and
            // the option is tapped by its text.
            androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                    ((androidx.fragment.app.FragmentActivity) form).getSupportFragmentManager().getFragments().get(0);
            tapText(dialog.requireDialog().getWindow().getDecorView(), picks[i][1]);
            runFor(500);
        }
        tap(form.findViewById(R.id.btn_submit));
        // Saving closes the form, and questionnaire 3 must then read back the three picks in
        // order.
        waitUntil("the answers saved", form::isFinishing);
        assertEquals("Over $100,000;Savings;Under $1,000;", picked("3"));

        // The trading experience, from its settings row: an answer tapped under each question, then Submit; a pass closes the form.
        tap(main.findViewById(R.id.iv_me_setting));
        Activity settings = SettingsJobsTest.next(main, "trading-settings");
        waitUntil("the row", () -> settings.findViewById(R.id.ll_africa_trade_questionnaire).isShown());
        tap(settings.findViewById(R.id.ll_africa_trade_questionnaire));
        Activity trading = SettingsJobsTest.next(settings, "trading-experience");
        assertShown(trading.findViewById(R.id.gobackView));
        // A fail first (0 points): the retest dialog's s25_121 asks for the redo and rebuilds the page, which is answerable again.
        RecyclerView failed = trading.findViewById(R.id.recyclerView);
        waitUntil("the questions", () -> textsOf(failed).contains("Never"));
        // The three failing answers score 0 points. Submit then raises the retest dialog, whose
        // s25_121 button asks for the redo.
        for (String answer : new String[] {"Never", "I have not traded", "No"}) {
            tapText(failed, answer);
        }
        tap(trading.findViewById(R.id.btn_submit));
        tapInDialog(trading.getString(R.string.s25_121));
        waitUntil("the page rebuilt", () -> trading.findViewById(R.id.recyclerView) != failed
                && textsOf(trading.findViewById(R.id.recyclerView)).contains("Never"));
        // After the redo the button must not read the retest text s25_240, and questionnaire 4
        // must read back empty.
        org.junit.Assert.assertNotEquals("the rebuilt page offers Submit, not the retest", trading.getString(R.string.s25_240),
                ((android.widget.TextView) trading.findViewById(R.id.btn_submit)).getText().toString());
        assertEquals("the redo cleared the failed answers", "", picked("4"));
        RecyclerView questions = trading.findViewById(R.id.recyclerView);
        waitUntil("the questions", () -> textsOf(questions).contains("Regularly"));
        for (String answer : new String[] {"Regularly", "Over a year", "Yes"}) {
            tapText(questions, answer);
        }
        // The second question title in layout order must stay wider than half the list after its
        // answer is tapped.
        View answered = withId(questions, R.id.text_question_title, new ArrayList<>()).get(1);
        assertTrue("an answered question keeps the list's width", answered.getWidth() > questions.getWidth() / 2);
        tap(trading.findViewById(R.id.btn_submit));
        runFor(500);
        // s32_104 is tapped in the newest dialog. The form must then close, with questionnaire 4
        // reading back the three passing answers.
        tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), trading.getString(R.string.s32_104));
        waitUntil("passed and closed", trading::isFinishing);
        assertEquals("Regularly;Over a year;Yes;", picked("4"));
    }

    @Test
    public void theStatusScreenShowsEachItemAndJumpsToTheMissingOne() throws Exception {
        MainActivity main = SettingsJobsTest.meTab("status");
        ProfileStatusReviewAct status = (ProfileStatusReviewAct) route(main, "bkfxgo://testUserProfile", "profile-status");
        // A new account shows both items as not verified, and statusShows reloads the list until
        // each text appears.
        statusShows(status, "Not verified\nAbout you");
        statusShows(status, "Not verified\nProof of identity");
        // Each status stands under its own title, beside the item's icon.
        View row = findText(status.findViewById(R.id.rv_profile_status_list), "About you");
        // The status text is looked up in the same row as the About you title. It must sit below
        // that title by less than 50 pixels.
        View desc = ((View) row.getParent()).findViewById(R.id.tv_status_desc);
        assertShown(desc);
        assertTrue("the status under its title", bottom(row) <= top(desc) && top(desc) - bottom(row) < 50);
        // Tapping the unverified About you item must start ProfileAct3.
        tapText(status.findViewById(R.id.rv_profile_status_list), "About you");
        List<Intent> started = startedActivities(main.getApplication());
        assertEquals(ProfileAct3.class.getName(), started.get(started.size() - 1).getComponent().getClassName());
    }

    @Test
    public void aProofOfResidenceUploadedIsPendingThenApprovedOnTheStatusScreen() throws Exception {
        MainActivity main = SettingsJobsTest.meTab("por");
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity por = route(main, "bkfxgo://por", "por");
        assertTrue(por instanceof AccountPorAct);
        assertShown(por.findViewById(R.id.rlt_ver_info));
        // Submit with no page uploaded keeps the screen open and raises a dialog that is closed
        // with s32_104.
        tap(por.findViewById(R.id.btn_submit));
        runFor(1000);
        assertTrue("nothing uploaded is refused", !por.isFinishing());
        tapInDialog(por.getString(R.string.s32_104));

        // The same photo file is used for both pages. Page 0 uses the first upload slot; before
        // page 1 the more link adds a second slot, which is picked as index 1 in layout order.
        File photo = photo();
        for (int page = 0; page < 2; page++) {
            if (page > 0) {
                tap(por.findViewById(R.id.tv_proof_more));
            }
            List<View> uploads = withId(por.findViewById(R.id.proof_residence), R.id.ll_upload, new ArrayList<>());
            tap(uploads.get(page));
            runFor(300);
            // The upload slot opens a dialog whose take-photo item starts the camera for a result,
            // and that result is answered with the file path.
            tap(withId(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_take, new ArrayList<>()).get(0));
            runFor(300);
            ShadowActivity shadow = shadowOf(por);
            ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
            shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("file_path", photo.getPath()));
            int uploaded = page + 1;
            // The view joins the uploaded URLs with commas, so splitting on commas must give 1
            // part after page 0 and 2 parts after page 1.
            waitUntil("the page uploaded", () -> {
                String urls = ((com.brilaria.xtrendlite.moudle.profile.view.ProofResidenceViewV2) por.findViewById(R.id.proof_residence)).getUrlsJoined();
                return urls != null && urls.split(",").length == uploaded;
            });
            android.widget.ImageView shot = (android.widget.ImageView) withId(por.findViewById(R.id.proof_residence), R.id.iv_upload, new ArrayList<>()).get(page);
            assertShown(shot);
            waitUntil("the page drawn", () -> shot.getDrawable() != null && shot.getDrawable().getIntrinsicWidth() > 0);
        }
        tap(por.findViewById(R.id.btn_submit));
        Activity review = show(KycUploadJobsTest.closesAndStarts(por, AccountPorCompletedAct.class), "por-review");
        waitUntil("the review's steps named", () -> ((android.widget.TextView) review.findViewById(R.id.tv_second_one)).length() > 0
                && ((android.widget.TextView) review.findViewById(R.id.tv_third_one)).length() > 0);
        android.widget.ImageView document = review.findViewById(R.id.imageView);
        waitUntil("the document drawn", () -> document.getDrawable() != null && document.getDrawable().getIntrinsicWidth() > 0);
        // Today's date is the part of DateUtils.formatTime before its first space, and step 1's
        // text must start with it.
        String today = com.brilaria.xtrendlite.tools.DateUtils.formatTime(review, System.currentTimeMillis()).split(" ")[0];
        assertTrue("step 1 sent today", ((android.widget.TextView) review.findViewById(R.id.tv_first_two)).getText().toString().startsWith(today));
        waitUntil("step 2's estimate", () -> ((android.widget.TextView) review.findViewById(R.id.tv_second_two)).length() > 0);
        assertShown(review.findViewById(R.id.tv_second_two));

        ProfileStatusReviewAct status = (ProfileStatusReviewAct) route(main, "bkfxgo://testUserProfile", "profile-status");
        // The status screen must first show the proof under review, then, as statusShows keeps
        // reloading, verified once the backend has reviewed it.
        statusShows(status, "Under review\nProof of residence");
        statusShows(status, "Verified\nProof of residence");
    }

    @Test
    public void aRefusedProofOfResidenceIsUploadedAgainFromItsReview() throws Exception {
        MainActivity main = SettingsJobsTest.meTab("refused-por");
        stubs.backend.BackendState.Account account = backend.state().accounts().stream().filter(a -> a.email.startsWith("refused-por")).findFirst().get();
        // Its two pages as the upload screen sends them (each uploaded, then both submitted), then refused by the reviewer.
        List<String> pages = new ArrayList<>();
        // The two pages are uploaded the way the screen uploads them, without a cardType. Their
        // returned addresses are joined with commas into proofResidencePic, and
        // refuseResidenceProof then refuses the account's proof with a reason.
        for (int page = 0; page < 2; page++) {
            java.util.Map<String, String> upload = new java.util.HashMap<>();
            upload.put("baseStr", java.util.Base64.getEncoder().encodeToString(java.nio.file.Files.readAllBytes(photo().toPath())));
            pages.add(com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncWithParams("/user/profile/upload/v2", upload,
                    app.model.UploadDocObj.class).getData().getPic());
        }
        assertTrue(com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncWithParams("/user/profile/por/update/v2",
                java.util.Collections.singletonMap("proofResidencePic", String.join(",", pages)), app.model.VerifyModel.class).isSuccess());
        backend.area(stubs.backend.ProfileArea.class).refuseResidenceProof(account, "The page is blurred");
        Activity review = route(main, "bkfxgo://profilePorReview", "por-refused");
        // A refused proof's review offers to upload again, and tapping that option must open
        // AccountPorAct.
        waitUntil("the upload offered again", () -> review.findViewById(R.id.tv_re_upload).isShown());
        tap(review.findViewById(R.id.tv_re_upload));
        assertTrue("the residence proof's upload opens", SettingsJobsTest.next(review, "por-again") instanceof AccountPorAct);
    }
}

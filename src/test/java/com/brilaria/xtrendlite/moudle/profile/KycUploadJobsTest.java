/*
 * Drives two KYC document uploads end to end: an identity document's two sides sent from the
 * profileDocument route, and a bank card's photos sent for verification from the settings' card
 * row. Each test first puts the account into the needed state through direct HttpClient calls,
 * then taps through the screens. pickPhoto and closesAndStarts are also used by ProfileJobsTest.
 * The first feeds a photo file back to the screen that asked for it, and the second waits for a
 * screen to finish and finds the activity it started.
 */
package com.brilaria.xtrendlite.moudle.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.me.SettingsJobsTest;
import com.brilaria.xtrendlite.moudle.profile.view.ImgUploadV3View;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.rynatsa.xtrendlite.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The KYC document uploads (an identity document's upload, a card's verification), each from the route or settings row that starts it. */
public class KycUploadJobsTest extends AppTestBase {

    /** Taps the upload view's camera or gallery button and hands the photo back as the screen gets it: the shot's file, the picked Uri. */
    static void pickPhoto(Activity screen, View button) throws Exception {
        // The short run after the tap lets the view start its picker before the next line reads
        // that intent from the screen's shadow.
        tap(button);
        runFor(300);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        java.io.File photo = ProfileJobsTest.photo();
        // The result carries the same file both as a file_path extra and as a data Uri, so one
        // helper can answer both the camera button and the gallery button.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("file_path", photo.getPath()).setData(android.net.Uri.fromFile(photo)));
        // Discards the intents started so far, so that the caller's next lookup of a started
        // screen does not pick up the picker.
        startedActivities(screen.getApplication());
    }

    /** Waits until the screen closes and checks that it started the one named; returns its intent. */
    static Intent closesAndStarts(Activity screen, Class<? extends Activity> next) throws Exception {
        waitUntil("the screen done", screen::isFinishing);
        // Only intents with an explicit component are compared, and the first one naming the class
        // is returned. If none matches, the assert fails rather than the get.
        java.util.Optional<Intent> started = startedActivities(screen.getApplication()).stream()
                .filter(i -> i.getComponent() != null && next.getName().equals(i.getComponent().getClassName())).findFirst();
        assertTrue(started.isPresent());
        return started.get();
    }

    @Test
    public void anIdentityDocumentPickedIsUploadedShownAndSubmittedForReview() throws Exception {
        MainActivity main = SettingsJobsTest.meTab("poi-upload");
        // Camera permission is granted up front so that tapping a photo button reaches the picker.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // About you saved first (as its form sends it), else the route asks for that.
        String phone = "7700" + (900000 + System.nanoTime() % 100000);
        String[] answers = {"firstName", "Ada", "lastName", "Lovelace", "birth", "10/12/1990", "city", "Berlin", "fullAddress", "Unter den Linden 1",
                "zipCode", "10117", "countryId", "2", "nationalityId", "2", "gender", "2", "contactTelCode", "44", "contactTelNum", phone,
                "verifiCode", backend.state().issueRegisterCode("44", phone),
                "queAndValue", "[{\"queId\":1,\"queValue\":\"11\"},{\"queId\":2,\"queValue\":\"22\"},{\"queId\":3,\"queValue\":\"31\"}]"};
        Map<String, String> aboutYou = new HashMap<>();
        // answers holds key and value pairs in turn, so the loop steps by two.
        for (int i = 0; i < answers.length; i += 2) {
            aboutYou.put(answers[i], answers[i + 1]);
        }
        assertTrue(HttpClient.fetchSyncWithParams("/user/profile/lite/base/update", aboutYou, Object.class).isSuccess());

        // Discards earlier started intents before the route starts the document screen.
        startedActivities(main.getApplication());
        SchemeRouter.handleScheme(main, "bkfxgo://profileDocument", null);
        Activity profile = SettingsJobsTest.next(main, "poi-upload");
        assertEquals(3, profile.getIntent().getIntExtra("entry", 0));
        // Both sides go through the same steps. A photo is fed to the side's photo button, and the
        // test waits until the side's image URL points at the uploaded document path. It then
        // checks that the picture replaced the upload box and was drawn with a real width.
        for (int id : new int[] {R.id.fl_id_card_front, R.id.fl_id_card_back}) {
            ImgUploadV3View side = profile.findViewById(id);
            pickPhoto(profile, side.findViewById(R.id.v_photo));
            waitUntil("the side uploaded and shown", () -> side.getImageUrl() != null && side.getImageUrl().contains("/user/profile/doc"));
            assertShown(side.findViewById(R.id.iv_upload));
            android.widget.ImageView shot = side.findViewById(R.id.iv_upload);
            waitUntil("the photo drawn", () -> shot.getDrawable() != null && shot.getDrawable().getIntrinsicWidth() > 0);
            assertTrue("the photo in place of the upload box", !side.findViewById(R.id.ll_upload).isShown());
        }
        // Submitting both sides must close the screen and start AccountPorCompletedAct; the status
        // screen then has to show the identity proof under review.
        tap(profile.findViewById(R.id.btn_submit));
        closesAndStarts(profile, AccountPorCompletedAct.class);
        ProfileStatusReviewAct status = (ProfileStatusReviewAct) ProfileJobsTest.route(main, "bkfxgo://testUserProfile", "profile-status");
        ProfileJobsTest.statusShows(status, "Under review\nProof of identity");
    }

    @Test
    public void aCardDepositedWithIsSentForVerificationFromTheSettingsRow() throws Exception {
        MainActivity main = SettingsJobsTest.meTab("kyc-card");
        // A deposit with the bank card method, paid at the cashier with the card whose number its form sends.
        Map<String, String> deposit = new HashMap<>();
        deposit.put("amount", "100");
        deposit.put("methodId", "1");
        // The recharge call returns the cashier page's URL. Its scheme and host are swapped for
        // the backend's base URL so the payment request reaches the backend the app talks to, and
        // a card number is appended as the cashier form sends it.
        String cashier = HttpClient.fetchSyncWithParams("/app/whwp/exchange/recharge/pay/h5/v2", deposit,
                com.brilaria.xtrendlite.moudle.cashin.entity.RechargeInfo.class).getData().getUrl();
        try (okhttp3.Response paid = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(cashier.replaceFirst("^https?://[^/]+", backend.baseUrl()) + "&cardNumber=4111111111111111").build()).execute()) {
            // A 200 here means the deposit was paid, which is what gives the account the card that
            // the settings list later shows.
            assertEquals(200, paid.code());
        }
        startedActivities(main.getApplication());
        tap(main.findViewById(R.id.iv_me_setting));
        Activity settings = SettingsJobsTest.next(main, "card-settings");
        waitUntil("the card's row", () -> settings.findViewById(R.id.rl_back_card_info).isShown());
        tap(settings.findViewById(R.id.rl_back_card_info));
        Activity cards = SettingsJobsTest.next(settings, "cards");
        // The cards list shows the card masked down to its last four digits.
        waitUntil("the card listed", () -> textsOf(cards.getWindow().getDecorView()).contains("**** **** **** 1111"));
        tap(cards.findViewById(R.id.btn_auth_status));
        Activity photos = SettingsJobsTest.next(cards, "card-photos");
        // The camera button opens the camera screen for the side; the photos here come from the gallery.
        tap(photos.findViewById(R.id.fl_card_positive).findViewById(R.id.v_photo));
        // The front side's photo button must start TakePhoto4POIAct for a result. Answering it
        // with RESULT_CANCELED and no data leaves the side empty, so the gallery picks below fill
        // both sides.
        ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(TakePhoto4POIAct.class.getName(), camera.intent.getComponent().getClassName());
        shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        for (int id : new int[] {R.id.fl_card_positive, R.id.fl_card_back}) {
            com.brilaria.xtrendlite.moudle.profile.view.ImgUploadV2View side = photos.findViewById(id);
            pickPhoto(photos, side.findViewById(R.id.v_gallery));
            waitUntil("the side uploaded", () -> side.getUrl() != null && side.getUrl().contains("/user/profile/doc"));
            assertShown(side.findViewById(R.id.iv_upload));
        }
        tap(photos.findViewById(R.id.btn_submit));
        // Submitting must close the photos screen and start BankCardAuthResultAct, which is shown
        // so its result date and step texts can be checked.
        Activity result = show(closesAndStarts(photos, BankCardAuthResultAct.class), "card-result");
        waitUntil("the result and its steps", () -> result.findViewById(R.id.tv_title_result_date).isShown()
                && result.findViewById(R.id.tv_two_text).isShown());
        // The dialog that says the card was sent: its button closes it.
        tapInDialog(result.getString(R.string.s32_186));
        tap(result.findViewById(R.id.gobackView));
        assertTrue("left by the back arrow", result.isFinishing());
        // A fresh BankCardAuthListAct must list the card with the under-review text s32_272, and
        // its details row must open the card's review in BankCardAuthResultAct.
        Activity listed = show(new Intent(main, BankCardAuthListAct.class), "cards-pending");
        waitUntil("the card under review", () -> textsOf(listed.getWindow().getDecorView()).contains(main.getString(R.string.s32_272)));
        tap(listed.findViewById(R.id.ll_more_detail));
        assertTrue("its details open its review", SettingsJobsTest.next(listed, "card-review") instanceof BankCardAuthResultAct);
    }
}

/*
 * Drives the Me tab, the account settings and the screens they lead to under Robolectric, checking
 * both what each screen shows and what the backend state (backend.state()) or the app's own HTTP
 * calls then read back. Most tests begin with meTab or meTabOf, which log a new user in, run the
 * splash and put the main screen on its Me tab; the rest log in or build one screen directly. From
 * there a test taps views, and the helpers open, next, tapMenuRow and startedForResult find the
 * screen the last tap started and bring it up. Static fields carry state between helpers: the user
 * counter, the main screen's controller for pause and resume, and the settings hub that
 * loginSettings last went through.
 */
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
import com.brilaria.xtrendlite.moudle.cashout.WithdrawalJobsTest;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.moudle.notice.activity.NoticeCenterAct;
import com.rynatsa.xtrendlite.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendState;

/** The Me tab, the account settings, learning and messages jobs, each from where the app starts it. */
public class SettingsJobsTest extends AppTestBase {

    /**
     * Static, so it keeps counting across every test of the class; meTab and the phone-number
     * tests both take numbers from it, which keeps each new account's address or number different
     * from all the others made earlier.
     */
    private static int users;
    /** The main screen of the last meTab, to pause and resume it as the screens over it come and go. */
    static org.robolectric.android.controller.ActivityController<MainActivity> mainScreen;

    /** A new user, logged in, on the main screen's Me tab (launcher, then the tab button). */
    public static MainActivity meTab(String name) throws Exception {
        // The counter goes straight after the name, so meTab("hub") with users at 0 gives an
        // address starting "hub0"; account(prefix) later finds that account again by the same
        // prefix.
        return meTabOf(name + (users++) + "@mail.example");
    }

    /** The same for the user of the e-mail address or +44 phone number. */
    static MainActivity meTabOf(String user) throws Exception {
        // Every account in this class logs in with this one password, which the later password
        // dialogs, the relogin screen and the closed-account login check type in again.
        logIn(user, "settings-2026");
        // The application is the context both for launching the splash and for the intent built
        // for the main screen below.
        Application app = RuntimeEnvironment.getApplication();
        // As in a new app process, the start-up config loader holds no config and waits for no request of an earlier
        // class: the splash then loads this user's config (module switches) instead of keeping the last one.
        freshStartupConfig();
        ((java.util.Collection<?>) field(com.brilaria.xtrendlite.config.StartupConfigManager.class, "pendingCallbacks")).clear();
        // The splash runs to its end here; the intents it started come back in order, and only the
        // last one, its hand-over to the main screen, is used below.
        List<Intent> started = launchAndRunSplash(app);
        // setClass replaces only the target component, so whatever extras the splash put on its
        // last intent reach MainActivity unchanged.
        Intent main = started.get(started.size() - 1).setClass(app, MainActivity.class);
        // setup() takes the screen through create, start and resume; the controller is kept so
        // tests can pause and resume the main screen later and read it again after it is
        // recreated.
        mainScreen = org.robolectric.Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity shown = mainScreen.get();
        // Gives the main screen three seconds of run time for its start-up work before the tab
        // button is tapped.
        runFor(3000);
        // The Me tab button is looked up inside the bottom radio group, the same way the other tab
        // switches in this class reach their buttons.
        tap(shown.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_me));
        // tapMenuRow reads the menu's laid-out children, so this waits until the list has laid out
        // at least one row, not just until it exists.
        waitUntil("the Me tab's menu", () -> shown.findViewById(R.id.rv_me_menu) != null
                && ((RecyclerView) shown.findViewById(R.id.rv_me_menu)).getChildCount() > 0);
        // The main screen is returned as it was shown, while mainScreen keeps its controller for
        // tests that pause, resume or hand it a new intent.
        return shown;
    }

    /** Taps the row of the Me tab's menu that shows the title; returns the screen it starts. */
    static Intent tapMenuRow(Activity main, String title) throws Exception {
        // Only rows the RecyclerView has currently laid out are searched, so a title scrolled out
        // of view is reported as missing rather than scrolled to.
        RecyclerView menu = main.findViewById(R.id.rv_me_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            // textsOf collects the texts under the row, so a title matches when it is any part of
            // them; the first row that contains it wins.
            if (textsOf(row).contains(title)) {
                tap(row);
                // The tap starts the row's screen; the newest of the started intents is taken as
                // the one this row opened.
                List<Intent> started = startedActivities(main.getApplication());
                return started.get(started.size() - 1);
            }
        }
        // The failure lists every text the laid-out menu shows, so a renamed or hidden row can be
        // seen at once.
        throw new AssertionError("no row " + title + " in\n" + textsOf(menu));
    }

    /** Opens the screen the intent names, the front one of those started, and returns it. */
    static Activity open(Activity from, String png) throws Exception {
        // Reads the intents the application has been asked to start and takes the newest; the
        // label passes on to show unchanged.
        List<Intent> started = startedActivities(from.getApplication());
        // show builds and brings up the activity from that intent; callers rely on the newest
        // intent being the screen their last tap opened.
        return show(started.get(started.size() - 1), png);
    }

    /**
     * Opens the settings hub from the gear on the Me tab and checks that it names the user and
     * that two of its rows start their screens.
     */
    @Test
    public void settingsHubShowsTheAccountAndItsRowsOpenTheirScreens() throws Exception {
        MainActivity main = meTab("hub");
        tap(main.findViewById(R.id.iv_me_setting));
        Activity hub = open(main, "settings");
        assertTrue(hub instanceof UserSettingAct);
        assertShown(hub.findViewById(R.id.tv_nickname));
        // meTab named the account "hub" plus the counter, so the nickname the hub shows begins
        // with that name.
        assertTrue(((android.widget.TextView) hub.findViewById(R.id.tv_nickname)).getText().toString().startsWith("hub"));
        assertShown(hub.findViewById(R.id.tv_uname));
        // The expected text is built from the account the backend holds, found through
        // account("hub"), with the fixed leading digit the test expects.
        assertEquals("the account number", "8" + account("hub").userId, ((android.widget.TextView) hub.findViewById(R.id.tv_uname)).getText().toString());
        tap(hub.findViewById(R.id.ll_nick));
        // Only the class of the started intent is checked here; the edit screen itself is never
        // brought up in this test.
        assertEquals(UserInfoEditAct.class.getName(), startedActivities(main.getApplication()).get(0).getComponent().getClassName());
        tap(hub.findViewById(R.id.ll_profile_status));
        assertEquals(com.brilaria.xtrendlite.moudle.profile.ProfileStatusReviewAct.class.getName(),
                startedActivities(main.getApplication()).get(0).getComponent().getClassName());
    }

    /**
     * Changes the nickname through the edit screen, checks it on the Me tab, then changes the
     * avatar through the picker and cropper and checks the upload.
     */
    @Test
    public void aNicknameChangedInSettingsShowsOnTheMeTab() throws Exception {
        MainActivity main = meTab("nick");
        BackendState.Account account = account("nick");
        tap(main.findViewById(R.id.iv_me_setting));
        Activity hub = open(main, "settings");
        tap(hub.findViewById(R.id.ll_nick));
        Activity edit = open(hub, "nickname");
        assertShown(edit.findViewById(R.id.gobackView));
        android.widget.EditText name = edit.findViewById(R.id.editText);
        // A name of spaces alone is the blank case; the screen must stay open and the backend keep
        // the generated name.
        name.setText("  ");
        tap(edit.findViewById(R.id.btnCommit));
        runFor(1000);
        // account.nickName is the backend's own record, so this proves nothing was sent rather
        // than only that the screen stayed.
        assertTrue("a blank name is refused", !edit.isFinishing() && account.nickName.startsWith("nick"));
        name.setText("Trader Joe");
        tap(edit.findViewById(R.id.btnCommit));
        // Both conditions are needed: the screen finishing alone would not prove the backend
        // stored the new name.
        waitUntil("the name saved", () -> edit.isFinishing() && "Trader Joe".equals(account.nickName));
        // Pausing and resuming the main screen gives the Me tab its resume, when it shows the
        // stored user again, so the new name can appear.
        mainScreen.pause().resume();
        waitUntil("the Me tab shows it", () -> "Trader Joe".contentEquals(((android.widget.TextView) main.findViewById(R.id.tv_me_nick_name)).getText()));
        // The avatar: a photo picked from the gallery, cropped and uploaded; the account keeps its address.
        java.io.File photo = new java.io.File(hub.getCacheDir(), "avatar-photo.jpg");
        // A real JPEG is needed so the cropper has an image to decode; 900 by 600 pixels in one
        // solid colour at quality 90 is enough.
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(900, 600, android.graphics.Bitmap.Config.ARGB_8888);
        drawn.eraseColor(android.graphics.Color.rgb(30, 120, 200));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            drawn.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The user row opens a choice dialog; tv_choose in it is the gallery choice, which starts
        // the picker for a result.
        tap(hub.findViewById(R.id.ll_user));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose));
        org.robolectric.shadows.ShadowActivity hubShadow = org.robolectric.Shadows.shadowOf(hub);
        // The gallery picker is an implicit intent with no component, which is why the search is
        // for a null class name.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = startedForResult(hubShadow, null);
        // Hands the picker's result back to the hub as the gallery would: RESULT_OK and the
        // photo's file URI as the data.
        hubShadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        runFor(300);
        // After the photo comes back the hub starts the cropper for a result; this takes that
        // request by the cropper's class name.
        org.robolectric.shadows.ShadowActivity.IntentForResult cropping = startedForResult(hubShadow,
                com.netease.nim.uikit.common.media.imagepicker.ui.ImageCropActivity.class.getName());
        // The cropper is built from the very intent the hub sent, so it gets the photo and options
        // the hub chose.
        Activity crop = org.robolectric.Robolectric.buildActivity(com.netease.nim.uikit.common.media.imagepicker.ui.ImageCropActivity.class, cropping.intent).setup().get();
        // The OK button is found by the platform's own OK string, whatever view shows it.
        tapText(crop.getWindow().getDecorView(), crop.getString(android.R.string.ok));
        assertTrue(crop.isFinishing());
        // Whatever result code and data the cropper set before finishing go back to the hub, which
        // then uploads the cropped image.
        hubShadow.receiveResult(cropping.intent, org.robolectric.Shadows.shadowOf(crop).getResultCode(), org.robolectric.Shadows.shadowOf(crop).getResultIntent());
        // String.valueOf turns a missing avatar into the text "null", so the wait keeps polling
        // instead of failing on a null.
        waitUntil("the avatar uploaded", () -> String.valueOf(com.brilaria.xtrendlite.dao.UserInfoDao.getInstance().getUser().getAvatar()).startsWith("https://"));
        String avatar = com.brilaria.xtrendlite.dao.UserInfoDao.getInstance().getUser().getAvatar();
        assertTrue(avatar, avatar.startsWith("https://static.demoapp.example/uploads/"));
        // Asks the backend for the user detail over the app's own HTTP client, so the check covers
        // what the account stores, not only the local copy.
        assertEquals("the account keeps it", avatar, com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncByType("/user/info/detail/v2", java.util.Map.class).getData().get("avatar"));
    }

    /**
     * Puts a trade notice into the backend for the user, opens Messages from the Me tab menu, and
     * checks the message shows and is marked read.
     */
    @Test
    public void messageCenterListsAMessageATradeProducedAndMarksItRead() throws Exception {
        MainActivity main = meTab("notice");
        BackendState.Account account = account("notice");
        // The notice is created after the Me tab has already loaded, so the app can only learn of
        // it from a fresh request.
        BackendState.Notice notice = backend.state().addNotice(account, "trade", "EURUSD", "Buy 0.01 lot filled at 1.08426");
        // Switching to Quotations and back to Me makes the tab show again, after the notice
        // exists, before the Messages row is tapped.
        tap(main.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_quotations));
        tap(main.findViewById(R.id.home_radiogroup).findViewById(R.id.tab_me));
        runFor(1000);
        Activity center = show(tapMenuRow(main, "Messages"), "notices");
        // notice.read is the backend's flag, so this waits both for the text on screen and for the
        // app to have reported it read.
        waitUntil("the message listed and read", () -> textsOf(center.getWindow().getDecorView()).contains("Buy 0.01 lot filled at 1.08426") && notice.read);
    }

    /** The last screen the activity started for a result of the class (null: one outside the app, as the photo picker). */
    static org.robolectric.shadows.ShadowActivity.IntentForResult startedForResult(org.robolectric.shadows.ShadowActivity shadow, String screen) {
        // Holds the last match; a screen started for a result more than once yields its newest
        // request.
        org.robolectric.shadows.ShadowActivity.IntentForResult found = null;
        // Each call consumes the shadow's queue of starts, so a later call sees only what was
        // started after this one; the picker found with null and then the cropper found by name,
        // in the avatar test, rely on that.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult(); next != null;
                next = shadow.getNextStartedActivityForResult()) {
            // Starts with a negative request code are plain starts and skipped; an intent with no
            // component compares as null, which Objects.equals matches only to a null screen.
            if (next.requestCode >= 0 && java.util.Objects.equals(screen, next.intent.getComponent() == null ? null : next.intent.getComponent().getClassName())) {
                found = next;
            }
        }
        // The message names the class asked for, or null for an implicit start, when nothing
        // matched.
        assertTrue("started for a result: " + screen, found != null);
        return found;
    }

    /** Waits until the screen starts another and opens that one. */
    public static Activity next(Activity from, String png) throws Exception {
        // peekNextStartedActivity looks without consuming, so open can still read the same intent
        // from the started list.
        waitUntil("a screen started", () -> org.robolectric.Shadows.shadowOf(from.getApplication()).peekNextStartedActivity() != null);
        return open(from, png);
    }

    /**
     * Binds a phone number from the settings hub, checks the hub masks it, then changes it for
     * another through code and password.
     */
    @Test
    public void aPhoneBoundInSettingsIsTheAccounts() throws Exception {
        MainActivity main = meTab("phone");
        BackendState.Account account = account("phone");
        tap(main.findViewById(R.id.iv_me_setting));
        Activity hub = open(main, "settings");
        tap(hub.findViewById(R.id.ll_phone));
        Activity bind = next(hub, "bind-phone");
        // Five digits from the counter follow the fixed prefix, so users at 3 gives "7700910003",
        // and each call gets a number no account has yet.
        String number = "77009" + (10000 + users++);
        ((android.widget.TextView) bind.findViewById(R.id.et_phone)).setText(number);
        tap(bind.findViewById(R.id.btnGetCode));
        // The backend records the code it issued for country 44 and that number; the test reads it
        // from there instead of a text message.
        waitUntil("the code texted", () -> backend.state().issuedRegisterCode("44", number) != null);
        ((android.widget.TextView) bind.findViewById(R.id.ed_code)).setText(backend.state().issuedRegisterCode("44", number));
        tap(bind.findViewById(R.id.btn_submit));
        waitUntil("the phone bound", () -> number.equals(account.mobileNum) && bind.isFinishing());
        // The account found by the new number must be the same account object the test started
        // with, not a new one.
        assertEquals(account, backend.state().findAccount("44", number));
        // Leaving the hub and opening it again from the gear gives a new hub screen, which must
        // show the number it reads on opening.
        tap(hub.findViewById(R.id.gobackView));
        tap(main.findViewById(R.id.iv_me_setting));
        Activity bound = open(main, "settings-phone");
        android.widget.TextView shown = bound.findViewById(R.id.tv_phone);
        // maskMobile is given the country code and number joined by a dash, the form the hub is
        // expected to show.
        waitUntil("the hub shows it", () -> shown.getText().toString().equals(
                com.brilaria.xtrendlite.moudle.me.util.MeUtils.Companion.maskMobile("44-" + number)));
        assertShown(shown);
        // The bound number changed for another: its code, then the password.
        tap(bound.findViewById(R.id.ll_phone));
        // With a phone already bound, the phone row opens a bound-phone screen instead of the bind
        // screen.
        Activity done = next(bound, "phone-bound");
        tap(done.findViewById(R.id.tv_update_phone_email));
        Activity change = next(done, "phone-change");
        String other = "77009" + (10000 + users++);
        ((android.widget.TextView) change.findViewById(R.id.et_phone)).setText(other);
        tap(change.findViewById(R.id.btnGetCode));
        waitUntil("the code texted", () -> backend.state().issuedRegisterCode("44", other) != null);
        ((android.widget.TextView) change.findViewById(R.id.ed_code)).setText(backend.state().issuedRegisterCode("44", other));
        tap(change.findViewById(R.id.btn_submit));
        // Here the code comes first and the password after: the password dialog is recognised by
        // its password field.
        waitUntil("the password asked", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ed_input_tradepassword) != null);
        android.app.Dialog password = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.TextView) password.findViewById(R.id.ed_input_tradepassword)).setText("settings-2026");
        tap(password.findViewById(R.id.btn_confirm));
        // The check goes to the backend's account, so it passes only when the change was stored,
        // not just shown.
        waitUntil("the number changed", () -> other.equals(account.mobileNum));
        assertEquals(account, backend.state().findAccount("44", other));
    }

    /**
     * Binds an e-mail address to an account that logged in by phone, checks the checks on the way,
     * then changes the address through password and code.
     */
    @Test
    public void anEmailBoundInSettingsIsTheAccounts() throws Exception {
        String number = "77008" + (10000 + users++);
        // Logging in by phone leaves the account with no address, which is the state the bind
        // screen is for.
        MainActivity main = meTabOf(number);
        // account(prefix) searches by address, which this account lacks, so it is found by its
        // country code and number instead.
        BackendState.Account account = backend.state().findAccount("44", number);
        tap(main.findViewById(R.id.iv_me_setting));
        Activity hub = open(main, "settings");
        tap(hub.findViewById(R.id.ll_email));
        Activity bind = next(hub, "bind-email");
        android.widget.TextView email = bind.findViewById(R.id.ed_email);
        android.widget.TextView submit = bind.findViewById(R.id.btn_submit);
        // The colour is read while the field is empty and Submit is waiting, to compare against
        // once text is typed.
        int waiting = backColour(submit);
        email.setText("not-an-address");
        // Any text enables Submit, even a malformed address; the address itself is checked only
        // when Submit is tapped.
        assertTrue("an enabled Submit looks other than a waiting one", submit.isEnabled() && backColour(submit) != waiting);
        assertReadable(submit);
        // The suggestion list is AutoCompleteTextView's private popup field, read by reflection
        // because it has no public getter.
        java.lang.reflect.Field popup = android.widget.AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        android.widget.ListPopupWindow suggested = (android.widget.ListPopupWindow) popup.get(email);
        // 40 dp in pixels is 40 times the display density, so at density 2 the first suggestion
        // row must be at least 80 pixels high.
        assertTrue("each address it suggests is a row to tap", runUntil(() -> suggested.getListView() != null && suggested.getListView().getChildCount() > 0)
                && suggested.getListView().getChildAt(0).getHeight() >= 40 * bind.getResources().getDisplayMetrics().density);
        // Typed on to a malformed address that no suggestion completes: the list over Submit closes.
        email.setText("not-an-address@example");
        waitUntil("the suggestions closed", () -> !suggested.isShowing());
        tap(bind.findViewById(R.id.btn_submit));
        runFor(1000);
        // The backend keeps an empty address, not null, for an account with none, so isEmpty is
        // the check.
        assertTrue("a malformed address is refused", !bind.isFinishing() && account.email.isEmpty());
        // The marks shown at the refused field's end stand apart, none over another.
        List<android.graphics.Rect> marks = new java.util.ArrayList<>();
        // A depth-first walk over the text field layout's whole subtree, pushing each group's
        // children onto a stack.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(List.of(bind.findViewById(R.id.til_email)));
        while (!views.isEmpty()) {
            View view = views.pop();
            for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                views.push(((android.view.ViewGroup) view).getChildAt(i));
            }
            android.graphics.Rect at = new android.graphics.Rect();
            // Only image views shown on screen with a visible area count as marks; each is
            // compared with every mark found before it.
            if (view instanceof android.widget.ImageView && view.isShown() && view.getGlobalVisibleRect(at)) {
                // Rect.intersects needs a shared area, so two marks whose edges only touch still
                // pass.
                assertTrue("a mark at the field's end lies over another", marks.stream().noneMatch(other -> android.graphics.Rect.intersects(at, other)));
                marks.add(at);
            }
        }
        // The counter-made number goes into the address too, so the address is one no earlier run
        // of this test used.
        email.setText("bound" + number + "@mail.example");
        tap(bind.findViewById(R.id.btn_submit));
        waitUntil("the address bound", () -> account.email.equals("bound" + number + "@mail.example") && bind.isFinishing());
        // Addresses are looked up with an empty country code, the form the backend uses for e-mail
        // accounts.
        assertEquals(account, backend.state().findAccount("", account.email));
        tap(hub.findViewById(R.id.gobackView));
        tap(main.findViewById(R.id.iv_me_setting));
        Activity bound = open(main, "settings-email");
        android.widget.TextView shown = bound.findViewById(R.id.tv_email);
        // startsWith allows the row to show more after the masked address.
        waitUntil("the hub shows it", () -> shown.getText().toString().startsWith(
                com.brilaria.xtrendlite.moudle.me.util.MeUtils.Companion.maskEmail(account.email)));
        assertShown(shown);
        // The bound address changed for another: the password first, then the code sent to the new address.
        tap(bound.findViewById(R.id.ll_email));
        Activity done = next(bound, "email-bound");
        tap(done.findViewById(R.id.tv_update_phone_email));
        android.app.Dialog password = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.TextView) password.findViewById(R.id.ed_input_tradepassword)).setText("settings-2026");
        tap(password.findViewById(R.id.btn_confirm));
        Activity update = next(done, "email-update");
        String changed = "changed" + number + "@mail.example";
        ((android.widget.TextView) update.findViewById(R.id.ed_email)).setText(changed);
        tap(update.findViewById(R.id.btn_submit));
        Activity code = next(update, "email-code");
        waitUntil("the code sent", () -> backend.state().issuedRegisterCode("", changed) != null);
        // The code screen's boxes sit under one view group; the whole code is typed into the first
        // box.
        android.view.ViewGroup boxes = code.findViewById(R.id.view_verification_code);
        ((android.widget.TextView) boxes.getChildAt(0)).setText(backend.state().issuedRegisterCode("", changed));
        tap(code.findViewById(R.id.btn_submit));
        // Both the backend's record and the code screen finishing are needed before the account is
        // looked up by the new address.
        waitUntil("the address changed", () -> account.email.equals(changed) && code.isFinishing());
        assertEquals(account, backend.state().findAccount("", changed));
    }

    /**
     * Brings up the screen that binds an address and a phone together, picks a country through its
     * picker's result and checks the code shown.
     */
    @Test
    public void aCountryPickedOnTheEmailAndPhoneBindScreenShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        logIn("bind-both@mail.example", "settings-2026");
        // As the login settings open it for an account with neither e-mail nor phone.
        Activity bind = show(new Intent(app, com.brilaria.xtrendlite.moudle.me.bind.act.BindEmailPhoneAct.class).putExtra("reqObj",
                new com.brilaria.xtrendlite.entity.me.BindEmailPhoneReqObj().setHideBindSuccessView(true)), "bind-email-phone");
        tap(bind.findViewById(R.id.tv_tel_code));
        // Tapping the code starts the country picker for a result; its intent is needed to send a
        // result back to it.
        Intent picker = org.robolectric.Shadows.shadowOf(bind).getNextStartedActivityForResult().intent;
        app.model2.CountryInfo country = new app.model2.CountryInfo();
        country.setTelCode("33");
        // The picker's result carries the chosen country as the "object" extra; only its telephone
        // code is set here.
        org.robolectric.Shadows.shadowOf(bind).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("object", country));
        assertTrue("the screen stays", !bind.isFinishing());
        // The screen shows the code with a leading plus sign: 33 becomes "+33".
        assertEquals("+33", ((android.widget.TextView) bind.findViewById(R.id.tv_tel_code)).getText().toString());
    }

    /**
     * With the stored user cleared, the bind-phone screen must finish while it is being created;
     * only create() is run, not the whole setup.
     */
    @Test
    public void theBindPhoneScreenWithNoStoredUserCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A new dao on the application context clears what is stored, so the screen finds no user
        // when it reads one.
        new com.brilaria.xtrendlite.dao.UserInfoDao(app).clear();
        assertTrue(org.robolectric.Robolectric.buildActivity(com.brilaria.xtrendlite.moudle.me.bind.act.BindPhoneAct.class,
                new Intent(app, com.brilaria.xtrendlite.moudle.me.bind.act.BindPhoneAct.class)).create().get().isFinishing());
    }

    /**
     * Sends feedback with a screenshot, checks the backend keeps it, then checks the record shows
     * it replied, that a rating is kept and that the reply loses its label once read.
     */
    @Test
    public void feedbackSentShowsInTheRecordWithItsReply() throws Exception {
        MainActivity main = meTab("suggest");
        Activity menu = show(tapMenuRow(main, "Feedback"), "suggest");
        waitUntil("the categories", () -> findText(menu.findViewById(R.id.recycler_data_list), "Trading") != null);
        // The category name must end above where its description begins, read in window
        // coordinates.
        assertTrue("a category's name above its description", bottom(findText(menu.findViewById(R.id.recycler_data_list), "Trading"))
                <= top(findText(menu.findViewById(R.id.recycler_data_list), "Tell us what happened with your orders or positions.")));
        tapText(menu.findViewById(R.id.recycler_data_list), "Trading");
        Activity form = next(menu, "suggest-form");
        android.widget.EditText text = form.findViewById(R.id.et);
        // "Too short" is nine characters, one under the ten the form needs, so Submit stays off.
        text.setText("Too short");
        assertTrue("under 10 characters is refused", !form.findViewById(R.id.btn_submit).isEnabled());
        // Read while Submit is still off, to compare with its colour once it is on.
        int waiting = backColour(form.findViewById(R.id.btn_submit));
        text.setText("The chart does not move after I buy.");
        // A screenshot from the gallery goes with it.
        java.io.File shot = new java.io.File(form.getCacheDir(), "feedback-shot.jpg");
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(600, 400, android.graphics.Bitmap.Config.ARGB_8888);
        drawn.eraseColor(android.graphics.Color.rgb(200, 60, 60));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(shot)) {
            drawn.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        android.widget.GridView images = form.findViewById(R.id.gv);
        // The grid's first cell is the add slot; its image opens the same choice dialog the avatar
        // row does.
        tap(images.getChildAt(0).findViewById(R.id.iv));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_choose));
        org.robolectric.shadows.ShadowActivity formShadow = org.robolectric.Shadows.shadowOf(form);
        // The gallery start is implicit, hence the null class; the file's URI goes back as the
        // picked image.
        formShadow.receiveResult(startedForResult(formShadow, null).intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(shot)));
        // The grid grows from one cell to two once the screenshot is added.
        waitUntil("the screenshot added", () -> images.getCount() == 2);
        assertTrue("an enabled Submit looks other than a waiting one", form.findViewById(R.id.btn_submit).isEnabled()
                && backColour(form.findViewById(R.id.btn_submit)) != waiting);
        assertReadable((android.widget.TextView) form.findViewById(R.id.btn_submit));
        tap(form.findViewById(R.id.btn_submit));
        // Polls the backend's replies over the app's HTTP client; the newest item must hold this
        // text and an uploaded image's address.
        waitUntil("the feedback kept", () -> {
            java.util.List<com.brilaria.xtrendlite.moudle.suggest.entity.SuggestReply> kept = com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncWithParams(
                    "/app/evaluation/user/ideaReply/v2", java.util.Collections.singletonMap("type", "3"),
                    com.brilaria.xtrendlite.moudle.suggest.entity.SuggestReplyThread.class).getData().getReply();
            return !kept.isEmpty() && kept.get(0).getIdea().equals("The chart does not move after I buy.")
                    && kept.get(0).getImage().startsWith("https://static.demoapp.example/uploads/");
        });
        // The dialog that thanks for it: its Later button closes the form.
        tapInDialog(form.getString(R.string.s35_24));
        // The action bar's right button on the category screen opens the feedback record.
        tap(menu.findViewById(R.id.tv_action_bar_right));
        Activity record = next(menu, "suggest-record");
        // The record must show both the replied mark and the label for an unread reply.
        waitUntil("the record shows it, replied", () -> textsOf(record.getWindow().getDecorView()).contains("The chart does not move after I buy.")
                && record.findViewById(R.id.iv_replied).getVisibility() == View.VISIBLE
                && record.findViewById(R.id.img_lab_suggest).getVisibility() == View.VISIBLE);
        WithdrawalJobsTest.assertTitleBar(record);
        // The reply, rated useful from its detail, is kept so.
        tapText(record.getWindow().getDecorView(), "The chart does not move after I buy.");
        Activity detail = next(record, "suggest-detail");
        assertShown(detail.findViewById(R.id.tv_answer));
        // Rating the reply useful must raise its like count to 1 on the backend, read by the same
        // request as above.
        tap(detail.findViewById(R.id.tv_useful));
        waitUntil("the rating kept", () -> com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncWithParams("/app/evaluation/user/ideaReply/v2",
                java.util.Collections.singletonMap("type", "3"), com.brilaria.xtrendlite.moudle.suggest.entity.SuggestReplyThread.class)
                .getData().getReply().get(0).getLikeCount() == 1);
        // The reply, once read, loses its label in the record, opened again from the menu.
        tap(detail.findViewById(R.id.iv_gobackView));
        tap(record.findViewById(R.id.gobackView));
        tap(menu.findViewById(R.id.tv_action_bar_right));
        Activity read = next(menu, "suggest-record-read");
        // After the reply was read its label is gone, not merely hidden, so the check is for GONE.
        waitUntil("the reply shows read", () -> textsOf(read.getWindow().getDecorView()).contains("The chart does not move after I buy.")
                && read.findViewById(R.id.img_lab_suggest).getVisibility() == View.GONE);
    }

    /** A feedback record longer than a page (20), pulled up at its end: the next page is added below, where the user is. */
    @Test
    public void theFeedbackRecordsNextPageShowsWhereTheUserPulledUp() throws Exception {
        // Twenty-one items are one more than the first page of twenty, so exactly one item arrives
        // on the second page.
        Application app = RuntimeEnvironment.getApplication();
        logIn("suggest-pages@mail.example", "settings-2026");
        // Each item is saved through the save request directly, without the form, so the record
        // starts with twenty-one entries.
        for (int i = 1; i <= 21; i++) {
            java.util.Map<String, String> params = new java.util.HashMap<>();
            params.put("ids", "1");
            params.put("remark", "Feedback number " + i + " on trading");
            assertTrue(com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncWithParams("/app/evaluation/save/v1", params, Object.class).isSuccess());
        }
        com.brilaria.xtrendlite.moudle.suggest.activity.SuggestHistoryAct record = org.robolectric.Robolectric.buildActivity(
                com.brilaria.xtrendlite.moudle.suggest.activity.SuggestHistoryAct.class,
                new Intent(app, com.brilaria.xtrendlite.moudle.suggest.activity.SuggestHistoryAct.class)).setup().get();
        RecyclerView list = ((com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView) record.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 20);
        // Puts the last row of the first page, index 19, in view, as a user reaching the end
        // would.
        list.scrollToPosition(19);
        runFor(500);
        // Calls the pull-up handler directly, as the list does when pulled at its end; the handler
        // does not use the view passed in.
        record.onPullUpToRefresh(null);
        waitUntil("the next page added", () -> list.getAdapter().getItemCount() == 21);
        runFor(2000);
        // If the list jumped back to its top, the last visible row would fall below 19 and this
        // fails.
        assertTrue("the list stays at its end", ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() >= 19);
    }

    /**
     * Opens the social account screen from its link with a reward of 5, links an account and
     * checks the hub then shows the reward.
     */
    @Test
    public void aSocialAccountLinkedIsKeptAndItsRewardShows() throws Exception {
        MainActivity main = meTab("social");
        com.brilaria.xtrendlite.app.SchemeRouter.handleScheme(main, "bkfxgo://socialAccount?socialAccountRewardAmount=5", null);
        Activity link = open(main, "social-account");
        // The expected text is the app's own format string filled with the stored currency symbol
        // and the reward from the link.
        String reward = link.getString(R.string.s13_264, com.brilaria.xtrendlite.app.AppSettings.getInstance().getCurrencySymbol(), "5");
        assertTrue(textsOf(link.getWindow().getDecorView()).contains(reward));
        tap(link.findViewById(R.id.ll_twitter));
        Activity twitter = open(link, "social-twitter");
        ((android.widget.TextView) twitter.findViewById(R.id.ed_code)).setText("@trader_joe");
        tap(twitter.findViewById(R.id.btn_submit));
        waitUntil("the success dialog", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_social_content) != null);
        // Confirming the success dialog must close both the link screen and the screen it came
        // from.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.netease.nim.uikit.R.id.btn_commit));
        assertTrue(twitter.isFinishing() && link.isFinishing());
        tap(main.findViewById(R.id.iv_me_setting));
        Activity hub = open(main, "settings-social");
        // The hub, opened again, shows the same reward text as the link screen for the linked
        // account.
        waitUntil("the hub shows the reward for the linked account", () -> reward.equals(((android.widget.TextView) hub.findViewById(R.id.tv_social)).getText().toString()));
    }

    /** A link typed up to the field's 50-character limit can still be corrected: a selected part, typed over, gives way to what is typed. */
    @Test
    public void aSocialLinkAtTheLimitCanBeCorrected() throws Exception {
        MainActivity main = meTab("social-limit");
        com.brilaria.xtrendlite.app.SchemeRouter.handleScheme(main, "bkfxgo://socialAccount?socialAccountRewardAmount=5", null);
        Activity link = open(main, "social-account-limit");
        tap(link.findViewById(R.id.ll_twitter));
        Activity twitter = open(link, "social-twitter-limit");
        android.widget.EditText field = twitter.findViewById(R.id.ed_code);
        // The text must come back whole, proving 50 characters fit.
        field.setText("https://x.example/trader_joe_from_the_fx_desk_0001");
        assertEquals("https://x.example/trader_joe_from_the_fx_desk_0001", field.getText().toString());
        // The last four characters are selected and typed over, as the keyboard replaces a selection.
        field.setSelection(46, 50);
        // The replace goes through the Editable, so any length filter on the field applies as it
        // does to typing; the text stays at 50.
        field.getText().replace(field.getSelectionStart(), field.getSelectionEnd(), "0002");
        assertEquals("https://x.example/trader_joe_from_the_fx_desk_0002", field.getText().toString());
    }

    /**
     * Opens a school lesson page and drives its script bridge by reflection, then opens the same
     * page from a percent-encoded link.
     */
    @Test
    public void anH5PageLoadsAndItsBridgeCallsRunInTheApp() throws Exception {
        MainActivity main = meTab("h5");
        String url = "https://static.demoapp.example/school/101.html";
        Activity school = show(tapMenuRow(main, "Novice school"), "h5-school");
        // runUntil here only waits; it is tapText that fails if the lesson never shows.
        runUntil(() -> findText(school.getWindow().getDecorView(), "What is a CFD?") != null);
        tapText(school.getWindow().getDecorView(), "What is a CFD?");
        Activity web = next(school, "h5");
        android.webkit.WebView view = web.findViewById(R.id.webview1);
        org.robolectric.shadows.ShadowWebView shadow = org.robolectric.Shadows.shadowOf(view);
        assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith(url));
        String html;
        // Fetches the page through the app's own OkHttp client to read its script, which the
        // bridge calls below copy.
        try (okhttp3.Response page = com.brilaria.xtrendlite.net.http.OkHttpManager.getInstance().client
                .newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            html = page.body().string();
            assertTrue("the stand-in serves the page", html.contains("plus.setTitle(\"What is a CFD?\")"));
        }
        // The page's script, then its button, call the bridge as the WebView does.
        Object plus = shadow.getJavascriptInterface("plus");
        java.lang.reflect.Method setTitle = plus.getClass().getMethod("setTitle", String.class);
        // setAccessible lets the test call the method even when the bridge's class is not public.
        setTitle.setAccessible(true);
        setTitle.invoke(plus, "What is a CFD?");
        waitUntil("the title set", () -> "What is a CFD?".contentEquals(((android.widget.TextView) web.findViewById(R.id.title_tv)).getText()));
        java.lang.reflect.Method emit = plus.getClass().getMethod("emit", String.class, String.class);
        emit.setAccessible(true);
        // The regular expression takes the address out of the page's openActivity call; group 1 is
        // the text between the quotes.
        java.util.regex.Matcher button = java.util.regex.Pattern.compile("plus.emit\\('openActivity', JSON.stringify\\(\\{url: '([^']+)'").matcher(html);
        assertTrue(html, button.find());
        // The bridge gets the address as a small JSON object, as the page's JSON.stringify call
        // builds it.
        emit.invoke(plus, "openActivity", "{\"url\":\"" + button.group(1) + "\"}");
        assertEquals(com.brilaria.xtrendlite.moudle.suggest.activity.SuggestAct.class.getName(),
                next(web, "h5-opened").getClass().getName());
        // The same page from a link whose url is percent-encoded opens in the app too.
        com.brilaria.xtrendlite.app.SchemeRouter.handleScheme(main, "bkfxgo://webView?url=" + java.net.URLEncoder.encode(url, "UTF-8"), null);
        Activity linked = next(main, "h5-linked");
        String loaded = org.robolectric.Shadows.shadowOf((android.webkit.WebView) linked.findViewById(R.id.webview1)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url));
    }

    /**
     * The page's own query carries characters that a second decode or a bad split would change.
     */
    @Test
    public void anH5LinksParametersReachThePageAsTheLinkGivesThem() throws Exception {
        MainActivity main = meTab("h5-query");
        // A code with base64 padding, and a topic whose "&" the link encodes.
        String url = "https://static.demoapp.example/school/101.html?code=YWJjZA==&topic=R%26D";
        com.brilaria.xtrendlite.app.SchemeRouter.handleScheme(main, "bkfxgo://webView?url=" + java.net.URLEncoder.encode(url, "UTF-8"), null);
        Activity web = next(main, "h5-query");
        android.net.Uri loaded = android.net.Uri.parse(org.robolectric.Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.webview1)).getLastLoadedUrl());
        // getQueryParameter decodes the query, so these compare the values the page will see.
        assertEquals("YWJjZA==", loaded.getQueryParameter("code"));
        assertEquals("R&D", loaded.getQueryParameter("topic"));
    }

    /**
     * Turns on the web login module, links a web login through its bridge, then unlinks it; the
     * switch is removed again whatever happens.
     */
    @Test
    public void aWebLoginLinkedInSettingsShows() throws Exception {
        // Set before meTab, so the splash's config load for this user reads it.
        backend.state().moduleSwitch.put("applyLogin", 1);
        try {
            MainActivity main = meTab("third");
            tap(main.findViewById(R.id.iv_me_setting));
            Activity hub = open(main, "settings");
            tap(hub.findViewById(R.id.ll_third_bind));
            Activity links = open(hub, "third-way");
            View list = links.findViewById(R.id.prsrv_third_bind);
            waitUntil("the web login row", () -> findText(list, links.getString(R.string.s16_33)) != null);
            tap(findText(list, links.getString(R.string.s16_33)));
            Activity web = next(links, "web-login");
            assertEquals(com.brilaria.xtrendlite.moudle.outterapp.WebActivity.class.getName(), web.getClass().getName());
            // The web login page hands its result on through its bridge, as its script does, and the bridge closes the page.
            Object plus = org.robolectric.Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.webview1)).getJavascriptInterface("plus");
            java.lang.reflect.Method emit = plus.getClass().getMethod("emit", String.class, String.class);
            emit.setAccessible(true);
            // The same call the login page's script makes, with a token and a login name that the
            // row then shows.
            emit.invoke(plus, "oauthLogin", "{\"token\":\"web-token\",\"appleId\":\"trader.web\"}");
            waitUntil("linked", () -> findText(list, "trader.web") != null);
            // The row's unlink button, then the dialog's unlink.
            tap(findText(list, links.getString(R.string.s16_192)));
            tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_unbind_layout));
            waitUntil("unlinked", () -> !textsOf(list).contains("trader.web") && textsOf(list).contains(links.getString(R.string.s16_33)));
        } finally {
            // Removing the entry keeps the module off for the tests that follow.
            backend.state().moduleSwitch.remove("applyLogin");
        }
    }

    /**
     * Checks that the sales contact row opens the web screen on its address, and that a register
     * link followed in that page gives it no token afterwards.
     */
    @Test
    public void theContactRowOpensTheUsersSalesContact() throws Exception {
        MainActivity main = meTab("vip");
        // The intent the row started goes back to the main screen as a new intent.
        mainScreen.newIntent(tapMenuRow(main, "My sales contact"));
        waitUntil("a screen started", () -> org.robolectric.Shadows.shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        Intent chat = startedActivities(main.getApplication()).get(0);
        assertEquals(com.brilaria.xtrendlite.moudle.outterapp.WebActivity.class.getName(), chat.getComponent().getClassName());
        // The address must be the contact's own page, checked by its start.
        assertTrue(chat.getStringExtra("url"), chat.getStringExtra("url").startsWith("https://wa.me/447700900"));
        // The other site's page loads as the row gives it, without the user's parameters, and a register link followed
        // in it brings it no token when the screen comes back.
        org.robolectric.android.controller.ActivityController<?> web = org.robolectric.Robolectric.buildActivity(
                com.brilaria.xtrendlite.moudle.outterapp.WebActivity.class, chat).setup();
        android.webkit.WebView view = web.get().findViewById(R.id.webview1);
        assertEquals(chat.getStringExtra("url"), org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl());
        // Follows a register link inside the page as the WebView would before loading it.
        org.robolectric.Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "bkfxgo://register?k=uuid");
        // Pausing and resuming is when the screen would reload; the address loaded last must still
        // be the contact's unchanged one.
        web.pause().resume();
        assertEquals(chat.getStringExtra("url"), org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Picks the dark skin from the product page's menu and checks the main screen, recreated,
     * takes the night mode; the mode goes back to the system's at the end.
     */
    @Test
    public void aSkinPickedOnTheProductPageIsStoredAndTheScreensTakeIt() throws Exception {
        MainActivity main = meTab("skin");
        com.brilaria.xtrendlite.moudle.product.activity.ProductActivity.start(main, "EURUSD");
        Activity product = open(main, "product-skin");
        tap(product.findViewById(R.id.iv_action_bar_right));
        // The menu is a popup held in a private field of the product page; its theme row starts
        // the skin screen.
        tap(((android.widget.PopupWindow) field(product, "morePopup")).getContentView().findViewById(R.id.line_theme));
        // The skin page's change of mode recreates it: the page in front is read from its controller after each tap.
        waitUntil("a screen started", () -> org.robolectric.Shadows.shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        List<Intent> started = startedActivities(main.getApplication());
        // Built from the intent the theme row started, so the skin screen gets what the product
        // page sent.
        org.robolectric.android.controller.ActivityController<com.brilaria.xtrendlite.moudle.home.NightModeAct> skinsScreen =
                org.robolectric.Robolectric.buildActivity(com.brilaria.xtrendlite.moudle.home.NightModeAct.class, started.get(started.size() - 1)).setup();
        Activity skins = skinsScreen.get();
        // AppCompat recreates each screen it knows of when the mode changes: only this app's (those of earlier tests went with their looper).
        java.util.List<Object> screens = java.util.Arrays.asList(((androidx.appcompat.app.AppCompatActivity) main).getDelegate(),
                ((androidx.appcompat.app.AppCompatActivity) product).getDelegate(), ((androidx.appcompat.app.AppCompatActivity) skins).getDelegate());
        ((java.util.Collection<?>) field(androidx.appcompat.app.AppCompatDelegate.class, "sActivityDelegates"))
                .removeIf(delegate -> !screens.contains(((java.lang.ref.WeakReference<?>) delegate).get()));
        try {
            tap(skins.findViewById(R.id.switch_follow_system));
            // Read through the controller, since tapping a mode can recreate the skin screen and
            // leave the first instance behind.
            assertTrue("follow the system is off", !((CompoundButton) skinsScreen.get().findViewById(R.id.switch_follow_system)).isChecked());
            assertShown(skinsScreen.get().findViewById(R.id.ll_white_skin));
            tap(skinsScreen.get().findViewById(R.id.ll_dark_skin));
            assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES, app.theme.NightModeHelper.getNightMode(main));
            runFor(500);
            // Only the night bits of uiMode are compared, so other mode bits cannot fail the
            // check.
            assertEquals("the main screen takes the dark skin", android.content.res.Configuration.UI_MODE_NIGHT_YES,
                    mainScreen.get().getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK);
        } finally {
            // Returning to the system mode keeps the dark skin out of later tests even when an
            // assertion above fails.
            app.theme.NightModeHelper.switchToSystemMode(main);
        }
    }

    /**
     * Plays a live class video to its end and checks the backend counted the view and kept the
     * watch time, and that missions were fetched after it.
     */
    @Test
    public void aLiveClassVideoPlaysAndItsWatchTimeIsKept() throws Exception {
        MainActivity main = meTab("live");
        BackendState.Account account = account("live");
        com.brilaria.xtrendlite.app.SchemeRouter.handleScheme(main, "bkfxgo://eduVideo", null);
        Activity live = open(main, "live-classes");
        View list = live.findViewById(R.id.fl_novice_live_list);
        waitUntil("the videos listed", () -> findText(list, "Stop loss and take profit") != null);
        tapText(list, "Stop loss and take profit");
        // The shadow reports what the VideoView was given and told to do; no video is decoded.
        org.robolectric.shadows.ShadowVideoView player = org.robolectric.Shadows.shadowOf((android.widget.VideoView) live.findViewById(R.id.video_view));
        waitUntil("it plays", () -> String.valueOf(player.getVideoURIString()).endsWith("edu-102.mp4")
                && player.getCurrentVideoState() == org.robolectric.shadows.ShadowVideoView.START);
        // Calling the completion listener stands in for playback reaching its end.
        player.getOnCompletionListener().onCompletion(null);
        waitUntil("the view and the watch time kept", () -> {
            // Item 1 of the list, the second video, is the one tapped.
            java.util.Map<?, ?> video = (java.util.Map<?, ?>) ((java.util.List<?>) com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncByType(
                    "/live/class/room/list/loss", java.util.Map.class).getData().get("list")).get(1);
            // The count comes back as the string "1" and the status as a number, which this map
            // holds as a Double, hence Double.valueOf(1).
            return "1".equals(video.get("watchCount")) && Double.valueOf(1).equals(video.get("watchStatus"));
        });
        waitUntil("the missions fetched after the watch", () -> !com.brilaria.xtrendlite.moudle.mission.MissionTipHelper.Companion.get().getMissions().isEmpty());
    }

    /** Taps the view that shows the text (the nearest one up that listens to taps). */
    public static void tapText(View root, String text) throws InterruptedException {
        // findText returns the first view showing the text; the error lists all the texts when
        // none does.
        View found = findText(root, text);
        if (found == null) {
            throw new AssertionError("no " + text + " in\n" + textsOf(root));
        }
        // Climbs from the text view to the nearest ancestor with a click listener; the loop stops
        // at the root, whose parent is no View, and taps the root if none listens.
        while (!found.hasOnClickListeners() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        tap(found);
    }

    static BackendState.Account account(String prefix) {
        // Returns the first account whose address starts with the prefix; get() throws when none
        // does, as for an account with no address.
        return backend.state().accounts().stream().filter(a -> a.email.startsWith(prefix)).findFirst().get();
    }

    /**
     * From a price alert reaches the notification settings, turns a push switch off and reads it
     * back, turns off the three alert channels, price alerts, and one product's alerts.
     */
    @Test
    public void notificationSwitchesSaveAndReadBack() throws Exception {
        MainActivity main = meTab("push");
        // The way in: a price alert's send-way row, whose push link shows while push alerts are off.
        com.brilaria.xtrendlite.moudle.product.activity.ProductActivity.start(main, "EURUSD");
        androidx.fragment.app.FragmentActivity product = (androidx.fragment.app.FragmentActivity) open(main, "product-alert");
        tap(product.findViewById(R.id.iv_hold_reminder));
        waitUntil("the alert list", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_pn) != null);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_add_pn));
        // Looks the alert fragment up by its tag on each call, so a replaced fragment is still
        // found.
        java.util.function.Supplier<androidx.fragment.app.DialogFragment> alert = () -> (androidx.fragment.app.DialogFragment) product.getSupportFragmentManager().findFragmentByTag("dialog");
        waitUntil("the alert page", () -> alert.get() != null && alert.get().getDialog() != null);
        // A new user's alerts have push on and text messages off.
        waitUntil("a new user's alerts go by push alone (0 on)", () -> alert.get().requireDialog().findViewById(R.id.tv_notice_push).isEnabled()
                && !alert.get().requireDialog().findViewById(R.id.tv_notice_sma).isEnabled());
        tap(alert.get().requireDialog().findViewById(R.id.tv_notice_push));
        // Tapping the push link starts the settings screen; its class is checked before it is
        // brought up.
        Intent settings = startedActivities(main.getApplication()).get(0);
        assertEquals(com.brilaria.xtrendlite.moudle.notice.activity.NoticeSettingAct.class.getName(), settings.getComponent().getClassName());
        Activity screen = show(settings, "notice-settings");
        // Each switch carries its code as its tag; ORDER_FILLED is the switch for filled orders.
        waitUntil("the switches", () -> screen.findViewById(R.id.rv_push_switch).findViewWithTag("ORDER_FILLED") != null);
        CompoundButton filled = screen.findViewById(R.id.rv_push_switch).findViewWithTag("ORDER_FILLED");
        assertTrue("the switch starts on", filled.isChecked());
        tap(filled);
        // ViewModelProvider on the same activity returns the instance the screen already uses, so
        // its result is the one the tap produced.
        com.brilaria.xtrendlite.moudle.notice.vm.NoticeSettingVM vm = new androidx.lifecycle.ViewModelProvider((androidx.fragment.app.FragmentActivity) screen).get(com.brilaria.xtrendlite.moudle.notice.vm.NoticeSettingVM.class);
        waitUntil("the switch saved", () -> vm.getPushSwitchResult().getValue() != null);
        // A second screen built from the same intent must load the switches from the backend and
        // show the one turned off.
        Activity again = show(settings, "notice-settings-again");
        waitUntil("the switches again", () -> again.findViewById(R.id.rv_push_switch).findViewWithTag("ORDER_FILLED") != null);
        assertTrue("it reads back off", !((CompoundButton) again.findViewById(R.id.rv_push_switch).findViewWithTag("ORDER_FILLED")).isChecked());
        // The alerts' channels, from the market group's row: each switch turned off is kept (the app sends 1 for off).
        tapText(again.findViewById(R.id.rv_push_switch), "Alert channels");
        Activity channels = open(again, "notice-channels");
        int[] switches = {R.id.switch_push_push, R.id.switch_push_email, R.id.switch_push_sms};
        // Each channel switch starts on and is turned off; the wait before each tap lets the
        // screen load the state first.
        for (int id : switches) {
            waitUntil("the channel on", () -> ((CompoundButton) channels.findViewById(id)).isChecked());
            tap(channels.findViewById(id));
        }
        waitUntil("the channels kept off", () -> com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncByType("/news/api/quotes/reminder/get/send/way",
                java.util.Map.class).getData().toString().equals("{smsStatus=1.0, emailStatus=1.0, pushStaus=1.0}"));
        // The price alerts' own switch, from the market group's other row, turned off.
        tap(channels.findViewById(R.id.gobackView));
        tapText(again.findViewById(R.id.rv_push_switch), "Price alerts");
        Activity alerts = open(again, "notice-price-alerts");
        assertTrue("price alerts start on", ((CompoundButton) alerts.findViewById(R.id.switch_push_ai)).isChecked());
        tap(alerts.findViewById(R.id.switch_push_ai));
        waitUntil("price alerts kept off", () -> com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncByType("/user/push/switch/list/v2",
                java.util.List.class).getData().toString().contains("code=QUOTATION, name=Price alerts, itemType=1.0, status=1.0"));
        // The alerts by product, from that screen's row: the products listed, each on; one turned off is kept after Back.
        java.util.function.Function<Activity, CompoundButton> eurusd = screen2 -> ((View) findText(screen2.getWindow().getDecorView(), "EURUSD").getParent()).findViewById(R.id.switch_status);
        tap(alerts.findViewById(R.id.iv_symbol_setting));
        Activity byProduct = open(alerts, "notice-by-product");
        waitUntil("the products listed", () -> textsOf(byProduct.getWindow().getDecorView()).contains("GBPUSD") && eurusd.apply(byProduct).isChecked());
        tap(eurusd.apply(byProduct));
        tap(byProduct.findViewById(R.id.gobackView));
        // Taken from the by-product screen after Back, to read whether the choice was sent on
        // leaving.
        com.brilaria.xtrendlite.moudle.notice.vm.NoticeSettingVM sent = new androidx.lifecycle.ViewModelProvider((androidx.fragment.app.FragmentActivity) byProduct).get(com.brilaria.xtrendlite.moudle.notice.vm.NoticeSettingVM.class);
        waitUntil("the choice sent", () -> sent.getSetSymbolNoticeResult().getValue() != null);
        tap(alerts.findViewById(R.id.iv_symbol_setting));
        Activity reopened = open(alerts, "notice-by-product-again");
        // A new by-product screen must show EURUSD off while GBPUSD is still listed.
        waitUntil("the choice kept", () -> textsOf(reopened.getWindow().getDecorView()).contains("GBPUSD") && !eurusd.apply(reopened).isChecked());
    }

    /**
     * Closes the account through its three screens and checks the account can no longer log in.
     */
    @Test
    public void closingTheAccountStopsItsLogin() throws Exception {
        MainActivity main = meTab("close");
        tap(main.findViewById(R.id.iv_me_setting));
        Activity hub = open(main, "settings");
        tap(hub.findViewById(R.id.rl_close_account));
        Activity before = open(hub, "close-before");
        // What closing leaves: the balance paid out, no fee, no margin in use and no open position.
        int[] lines = {R.id.tv_close_before_3, R.id.tv_close_before_4, R.id.tv_close_before_5, R.id.tv_close_before_6, R.id.tv_close_before_7};
        String[] values = {"0.00", "0.00", "0.00", "0.00", "0"};
        for (int i = 0; i < lines.length; i++) {
            android.widget.TextView line = before.findViewById(lines[i]);
            assertShown(line);
            // The figure is checked at the line's end, so the label before it can be any text.
            assertTrue(line.getText().toString(), line.getText().toString().endsWith(" " + values[i]));
        }
        tap(before.findViewById(R.id.btn_submit));
        Activity reasons = open(before, "close-reasons");
        assertTrue("a group's title above its reasons", bottom(findText(reasons.findViewById(R.id.rv_question), "Trading"))
                <= top(findText(reasons.findViewById(R.id.rv_question), "Fees are too high")));
        android.widget.TextView submit = reasons.findViewById(R.id.btn_submit);
        // Read while Submit is still off.
        int waiting = backColour(submit);
        assertTrue("Submit waits for a reason", !submit.isEnabled());
        tapText(reasons.findViewById(R.id.rv_question), "Fees are too high");
        runFor(300);
        assertTrue("an enabled Submit looks other than a waiting one", submit.isEnabled() && backColour(submit) != waiting);
        assertReadable(submit);
        android.widget.TextView advice = reasons.findViewById(R.id.et_other_advise);
        tap(advice);
        // Wider than half the window, and a hint says what the field is for.
        assertTrue("the advice field is wide and says what it takes", advice.getWidth() > advice.getRootView().getWidth() / 2 && advice.getHint().length() > 0);
        advice.setText("Lower fees, please");
        assertTrue("Submit under the form", top(reasons.findViewById(R.id.btn_submit)) >= bottom(advice));
        tap(reasons.findViewById(R.id.btn_submit));
        waitUntil("the closing sent", reasons::isFinishing);
        Activity closed = open(reasons, "close-final");
        assertShown(closed.findViewById(R.id.tv_thanks_day));
        // The app's own string filled with "7" is the expected text for the days closing takes.
        assertEquals("the days the close takes", closed.getString(R.string.s16_152, "7"), ((android.widget.TextView) closed.findViewById(R.id.tv_thanks_day)).getText().toString());
        tap(closed.findViewById(R.id.btn_cancel));
        assertTrue("Done leaves", closed.isFinishing());
        java.util.Map<String, String> params = new java.util.HashMap<>();
        params.put("username", account("close").email);
        // The login request sends the password encrypted, as the app does, so only the closed
        // state can make it fail.
        params.put("password", crypto.PasswordEncryptor.encrypt("settings-2026"));
        assertTrue("the closed account can't log in", !com.brilaria.xtrendlite.net.http.HttpClient.fetchSync("/user/info/login/v2", params,
                com.brilaria.xtrendlite.trade.entity.UserInfo.class, null).isSuccess());
    }

    /**
     * Switches the app to another server from the environment screen and checks the stored mode,
     * the base address and the logout.
     */
    @Test
    public void anEnvironmentSwitchIsStoredAndLogsOut() throws Exception {
        MainActivity main = meTab("env");
        TestEnvironAct.launch(main);
        Activity screen = open(main, "environment");
        tap(screen.findViewById(R.id.btn_url_pro));
        runFor(300);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.netease.nim.uikit.R.id.btn_commit));
        runFor(500);
        // The stored mode is read back as the number 2 under its preference key.
        assertEquals(2, app.prefs.SpUtils.getInt(main, "key_http_url_mode"));
        assertEquals("https://m.demoapp.example", com.brilaria.xtrendlite.net.http.OkHttpManager.getBaseUrl());
        assertTrue("logged out", !com.brilaria.xtrendlite.service.TradeHelper.isLoggedIn(main) && screen.isFinishing());
    }

    /**
     * Picks Spanish and then English from the language list and checks each is stored, then leaves
     * by the back arrow.
     */
    @Test
    public void aLanguagePickedIsStoredAndApplied() throws Exception {
        MainActivity main = meTab("lang");
        com.brilaria.xtrendlite.app.SchemeRouter.handleScheme(main, "bkfxgo://languageUpdate", null);
        Activity screen = open(main, "languages");
        RecyclerView list = screen.findViewById(R.id.rv_languge_list);
        // All seven languages are laid out as rows at once.
        assertEquals(7, list.getChildCount());
        tapText(list, "Español");
        runFor(1000);
        // Each pick is stored as a language and region code, read back through the language
        // utility.
        assertEquals("es-ES", com.common.lib.language.LanguageUtils2.getLanguage(main));
        tapText(screen.findViewById(R.id.rv_languge_list), "English");
        runFor(1000);
        assertEquals("en-US", com.common.lib.language.LanguageUtils2.getLanguage(main));
        tap(screen.findViewById(R.id.gobackView));
        assertTrue("left through the back arrow", screen.isFinishing());
    }

    /**
     * Opening customer service must store the user's chat metadata and close the service screen,
     * which hands over to the chat.
     */
    @Test
    public void customerServiceGetsTheUsersMetaDataAndOpensTheChat() throws Exception {
        MainActivity main = meTab("chat");
        Activity service = show(tapMenuRow(main, "Customer service"), "customer-service");
        waitUntil("the chat opened", service::isFinishing);
        // The key is the fixed prefix joined with the user's id as TradeHelper reads it.
        String metaData = app.prefs.SpUtils.getString(main, "echat_metadata" + com.brilaria.xtrendlite.service.TradeHelper.getUserId4(main));
        // The stored value is Base64; decoded as UTF-8 it must name the account's uuid.
        assertTrue(metaData, new String(java.util.Base64.getDecoder().decode(metaData), "UTF-8").contains("uid=" + account("chat").uuid));
    }

    /**
     * Lists the novice school's lessons, opens one in the web screen and checks the school's
     * mission counts as done afterwards.
     */
    @Test
    public void theNoviceSchoolListsItsLessons() throws Exception {
        MainActivity main = meTab("school");
        Activity school = show(tapMenuRow(main, "Novice school"), "school");
        runUntil(() -> textsOf(school.getWindow().getDecorView()).contains("Leverage and margin"));
        String shown = textsOf(school.getWindow().getDecorView());
        // The title bar must show the school's own title string, not a generic one.
        assertEquals("the title bar's title", school.getString(R.string.s42_1), ((android.widget.TextView) school.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(shown, shown.contains("Basics") && shown.contains("What is a CFD?") && shown.contains("Leverage and margin"));
        tapText(school.getWindow().getDecorView(), "What is a CFD?");
        Activity lesson = next(school, "school-lesson");
        String page = org.robolectric.Shadows.shadowOf((android.webkit.WebView) lesson.findViewById(R.id.webview1)).getLastLoadedUrl();
        assertTrue(page, page.startsWith("https://static.demoapp.example/school/101.html"));
        // The first of the backend's task bubbles is the school's mission; its status reads as a
        // double.
        java.util.Map<?, ?> bubble = (java.util.Map<?, ?>) com.brilaria.xtrendlite.net.http.HttpClient.fetchSyncByType("/user/task/core/bubble", java.util.List.class).getData().get(0);
        assertEquals("the school's mission is done", Double.valueOf(2), bubble.get("status"));
    }

    /**
     * Opens the school on the course type the link names, then from the menu with no type, and
     * checks the type chosen is kept.
     */
    @Test
    public void theNoviceSchoolOpensOnTheCourseTypeALinkNamesAndKeepsIt() throws Exception {
        MainActivity main = meTab("school-type");
        // The forex wiki's link, though the first tab (Basics) is the default.
        com.brilaria.xtrendlite.app.SchemeRouter.handleScheme(main, "bkfxgo://xsxt?type=2", null);
        Activity school = open(main, "school-type");
        runUntil(() -> findText(school.getWindow().getDecorView(), "What is a pip?") != null);
        assertShown(findText(school.getWindow().getDecorView(), "What is a pip?"));
        tap(school.findViewById(R.id.gobackView));
        // Opened again from the menu, with no type: the type chosen is kept.
        Activity again = show(tapMenuRow(main, "Novice school"), "school-type-kept");
        runUntil(() -> findText(again.getWindow().getDecorView(), "What is a pip?") != null);
        assertShown(findText(again.getWindow().getDecorView(), "What is a pip?"));
    }

    /**
     * Sets a gesture by drawing it twice, changes it after a password check, then unlocks the app
     * with it after the login token expires.
     */
    @Test
    public void aGestureDrawnTwiceIsSavedAndThenUnlocks() throws Exception {
        MainActivity main = meTab("gesture");
        BackendState.Account account = account("gesture");
        Activity login = loginSettings(main, "login-settings");
        tap(login.findViewById(R.id.ll_gesture_pwd));
        Activity create = next(login, "gesture-create");
        assertShown(create.findViewById(R.id.text_gesturepwd_createtips));
        // Drawn once, then again to confirm, through cells 0, 1, 2 and 5.
        draw(create, 0, 1, 2, 5);
        draw(create, 0, 1, 2, 5);
        // The backend stores the gesture encrypted, as each cell's number plus one: cells 0, 1, 2,
        // 5 give "1236".
        waitUntil("the gesture saved", () -> crypto.PasswordEncryptor.encrypt("1236").equals(stubs.backend.SessionArea.session(account).gesturePassword));
        // Changing it: back to the settings hub, the login settings' gesture row, its Change row, the password, then the pad again.
        tap(login.findViewById(R.id.gobackView));
        // loginHub is the settings hub loginSettings went through, still open under the login
        // settings.
        tap(loginHub.findViewById(R.id.ll_login_setting));
        Activity settings = open(loginHub, "login-settings-gesture");
        tap(settings.findViewById(R.id.ll_gesture_setting));
        Activity control = next(settings, "gesture-control");
        tap(control.findViewById(R.id.ll_update_gesturepwd));
        Activity verify = next(control, "gesture-verify");
        // Read before the password is typed, to compare after.
        int waiting = backColour(verify.findViewById(R.id.btn_submit));
        ((android.widget.TextView) verify.findViewById(R.id.et_password)).setText("not-the-password");
        assertTrue("an enabled Submit looks other than a waiting one", backColour(verify.findViewById(R.id.btn_submit)) != waiting);
        tap(verify.findViewById(R.id.btn_submit));
        // A wrong password sets an error on the password field's layout instead of opening the
        // next screen.
        waitUntil("a wrong password refused", () -> ((com.google.android.material.textfield.TextInputLayout) verify.findViewById(R.id.til_password)).getError() != null);
        // peekNextStartedActivity returns null when nothing has been started since the last
        // intents were read.
        assertTrue("it opens nothing", !verify.isFinishing() && org.robolectric.Shadows.shadowOf(verify.getApplication()).peekNextStartedActivity() == null);
        ((android.widget.TextView) verify.findViewById(R.id.et_password)).setText("settings-2026");
        tap(verify.findViewById(R.id.btn_submit));
        assertShown(next(verify, "gesture-redraw").findViewById(R.id.gesture_pwd));
        // Calls the app's expired-token handling directly on the settings screen, which starts the
        // unlock screen.
        com.brilaria.xtrendlite.tools.DialogUtils.handleTokenExpired((com.brilaria.xtrendlite.base.BaseActivity) settings, "", null, null, null);
        Activity unlock = next(settings, "gesture-unlock");
        // The more link opens a dialog; cancelling it leaves the unlock screen for the gesture.
        tap(unlock.findViewById(R.id.text_more));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle));
        draw(unlock, 0, 1, 2, 5);
        waitUntil("unlocked by the gesture", unlock::isFinishing);
    }

    /**
     * Picks a session length of seven days, logs in again as the choice asks, and checks the
     * backend keeps it and the row names it.
     */
    @Test
    public void aSessionLengthChosenIsKeptAfterLoggingInAgain() throws Exception {
        MainActivity main = meTab("expiry");
        BackendState.Account account = account("expiry");
        Activity login = loginSettings(main, "login-settings-expiry");
        // A new account's session length reads "24 hours".
        waitUntil("the row names the length", () -> "24 hours".contentEquals(((android.widget.TextView) login.findViewById(R.id.tv_token_expire_msg)).getText()));
        tap(login.findViewById(R.id.ll_token_expire_setting));
        Activity expiry = next(login, "token-expiry");
        assertShown(expiry.findViewById(R.id.gobackView));
        waitUntil("the lengths listed", () -> findText(expiry.findViewById(R.id.rv_expire_time), "7 days") != null);
        tapText(expiry.findViewById(R.id.rv_expire_time), "7 days");
        runFor(300);
        // The confirm button is found by the app's string in the dialog that opens after a length
        // is tapped.
        tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), expiry.getString(R.string.s16_170));
        Activity relogin = next(expiry, "relogin-expiry");
        ((android.widget.TextView) relogin.findViewById(R.id.et_password)).setText("settings-2026");
        tap(relogin.findViewById(R.id.btn_submit));
        // The backend holds the length as a number; 2 is the one the seven-day pick must store.
        waitUntil("the length kept", () -> stubs.backend.SessionArea.session(account).tokenExpireType == 2);
        // Back from the lengths, which opens the login settings again.
        tap(expiry.findViewById(R.id.gobackView));
        // Back from the lengths starts the login settings anew instead of returning to the old
        // screen.
        Activity again = next(expiry, "login-settings-7-days");
        waitUntil("the row names it", () -> "7 days".contentEquals(((android.widget.TextView) again.findViewById(R.id.tv_token_expire_msg)).getText()));
    }

    /** The settings hub that the last loginSettings went through. */
    static Activity loginHub;

    /** The login settings, from the settings hub's row. */
    static Activity loginSettings(MainActivity main, String png) throws Exception {
        // Goes through the gear on the Me tab each time, so loginHub is always a new hub.
        tap(main.findViewById(R.id.iv_me_setting));
        // The hub's label is the login settings' label with a prefix.
        loginHub = open(main, "settings-" + png);
        tap(loginHub.findViewById(R.id.ll_login_setting));
        return open(loginHub, png);
    }

    /** Draws the gesture through the cells (0 top left, row by row) of the screen's gesture pad. */
    static void draw(Activity screen, int... cells) throws Exception {
        // The pad must be shown, since a hidden pad would take no touches.
        View pad = screen.findViewById(R.id.gesture_pwd);
        assertShown(pad);
        int[] at = new int[2];
        // The cells' centres are relative to the pad, so the pad's place in the window is added to
        // them.
        pad.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        // A finger on the window: down on the first cell, through each cell, up on the last.
        for (int i = 0; i <= cells.length + 1; i++) {
            // The index is clamped into the array, so the down event uses the first cell and the
            // up event the last; the cells array is read by reflection.
            Object cell = java.lang.reflect.Array.get(field(pad, "cells"), cells[Math.max(0, Math.min(i - 1, cells.length - 1))]);
            // All events share one time, and the action follows from the position in the loop.
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i > cells.length ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE,
                    at[0] + (int) field(cell, "centerX"), at[1] + (int) field(cell, "centerY"), 0);
            event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
            // Sent to the root so the window's views pass the touches down to the pad as a real
            // finger's would.
            pad.getRootView().dispatchTouchEvent(event);
        }
        // Gives the pad time to check the drawn gesture and act on it.
        runFor(300);
    }

    /** The value of a field of the object (a static one when owner is a class). */
    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only in the class itself, so a field declared in a superclass is
        // not found and throws.
        java.lang.reflect.Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        // A static field is read with a null owner, an instance field with the object itself.
        return field.get(owner instanceof Class ? null : owner);
    }

    @Test
    public void meTabListsTheMenuAndARowOpensItsScreen() throws Exception {
        // The menu's texts are read from its laid-out rows only.
        MainActivity main = meTab("menu");
        String shown = textsOf(main.findViewById(R.id.rv_me_menu));
        assertTrue(shown, shown.contains("Deposit") && shown.contains("Novice school"));
        // Tapping Messages must start the notice centre, checked by the started intent's class
        // alone.
        assertEquals(NoticeCenterAct.class.getName(), tapMenuRow(main, "Messages").getComponent().getClassName());
    }
}

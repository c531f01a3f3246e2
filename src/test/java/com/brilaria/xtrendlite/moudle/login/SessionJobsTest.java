/*
 * Drives the app's sign-up, log-in, password-reset, device-confirmation and session-expiry screens
 * under Robolectric, and checks each job's effect on the backend's account state and on what the
 * app stores. Shared helpers build each starting point: registered creates an account over HTTP
 * and clears the stored user, loginForm and linkedLoginScreen run the splash and open the login
 * screen's log-in tab, and startWithStaleSession replaces the account's tokens so the main
 * screen's calls lead to a re-login screen. Google, Facebook and fingerprint sign-ins happen on
 * the host, so the tests call the listeners or deliver the results the screens wait for, partly
 * through reflection on private fields. The static backend is shared across the tests, so tests
 * that change its module switches or the start-up config set them back in finally blocks.
 */
package com.brilaria.xtrendlite.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.TextView;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.PrefsStore;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.gesture.activity.NormalPwdLoginAct;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.cashin.activity.ChooseModeAct;
import com.brilaria.xtrendlite.moudle.login.act.AccountSelectAct;
import com.brilaria.xtrendlite.moudle.login.act.CreatePwdAct;
import com.brilaria.xtrendlite.moudle.login.act.FingerPrintLoginAct;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivityV3;
import com.brilaria.xtrendlite.moudle.login.act.RegisterFragment;
import com.brilaria.xtrendlite.moudle.login.act.VerifyCodeAct;
import com.brilaria.xtrendlite.moudle.login.act.LoginFragment;
import com.brilaria.xtrendlite.moudle.login.act.NewDeviceLoginAct;
import com.brilaria.xtrendlite.moudle.login.act.ResetPwdIndexAct;
import com.brilaria.xtrendlite.moudle.login.act.ThirdAppLoginAct;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;

import app.biometric.BiometricAuthHelper;
import app.prefs.SpUtils;
import crypto.PasswordEncryptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendState;
import stubs.backend.SessionArea;
import stubs.backend.StartArea;

/** The sign-up, log-in and session jobs, each from the screen where the app starts it, against the stand-in. */
public class SessionJobsTest extends AppTestBase {

    /** Registers an e-mail account on the stand-in (as the sign-up form would) and leaves the app logged out. */
    public static BackendState.Account registered(String email, String password) throws Exception {
        // The password is encrypted with PasswordEncryptor before it is sent, as every backend
        // login in these tests does, so later logins that encrypt the same plain password can
        // match the account.
        Map<String, String> params = new HashMap<>();
        params.put("username", email);
        params.put("password", PasswordEncryptor.encrypt(password));
        // The synchronous call's success is asserted, so a failed registration stops the test here
        // rather than at a later login step.
        assertTrue(HttpClient.fetchSync("/user/info/register/v3", params, UserInfo.class, null).isSuccess());
        // Clearing the stored user leaves the app logged out, which the login screens opened next
        // need, while the account stays on the backend.
        new UserInfoDao(RuntimeEnvironment.getApplication()).clear();
        // A null first argument looks the account up by e-mail alone; the phone sign-up test
        // passes the country code "44" there instead.
        return backend.state().findAccount(null, email);
    }

    /** The launcher's login screen on its log-in tab in e-mail mode, with the e-mail checked: the password field shows. */
    private static LoginFragment loginForm(String email) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The last started intent is taken as the login screen; the cast below fails the test if
        // the splash opened something else.
        List<Intent> started = launchAndRunSplash(app);
        LoginActivityV3 screen = (LoginActivityV3) show(started.get(started.size() - 1), "login");
        // The log-in tab is tapped because a freshly opened login screen shows the sign-up tab
        // first, as theLoginScreenOpenedAgainShowsTheTabItIsOpenedWith checks; the 500 ms run lets
        // the fragment switch settle.
        tap(screen.findViewById(R.id.rb_login_login));
        runFor(500);
        LoginFragment login = screen.getLoginFragment();
        // The form may open in phone mode; tapping tv_email switches it, so that et_email is
        // filled and the phone prefix row is hidden when assertEmailForm checks it.
        if (!login.isEmailMode()) {
            tap(login.requireView().findViewById(R.id.tv_email));
        }
        ((TextView) login.requireView().findViewById(R.id.et_email)).setText(email);
        assertEmailForm(login.requireView());
        // The address is submitted on its own first; the wait returns once til_password is shown,
        // so callers can fill in the password straight away.
        tap(login.requireView().findViewById(R.id.btn_submit));
        runUntil(() -> login.requireView().findViewById(R.id.til_password).isShown());
        return login;
    }

    /** An e-mail form shows no phone prefix, and the address starts below its field's label as the password does. */
    private static void assertEmailForm(View form) {
        // isShown is false when the view or any of its ancestors is not visible, so a hidden
        // parent row also passes this check.
        assertTrue("no +44 row in e-mail mode", !form.findViewById(R.id.tv_tel_code).isShown());
        // The login and sign-up forms name the address field et_email, while the reset screen's
        // form uses ed_email; whichever id is found is the one checked.
        View email = form.findViewById(form.findViewById(R.id.et_email) != null ? R.id.et_email : R.id.ed_email);
        // Equal top padding on the address and password fields is taken to mean both place their
        // text below the floating label the same way; a field with different padding fails here.
        assertEquals("the address lies below its label", form.findViewById(R.id.et_password).getPaddingTop(), email.getPaddingTop());
    }

    /**
     * Enters the password and submits, then returns only after the loading dialog closes, so
     * callers can read the field error, the stored user or the next started screen right away.
     */
    private static void submitPassword(LoginFragment login, String password) throws InterruptedException {
        ((TextView) login.requireView().findViewById(R.id.et_password)).setText(password);
        tap(login.requireView().findViewById(R.id.btn_submit));
        // The form shows the loading dialog until the login (and its device check) answers.
        runUntil(() -> !((com.brilaria.xtrendlite.base.BaseActivity) login.requireActivity()).isLoadingShowing());
    }

    /**
     * Session settings come from the account on the backend: tokenExpireType 3 must become a
     * 30-day AUTH_TIME_TO_LIVE and positionType "2" must be stored under the current user's key,
     * while a wrong password tried first must leave nothing stored.
     */
    @Test
    public void logInTakesTheAccountsSessionLengthAndPositionType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = registered("a2@mail.example", "a2-password-1");
        // The account's session values are set before the form submits, so the login answer
        // carries them.
        SessionArea.session(account).tokenExpireType = 3;
        SessionArea.session(account).positionType = "2";

        LoginFragment login = loginForm("a2@mail.example");
        View form = login.requireView();
        assertTrue("the password field shows", form.findViewById(R.id.til_password).isShown());
        submitPassword(login, "wrong-password");
        CharSequence error = ((TextInputLayout) form.findViewById(R.id.til_password)).getError();
        assertNotNull("a wrong password is marked on its field", error);
        // A rejected password stores no user; the same form is then reused for the right password.
        assertEquals(null, new UserInfoDao(app).getUser());

        submitPassword(login, "a2-password-1");
        UserInfo stored = new UserInfoDao(app).getUser();
        assertNotNull("the login is stored", stored);
        assertEquals(account.uuid, stored.getUuid());
        // 30L * 24 * 3600_000 is 30 days in milliseconds (2,592,000,000). The wait covers both the
        // static time-to-live and the per-user prefs key, whose suffix is the current user id,
        // before either is asserted.
        runUntil(() -> UserConfig.AUTH_TIME_TO_LIVE == 30L * 24 * 3600_000 && PrefsStore.store.contains("key_trade_user_position_type" + UserInfoDao.getCurrentUserId()));
        assertEquals("the session length the account chose", 30L * 24 * 3600_000, UserConfig.AUTH_TIME_TO_LIVE);
        assertEquals("2", PrefsStore.store.getString("key_trade_user_position_type" + UserInfoDao.getCurrentUserId(), ""));
    }

    /** The launcher's login screen on its log-in tab, as a fresh process opens it (its start-up config names the sign-in buttons). */
    private static LoginActivityV3 linkedLoginScreen(String png) throws Exception {
        // As a fresh process: no start-up config in memory and none marked as loading. A guest's splash asks for the
        // config once the IP lookup (an outside service, which this host cannot reach) answers: the test asks as it does.
        com.brilaria.xtrendlite.config.StartupConfigManager config = com.brilaria.xtrendlite.config.StartupConfigManager.getInstance();
        freshStartupConfig();
        // The reload is started and then awaited through isStartupConfigLoaded, so the splash
        // below starts with the config already in memory.
        config.reloadStartupConfig();
        assertTrue("the start-up config is loaded", runUntil(config::isStartupConfigLoaded));
        List<Intent> started = launchAndRunSplash(RuntimeEnvironment.getApplication());
        LoginActivityV3 screen = (LoginActivityV3) show(started.get(started.size() - 1), png);
        tap(screen.findViewById(R.id.rb_login_login));
        runFor(500);
        return screen;
    }

    /**
     * Both third-party sign-ins must log in the same registered account: Google's through the
     * helper's listener, and Facebook's through a result delivered to the login screen.
     */
    @Test
    public void theGoogleAndFacebookButtonsShowAndTheirSignInsLogInTheLinkedAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = registered("a3@mail.example", "a3-password-1");
        // The id token that Google's sign-in (the host's part: Credential Manager) gives for the account's Google id,
        // and the account's Facebook id.
        SessionArea.session(account).googleToken = "a3-google-id-token";
        SessionArea.session(account).facebookId = "a3-facebook-id";
        // The module switches decide whether the buttons show. They are set back to 0 in finally
        // because the backend is shared, and later login screens would otherwise show the buttons.
        backend.state().moduleSwitch.put("googleLogin", 1);
        backend.state().moduleSwitch.put("afbnLogin", 1);
        try {
            LoginFragment login = linkedLoginScreen("login-google").getLoginFragment();
            assertTrue("the module switch shows the Google button", login.requireView().findViewById(R.id.ll_google_login).isShown());

            // Google's sign-in returns the id token to the listener the login form set.
            googleSignedIn(login, "googleLoginHelper", "a3-google-id-token", "a3-google-id");
            assertTrue("the login is stored", runUntil(() -> new UserInfoDao(app).getUser() != null));
            assertEquals(account.uuid, new UserInfoDao(app).getUser().getUuid());
            // The stored trade token must equal the backend's token for the account, proving that
            // the Google login's answer was saved.
            assertEquals(backend.state().tradeToken(account), UserConfig.getInstance(app).getTradeToken(app));

            // Logged out, the Facebook button starts Facebook's log-in screen, whose result (the account's token) comes back to the login screen.
            new UserInfoDao(app).clear();
            LoginActivityV3 screen = linkedLoginScreen("login-facebook");
            tap(screen.getLoginFragment().requireView().findViewById(R.id.btn_facebook));
            // The button starts FacebookActivity for a result; the test captures that intent
            // instead of running the SDK's screen.
            org.robolectric.shadows.ShadowActivity.IntentForResult facebook = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(com.facebook.FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());
            // The Facebook SDK packs its LoginClient.Request into a bundle under REQUEST_KEY;
            // reading it back gives the application id and permissions the token needs in order to
            // answer this request.
            com.facebook.login.LoginClient.Request request = facebook.intent.getBundleExtra(com.facebook.login.LoginFragment.REQUEST_KEY)
                    .getParcelable(com.facebook.login.LoginFragment.EXTRA_REQUEST);
            // The user id "a3-facebook-id" equals the facebookId set on the account's session, so
            // the backend can tie this token to the account.
            com.facebook.AccessToken token = new com.facebook.AccessToken("a3-facebook-token", request.getApplicationId(), "a3-facebook-id",
                    request.getPermissions(), null, null, com.facebook.AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
            Intent result = new Intent().putExtra(com.facebook.login.LoginFragment.RESULT_KEY,
                    com.facebook.login.LoginClient.Result.createTokenResult(request, token));
            // receiveResult hands the intent, with RESULT_OK, to the screen's onActivityResult, as
            // the SDK's activity would after a successful log-in.
            org.robolectric.Shadows.shadowOf(screen).receiveResult(facebook.intent, Activity.RESULT_OK, result);
            assertTrue("the Facebook login is stored", runUntil(() -> new UserInfoDao(app).getUser() != null));
            assertEquals(account.uuid, new UserInfoDao(app).getUser().getUuid());
        } finally {
            backend.state().moduleSwitch.put("googleLogin", 0);
            backend.state().moduleSwitch.put("afbnLogin", 0);
        }
    }

    /**
     * A banner page on the backend's own host must load inside the login screen's WebView, while a
     * link to another host is taken over by the client and opened in WebActivity with its address
     * as the "url" extra.
     */
    @Test
    public void theBannersLinkToAnotherSiteOpensAWebPageOfItsOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new UserInfoDao(app).clear();   // logged out: the launcher opens the login screen
        LoginActivityV3 screen = linkedLoginScreen("login-banner");
        com.brilaria.xtrendlite.trade.entity.startup.StartupConfigObj config = com.brilaria.xtrendlite.config.StartupConfigManager.getInstance().getStartupConfig();
        // The start-up config names the banner page; its load posts the sync that shows it.
        config.setAppH5RegBanner(backend.baseUrl() + "/app/lite/h5/reg_banner/index.html");
        try {
            // The sync is posted by hand because the banner address was changed after the screen
            // had loaded.
            de.greenrobot.event.EventBus.getDefault().post(new com.brilaria.xtrendlite.event.SyncEvent());
            android.webkit.WebView banner = screen.findViewById(R.id.webview1);
            android.webkit.WebViewClient client = org.robolectric.Shadows.shadowOf(banner).getWebViewClient();
            // Reading the started list here keeps earlier starts away from the lastStarted lookup
            // below, which must find the WebActivity that the link opened.
            startedActivities(app);
            // A false return from shouldOverrideUrlLoading leaves the URL to the WebView itself;
            // true means the client handled it.
            assertTrue("its own pages load in it", !client.shouldOverrideUrlLoading(banner, backend.baseUrl() + "/app/lite/h5/reg_banner/gift.html"));
            assertTrue(client.shouldOverrideUrlLoading(banner, "https://partner.example/offer.html"));
            assertEquals("https://partner.example/offer.html", lastStarted(app, com.brilaria.xtrendlite.moudle.outterapp.WebActivity.class).getStringExtra("url"));
        } finally {
            // The config object belongs to the singleton, so the banner address is reset to keep
            // it out of the other tests.
            config.setAppH5RegBanner(null);
        }
    }

    /**
     * The reset runs from the login form's forgotten-password link, through a mailed code, to a
     * new password. Afterwards the old password must fail on the backend and the new one must
     * succeed.
     */
    @Test
    public void forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = registered("a5@mail.example", "old-password-5");
        LoginFragment login = loginForm("a5@mail.example");
        // The result is dropped; the read after the tap is then expected to hold the reset screen
        // as its first entry.
        startedActivities(app);
        tap(login.requireView().findViewById(R.id.tv_forget_pwd));
        List<Intent> started = startedActivities(app);
        assertEquals(ResetPwdIndexAct.class.getName(), started.get(0).getComponent().getClassName());
        ResetPwdIndexAct reset = (ResetPwdIndexAct) show(started.get(0), "reset-password");
        // The reset screen must open in e-mail mode, carrying over the login form's mode and
        // address.
        assertTrue("e-mail mode with the address", reset.isEmailMode());
        assertEmailForm(reset.getWindow().getDecorView());
        assertShown(reset.findViewById(R.id.gobackView));

        tap(reset.findViewById(R.id.btnGetCode));
        // The backend records the code it mailed on the account's session, so the test reads the
        // code from there.
        assertTrue("a code was sent", runUntil(() -> SessionArea.session(account).resetCode != null));
        String code = SessionArea.session(account).resetCode;
        // The dialog that says where the code went: its button closes it.
        tapInDialog(reset.getString(R.string.s1_14));
        TextView submit = reset.findViewById(R.id.btn_submit);
        // The background colour is taken before any input, while Submit waits. Filling in the code
        // and the password must then both enable Submit and change that colour, and the text must
        // stay readable in both states.
        int waiting = backColour(submit);
        assertReadable(submit);
        ((TextView) reset.findViewById(R.id.ed_code)).setText(code);
        ((TextView) reset.findViewById(R.id.et_password)).setText("NewPassword5");
        assertTrue("an enabled Submit looks other than a waiting one", submit.isEnabled() && backColour(submit) != waiting);
        assertReadable(submit);
        tap(submit);
        runUntil(reset::isFinishing);

        assertTrue("the reset screen closes", reset.isFinishing());
        assertEquals("the login screen opens", LoginActivityV3.class.getName(), startedActivities(app).get(0).getComponent().getClassName());
        // The backend's login returns null for a rejected password, which this assertion relies
        // on.
        assertEquals(null, backend.state().login(account, PasswordEncryptor.encrypt("old-password-5")));
        assertNotNull(backend.state().login(account, PasswordEncryptor.encrypt("NewPassword5")));
    }

    /**
     * Phone sign-up runs through three screens: the sign-up form texts a code to 44 7700900123,
     * VerifyCodeAct takes that code, and CreatePwdAct sets the password. After that the account
     * exists on the backend and is stored as logged in.
     */
    @Test
    public void registerByPhoneWithTheTextedCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new UserInfoDao(app).clear();
        List<Intent> started = launchAndRunSplash(app);
        // The main screen under the login (its start-up settings say whether a captcha comes before the text).
        org.robolectric.Robolectric.buildActivity(com.brilaria.xtrendlite.moudle.home.MainActivity.class, started.get(0)).setup();
        LoginActivityV3 screen = (LoginActivityV3) show(started.get(started.size() - 1), "register");
        tap(screen.findViewById(R.id.rb_login_signup));
        runFor(1000);
        RegisterFragment register = screen.getRegisterFragment();
        assertTrue("only the sign-up form shows", register.isVisible() && !screen.getLoginFragment().isVisible());
        View form = register.requireView();
        // A form that opens in e-mail mode is checked as such, and tv_change then switches it to
        // phone mode.
        if (register.isEmailMode()) {
            assertEmailForm(form);
            tap(form.findViewById(R.id.tv_change));
        }
        tap(form.findViewById(R.id.et_phone));
        ((TextView) form.findViewById(R.id.et_phone)).setText("7700900123");
        runFor(300);
        assertShown(form.findViewById(R.id.et_phone));
        tap(form.findViewById(R.id.btn_submit));
        // peekNextStartedActivity leaves the intent in place, so the startedActivities read below
        // still returns it.
        runUntil(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);

        // The code is read from what the backend issued for country code 44 and this number.
        String code = backend.state().issuedRegisterCode("44", "7700900123");
        assertNotNull("a code was texted", code);
        VerifyCodeAct verify = (VerifyCodeAct) show(startedActivities(app).get(0), "register-code");
        assertShown(verify.findViewById(R.id.gobackView));
        ((TextView) ((android.view.ViewGroup) verify.findViewById(R.id.view_verification_code)).getChildAt(0)).setText(code);
        tap(verify.findViewById(R.id.btn_submit));
        runUntil(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);

        CreatePwdAct password = (CreatePwdAct) show(startedActivities(app).get(0), "register-password");
        assertShown(password.findViewById(R.id.gobackView));
        ((TextView) password.findViewById(R.id.et_password)).setText("Phone12345");
        tap(password.findViewById(R.id.btn_submit));
        runUntil(() -> new UserInfoDao(app).getUser() != null);

        BackendState.Account account = backend.state().findAccount("44", "7700900123");
        assertNotNull("the account is registered", account);
        UserInfo stored = new UserInfoDao(app).getUser();
        assertNotNull("and logged in", stored);
        assertEquals(account.uuid, stored.getUuid());
    }

    /**
     * A login screen already open on its sign-up tab must switch to the log-in tab when a new
     * intent asks for TYPE_LOGIN under the "loginTAG" extra.
     */
    @Test
    public void theLoginScreenOpenedAgainShowsTheTabItIsOpenedWith() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<LoginActivityV3> opened =
                org.robolectric.Robolectric.buildActivity(LoginActivityV3.class, new Intent(app, LoginActivityV3.class)).setup();
        runFor(500);
        LoginActivityV3 screen = opened.get();
        assertTrue("the sign-up tab first", screen.getRegisterFragment().isVisible());
        // newIntent delivers the intent to the same activity instance, so the screen object read
        // before is the one checked after.
        opened.newIntent(new Intent(app, LoginActivityV3.class).putExtra("loginTAG", LoginActivityV3.TYPE_LOGIN));
        runFor(500);
        assertTrue("the log-in tab shows", screen.getLoginFragment().isVisible() && !screen.getRegisterFragment().isVisible());
    }

    /**
     * With type 1 and an address, startWithType must open the login screen on the sign-up tab in
     * e-mail mode, with the address already in et_email.
     */
    @Test
    public void theRegisterScreenOpensWithTheAddressItIsGiven() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity from = org.robolectric.Robolectric.buildActivity(LoginActivityV3.class, new Intent(app, LoginActivityV3.class)).setup().get();
        // The result is dropped, so the next read's first entry is the screen that startWithType
        // started.
        startedActivities(app);
        RegisterFragment.startWithType(from, 1, "r1@mail.example");
        LoginActivityV3 screen = (LoginActivityV3) show(startedActivities(app).get(0), "register-given");
        RegisterFragment register = screen.getRegisterFragment();
        assertTrue("the sign-up form in e-mail mode", register.isVisible() && register.isEmailMode());
        assertEquals("r1@mail.example", ((TextView) register.requireView().findViewById(R.id.et_email)).getText().toString());
    }

    /**
     * With no stored user, ThirdAppLoginAct must finish during onCreate. create() alone runs
     * onCreate, so the screen is never started or resumed for this check.
     */
    @Test
    public void theThirdPartyReLoginScreenWithNoStoredUserCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new UserInfoDao(app).clear();
        Intent open = new Intent(app, ThirdAppLoginAct.class).putExtra("thirdType", ThirdAppLoginAct.GOOGLE_TYPE);
        assertTrue(org.robolectric.Robolectric.buildActivity(ThirdAppLoginAct.class, open).create().get().isFinishing());
    }

    /** The stored user's session ends elsewhere (a login on another device replaces the tokens); the main screen's calls answer 00019. */
    private static List<Intent> startWithStaleSession(BackendState.Account account, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh backend login for the same account replaces its tokens, which leaves the app's
        // stored token out of date.
        backend.state().login(account, PasswordEncryptor.encrypt(password));
        List<Intent> started = launchAndRunSplash(app);
        show(started.get(started.size() - 1), "stale-main");
        // The list gathers every NormalPwdLoginAct intent seen over the polls, and the wait ends
        // as soon as one is found; callers open its first entry.
        List<Intent> relogins = new java.util.ArrayList<>();
        runUntil(() -> {
            for (Intent intent : startedActivities(app)) {
                if (NormalPwdLoginAct.class.getName().equals(intent.getComponent().getClassName())) {
                    relogins.add(intent);
                }
            }
            return !relogins.isEmpty();
        });
        return relogins;
    }

    /**
     * After expiry the password re-login must open, and a later expired answer must not open a
     * second screen unless the launch mode routes it to the open one. The right password must then
     * store the new token, and no login screen may follow.
     */
    @Test
    public void anExpiredSessionAsksForThePasswordAndLogsInAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("a6@mail.example", "a6-password-1");
        List<Intent> relogins = startWithStaleSession(account, "a6-password-1");
        assertTrue("the re-login screen opens", !relogins.isEmpty());

        NormalPwdLoginAct screen = (NormalPwdLoginAct) show(relogins.get(0), "relogin");
        // A call sent with the stale session answers seconds later, with the screen in front.
        ErrorHandler.handleTokenError(screen, "00019", "Please log in again.");
        // Any further NormalPwdLoginAct or LoginActivityV3 start is added, so the size check
        // counts every login screen that the expiries caused.
        startedActivities(app).stream().filter(SessionJobsTest::isLogin).forEach(relogins::add);
        // Android opens a screen whose launch mode is not "standard" once while it is in front: later starts reach that one.
        boolean reachesTheOpenOne = app.getPackageManager().getActivityInfo(screen.getComponentName(), 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        // A count of 1 passes outright; a larger count is allowed only when the declared launch
        // mode is not LAUNCH_MULTIPLE.
        assertTrue("one expiry, one re-login screen: " + relogins.size(), relogins.size() == 1 || reachesTheOpenOne);
        assertTrue("Submit waits for a password", !screen.findViewById(R.id.btn_submit).isEnabled());
        ((TextView) screen.findViewById(R.id.et_password)).setText("a6-password-1");
        tap(screen.findViewById(R.id.btn_submit));
        assertTrue("the screen closes", runUntil(screen::isFinishing));
        assertEquals("the new token is stored", backend.state().tradeToken(account), UserConfig.getInstance(app).getTradeToken(app));
        // The 2000 ms run gives late expired answers time to start a login screen before the last
        // check.
        runFor(2000);
        assertTrue("no login screen is left", startedActivities(app).stream().noneMatch(SessionJobsTest::isLogin));
    }

    /**
     * A user who signed up with Google must log in again through ThirdAppLoginAct, reached from
     * the re-login screen's "more" dialog, and the new token must be stored.
     */
    @Test
    public void anExpiredGoogleSignUpLogsInAgainWithGoogle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user signed up with Google (the app's register/google with the id token Google's sign-in gave) and is stored as logged in.
        backend.area(SessionArea.class).googleIdentities.put("a6c-google-token", "a6c@mail.example");
        Map<String, String> params = new HashMap<>();
        params.put("idToken", "a6c-google-token");
        params.put("password", PasswordEncryptor.encrypt("a6c-password-1"));
        params.put("deviceId", com.brilaria.xtrendlite.tools.StringUtils2.getDeviceId());
        UserInfo user = HttpClient.fetchSync("/user/info/register/google", params, UserInfo.class, null).getData();
        new UserInfoDao(app).save(user);
        // The token and its time are saved under the device id, so the app starts logged in with a
        // token that the stale-session step then makes out of date.
        UserConfig.getInstance(app).setTradeToken(app, platform.device.DeviceUtils2.getDeviceId(app), user.getTradeToken());
        UserConfig.getInstance(app).setTokenTime(app, platform.device.DeviceUtils2.getDeviceId(app), System.currentTimeMillis());
        // The account is looked up by the uuid that the register answer returned.
        BackendState.Account account = backend.state().findByUuid(user.getUuid());

        NormalPwdLoginAct relogin = (NormalPwdLoginAct) show(startWithStaleSession(account, "a6c-password-1").get(0), "relogin-more");
        tap(relogin.findViewById(R.id.text_more));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_text_google));
        Intent google = startedActivities(app).stream().filter(i -> ThirdAppLoginAct.class.getName().equals(i.getComponent().getClassName())).findFirst().orElse(null);
        assertNotNull("the Google re-login opens", google);
        ThirdAppLoginAct screen = (ThirdAppLoginAct) show(google, "relogin-google");
        assertShown(screen.findViewById(R.id.gobackView));
        // Android opens a screen whose launch mode is not "standard" once while it is in front: later expired answers reach that one.
        assertTrue("one re-login screen", app.getPackageManager().getActivityInfo(screen.getComponentName(), 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE);

        // The started list is read here so the sign-in that follows starts from an empty list.
        startedActivities(app);
        tap(screen.findViewById(R.id.iv_third_icon));
        // Google's sign-in (the host's part) returns the account's id token to the listener the screen set.
        googleSignedIn(screen, "googleSignInHelper", "a6c-google-token", "a6c-google-id");
        assertTrue("the screen closes", runUntil(screen::isFinishing));
        assertEquals("the new token is stored", backend.state().tradeToken(account), UserConfig.getInstance(app).getTradeToken(app));
    }

    /** Google's sign-in (the host's part) returns the id token to the listener of the helper in the owner's field. */
    private static void googleSignedIn(Object owner, String field, String token, String googleId) throws Exception {
        // The helper is read from the owner's private field, then its listener from a field
        // declared on the field's declared type. A missing field throws NoSuchFieldException and
        // fails the test, and the listener is then called directly with the token and the Google
        // id.
        java.lang.reflect.Field helper = owner.getClass().getDeclaredField(field);
        helper.setAccessible(true);
        java.lang.reflect.Field listener = helper.getType().getDeclaredField("listener");
        listener.setAccessible(true);
        ((com.brilaria.xtrendlite.moudle.login.utils.GoogleSignInHelper.SignInListener) listener.get(helper.get(owner)))
                .onSignInSucceeded(token, googleId);
    }

    private static boolean isLogin(Intent intent) {
        // An intent without a component counts as no login screen instead of throwing.
        String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
        return name.equals(NormalPwdLoginAct.class.getName()) || name.equals(LoginActivityV3.class.getName());
    }

    /**
     * Expired answers handled within a second of each other open one re-login screen. (On this host
     * the main screen's first drawing can take seconds between the stale session's answers, so
     * anExpiredSessionAsksForThePasswordAndLogsInAgain can't tell them apart from later ones.)
     */
    @Test
    public void expiredAnswersThatComeTogetherOpenOneReLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("a6b@mail.example", "a6b-password-1");
        List<Intent> started = launchAndRunSplash(app);
        Activity main = show(started.get(started.size() - 1), "main-before-expiry");
        // The started list is read and dropped, so the count below sees only what the two expired
        // answers start.
        startedActivities(app);
        // The two calls run back to back, well within a second of each other, so exactly one
        // NormalPwdLoginAct start is expected.
        ErrorHandler.handleTokenError(main, "00019", "Please log in again.");
        ErrorHandler.handleTokenError(main, "00019", "Please log in again.");
        int relogins = 0;
        for (Intent intent : startedActivities(app)) {
            relogins += NormalPwdLoginAct.class.getName().equals(intent.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals("the re-login screen opens once", 1, relogins);

        // With fingerprint login turned on (its key bound, as the login settings bind it), the same answers open the fingerprint screen.
        UserInfo user = new UserInfoDao(app).getUser();
        Map<String, String> bind = new HashMap<>();
        bind.put("password", PasswordEncryptor.encrypt(user.getUserId()));
        // The answer of set/fingerPrint is saved on the user and the per-user fingerprint flag is
        // set; together they make the same expired answers lead to FingerPrintLoginAct instead of
        // the password screen.
        user.setFingerPrint(HttpClient.fetchSync("/user/info/set/fingerPrint", bind, String.class, null).getData());
        new UserInfoDao(app).save(user);
        SpUtils.putBoolean(app, "key_is_use_finger_print_pwd" + user.getUserId(), true);
        ErrorHandler.handleTokenError(main, "00019", "Please log in again.");
        ErrorHandler.handleTokenError(main, "00019", "Please log in again.");
        List<Intent> fingers = startedActivities(app).stream().filter(i -> FingerPrintLoginAct.class.getName().equals(i.getComponent().getClassName()))
                .collect(java.util.stream.Collectors.toList());
        FingerPrintLoginAct finger = (FingerPrintLoginAct) show(fingers.get(0), "relogin-finger");
        // Android opens a screen whose launch mode is not "standard" once while it is in front: later starts reach that one.
        boolean reachesTheOpenOne = app.getPackageManager().getActivityInfo(finger.getComponentName(), 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        assertTrue("one expiry, one fingerprint screen: " + fingers.size(), fingers.size() == 1 || reachesTheOpenOne);
        tap(finger.findViewById(R.id.iv_finger_print));
        // The sensor takes the finger (the host's part): the prompt answers the screen's helper.
        java.lang.reflect.Field helper = FingerPrintLoginAct.class.getDeclaredField("biometricAuthHelper");
        helper.setAccessible(true);
        ((BiometricAuthHelper) helper.get(finger)).onAuthenticationSucceeded(null);
        assertTrue("the screen closes, none under it", runUntil(finger::isFinishing));
        assertEquals("the new token is stored", backend.state().tradeToken(account), UserConfig.getInstance(app).getTradeToken(app));
    }

    /**
     * Leaving the re-login screen by its back view must clear the stored user and the trade token
     * and open the login screen as the last start.
     */
    @Test
    public void leavingTheReLoginScreenLogsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("a9@mail.example", "a9-password-1");
        NormalPwdLoginAct screen = (NormalPwdLoginAct) show(startWithStaleSession(account, "a9-password-1").get(0), "relogin-exit");
        tap(screen.findViewById(R.id.gobackView));
        runFor(1000);

        assertEquals(null, new UserInfoDao(app).getUser());
        assertTrue("the token is cleared", android.text.TextUtils.isEmpty(UserConfig.getInstance(app).getTradeToken(app)));
        List<Intent> after = startedActivities(app);
        assertEquals("the login screen opens", LoginActivityV3.class.getName(), after.get(after.size() - 1).getComponent().getClassName());
    }

    /**
     * The login must report only the types whose keywords appear in the stored events:
     * "btn_submit" is clicked by the login, while "never_clicked" is not, so the reported value is
     * "2,".
     */
    @Test
    public void competitorTypesFoundInTheStoredEventsAreUploaded() throws Exception {
        BackendState.Account account = registered("s10@mail.example", "s10-password-1");
        StartArea start = backend.area(StartArea.class);
        // The list on the oss host names the login button's click among its keywords, and is newer than any copy the app holds.
        start.competitors.put("2", java.util.Arrays.asList("btn_submit"));
        start.competitors.put("5", java.util.Arrays.asList("never_clicked"));
        // The time is cut to whole seconds and moved a minute ahead: 12,345,678 ms becomes
        // 12,345,000 and then 12,405,000. The list is therefore newer than a copy made at any
        // earlier time.
        start.competitorsModified = System.currentTimeMillis() / 1000 * 1000 + 60_000;
        // Clearing the singleton's instance field makes the next use build a new
        // CompetitorUploadManager instead of reusing one from an earlier test.
        freshValue(com.brilaria.xtrendlite.moudle.holdorder.utils.CompetitorUploadManager.class, "instance", null);
        submitPassword(loginForm("s10@mail.example"), "s10-password-1");
        assertTrue("the login reports the matched types", runUntil(() -> "2,".equals(SessionArea.session(account).competitorTypes)));
    }

    /** Taps the shown view under root whose text is the given one. */
    private static void clickText(View root, String text) throws InterruptedException {
        // The walk goes on after a match, so every shown TextView whose text equals the given one
        // is tapped; hidden matches and views that hold no text are passed over.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            tap(root);
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /**
     * Choosing the cent account in AccountSelectAct and confirming in the dialog must set "USC" on
     * both the backend account and the stored user.
     */
    @Test
    public void theChosenAccountCurrencyIsKeptOnTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("a7@mail.example", "a7-password-1");
        AccountSelectAct screen = (AccountSelectAct) show(SchemeRouter.getSchemeIntent(app, "bkfxgo://accountSelect"), "account-select");
        // The wait covers the loading of the account list, which must show "US Cent" among the
        // window's texts.
        assertTrue("the cent account shows", runUntil(() -> textsOf(screen.getWindow().getDecorView()).contains("US Cent")));
        assertShown(screen.findViewById(R.id.gobackView));
        tap(screen.findViewById(R.id.btn_right_submit));
        runFor(500);
        // The dialog's confirming view is found by its text rather than by an id, using the
        // shown-view walk in clickText.
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.s37_104));
        runUntil(screen::isFinishing);

        assertEquals("USC", account.currency);
        assertEquals("USC", new UserInfoDao(app).getUser().getCurrency());
        assertTrue("the screen moves on", screen.isFinishing());
    }

    /**
     * Picking the quick mode from the novice flow must record the new account select type and
     * screen type "1" on the account and move to MainActivity's "QUICK" tab. There, a second visit
     * must show the standard-mode bubble and report it shown.
     */
    @Test
    public void choosingTheQuickModeKeepsItOnTheAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = logIn("a8@mail.example", "a8-password-1");
        // As the deposit screen opens it for an account in the novice flow.
        ChooseModeAct screen = (ChooseModeAct) show(SchemeRouter.getSchemeIntent(app, "bkfxgo://chooseMode?fromNewStep=1&accountSelectType=A8-1"), "choose-mode");
        TextView fast = screen.findViewById(R.id.tvFastDes);
        assertTrue("the modes show", runUntil(() -> "Up or down in a few taps".contentEquals(fast.getText())));
        assertShown(fast);
        // The result is dropped, so the next read's first entry is what the tap on cltFast starts.
        startedActivities(app);
        tap(screen.findViewById(R.id.cltFast));
        assertTrue("the screen moves on", runUntil(screen::isFinishing));

        assertEquals("A8-2", SessionArea.session(account).accountSelectType);
        assertEquals("the option screen is the account's shell", "1", account.screenType);
        assertEquals("A8-2", new UserInfoDao(app).getUser().getAccountSelectType());
        // The device keeps its shell until the next login applies the account's screen type: the main screen's quick tab opens.
        Intent next = startedActivities(app).get(0);
        assertEquals(com.brilaria.xtrendlite.moudle.home.MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("QUICK", next.getStringExtra("tabTag"));

        // The quick tab shows the quick mode's users the way to the standard mode: its first visit marks the day, a visit
        // later that day (a day the account's guide names) shows the bubble, which is then reported shown and not offered again.
        show(next, "a8-quick");
        Activity again = show(next, "a8-quick-again");
        // The bubble is searched for in the second screen's window, not the first's.
        assertTrue("the bubble to the standard mode shows", runUntil(() -> findText(again.getWindow().getDecorView(), "Try the standard mode") != null));
        assertShown(findText(again.getWindow().getDecorView(), "Try the standard mode"));
        assertTrue("and is reported shown", runUntil(() -> SessionArea.session(account).standardGuideShown.contains("2")));
    }

    @Test
    public void aLoginFromANewDeviceIsConfirmedByTheMailedCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> params = new HashMap<>();
        params.put("username", "a4@mail.example");
        params.put("password", PasswordEncryptor.encrypt("a4-password-1"));
        params.put("deviceId", "a4-first-phone");
        assertTrue(HttpClient.fetchSync("/user/info/register/v3", params, UserInfo.class, null).isSuccess());
        new UserInfoDao(app).clear();
        BackendState.Account account = backend.state().findAccount(null, "a4@mail.example");

        LoginFragment login = loginForm("a4@mail.example");
        // Reading the started list here leaves the confirmation screen as the first entry after
        // the submit.
        startedActivities(app);
        submitPassword(login, "a4-password-1");
        assertEquals("no login before the device is confirmed", null, new UserInfoDao(app).getUser());
        Intent confirm = startedActivities(app).get(0);
        NewDeviceLoginAct screen = (NewDeviceLoginAct) show(confirm, "new-device");
        assertShown(screen.findViewById(R.id.gobackView));
        assertTrue("a code was mailed on opening", runUntil(() -> SessionArea.session(account).deviceCode != null));
        String code = SessionArea.session(account).deviceCode;
        ((TextView) ((android.view.ViewGroup) screen.findViewById(R.id.view_verification_code)).getChildAt(0)).setText(code);
        tap(screen.findViewById(R.id.btn_submit));
        runUntil(screen::isFinishing);
        // knowsDevice checks that this device's id, from StringUtils2.getDeviceId, is now linked
        // to the account.
        assertTrue("the device is the account's now", backend.state().knowsDevice(account, com.brilaria.xtrendlite.tools.StringUtils2.getDeviceId()));

        // The result that the confirmation screen set on finishing is passed to the login screen's
        // activity, which started it for a result; only then does the login complete and store the
        // user.
        org.robolectric.Shadows.shadowOf(login.requireActivity()).receiveResult(confirm,
                org.robolectric.Shadows.shadowOf(screen).getResultCode(), org.robolectric.Shadows.shadowOf(screen).getResultIntent());
        assertTrue("the login is stored", runUntil(() -> new UserInfoDao(app).getUser() != null));
        assertEquals("and the login is stored", account.uuid, new UserInfoDao(app).getUser().getUuid());
    }
}

package com.brilaria.xtrendlite.moudle.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brilaria.xtrendlite.AppTestBase;
import com.brilaria.xtrendlite.app.PrefsStore;
import com.brilaria.xtrendlite.config.UserConfig;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.login.act.CreatePwdAct;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivityV3;
import com.brilaria.xtrendlite.moudle.login.act.RegisterFragment;
import com.brilaria.xtrendlite.moudle.login.act.VerifyCodeAct;
import com.brilaria.xtrendlite.moudle.login.act.LoginFragment;
import com.brilaria.xtrendlite.moudle.login.act.ResetPwdIndexAct;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;

import crypto.PasswordEncryptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendState;
import stubs.backend.SessionArea;

/** The sign-up, log-in and session jobs, each from the screen where the app starts it, against the stand-in. */
public class SessionJobsTest extends AppTestBase {

    /** Registers an e-mail account on the stand-in (as the sign-up form would) and leaves the app logged out. */
    private static BackendState.Account registered(String email, String password) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("username", email);
        params.put("password", PasswordEncryptor.encrypt(password));
        assertTrue(HttpClient.fetchSync("/user/info/register/v3", params, UserInfo.class, null).isSuccess());
        new UserInfoDao(RuntimeEnvironment.getApplication()).clear();
        return backend.state().findAccount(null, email);
    }

    /** The launcher's login screen on its log-in tab in e-mail mode, with the e-mail checked: the password field shows. */
    private static LoginFragment loginForm(String email) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = launchAndRunSplash(app);
        LoginActivityV3 screen = (LoginActivityV3) show(started.get(started.size() - 1), "login");
        screen.findViewById(R.id.rb_login_login).performClick();
        runFor(500);
        LoginFragment login = screen.getLoginFragment();
        if (!login.isEmailMode()) {
            login.requireView().findViewById(R.id.tv_email).performClick();
        }
        ((TextView) login.requireView().findViewById(R.id.et_email)).setText(email);
        login.requireView().findViewById(R.id.btn_submit).performClick();
        runFor(2000);
        return login;
    }

    private static void submitPassword(LoginFragment login, String password) throws InterruptedException {
        ((TextView) login.requireView().findViewById(R.id.et_password)).setText(password);
        login.requireView().findViewById(R.id.btn_submit).performClick();
        runFor(3000);
    }

    @Test
    public void a2_logInTakesTheAccountsSessionLengthAndPositionType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = registered("a2@mail.example", "a2-password-1");
        SessionArea.session(account).tokenExpireType = 3;
        SessionArea.session(account).positionType = "2";

        LoginFragment login = loginForm("a2@mail.example");
        View form = login.requireView();
        assertTrue("the password field shows", form.findViewById(R.id.til_password).isShown());
        submitPassword(login, "wrong-password");
        CharSequence error = ((TextInputLayout) form.findViewById(R.id.til_password)).getError();
        assertNotNull("a wrong password is marked on its field", error);
        assertEquals(null, new UserInfoDao(app).getUser());

        submitPassword(login, "a2-password-1");
        UserInfo stored = new UserInfoDao(app).getUser();
        assertNotNull("the login is stored", stored);
        assertEquals(account.uuid, stored.getUuid());
        assertEquals("the session length the account chose", 30L * 24 * 3600_000, UserConfig.AUTH_TIME_TO_LIVE);
        assertEquals("2", PrefsStore.store.getString("key_trade_user_position_type" + UserInfoDao.getCurrentUserId(), ""));
    }

    @Test
    public void a5_forgottenPasswordIsResetWithTheMailedCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendState.Account account = registered("a5@mail.example", "old-password-5");
        LoginFragment login = loginForm("a5@mail.example");
        startedActivities(app);
        login.requireView().findViewById(R.id.tv_forget_pwd).performClick();
        List<Intent> started = startedActivities(app);
        assertEquals(ResetPwdIndexAct.class.getName(), started.get(0).getComponent().getClassName());
        ResetPwdIndexAct reset = (ResetPwdIndexAct) show(started.get(0), "reset-password");
        assertTrue("e-mail mode with the address", reset.isEmailMode());

        reset.findViewById(R.id.btnGetCode).performClick();
        runFor(2000);
        String code = SessionArea.session(account).resetCode;
        assertNotNull("a code was sent", code);
        ((TextView) reset.findViewById(R.id.ed_code)).setText(code);
        ((TextView) reset.findViewById(R.id.et_password)).setText("NewPassword5");
        reset.findViewById(R.id.btn_submit).performClick();
        runFor(2000);

        assertTrue("the reset screen closes", reset.isFinishing());
        assertEquals("the login screen opens", LoginActivityV3.class.getName(), startedActivities(app).get(0).getComponent().getClassName());
        assertEquals(null, backend.state().login(account, PasswordEncryptor.encrypt("old-password-5")));
        assertNotNull(backend.state().login(account, PasswordEncryptor.encrypt("NewPassword5")));
    }

    @Test
    public void a1_registerByPhoneWithTheTextedCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new UserInfoDao(app).clear();
        List<Intent> started = launchAndRunSplash(app);
        LoginActivityV3 screen = (LoginActivityV3) show(started.get(started.size() - 1), "register");
        screen.findViewById(R.id.rb_login_signup).performClick();
        runFor(1000);
        RegisterFragment register = screen.getRegisterFragment();
        assertTrue("only the sign-up form shows", register.isVisible() && !screen.getLoginFragment().isVisible());
        View form = register.requireView();
        if (register.isEmailMode()) {
            form.findViewById(R.id.tv_change).performClick();
        }
        ((TextView) form.findViewById(R.id.et_phone)).setText("7700900123");
        form.findViewById(R.id.btn_submit).performClick();
        runFor(2000);

        String code = backend.state().issuedRegisterCode("44", "7700900123");
        assertNotNull("a code was texted", code);
        VerifyCodeAct verify = (VerifyCodeAct) show(startedActivities(app).get(0), "register-code");
        ((TextView) ((android.view.ViewGroup) verify.findViewById(R.id.view_verification_code)).getChildAt(0)).setText(code);
        verify.findViewById(R.id.btn_submit).performClick();
        runFor(2000);

        CreatePwdAct password = (CreatePwdAct) show(startedActivities(app).get(0), "register-password");
        ((TextView) password.findViewById(R.id.et_password)).setText("Phone12345");
        password.findViewById(R.id.btn_submit).performClick();
        runFor(3000);

        BackendState.Account account = backend.state().findAccount("44", "7700900123");
        assertNotNull("the account is registered", account);
        UserInfo stored = new UserInfoDao(app).getUser();
        assertNotNull("and logged in", stored);
        assertEquals(account.uuid, stored.getUuid());
    }
}

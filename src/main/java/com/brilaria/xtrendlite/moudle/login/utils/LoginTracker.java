/*
 * Sends named analytics events for the login, sign-up, quick-login and new email or phone
 * verification screens through AnalyticsUtils.logEvent2. Each track method fires one fixed event
 * name and returns nothing. The Activity-taking methods check isTrackingEnabled first, while the
 * Context-taking methods call logEvent2 directly.
 */
package com.brilaria.xtrendlite.moudle.login.utils;

import android.app.Activity;
import android.content.Context;

import com.brilaria.xtrendlite.tools.AnalyticsUtils;

/**
 * Provides tracking event methods for login/signup/forget-password flows.
 */
public class LoginTracker {

    /**
     * Returns true as written, so every guarded method logs its event; changing it affects only
     * the Activity-taking methods, because the Context-taking ones below skip this check.
     */
    private static boolean isTrackingEnabled() {
        return true;
    }

    /**
     * The private constructor, together with the all-static methods, means the class is used only
     * through its static calls.
     */
    private LoginTracker() {
    }

    /**
     * The string literal is the event name that logEvent2 receives; editing it sends a differently
     * named event, while renaming the method changes nothing in the analytics data.
     */
    public static void trackClickCheckNoNetwork(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_check_no_network");
    }

    public static void trackClickCodeEditLogin(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_code_edit_login");
    }

    public static void trackClickCodeEditMobile(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_code_edit_mobile");
    }

    public static void trackClickCodeSignUp(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_code_sign_up");
    }

    /**
     * Each field and screen has its own literal, so reusing one method for a different field would
     * merge two events under one name.
     */
    public static void trackClickEditEmailLogin(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_edit_email_login");
    }

    public static void trackClickEditEmailSignUp(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_edit_email_sign_up");
    }

    public static void trackClickEditMobileSignUp(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_edit_mobile_sign_up");
    }

    public static void trackClickEditPasswordEmailSignUp(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_edit_password_email_sign_up");
    }

    public static void trackClickEditPasswordMobile(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_edit_password_mobile");
    }

    public static void trackClickEmailIconSignUp(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_email_icon_sign_up");
    }

    public static void trackClickEmailLogin(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_email_login");
    }

    public static void trackClickEmailLoginBtn(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_email_login_btn");
    }

    public static void trackClickEmailPasswordLogin(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_email_password_login");
    }

    public static void trackClickEmailSignUpBtn(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_email_sign_up_btn");
    }

    /**
     * Facebook and Google taps are logged as four separate events, one for each provider and each
     * of login and sign-up.
     */
    public static void trackClickFacebookLogin(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_facebook_login");
    }

    public static void trackClickFacebookSignUp(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_facebook_sign_up");
    }

    /**
     * Quick-login events cover fingerprint, gesture and jump clicks, with trackShowQuickLogin
     * further down for when the quick-login screen is shown.
     */
    public static void trackClickFingerprintQuickLogin(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_fingerprint_quick_login");
    }

    public static void trackClickForgetPassword(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_forget_password");
    }

    public static void trackClickGestureQuickLogin(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_gesture_quick_login");
    }

    public static void trackClickGoogleLogin(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_google_login");
    }

    public static void trackClickGoogleSignUp(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_google_sign_up");
    }

    public static void trackClickJumpQuickLogin(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_jump_quick_login");
    }

    public static void trackClickMobileEditLogin(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_mobile_edit_login");
    }

    public static void trackClickMobileIconSignUp(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_mobile_icon_sign_up");
    }

    public static void trackClickMobileLogin(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_mobile_login");
    }

    public static void trackClickMobileLoginBtn(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_mobile_login_btn");
    }

    public static void trackClickMobileSignUpBtn(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_mobile_sign_up_btn");
    }

    public static void trackClickSendCodeBtn(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_send_code_btn");
    }

    /**
     * The tab events keep the _test suffix in their literals, and the logged name is exactly that
     * text.
     */
    public static void trackClickSignInTabTest(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_sign_in_tab_test");
    }

    public static void trackClickSignUpPassword(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_sign_up_password");
    }

    public static void trackClickSignUpTabTest(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_sign_up_tab_test");
    }

    public static void trackClickViewAppSignUp(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "click_view_app_sign_up");
    }

    /**
     * From here the methods take a Context and skip isTrackingEnabled, so they still log if that
     * check is changed to return false; an Activity can be passed, since it is a Context.
     */
    public static void trackClickConfirmNewEmailVerify(Context context) {
        AnalyticsUtils.logEvent2(context, "click_Confirm_New_email_verify");
    }

    /**
     * The literal uses the short form pho where the method name says Phone; the literal is what
     * gets logged.
     */
    public static void trackClickConfirmNewPhoneVerify(Context context) {
        AnalyticsUtils.logEvent2(context, "click_Confirm_New_pho_verify");
    }

    /**
     * The capital letters in these literals, such as Customer and New, are passed as written, so
     * changing their case changes the name passed to logEvent2.
     */
    public static void trackClickCustomerNewEmailVerify(Context context) {
        AnalyticsUtils.logEvent2(context, "click_Customer_New_email_verify");
    }

    public static void trackClickCustomerNewPhoneVerify(Context context) {
        AnalyticsUtils.logEvent2(context, "click_Customer_New_pho_verify");
    }

    public static void trackClickResendNewEmailVerify(Context context) {
        AnalyticsUtils.logEvent2(context, "click_Resend_New_email_verify");
    }

    public static void trackClickResendNewPhoneVerify(Context context) {
        AnalyticsUtils.logEvent2(context, "click_Resend_New_pho_verify");
    }

    /**
     * This literal pairs email with the New_pho_verify suffix, and the next method pairs pho with
     * New_email_verify; keep each pairing as written when editing.
     */
    public static void trackClickEmailNewPhoneVerify(Context context) {
        AnalyticsUtils.logEvent2(context, "click_email_New_pho_verify");
    }

    public static void trackClickPhoneNewEmailVerify(Context context) {
        AnalyticsUtils.logEvent2(context, "click_pho_New_email_verify");
    }

    /**
     * These are again Activity-taking methods guarded by isTrackingEnabled, and they log screens
     * being shown rather than clicks.
     */
    public static void trackShowNoNetwork(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "show_no_network");
    }

    public static void trackShowPasswordMobile(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "show_password_mobile");
    }

    public static void trackShowQuickLogin(Activity activity) {
        if (!isTrackingEnabled()) return;
        AnalyticsUtils.logEvent2(activity, "show_quick_login");
    }

    /**
     * The show events for the new verification screens take a Context and are not guarded.
     */
    public static void trackShowNewEmailVerify(Context context) {
        AnalyticsUtils.logEvent2(context, "show_New_email_verify");
    }

    public static void trackShowNewPhoneVerify(Context context) {
        AnalyticsUtils.logEvent2(context, "show_New_pho_verify");
    }

    /**
     * The error and success show events come in email and phone pairs, matching the verify click
     * events above.
     */
    public static void trackShowErrorNewEmailVerify(Context context) {
        AnalyticsUtils.logEvent2(context, "show_error_New_email_verify");
    }

    public static void trackShowErrorNewPhoneVerify(Context context) {
        AnalyticsUtils.logEvent2(context, "show_error_New_pho_verify");
    }

    public static void trackShowSuccessNewEmailVerify(Context context) {
        AnalyticsUtils.logEvent2(context, "show_sucess_New_email_verify");
    }

    public static void trackShowSuccessNewPhoneVerify(Context context) {
        AnalyticsUtils.logEvent2(context, "show_sucess_New_pho_verify");
    }
}

/*
 * Sends feedback-screen analytics events through AnalyticsUtils.logEvent2. trackEvent takes a
 * caller-supplied name and strips its newline, carriage-return and tab characters and its
 * surrounding whitespace. It then passes the result through StringUtils2.normalize and logs it.
 * Every other method logs one fixed event name, so each call records exactly one event. The class
 * holds no state and cannot be instantiated.
 */
package com.brilaria.xtrendlite.moudle.suggest.utils;

import android.content.Context;

import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

public final class SuggestAnalytics {

    /**
     * Logs nothing when StringUtils2.isNotEmpty rejects the key. Otherwise control characters are
     * removed before trim runs. For example, a key made of two spaces, submit and a newline
     * becomes submit before it is normalized and logged.
     */
    public static void trackEvent(Context ctx,String key){

        if(StringUtils2.isNotEmpty(key)){

            AnalyticsUtils.logEvent2(ctx,StringUtils2.normalize(key.replaceAll("\n","").replaceAll("\r","").replaceAll("\t","").trim()));
        }
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private SuggestAnalytics() {
    }

    /**
     * Each fixed-event method takes only a context and logs one literal name, so callers cannot
     * vary the event; renaming an event means editing its literal here.
     */
    public static void trackAppraisalOnlineClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_appraisal_online_click");
    }

    public static void trackDetailConnectClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_detail_connect_click");
    }

    public static void trackDetailContinueClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_detail_continue_click");
    }

    public static void trackDetailShow(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_detail_show");
    }

    public static void trackLevelAccountClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_level_Account_click");
    }

    public static void trackLevelActivityClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_level_Activity_click");
    }

    public static void trackLevelCreditClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_level_Credit_click");
    }

    public static void trackLevelDepositClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_level_Deposit_click");
    }

    public static void trackLevelOthersClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_level_Others_click");
    }

    public static void trackLevelSuggestionsClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_level_Suggestions_click");
    }

    public static void trackLevelTradingShow(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_level_Trading_show");
    }

    public static void trackLevelWithdrawClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_level_Withdraw_click");
    }

    public static void trackLevelAppraisalClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_level_appraisal_click");
    }

    public static void trackLevelPageShow(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_level_page_show");
    }

    public static void trackLevelRecordClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_level_record_click");
    }

    public static void trackSubmitPopConnectClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_submitPop_connect_click");
    }

    public static void trackSubmitPopLaterClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_submitPop_later_click");
    }

    public static void trackSubmitPopShow(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_submitPop_show");
    }

    public static void trackSubmitCustomClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_submit_custom_click");
    }

    public static void trackSubmitModifyClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_submit_modify_click");
    }

    public static void trackSubmitPageClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_submit_page_click");
    }

    public static void trackSubmitPageShow(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_submit_page_show");
    }

    public static void trackSubmitReferClick(Context context) {
        AnalyticsUtils.logEvent2(context, "febk_submit_refer_click");
    }

    /**
     * These two use a help_ prefix instead of the febk_ prefix used by the other fixed events.
     */
    public static void trackHelpFebkShow(Context context){
        AnalyticsUtils.logEvent2(context, "help_febk_show");
    }

    public static void trackHelpFebkWriteClick(Context context){
        AnalyticsUtils.logEvent2(context, "help_febk_write_click");
    }

}

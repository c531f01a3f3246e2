/*
 * Turns credit-card screen interactions into analytics events. Each public static method takes a
 * Context and forwards it, together with one fixed event-name string, to
 * AnalyticsTracker.logEvent2, and returns nothing. The methods share no state and need no call
 * order, so callers may invoke any of them at any time. Event names are grouped by prefix:
 * cc_upload_ for the upload page, date_cc_ for the date states, cc_audit_ for the audit page,
 * cc_list_ for the card list and cc_status_ for the per-status row.
 */
package com.brilaria.xtrendlite.moudle.profile.utils;

import android.content.Context;

import com.brilaria.xtrendlite.tools.AnalyticsTracker;

/**
 * 描述 信用卡埋点
 */
public class CreditCardTracker {

    /**
     * A private constructor blocks instantiation; every member is static, so callers use
     * CreditCardTracker.trackX(context) directly.
     */
    private CreditCardTracker() {
    }

    /**
     * 信用卡-上传: 正面PDF点击 "cc_upload_front_pdf_click"
     */
    public static void trackUploadFrontPdfClick(Context context) {
        // The event name is a string literal inlined in each method, so editing it changes what
        // gets logged, with no compile-time link to any other place that expects the old name.
        AnalyticsTracker.logEvent2(context, "cc_upload_front_pdf_click");
    }

    /**
     * 信用卡-上传: 正面删除点击 "cc_upload_front_remove_click"
     */
    public static void trackUploadFrontRemoveClick(Context context) {
        // Front removal has a back-side counterpart, trackUploadBackRemoveClick, which sits lower
        // down in the card-face section rather than next to this one.
        AnalyticsTracker.logEvent2(context, "cc_upload_front_remove_click");
    }
    /**
     * 信用卡-上传: 上传页展示 "cc_upload_page_show"
     */
    public static void trackUploadPageShow(Context context) {
        // Each call logs one event, so a caller that invokes this on every return to the page
        // records one show per return.
        AnalyticsTracker.logEvent2(context, "cc_upload_page_show");
    }
    /**
     * 信用卡-上传: 返回弹窗点击继续 "cc_upload_ret_pop_ctn_click"
     */
    public static void trackUploadRetPopContinueClick(Context context) {
        // Continue and leave are separate events, so their counts can be set against
        // trackUploadRetPopShow to see how the return dialog was answered.
        AnalyticsTracker.logEvent2(context, "cc_upload_ret_pop_ctn_click");
    }
    /**
     * 信用卡-上传: 返回弹窗点击离开 "cc_upload_ret_pop_lea_click"
     */
    public static void trackUploadRetPopLeaveClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_upload_ret_pop_lea_click");
    }
    /**
     * 信用卡-上传: 返回弹窗展示 "cc_upload_ret_pop_show"
     */
    public static void trackUploadRetPopShow(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_upload_ret_pop_show");
    }
    /**
     * 信用卡-上传: 返回点击 "cc_upload_return_click"
     */
    public static void trackUploadReturnClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_upload_return_click");
    }
    /**
     * 信用卡-上传: 提交点击 "cc_upload_submit_click"
     */
    public static void trackUploadSubmitClick(Context context) {
        // The submit click, the submit dialog's show and its keyword click are three independent
        // calls; nothing here links them, so each caller site must log its own event.
        AnalyticsTracker.logEvent2(context, "cc_upload_submit_click");
    }
    /**
     * 信用卡-上传: 提交弹窗关键词点击 "cc_upload_submit_pop_kw_click"
     */
    public static void trackUploadSubmitPopKeywordClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_upload_submit_pop_kw_click");
    }
    /**
     * 信用卡-上传: 提交弹窗展示 "cc_upload_submit_pop_show"
     */
    public static void trackUploadSubmitPopShow(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_upload_submit_pop_show");
    }
    /**
     * 信用卡-上传: toast(all) 展示 "cc_upload_toast_all_show"
     */
    public static void trackUploadToastAllShow(Context context) {
        // The two toast events differ only in the all versus another suffix; this class does not
        // choose between them, the caller picks the method.
        AnalyticsTracker.logEvent2(context, "cc_upload_toast_all_show");
    }
    /**
     * 信用卡-上传: toast(another) 展示 "cc_upload_toast_another_show"
     */
    public static void trackUploadToastAnotherShow(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_upload_toast_another_show");
    }
    /*==================================

     *=====   信用卡-日期==============

     *=====================*/


    /**
     * 信用卡-日期: 已过期点击 "date_cc_expired_click"
     */
    public static void trackDateCcExpiredClick(Context context) {
        // In the date section every status has both a click and a show method, and its names start
        // with date_cc_ rather than the cc_ prefix that the other sections use.
        AnalyticsTracker.logEvent2(context, "date_cc_expired_click");
    }
    /**
     * 信用卡-日期: 已过期展示 "date_cc_expired_show"
     */
    public static void trackDateCcExpiredShow(Context context) {
        AnalyticsTracker.logEvent2(context, "date_cc_expired_show");
    }
    /**
     * 信用卡-日期: 失败点击 "date_cc_failed_click"
     */
    public static void trackDateCcFailedClick(Context context) {
        AnalyticsTracker.logEvent2(context, "date_cc_failed_click");
    }
    /**
     * 信用卡-日期: 失败展示 "date_cc_failed_show"
     */
    public static void trackDateCcFailedShow(Context context) {
        AnalyticsTracker.logEvent2(context, "date_cc_failed_show");
    }
    /**
     * 信用卡-日期: 审核中点击 "date_cc_pending_click"
     */
    public static void trackDateCcPendingClick(Context context) {
        AnalyticsTracker.logEvent2(context, "date_cc_pending_click");
    }
    /**
     * 信用卡-日期: 审核中展示 "date_cc_pending_show"
     */
    public static void trackDateCcPendingShow(Context context) {
        AnalyticsTracker.logEvent2(context, "date_cc_pending_show");
    }
    /**
     * 信用卡-日期: 成功点击 "date_cc_success_click"
     */
    public static void trackDateCcSuccessClick(Context context) {
        AnalyticsTracker.logEvent2(context, "date_cc_success_click");
    }
    /**
     * 信用卡-日期: 成功展示 "date_cc_success_show"
     */
    public static void trackDateCcSuccessShow(Context context) {
        AnalyticsTracker.logEvent2(context, "date_cc_success_show");
    }
    /**
     * 信用卡-日期: 即将过期点击 "date_cc_to_expire_click"
     */
    public static void trackDateCcToExpireClick(Context context) {
        AnalyticsTracker.logEvent2(context, "date_cc_to_expire_click");
    }
    /**
     * 信用卡-日期: 即将过期展示 "date_cc_to_expire_show"
     */
    public static void trackDateCcToExpireShow(Context context) {
        // The to_expire and expired names differ by only a few characters; calling the wrong
        // method would merge two date states in the logged data.
        AnalyticsTracker.logEvent2(context, "date_cc_to_expire_show");
    }
    /**
     * 信用卡-日期: 未通过点击 "date_cc_unapproved_click"
     */
    public static void trackDateCcUnapprovedClick(Context context) {
        // Unapproved events exist in the date and list sections only; the audit section below has
        // no unapproved method.
        AnalyticsTracker.logEvent2(context, "date_cc_unapproved_click");
    }
    /**
     * 信用卡-日期: 未通过展示 "date_cc_unapproved_show"
     */
    public static void trackDateCcUnapprovedShow(Context context) {
        AnalyticsTracker.logEvent2(context, "date_cc_unapproved_show");
    }


    /*==================================

     *=====   信用卡-审核==============

     *=====================*/
    /**
     * 信用卡-审核: 已过期-上传点击 "cc_audit_expired_load_click"
     */
    public static void trackAuditExpiredLoadClick(Context context) {
        // In the audit section, load clicks pair with the expired, failed and to-expire states,
        // success pairs with a view click, and pending has only a show event.
        AnalyticsTracker.logEvent2(context, "cc_audit_expired_load_click");
    }
    /**
     * 信用卡-审核: 已过期展示 "cc_audit_expired_show"
     */
    public static void trackAuditExpiredShow(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_audit_expired_show");
    }
    /**
     * 信用卡-审核: 失败-上传点击 "cc_audit_failed_load_click"
     */
    public static void trackAuditFailedLoadClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_audit_failed_load_click");
    }
    /**
     * 信用卡-审核: 失败展示 "cc_audit_failed_show"
     */
    public static void trackAuditFailedShow(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_audit_failed_show");
    }
    /**
     * 信用卡-审核: 审核中展示 "cc_audit_pending_show"
     */
    public static void trackAuditPendingShow(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_audit_pending_show");
    }
    /**
     * 信用卡-审核: 成功展示 "cc_audit_success_show"
     */
    public static void trackAuditSuccessShow(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_audit_success_show");
    }
    /**
     * 信用卡-审核: 成功-查看 "cc_audit_success_view_click"
     */
    public static void trackAuditSuccessViewClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_audit_success_view_click");
    }
    /**
     * 信用卡-审核: 即将过期-上传点击 "cc_audit_to_expire_load_click"
     */
    public static void trackAuditToExpireLoadClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_audit_to_expire_load_click");
    }
    /**
     * 信用卡-审核: 即将过期展示 "cc_audit_to_expire_show"
     */
    public static void trackAuditToExpireShow(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_audit_to_expire_show");
    }
    /*==================================

     *=====   信用卡-列表==============

     *=====================*/
    /**
     * 信用卡-列表: 已过期-上传点击 "cc_list_expired_load_click"
     */
    public static void trackListExpiredLoadClick(Context context) {
        // The list section logs one page-show event plus a click per status; unlike the audit
        // section, it has no per-status show method.
        AnalyticsTracker.logEvent2(context, "cc_list_expired_load_click");
    }
    /**
     * 信用卡-列表: 失败-上传点击 "cc_list_failed_load_click"
     */
    public static void trackListFailedLoadClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_list_failed_load_click");
    }
    /**
     * 信用卡-列表: 列表页展示 "cc_list_page_show"
     */
    public static void trackListPageShow(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_list_page_show");
    }
    /**
     * 信用卡-列表: 审核中-查看 "cc_list_pending_view_click"
     */
    public static void trackListPendingViewClick(Context context) {
        // Pending and success share the view action, expired, failed and to-expire share the load
        // action, and unapproved alone uses go.
        AnalyticsTracker.logEvent2(context, "cc_list_pending_view_click");
    }
    /**
     * 信用卡-列表: 成功-查看  "cc_list_success_view_click"
     */
    public static void trackListSuccessViewClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_list_success_view_click");
    }
    /**
     * 信用卡-列表: 即将过期-上传点击  "cc_list_to_expire_load_click"
     */
    public static void trackListToExpireLoadClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_list_to_expire_load_click");
    }
    /**
     * 信用卡-列表: 未通过-前往点击 "cc_list_unapproved_go_click"
     */
    public static void trackListUnapprovedGoClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_list_unapproved_go_click");
    }

    /*==================================

     * 上传卡面
     *=====================*/
    /**
     * 信用卡-上传: 背面从相册选择 "cc_upload_back_album_click"
     */
    public static void trackUploadBackAlbumClick(Context context) {
        // The card-face section holds the back side's album, camera, example, example-dialog, PDF
        // and remove events. The front side's PDF and remove events sit in the first upload block
        // instead.
        AnalyticsTracker.logEvent2(context, "cc_upload_back_album_click");
    }
    /**
     * 信用卡-上传: 背面拍照 "cc_upload_back_camera_click"
     */
    public static void trackUploadBackCameraClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_upload_back_camera_click");
    }
    /**
     * 信用卡-上传: 背面-例子 "cc_upload_back_ex_click"
     */
    public static void trackUploadBackExClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_upload_back_ex_click");
    }
    /**
     * 信用卡-上传: 背面-例子-弹窗 "cc_upload_back_ex_pop_show"
     */
    public static void trackUploadBackExPopShow(Context context) {
        // The example click and the example dialog's show are separate events; logging one does
        // not log the other.
        AnalyticsTracker.logEvent2(context, "cc_upload_back_ex_pop_show");
    }
    /**
     * 信用卡-上传: 背面PDF点击 "cc_upload_back_pdf_click"
     */
    public static void trackUploadBackPdfClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_upload_back_pdf_click");
    }
    /**
     * 信用卡-上传: 背面-remove "cc_upload_back_remove_click"
     */
    public static void trackUploadBackRemoveClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_upload_back_remove_click");
    }
    /**
     * 信用卡-上传: 正面 相册点击  "cc_upload_front_album_click"
     */
    public static void trackUploadFrontAlbumClick(Context context) {
        // The front album, camera and example methods mirror the back-side ones above, so each
        // source button on either side maps to its own event name.
        AnalyticsTracker.logEvent2(context, "cc_upload_front_album_click");
    }
    /**
     * 信用卡-上传: 正面 相机点击  "cc_upload_front_camera_click"
     */
    public static void trackUploadFrontCameraClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_upload_front_camera_click");
    }
    /**
     * 信用卡-上传: 正面 示例点击  "cc_upload_front_ex_click"
     */
    public static void trackUploadFrontExClick(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_upload_front_ex_click");
    }
    /**
     * 信用卡-上传: 正面 示例弹框展示  "cc_upload_front_ex_pop_show"
     */
    public static void trackUploadFrontExPopShow(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_upload_front_ex_pop_show");
    }


    /*==================================

     *=====   信用卡-状态 (the card row of the settings page, by card status)==============

     *=====================*/
    public static void trackCcStatus1Click(Context context) {
        // Methods in this section have no Javadoc. Each status number has one click and one show
        // method, and the number is built into both the method name and the event string.
        AnalyticsTracker.logEvent2(context, "cc_status_1_click");
    }
    public static void trackCcStatus1Show(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_status_1_show");
    }
    public static void trackCcStatus4Click(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_status_4_click");
    }
    public static void trackCcStatus4Show(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_status_4_show");
    }
    /**
     * Only statuses 1, 4, 5, 6 and 10 have methods here; a caller holding any other status value
     * has no matching event to log.
     */
    public static void trackCcStatus5Click(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_status_5_click");
    }
    public static void trackCcStatus5Show(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_status_5_show");
    }
    public static void trackCcStatus6Click(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_status_6_click");
    }
    public static void trackCcStatus6Show(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_status_6_show");
    }
    public static void trackCcStatus10Click(Context context) {
        AnalyticsTracker.logEvent2(context, "cc_status_10_click");
    }
    public static void trackCcStatus10Show(Context context) {
        // Adding a status means adding both a trackCcStatusNClick and a trackCcStatusNShow method,
        // each with its matching cc_status_N_ string.
        AnalyticsTracker.logEvent2(context, "cc_status_10_show");
    }

}

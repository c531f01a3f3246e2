/*
 * Sends analytics events for the share dialog, the multi-page invite-content dialog and the
 * share-page views. Each method checks isTrackingEnabled, then passes the given activity and one
 * fixed event name to AnalyticsUtils.logEvent2. The methods keep no state and can be called in any
 * order. Because isTrackingEnabled returns true, every call logs its event.
 */
package com.brilaria.xtrendlite.moudle.share.utils;

import android.app.Activity;

import com.brilaria.xtrendlite.tools.AnalyticsUtils;

public final class ShareTracker {
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private ShareTracker() {
    }

    /**
     * Single switch for the whole class: every event method returns early when this is false, so
     * changing it here silences them all at once.
     */
    public static boolean isTrackingEnabled() {
        return true;
    }

    /**
     * 活动分享弹框-关闭
     */
    public static void onCloseSharePageClick(Activity activity) {
        // Skips logging when tracking is off, the same guard every event method uses.
        if (!isTrackingEnabled()) {
            return;
        }

        // The literal string is the event key passed to analytics, so renaming it changes the key
        // that gets reported.
        AnalyticsUtils.logEvent2(activity, "click_close_bottom_right_share_page");
    }

    /**
     * 活动分享弹框-复制链接
     */
    public static void onCopyLinkClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        AnalyticsUtils.logEvent2(activity, "click_copy_share_page");
    }

    /**
     * 活动分享弹框-facebook分享
     */
    public static void onFacebookShareClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        AnalyticsUtils.logEvent2(activity, "click_fb_share_page");
    }

    /**
     * 活动分享弹框-领英分享
     */
    public static void onLinkedInShareClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        AnalyticsUtils.logEvent2(activity, "click_linkeddinr_share_page");
    }

    /**
     * 活动分享弹框-messenger分享
     */
    public static void onMessengerShareClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        // Unlike the other share-button events, this key ends in _share rather than _share_page.
        AnalyticsUtils.logEvent2(activity, "click_messenger_share");
    }

    /**
     * 活动分享弹框-保存图片
     */
    public static void onSavePictureClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        AnalyticsUtils.logEvent2(activity, "click_save_picture_share_page");
    }

    /**
     * 活动分享弹框-系统分享
     */
    public static void onSystemShareClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        AnalyticsUtils.logEvent2(activity, "click_system_share_page");
    }

    /**
     * 活动分享弹框-电报分享
     */
    public static void onTelegramShareClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        AnalyticsUtils.logEvent2(activity, "click_telegram_share_page");
    }

    /**
     * 活动分享弹框-推特分享
     */
    public static void onTwitterShareClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        AnalyticsUtils.logEvent2(activity, "click_twitter_share_page");
    }

    /**
     * 活动分享弹框-whatsapp分享
     */
    public static void onWhatsAppShareClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        AnalyticsUtils.logEvent2(activity, "click_whatsapp_share_page");
    }

    /**
     * 活动邀请内容弹框第一页
     */
    public static void onInviteImage1(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        // Invite dialog pages 1 to 3 each have three events: the page view invite_content_imageN,
        // its next tap with suffix _next and its close tap with suffix _x.
        AnalyticsUtils.logEvent2(activity, "invite_content_image1");
    }

    /**
     * 活动邀请内容弹框第一页-next点击事件
     */
    public static void onInviteImage1NextClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        // Logged for the next tap on page 1, separate from the page view event above.
        AnalyticsUtils.logEvent2(activity, "invite_content_image1_next");
    }

    /**
     * 活动邀请内容弹框第一页-x(取消)点击事件
     */
    public static void onInviteImage1CloseClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        // Close tap on page 1; the _x suffix marks the cancel button.
        AnalyticsUtils.logEvent2(activity, "invite_content_image1_x");
    }

    /**
     * 活动邀请内容弹框第二页
     */
    public static void onInviteImage2(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        // Page 2 view event, named the same way as page 1.
        AnalyticsUtils.logEvent2(activity, "invite_content_image2");
    }

    /**
     * 活动邀请内容弹框第二页-next点击事件
     */
    public static void onInviteImage2NextClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        AnalyticsUtils.logEvent2(activity, "invite_content_image2_next");
    }

    /**
     * 活动邀请内容弹框第二页-x(取消)点击事件
     */
    public static void onInviteImage2CloseClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        AnalyticsUtils.logEvent2(activity, "invite_content_image2_x");
    }

    /**
     * 活动邀请内容弹框第三页
     */
    public static void onInviteImage3(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        // Page 3 view event; no page beyond 3 has events in this class.
        AnalyticsUtils.logEvent2(activity, "invite_content_image3");
    }

    /**
     * 活动邀请内容弹框第三页-next点击事件
     */
    public static void onInviteImage3NextClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        AnalyticsUtils.logEvent2(activity, "invite_content_image3_next");
    }

    /**
     * 活动邀请内容弹框第三页-x(取消)点击事件
     */
    public static void onInviteImage3CloseClick(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        AnalyticsUtils.logEvent2(activity, "invite_content_image3_x");
    }

    /**
     * 活动邀请内容弹框展示
     */
    public static void onInviteContentShow(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        // Logged for the invite dialog as a whole, separate from the per-page events.
        AnalyticsUtils.logEvent2(activity, "invite_content_show");
    }

    /**
     * 活动页分享-一页
     */
    public static void onSharePage1Show(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        // Share page views use share_pageN_show, with N running from 1 to 3 across this method and
        // the next two.
        AnalyticsUtils.logEvent2(activity, "share_page1_show");
    }

    /**
     * 活动页分享-二页
     */
    public static void onSharePage2Show(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        AnalyticsUtils.logEvent2(activity, "share_page2_show");
    }

    /**
     * 活动页分享-三页
     */
    public static void onSharePage3Show(Activity activity) {
        if (!isTrackingEnabled()) {
            return;
        }

        AnalyticsUtils.logEvent2(activity, "share_page3_show");
    }
}

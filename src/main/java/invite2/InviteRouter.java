/*
 * Every public method passes one fixed event name to the private log helper, which forwards it to
 * AnalyticsUtils.logEvent2. No state is shared, so the methods may be called in any order and any
 * number of times. The "invite_" prefix is added even when the action already starts with
 * "invite", which gives names such as invite_invite_click_type_1.
 */
package invite2;

import android.content.Context;

import com.brilaria.xtrendlite.tools.AnalyticsUtils;

/**
 * Analytics of the invite history pages: each user action on them is logged as its own event
 * (invite_ plus the action in snake case), with the screen it happened on.
 */
public class InviteRouter {

    /**
     * The award-empty events number their variants with the suffixes _1, _2 and _3.
     */
    public static void onAwardEmptyType1(Context context) {
        log(context, "invite_award_empty_type_1");
    }

    public static void onAwardEmptyType2(Context context) {
        log(context, "invite_award_empty_type_2");
    }

    public static void onAwardEmptyType3(Context context) {
        log(context, "invite_award_empty_type_3");
    }

    /**
     * This is a separate event name from onAwardEmptyType2, so the two are counted apart in
     * analytics.
     */
    public static void onAwardEmptyViewType2(Context context) {
        log(context, "invite_award_empty_view_type_2");
    }

    public static void onAwardListType1(Context context) {
        log(context, "invite_award_list_type_1");
    }

    public static void onAwardListType2(Context context) {
        log(context, "invite_award_list_type_2");
    }

    public static void onAwardListType3(Context context) {
        log(context, "invite_award_list_type_3");
    }

    public static void onBeInviteHistoryBack(Context context) {
        log(context, "invite_be_invite_history_back");
    }

    public static void onBeInviteHistoryInit(Context context) {
        log(context, "invite_be_invite_history_init");
    }

    /**
     * The tab events spell the tab position as a word (first, second, third), unlike the numeric
     * suffixes of the award events.
     */
    public static void onBeInviteTabFirst(Context context) {
        log(context, "invite_be_invite_tab_first");
    }

    public static void onBeInviteTabSecond(Context context) {
        log(context, "invite_be_invite_tab_second");
    }

    public static void onBeInviteTabThird(Context context) {
        log(context, "invite_be_invite_tab_third");
    }

    public static void onCompleteTaskClick(Context context) {
        log(context, "invite_complete_task_click");
    }

    public static void onInviteClickType1(Context context) {
        log(context, "invite_invite_click_type_1");
    }

    public static void onInviteClickType2(Context context) {
        log(context, "invite_invite_click_type_2");
    }

    /**
     * This is paired with onInviteClickWithList. The two names let the same click be counted apart
     * depending on whether a list was present.
     */
    public static void onInviteClickWithEmptyList(Context context) {
        log(context, "invite_invite_click_with_empty_list");
    }

    public static void onInviteClickWithList(Context context) {
        log(context, "invite_invite_click_with_list");
    }

    /**
     * The first-page and next-page events give two names, so first loads and paging are counted
     * apart.
     */
    public static void onInviteUserFirstPage(Context context) {
        log(context, "invite_invite_user_first_page");
    }

    public static void onInviteUserNextPage(Context context) {
        log(context, "invite_invite_user_next_page");
    }

    public static void onInviteUserTabFirst(Context context) {
        log(context, "invite_invite_user_tab_first");
    }

    public static void onInviteUserTabSecond(Context context) {
        log(context, "invite_invite_user_tab_second");
    }

    public static void onInviteUserTabThird(Context context) {
        log(context, "invite_invite_user_tab_third");
    }

    public static void onSendMessageClick(Context context) {
        log(context, "invite_send_message_click");
    }

    public static void onSendMessageShown(Context context) {
        log(context, "invite_send_message_shown");
    }

    public static void onUserItemClick(Context context) {
        log(context, "invite_user_item_click");
    }

    /**
     * The item-click variants spell their numbers as words (type_three, type_two), not as digits.
     */
    public static void onUserItemClickTypeThree(Context context) {
        log(context, "invite_user_item_click_type_three");
    }

    public static void onUserItemClickTypeTwo(Context context) {
        log(context, "invite_user_item_click_type_two");
    }

    /**
     * A null context skips logging without any error, so every public method accepts a null
     * argument.
     */
    private static void log(Context context, String event) {
        if (context != null) {
            AnalyticsUtils.logEvent2(context, event);
        }
    }
}

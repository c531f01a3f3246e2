/*
 * Static helpers that each record one analytics event under a fixed name by calling
 * AnalyticsTracker.logEvent2 with the given Context or Activity. The class holds no state and
 * cannot be instantiated, so the methods can be called from any screen in any order. Each call
 * logs one event and returns nothing. The string in each method is the event name sent as is, so
 * editing it changes the name under which the event is recorded.
 */
package com.brilaria.xtrendlite.moudle.cashout.util;

import android.app.Activity;
import android.content.Context;

import com.brilaria.xtrendlite.tools.AnalyticsTracker;

public class CashoutTracker {



    /**
     * Private so that the class is used only through its static methods.
     */
    private CashoutTracker(){

    }

    /**
     * Paired methods, such as this one and clickBackConfirmOneAddress, differ only in the event
     * name they log.
     */
    public static void clickBackConfirmMoreAddress(Context context){

        String method_name = "click_back_confirm_more_adress";
        AnalyticsTracker.logEvent2(context, method_name);

    }

    public static void clickBackConfirmOneAddress(Context context){

        String method_name = "click_back_confirm_one_adress";
        AnalyticsTracker.logEvent2(context, method_name);

    }

    /**
     * One method per currency, each logging its own name rather than taking the currency as a
     * parameter, so a new currency needs a new method.
     */
    public static void clickBtcUnconfirm(Activity activity){

        String method_name = "click_btc_unconfirm";
        AnalyticsTracker.logEvent2(activity, method_name);
    }

    public static void clickClearConfirmMoreAddress(Activity activity){

        String method_name = "click_clear_confirm_more_adress";
        AnalyticsTracker.logEvent2(activity, method_name);
    }

    public static void clickClearConfirmOneAddress(Activity activity){

        String method_name = "click_clear_confirm_one_adress";
        AnalyticsTracker.logEvent2(activity, method_name);
    }

    /**
     * Confirm-button taps are logged under separate names for the more and one address variants.
     */
    public static void clickConfirmBtnMoreAddress(Activity activity){

        String method_name = "click_confirm_btn_more_adress";
        AnalyticsTracker.logEvent2(activity, method_name);
    }

    public static void clickConfirmBtnOneAddress(Activity activity){

        String method_name = "click_confirm_btn_one_adress";
        AnalyticsTracker.logEvent2(activity, method_name);
    }

    public static void clickEditConfirmMoreAddress(Activity activity){

        String method_name = "click_edit_confirm_more_adress";
        AnalyticsTracker.logEvent2(activity, method_name);
    }

    public static void clickEditConfirmOneAddress(Activity activity){

        String method_name = "click_edit_confirm_one_adress";
        AnalyticsTracker.logEvent2(activity, method_name);
    }

    public static void clickEthUnconfirm(Activity activity){

        String method_name = "click_eth_unconfirm";
        AnalyticsTracker.logEvent2(activity, method_name);
    }

    public static void clickUsdtUnconfirm(Activity activity){

        String method_name = "click_usdt_unconfirm";
        AnalyticsTracker.logEvent2(activity, method_name);
    }

    /**
     * These take a Context, so they can be called where no Activity is at hand.
     */
    public static void clickCloseDetailsMoreCard(Context context){

        String method_name = "click_close_details_more_card";
        AnalyticsTracker.logEvent2(context, method_name);

    }

    public static void clickCloseDetailsResultPage(Context context){

        String method_name = "click_close_details_result_page";
        AnalyticsTracker.logEvent2(context, method_name);

    }

    public static void clickOpenDetailsMoreCard(Context context){

        String method_name = "click_open_details_more_card";
        AnalyticsTracker.logEvent2(context, method_name);

    }

    public static void clickOpenDetailsResultPage(Context context){

        String method_name = "click_open_details_result_page";
        AnalyticsTracker.logEvent2(context, method_name);

    }

    public static void clickWithdrawalDetailsMoreCard(Context context){

        String method_name = "click_withdrawal_details_more_card";
        AnalyticsTracker.logEvent2(context, method_name);

    }

    /**
     * The show_ names are logged the same way as the click_ names; only the string differs.
     */
    public static void showConfirmMoreAddress(Activity activity){

        String method_name = "show_confirm_more_adress";
        AnalyticsTracker.logEvent2(activity, method_name);
    }

    public static void showConfirmOneAddress(Activity activity){

        String method_name = "show_confirm_one_adress";
        AnalyticsTracker.logEvent2(activity, method_name);
    }

    public static void showMoreCardWithdrawal(Context context){

        String method_name = "show_more_card_withdrawal";
        AnalyticsTracker.logEvent2(context, method_name);
    }


}

package detail;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-user display settings of the product detail chart: which order tips and notice lines are
 * drawn. Each is on until the user turns it off.
 */
public class DetailSettings {

    private static final String PREFS = "detail_settings";

    private static boolean isOn(Context context, String key, String userId) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return sp.getBoolean(key + (userId == null ? "" : userId), true);
    }

    /** Master switch: orders and their tips are drawn on the chart at all. */
    public static boolean showTips(Context context, String userId) {
        return isOn(context, "show_tips_", userId);
    }

    public static boolean showDepositTip(Context context, String userId) {
        return isOn(context, "show_deposit_tip_", userId);
    }

    public static boolean showPlSignTip(Context context, String userId) {
        return isOn(context, "show_pl_sign_tip_", userId);
    }

    public static boolean showRiseFallTip(Context context, String userId) {
        return isOn(context, "show_rise_fall_tip_", userId);
    }

    public static boolean showBurstTip(Context context, String userId) {
        return isOn(context, "show_burst_tip_", userId);
    }

    /** Product notices drawn as help lines on the chart. */
    public static boolean showNoticeTips(Context context, String userId) {
        return isOn(context, "show_notice_tips_", userId);
    }
}

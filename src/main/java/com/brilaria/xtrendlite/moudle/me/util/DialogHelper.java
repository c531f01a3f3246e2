/*
 * Static helpers that show two kinds of dialog from an activity. The password re-entry dialog is
 * kept in the static securityDialog, so a second call while it is showing does nothing.
 * dismissSecurityDialog closes that dialog from elsewhere, and resetSecurityDialog drops the
 * reference. Its confirm button passes the trimmed password and the dialog to
 * FacebookLoginUtil.loginWithPassword. showCommonDialog builds a cancelable two-button dialog
 * through DialogUtils and recolors its text.
 */
package com.brilaria.xtrendlite.moudle.me.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.login.utils.FacebookLoginUtil;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.dialog.TrackedDialog;

import listener.OnLoginSuccessListener;

public class DialogHelper {
    /**
     * Last dialog shown by showLoginTokenDisableDialog; it stays set after dismissal until
     * resetSecurityDialog clears it.
     */
    private static TrackedDialog securityDialog;

    public static void dismissSecurityDialog() {
        TrackedDialog trackedDialog = securityDialog;
        if (trackedDialog != null) {
            trackedDialog.dismiss();
        }
    }

    /**
     * Returns null when the activity is not alive or a previous security dialog is still showing.
     * Otherwise it returns the new dialog, already shown.
     */
    public static Dialog showLoginTokenDisableDialog(final Activity activity, final OnLoginSuccessListener onLoginSuccessListener) {
        if (!ActivityUtils2.isActivityAlive(activity)) {
            return null;
        }
        Dialog dialog = securityDialog;
        if (dialog != null && dialog.isShowing()) {
            return null;
        }
        final TrackedDialog trackedDialog = new TrackedDialog(activity, R.style.dialog_input);
        trackedDialog.setContentView(R.layout.dialog_login_token_disbale2);
        final EditText editText = (EditText) trackedDialog.findViewById(R.id.et_pwd);
        Button button = (Button) trackedDialog.findViewById(com.netease.nim.uikit.R.id.btn_commit);
        Button button2 = (Button) trackedDialog.findViewById(R.id.btn_cancel);
        DialogUtils.setWindowWidth350(trackedDialog.getWindow());
        // Each button gets a listener only if findViewById found it in the layout.
        if (button2 != null) {
            button2.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    ClickTracker.trackClick(view);
                    trackedDialog.dismiss();
                    AnalyticsUtils.logEvent2(activity, "cancle_popup_security_alert_24hour");
                }
            });
        }
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    ClickTracker.trackClick(view);
                    // The dialog is closed before the login call, and that same dialog is passed
                    // along with the trimmed password text.
                    trackedDialog.dismiss();
                    FacebookLoginUtil.loginWithPassword(activity, editText.getText().toString().trim(), trackedDialog, onLoginSuccessListener);
                    AnalyticsUtils.logEvent2(activity, "confirm_popup_security_alert_24hour");
                }
            });
        }
        // Not cancelable, so only the two buttons close it. The reference is stored before show,
        // so a repeat call sees it showing.
        trackedDialog.setCancelable(false);
        securityDialog = trackedDialog;
        AnalyticsUtils.logEvent2(activity, "show_popup_security_alert_24hour");
        trackedDialog.show();
        return trackedDialog;
    }

    public static void resetSecurityDialog() {
        securityDialog = null;
    }

    public static void showCommonDialog(Activity activity, String title, String content, String navBtnMsg, String postBtnMsg, final Handler.Callback btnNav, final Handler.Callback btnPost) {
        // Skipped for a null or finishing activity; the security dialog uses
        // ActivityUtils2.isActivityAlive instead.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog createTwoButtonDialog = DialogUtils.createTwoButtonDialog(activity, title, content, navBtnMsg, postBtnMsg, btnNav, btnPost);
        TextView textView = (TextView) createTwoButtonDialog.findViewById(com.netease.nim.uikit.R.id.tv_content);
        if (textView != null) {
            // Content and commit text share one color and the cancel button gets another; each
            // view is recolored only when present.
            textView.setTextColor(activity.getResources().getColor(R.color.color_9096BB));
        }
        Button button = (Button) createTwoButtonDialog.findViewById(com.netease.nim.uikit.R.id.btn_commit);
        if (button != null) {
            button.setTextColor(activity.getResources().getColor(R.color.color_9096BB));
        }
        Button button2 = (Button) createTwoButtonDialog.findViewById(R.id.btn_cancel);
        if (button2 != null) {
            button2.setTextColor(activity.getResources().getColor(R.color.app_btn_bgcolor_v3));
        }
        createTwoButtonDialog.setCancelable(true);
        createTwoButtonDialog.show();
    }
}

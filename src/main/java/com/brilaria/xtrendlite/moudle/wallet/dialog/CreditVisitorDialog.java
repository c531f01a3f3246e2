package com.brilaria.xtrendlite.moudle.wallet.dialog;

import android.content.Context;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.login.utils.RegisterTracker;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;

import app.prefs.SpUtils;
import navigation.LoginNavigator;

/**
 * Shown to a guest on the credit detail page: the credit records need an account. The button
 * opens login with the credit register source; the close icon runs the caller's listener.
 */
public class CreditVisitorDialog {

    public void show(Context context, DialogModule.DialogClickListener closeListener) {
        DialogHelper.showCloseableBoldTitleDialog(context,
                "",
                context.getString(R.string.s42_110),
                context.getString(R.string.s3_90),
                true,
                closeListener,
                (dialog, view) -> {
                    dialog.dismiss();
                    AnalyticsTracker.logEvent2(context, "login_detail_credit_visitor");
                    // The register source is stored before navigating, as on the wallet tabs.
                    RegisterTracker.Companion.setRegisterSource(10);
                    SpUtils.putString(context, "key_register_source", "login_credit_me_register");
                    LoginNavigator.INSTANCE.navigateToLogin(context);
                });
    }
}

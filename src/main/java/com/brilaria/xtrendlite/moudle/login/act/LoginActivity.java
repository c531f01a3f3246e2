/*
 * Only forwards: onCreate opens LoginNavigator's clear-top login and finishes at once, while
 * launch goes straight to LoginNavigator without creating this activity.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.content.Context;
import android.os.Bundle;

import navigation.LoginNavigator;

import com.brilaria.xtrendlite.base.BaseActivity;

public class LoginActivity extends BaseActivity {
    public static final String TAG18 = "LoginActivity";
    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_QUICK = 1;
    public static final int SOURCE_THIRD = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginNavigator.INSTANCE.openLoginClearTop(this);
        finish();
    }

    public static void launch(Context context) {
        LoginNavigator.INSTANCE.navigateToLogin(context);
    }
}

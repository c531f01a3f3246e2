/*
 * Activity that finishes as soon as BaseActivity's onCreate returns, so it never shows a screen of
 * its own.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.os.Bundle;

import com.brilaria.xtrendlite.base.BaseActivity;

public class TokenActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

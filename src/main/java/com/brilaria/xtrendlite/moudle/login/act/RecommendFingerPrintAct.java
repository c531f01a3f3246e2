/*
 * Screen offering to turn on fingerprint login for the stored user. The open button checks the
 * biometric status: when available it starts authentication, and when nothing is enrolled it
 * offers a dialog that opens security settings. A successful authentication hands the encrypted
 * value to MeViewModel. When the LiveData reports a successful save, the value is set on the user,
 * a per-user preference flag is written and the screen closes.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import app.biometric.BiometricAuthHelper;
import app.click.DebouncedClickListener;
import app.prefs.LogUtil2;
import app.prefs.SpUtils;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.trade.utils.DecimalUtils;

public class RecommendFingerPrintAct extends BaseActivity {

    private static final String TAG = "RecommendFingerPrintAct";

    private BiometricAuthHelper fingerPrintManager;

    private UserInfo userInfo;

    private MeViewModel meViewModel;

    /**
     * Acts only on a non-null, successful response that carries data, so a failed save leaves the
     * screen open with nothing shown. The user id is appended to the preference key, so the flag
     * is kept per user.
     */
    private void onFingerPrintSaved(HttpResponse<String> result) {
        if (result != null && result.getData() != null && result.isSuccess()) {
            String value = result.getData();
            if (userInfo != null) {
                userInfo.setFingerPrint(value);
                SpUtils.putBoolean(this, "key_is_use_finger_print_pwd" + userInfo.getUserId(), true);
                finish();
            }
        }
    }

    private void observeFingerPrintResult() {
        // Runs after initView has set the callbacks. onSuccess reads meViewModel only after the
        // user taps open, and by then onCreate has finished and the field is set.
        meViewModel = ViewModelProviders.of(this).get(MeViewModel.class);
        meViewModel.getFingerPrintSetResult().observe(this, this::onFingerPrintSaved);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RecommendFingerPrintAct.class);
        context.startActivity(intent);
    }

    private void initView() {
        TextView mTvOpen = findViewById(R.id.tv_open_finger_print);
        findViewById(com.landaria.echatsdk.R.id.iv_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(RecommendFingerPrintAct.this, "close_fingerprint_page");
                exitToHome();
            }
        });

        fingerPrintManager = new BiometricAuthHelper(this);
        fingerPrintManager.setPurpose(1);
        fingerPrintManager.setCallback(new BiometricAuthHelper.Callback() {
            @Override
            public void onError(int errorCode, CharSequence errString) {
                LogUtil2.info(TAG, "onAuthenticationError: errorCode = " + errorCode + "--- errString = " + errString);

                // Error code 7 keeps a 30-second window in preferences. While the stored time is
                // less than 30 s old, the toast shows the seconds left.
                if (errorCode == 7) {
                    long time = SpUtils.getLong(RecommendFingerPrintAct.this, "key_finger_print_too_many_errors_time_record");
                    if (System.currentTimeMillis() - time < 30 * 1000 && System.currentTimeMillis() - time > 0) {
                        // The division is long arithmetic, so seconds are truncated before ceil. A
                        // time stored 12.5 s ago gives 12500 / 1000 = 12, and 30 - 12 = 18 is
                        // shown.
                        String text = DecimalUtils.formatSeconds(Math.ceil(30 - (System.currentTimeMillis() - time) / 1000));
                        showToast(getString(R.string.s16_118, text));
                    } else {
                        // Reached when the stored time is 30 s old or more, equal to now, or later
                        // than now. Each of these starts a fresh window and shows 30.
                        SpUtils.putLong(RecommendFingerPrintAct.this, "key_finger_print_too_many_errors_time_record", System.currentTimeMillis());
                        showToast(getString(R.string.s16_118, "30"));
                    }
                } else if (errorCode == 9) {
                    // Error code 9 clears the stored time to 0, so the next code 7 error falls
                    // outside the window and starts a new count. This error's own message is shown
                    // as given.
                    SpUtils.putLong(RecommendFingerPrintAct.this, "key_finger_print_too_many_errors_time_record", 0);
                    showToast(errString.toString());
                }
            }

            @Override
            public void onSuccess(String encryptedValue) {
                // The save result comes back through onFingerPrintSaved.
                meViewModel.setFingerPrint(encryptedValue);
                LogUtil2.info(TAG, "onAuthenticationSucceeded:");
            }

            @Override
            public void onFailed() {
                LogUtil2.info(TAG, "onAuthenticationFailed:");
            }

            @Override
            public void onCancel() {
                LogUtil2.info(TAG,"onCancel:");
            }
        });

        mTvOpen.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int status = fingerPrintManager.getBiometricStatus();

                // Only an available status starts authentication and logs the click. The
                // unavailable case does nothing.
                if (status == BiometricAuthHelper.RESULT_AVAILABLE) {
                    fingerPrintManager.authenticate();
                    AnalyticsUtils.logEvent2(RecommendFingerPrintAct.this, "click_bt_open_fingerprint_page");
                } else if (status == BiometricAuthHelper.RESULT_NOT_ENROLLED) {
                    DialogHelper.showMessageWithSubtextDialog(RecommendFingerPrintAct.this, getString(R.string.s16_101), "", getString(R.string.s16_102), getString(R.string.s6_122), new DialogModule.DialogClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, View v) {
                            // The try keeps a device without that settings screen from crashing
                            // the tap. The dialog is dismissed either way.
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.SECURITY_SETTINGS");
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    }, (dialog, v1) -> dialog.dismiss());
                } else if (status == BiometricAuthHelper.RESULT_UNAVAILABLE) {

                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithStatusBarRes(R.layout.act_recommend_finger_print);
        AnalyticsUtils.logEvent2(this, "show_fingerprint_page");
        userInfo = UserInfoDao.getInstance().getUser();
        // finish is called when no user is stored, but the method still goes on to wire the views
        // and the observer.
        if (userInfo == null) {
            finish();
        }
        initView();
        observeFingerPrintResult();
    }
}

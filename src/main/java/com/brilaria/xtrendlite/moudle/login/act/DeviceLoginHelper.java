/*
 * Drives the device-login screen's views from an AccountInfo event and supplies small UI helpers
 * for it: a resend countdown timer, a centered toast, and keyboard focus on the code input. It
 * holds the NewDeviceLoginAct it was built with and reads and writes that activity's view fields
 * directly, so those views must already be bound before any update method runs. Type 2 in the
 * event selects email display, and every other type is treated as phone.
 */
package com.brilaria.xtrendlite.moudle.login.act;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rynatsa.xtrendlite.R;
import app.login.event.AccountInfo;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.CustomCountDownTimer;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.KeyboardUtil;
import com.brilaria.xtrendlite.view.VerificationCodeView;

public class DeviceLoginHelper {
    /**
     * 倒计时总时长（毫秒）
     */
    public static final long TOTAL_COUNTDOWN_MS = 60_000L;
    /**
     * 倒计时步长（毫秒）
     */
    public static final long TICK_INTERVAL_MS = 1000L;

    /**
     * Owner activity; every view this helper changes is one of its fields.
     */
    private final NewDeviceLoginAct activity;

    public DeviceLoginHelper(NewDeviceLoginAct activity) {
        this.activity = activity;
    }

    /**
     * 创建并配置设备登录页的倒计时定时器
     *
     * @param countdownView 展示文字的 TextView
     * @return 配置好的 CustomCountDownTimer
     */
    public CustomCountDownTimer createCountDownTimer(TextView countdownView, long downTime) {
        // Ticks every TICK_INTERVAL_MS over the caller's downTime, so a 60000 ms duration gives 60
        // one-second ticks; the two colors tell a running countdown from a finished one.
        CustomCountDownTimer timer = new CustomCountDownTimer(
                countdownView,
                downTime,
                TICK_INTERVAL_MS
        );
        timer.setCountingColor(R.color.color_9096BB_or_84888E)
                .setFinishedColor(R.color.color_3D56FF_or_327FFF)
                .setMode(1);
        return timer;
    }

    /**
     * 根据登录切换类型更新切换按钮显示
     *
     * @param event 当前设备登录的事件信息
     */
    public void updateDeviceLoginViews(AccountInfo event) {
        if (event == null) {
            return;
        }
        // Both switch links are hidden first, so an account that does not have both an email and a
        // phone bound ends with neither link visible.
        activity.switchPhoneView.setVisibility(View.GONE);
        activity.switchEmailView.setVisibility(View.GONE);
        if (event.isBindingEmail() && event.isBindingPhoneNumber()) {
            // Type 2 offers switching to phone and hides the voice-code entry; any other type
            // offers switching to email.
            if (event.getType() == 2) {
                activity.switchPhoneView.setVisibility(View.VISIBLE);
                activity.voiceSmsCodeView.setVisibility(View.GONE);
            } else {
                activity.switchEmailView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示居中的 Toast
     *
     * @param message 要显示的文本内容
     */
    public void showToast(String message) {
        // Empty text or an activity that is no longer valid makes this a no-op, so callbacks that
        // arrive after the screen has closed do nothing.
        if (TextUtils.isEmpty(message) || !ActivityUtils2.isActivityValid(activity)) {
            return;
        }
        Toast toast = new Toast(activity);
        View view = View.inflate(activity, R.layout.app_toast_v2, null);
        TextView textView = view.findViewById(com.netease.nim.uikit.R.id.tv_title);
        textView.setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 聚焦并弹出键盘到 codeView 的第一个 EditText
     *
     * @param codeView VerificationCodeView 实例
     */
    public void focusCodeInput(VerificationCodeView codeView) {
        try {
            // Focus goes only to a first child that is an EditText; any exception is printed and
            // swallowed rather than propagated to the caller.
            View firstChild = codeView.getChildAt(0);
            if (firstChild instanceof EditText) {
                KeyboardUtil.focusAndShowKeyboard(activity, (EditText) firstChild);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置并启动倒计时定时器
     *
     * @param timer 要操作的倒计时定时器
     */
    public void restartCountDown(CustomCountDownTimer timer) {
        if (timer != null) {
            // Cancelling first makes a countdown that is already running start over from its full
            // duration; a null timer is ignored.
            timer.cancel();
            timer.start();
        }
    }

    /**
     * 更新手机号码显示（根据登录类型）
     *
     * @param event 当前登录事件信息
     */
    public void updatePhoneText(AccountInfo event) {
        if (event == null) {
            return;
        }
        // Type 2 shows the email; otherwise the tel code and number are shown, e.g. tel "44" and
        // number "123" give "+44 123", and a null tel code gives "+ 123".
        if (event.getType() == 2) {
            activity.phoneNumberView.setText(StringUtils2.nullToEmpty(event.getEmail()));
        } else {
            String text = String.format("+%s", StringUtils2.nullToEmpty(event.getTel()))
                    + " " + StringUtils2.nullToEmpty(event.getPhoneNumber());
            activity.phoneNumberView.setText(text);
        }
    }
}

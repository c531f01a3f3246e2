/*
 * Counts down a one-element remaining-millis array shared with restoreCountdown, reposting itself
 * on the get-code button every second, and at 20 s or less shows the SMS help view and disables
 * the button.
 */
package com.brilaria.xtrendlite.moudle.me.bind.act;

import android.view.View;

/**
 * 倒计时Runnable
 */
class CountdownRunnable implements Runnable {
    final long[] remaining;
    final BindPhoneAct activity;

    @Override
    public void run() {
        if (remaining[0] <= BindPhoneAct.SMS_SHORT_WAIT_MILLIS) {
            activity.smsCodeHelpView.setVisibility(View.VISIBLE);
            activity.getCodeButton.setClickable(false);
            activity.getCodeButton.removeCallbacks(this);
        } else {
            activity.getCodeButton.postDelayed(this, 1000);
            remaining[0] -= 1000;
        }
    }

    CountdownRunnable(BindPhoneAct caller, long[] remaining) {
        this.activity = caller;
        this.remaining = remaining;
    }
}

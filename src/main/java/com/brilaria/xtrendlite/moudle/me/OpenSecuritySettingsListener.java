/*
 * Handles the confirm button of the dialog that UserSettingLoginSettingAct shows when fingerprint
 * login is turned on but the device has no fingerprint enrolled. It opens the system security
 * settings through the activity's activityContext field and then dismisses the dialog.
 */
package com.brilaria.xtrendlite.moudle.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

class OpenSecuritySettingsListener implements DialogModule.DialogClickListener {
    final UserSettingLoginSettingAct activity;

    OpenSecuritySettingsListener(final UserSettingLoginSettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, View view) {
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_SECURITY_SETTINGS);
        activity.activityContext.startActivity(localIntent);
        dialog.dismiss();
    }
}

/*
 * Abstract base for a blocking exit prompt: subclasses supply the title and message, and
 * showExitDialog shows a non-cancelable dialog whose only button finishes the activity.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

public abstract class ExitPromptDialog {

    public androidx.appcompat.app.AlertDialog dialog;

    public void showExitDialog(Activity activity) {
        // Showing is skipped when the activity is finishing or destroyed; the click handler
        // repeats the check because the activity may be gone by the time of the click.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            this.dialog = new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setTitle(getTitle())
                    .setMessage(getMessage())
                    .setPositiveButton("exit", (dialog, which) -> {
                        dialog.dismiss();
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            activity.finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    public abstract String getTitle();

    public abstract String getMessage();
}

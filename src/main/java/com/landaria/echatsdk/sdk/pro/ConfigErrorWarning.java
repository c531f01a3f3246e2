/*
 * Shows an exit prompt titled Warning whose message is the fixed prefix plus a caller-given
 * detail; showWarning stores the detail before the dialog reads getMessage.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

public class ConfigErrorWarning extends ExitPromptDialog {

	public String messagePrefix = "SDK configuration is illegal. ";
	public String detail = "";

	@Override
	public String getTitle() {
		return "Warning";
	}

	@Override
	public String getMessage() {
		return messagePrefix + detail;
	}

	public void showWarning(Activity activity, String detail) {
		this.detail = detail;
		super.showExitDialog(activity);
	}
}

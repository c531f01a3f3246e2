/*
 * Supplies the title and message text of an ExitPromptDialog warning about missing SDK
 * configuration; showing is left to the parent.
 */
package com.landaria.echatsdk.sdk.pro;

import android.app.Activity;

public class SdkConfigErrorTip extends ExitPromptDialog {

  @Override
  public String getMessage() {
    return "SDK configuration is not set.";
  }

  @Override
  public void showExitDialog(Activity activity) {
    super.showExitDialog(activity);
  }

  @Override
  public String getTitle() {
    return "Warning";
  }
}

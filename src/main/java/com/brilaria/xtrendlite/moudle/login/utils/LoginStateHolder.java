/*
 * Process-wide static login state: an enabled flag, a shared loading dialog and a timestamp.
 */
package com.brilaria.xtrendlite.moudle.login.utils;

import android.app.Dialog;

public class LoginStateHolder {
    public static boolean enabled = true;

    public static Dialog loadingDialog;
    public static boolean wasShown;
    public static long lastTimestamp;
}

/*
 * Singleton that builds the DialogInfo for a pick dialog from five string resources and the
 * privacy-policy PDF URL localized by ApiConfig.
 */
package com.brilaria.xtrendlite.tools;

import android.content.Context;

import com.common.lib.pick.dialog.DialogInfo;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.config.ApiConfig;

public class PickDialogFactory {

    private PickDialogFactory() {
    }

    /**
     * Holder class, so class initialization creates the single instance on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static final PickDialogFactory INSTANCE = new PickDialogFactory();
    }

    public static PickDialogFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public DialogInfo createPickDialog(Context con) {
        // A null context returns null, so callers must check the result.
        if (con == null) {
            return null;
        }
        return new DialogInfo(con.getResources().getString(R.string.s1_192),
                con.getResources().getString(R.string.s1_193),
                con.getResources().getString(R.string.s1_194),
                con.getResources().getString(R.string.s1_195),
                con.getResources().getString(R.string.s1_196),
                ApiConfig.localizeUrlForLanguage(ApiConfig.URL_PDF_PRIVACY_POLICY));
    }
}

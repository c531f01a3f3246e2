/*
 * Builds an option-list dialog with two labelled choices and passes it to
 * DialogUtils.showOptionListDialog, along with parallel lists of colors and callbacks. Choosing
 * the first option logs the optional event name and opens the chat screen from the given activity.
 * The second option has a null callback. showDefaultContactDialog is the variant with no event to
 * log.
 */
package com.brilaria.xtrendlite.moudle.me.util;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.EchatHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactActionDialogs {
    /**
     * Always returns false. The event is logged only when a name was given, and the chat is opened
     * in either case.
     */
    private static boolean onChatSelected(String eventName, BaseActivity baseActivity, Message message) {
        if (eventName != null) {
            AnalyticsUtils.logEvent2(baseActivity, eventName);
        }
        EchatHelper.getInstance().openEchatFromCurrent(baseActivity);
        return false;
    }

    public static void showContactDialog(final BaseActivity baseActivity, String str, final String eventName) {
        ArrayList arrayList = new ArrayList();
        final Resources resources = baseActivity.getResources();
        arrayList.add(resources.getString(R.string.s13_3));
        arrayList.add(resources.getString(com.netease.nim.uikit.R.string.s16_17));
        ArrayList arrayList2 = new ArrayList();
        int color = resources.getColor(R.color.color_AEB9DB);
        int color2 = resources.getColor(com.netease.nim.uikit.R.color.c_007AFF);
        // Colors are matched by position: the first two entries share color2 and the third gets
        // color.
        arrayList2.add(Integer.valueOf(color2));
        arrayList2.add(Integer.valueOf(color2));
        arrayList2.add(Integer.valueOf(color));
        ArrayList arrayList3 = new ArrayList();
        arrayList3.add(new Handler.Callback() {
            @Override // android.os.Handler.Callback
            public final boolean handleMessage(Message message) {
                return ContactActionDialogs.onChatSelected(eventName, baseActivity, message);
            }
        });
        // This null entry pairs with the second option; what a null callback does is decided by
        // showOptionListDialog.
        arrayList3.add(null);
        DialogUtils.showOptionListDialog(baseActivity, arrayList, arrayList2, arrayList3);
    }

    public static void showDefaultContactDialog(BaseActivity baseActivity) {
        showContactDialog(baseActivity, null, null);
    }
}

package com.brilaria.xtrendlite.tools;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.brilaria.xtrendlite.moudle.holdorder.utils.LanguageMapManager;

/**
 * Post-processes views the activity creates while inflating: a text view whose text or hint is a
 * string resource gets the text of the server language map for that resource name, when the map
 * has one (see {@link LanguageMapManager}). Views are returned as they came, null included.
 */
public final class ViewInflateHelper {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private ViewInflateHelper() {
    }

    public static View onViewCreated(View view, String name, Context context, AttributeSet attrs) {
        if (!(view instanceof TextView) || attrs == null || context == null) {
            return view;
        }
        TextView textView = (TextView) view;
        String text = mappedText(context, attrs.getAttributeResourceValue(ANDROID_NS, "text", 0));
        if (text != null) {
            textView.setText(text);
        }
        String hint = mappedText(context, attrs.getAttributeResourceValue(ANDROID_NS, "hint", 0));
        if (hint != null) {
            textView.setHint(hint);
        }
        return view;
    }

    private static String mappedText(Context context, int resId) {
        if (resId == 0) {
            return null;
        }
        try {
            Resources res = context.getResources();
            if (!"string".equals(res.getResourceTypeName(resId))) {
                return null;
            }
            String mapped = LanguageMapManager.getInstance().getText(res.getResourceEntryName(resId));
            return TextUtils.isEmpty(mapped) ? null : mapped;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}

/*
 * Collects every descendant of a view that is an instance of a given class, parent before child.
 * The root itself is never tested, and a view that is not a ViewGroup gives an empty list.
 */
package com.landaria.echatsdk.core.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * View tree helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * All descendants of the view that are instances of the given class, depth first.
     */
    public static List<View> getAllChildViews(View view, Class<?> type) {
        List<View> result = new ArrayList<>();
        collect(view, type, result);
        return result;
    }

    private static void collect(View view, Class<?> type, List<View> result) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A match is added before its own children and the recursion still enters it, so
            // nested matches are all returned, outer first.
            if (type.isInstance(child)) {
                result.add(child);
            }
            collect(child, type, result);
        }
    }
}

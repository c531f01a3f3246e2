package com.landaria.echatsdk.core.base.view;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps which rows of a list have their actions revealed (the row's front slid aside), across
 * view recycling and configuration changes. With openOnlyOne, revealing a row hides the others.
 */
public class ViewBinderHelper {

    public static final String BUNDLE_KEY = "echat_view_binder_helper_open";

    private final Set<String> openIds = new HashSet<>();
    private final Map<String, View> fronts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    /**
     * Binds a recycled row to the item id: the front slides aside by the actions' width when the
     * item is open, and a long press on the front toggles it.
     */
    public void bind(final View front, final View actions, final String id) {
        for (Map.Entry<String, View> entry : new HashMap<>(fronts).entrySet()) {
            if (entry.getValue() == front) {
                fronts.remove(entry.getKey());
            }
        }
        fronts.put(id, front);
        apply(front, actions, openIds.contains(id));
        front.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (openIds.contains(id)) {
                    close(id);
                } else {
                    open(id, actions);
                }
                return true;
            }
        });
    }

    public boolean isOpened(String id) {
        return openIds.contains(id);
    }

    public void open(String id, View actions) {
        if (openOnlyOne) {
            for (String other : new ArrayList<>(openIds)) {
                close(other);
            }
        }
        openIds.add(id);
        View front = fronts.get(id);
        if (front != null) {
            apply(front, actions, true);
        }
    }

    public void close(String id) {
        openIds.remove(id);
        View front = fronts.get(id);
        if (front != null) {
            front.animate().translationX(0).setDuration(150).start();
        }
    }

    private static void apply(View front, View actions, boolean open) {
        float width = actions.getWidth() > 0 ? actions.getWidth() : actions.getMeasuredWidth();
        actions.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        front.setTranslationX(open ? -width : 0);
    }

    public void saveStates(Bundle outState) {
        if (outState != null) {
            outState.putStringArrayList(BUNDLE_KEY, new ArrayList<>(openIds));
        }
    }

    public void restoreStates(Bundle inState) {
        if (inState != null && inState.getStringArrayList(BUNDLE_KEY) != null) {
            openIds.clear();
            openIds.addAll(inState.getStringArrayList(BUNDLE_KEY));
        }
    }
}

/*
 * RecyclerView adapter for the message box's ChatItem rows. It holds its activity weakly, carries
 * a tag string, and owns a ViewBinderHelper whose state the activity saves and restores through
 * saveState and restoreState across recreation.
 */
package com.landaria.echatsdk.ui.box;

import android.os.Bundle;

import com.landaria.echatsdk.core.base.rv.BaseItemAdapter;
import com.landaria.echatsdk.core.base.view.ViewBinderHelper;
import com.landaria.echatsdk.sdk.pro.ChatItem;

import java.lang.ref.WeakReference;

public class BoxAdapter extends BaseItemAdapter<ChatItem> {

    /**
     * Weak so the adapter does not keep a finished activity alive; getActivity may therefore
     * return null.
     */
    public WeakReference<MessageBoxActivity> activityRef;
    public final ViewBinderHelper viewBinderHelper = new ViewBinderHelper();
    public String tag;

    public BoxAdapter(MessageBoxActivity activity) {
        this(false, activity);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public BoxAdapter(boolean hasStablesIds, MessageBoxActivity activity) {
        super(hasStablesIds);
        activityRef = new WeakReference<>(activity);
        // Lets the helper keep at most one row open at a time.
        viewBinderHelper.setOpenOnlyOne(true);
    }

    public MessageBoxActivity getActivity() {
        return activityRef.get();
    }

    public void saveState(Bundle outState) {
        viewBinderHelper.saveStates(outState);
    }

    public void restoreState(Bundle inState) {
        viewBinderHelper.restoreStates(inState);
    }

}

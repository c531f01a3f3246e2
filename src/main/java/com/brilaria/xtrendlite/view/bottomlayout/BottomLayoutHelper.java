/*
 * Queues views with FrameLayout layout params and later places them all into one root FrameLayout,
 * bottom-aligned by default. The add methods only record entries, and addEntries attaches them,
 * first detaching each view from any parent it already has. The two remove methods clear children
 * from whichever FrameLayout is passed in, not from the stored root. A panel listener is held for
 * callers through a getter and setter.
 */
package com.brilaria.xtrendlite.view.bottomlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.brilaria.xtrendlite.moudle.product.util.ProductOrderPopupHelper;
import com.brilaria.xtrendlite.moudle.product.view.ProductOrderDetailLayout;

import java.util.ArrayList;

public class BottomLayoutHelper {

    /**
     * Entries are kept in insertion order and nothing in this class removes one, so each
     * addEntries call re-adds the whole list.
     */
    private ArrayList<LayoutEntry> childEntries = new ArrayList<>();
    protected Context context;
     protected FrameLayout rootView;
     ProductOrderPopupHelper.OrderPanelListener listener;

    public BottomLayoutHelper(Context context, FrameLayout rootView) {
        this.context = context;
        this.rootView = rootView;
    }

    /**
     * Default placement for queued views: full parent width, own height, pinned to the bottom edge
     * of the FrameLayout.
     */
    private FrameLayout.LayoutParams createDefaultLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        return layoutParams;
    }

    /**
     * 移除订单详情视图
     */
    public void removeProductOrderDetailViews(FrameLayout rootView) {
        if (rootView != null) {
            // Walks from the last child to the first so that removing a child does not shift the
            // indices still to be visited.
            for (int i = rootView.getChildCount() - 1; i >= 0; i--) {
                View child = rootView.getChildAt(i);
                if (child instanceof ProductOrderDetailLayout) {
                    rootView.removeView(child);
                }
            }
        }
    }

    /**
     * 移除所有子视图
     */
    public void clearChildViews(FrameLayout rootView) {
        // Works on the layout passed in, which may differ from the stored rootView; removing from
        // the end keeps the remaining indices valid.
        if (rootView != null) {
            int count = rootView.getChildCount();
            for (int i = count - 1; i >= 0; i--) {
                View child = rootView.getChildAt(i);
                if (child != null) {
                    rootView.removeView(child);
                }
            }
        }
    }

    public void addEntries() {
        if (rootView == null) {
            return;
        }
        if (this.childEntries.isEmpty()) {
            return;
        }
        ArrayList<LayoutEntry> tempEntry = new ArrayList<>(this.childEntries);
        for (int i = 0; i < tempEntry.size(); i++) {
            LayoutEntry entry = this.childEntries.get(i);
            View child = entry.view;
            // A view can have only one parent, so it is detached first; this lets a repeated
            // addEntries re-add views already in rootView without addView throwing
            // IllegalStateException.
            if (child.getParent() != null) {
                ((ViewGroup)child.getParent()).removeView(child);
            }
            rootView.addView(child, entry.layoutParams);
        }
    }

    public BottomLayoutHelper addLayoutResource(@LayoutRes int contentViewResId) {
        // Inflating with a null parent drops the root element's XML layout params, so the view
        // gets the default bottom-aligned params from addView instead.
        View view = LayoutInflater.from(context).inflate(contentViewResId, null);
        return addView(view);
    }

    public BottomLayoutHelper addView(View view) {
        return addViewWithParams(view, createDefaultLayoutParams());
    }

    /**
     * The view is only queued, not shown, until addEntries runs; returning this lets calls chain.
     */
    public BottomLayoutHelper addViewWithParams(View view, FrameLayout.LayoutParams layoutParams) {
        childEntries.add(new LayoutEntry(view, layoutParams));
        return this;
    }
    public ProductOrderPopupHelper.OrderPanelListener getListener() {
        return listener;
    }

    public void setListener(ProductOrderPopupHelper.OrderPanelListener listener) {
        this.listener = listener;
    }

    class LayoutEntry {

        private View view;
        private FrameLayout.LayoutParams layoutParams;

        public LayoutEntry(View view, FrameLayout.LayoutParams layoutParams) {
            this.view = view;
            this.layoutParams = layoutParams;
        }
    }
}

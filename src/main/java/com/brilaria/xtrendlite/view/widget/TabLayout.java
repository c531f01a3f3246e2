/*
 * Tabs are TabView children of a private SlidingTabStrip, the only child of this horizontal scroll
 * view; the tabs list, the strip's children and each Tab's position share one index. Selection
 * changes go through selectTab, which marks the views, moves the line, scrolls the row and then
 * calls listeners; removeAllTabs clears the selection without calling them. setupWithViewPager
 * attaches pager, adapter and data observers that rebuild all tabs through
 * populateFromPagerAdapter. It also adds a tab listener, once, that moves whichever pager is
 * linked.
 */
package com.brilaria.xtrendlite.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs with a line under the selected one. Tabs show a title, or a custom view; the line
 * is as wide as the tab unless setIndicatorWidth fixes its width. In {@link #MODE_FIXED} (the
 * default) the tabs share the width equally; in {@link #MODE_SCROLLABLE} each is as wide as its
 * content and the row scrolls sideways when they do not fit. setupWithViewPager builds the tabs from a
 * ViewPager's page titles and keeps the two in step.
 */
public class TabLayout extends HorizontalScrollView {

    /** Tabs as wide as their content, scrolling when they do not fit. */
    public static final int MODE_SCROLLABLE = 0;
    /** Tabs sharing the width equally. */
    public static final int MODE_FIXED = 1;

    /** Told when a tab becomes selected, stops being selected, or is selected again. */
    public interface OnTabSelectedListener {
        /**
         * Listeners are called from the last added to the first, after the tab views and the line
         * already show the new selection.
         */
        void onTabSelected(Tab tab);

        /**
         * Called with the previous tab before onTabSelected of the new one.
         */
        void onTabUnselected(Tab tab);

        /**
         * Called when selectTab gets the tab already selected, as when a selected tab is clicked
         * again.
         */
        void onTabReselected(Tab tab);
    }

    /** One tab: its title or custom view, its position and a tag. */
    public static class Tab {
        /**
         * Set by newTab; setText(int), setCustomView(int) and select need it.
         */
        private TabLayout parent;
        private TabView view;
        private CharSequence text;
        private View customView;
        private Object tag;
        /**
         * -1 until addTab places the tab, and again after removeAllTabs; inserts before it
         * renumber it.
         */
        private int position = -1;

        public int getPosition() {
            return position;
        }

        @Nullable
        public CharSequence getText() {
            return text;
        }

        @NonNull
        public Tab setText(@Nullable CharSequence text) {
            this.text = text;
            updateView();
            return this;
        }

        @NonNull
        public Tab setText(int resId) {
            // Without a parent there are no resources to read the text from.
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            return setText(parent.getResources().getText(resId));
        }

        @Nullable
        public View getCustomView() {
            return customView;
        }

        /** A view shown instead of the title; a TextView with id android.R.id.text1 in it shows the title. */
        @NonNull
        public Tab setCustomView(@Nullable View view) {
            this.customView = view;
            updateView();
            return this;
        }

        @NonNull
        public Tab setCustomView(int layoutResId) {
            if (parent == null) {
                throw new IllegalArgumentException("Tab not attached to a TabLayout");
            }
            // Inflated with the tab view as parent for layout params only; update() adds it to the
            // tab view.
            return setCustomView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, view, false));
        }

        @Nullable
        public Object getTag() {
            return tag;
        }

        @NonNull
        public Tab setTag(@Nullable Object tag) {
            this.tag = tag;
            return this;
        }

        @NonNull
        public Tab setContentDescription(@Nullable CharSequence description) {
            // No-op for a tab without a view.
            if (view != null) {
                view.setContentDescription(description);
            }
            return this;
        }

        public TabView getTabView() {
            return view;
        }

        public void select() {
            if (parent != null) {
                // A tab without a layout ignores select().
                parent.selectTab(this);
            }
        }

        public boolean isSelected() {
            // After removeAllTabs both this position and the selected position are -1; the last
            // check keeps a removed tab from counting as selected.
            return parent != null && parent.getSelectedTabPosition() == position && position != -1;
        }

        private void updateView() {
            if (view != null) {
                view.update();
            }
        }
    }

    /** The view of one tab: its title, or its custom view. */
    public static class TabView extends LinearLayout {
        /**
         * The tab's own title view, the custom view's android.R.id.text1 view, or null when a
         * custom view has none.
         */
        public TextView textView;
        private final Tab tab;
        private View customView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);
            setClickable(true);
            // 12 dp of side padding, e.g. 24 px at density 2.
            int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
            setPadding(padding, 0, padding, 0);
        }

        /** The view that shows the tab's title. */
        public TextView getTitleView() {
            return textView;
        }

        public Tab getTab() {
            return tab;
        }

        @Override
        public boolean performClick() {
            // The click is handled first, then the tab is selected; clicking the selected tab ends
            // in onTabReselected.
            boolean handled = super.performClick();
            tab.select();
            return handled;
        }

        @Override
        public void setSelected(boolean selected) {
            // Passing the state on lets state_selected colour lists, like tabTextColors, switch
            // the title's colour.
            super.setSelected(selected);
            if (textView != null) {
                textView.setSelected(selected);
            }
            if (customView != null) {
                customView.setSelected(selected);
            }
        }

        void update() {
            View custom = tab.customView;
            // Compared by identity: the view is only swapped when the tab's custom view is a
            // different object.
            if (custom != customView) {
                if (customView != null) {
                    removeView(customView);
                }
                customView = custom;
                if (custom != null) {
                    // A view can have one parent only; addView throws for a view that still has
                    // one.
                    ViewParent oldParent = custom.getParent();
                    if (oldParent instanceof ViewGroup) {
                        ((ViewGroup) oldParent).removeView(custom);
                    }
                    addView(custom);
                }
            }
            if (customView != null) {
                // The custom view's android.R.id.text1, if any, shows the title.
                if (textView != null && textView.getParent() == this) {
                    removeView(textView);
                }
                View customText = customView.findViewById(android.R.id.text1);
                textView = customText instanceof TextView ? (TextView) customText : null;
                // A null title leaves the custom view's text as it was.
                if (textView != null && tab.text != null) {
                    textView.setText(tab.text);
                }
            } else {
                // A new title view is needed on the first update, or after a custom view went
                // away, when textView is null or sits inside the old custom view.
                if (textView == null || textView.getParent() != this) {
                    textView = createTextView();
                    addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                textView.setText(tab.text);
            }
            // Brings a newly made title or custom view into the tab's selected state.
            setSelected(tab.isSelected());
        }

        private TextView createTextView() {
            TextView view = new TextView(getContext());
            view.setMaxLines(1);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            TabLayout layout = tab.parent;
            if (layout != null && layout.tabTextColors != null) {
                view.setTextColor(layout.tabTextColors);
            }
            return view;
        }
    }

    /**
     * List index, strip child index and Tab.position agree for every tab.
     */
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final SlidingTabStrip tabStrip;
    private Tab selectedTab;
    /**
     * The listener from setOnTabSelectedListener, kept so the next call can remove it.
     */
    private OnTabSelectedListener setListener;
    private ColorStateList tabTextColors;
    private int indicatorWidth = 0;
    private int tabMode = MODE_FIXED;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private DataSetObserver pagerAdapterObserver;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ViewPager.OnAdapterChangeListener adapterChangeListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width when the tabs are narrower, so fixed-mode weights
        // share the whole row.
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        // super.addView puts the strip in as the one child a HorizontalScrollView may hold.
        super.addView(tabStrip, 0, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Index 0 gives the normal title colour, 1 the selected one and 2 the line, each with a
        // fallback when the theme lacks it; the line falls back to the selected colour.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary, android.R.attr.textColorPrimary, android.R.attr.colorAccent});
        int normal = a.getColor(0, 0xFF999999);
        int selected = a.getColor(1, 0xFF333333);
        tabStrip.setIndicatorColor(a.getColor(2, selected));
        a.recycle();
        setTabTextColors(normal, selected);
        // A 2 dp line, e.g. 6 px at density 3.
        tabStrip.setIndicatorHeight(Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics())));
    }

    @NonNull
    public Tab newTab() {
        Tab tab = new Tab();
        // The parent is set before the view is made, so the title view created in update() gets
        // the layout's text colours.
        tab.parent = this;
        tab.view = new TabView(getContext(), tab);
        tab.view.update();
        return tab;
    }

    public void addTab(@NonNull Tab tab) {
        // The first tab added is selected; later ones are not.
        addTab(tab, tabs.isEmpty());
    }

    public void addTab(@NonNull Tab tab, boolean setSelected) {
        addTab(tab, tabs.size(), setSelected);
    }

    /**
     * Position must be from 0 to the tab count, or the list insert throws.
     */
    public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
        if (tab.parent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        tab.position = position;
        tabs.add(position, tab);
        // Renumbers the tabs after the insert: adding at 1 to A0, B1, C2 gives A0, new1, B2, C3.
        for (int i = position + 1; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        tabStrip.addView(tab.view, position, tabLayoutParams());
        if (setSelected) {
            // Goes through selectTab, so listeners hear of the old tab's unselection and this
            // tab's selection.
            tab.select();
        } else {
            tab.view.update();
            // The insert may have shifted the selected tab's strip index, so the line is pointed
            // at its current position.
            tabStrip.animateIndicatorTo(getSelectedTabPosition());
        }
    }

    public void removeAllTabs() {
        // Listeners are not told of the lost selection.
        tabStrip.removeAllViews();
        for (Tab tab : tabs) {
            tab.position = -1;
        }
        tabs.clear();
        selectedTab = null;
    }

    @Nullable
    public Tab getTabAt(int index) {
        // null for an index out of range.
        return (index < 0 || index >= tabs.size()) ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.position : -1;
    }

    public void addOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        // Adding the same listener twice has no effect.
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(@NonNull OnTabSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    /** Replaces the listener set by the previous call; listeners added otherwise stay. */
    public void setOnTabSelectedListener(@Nullable OnTabSelectedListener listener) {
        if (setListener != null) {
            removeOnTabSelectedListener(setListener);
        }
        setListener = listener;
        if (listener != null) {
            addOnTabSelectedListener(listener);
        }
    }

    public void selectTab(@Nullable Tab tab) {
        Tab current = selectedTab;
        // Selecting the selected tab, or null with nothing selected, changes nothing; listeners
        // hear onTabReselected only for a real tab.
        if (current == tab) {
            if (current != null) {
                for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                    selectedListeners.get(i).onTabReselected(current);
                }
            }
            return;
        }
        // The new selection is stored before any listener runs, so they read the new
        // getSelectedTabPosition.
        selectedTab = tab;
        int newPosition = tab != null ? tab.position : -1;
        for (int i = 0; i < tabs.size(); i++) {
            // Exactly one view is marked selected, or none for null.
            tabs.get(i).view.setSelected(i == newPosition);
        }
        // animateIndicatorTo only stores the position and redraws, so the line jumps to the tab.
        tabStrip.animateIndicatorTo(newPosition);
        scrollToTab(newPosition);
        if (current != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabUnselected(current);
            }
        }
        if (tab != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabSelected(tab);
            }
        }
    }

    /** {@link #MODE_FIXED} or {@link #MODE_SCROLLABLE}; lays the tabs out anew. */
    public void setTabMode(int mode) {
        this.tabMode = mode;
        // Existing tab views get new params; tabs added later get them from tabLayoutParams.
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabLayoutParams());
        }
        tabStrip.requestLayout();
    }

    public int getTabMode() {
        return tabMode;
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        // Fixed mode uses width 0 with weight 1, so every tab gets an equal share of the strip.
        return tabMode == MODE_SCROLLABLE
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
    }

    /** Fixes the width of the selected-tab line in pixels; 0 makes it as wide as the tab. */
    public void setIndicatorWidth(int width) {
        this.indicatorWidth = width;
        tabStrip.invalidate();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        tabStrip.setIndicatorHeight(height);
    }

    public void setSelectedTabIndicatorColor(int color) {
        tabStrip.setIndicatorColor(color);
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        // A ColorStateList takes the first matching state set; the empty set matches anything, so
        // selected views get selectedColor and all others normalColor.
        tabTextColors = new ColorStateList(new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selectedColor, normalColor});
        for (Tab tab : tabs) {
            // Tabs with a custom view keep the colours of their own text1 view.
            if (tab.view.textView != null && tab.customView == null) {
                tab.view.textView.setTextColor(tabTextColors);
            }
        }
    }

    /**
     * Builds one tab per page of the pager's adapter (titled by getPageTitle), selects the tab of
     * the current page, and keeps tab and page in step both ways. An adapter set on the pager later
     * gets its tabs then.
     */
    public void setupWithViewPager(@Nullable ViewPager pager) {
        // Unhooks the previous pager and its adapter before linking the new one.
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            viewPager.removeOnAdapterChangeListener(adapterChangeListener);
        }
        if (pagerAdapter != null && pagerAdapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerAdapterObserver);
        }
        viewPager = pager;
        // Cleared first, so passing null leaves no pager adapter linked.
        pagerAdapter = null;
        if (pager == null) {
            return;
        }
        // The listeners are made once and reused by later calls; the tab listener, added only
        // here, reads the viewPager field, so it drives whichever pager is linked and does nothing
        // after a null pager.
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Skips a page that has no tab and a tab already selected, so the change does
                    // not loop back.
                    if (getSelectedTabPosition() != position && position < getTabCount()) {
                        selectTab(getTabAt(position));
                    }
                }
            };
            addOnTabSelectedListener(new OnTabSelectedListener() {
                @Override
                public void onTabSelected(Tab tab) {
                    if (viewPager != null && viewPager.getCurrentItem() != tab.getPosition()) {
                        // Checked first, so a tab selected because its page was shown does not set
                        // the page again.
                        viewPager.setCurrentItem(tab.getPosition());
                    }
                }

                @Override
                public void onTabUnselected(Tab tab) {
                }

                @Override
                public void onTabReselected(Tab tab) {
                }
            });
            pagerAdapterObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Any data change rebuilds every tab from the adapter.
                    populateFromPagerAdapter();
                }

                @Override
                public void onInvalidated() {
                    populateFromPagerAdapter();
                }
            };
        }
        pager.addOnPageChangeListener(pageChangeListener);
        if (adapterChangeListener == null) {
            adapterChangeListener = (changed, oldAdapter, newAdapter) -> {
                // Ignores a pager that is no longer the linked one.
                if (changed != viewPager) {
                    return;
                }
                // Moves the data observer from the old adapter to the new one and rebuilds; a null
                // new adapter leaves no tabs.
                if (pagerAdapter != null) {
                    pagerAdapter.unregisterDataSetObserver(pagerAdapterObserver);
                }
                pagerAdapter = newAdapter;
                if (pagerAdapter != null) {
                    pagerAdapter.registerDataSetObserver(pagerAdapterObserver);
                }
                populateFromPagerAdapter();
            };
        }
        pager.addOnAdapterChangeListener(adapterChangeListener);
        // The adapter present now is observed at once; one set later arrives through
        // adapterChangeListener.
        pagerAdapter = pager.getAdapter();
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(pagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Added unselected, so no tab is chosen before the pager's page is known; a null page
            // title shows as an empty title.
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
        }
        if (viewPager != null && count > 0) {
            int current = viewPager.getCurrentItem();
            // Selects the shown page's tab: a pager on page 2 of 4 selects tab 2, whose listener
            // finds the pager already there.
            if (current != getSelectedTabPosition() && current < getTabCount()) {
                selectTab(getTabAt(current));
            }
        }
    }

    private void scrollToTab(int position) {
        // Ignores -1 and positions without a view.
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        View child = tabStrip.getChildAt(position);
        // Centres the tab: left 300, width 100 and row width 400 give 350 - 200 = 150; a target
        // below 0 becomes 0.
        int target = child.getLeft() + child.getWidth() / 2 - getWidth() / 2;
        smoothScrollTo(Math.max(target, 0), 0);
    }

    /** Holds the tab views and draws the line under the selected one. */
    private final class SlidingTabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int indicatorHeight;
        private int selectedPosition = -1;

        SlidingTabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; this makes the line draw.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
        }

        void setIndicatorHeight(int height) {
            indicatorHeight = height;
            invalidate();
        }

        void setIndicatorColor(int color) {
            indicatorPaint.setColor(color);
            invalidate();
        }

        void animateIndicatorTo(int position) {
            selectedPosition = position;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn with no selection, a position past the last tab, or a zero height.
            if (selectedPosition < 0 || selectedPosition >= getChildCount() || indicatorHeight <= 0) {
                return;
            }
            View tab = getChildAt(selectedPosition);
            float left = tab.getLeft();
            float right = tab.getRight();
            // A fixed width narrower than the tab is centred on it: a tab from 200 to 400 with
            // width 40 gets 280 to 320; a width of 0, or one at least as wide as the tab, keeps
            // the tab's edges.
            if (indicatorWidth > 0 && indicatorWidth < tab.getWidth()) {
                float center = (left + right) / 2f;
                left = center - indicatorWidth / 2f;
                right = center + indicatorWidth / 2f;
            }
            // Half the height as radius gives round ends; the line sits along the strip's bottom.
            float radius = indicatorHeight / 2f;
            canvas.drawRoundRect(left, getHeight() - indicatorHeight, right, getHeight(), radius, radius, indicatorPaint);
        }
    }
}

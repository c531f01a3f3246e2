/*
 * Binds a TabLayout to a ViewPager2 and to the adapter the pager has when attach() runs. attach()
 * registers a page callback, a tab listener and an adapter observer, then builds the tabs. Any
 * adapter change rebuilds every tab through populateTabsFromPagerAdapter, which hands each new tab
 * to the configurator. Each direction checks for a mismatch before acting, so a selection made by
 * one side does not bounce back. detach() removes all three observers and the tabs, after which
 * attach() may run again.
 */
package com.brilaria.xtrendlite.view.viewpager2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.brilaria.xtrendlite.view.widget.TabLayout;

/**
 * Keeps a {@link TabLayout} in step with a ViewPager2: attach() creates one tab per page of the
 * pager's adapter (the configurator fills each in), rebuilds them when the adapter changes, and
 * selects the page of a selected tab and the tab of a shown page.
 */
public class TabLayoutMediator {

    /** Fills in the tab of a page: its title, custom view, tag ... */
    public interface TabConfigurator {
        /**
         * Called for each page on every rebuild, before the tab is added, so the tab's content is
         * set when it appears.
         */
        void configureTab(@NonNull TabLayout.Tab tab, int position);
    }

    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurator configurator;
    /**
     * Set by attach() and cleared by detach(); a rebuild with it null leaves no tabs.
     */
    private RecyclerView.Adapter<?> adapter;
    private boolean attached;
    private ViewPager2.OnPageChangeCallback pageCallback;
    private TabLayout.OnTabSelectedListener tabListener;
    private RecyclerView.AdapterDataObserver adapterObserver;

    public TabLayoutMediator(@NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull TabConfigurator configurator) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.configurator = configurator;
    }

    /** Links the two; the pager must have its adapter by now. */
    public void attach() {
        // Calling attach() twice without detach() in between throws here, so the observers are
        // never registered a second time.
        if (attached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        attached = true;
        pageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Skips a page that has no tab and a tab already selected; the tab listener then
                // finds the pager already on this page.
                if (tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
                    tabLayout.selectTab(tabLayout.getTabAt(position));
                }
            }
        };
        viewPager.registerOnPageChangeCallback(pageCallback);
        tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (viewPager.getCurrentItem() != tab.getPosition()) {
                    // Smoothly scrolls to the tab's page; skipped when the pager is already there,
                    // as after onPageSelected selected this tab.
                    viewPager.setCurrentItem(tab.getPosition(), true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(tabListener);
        adapterObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Every kind of change rebuilds all tabs, not just the changed range.
                populateTabsFromPagerAdapter();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                populateTabsFromPagerAdapter();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                populateTabsFromPagerAdapter();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                populateTabsFromPagerAdapter();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                populateTabsFromPagerAdapter();
            }
        };
        adapter.registerAdapterDataObserver(adapterObserver);
        populateTabsFromPagerAdapter();
    }

    /** Unlinks the two and removes the tabs. */
    public void detach() {
        // The null checks let detach() run before attach() or twice in a row.
        if (adapter != null && adapterObserver != null) {
            adapter.unregisterAdapterDataObserver(adapterObserver);
        }
        if (tabListener != null) {
            tabLayout.removeOnTabSelectedListener(tabListener);
        }
        if (pageCallback != null) {
            viewPager.unregisterOnPageChangeCallback(pageCallback);
        }
        tabLayout.removeAllTabs();
        adapterObserver = null;
        tabListener = null;
        pageCallback = null;
        adapter = null;
        attached = false;
    }

    private void populateTabsFromPagerAdapter() {
        tabLayout.removeAllTabs();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        // Keeps the selection in range after items are removed: a pager on item 5 with 3 items
        // left selects tab 2; with 0 items current is -1 and the loop adds nothing.
        int current = Math.min(viewPager.getCurrentItem(), count - 1);
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            configurator.configureTab(tab, i);
            // Adding with true goes through selectTab, so the tab listener fires and moves the
            // pager if its item differs from the chosen tab.
            tabLayout.addTab(tab, i == current);
        }
    }
}

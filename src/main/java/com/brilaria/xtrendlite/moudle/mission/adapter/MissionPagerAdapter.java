/*
 * Feeds a caller-supplied list of fragments to a ViewPager2, one page per list entry. setFragments
 * only stores the reference, so the page count and page creation read whichever list is current.
 * createFragment and getFragment return the instances held in that list instead of building new
 * ones. containsItem treats ids as positions, which matches the inherited getItemId.
 */
package com.brilaria.xtrendlite.moudle.mission.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.trade.adapter.TradeFragmentAdapter;
import com.brilaria.xtrendlite.tools.ListUtils;

import java.util.List;

public class MissionPagerAdapter extends FragmentStateAdapter {

    private static final String TAG = TradeFragmentAdapter.class.getSimpleName();
    List<BaseFragment> fragments;

    /**
     * 构造方法
     */
    public MissionPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * 构造方法
     */
    public MissionPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    /**
     * 构造方法
     */
    public MissionPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * Does not notify the adapter, so the caller must signal a data change before the pager shows
     * a new list.
     */
    public void setFragments(List<BaseFragment> fragments) {
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Page positions map one-to-one onto list indexes.
        return ListUtils.isNotEmpty(fragments) ? fragments.get(position) : null;
    }

    public BaseFragment getFragment(int position) {
        return ListUtils.isNotEmpty(fragments) ? fragments.get(position) : null;
    }

    @Override
    public boolean containsItem(long itemId) {
        // With three fragments, ids 0, 1 and 2 count as present and any other id counts as gone.
        return itemId >= 0 && itemId < getItemCount();
    }

    @Override
    public int getItemCount() {

        // A null or empty list gives zero pages.
        int itemCount = ListUtils.isNotEmpty(fragments) ? fragments.size() : 0;
        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public List<BaseFragment> getFragments() {
        return fragments;
    }
}

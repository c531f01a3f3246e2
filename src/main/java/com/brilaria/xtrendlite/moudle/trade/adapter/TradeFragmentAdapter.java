/*
 * Supplies ViewPager2 with fragments held in a list of FragmentPageEvent entries, which is set
 * through setFragmentList. The page count is the list size. Each page's fragment and item id come
 * from its entry: the id is the entry's page value. containsItem accepts ids only from 0 up to
 * count minus one, so FragmentStateAdapter keeps restored fragments only for entries whose page
 * value falls in that range. findFragmentByTag returns the fragment of an entry by its type tag.
 */
package com.brilaria.xtrendlite.moudle.trade.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.trade.event.FragmentPageEvent;
import com.brilaria.xtrendlite.tools.ListUtils;

import java.util.List;

public class TradeFragmentAdapter extends FragmentStateAdapter {
    private static final String TAG = "g";

    List<FragmentPageEvent> fragmentList;


    public TradeFragmentAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public TradeFragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public TradeFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * Only the reference is stored; no change notification is sent, so the caller must notify the
     * adapter if pages are already shown.
     */
    public void setFragmentList(List<FragmentPageEvent> fragmentList) {
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // With a null or empty list, getItemCount is 0, so ViewPager2 requests no pages and this
        // branch is not reached in that case.
        if (ListUtils.isNotEmpty(fragmentList)) {

            FragmentPageEvent fragmentPageEvent = fragmentList.get(position);
            return fragmentPageEvent.getFragment();
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.isNotEmpty(fragmentList) ? fragmentList.size() : 0;
    }

    @Override
    public long getItemId(int position) {


        if (ListUtils.isNotEmpty(fragmentList)) {
            // The entry's page value serves as a stable item id, and containsItem checks that id.
            return fragmentList.get(position).getPage();
        }
        // The base implementation uses the position as the id.
        return super.getItemId(position);
    }


    public List<FragmentPageEvent> getFragmentList() {
        return fragmentList;
    }


    @Override
    public boolean containsItem(long itemId) {
        // For example, with 3 pages the ids 0, 1 and 2 are kept, while 3 or -1 count as absent.
        return itemId >= 0 && itemId < getItemCount();
    }

    /**
     * Returns the fragment of the first entry whose type tag matches, or null when the tag is
     * empty, the list is empty or no entry matches.
     */
    public BaseFragment findFragmentByTag(String typeTag) {
        if (ListUtils.isNotEmpty(fragmentList)) {
            if (!TextUtils.isEmpty(typeTag)) {

                for (int i = 0; i < fragmentList.size(); i++) {
                    FragmentPageEvent fragmentPageEvent = fragmentList.get(i);
                    if (typeTag.equals(fragmentPageEvent.getTypeTAG())) {
                        return fragmentPageEvent.getFragment();
                    }
                }
            }
        }


        return null;
    }
}

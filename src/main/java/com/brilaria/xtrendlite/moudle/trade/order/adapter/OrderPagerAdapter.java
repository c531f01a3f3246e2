/*
 * Serves a fixed set of fragments to a ViewPager through FragmentStatePagerAdapter, with optional
 * page titles. The page count and the fragments come from a copy of the list made at construction.
 */
package com.brilaria.xtrendlite.moudle.trade.order.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brilaria.xtrendlite.base.BaseFragment;

import java.util.ArrayList;

public class OrderPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<BaseFragment> fragments = null;
    private String[] titles = null;

    public OrderPagerAdapter(FragmentManager mFragmentManager, ArrayList<BaseFragment> fragmentList) {
        super(mFragmentManager);
        // Copying means later changes to the caller's list do not change the pages or getCount.
        fragments = new ArrayList<>();
        fragments.addAll(fragmentList);
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position returns the first fragment.
        if(position<fragments.size()){
            return fragments.get(position);
        }
        return fragments.get(0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles, once set and non-empty, are indexed by page position and must cover every page;
        // a null or empty array falls back to the superclass, which returns null.
        if(titles!=null&&titles.length>0){
            return titles[position];
        }else{
            return super.getPageTitle(position);
        }
    }


    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // The fragment's view is detached and the parent removes the fragment. The fragment stays
        // in the list, so getItem can return it again.
        container.removeView(fragments.get(position).getView());
        super.destroyItem(container, position, view);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

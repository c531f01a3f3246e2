/*
 * Supplies a fixed list of fragments to a ViewPager, with optional tab titles set separately. The
 * list is held by reference, so its current size is the page count, and getItem and destroyItem
 * both index into it by position.
 */
package com.brilaria.xtrendlite.moudle.notice.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class NoticePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private String[] titles = null;

    public NoticePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        // A position past the end falls back to the first fragment instead of throwing. An empty
        // list still throws.
        return (position < fragments.size()) ? fragments.get(position) : fragments.get(0);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Once titles are set, the array needs an entry for every page position, or indexing
        // throws. When titles is null or empty, the superclass supplies the title.
        if (titles != null && titles.length > 0)
            return titles[position];

        return super.getPageTitle(position);
    }

    public String[] getTitles() {
        return titles;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This takes the fragment's view out of the container and detaches the fragment.
        Fragment fragment = fragments.get(position);
        container.removeView(fragment.getView());
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // The page count follows the held list directly, so a caller who changes that list changes
        // the count.
        return fragments.size();
    }
}

/*
 * ViewPager2 adapter whose pages come from a ProductTab list. setFragments must be called before
 * the pager asks for the count, because fragments starts out null. createFragment returns the
 * fragment object held by each tab, and getItemId uses the tab's page number as the stable id.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brilaria.xtrendlite.moudle.product.entity.ProductTab;

import java.util.List;

public class ProductPagerAdapter extends FragmentStateAdapter {

    List<ProductTab> fragments;

    /**
     * Keeps the list by reference and does not notify; the caller has to trigger a refresh after
     * swapping tabs.
     */
    public void setFragments(List<ProductTab> fragmentList) {
        this.fragments = fragmentList;
    }

    public ProductPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public ProductPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public ProductPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = fragments.get(position).getFragment();
        return fragment;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // ViewPager2 matches saved fragment state by this id, so each tab needs a distinct page
        // value.
        return fragments.get(position).getPage();
    }
}

/*
 * Serves fragments from a list supplied by setFragments to a view pager, one page per list entry
 * in the same order. setFragments must be called before the pager asks for the count or an item,
 * since the list starts null.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brilaria.xtrendlite.base.BaseFragment;

import java.util.List;

public class InvitePagerAdapter extends FragmentPagerAdapter {
  List<BaseFragment> fragments;
  Context context;

  public InvitePagerAdapter(@NonNull FragmentManager fm, Context context) {
    super(fm);
    this.context = context;
  }

  @NonNull
  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Keeps the default id, which is the position, so each page slot stays tied to its index.
    return super.getItemId(position);
  }

  public void setFragments(List<BaseFragment> fragments) {
    this.fragments = fragments;
  }

  @Override
  public int getCount() {
    return fragments.size();
  }
}

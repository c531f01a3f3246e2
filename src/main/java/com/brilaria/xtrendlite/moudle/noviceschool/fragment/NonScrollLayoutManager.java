/*
 * A LinearLayoutManager that reports it cannot scroll vertically, so the RecyclerView using it
 * does not scroll vertically by itself.
 */
package com.brilaria.xtrendlite.moudle.noviceschool.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class NonScrollLayoutManager extends LinearLayoutManager {
    NonScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

package com.brilaria.xtrendlite.moudle.inviteactivities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.InviteFriendsLayoutBinding;

import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshNestedScrollView;

/**
 * Pull-to-refresh scroll view of the invite-friends page. Its content is the invite_friends_layout,
 * inflated through its binding, which the page reads through getBinding().
 */
public class InviteFriendsNestedScrollView extends PullToRefreshNestedScrollView {

    private InviteFriendsLayoutBinding binding;

    public InviteFriendsNestedScrollView(Context context) {
        super(context);
    }

    public InviteFriendsNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InviteFriendsNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createRootView() {
        // The content is inflated without a parent; the base class adds the returned root itself.
        binding = InviteFriendsLayoutBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    /** Null until createRootView() has run. */
    public InviteFriendsLayoutBinding getBinding() {
        return binding;
    }
}

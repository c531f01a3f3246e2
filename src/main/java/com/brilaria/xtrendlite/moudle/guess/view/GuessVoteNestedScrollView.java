/*
 * A pull-to-refresh nested scroll view whose content is the guess vote layout, inflated through
 * its view binding. The parent class gets its content from createRootView, and this override
 * inflates the binding, keeps it and returns its root view. getBinding returns null until
 * createRootView has run, so callers should read the binding only after the view is built.
 */
package com.brilaria.xtrendlite.moudle.guess.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.ActGuessVoteLayoutBinding;

import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshNestedScrollView;

public class GuessVoteNestedScrollView extends PullToRefreshNestedScrollView {

    private ActGuessVoteLayoutBinding binding;
    public GuessVoteNestedScrollView(Context context) {
        super(context);
    }

    public GuessVoteNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuessVoteNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createRootView() {
        binding = ActGuessVoteLayoutBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    public ActGuessVoteLayoutBinding getBinding() {
        return binding;
    }
}

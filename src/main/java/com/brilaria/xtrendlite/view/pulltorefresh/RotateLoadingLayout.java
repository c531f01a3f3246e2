/*
 * Builds the pull-down header from a data binding inflated in createLoadingView. Every other
 * method reads that binding, so createLoadingView must run before any of them. The state hooks
 * switch the hint text between normal, ready and loading, and start or stop the lottLoadingV2
 * animation. While the user pulls, onPull drives the animation by hand.
 */
package com.brilaria.xtrendlite.view.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.PullToRefreshHeaderBinding;

import com.rynatsa.xtrendlite.R;

/**
 * The pull-down header: a loading animation that turns with the pull and runs while refreshing,
 * a hint that tells what releasing does, and the time of the last refresh.
 */
public class RotateLoadingLayout extends LoadingLayout {

    private PullToRefreshHeaderBinding binding;

    public RotateLoadingLayout(Context context) {
        super(context);
    }

    public RotateLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        // Inflated without a parent; the root returned here becomes the loading view.
        binding = PullToRefreshHeaderBinding.inflate(LayoutInflater.from(context));
        binding.lottLoadingV2.setStopAnimViewGone();
        binding.pullToRefreshHeaderHintTextview.setText(R.string.pull_to_refresh_header_hint_normal);
        return binding.getRoot();
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        // Without a time the time row is hidden.
        binding.pullToRefreshHeaderText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        binding.pullToRefreshHeaderTime.setText(label);
    }

    @Override
    public int getContentSize() {
        View content = binding.pullToRefreshHeaderContent;
        // Before layout the content height is 0, so the base class size is used instead.
        return content.getHeight() > 0 ? content.getHeight() : super.getContentSize();
    }

    @Override
    public void onPull(float scale) {
        // The animation follows the pull: a full header height turns it once.
        if (getState() != State.REFRESHING) {
            binding.lottLoadingV2.setmVisibility(View.VISIBLE);
            binding.lottLoadingV2.setVisibility(View.VISIBLE);
            // Only the fractional part of the scale is used: 1.3 gives progress 0.3, and 2.0 gives
            // 0. The REFRESHING check keeps the pull from overriding the running animation.
            binding.lottLoadingV2.setProgress(scale - (float) Math.floor(scale));
        }
    }

    @Override
    protected void onReset() {
        // Stops and hides the animation and restores the normal hint, so the next pull starts from
        // a clean header.
        binding.lottLoadingV2.cancelAnimation();
        binding.lottLoadingV2.setmVisibility(View.GONE);
        binding.lottLoadingV2.setStopAnimViewGone();
        binding.pullToRefreshHeaderHintTextview.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected void onPullToRefresh() {
        binding.pullToRefreshHeaderHintTextview.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    @Override
    protected void onReleaseToRefresh() {
        binding.pullToRefreshHeaderHintTextview.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void onRefreshing() {
        // The animation is shown and played here, while onPull only sets its progress.
        binding.lottLoadingV2.setmVisibility(View.VISIBLE);
        binding.lottLoadingV2.showNow(true);
        binding.lottLoadingV2.playAnimation();
        binding.pullToRefreshHeaderHintTextview.setText(R.string.pull_to_refresh_header_hint_loading);
    }
}

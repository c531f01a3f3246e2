/*
 * Builds its view through a generated binding and swaps the hint text and the loading animation in
 * each state hook that LoadingLayout calls. Custom loading and pulling texts fall back to string
 * resources when null or empty. A change of text shows at once only if the footer is in the state
 * that displays it.
 */
package com.brilaria.xtrendlite.view.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.PullToLoadFooterBinding;

import com.rynatsa.xtrendlite.R;

/**
 * The pull-up (load more) footer: a hint while pulling, a loading animation while loading, and a
 * "no more data" line once loading has run out. The loading and pulling texts can be replaced.
 */
public class FooterLoadingLayout extends LoadingLayout {

    /**
     * Set from createLoadingView, which the superclass constructor calls; since the field has no
     * initializer, it keeps that value after super returns.
     */
    private PullToLoadFooterBinding binding;
    private String loadingStr;
    private String refreshStr;

    public FooterLoadingLayout(Context context) {
        super(context);
    }

    public FooterLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        binding = PullToLoadFooterBinding.inflate(LayoutInflater.from(context));
        showLoading(false);
        binding.pullToLoadFooterHint.setText(pullText());
        return binding.getRoot();
    }

    /** Text shown while loading; null or empty brings back the default. */
    public void setLoadingStr(String loadingStr) {
        this.loadingStr = loadingStr;
        // Other states keep their current text; onRefreshing shows the new one the next time
        // loading starts.
        if (getState() == State.REFRESHING) {
            binding.pullToLoadFooterHint.setText(loadingText());
        }
    }

    /** Text shown while pulling up; null or empty brings back the default. */
    public void setRefreshStr(String refreshStr) {
        this.refreshStr = refreshStr;
        // These are the states whose hint shows the pulling text.
        if (getState() == State.RESET || getState() == State.PULL_TO_REFRESH || getState() == State.NONE) {
            binding.pullToLoadFooterHint.setText(pullText());
        }
    }

    private CharSequence loadingText() {
        return TextUtils.isEmpty(loadingStr) ? getContext().getString(R.string.pull_to_refresh_header_hint_loading) : loadingStr;
    }

    private CharSequence pullText() {
        return TextUtils.isEmpty(refreshStr) ? getContext().getString(R.string.pull_to_refresh_header_hint_normal2) : refreshStr;
    }

    private void showLoading(boolean show) {
        // The progress bar stays hidden in every state; only the animation view shows while
        // loading.
        binding.pullToLoadFooterProgressBar.setVisibility(View.GONE);
        binding.loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            binding.loadingLottieView.setmVisibility(View.VISIBLE);
            binding.loadingLottieView.showNow(true);
        } else {
            binding.loadingLottieView.setmVisibility(View.GONE);
            binding.loadingLottieView.setStopAnimViewGone();
        }
    }

    @Override
    public int getContentSize() {
        View content = binding.pullToLoadFooterContent;
        // Before the first layout the content height is 0, so the superclass's container height is
        // used instead.
        return content.getHeight() > 0 ? content.getHeight() : super.getContentSize();
    }

    @Override
    protected void onReset() {
        showLoading(false);
        binding.pullToLoadFooterHint.setText(pullText());
    }

    @Override
    protected void onPullToRefresh() {
        showLoading(false);
        binding.pullToLoadFooterHint.setText(pullText());
    }

    @Override
    protected void onReleaseToRefresh() {
        showLoading(false);
        binding.pullToLoadFooterHint.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    @Override
    protected void onRefreshing() {
        showLoading(true);
        binding.pullToLoadFooterHint.setText(loadingText());
    }

    @Override
    protected void onNoMoreData() {
        showLoading(false);
        // PullToRefreshBase leaves the footer in this state when it finishes or resets a pull, and
        // only setHasMoreData(true) moves it back to RESET.
        binding.pullToLoadFooterHint.setText(R.string.pull_to_refresh_no_more_data);
    }
}

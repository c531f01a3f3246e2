package com.brilaria.xtrendlite.base;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. It tells subclasses when the fragment becomes visible to the user
 * or stops being so ({@link #onFragmentVisible}), whether it is resumed, shown (not hidden) and
 * the current page of its pager, and gives them the host activity's toast and loading dialog.
 */
public class BaseFragment extends Fragment {

    /** Log tag: the simple name of the concrete fragment class. */
    protected final String TAG = getClass().getSimpleName();

    private boolean fragmentVisibleStatus = false;
    private Object bundleData;

    /**
     * Called with true when the fragment becomes visible to the user (resumed, not hidden and the
     * current pager page) and with false when it stops being so. Subclasses override it.
     */
    public void onFragmentVisible(boolean visible) {
        fragmentVisibleStatus = visible;
    }

    /** Whether the fragment is visible to the user right now. */
    public boolean getFragmentVisibleStatus() {
        return fragmentVisibleStatus;
    }

    private void dispatchVisible(boolean visible) {
        if (visible != fragmentVisibleStatus) {
            onFragmentVisible(visible);
            fragmentVisibleStatus = visible;
        }
    }

    @SuppressWarnings("deprecation")
    private boolean shownToUser() {
        return isResumed() && !isHidden() && getUserVisibleHint();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shownToUser()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible(shownToUser());
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            dispatchVisible(shownToUser());
        }
    }

    /** Hands the fragment data from its host (a tab's extra data, for example). */
    public void AddBundleData(Object data) {
        this.bundleData = data;
    }

    /** The last data handed over by {@link #AddBundleData}. */
    public Object getBundleData() {
        return bundleData;
    }

    /** The page title; the "title" argument when there is one. */
    public String getTitle() {
        return getArguments() != null ? getArguments().getString("title", "") : "";
    }

    /** Shows a toast through the host activity. Empty messages are not shown. */
    public void showCusToast(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToast(message);
        } else if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showCusToast(int resId) {
        if (getContext() != null) {
            showCusToast(getString(resId));
        }
    }

    /** Shows the host activity's loading dialog. */
    public void showNetLoadingProgressDialog() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity && !activity.isFinishing()) {
            ((BaseActivity) activity).showLoading2("");
        }
    }

    /** Hides the host activity's loading dialog. */
    public void hideNetLoadingProgressDialog() {
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoading2();
        }
    }
}

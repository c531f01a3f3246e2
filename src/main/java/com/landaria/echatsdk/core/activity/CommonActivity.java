package com.landaria.echatsdk.core.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.landaria.echatsdk.core.base.BaseActivity;

/**
 * A screen with a title bar: the title view (bindTitleView) is the content view, and the screen's
 * own layout (bindLayout) goes into the title view's content area. Without a title view the
 * layout is the whole content view.
 */
public abstract class CommonActivity extends BaseActivity {

    public CommonActivityTitleView mTitleView;

    /**
     * The title bar of the screen, or null for none.
     */
    public abstract CommonActivityTitleView bindTitleView();

    /**
     * The title's string resource, -1 for none (bindTitle is used then).
     */
    @StringRes
    public int bindTitleRes() {
        return -1;
    }

    public CharSequence bindTitle() {
        return null;
    }

    /**
     * Whether the content scrolls under the title bar.
     */
    public boolean isSupportScroll() {
        return false;
    }

    public CommonActivityTitleView getTitleView() {
        return mTitleView;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        logLifecycle("initData " + (bundle == null ? "without extras" : bundle.keySet()));
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, @Nullable View contentView) {
        logLifecycle("initView, title view -> " + mTitleView);
    }

    @Override
    public void doBusiness() {
        logLifecycle("doBusiness");
    }

    @Override
    public void setContentView() {
        mTitleView = bindTitleView();
        if (mTitleView == null) {
            super.setContentView();
            return;
        }
        setContentView(mTitleView.bindLayout());
        View content = mTitleView.getContentView();
        int layoutId = bindLayout();
        if (layoutId > 0 && content instanceof ViewGroup) {
            mContentView = LayoutInflater.from(this).inflate(layoutId, (ViewGroup) content, false);
            ((ViewGroup) content).addView(mContentView);
        } else {
            mContentView = content;
        }
    }
}

package com.landaria.echatsdk.core.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.utils.BarUtils;

/**
 * The title bar of a CommonActivity: its layout (bindLayout) holds the app bar with the toolbar
 * and the content area (getContentView) the screen's own layout goes into.
 */
public abstract class CommonActivityTitleView {

    public final AppCompatActivity mBaseActivity;
    public CharSequence mTitle;
    public final boolean mIsSupportScroll;
    @ColorInt
    public final int mStatusBarColor;
    public Bitmap mLogoBitmap;

    public ViewGroup baseTitleRootLayout;
    public AppBarLayout baseTitleAppbarLayout;
    public Toolbar baseTitleToolbar;
    public ImageView baseLogoImageview;
    public View mViewStub;
    public ViewGroup baseTitleContentView;

    public CommonActivityTitleView(@NonNull AppCompatActivity baseActivity, @StringRes int titleId, boolean isSupportScroll) {
        this(baseActivity, baseActivity.getString(titleId), isSupportScroll,
                ContextCompat.getColor(baseActivity, R.color.echatStatusBar));
    }

    public CommonActivityTitleView(@NonNull AppCompatActivity baseActivity, @NonNull CharSequence title,
                                   boolean isSupportScroll, @ColorInt int statusBarColor) {
        this.mBaseActivity = baseActivity;
        this.mTitle = title;
        this.mIsSupportScroll = isSupportScroll;
        this.mStatusBarColor = statusBarColor;
    }

    @LayoutRes
    public abstract int bindLayout();

    /**
     * Finds the views of the set layout and returns the content area.
     */
    public abstract View getContentView();

    /**
     * Installs the toolbar as the action bar, with an up button, and shows the title.
     */
    public void setTitleBar() {
        BarUtils.setStatusBarColor(mBaseActivity, mStatusBarColor);
        if (baseTitleToolbar == null) {
            return;
        }
        mBaseActivity.setSupportActionBar(baseTitleToolbar);
        ActionBar actionBar = mBaseActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(mTitle);
        }
    }

    public void updateTitle(CharSequence title) {
        mTitle = title;
        ActionBar actionBar = mBaseActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}

/*
 * Builds a custom title bar for a chat screen on top of CommonActivityTitleView. bindLayout
 * supplies the title layout; getContentView looks up the toolbar, title text and logo in the
 * activity, styles the status bar, inflates one of two content stubs and then calls setTitleBar.
 * The title is kept both in mTitle and in titleText, so updateTitle and setTitleBar each render
 * it. The views exist only after getContentView has run.
 */
package com.landaria.echatsdk.sdk.pro;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.activity.CommonActivityTitleView;
import com.landaria.echatsdk.core.utils.BarUtils;
import com.landaria.echatsdk.core.utils.ColorUtils;
import com.landaria.echatsdk.core.utils.KeyboardUtils;

public class ChatTitleView extends CommonActivityTitleView {
    /**
     * Null until getContentView runs; setTitleBar and updateTitle skip the text while it is null.
     */
    public TextView titleText;

    /**
     * Unlike the other constructors, this one hands the resource id straight to the superclass
     * instead of resolving it and supplying the default status bar color here.
     */
    public ChatTitleView(@NonNull AppCompatActivity baseActivity, int titleId) {
        super(baseActivity, titleId, false);
    }

    public ChatTitleView(@NonNull AppCompatActivity baseActivity, @NonNull CharSequence title) {
        this(baseActivity, title, false);
    }

    /**
     * Resolves the string resource and falls back to the echatStatusBar color, as the CharSequence
     * variant below also does.
     */
    public ChatTitleView(@NonNull AppCompatActivity baseActivity, int titleId, boolean isSupportScroll) {
        this(baseActivity, baseActivity.getString(titleId), isSupportScroll, ColorUtils.getColor(R.color.echatStatusBar));
    }

    public ChatTitleView(@NonNull AppCompatActivity baseActivity, @NonNull CharSequence title, boolean isSupportScroll) {
        this(baseActivity, title, isSupportScroll, ColorUtils.getColor(R.color.echatStatusBar));
    }

    public ChatTitleView(@NonNull AppCompatActivity baseActivity, @NonNull CharSequence title, boolean isSupportScroll, @ColorInt int statusBarColor) {
        super(baseActivity, title, isSupportScroll, statusBarColor);
    }


    @Override
    public int bindLayout() {
        return R.layout.echat_chat_activity_title;
    }

    @Override
    public View getContentView() {
        titleText = mBaseActivity.findViewById(R.id.baseTitle);
        baseTitleRootLayout = mBaseActivity.findViewById(com.landaria.echatsdk.core.R.id.baseTitleRootLayout);
        baseTitleAppbarLayout = mBaseActivity.findViewById(com.landaria.echatsdk.core.R.id.baseTitleAppBarLayout);
        baseTitleToolbar = mBaseActivity.findViewById(com.landaria.echatsdk.core.R.id.baseTitleToolbar);

        // Searched inside the root layout rather than the whole activity, so only a logo placed
        // within the title bar is found.
        baseLogoImageview = baseTitleRootLayout.findViewById(R.id.baseLogo);
        BarUtils.setStatusBarColor(mBaseActivity, ColorUtils.getColor(R.color.echatColorPrimary));
        BarUtils.addMarginTopEqualStatusBarHeight(baseTitleRootLayout);
        BarUtils.setStatusBarLightMode(mBaseActivity, true);
        KeyboardUtils.fixAndroidBug5497(mBaseActivity);

        // The chosen stub decides whether page content sits in a scrolling or a fixed container.
        // Making it visible inflates it, which must happen before commonTitleContentView can be
        // found below.
        if (mIsSupportScroll) {
            mViewStub = mBaseActivity.findViewById(com.landaria.echatsdk.core.R.id.baseTitleStubScroll);
        } else {
            mViewStub = mBaseActivity.findViewById(com.landaria.echatsdk.core.R.id.baseTitleStubNoScroll);
        }
        mViewStub.setVisibility(View.VISIBLE);
        baseTitleContentView = mBaseActivity.findViewById(com.landaria.echatsdk.core.R.id.commonTitleContentView);
        // Runs after titleText and the toolbar are found, so the stored title and logo are applied
        // to them.
        setTitleBar();
        return baseTitleContentView;
    }

    @Override
    public void setTitleBar() {

        mBaseActivity.setSupportActionBar(baseTitleToolbar);
        ActionBar supportActionBar = mBaseActivity.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(true);
            // The toolbar's own title is hidden because titleText shows mTitle instead.
            supportActionBar.setDisplayShowTitleEnabled(false);
            if (baseLogoImageview != null) {
                if (mLogoBitmap != null) {
                    baseLogoImageview.setImageBitmap(mLogoBitmap);
                    baseLogoImageview.setVisibility(View.VISIBLE);
                } else {
                    baseLogoImageview.setVisibility(View.GONE);
                }
            }
        }
        if (titleText != null) {
            titleText.setText(mTitle);
        }
    }

    @Override
    public void updateTitle(CharSequence title) {
        // Stored as well as shown, so a later setTitleBar call keeps the new title.
        mTitle = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }
}

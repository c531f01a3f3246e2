/*
 * The content view of a toast. It inflates the app_toast layout into itself, stretches that root
 * to full width at the height returned by ScreenUtil2.getBarHeight(), and centres the title text.
 * Of the type constants, only TYPE_NORMAL does anything during setup: it removes the title's
 * leading drawable. Other types keep whatever drawable the layout declares. The text, colour and
 * drawable setters forward to the title view and silently do nothing when it was not found. The
 * action-icon setters act only while actionButton is non-null.
 */
package com.brilaria.xtrendlite.view.snackbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.ScreenUtil2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ToastSuccessFailedLayout extends ToastSnackbarContentLayout {
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {TYPE_NORMAL, TYPE_SUCCESS, TYPE_FAILED, TYPE_WARNING})
    public @interface ToastType{

    }
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_FAILED = 2;
    public static final int TYPE_WARNING = 3;
    public static final int TYPE_NORMAL = 0;
    private ImageView iconView;
    private TextView titleView;
    private ImageButton actionButton;
    /**
     * The superclass constructor runs first, then setupView inflates the children and applies the
     * type.
     */
    public ToastSuccessFailedLayout(@NonNull Context context, @ToastType int type) {
        super(context);
        setupView(context, type);
    }
    @Override
    protected void setActionIcon(@DrawableRes int drawable, @Nullable View.OnClickListener listener) {
        // Shows the button and sets its background from the resource id; a null listener clears
        // any earlier click handler.
        if(actionButton != null){
            actionButton.setVisibility(VISIBLE);
            actionButton.setBackgroundResource(drawable);
            actionButton.setOnClickListener(listener);
        }
    }

    @Override
    protected void setActionIcon(Drawable drawable, @Nullable View.OnClickListener listener) {
        if(actionButton != null){
            actionButton.setVisibility(VISIBLE);
            // A null drawable keeps the button's current background, but the button is still shown
            // and the listener still replaced.
            if(drawable != null) {
                actionButton.setBackground(drawable);
            }
            actionButton.setOnClickListener(listener);
        }
    }

    private void setupView(Context context, int type) {
        // Passing this as the parent attaches the inflated app_toast children directly to this
        // layout.
        LinearLayout.inflate(context, R.layout.app_toast, this);
        LinearLayout rlRoot = findViewById(R.id.ll_root);
        rlRoot.setGravity(Gravity.CENTER);
        // The root's existing layout params are edited in place and set back so that the new size
        // takes effect.
        ViewGroup.LayoutParams rlRootLP = rlRoot.getLayoutParams();
        rlRootLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
        rlRootLP.height = ScreenUtil2.getBarHeight();
        rlRoot.setLayoutParams(rlRootLP);
        titleView = findViewById(com.netease.nim.uikit.R.id.tv_title);
        // Fetches the same tv_title view again, this time typed as AppTextView, to centre its
        // text.
        AppTextView appTextView = findViewById(com.netease.nim.uikit.R.id.tv_title);
        appTextView.setGravity(Gravity.CENTER);
        if (type == TYPE_NORMAL) {
            setTitleDrawable(context, null);
        }
    }

    public void setTitleDrawable(Context context, @Nullable Drawable drawable) {
        if (titleView != null) {
            // Puts the drawable at the start or left of the title using its intrinsic size; null
            // removes it.
            this.titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // The margin_8dp padding is applied even when the drawable is null.
            this.titleView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.margin_8dp));
        }
    }

    @Override
    public void setText(@NonNull CharSequence message) {
        if (titleView != null)
            this.titleView.setText(message);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        if (titleView != null)
            this.titleView.setTextColor(colors);
    }

    @Override
    public void setTextColor(@ColorInt int color) {
        if (titleView != null)
            this.titleView.setTextColor(color);
    }

    @Override
    protected View[] getAnimatedViews() {
        // Returns an empty array, so this layout offers no child views for animation.
        return new View[0];
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}

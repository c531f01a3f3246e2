/*
 * Draws an upload row with three parts: a progress bar filling the whole view, a single-line label
 * with a leading icon on the left, and a clickable action icon on the right. setState maps each
 * ProgressButtonState to a label color, leading icon, action icon and visibility, and sets
 * progress to 0 or 100 where that state fixes it. Clicks on the action icon are reported with the
 * current state through StateClickListener. A layout listener keeps the label narrow enough not to
 * run under the icon.
 */
package com.landaria.echatsdk.ui.components;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.sdk.pro.ProgressButtonView;

public class ProgressButton extends RelativeLayout {
    /**
     * ARGB colors for the normal, none and failed looks; applyAppearance uses each one for both
     * text and icon tint.
     */
    public static final int COLOR_PRIMARY = 0xFF226DFF;
    public static final int COLOR_GRAY = 0xFF1B242C;
    public static final int COLOR_ERROR = 0xFFE02424;

    public ProgressButtonView progressView;
    public TextView labelView;
    public LinearLayout iconContainer;
    public ImageView iconView;

    public StateClickListener stateClickListener;

    public Drawable uploadIcon;
    public Drawable tipsIcon;

    public int progress = 0;
    public ProgressButtonState state = ProgressButtonState.NORMAL;

    public ProgressButton(Context context) {
        super(context);
        initViews(context, null);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        final int smallPadding = dpToPx(8);
        final int tinyMargin = dpToPx(10);
        final int iconSize = dpToPx(24);
        final int containerWidth = dpToPx(60);
        final int reservedWidth = dpToPx(77);

        // Forced left-to-right so that the ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT rules place
        // the label and icon the same way in right-to-left locales.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);

        // Added first, so it is drawn beneath the label and the icon.
        progressView = new ProgressButtonView(context);
        LayoutParams progressParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        addView(progressView, progressParams);

        labelView = new TextView(context);
        uploadIcon = ContextCompat.getDrawable(context, R.drawable.echat_ic_upload);
        if (uploadIcon != null) {
            // Wrapped so that DrawableCompat.setTint in applyAppearance can recolor it.
            uploadIcon = DrawableCompat.wrap(uploadIcon);
        }
        tipsIcon = ContextCompat.getDrawable(context, R.drawable.echat_ic_tips);
        if (tipsIcon != null) {
            tipsIcon = DrawableCompat.wrap(tipsIcon);
        }
        labelView.setCompoundDrawablesWithIntrinsicBounds(uploadIcon, null, null, null);
        labelView.setCompoundDrawablePadding(smallPadding);
        labelView.setTextColor(COLOR_PRIMARY);
        labelView.setMaxLines(1);
        labelView.setEllipsize(TextUtils.TruncateAt.MIDDLE);

        LayoutParams labelParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // The left margin reuses the icon size, 24dp.
        labelParams.setMargins(iconSize, 0, 0, 0);
        labelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
        labelView.setLayoutParams(labelParams);
        addView(labelView);

        iconContainer = new LinearLayout(context);
        iconContainer.setOrientation(LinearLayout.HORIZONTAL);
        iconContainer.setGravity(Gravity.CENTER_VERTICAL);

        LayoutParams iconContainerParams = new LayoutParams(
                containerWidth,
                LayoutParams.MATCH_PARENT
        );
        iconContainerParams.setMargins(0, 0, smallPadding, 0);
        iconContainerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iconContainer.setLayoutParams(iconContainerParams);

        iconView = new ImageView(context);
        MarginLayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.setMargins(tinyMargin, 0, 0, 0);
        iconView.setLayoutParams(iconParams);
        iconView.setImageResource(R.drawable.echat_ic_send);

        iconContainer.addView(iconView);
        // Only this container is clickable, so taps elsewhere on the button never reach
        // stateClickListener.
        iconContainer.setOnClickListener(this::onButtonClick);

        addView(iconContainer);

        // Runs after every layout pass, so the label's width limit follows size changes.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            updateTextMaxWidth(iconSize, smallPadding, reservedWidth);
        });
    }

    private void onButtonClick(View view) {
        if (stateClickListener != null) {
            stateClickListener.onStateClick(this, this.state);
        }
    }

    private void updateTextMaxWidth(int iconSize, int iconPadding, int reservedWidth) {
        int totalWidth = getWidth();
        // Example at density 1 with a 300px width: 300 - 24 - 8 - 77 leaves 191px for the label,
        // beyond which MIDDLE ellipsizing shortens the text.
        int maxWidth = totalWidth - iconSize - iconPadding - reservedWidth;
        labelView.setMaxWidth(maxWidth);
    }

    public void setProgress(int progress) {
        // The field takes the target value at once, while the view animates toward it with a
        // duration argument of 500.
        this.progress = progress;
        progressView.animateProgress(progress, 500);
    }

    /**
     * PROGRESS and FAILED leave progress where it is; NORMAL and NONE reset it to 0, and SUCCESS
     * sets it to 100.
     */
    public void setState(ProgressButtonState state) {
        this.state = state;
        progressView.setState(state);
        switch (state) {
            case NORMAL:
                showNormalState();
                setProgress(0);
                break;
            case PROGRESS:
                showProgressState();
                break;
            case SUCCESS:
                showSuccessState();
                setProgress(100);
                break;
            case FAILED:
                showFailedState();
                break;
            case NONE:
                showNoneState();
                setProgress(0);
                break;
            default:break;
        }
    }

    public void setText(String text) {
        labelView.setText(text);
    }

    public void setText(int resId) {
        labelView.setText(resId);
    }

    /**
     * Jumps to 0 without animation and leaves the state and icons unchanged.
     */
    public void reset() {
        this.progress = 0;
        progressView.setProgress(0);
    }

    public final void showNormalState() {
        applyAppearance(COLOR_PRIMARY, uploadIcon, true);
        iconContainer.setVisibility(VISIBLE);
        iconView.setImageResource(R.drawable.echat_ic_send);
    }

    public final void showProgressState() {
        // Reuses the normal colors and visibility, then swaps only the action icon; the success
        // state follows the same pattern.
        showNormalState();
        iconView.setImageResource(R.drawable.echat_ic_send_disable);
    }

    public final void showSuccessState() {
        showNormalState();
        iconView.setImageResource(R.drawable.echat_ic_circle_success);
    }

    public final void showFailedState() {
        applyAppearance(COLOR_ERROR, uploadIcon, true);
        iconContainer.setVisibility(VISIBLE);
        iconView.setImageResource(R.drawable.echat_ic_refresh);
    }

    public final void showNoneState() {
        // The tips icon keeps its own colors because tinting is off, and hiding the container also
        // removes the only click target.
        applyAppearance(COLOR_GRAY, tipsIcon, false);
        iconContainer.setVisibility(GONE);
    }

    public final void applyAppearance(int color, Drawable icon, boolean tintIcon) {
        if (labelView == null) {
            return;
        }
        // With a null drawable the previous leading icon stays, though the text color still
        // changes.
        if (icon != null) {
            if (tintIcon) {
                DrawableCompat.setTint(icon, color);
            }
            labelView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        labelView.setTextColor(color);
    }

    public final int dpToPx(int dp) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 77dp at density 1.5 gives
        // 115.5 + 0.5, so 116px. It uses system display metrics rather than this view's context.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * An overload taking StateClickListener, separate from View.setOnClickListener; passing null
     * stops state clicks from being reported.
     */
    public void setOnClickListener(@Nullable StateClickListener listener) {
        this.stateClickListener = listener;
    }

    public interface StateClickListener {
        void onStateClick(View v, ProgressButtonState state);
    }

}

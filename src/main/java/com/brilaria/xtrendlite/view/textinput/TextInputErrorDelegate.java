/*
 * Builds and shows the error line of an MTextInputLayout. setErrorEnabled creates or drops the
 * error TextView and places it in a horizontal indicator container that is appended to the layout
 * on first use; showError and hideError set its text and visibility, and each then recolors the
 * input frame background through updateIndicatorTint. A text watcher attached to the EditText
 * clears the error on the next edit after it is shown. Color and size set before the view exists
 * are kept in fields and applied when it is created.
 */
package com.brilaria.xtrendlite.view.textinput;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.DrawableUtils;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.netease.nim.uikit.R;

/**
 * Shows error text below the input of an MTextInputLayout.
 */
final class TextInputErrorDelegate {

    private final Context context;
    private final MTextInputLayout inputLayout;

    /**
     * Exists only while errors are enabled; null otherwise.
     */
    @Nullable
    private TextView errorView;

    /**
     * Created lazily by addIndicator and then reused for every indicator.
     */
    private LinearLayout indicatorContainer;
    /**
     * 错误提示的字体颜色
     */
    private ColorStateList errorTextColor;
    private float errorTextSize;
    /**
     * 开启异常提示
     */
    private boolean errorEnabled;
    /**
     * Error currently shown; null after hideError, and together with errorView it decides
     * hasError.
     */
    private CharSequence errorText;
    /**
     * Any text change that removes or inserts characters clears the error, so a shown error lasts
     * until the text next changes.
     */
    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 去除异常提示
            if (before > 0 || count > 0) {
                hideError();
            }
        }
    };

    public TextInputErrorDelegate(@NonNull MTextInputLayout textInputView) {
        context = textInputView.getContext();
        inputLayout = textInputView;
    }

    void addIndicator(TextView indicator) {
        if (indicatorContainer == null) {
            indicatorContainer = new LinearLayout(context);
            indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
            // Append the indicator container at the end of the input layout
            inputLayout.addView(
                    indicatorContainer,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        indicatorContainer.addView(indicator, params);
        indicatorContainer.setVisibility(View.VISIBLE);

        EditText editText = inputLayout.getEditText();
        if (editText != null) {
            // Removing first keeps the same watcher from being registered twice when several
            // indicators are added.
            editText.removeTextChangedListener(textWatcher);
            editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Clears the error text; the error view is only touched while it exists.
     */
    void hideError() {
        this.errorText = null;
        if (errorView != null) {
            errorView.setText("");
            errorView.setVisibility(View.GONE);
        }
        // Clear the error tint from the input frame background
        updateIndicatorTint();
    }

    void removeIndicator(TextView indicator) {
        if (indicatorContainer != null) {
            indicatorContainer.removeView(indicator);
            // Hides the whole container, not just the removed view.
            indicatorContainer.setVisibility(View.GONE);
        }
    }

    void setErrorEnabled(boolean enabled) {
        // Repeating the current state is ignored, so a second enable does not create a second
        // error view.
        if (this.errorEnabled == enabled) {
            return;
        }
        if (enabled) {
            errorView = new AppCompatTextView(context);
            errorView.setId(R.id.textinput_error);
            errorView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            setErrorTextColor(errorTextColor);
            // Hide error view when first enabled
            errorView.setVisibility(View.INVISIBLE);

            // A size of zero or less leaves the TextView's default size.
            if (errorTextSize > 0f) {
                errorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTextSize);
            }
            addIndicator(errorView);
        } else {
            hideError();
            // hideError runs while errorView still exists, so its text is cleared before the view
            // is detached and dropped.
            removeIndicator(errorView);
            errorView = null;
            // Clear the error tint from the input frame background
            updateIndicatorTint();
        }
        this.errorEnabled = enabled;
    }

    void setErrorTextColor(@Nullable ColorStateList errorViewTextColor) {
        this.errorTextColor = errorViewTextColor;
        // A null color is still stored, but the view keeps its current color.
        if (errorView != null && errorViewTextColor != null) {
            errorView.setTextColor(errorViewTextColor);
        }
    }

    /**
     * sets errorText size in px
     *
     * @param size size in px
     */
    public void setErrorTextSize(float size) {
        errorTextSize = size;
        if (errorTextSize > 0f && errorView != null) {
            errorView.setTextSize(TypedValue.COMPLEX_UNIT_PX, errorTextSize);
        }
    }

    /**
     * A null argument keeps the stored color; when none has been stored, the design_error color
     * resource is used, so the error view gets a color even when none was set.
     */
    public void setErrorTintList(ColorStateList errorTintList) {
        if (errorTintList != null) {
            errorTextColor = errorTintList;
        }
        if (errorTextColor == null) {
            errorTextColor = ContextCompat.getColorStateList(context, R.color.design_error);
        }
        setErrorTextColor(errorTextColor);
    }

    void showError(final CharSequence errorText) {
        this.errorText = errorText;
        // Expects setErrorEnabled(true) to have run, since errorView is only created there.
        errorView.setText(errorText);
        errorView.setVisibility(View.VISIBLE);
        // Update the input frame background tint for the error
        updateIndicatorTint();
    }

    @SuppressLint("RestrictedApi")
    void updateIndicatorTint() {
        LinearLayout frameview = inputLayout.getInputFrame();
        if (frameview != null) {
            Drawable background = frameview.getBackground();
            if (background == null) {
                return;
            }
            // Mutating first keeps the color filter on this background alone instead of on every
            // drawable that shares its state.
            if (DrawableUtils.canSafelyMutateDrawable(background)) {
                background = background.mutate();
            }
            if (hasError()) {
                // The frame takes the error view's current text color, applied with SRC_IN so the
                // background keeps its shape and alpha but is drawn only in that color.
                background.setColorFilter(AppCompatDrawableManager.getPorterDuffColorFilter(getErrorViewTextColor(),
                        PorterDuff.Mode.SRC_IN));
            } else {
                DrawableCompat.clearColorFilter(background);
                // Refreshing the drawable state lets the background redraw its normal state colors
                // once the filter is gone.
                frameview.refreshDrawableState();
            }
        }
    }

    private boolean hasError() {
        return errorView != null && !TextUtils.isEmpty(errorText);
    }

    @ColorInt
    int getErrorViewTextColor() {
        // Returns -1 when no error view exists; updateIndicatorTint only reads it while hasError
        // holds, which requires the view.
        return errorView != null ? errorView.getCurrentTextColor() : -1;
    }

    boolean isErrorEnabled() {
        return errorEnabled;
    }
}

package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.rynatsa.xtrendlite.R;

/**
 * A form field: a title above an input line. The input line (a FrameLayout, the edit text's
 * parent) can end in a clear button, shown while the field has focus and text, or in an arrow for
 * fields that open a chooser. The title turns red while the field shows an error. The title and
 * hint come from android:text and android:hint in the layout.
 */
public class CofferTextInputLayout extends LinearLayout {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final int ERROR_COLOR = 0xFFF42855;

    private final TextView titleView;
    private final EditText editText;
    private final ImageView clearView;
    private final ImageView arrowView;
    private ColorStateList titleColors;
    private boolean useClean = true;
    private OnFocusChangeListener focusChangeListener;

    public CofferTextInputLayout(Context context) {
        this(context, null);
    }

    public CofferTextInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CofferTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int gap = dp(8);
        int iconSize = dp(20);

        titleView = new AppCompatTextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleColors = titleView.getTextColors();
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout inputFrame = new FrameLayout(context);
        editText = new AppCompatEditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setPadding(0, gap, iconSize + gap, gap);
        inputFrame.addView(editText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        clearView = new AppCompatImageView(context);
        clearView.setImageResource(R.drawable.ic_clear_login_v3);
        clearView.setVisibility(GONE);
        clearView.setOnClickListener(v -> editText.setText(""));
        inputFrame.addView(clearView, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.END | Gravity.CENTER_VERTICAL));

        arrowView = new AppCompatImageView(context);
        arrowView.setImageResource(R.drawable.icon_arrow_right);
        arrowView.setVisibility(GONE);
        inputFrame.addView(arrowView, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.END | Gravity.CENTER_VERTICAL));
        LayoutParams frameParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameParams.topMargin = dp(4);
        addView(inputFrame, frameParams);

        if (attrs != null) {
            titleView.setText(readText(context, attrs.getAttributeValue(ANDROID_NS, "text")));
            editText.setHint(readText(context, attrs.getAttributeValue(ANDROID_NS, "hint")));
        }
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            updateClear();
            if (focusChangeListener != null) {
                focusChangeListener.onFocusChange(v, hasFocus);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClear();
            }
        });
    }

    /** A raw layout value: literal text, or "@" and a string resource id. */
    private static CharSequence readText(Context context, String value) {
        if (value == null) {
            return null;
        }
        if (value.startsWith("@")) {
            try {
                return context.getText(Integer.parseInt(value.substring(1)));
            } catch (RuntimeException e) {
                return null;
            }
        }
        return value;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private void updateClear() {
        boolean show = useClean && editText.isEnabled() && editText.hasFocus() && !TextUtils.isEmpty(editText.getText());
        clearView.setVisibility(show ? VISIBLE : GONE);
    }

    public EditText getEditText() {
        return editText;
    }

    /** The edit text of the field (as getEditText). */
    public EditText getInputView() {
        return editText;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /** Shows the arrow of a field that opens a chooser. */
    public void setRightArrow(boolean show) {
        arrowView.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            clearView.setVisibility(GONE);
        }
    }

    /** Whether the clear button shows while the field has focus and text. */
    public void setUseClean(boolean useClean) {
        this.useClean = useClean;
        updateClear();
    }

    /** Shows the field as text that cannot be changed. */
    public void showReadOnly() {
        editText.setEnabled(false);
        editText.setFocusable(false);
        useClean = false;
        clearView.setVisibility(GONE);
        arrowView.setVisibility(GONE);
    }

    /** Marks the field as wrong (red title) or clears the mark. */
    public void setShowError(boolean showError) {
        if (showError) {
            titleView.setTextColor(ERROR_COLOR);
        } else {
            titleView.setTextColor(titleColors);
        }
    }

    /** Told when the edit text gains or loses focus. */
    public void settOnFocusChangeListener(OnFocusChangeListener listener) {
        this.focusChangeListener = listener;
    }
}

/*
 * An EditText that, when showTopHint is on, reserves space above its text and draws its hint there
 * once the field holds text, fading the hint in as it slides up and fading it out when the field
 * is cleared. A text watcher flips hintShown on empty/non-empty transitions and starts one of two
 * animators, which drive hintFraction through setHintFraction. Each change redraws the view, and
 * onDraw turns the fraction into alpha and vertical position. setShouldShowTopHint toggles the
 * padding and the watcher at runtime.
 */
package com.brilaria.xtrendlite.view.textinput;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.tools.ListUtils;

public class MaterialEditText extends AppCompatEditText {
    /**
     * Converted once per instance: translation 10dp, text size 12dp and spacing 5dp, so the
     * reserved top padding is 12 + 5 = 17dp.
     */
    private final float hintTranslation = ListUtils.dpToPx(getContext(), 10.0F);
    private final float hintTextSize = ListUtils.dpToPx(getContext(), 12.0F);
    private final float hintSpacing = ListUtils.dpToPx(getContext(), 5.0F);
    private final float hintPaddingTop = hintTextSize + hintSpacing;
    private final float hintPaddingStart = ListUtils.dpToPx(getContext(), 4.0F);

    TextPaint hintPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private ObjectAnimator showHintAnimator, hideHintAnimator;
    private float hintFraction;
    private boolean hintShown;
    private TextWatcher hintWatcher;
    /**
     * Captured once at construction, so later hint changes do not change the drawn text.
     */
    private String hintText = getHint() == null ? "" : getHint().toString();
    private boolean showTopHint = true;


    public MaterialEditText(@NonNull Context context) {
        super(context);
    }

    /**
     * Goes through the three-argument form, so views inflated from XML read showTopHint and get
     * the hint padding, paint and text watcher.
     */
    public MaterialEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }


    public MaterialEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, res.R.styleable.MaterialEditText);
        showTopHint = a.getBoolean(0, true);
        a.recycle();

        init();
    }

    private void updateHintPadding() {
        // Adds the reserved space when the hint is on and subtracts it when off. A toggle thus
        // undoes the earlier change, e.g. 8px becomes 42px and back. At init it is applied only
        // when the hint starts on.
        int paddingTop = (int) (showTopHint ? (getPaddingTop() + hintPaddingTop) : (getPaddingTop() - hintPaddingTop));
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), getPaddingBottom());
    }

    private void setupHintPaint() {
        hintPaint.setColor(Color.BLACK);
        hintPaint.setTextSize(hintTextSize);
    }

    private void setupHintWatcher() {
        if (!showTopHint) {
            removeTextChangedListener(hintWatcher);
        } else {
            // The watcher is built only the first time and registered whenever the hint is
            // turned on; turning the hint off detaches it.
            if (hintWatcher == null) {
                hintWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // hintShown gates the animators so they start only when the text goes from
                        // empty to non-empty or back, not on every keystroke.
                        if (hintShown && TextUtils.isEmpty(s)) {
                            hintShown = false;
                            getHideHintAnimator().start();
                        } else if (!hintShown && !TextUtils.isEmpty(s.toString())) {
                            hintShown = true;
                            getShowHintAnimator().start();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                LogUtil2.error("test", "看看加了几次");
            }
            addTextChangedListener(hintWatcher);
        }
    }

    private void init() {
        setupHintPaint();
        if (showTopHint) {
            updateHintPadding();
        }
        setupHintWatcher();
    }

    ObjectAnimator getHideHintAnimator() {
        if (hideHintAnimator == null) {
            // The property name must match getHintFraction and setHintFraction, which
            // ObjectAnimator finds by reflection, so renaming them breaks the animation; both
            // animators run for 1000 ms.
            hideHintAnimator = ObjectAnimator.ofFloat(this, "hintFraction", 1, 0);
            hideHintAnimator.setDuration(1_000);
        }
        return hideHintAnimator;
    }

    ObjectAnimator getShowHintAnimator() {
        if (showHintAnimator == null) {
            showHintAnimator = ObjectAnimator.ofFloat(this, "hintFraction", 0, 1);
            showHintAnimator.setDuration(1_000);
        }
        return showHintAnimator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Alpha is 0 at fraction 0 and 255 at 1. The baseline moves from hintTextSize +
        // hintTranslation (22dp) at 0 up to hintTextSize (12dp) at 1, so the hint rises 10dp as it
        // appears.
        hintPaint.setAlpha((int) (255 * hintFraction));
        if (showTopHint) {
            canvas.drawText(hintText, hintPaddingStart, hintTextSize + hintTranslation * (1 - hintFraction), hintPaint);
        }
    }

    public float getHintFraction() {
        return hintFraction;
    }

    public void setHintFraction(float hintFraction) {
        this.hintFraction = hintFraction;
        // Invalidating makes each animator frame trigger onDraw.
        invalidate();
    }

    public void setShouldShowTopHint(boolean shouldShowTopHint) {
        // Acting only on a real change keeps the add-and-subtract padding in step, since a
        // repeated call with the same value would shift the padding again.
        if (this.showTopHint != shouldShowTopHint) {
            this.showTopHint = shouldShowTopHint;
            updateHintPadding();
            setupHintWatcher();
        }
    }
}

/*
 * Collects text, color, size, alignment, typeface style and margins through chained setters, then
 * turns them into an AppCompatTextView for a BaseDialog2 in build. Margins never touch the view
 * itself; they only reach the layout through createLayoutParams, which gives full-width,
 * wrap-height LinearLayout params. build keeps the index and the view it made, and setViewId acts
 * on that kept view.
 */
package com.brilaria.xtrendlite.moudle.dialog.v3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;

public class TextItemBuilder {
    /**
     * Default alignment is top-start; build applies whatever value is held when it runs.
     */
    private int gravity = Gravity.TOP | Gravity.START;

    private int bottomMargin = 0;
    private int leftMargin = 0;
    private int rightMargin = 0;
    private int topMargin = 0;
    /**
     * Index passed to the most recent build call; zero until build has run.
     */
    private int index;
    /**
     * Null until build runs, so a setViewId call made earlier stores nothing.
     */
    private AppCompatTextView textView;
    private int typefaceStyle = Typeface.NORMAL;

    public TextItemBuilder(Context context, int resId) {
        this(context.getResources().getString(resId));
    }

    public TextItemBuilder(CharSequence text) {
        this.text = text;
    }

    private CharSequence text;
    /**
     * Size in sp; zero or below keeps the view's default size, because build only applies values
     * above zero.
     */
    private int textSize;
    /**
     * Null keeps the view's default text color.
     */
    private ColorStateList textColor;

    /**
     * 给view设置id，如果view有id则不设置。
     */
    private void assignId(@Nullable View view, int id) {
        // The null check lets setViewId run before build without failing, but then the id is
        // simply dropped.
        if (view != null && view.getId() == View.NO_ID) {
            view.setId(id);
        }
    }

    /**
     * Clears the background, minimum heights and font padding so the view's height comes from its
     * text lines alone, not from theme minimums or extra padding above and below the glyphs.
     */
    private AppCompatTextView createTextView(Context context, CharSequence text) {
        AppCompatTextView textView = new AppCompatTextView(context);
        textView.setBackground(null);
        textView.setMinHeight(0);
        textView.setIncludeFontPadding(false);
        textView.setMinimumHeight(0);
        textView.setText(text);
        return textView;
    }

    /**
     * Makes a new params object from the current margins on each call, so margins changed later
     * need a fresh call; unset margins are zero.
     */
    public LinearLayout.LayoutParams createLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
        layoutParams.rightMargin = rightMargin;
        layoutParams.bottomMargin = bottomMargin;
        return layoutParams;
    }

    /**
     * Makes a fresh view on every call and replaces the kept one, so after two builds setViewId
     * affects only the second view; the dialog is used only for its context.
     */
    public AppCompatTextView build(final BaseDialog2 dialog, final int index) {
        this.index = index;
        textView = createTextView(dialog.getContext(), text);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        if (textSize > 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        textView.setGravity(gravity);
        // A null typeface with a style picks the default family in that style, e.g. Typeface.BOLD
        // gives default bold.
        textView.setTypeface(null, typefaceStyle);



        return textView;
    }

    /**
     * 设置lp边距
     */
    public TextItemBuilder setMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Argument order is left, top, right, bottom; only the stored values change, so params
        // already returned by createLayoutParams stay as they were.
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        return this;
    }

    public int getIndex() {
        return index;
    }

    /**
     * 设置文字的对齐方式
     */
    public TextItemBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * 给textview设置id
     */
    public TextItemBuilder setViewId(int viewId) {
        assignId(textView, viewId);
        return this;
    }

    public TextItemBuilder setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
        return this;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public TextItemBuilder setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public TextItemBuilder setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public TextItemBuilder setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public TextItemBuilder setTextColor(@ColorInt int textColor) {
        // Wraps the single color in a ColorStateList so every view state shows the same color.
        this.textColor = ColorStateList.valueOf(textColor);
        return this;
    }

    /**
     * Read as sp in build, e.g. 14 gives 14sp scaled by the user's font size setting.
     */
    public TextItemBuilder setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public TextItemBuilder setTypefaceStyle(int typefaceStyle) {
        this.typefaceStyle = typefaceStyle;
        return this;
    }

    public int getTypefaceStyle() {
        return typefaceStyle;
    }
}

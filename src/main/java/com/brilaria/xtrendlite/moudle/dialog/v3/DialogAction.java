/*
 * Holds the text, colour, size, typeface, background, margins, enabled flag and click listener of
 * one dialog button, and turns them into an AppCompatButton plus LinearLayout params on request.
 * Setters only record values, so they must be called before buildButton; setEnabled also updates a
 * button already built. buildButton attaches a click handler that logs the click through
 * ClickTracker and then passes the dialog and the button's position to the listener.
 * createLayoutParams supplies the size and margins the builder uses when it adds the button to its
 * container.
 */
package com.brilaria.xtrendlite.moudle.dialog.v3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;

public class DialogAction {

    /**
     * Latest button from buildButton; null until then and replaced on every later call, so
     * setEnabled reaches only the newest one.
     */
    private AppCompatButton button;
    private ColorStateList textColor;
    private Drawable background;
    private CharSequence text;
    private ActionClickListener listener;
    private boolean enabled = true;
    /**
     * Height in pixels; 0 or below means WRAP_CONTENT in createLayoutParams.
     */
    private int height = 0;
    private int leftMargin = 0;
    private int topMargin = 0;
    private int rightMargin = 0;
    private int bottomMargin = 0;
    /**
     * Size in sp; 0 leaves the button's default text size in place.
     */
    private int textSize;
    // 按钮文字的样式。 比如粗体Typeface.BOLD
    private int typeface = Typeface.NORMAL;

    /**
     * The string is looked up once here, and the action stores only the resulting text.
     */
    public DialogAction(Context context, int strRes) {
        this(context.getResources().getString(strRes));
    }

    public DialogAction(CharSequence text) {
        this(text, null);
    }

    public DialogAction(Context context, int strRes, @Nullable ActionClickListener onClickListener) {
        this(context.getResources().getString(strRes), onClickListener);
    }

    public DialogAction(CharSequence text, @Nullable ActionClickListener onClickListener) {
        this.text = text;
        this.listener = onClickListener;
    }

    /**
     * Strips the state-list animator, background, padding and minimum height, so the button's size
     * comes only from its text and layout params. Both the TextView and the View minimum height
     * are zeroed, since either one alone would still set a floor.
     */
    private AppCompatButton createButton(Context context, CharSequence text) {
        AppCompatButton button = new AppCompatButton(context, null, 0);
        button.setStateListAnimator(null);
        button.setBackground(null);

        button.setPadding(0, 0, 0, 0);
        button.setMinHeight(0);
        button.setMinimumHeight(0);

        button.setText(text);
        button.setGravity(Gravity.CENTER);
        // 保证button可以点击
        button.setClickable(true);
        // Reads the current flag, so an action disabled before building starts out disabled.
        button.setEnabled(enabled);
        return button;
    }

    @NonNull
    public DialogAction setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (button != null) {
            button.setEnabled(enabled);
        }
        return this;
    }

    public int getHeight() {
        return height;
    }

    @NonNull
    public DialogAction setListener(ActionClickListener onClickListener) {
        this.listener = onClickListener;
        return this;
    }

    public DialogAction setBackground(Drawable background) {
        this.background = background;
        return this;
    }

    public DialogAction setHeight(int btnHeight) {
        this.height = btnHeight;

        return this;
    }

    @NonNull
    public DialogAction setMargins(int lpLeftMargin, int lpTopMargin, int lpRightMargin, int lpBottomMargin) {
        this.topMargin = lpTopMargin;
        this.bottomMargin = lpBottomMargin;
        this.leftMargin = lpLeftMargin;
        this.rightMargin = lpRightMargin;
        return this;
    }

    @NonNull
    public DialogAction setBottomMargin(int lpBottomMargin) {
        this.bottomMargin = lpBottomMargin;
        return this;
    }

    @NonNull
    public DialogAction setLeftMargin(int lpLeftMargin) {
        this.leftMargin = lpLeftMargin;
        return this;
    }

    @NonNull
    public DialogAction setRightMargin(int lpRightMargin) {
        this.rightMargin = lpRightMargin;
        return this;
    }

    public DialogAction setTopMargin(int lpTopMargin) {
        this.topMargin = lpTopMargin;

        return this;
    }

    @NonNull
    public DialogAction setTextColor(@ColorInt int color) {
        textColor = ColorStateList.valueOf(color);
        return this;
    }

    @NonNull
    public DialogAction setTextSize(int size) {
        textSize = size;
        return this;
    }

    @NonNull
    public DialogAction setTypeface(int typefaceStyle) {
        typeface = typefaceStyle;
        return this;
    }

    @NonNull
    public AppCompatButton buildButton(BaseDialog2 dialog, int position) {
        // A new button is made on each call. position is captured in the click handler and is the
        // index the builder passes, e.g. 1 for the second action.
        button = createButton(dialog.getContext(), text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs before the listener check, so a click reaching this handler is
                // recorded whether or not the listener runs.
                ClickTracker.trackClick(v);
                if (listener != null && v.isEnabled()) {//注意这里判断是否在事件target上可用
                    listener.onClick(dialog, position);
                }
            }
        });
        if (textColor != null) {
            button.setTextColor(textColor);
        }
        if (textSize > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (background != null) {
            button.setBackgroundDrawable(background);
        }
        // Always applied, so the default Typeface.NORMAL gives a regular weight unless setTypeface
        // was called; the null family means the default typeface in that style.
        button.setTypeface(null, typeface);
        return button;
    }

    /**
     * Width always fills the container. Height 120 gives 120 px and height 0 gives WRAP_CONTENT;
     * margins pass through as raw pixels.
     */
    public LinearLayout.LayoutParams createLayoutParams() {
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getHeight() > 0 ? getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT
        );
        btnParams.leftMargin = leftMargin;
        btnParams.topMargin = topMargin;
        btnParams.rightMargin = rightMargin;
        btnParams.bottomMargin = bottomMargin;
        return btnParams;
    }

    public interface ActionClickListener {
        /**
         * dialog 按钮点击事件
         *
         * @param dialog   dialog 本身不是空 所以不用nullable
         * @param position 按钮的位置
         */
        void onClick(BaseDialog2 dialog, int position);
    }

}

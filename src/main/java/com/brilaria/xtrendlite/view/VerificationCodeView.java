/*
 * Builds codeLength one-digit EditText boxes as children and links them through a text watcher and
 * a key listener per box, so input moves focus forward and back. The filling flag is shared state:
 * while code rewrites boxes itself, as in clearing or spreading pasted digits, the watchers skip
 * their focus moves and notifications, and a single notifyChanged follows. Style setters store
 * their value and apply it to the existing boxes. createBox reads the stored values, so boxes
 * rebuilt by setCodeLength keep them. getCode and isCodeComplete read the children in order.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A row of one-digit boxes for a verification code. Typing moves to the next box, deleting in an
 * empty box goes back to the previous one, and pasting fills the boxes in turn. The boxes are the
 * view's children (child 0 is the first box).
 */
public class VerificationCodeView extends LinearLayout {

    /** Told after every change of the code. */
    public interface OnTextChangedListener {
        void onTextChanged(VerificationCodeView view);
    }

    private static final int DEFAULT_CODE_LENGTH = 6;

    private int codeLength = DEFAULT_CODE_LENGTH;
    private int editWidth;
    private int editBackground;
    /**
     * Left null until set, so boxes keep their default text colour.
     */
    private Integer editTextColor;
    private OnTextChangedListener textChangedListener;
    /**
     * True while this class sets box text itself; the watchers then ignore the change.
     */
    private boolean filling;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Default box width of 44dp in pixels, read by buildBoxes.
        editWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()));
        buildBoxes();
    }

    public void setCodeLength(int codeLength) {
        // Zero, negative or unchanged lengths are ignored; a real change rebuilds every box,
        // losing typed digits without telling the listener.
        if (codeLength > 0 && codeLength != this.codeLength) {
            this.codeLength = codeLength;
            buildBoxes();
        }
    }

    /** Width of each box in pixels. */
    public void setEditWidth(int editWidth) {
        this.editWidth = editWidth;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because buildBoxes gives every box LinearLayout params.
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            params.width = editWidth;
            getChildAt(i).setLayoutParams(params);
        }
    }

    /** Background drawable of every box. */
    public void setEditBackground(int drawableRes) {
        // 0 stands for no background, since createBox skips setBackgroundResource for 0.
        this.editBackground = drawableRes;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(drawableRes);
        }
    }

    public void setEditTextColor(int color) {
        this.editTextColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            ((EditText) getChildAt(i)).setTextColor(color);
        }
    }

    public void setTextChangedListener(OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    /** The digits typed so far, in box order. */
    public String getCode() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            code.append(((EditText) getChildAt(i)).getText());
        }
        return code.toString();
    }

    /** True when every box holds a digit. */
    public boolean isCodeComplete() {
        // Counts characters across all boxes, so it is true once six boxes hold six digits in all
        // when codeLength is 6.
        return getCode().length() == codeLength;
    }

    /** Empties the boxes and puts the cursor in the first. */
    public void clearCode() {
        // Raised so that clearing each box neither moves focus nor calls the listener once per
        // box; one notifyChanged follows.
        filling = true;
        for (int i = 0; i < getChildCount(); i++) {
            ((EditText) getChildAt(i)).setText("");
        }
        filling = false;
        if (getChildCount() > 0) {
            getChildAt(0).requestFocus();
        }
        notifyChanged();
    }

    private void buildBoxes() {
        removeAllViews();
        // An 8dp left margin goes before every box but the first.
        int gap = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        for (int i = 0; i < codeLength; i++) {
            EditText box = createBox(i);
            LayoutParams params = new LayoutParams(editWidth, LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                params.leftMargin = gap;
            }
            addView(box, params);
        }
    }

    private EditText createBox(final int index) {
        final EditText box = new AppCompatEditText(getContext());
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // The filter allows codeLength characters rather than one, so a whole pasted code reaches
        // the watcher, which then spreads it over the boxes.
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        box.setCursorVisible(true);
        if (editBackground != 0) {
            box.setBackgroundResource(editBackground);
        }
        if (editTextColor != null) {
            box.setTextColor(editTextColor);
        }
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips changes this class makes itself, which would otherwise spread or move
                // focus again.
                if (filling) {
                    return;
                }
                if (s.length() > 1) {
                    // Pasted or typed over: spread the digits over this box and the next ones.
                    String digits = s.toString();
                    filling = true;
                    int last = index;
                    // Pasting "123" into box 4 of 6 puts "1" in box 4 and "2" in box 5; "3" has no
                    // box and is dropped, and last ends at 5.
                    for (int i = 0; i < digits.length() && index + i < getChildCount(); i++) {
                        ((EditText) getChildAt(index + i)).setText(String.valueOf(digits.charAt(i)));
                        last = index + i;
                    }
                    filling = false;
                    // Focus goes after the last box filled, but never past the final box, so in
                    // the example it stays on box 5.
                    focusBox(Math.min(last + 1, getChildCount() - 1));
                } else if (s.length() == 1 && index + 1 < getChildCount()) {
                    // One digit moves on to the next box, except in the last box; a box emptied by
                    // deletion keeps focus, since the key listener handles going back.
                    focusBox(index + 1);
                }
                // Called for every user change, deletions included.
                notifyChanged();
            }
        });
        box.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only when this box is already empty: delete then clears the previous box
                // and focuses it, and returning true consumes the key. Clearing the previous box
                // runs its watcher, which does not move focus but notifies the listener.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.getText().length() == 0 && index > 0) {
                    EditText previous = (EditText) getChildAt(index - 1);
                    previous.setText("");
                    focusBox(index - 1);
                    return true;
                }
                return false;
            }
        });
        return box;
    }

    private void focusBox(int index) {
        EditText box = (EditText) getChildAt(index);
        box.requestFocus();
        // Puts the cursor after any text already in the box.
        box.setSelection(box.getText().length());
    }

    private void notifyChanged() {
        if (textChangedListener != null) {
            textChangedListener.onTextChanged(this);
        }
    }
}

/*
 * Vertical index bar that draws a list of letters, A to Z by default, and turns touches into the
 * letter under the finger. onDraw splits the view height into 26 slots and centers a shorter list
 * by computing topOffset. onTouchEvent reuses that topOffset to map a y position onto the list, so
 * touch mapping depends on the last draw. Touch-down and move highlight a letter and report it to
 * the listener; release reports onTouchReleased. setLetter and setSelectPos change the state and
 * redraw.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.rynatsa.xtrendlite.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SideBar extends View {
    private int textX;
    /**
     * Drawn upper- or lowercase depending on the uppercase flag, whatever case the list holds.
     */
    private String[] defaultLetters = new String[]{"A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"};

    /**
     * Extra pixels added to one letter's measured width in onMeasure.
     */
    private int extraWidth = 0;

    private int topOffset = 0;
    private int itemHeight;
    /**
     * Index in letterList drawn with selectedPaint; setSelectPos does not check the range, and an
     * index outside it highlights nothing.
     */
    private int selectedPos = 0;

    private List<String> letterList;
    private Paint normalPaint;
    private Paint selectedPaint;

    /**
     * onLetterChanged fires on touch-down and move with the letter under the finger;
     * onTouchReleased fires on ACTION_UP.
     */
    public interface OnCurrentLetterListener {
        void onLetterChanged(String s);

        void onTouchReleased();
    }

    private boolean uppercase = true;

    public SideBar(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Center the letters vertically when there are fewer than 26
        itemHeight = getHeight() / 26;
        // With height 520 and 10 letters, itemHeight is 20 and topOffset is 16 * 0.5 * 20 = 160,
        // so the letters fill 160 to 360; more than 26 letters make topOffset negative.
        topOffset = (int) ((26 - letterList.size()) * .5 * (getHeight() / 26));
        Paint.FontMetricsInt metrics = normalPaint.getFontMetricsInt();
        for (int i = 0; i < letterList.size(); i++) {
            // Each letter is centered on its own measured width.
            textX = getWidth() / 2 - (int) normalPaint.measureText(letterList.get(i)) / 2;
            // Equals itemHeight * i + itemHeight / 2 - (top + bottom) / 2, which centers the glyph
            // in slot i; with itemHeight 20, i 2, top -15 and bottom 4, this gives (20 + 80 + 15 -
            // 4) / 2 = 55, plus topOffset.
            int baseline = topOffset + ((itemHeight + itemHeight * i + itemHeight * i - metrics.bottom - metrics.top) / 2);
            String lMessage = "";
            if (uppercase)
                lMessage = letterList.get(i).toUpperCase();
            else lMessage = letterList.get(i).toLowerCase();
            if (selectedPos == i) {
                canvas.drawText(lMessage, textX, baseline, selectedPaint);
            } else {
                canvas.drawText(lMessage, textX, baseline, normalPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMeasureMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMeasureMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // Width comes from the first letter only; an empty list measures as no letter. In
        // UNSPECIFIED mode a dimension stays 0.
        float oneTextWidth = normalPaint.measureText(letterList.isEmpty() ? "" : letterList.get(0)) + extraWidth;

        int width = 0, height = 0;
        if (widthMeasureMode == View.MeasureSpec.EXACTLY) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        } else if (widthMeasureMode == View.MeasureSpec.AT_MOST) {
            width = (int) oneTextWidth + getPaddingLeft() + getPaddingRight();
        }

        if (heightMeasureMode == MeasureSpec.EXACTLY) {
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        } else if (heightMeasureMode == MeasureSpec.AT_MOST) {
            // Uses the letter width as each letter's height, so a 30px letter with 26 letters
            // gives 780 plus vertical padding.
            height = (int) oneTextWidth * letterList.size() + getPaddingBottom() + getPaddingTop();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Map the touch position onto the centered letter range
        float selectedIndex = ((event.getY() - topOffset) / (float) (getHeight() - topOffset * 2)) * letterList.size();

        // ACTION_CANCEL and other actions fall to default and report nothing to the listener.
        switch (event.getAction()) {
            default:
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onTouchReleased();
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                if (listener != null && !letterList.isEmpty()) {
                    // The selection is clamped and stored only when a listener is set and there
                    // are letters. Without one, selectedPos does not follow the finger.
                    if (selectedIndex >= letterList.size()) {
                        selectedIndex = letterList.size() - 1;
                    } else if (selectedIndex < 0) {
                        selectedIndex = 0;
                    }
                    selectedPos = (int) selectedIndex;
                    listener.onLetterChanged(letterList.get(selectedPos));
                }
                break;
        }

        // Consuming every event keeps MOVE and UP events coming for the gesture.
        return true;
    }

    public void setLetter(List<String> letter) {
        // The list is stored as given, not copied; drawing, measuring and touch code call size()
        // on it, so it must not be null.
        this.letterList = letter;
        invalidate();
    }

    public void setSelectPos(int selectPos) {
        this.selectedPos = selectPos;
        invalidate();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (letterList == null) {
            letterList = new ArrayList<>();
            // The bar starts with the fixed-size list view over defaultLetters.
            letterList = Arrays.asList(defaultLetters);
        }
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 14sp is converted to pixels, the same size as selectedPaint, so selection changes only
        // the color.
        normalPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        normalPaint.setColor(getResources().getColor(R.color.color_9096BB_or_84888E));

        selectedPaint = new Paint();
        selectedPaint.setAntiAlias(true);
        selectedPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, dm));
        selectedPaint.setColor(getResources().getColor(R.color.color_3D56FF_or_327FFF));
    }

    public List<String> getLetterList() {
        // Gives a new empty list when none is set, so callers never receive null.
        return letterList == null ? new ArrayList<>() : letterList;
    }

    public void setOnCurrentLetterListener(OnCurrentLetterListener listener) {
        this.listener = listener;
    }

    private OnCurrentLetterListener listener;
}

/*
 * Draws a list of strings as a vertical wheel whose position is a single float, scrollY, in
 * pixels, with item i centred at i times the item height. Touch moves scrollY directly. Release
 * hands it to an OverScroller fling whose end is snapped to a whole item, and computeScroll
 * follows the scroller frame by frame until settle rounds to the nearest item and reports it.
 * setItems and setSelectedIndex jump straight to an item and report it with isUserScroll false,
 * while settle reports only real changes, with true. With cycling on, positions run past both ends
 * and wrap maps them back onto the list.
 */
package com.brilaria.xtrendlite.view.picker.wheelPicker.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: offset items show above and below the selected one, which sits in the
 * middle between two lines in the focused colour and size. Dragging or flinging turns the wheel,
 * which then settles on an item; when cycling is on it goes round without end.
 */
public class WheelView extends View {

    /** Told when the selected item changes; isUserScroll is false when set from code. */
    public interface OnWheelListener {
        void onSelected(boolean isUserScroll, int index, String item);
    }

    /**
     * The wheel keeps its own list; setItems replaces the contents rather than the list, and
     * getItems returns this same list.
     */
    private final List<String> items = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private OnWheelListener onWheelListener;
    private float textSizeFocus;
    private float textSizeNormal;
    private int textColorNormal = 0xFF999999;
    private int textColorFocus = 0xFF333333;
    private boolean lineVisible = true;
    private boolean fullWidth = false;
    private boolean cycleDisable = true;
    /**
     * Items shown on each side of the selected one.
     */
    private int offset = 2;
    private int itemHeight;
    /** Scroll distance in pixels; item i is centred at scrollY = i * itemHeight. */
    private float scrollY;
    private float lastY;
    private int selectedIndex;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textSizeFocus = sp(16);
        textSizeNormal = sp(14);
        // The default item height is 40dp.
        itemHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
        linePaint.setColor(0xFFDDDDDD);
        // Lines are one dp thick, but never thinner than one pixel.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /** Size in sp of the selected item. */
    public void setTextSize(float sizeSp) {
        textSizeFocus = sp(sizeSp);
        invalidate();
    }

    /** Size in sp of the other items. */
    public void setTextSizeNormal(float sizeSp) {
        textSizeNormal = sp(sizeSp);
        invalidate();
    }

    /** Height in pixels of one item. */
    public void setViewHeightDefault(int itemHeight) {
        if (itemHeight > 0) {
            this.itemHeight = itemHeight;
            // Keeps the wheel on the same item when the item height changes.
            scrollY = selectedIndex * itemHeight;
            requestLayout();
        }
    }

    public void setTextColor(int normalColor, int focusColor) {
        this.textColorNormal = normalColor;
        this.textColorFocus = focusColor;
        invalidate();
    }

    public void setLineVisible(boolean visible) {
        this.lineVisible = visible;
        invalidate();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    /** Whether the lines span the whole width or only the text. */
    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
        invalidate();
    }

    /** How many items show above and below the selected one. */
    public void setOffset(int offset) {
        // At least one item shows on each side.
        this.offset = Math.max(1, offset);
        requestLayout();
    }

    /** True stops the wheel at its first and last items; false lets it go round. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
        invalidate();
    }

    public void setItems(List<String> newItems, int index) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        setSelectedIndex(index);
    }

    public List<String> getItems() {
        return items;
    }

    public void setSelectedIndex(int index) {
        scroller.forceFinished(true);
        // The index is clamped into the list, so 15 with 12 items becomes 11, and an empty list
        // gives 0. Any running fling is stopped first so it cannot carry the wheel away from the
        // new item.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        scrollY = selectedIndex * itemHeight;
        invalidate();
        // Reported with isUserScroll false; nothing is reported for an empty list.
        if (onWheelListener != null && !items.isEmpty()) {
            onWheelListener.onSelected(false, selectedIndex, items.get(selectedIndex));
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    /** The new listener is told at once of the item already shown. */
    public void setOnWheelListener(OnWheelListener listener) {
        this.onWheelListener = listener;
        if (listener != null && !items.isEmpty()) {
            listener.onSelected(false, selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits the selected item plus offset items on each side: offset 2 with 40dp items
        // asks for 200dp plus padding. Width asks for six times the focused text size.
        int height = resolveSize(itemHeight * (offset * 2 + 1) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(Math.round(textSizeFocus * 6) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int wrap(int index) {
        int size = items.size();
        // Maps any position, negative ones too, onto the list: with 12 items, -1 becomes 11 and 13
        // becomes 1.
        return ((index % size) + size) % size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        // One extra item beyond offset at each end covers items partly scrolled into view: scrollY
        // 250, item height 100 and offset 2 draw positions -1 to 6.
        int first = (int) Math.floor(scrollY / itemHeight) - offset - 1;
        int last = (int) Math.ceil(scrollY / itemHeight) + offset + 1;
        for (int i = first; i <= last; i++) {
            int index = i;
            if (cycleDisable) {
                // Without cycling, positions before the first or after the last item leave blank
                // space.
                if (i < 0 || i >= items.size()) {
                    continue;
                }
            } else {
                index = wrap(i);
            }
            // Position i is drawn i item heights below the centre, shifted up by scrollY.
            float y = centerY + i * itemHeight - scrollY;
            float distance = Math.min(1f, Math.abs(y - centerY) / itemHeight);
            // Text size eases from the focused to the normal size over one item height from the
            // centre, and the focused colour holds until half an item away.
            textPaint.setTextSize(textSizeFocus + (textSizeNormal - textSizeFocus) * distance);
            textPaint.setColor(distance < 0.5f ? textColorFocus : textColorNormal);
            // Alpha falls from 255 at the centre to about half at offset+1 items: with offset 2,
            // an item one item away gets about 213.
            textPaint.setAlpha(Math.round(255 * (1f - 0.5f * Math.min(1f, Math.abs(y - centerY) / (itemHeight * (offset + 1f))))));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting the average of ascent and descent centres the glyphs vertically on y.
            canvas.drawText(items.get(index), centerX, y - (fm.ascent + fm.descent) / 2f, textPaint);
        }
        if (lineVisible) {
            // Without full width, the lines span six focused text sizes around the centre,
            // matching the measured width.
            float left = fullWidth ? 0 : centerX - textSizeFocus * 3;
            float right = fullWidth ? getWidth() : centerX + textSizeFocus * 3;
            float top = centerY - itemHeight / 2f;
            float bottom = centerY + itemHeight / 2f;
            canvas.drawLine(left, top, right, top, linePaint);
            canvas.drawLine(left, bottom, right, bottom, linePaint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event goes to the tracker so the release can compute the fling velocity.
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps the parent, such as a surrounding scroll view, from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up by some pixels raises scrollY by the same amount; clampScroll
                // keeps it between the first and last items unless cycling is on.
                scrollY = clampScroll(scrollY + lastY - event.getY());
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // The velocity is in pixels per second and negated so it points the same way as
                // scrollY.
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                // The tracker is released; its null value also tells computeScroll that no finger
                // is down.
                velocityTracker = null;
                // With cycling on, the fling is left nearly unbounded.
                int min = cycleDisable ? 0 : Integer.MIN_VALUE / 2;
                int max = cycleDisable ? (items.size() - 1) * itemHeight : Integer.MAX_VALUE / 2;
                scroller.fling(0, Math.round(scrollY), 0, velocity, 0, 0, min, max);
                // Ends the fling on an item.
                int target = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                // The fling's end is rounded to the nearest item and kept in range: a final 1234
                // with item height 100 becomes 1200.
                scroller.setFinalY(Math.max(min, Math.min(max, target)));
                postInvalidateOnAnimation();
                return true;
            default:
                return true;
        }
    }

    private float clampScroll(float value) {
        if (!cycleDisable) {
            return value;
        }
        // With 12 items at 100 px, scrollY may run from 0 to 1100.
        return Math.max(0, Math.min(value, (items.size() - 1) * itemHeight));
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, scrollY follows it each frame; when it ends, settle snaps the
        // wheel and reports the item.
        if (scroller.computeScrollOffset()) {
            scrollY = scroller.getCurrY();
            invalidate();
            if (scroller.isFinished()) {
                settle();
            }
        } else if (velocityTracker == null && !items.isEmpty() && scrollY % itemHeight != 0) {
            settle();
        }
    }

    private void settle() {
        // Picks the nearest item: scrollY 260 with item height 100 gives position 3 and scrollY
        // 300. With cycling, wrap maps the position, so -1 with 12 items selects 11 while scrollY
        // keeps its unwrapped value.
        int position = Math.round(scrollY / itemHeight);
        scrollY = position * itemHeight;
        int index = cycleDisable ? Math.max(0, Math.min(position, items.size() - 1)) : wrap(position);
        invalidate();
        // The listener is told, with isUserScroll true, only when the index changes.
        if (index != selectedIndex) {
            selectedIndex = index;
            if (onWheelListener != null) {
                onWheelListener.onSelected(true, index, items.get(index));
            }
        }
    }
}

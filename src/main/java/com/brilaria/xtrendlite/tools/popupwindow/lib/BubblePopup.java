/*
 * Wraps a caller-supplied content view in a drawn bubble and shows it in the owned PopupWindow
 * next to an anchor view. The chained setters only store settings. Set the content view before
 * calling show, or show does nothing. show(anchor) then puts the content into a BubbleLayout and
 * measures it inside the visible screen frame minus the edge margins. It picks the side that has
 * room, clamps the horizontal position and the arrow position, and places the window. BubbleLayout
 * is an inner class that reads the popup's colour, border, radius and arrow fields each time it
 * draws.
 */
package com.brilaria.xtrendlite.tools.popupwindow.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

/**
 * Bubble shown next to an anchor view: a rounded body with an optional arrow pointing at the
 * anchor's centre, placed above or below the anchor (or centred in the screen) and kept
 * {@code edgeProtection} pixels away from the screen edges. All setters return the popup so that
 * they can be chained.
 *
 * @param <T> the concrete popup type returned by the setters
 */
public abstract class BubblePopup<T extends BubblePopup<T>> extends BasePopupWindow {

    /**
     * Any value other than top or bottom given to preferredDirection is treated as centre in
     * screen when shown.
     */
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_CENTER_IN_SCREEN = 2;

    /**
     * Used as the content's FrameLayout.LayoutParams inside the bubble, so WRAP_CONTENT lets the
     * content size itself within the screen-bounded measure.
     */
    private final int contentWidth;
    private final int contentHeight;
    private View contentView;

    private boolean showArrow = true;
    private int arrowWidth;
    private int arrowHeight;
    /**
     * A zero borderColor or arrowBorderColor means that stroke is skipped even when borderWidth is
     * positive.
     */
    private int bgColor = 0xFFFFFFFF;
    private Drawable bgDrawable;
    private int[] bgGradient;
    private int borderColor;
    private int borderWidth;
    private int arrowBorderColor;
    private int radius;
    /**
     * The edge margins shrink the measure bounds, the room counted above and below the anchor, and
     * the horizontal clamp range.
     */
    private int edgeLeft;
    private int edgeTop;
    private int edgeRight;
    private int edgeBottom;
    private int preferredDirection = DIRECTION_BOTTOM;
    /**
     * Added to y after placing the bubble above or below the anchor, so a negative offsetYIfTop
     * lifts the bubble further up.
     */
    private int offsetYIfTop;
    private int offsetYIfBottom;
    private int offsetX;
    private boolean dismissIfOutsideTouch = true;

    /**
     * @param width  width of the content: a pixel size or a {@link ViewGroup.LayoutParams} constant
     * @param height height of the content: a pixel size or a {@link ViewGroup.LayoutParams} constant
     */
    public BubblePopup(Context context, int width, int height) {
        super(context);
        this.contentWidth = width;
        this.contentHeight = height;
        float density = context.getResources().getDisplayMetrics().density;
        // Defaults are a 12x6 dp arrow and a 4 dp radius; at density 2.0 that gives a 24x12 px
        // arrow and an 8 px radius.
        this.arrowWidth = Math.round(12 * density);
        this.arrowHeight = Math.round(6 * density);
        this.radius = Math.round(4 * density);
    }

    @SuppressWarnings("unchecked")
    protected T self() {
        // The unchecked cast holds when T is the concrete subclass itself, as in BasePopup extends
        // BubblePopup<BasePopup>.
        return (T) this;
    }

    public T view(View view) {
        this.contentView = view;
        return self();
    }

    public View getContentView() {
        return contentView;
    }

    public T arrow(boolean show) {
        this.showArrow = show;
        return self();
    }

    public T arrowSize(int width, int height) {
        // Negative sizes clamp to 0, and a zero width or height hides the arrow in show just as
        // arrow(false) does.
        this.arrowWidth = Math.max(0, width);
        this.arrowHeight = Math.max(0, height);
        return self();
    }

    public T bgColor(int color) {
        this.bgColor = color;
        return self();
    }

    /** Drawable for the body; the arrow keeps the solid {@link #bgColor(int)}. */
    public T bgColorDrawable(Drawable drawable) {
        // With a drawable, the body border from borderColor and borderWidth is not stroked,
        // because drawBubble returns before that step.
        this.bgDrawable = drawable;
        return self();
    }

    /** Left-to-right gradient filling body and arrow; replaces the solid colour. */
    public T bgColorGradient(int[] colors) {
        // A one-colour array acts as a solid colour; null or an empty array falls back to bgColor.
        this.bgGradient = colors;
        return self();
    }

    public T borderColor(int color) {
        this.borderColor = color;
        return self();
    }

    public T borderWidth(int width) {
        // The border width is also the content's padding on every side, so a wider border grows
        // the bubble.
        this.borderWidth = Math.max(0, width);
        return self();
    }

    /** Stroke colour of the arrow's two sides (used with a body drawable that has its own border). */
    public T arrowBorderColor(int color) {
        this.arrowBorderColor = color;
        return self();
    }

    public T radius(int radius) {
        this.radius = Math.max(0, radius);
        return self();
    }

    /** Same distance from all four screen edges. */
    public T edgeProtection(int distance) {
        return edgeProtection(distance, distance, distance, distance);
    }

    public T edgeProtection(int left, int top, int right, int bottom) {
        this.edgeLeft = left;
        this.edgeTop = top;
        this.edgeRight = right;
        this.edgeBottom = bottom;
        return self();
    }

    /** {@link #DIRECTION_TOP}, {@link #DIRECTION_BOTTOM} or {@link #DIRECTION_CENTER_IN_SCREEN}. */
    public T preferredDirection(int direction) {
        this.preferredDirection = direction;
        return self();
    }

    public T offsetYIfTop(int offset) {
        this.offsetYIfTop = offset;
        return self();
    }

    public T offsetYIfBottom(int offset) {
        this.offsetYIfBottom = offset;
        return self();
    }

    public T offsetX(int offset) {
        this.offsetX = offset;
        return self();
    }

    /** False lets touches pass through the bubble to the windows below. */
    public T setTouchable(boolean touchable) {
        mWindow.setTouchable(touchable);
        return self();
    }

    public T setFocusable(boolean focusable) {
        mWindow.setFocusable(focusable);
        return self();
    }

    @SuppressLint("ClickableViewAccessibility")
    public T dismissIfOutsideTouch(boolean dismiss) {
        this.dismissIfOutsideTouch = dismiss;
        // When true, the touch interceptor is cleared so outside touches close the window again.
        mWindow.setOutsideTouchable(dismiss);
        if (dismiss) {
            mWindow.setTouchInterceptor(null);
        } else {
            // swallow touches outside the bubble so that the window does not close on them
            mWindow.setTouchInterceptor((v, event) -> {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                // A down outside the content bounds, e.g. at x -5, is consumed as well; downs
                // inside return false and reach the bubble's views.
                return action == MotionEvent.ACTION_DOWN && (event.getX() < 0 || event.getY() < 0
                        || event.getX() >= v.getWidth() || event.getY() >= v.getHeight());
            });
        }
        return self();
    }

    public boolean isDismissIfOutsideTouch() {
        return dismissIfOutsideTouch;
    }

    /** Listener told when the bubble closes. */
    public T onDismiss(PopupWindow.OnDismissListener listener) {
        // Only one listener is kept, so this replaces any set before.
        setDismissListener(listener);
        return self();
    }

    @Override
    public void show(@NonNull View anchor) {
        // Returns silently when the anchor is detached or its activity is finishing or destroyed.
        if (contentView == null || !canShowOn(anchor)) {
            return;
        }
        Rect frame = new Rect();
        anchor.getWindowVisibleDisplayFrame(frame);
        // An empty visible frame, e.g. before the window is laid out, falls back to the full
        // display size.
        if (frame.width() <= 0 || frame.height() <= 0) {
            android.util.DisplayMetrics dm = anchor.getResources().getDisplayMetrics();
            frame.set(0, 0, dm.widthPixels, dm.heightPixels);
        }
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);

        ViewParent oldParent = contentView.getParent();
        // addView throws for a view that still has a parent, so the same content view can only be
        // shown again after it is detached from the previous bubble.
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(contentView);
        }
        boolean withArrow = showArrow && arrowWidth > 0 && arrowHeight > 0;
        int arrowSpace = withArrow ? arrowHeight : 0;
        BubbleLayout bubble = new BubbleLayout(mContext);
        bubble.addView(contentView, new FrameLayout.LayoutParams(contentWidth, contentHeight));

        // For example, a 1080 px frame with 16 px side margins allows at most 1048 px of width.
        int maxWidth = Math.max(0, frame.width() - edgeLeft - edgeRight);
        int maxHeight = Math.max(0, frame.height() - edgeTop - edgeBottom);

        // decide the side first: it decides on which side the arrow space goes
        bubble.configure(DIRECTION_BOTTOM, arrowSpace);
        // A top configuration puts the same arrow space at the bottom instead of the top, so this
        // single measure gives the height for either side.
        bubble.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        int bubbleW = bubble.getMeasuredWidth();
        int bubbleH = bubble.getMeasuredHeight();

        // Example: anchor top 300, frame top 50 and edgeTop 10 give 240. A 260 px bubble that
        // prefers top then flips below if 260 px fit there; if neither side fits, the preferred
        // side is kept.
        int spaceAbove = loc[1] - frame.top - edgeTop;
        int spaceBelow = frame.bottom - edgeBottom - (loc[1] + anchor.getHeight());
        int direction = preferredDirection;
        if (direction == DIRECTION_TOP && spaceAbove < bubbleH && spaceBelow >= bubbleH) {
            direction = DIRECTION_BOTTOM;
        } else if (direction == DIRECTION_BOTTOM && spaceBelow < bubbleH && spaceAbove >= bubbleH) {
            direction = DIRECTION_TOP;
        } else if (direction != DIRECTION_TOP && direction != DIRECTION_BOTTOM) {
            direction = DIRECTION_CENTER_IN_SCREEN;
        }

        mWindow.setWidth(bubbleW);
        mWindow.setHeight(bubbleH);
        if (direction == DIRECTION_CENTER_IN_SCREEN) {
            // The centred bubble is re-measured without arrow space, draws no arrow and ignores
            // the offsets. It is shown centred in the anchor's window.
            bubble.configure(DIRECTION_CENTER_IN_SCREEN, 0);
            bubble.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
            mWindow.setWidth(bubble.getMeasuredWidth());
            mWindow.setHeight(bubble.getMeasuredHeight());
            mWindow.setContentView(bubble);
            mWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
            return;
        }
        // Sets the final padding so the arrow space sits on the side facing the anchor.
        bubble.configure(direction, arrowSpace);

        int anchorCenterX = loc[0] + anchor.getWidth() / 2;
        int minX = frame.left + edgeLeft;
        int maxX = frame.right - edgeRight - bubbleW;
        // The max clamp runs before the min clamp, so a bubble wider than the allowed range is
        // pinned to the left margin. Example: anchor centre 1000, width 300, frame right 1080 and
        // edgeRight 16 give x 850, which is clamped to 764.
        int x = anchorCenterX - bubbleW / 2 + offsetX;
        if (x > maxX) {
            x = maxX;
        }
        if (x < minX) {
            x = minX;
        }
        int y;
        if (direction == DIRECTION_TOP) {
            // The vertical position is not clamped to the frame, so a bubble that fits on neither
            // side can extend off screen.
            y = loc[1] - bubbleH + offsetYIfTop;
        } else {
            y = loc[1] + anchor.getHeight() + offsetYIfBottom;
        }
        int half = arrowWidth / 2;
        // The arrow position is relative to the bubble's left edge and kept clear of the rounded
        // corners and the border. With radius 8, half 12 and border 2 the range is 22 to
        // bubbleW-22; a bubble narrower than 44 px centres the arrow.
        int arrowX = anchorCenterX - x;
        int minArrow = radius + half + borderWidth;
        int maxArrow = bubbleW - radius - half - borderWidth;
        if (maxArrow < minArrow) {
            arrowX = bubbleW / 2;
        } else {
            arrowX = Math.max(minArrow, Math.min(maxArrow, arrowX));
        }
        bubble.setArrowX(arrowX);
        mWindow.setContentView(bubble);
        mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /** Frame drawing the bubble body and arrow behind its single child. */
    private class BubbleLayout extends FrameLayout {
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path bodyPath = new Path();
        private final Path arrowPath = new Path();
        private final RectF bodyRect = new RectF();
        private int direction = DIRECTION_BOTTOM;
        private int arrowSpace;
        private int arrowX;

        BubbleLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            fillPaint.setStyle(Paint.Style.FILL);
            strokePaint.setStyle(Paint.Style.STROKE);
        }

        /**
         * Example: border 2 with a 12 px arrow below the anchor gives top padding 14 and bottom
         * padding 2, so the content never overlaps the arrow.
         */
        void configure(int direction, int arrowSpace) {
            this.direction = direction;
            this.arrowSpace = arrowSpace;
            int top = borderWidth + (direction == DIRECTION_BOTTOM ? arrowSpace : 0);
            int bottom = borderWidth + (direction == DIRECTION_TOP ? arrowSpace : 0);
            setPadding(borderWidth, top, borderWidth, bottom);
        }

        void setArrowX(int arrowX) {
            this.arrowX = arrowX;
            invalidate();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            // The bubble is painted before the children so the content draws on top of it.
            drawBubble(canvas);
            super.dispatchDraw(canvas);
        }

        private void drawBubble(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            if (w <= 0 || h <= 0) {
                return;
            }
            // The shapes are inset by half the stroke width so the centred border stroke stays
            // inside the view bounds.
            float inset = borderWidth / 2f;
            float top = direction == DIRECTION_BOTTOM ? arrowSpace : 0;
            float bottom = direction == DIRECTION_TOP ? h - arrowSpace : h;
            bodyRect.set(inset, top + inset, w - inset, bottom - inset);

            bodyPath.reset();
            bodyPath.addRoundRect(bodyRect, radius, radius, Path.Direction.CW);
            arrowPath.reset();
            boolean withArrow = arrowSpace > 0 && direction != DIRECTION_CENTER_IN_SCREEN;
            if (withArrow) {
                float half = arrowWidth / 2f;
                if (direction == DIRECTION_TOP) {
                    // The arrow base starts 1 px inside the body so the union overlaps with no
                    // seam at the join.
                    arrowPath.moveTo(arrowX - half, bodyRect.bottom - 1);
                    arrowPath.lineTo(arrowX, h - inset);
                    arrowPath.lineTo(arrowX + half, bodyRect.bottom - 1);
                } else {
                    arrowPath.moveTo(arrowX - half, bodyRect.top + 1);
                    arrowPath.lineTo(arrowX, inset);
                    arrowPath.lineTo(arrowX + half, bodyRect.top + 1);
                }
                arrowPath.close();
            }

            if (bgGradient != null && bgGradient.length > 1) {
                // The shader spans the full view width, so body and arrow share one continuous
                // gradient.
                fillPaint.setShader(new LinearGradient(0, 0, w, 0, bgGradient, null, Shader.TileMode.CLAMP));
            } else {
                fillPaint.setShader(null);
                fillPaint.setColor(bgGradient != null && bgGradient.length == 1 ? bgGradient[0] : bgColor);
            }

            if (bgDrawable != null) {
                bgDrawable.setBounds(Math.round(bodyRect.left - inset), Math.round(bodyRect.top - inset),
                        Math.round(bodyRect.right + inset), Math.round(bodyRect.bottom + inset));
                bgDrawable.draw(canvas);
                if (withArrow) {
                    canvas.drawPath(arrowPath, fillPaint);
                    if (arrowBorderColor != 0) {
                        strokePaint.setColor(arrowBorderColor);
                        strokePaint.setStrokeWidth(Math.max(1f, borderWidth));
                        Path sides = new Path();
                        float half = arrowWidth / 2f;
                        float base = direction == DIRECTION_TOP ? bodyRect.bottom : bodyRect.top;
                        float tip = direction == DIRECTION_TOP ? h - inset : inset;
                        // Only the two slanted sides are stroked and the base is left open, so the
                        // arrow blends into the drawable's own border.
                        sides.moveTo(arrowX - half, base);
                        sides.lineTo(arrowX, tip);
                        sides.lineTo(arrowX + half, base);
                        canvas.drawPath(sides, strokePaint);
                    }
                }
                return;
            }

            // Body and arrow are merged into one outline so the border is stroked around both,
            // with no line across the arrow base.
            Path shape = new Path(bodyPath);
            if (withArrow) {
                shape.op(arrowPath, Path.Op.UNION);
            }
            canvas.drawPath(shape, fillPaint);
            if (borderWidth > 0 && borderColor != 0) {
                strokePaint.setColor(borderColor);
                strokePaint.setStrokeWidth(borderWidth);
                canvas.drawPath(shape, strokePaint);
            }
        }
    }
}

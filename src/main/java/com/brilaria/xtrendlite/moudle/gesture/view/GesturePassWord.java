/*
 * Draws a grid of circle bitmaps, 3×3 by default, that the user strokes to enter a gesture
 * password. onMeasure sizes the view and the vertical gap, then layoutCells rebuilds the Cell
 * objects at their pixel positions. onTouchEvent hit-tests each move against the cells, appends
 * newly touched indices to selectedCells and reports through GestureListener. onDraw uses
 * selectedCells to draw the connecting lines and each Cell's selected flag to pick its bitmap.
 * Once a long-enough gesture ends, touches are ignored until reset() is called.
 */
package com.brilaria.xtrendlite.moudle.gesture.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.prefs.LogUtil2;

import com.rynatsa.xtrendlite.R;

import java.util.ArrayList;
import java.util.List;

public class GesturePassWord extends View {

    private Bitmap circleNormal;
    private Bitmap circleChecked;
    private Bitmap circleError;

    private Paint linePaint;
    private GestureListener listener;

    /**
     * Cells are stored row by row at index columnNumber * row + column. For example, on a 3×3 grid
     * row 1, column 2 is index 5.
     */
    private Cell[] cells;
    private boolean errorStatus = false;
    /**
     * Holds cell indices in the order they were touched. Each index appears at most once, because
     * a cell's selected flag blocks re-adding it.
     */
    private List<Integer> selectedCells = new ArrayList<>();

    /**
     * Set when a gesture ends with at least minLength cells. While it is set, touches go to the
     * superclass and no trailing line is drawn.
     */
    private boolean inputFinished = false;
    private int minLength = 4;
    // 列
    private int columnNumber = 3;
    // 行
    private int rowNumber = 3;

    // 左右间距
    private int gapSpaceWidth;
    // 上下间距
    private int gapSpaceHeight;

    /**
     * The side of one cell's square: the bitmap's width plus padding on both sides. Half of it is
     * the hit radius.
     */
    private int roundSize;
    private int padding = 0;

    private int checkedLineColor = Color.parseColor("#3D56FF");
    private int errorLineColor = Color.parseColor("#159F42");
    private int strokeWidth = 6;

    private boolean showGestureTrack = true;

    /**
     * 50dp in pixels, used by onMeasure as the basis for the largest vertical gap.
     */
    int maxGapSize = 0;

    public GesturePassWord(@NonNull Context context) {
        super(context);
        init();
    }

    public GesturePassWord(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GesturePassWord(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns the first cell whose hit circle contains the point, or null when the point falls
     * between cells.
     */
    private Cell findCellAt(float x, float y) {
        for (Cell cell : cells) {
            if (cell.isHit(x, y)) {
                return cell;
            }
        }
        return null;
    }

    private void initResources() {
        setCircleChecked(BitmapFactory.decodeResource(getResources(), R.drawable.gesture_round_click));
        setCircleError(BitmapFactory.decodeResource(getResources(), R.drawable.gesture_round_click_error));
        setCircleNormal(BitmapFactory.decodeResource(getResources(), R.drawable.gesture_round_original));
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        // The horizontal gap is 50dp minus the padding on both sides, so 30dp with the 10dp
        // padding.
        setGapSpaceWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()) - padding * 2);
        maxGapSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());

        setRoundSize(circleNormal.getScaledWidth(getResources().getDisplayMetrics()) + padding * 2);
    }

    private void drawCells(Canvas canvas) {
        for (Cell cell : cells) {
            cell.draw(canvas);
        }
    }

    /**
     * Joins consecutive selected cells in touch order, then draws a trailing segment from the last
     * cell toward the finger. With one selected cell there are no joins, only the trailing
     * segment.
     */
    private void drawTrack(Canvas canvas) {
        int size = selectedCells.size();

        if (size < 1) return;
        for (int i = 1; i < size; i++) {
            Cell start = cells[selectedCells.get(i - 1)];
            Cell end = cells[selectedCells.get(i)];
            canvas.drawLine(start.centerX, start.centerY, end.centerX, end.centerY, linePaint);
        }
        Cell lastCell = cells[selectedCells.get(size - 1)];
        // After a finished gesture lastX and lastY are 0, so returning here avoids a line to the
        // view's origin.
        if (inputFinished) return;
        // ACTION_MOVE sets lastX/lastY to a cell's center while the finger is over that cell, so
        // this test skips the zero-length segment in that case.
        if (lastX != lastCell.centerX && lastY != lastCell.centerY) {
            canvas.drawLine(lastCell.centerX, lastCell.centerY, lastX, lastY, linePaint);
        }
    }

    /**
     * Runs from every constructor. The bitmaps and sizes are loaded before the paint is
     * configured.
     */
    private void init() {
        initResources();

        // The stroke width from the dimension resource replaces the default of 6.
        strokeWidth = getContext().getResources().getDimensionPixelSize(R.dimen.margin_4dp);
        // The array is sized here from the counts at construction, and resized by layoutCells if
        // they change. layoutCells fills it at index columnNumber * row + column.
        cells = new Cell[columnNumber * rowNumber];

        linePaint = new Paint();
        linePaint.setColor(checkedLineColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setAntiAlias(true);
    }

    /**
     * Any spare width or height beyond what the grid needs is split evenly on both sides, which
     * centers the grid. For example, width 1000 and needWidth 800 give marginLeft 200, so column 0
     * starts at 100 plus the left padding.
     */
    private void layoutCells(int width, int height) {
        int needWidth = roundSize * columnNumber + gapSpaceWidth * (columnNumber - 1) + getPaddingLeft() + getPaddingRight();
        int needHeight = roundSize * rowNumber + gapSpaceHeight * (rowNumber - 1) + getPaddingTop() + getPaddingBottom();
        LogUtil2.error("GesturePassWord","needHeight" + needHeight);

        int marginLeft = 0;
        if (width > needWidth) {
            marginLeft = width - needWidth;
        }
        int marginTop = 0;
        if (height > needHeight) {
            marginTop = height - needHeight;
        }

        // The array is reallocated only when the row or column count has changed through its
        // setter.
        if (cells.length != columnNumber * rowNumber) {
            cells = new Cell[columnNumber * rowNumber];
        }
        for (int row = 0; row < rowNumber; row++) {
            int top = marginTop / 2 + getPaddingTop() + (roundSize + gapSpaceHeight) * row;
            LogUtil2.debug("GesturePassWord","top:" + top + " extraHeight:" + marginTop + " gapSpaceHeight:" + gapSpaceHeight);
            for (int column = 0; column < columnNumber; column++) {
                int left = marginLeft / 2 + getPaddingLeft() + (roundSize + gapSpaceWidth) * column;
                int index = columnNumber * row + column;
                cells[index] = new Cell(roundSize / 2, left, top);
                cells[index].setIndex(index);
                // Cells are rebuilt on every measure, so their selected flags are restored from
                // selectedCells to keep an in-progress gesture visible.
                cells[index].selected = selectedCells.contains(index);
            }
        }
    }

    /**
     * The end point of the trailing line: the finger's position, or the center of the cell under
     * it. Both are zeroed when a gesture finishes.
     */
    private float lastX, lastY;

    /**
     * Returns the live list that touch handling keeps changing, not a snapshot.
     */
    public List<Integer> getSelectedCells() {
        return selectedCells;
    }

    public boolean isShowGestureTrack() {
        return showGestureTrack;
    }

    /**
     * Converts the 0-based indices to 1-based digits in touch order. For example, selections [0,
     * 4, 8, 5] give "1596".
     */
    public String getPassword() {
        StringBuilder sb = new StringBuilder();
        for (Integer cell : selectedCells) {
            sb.append(cell + 1);
        }
        return sb.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first, so the circle bitmaps paint over the ends of the lines.
        if (showGestureTrack) {
            drawTrack(canvas);
        }
        drawCells(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LogUtil2.error("GesturePassWord","onMeasure");
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int requestWidth = MeasureSpec.getSize(widthMeasureSpec);
        int requestHeight = MeasureSpec.getSize(heightMeasureSpec);

        int minCellSize = circleNormal != null ? (circleNormal.getWidth() + padding * 2) : 0;

        int width;
        int height;

        if (mode != MeasureSpec.EXACTLY) {
            width = minCellSize * columnNumber + gapSpaceWidth * (columnNumber - 1) + getPaddingLeft() + getPaddingRight();
        } else {
            width = requestWidth;
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            height = minCellSize * rowNumber + gapSpaceHeight * (rowNumber - 1) + getPaddingTop() + getPaddingBottom();
        } else {
            height = requestHeight;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the size that super.onMeasure recorded with the width and height computed
        // above.
        setMeasuredDimension(width, height);

        int needGapSpaceHeight = (maxGapSize - padding * 2);

        int haveGapSpaceHeight = (height - roundSize * rowNumber) / 2;
        LogUtil2.error("GesturePassWord","getMeasuredHeight" + height);
        LogUtil2.error("GesturePassWord","havaHeight:" + haveGapSpaceHeight + " needHeight:" + needGapSpaceHeight);
        if (height == 0 || haveGapSpaceHeight >= needGapSpaceHeight) {
            setGapSpaceHeight(needGapSpaceHeight);
        } else {
            setGapSpaceHeight(haveGapSpaceHeight);
        }
        // Cell positions are rebuilt on each measure pass, not in onLayout.
        layoutCells(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (inputFinished) return super.onTouchEvent(event);

        float currentX = event.getX();
        float currentY = event.getY();

        Cell currentCell = null;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentCell = findCellAt(currentX, currentY);
                break;
            case MotionEvent.ACTION_MOVE:
                currentCell = findCellAt(currentX, currentY);
                if (currentCell != null) {
                    lastX = currentCell.centerX;
                    lastY = currentCell.centerY;
                    if (!currentCell.selected) {
                        currentCell.selected = true;
                        selectedCells.add(currentCell.index);
                        if (listener != null) {
                            listener.onCellsChanged(selectedCells);
                        }
                    }
                } else {
                    lastX = currentX;
                    lastY = currentY;
                }

                break;
            case MotionEvent.ACTION_UP:
                // With the default minLength of 4, lifting after three cells clears the selection,
                // reports the empty list and then calls onTooShort.
                if (selectedCells.size() < minLength) {
                    reset();
                    if (listener != null) {
                        listener.onCellsChanged(selectedCells);
                        listener.onTooShort();
                    }
                } else {
                    inputFinished = true;
                    lastX = lastY = 0;
                    if (listener != null) {
                        listener.onGestureFinished();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled touch clears the selection and reports the empty list, but does not
                // call onTooShort.
                reset();
                if (listener != null) {
                    listener.onCellsChanged(selectedCells);
                }
                break;
        }

        //Redraw

        invalidate();
        return true;
    }

    /**
     * This is the only place that clears inputFinished and restores the checked line colour after
     * an error.
     */
    public void reset() {
        inputFinished = false;
        selectedCells.clear();
        for (Cell cell : cells) {
            cell.selected = false;
        }
        errorStatus = false;
        linePaint.setColor(checkedLineColor);

        invalidate();
    }

    /**
     * Selected cells switch to the error bitmap. The error colour stays on the line until reset().
     */
    public void setErrorStatus(boolean error) {
        errorStatus = error;
        linePaint.setColor(errorLineColor);

        invalidate();
    }

    /**
     * Only stored. The paint takes the new colour at the next reset().
     */
    public void setCheckedLineColor(int checkedLineColor) {
        this.checkedLineColor = checkedLineColor;
    }

    public void setCircleChecked(Bitmap circleChecked) {
        this.circleChecked = circleChecked;
    }

    public void setCircleError(Bitmap circleError) {
        this.circleError = circleError;
    }

    public void setCircleNormal(Bitmap circleNormal) {
        this.circleNormal = circleNormal;
    }

    /**
     * Row and column counts take effect the next time onMeasure runs, when layoutCells resizes and
     * refills the array.
     */
    public void setColumnNumber(int columnNumber) {
        this.columnNumber = columnNumber;
    }

    /**
     * Only stored. The paint takes the new colour at the next setErrorStatus call.
     */
    public void setErrorLineColor(int errorLineColor) {
        this.errorLineColor = errorLineColor;
    }

    public void setGapSpaceHeight(int gapSpaceHeight) {
        this.gapSpaceHeight = gapSpaceHeight;
    }

    public void setGapSpaceWidth(int gapSpaceWidth) {
        this.gapSpaceWidth = gapSpaceWidth;
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    public void setPasswordMinLength(int passwordMinLength) {
        this.minLength = passwordMinLength;
    }

    /**
     * Overrides the size computed from the bitmap. It is used for cell positions and hit radius at
     * the next layout.
     */
    public void setRoundSize(int roundSize) {
        this.roundSize = roundSize;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    /**
     * When false, no lines are drawn and selected cells keep the normal bitmap, so the gesture
     * leaves no visible trace.
     */
    public void setShowGestureTrack(boolean showGestureTrack) {
        this.showGestureTrack = showGestureTrack;
    }

    public interface GestureListener {
        void onCellsChanged(List<Integer> cells);
        void onGestureFinished();
        void onTooShort();
    }

    /**
     * Holds one grid position. The bitmap is drawn inset by padding from the cell's top-left
     * corner. The center is offset by radius, which is roundSize / 2. For example, with roundSize
     * 100 and a corner at (40, 60), the center is (90, 110).
     */
    class Cell {
        private boolean selected = false;

        private int drawX;
        private int drawY;

        private int centerX;
        private int centerY;

        private int index;

        private int radius;

        public Cell(int radius, int x, int y) {
            this.radius = radius;
            drawX = x + padding;
            drawY = y + padding;
            centerX = x + radius;
            centerY = y + radius;
        }

        public void draw(Canvas canvas) {
            if (selected) {
                if (showGestureTrack) {
                    if (errorStatus) {
                        canvas.drawBitmap(circleError, drawX, drawY, null);
                    } else {
                        canvas.drawBitmap(circleChecked, drawX, drawY, null);
                    }
                } else {
                    canvas.drawBitmap(circleNormal, drawX, drawY, null);
                }
            } else {
                canvas.drawBitmap(circleNormal, drawX, drawY, null);
            }
        }

        /**
         * A hit must be strictly inside the circle of radius roundSize / 2, so a touch exactly on
         * the edge misses.
         */
        public boolean isHit(float x, float y) {
            double distance = Math.sqrt((centerX - x) * (centerX - x) + (centerY - y) * (centerY - y));

            return (distance < radius);
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}

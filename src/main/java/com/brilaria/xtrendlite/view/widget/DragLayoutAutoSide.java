/*
 * Hosts one required child at index 0 that the user drags with ViewDragHelper, keeping it within
 * the layout. On release it snaps to the left or right edge, inset by rightMargin, whichever the
 * child's centre is nearer. The position lives in lastDragX and lastDragY: onMeasure clamps it to
 * the current size, onLayout applies it after normal LinearLayout layout, and setDragXY,
 * setAllowDrag and refreshDragPosition move the child directly. DragViewListener receives the
 * position after each release and CancelListener receives drag state changes from onTouchEvent. In
 * the newcomer guide, NewComerActivityLayout is told which side the child is on.
 */
package com.brilaria.xtrendlite.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;

import app.prefs.LogUtil2;

import com.brilaria.xtrendlite.view.NewComerActivityLayout;


public class DragLayoutAutoSide extends LinearLayout {

    private static final String TAG = DragLayoutAutoSide.class.getSimpleName();
    private ViewDragHelper dragHelper;
    /**
     * Starting position in pixels, used until the XML attributes, setDragXY, a release or
     * onMeasure clamping replace it.
     */
    private int lastDragX = 800;
    private int lastDragY = 1028;
    /**
     * Y as it was before onMeasure clamped it, kept so it can be restored once the parent grows
     * back.
     */
    private int savedDragY = 0;
    private View dragView;
    /**
     * Child size cached in onLayout, so setAllowDrag and setDragXY can lay the child out without
     * measuring again.
     */
    private int dragViewHeight, dragViewWidth;
    /**
     * 1 while the last Y position does not fit into the parent height
     */
    private int measureState = 0;
    private DragViewListener dragViewListener;
    private boolean positionSaved = false;

    /**
     * True while the last DOWN or MOVE event fell inside the child's bounds.
     */
    public boolean touchingDragView = false;
    private boolean pendingLayout = false;
    private boolean allowDrag = true;
    private Context context;
    private CancelListener cancelListener;

    /**
     * True from capture in tryCaptureView until onViewReleased; while true, onLayout returns early
     * so a layout pass mid-drag does not jump the child back to the stored position.
     */
    public boolean runDrag = false;
    /**
     * 是否贴右边
     */
    public boolean isRightView = true;
    private int rightMargin;
    /**
     * ViewDragHelper states read before and after each touch event, where 0 is idle and 1 is
     * dragging.
     */
    public int previousState = -1;
    public int currentState = -1;
    //是否是新手引导的时候，那么移动逻辑要变化
    public boolean newComerActivity = false;

    NewComerActivityLayout newComerLayout;



    public boolean getRunDrag(){
        return runDrag;
    }

    public boolean getRightView(){
        return isRightView;
    }

    public void setRightView(boolean rightView){
        this.isRightView = rightView;
    }

    public void setRunDrag(boolean runDrag){
        this.runDrag = runDrag;
    }

    public interface DragViewListener {
        void onPositionChanged(int x, int y);
    }

    public interface CancelListener {
        void onCancel(int state, String from);
    }


    public DragLayoutAutoSide(@NonNull Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public DragLayoutAutoSide(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public DragLayoutAutoSide(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, res.R.styleable.DragLayoutAutoSide);
            // Attribute indices 0 and 1 give the starting x and y; missing ones keep 800 and 1028.
            lastDragX = typedArray.getDimensionPixelSize(0, 800);
            lastDragY = typedArray.getDimensionPixelSize(1, 1028);
            typedArray.recycle();
        }

        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                LogUtil2.debug(TAG, "\u662f\u5426\u5f53\u524dview:" + (child == dragView));
                // Only the single child can be captured, and only while dragging is allowed.
                runDrag = allowDrag && child == dragView;
                return runDrag;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps the child inside the width, ignoring padding. Example: parent 1080, child
                // 200: left 950 becomes 880 and -10 becomes 0.
                if (left > getWidth() - child.getMeasuredWidth()) {
                    left = getWidth() - child.getMeasuredWidth();
                } else if (left < 0) {
                    left = 0;
                }
                return left;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                LogUtil2.info(TAG, "----left:" + child.getLeft() + "- top:" + top + "- dy:" + dy+ "- dy:" + dy);
                // The top bound honours paddingTop, while the bottom bound is the full height
                // minus the child's height.
                final int topBound = getPaddingTop();
                if (top < topBound) {
                    return topBound;
                } else {
                    final int bottomBound = getHeight() - child.getHeight();
                    if (top > bottomBound) {
                        return bottomBound;
                    } else {
                        return top;
                    }
                }
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // These ranges are the room left for the child on each axis; ViewDragHelper uses
                // them when deciding whether movement has passed the touch slop.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(@NonNull View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                if (releasedChild == dragView) {
                    float x;
                    float y;
                    x = dragView.getX();
                    y = dragView.getY();

                    float tempX = x;

                    // Snap to the nearer side
                    if (x <= getMeasuredWidth() / 2f - releasedChild.getMeasuredWidth() / 2f) {
                        tempX = 0 + rightMargin;
                        isRightView = false;
                    } else {
                        tempX = getMeasuredWidth() - releasedChild.getMeasuredWidth() - rightMargin;
                        isRightView = true;
                    }
                    LogUtil2.error(TAG,"onViewReleased  set isRightView="+isRightView);
                    // In the newcomer guide the bubble side follows the snap, and a right snap is
                    // recomputed from dragView with the same formula.
                    if(newComerActivity){
                        newComerLayout.setBubbleShowModel(isRightView);
                        if(isRightView){
                            tempX = getMeasuredWidth() - dragView.getMeasuredWidth() - rightMargin;
                            LogUtil2.error(TAG,"onViewReleased  getMeasuredWidth="+getMeasuredWidth()+"; dragView.getMeasuredWidth()="+dragView.getMeasuredWidth()+";rightMargin="+rightMargin);
                        }
                    }
                    x = tempX;

                    // The child is placed directly at the snapped x and its unchanged y, with no
                    // settling animation; the stored values are what onLayout reapplies later.
                    dragView.layout((int) x, (int) y, (int) (x + releasedChild.getMeasuredWidth()), (int) (y + releasedChild.getMeasuredHeight()));
                    lastDragX = (int) x;
                    lastDragY = (int) y;
                    LogUtil2.error(TAG,"onViewReleased  x="+x+";y="+y);
                    if (dragViewListener != null) {
                        dragViewListener.onPositionChanged(lastDragX, lastDragY);
                    }
                    // Clearing this lets onLayout position the child again.
                    runDrag = false;
                }
            }


        });
    }

    public void setDragViewListener(DragViewListener dragViewListener) {
        this.dragViewListener = dragViewListener;
    }

    public void setAllowDrag(boolean allowDrag) {
        this.allowDrag = allowDrag;
        // A layout pass moves the child back to the stored position through onLayout.
        if (!allowDrag) {
            pendingLayout = false;
            requestLayout();
        } else {
            // Reapplies the stored position at once with the cached size; skipped when either
            // coordinate is 0 or before the first measure, while dragView is still null.
            if (lastDragX != 0 && lastDragY != 0 && dragView != null) {
                dragView.layout(lastDragX, lastDragY, lastDragX + dragViewWidth, lastDragY + dragViewHeight);
            }
        }
    }

    public void setDragXY(int dragX,int dragY){

        // dragView is assigned only in onMeasure, so before the first measure the values are
        // dropped. Only the right and bottom edges are clamped. Example: parent 1080, child 200,
        // dragX 1000 stores 880.
        if(dragView != null){
            //这里还是要检测一下，存进去的x，y是否合理
            this.lastDragX = Math.min(getMeasuredWidth() - dragView.getMeasuredWidth(), dragX);
            this.lastDragY = Math.min(getMeasuredHeight() - dragView.getMeasuredHeight(), dragY);
        }


        LogUtil2.debug(TAG, "推拽最后保存位置 2：" + this.lastDragX + " > " + this.lastDragY);
        positionSaved = false;
        if (this.lastDragX != 0 && this.lastDragY != 0 && dragView != null) {
            LogUtil2.debug(TAG, "推拽最后保存位置 3 ：" + positionSaved );
            dragView.layout(this.lastDragX, this.lastDragY, this.lastDragX + dragViewWidth, this.lastDragY + dragViewHeight);
        }
    }

    public void setNewComerActivity(boolean newComerActivity,NewComerActivityLayout newComerActivityLayout){
        this.newComerActivity = newComerActivity;
        this.newComerLayout = newComerActivityLayout;
    }

    /**
     * Re-snaps the child to its side using the x from the previous layout; unlike onViewReleased
     * it leaves isRightView as it is. Example: on the right of a 1080 parent, a child widening
     * from 200 to 300 moves from 880 to 780, minus rightMargin.
     */
    public void refreshDragPosition() {
        if (dragView != null) {
            float x, y;
            x = dragView.getX();
            y = dragView.getY();

            float tempX = x;
            if (x <= getMeasuredWidth() / 2f - dragView.getMeasuredWidth() / 2f) {
                tempX = 0 + rightMargin;
            } else {
                tempX = getMeasuredWidth() - dragView.getMeasuredWidth()-rightMargin;
            }
            LogUtil2.error(TAG,"refreshDrawXY  isRightView="+ isRightView+";newComerActivity="+newComerActivity);
            if(newComerActivity){
                newComerLayout.setBubbleShowModel(isRightView);
                if( isRightView){
                    tempX = getMeasuredWidth() - dragView.getMeasuredWidth() - rightMargin;
                    LogUtil2.error(TAG,"refreshDrawXY  getMeasuredWidth="+getMeasuredWidth()+"; dragView.getMeasuredWidth()="+dragView.getMeasuredWidth()+";rightMargin="+rightMargin);
                }
            }
            x = tempX;
            lastDragX = (int) x;
            lastDragY = (int) y;
            LogUtil2.error(TAG,"refreshDrawXY  x="+x+";lastDragX="+ lastDragX+";y="+y +";lastDragY="+ lastDragY);
            dragView.layout(lastDragX, lastDragY, (int) (x + dragView.getMeasuredWidth()), (int) (y + dragView.getMeasuredHeight()));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // dragView must already be set here, which onMeasure does before any layout.
        dragViewWidth = dragView.getMeasuredWidth();
        dragViewHeight = dragView.getMeasuredHeight();
        if (runDrag) {
            return;
        }
        // LinearLayout lays out first, then the child is moved to the stored position, overriding
        // where LinearLayout put it.
        super.onLayout(changed, l, t, r, b);
        dragView.layout(lastDragX, lastDragY, lastDragX + dragViewWidth, lastDragY + dragViewHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This is the only place dragView is assigned; a layout with no child throws here.
        if ((this.dragView = this.getChildAt(0)) == null) {
            throw new IllegalArgumentException("\u91cc\u9762\u5fc5\u987b\u5305\u542b\u4e00\u4e2a\u5e03\u5c40");
        }
        {
            int parentHeight = this.getMeasuredHeight();
            if (measureState == 1) {
                // The parent is tall enough again: restore the saved Y
                if (parentHeight - dragView.getMeasuredHeight() >= savedDragY) {
                    lastDragY = savedDragY;
                    measureState = 0;
                }
            } else {
                // When Y no longer fits, savedDragY keeps the unclamped Y. Example: savedDragY
                // 1000, parent shrinks to 900, so Y is clamped. Once the child fits at 1000
                // again, Y goes back to 1000.
                if (lastDragY > parentHeight - dragView.getMeasuredHeight()) {
                    measureState = 1;
                }
                savedDragY = lastDragY;
            }
            LogUtil2.error(TAG,"onMeasure  lastDragX="+lastDragX+";lastDragY =" +lastDragY );

            // Clamps the stored position to the right and bottom edges of the new size; negative
            // values are not raised.
            lastDragX = Math.min(getMeasuredWidth() - dragView.getMeasuredWidth(), lastDragX);
            lastDragY = Math.min(parentHeight - dragView.getMeasuredHeight(), lastDragY);
            // The side is re-derived from x with the same centre test as onViewReleased, except in
            // the newcomer guide when the child is on the right and beyond rightMargin, where it
            // stays on the right.
            if(!newComerActivity || lastDragX<=rightMargin || !isRightView){
                if (lastDragX <= getMeasuredWidth() / 2f - dragView.getMeasuredWidth() / 2f) {
                    isRightView = false;
                }else{
                    isRightView = true;
                }

            }
            LogUtil2.error(TAG,"onMeasure isRightView="+isRightView+";newComerActivity="+newComerActivity);
            // dragViewWidth still holds the width from the last layout, so a nonzero mismatch
            // means the child was resized and must be re-snapped; otherwise only the newcomer
            // bubble side is synced.
            if (dragViewWidth != 0 && dragViewWidth != dragView.getMeasuredWidth()) {
                refreshDragPosition();
            }else{
                if(newComerActivity){
                    newComerLayout.setBubbleShowModel(isRightView);
                }
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Report drag state transitions to the cancel listener
        previousState = this.dragHelper.getViewDragState();
        this.dragHelper.processTouchEvent(ev);
        currentState = this.dragHelper.getViewDragState();
        // Dragging reports (1, "1"), idle after dragging reports (-1, "2"), idle after idle
        // reports (0, "3"), and settling reports nothing.
        if(1 == currentState) {
            if (cancelListener != null) {
                cancelListener.onCancel(currentState, "1");
            }
        }else if (currentState == 0){
            if (1 == previousState) {
                if (cancelListener != null) {
                    cancelListener.onCancel(-1, "2");
                }
            }
            else if (previousState == 0) {
                if (cancelListener != null) {
                    cancelListener.onCancel(0, "3");
                }
            }


        }
        // The helper has already seen the event; with dragging off, the layout is refreshed and
        // the event declined.
        if (!allowDrag) {
            pendingLayout = false;
            requestLayout();
            return false;
        }
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Claiming DOWN and MOVE inside the child keeps the rest of the gesture coming
                // here so the helper can track the drag; UP and other actions return false.
                if (x >= dragView.getLeft() && x <= dragView.getRight() && y >= dragView.getTop() && y <= dragView.getBottom()) {
                    touchingDragView = true;
                    return true;
                }
                break;
            default:
                break;
        }
        touchingDragView = false;
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides when to take the gesture away from the child views.
        return this.dragHelper.shouldInterceptTouchEvent(ev);
    }


    public void setCancelLis(CancelListener mCanLis) {
        this.cancelListener = mCanLis;
    }


}

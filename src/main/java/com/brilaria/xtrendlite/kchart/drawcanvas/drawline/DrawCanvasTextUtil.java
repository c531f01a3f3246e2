/*
 * Lets the user place a text note on the candle chart, anchored at a time/price point. A single
 * tap saves the first anchor and opens a text dialog. Submitting the text sets the second anchor,
 * to the right of the first by the measured text width, and the draw state becomes 102. onDraw
 * wraps the text to the horizontal gap between the two anchors and records the text's bounds in
 * textRF for hit tests. A later touch hit in isHasDrawUtil chooses between dragging one anchor
 * (103) and moving the whole note (104); cancel events step states 102/103/104 to 107 and 107 to
 * 105. A double tap reopens the dialog to edit the text.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.drawline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.candle.KLineView;
import com.brilaria.xtrendlite.kchart.dialog.DrawTypeTextDialog;
import com.brilaria.xtrendlite.kchart.drawcanvas.AddKLineViewUtil;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DArrowDao;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DrawTypeBaseDao;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.MyPointF;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.TouchTimePrice;
import com.brilaria.xtrendlite.tools.ColorUtils2;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.view.badge.DensityUtils;

import app.drawing.callback.DrawTypeCallback;

import java.util.List;

/**
 * 绘制文字
 * 动态2个点的坐标
 * 第一个点为坐标 ，通过第二个点 调整文字宽度
 */
public class DrawCanvasTextUtil extends DrawCanvasBaseUtil<DrawTypeBaseDao> {

    private static final String TAG = "DrawType.Text";

    /**
     * Used both to measure text when placing the second anchor and to draw it; drawLine copies the
     * dao line color into it on every frame, so color changes made after construction show up.
     */
    protected TextPaint mTextPaint;
    /**
     * Index of the control point hit in isHasDrawUtil, read by onTouchActionMove to pick which
     * anchor to move; -1 means none, and it is reset on cancel and in state 105.
     */
    private int tempIndex = -1;
    /**
     * First anchor captured when the dialog opens, kept so the submit callback places the second
     * point relative to the original tap.
     */
    public TouchTimePrice saveTp1 = null;


    //文字矩形
    private RectF textRF = new RectF();

    /**
     * 构造方法初始化默认参数
     *
     * @param mContext 上下文
     */
    public DrawCanvasTextUtil(Context mContext, KLineView kLineView, int drawType, int nameStringResId, int drawIconResId, String currCycle, DrawTypeCallback listener) {
        super(mContext, kLineView, 1001L, listener);
        this.drawDao = new DArrowDao();
        this.drawDao.createDrawTypeContent(drawType, nameStringResId, drawIconResId, 1);
        this.drawDao.setLineWidth(mContext.getResources().getDimensionPixelSize(R.dimen.margin_1dp));
        // The id is the creation time in milliseconds as a string.
        this.drawDao.setId(System.currentTimeMillis() + "");
        this.drawDao.setCycle(currCycle);

        //初始化画笔
        this.mPointPaint = initPointPaint();
        this.mLinePaint = initLinePaint();

        // 100 is the starting state, before any anchor is placed; onDraw draws control points only
        // in 101, 102, 103, 104 and 107.
        this.drawState = 100;

        // Built after the dao is set up so the paint takes the dao's line color.
        this.mTextPaint = initTextPaint(this.drawDao);

        if (toolsListener != null) {
            toolsListener.onDrawTypeChanged(drawDao);
        }
        onLineDiff = 10;
        // Replaces the field default of 10 (field initializers run before this body), making the
        // minimum text width the control-point diameter after DensityUtils.toDp.
        minTW = DensityUtils.toDp(drawDao.getPointRadius() * 2);
    }


    /**
     * 初始化文字画笔
     */
    private TextPaint initTextPaint(DrawTypeBaseDao drawDao) {
        TextPaint linePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(ColorUtils2.parseColorOrDefault(drawDao.getLineColor()));
        linePaint.setStyle(Paint.Style.FILL);
        // setTextSize takes pixels, so text is 30 px on every screen density.
        linePaint.setTextSize(30);
        linePaint.setTextAlign(Paint.Align.LEFT);
        return linePaint;
    }

    /**
     * Minimum width for the text box, used as a floor when sizing and as the drag limit in
     * updateIndexPoint2.
     */
    private int minTW = 10;


    /**
     * 首次新建文字来进行调用的
     * 计算第二个点的位置
     */
    public void calcSecondPoint(TouchTimePrice tp, String textValue) {
        // A null anchor or empty text leaves both points and the text unchanged.
        if (tp == null || TextUtils.isEmpty(textValue)) {
            return;
        }
        Log.d(TAG, "文本宽度计算 " + " 根据文本长度计算出第二个点位置");
        drawDao.setText(textValue);
        float draw_iw = mTextPaint.measureText(textValue, 0, textValue.length());
        float draw_w = draw_iw + minTW;
        Log.d(TAG, "文字宽高 2：" + draw_w);

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Font height is computed here only for logging; the anchors are laid out on one
        // horizontal line.
        float h = fm.descent - fm.ascent;
        Log.d(TAG, "文字宽高 3：" + h);

        Log.w(TAG, "计算 2：" + tp.toString());
        // Resaves the first anchor so index 0 is set before index 1 is written.
        saveIndexPointArea(0, tp);
        MyPointF pfCv1 = getCanvasPointFByTimePrice(tp);
        MyPointF pfCv2 = new MyPointF((pfCv1.x + draw_w) + minTW, pfCv1.y);
        saveIndexPointArea(1, getTouchTimePriceByPointF(pfCv2));

        // The width is floored at minTW, then converted with DensityUtils.toDp and stored, so
        // later redraws can rebuild the second point without measuring again.
        float min_w = Math.max(minTW, pfCv2.x - pfCv1.x);
        int fontTextWidth = DensityUtils.toDp((int) (min_w));
        drawDao.setTextWidth(fontTextWidth);

    }

    /**
     * 根据同步宽度来进行第二个点位置的计算
     */
    public void calcSecondPointByTextWidth(TouchTimePrice tp, int textWidth) {
        Log.d(TAG, "文本宽度计算 " + " 根据同步宽度计算出第二个点位置");

        MyPointF pfCv1 = getCanvasPointFByTimePrice(tp);
        // textWidth is added to the canvas x as given, and the second point keeps the first
        // point's y.
        MyPointF pfCv2 = new MyPointF((pfCv1.x + textWidth), pfCv1.y);
        saveIndexPointArea(1, getTouchTimePriceByPointF(pfCv2));

        float min_w = Math.max(minTW, pfCv2.x - pfCv1.x);
        int fontTextWidth = DensityUtils.toDp((int) (min_w));
        drawDao.setTextWidth(fontTextWidth);

    }


    /**
     * 绘制文字的内容
     */
    public void drawLine(Canvas mCanvas) {

        // No point list means nothing is drawn and textRF keeps its last bounds.
        List<TouchTimePrice> pTPList = drawDao.getPointsTouch();
        if (pTPList == null) {
            return;
        }

        int pTPListSize = pTPList.size();
        if (pTPListSize >= 1) {
            String textContent = drawDao.getText();
            Log.d(TAG, "绘制文本内容：" + textContent);
            //没有文字内容的时候 不进行绘制
            if (!TextUtils.isEmpty(textContent)) {
                MyPointF mfCv1 = getCanvasPointFByTimePrice(pTPList.get(0));

                // A note loaded with only one anchor gets its second one rebuilt here: from the
                // stored width if it is above minTW, otherwise by measuring the text.
                if (pTPListSize == 1) {
                    //只有一个点时补算第二个点
                    if (drawDao.getTextWidth() > minTW) {
                        //按照同步宽度来进行第二个点计算
                        calcSecondPointByTextWidth(pTPList.get(0), drawDao.getTextWidth());
                    } else {
                        //按照文本长度来进行计算
                        calcSecondPoint(pTPList.get(0),textContent);
                    }
                }

                // Stops if the rebuild above did not produce a second point.
                if (pTPList.size() < 2) {
                    return;
                }

                MyPointF mfCv2 = getCanvasPointFByTimePrice(pTPList.get(1));
                // Horizontal gap between anchors, truncated to int, used as the wrap width; a
                // second anchor left of the first makes it negative.
                int tw = (int) (mfCv2.x - mfCv1.x);       //文字最大宽度

                Log.d(TAG, "绘制文本两个点  start：" + mfCv1 + " end:" + mfCv2 + " textWidth:" + tw);

                // A gap narrower than minTW moves the second anchor out to minTW, but this frame
                // still draws with the old tw; the next redraw uses the new gap.
                if (tw < minTW) {
                    //重新计算第二个点
                    calcSecondPointByTextWidth(pTPList.get(0), minTW);
                }

                // StaticLayout rejects a negative width, so drawing stops here; a width from 0 up
                // to minTW is still drawn.
                if (tw < 0) {
                    return;
                }

                mTextPaint.setColor(ColorUtils2.parseColorOrDefault(drawDao.getLineColor()));
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float h = fm.descent - fm.ascent;

                // Wraps the text to tw pixels with normal line spacing (multiplier 1, no extra)
                // and font padding included, so long text grows downward rather than past the
                // second anchor.
                StaticLayout sl = new StaticLayout(textContent, mTextPaint, tw, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
                mCanvas.save();
                // Starts the text one point radius right of the anchor so it clears the control
                // circle, and lifts it by 0.7 of the font height so the first line sits across the
                // anchor's y.
                mCanvas.translate(mfCv1.x + drawDao.getPointRadius(), mfCv1.y - (0.7f * h));
                sl.draw(mCanvas);
                mCanvas.restore();

                // Hit box runs from the first to the second anchor in x and from one font height
                // above the anchor to the layout height below it; isHasDrawUtil tests touches
                // against it.
                textRF.set(mfCv1.x, mfCv1.y - h, mfCv2.x, mfCv1.y + sl.getHeight());

            }
        }

    }

    /**
     * 绘制点的圆圈
     */
    public void drawPointCircle(Canvas mCanvas) {

        if (drawDao == null) {
            return;
        }

        // Draws a control circle for every stored anchor.
        if (isNotEmpty(drawDao.getPointsTouch())) {
            for (int i = 0; i < drawDao.getPointsTouch().size(); i++) {
                drawCirclePoint(mCanvas, drawDao.getPointsTouch().get(i));
            }
        }
    }

    /**
     * 添加绘制坐标点
     */
    public void drawSecondPointView(TouchTimePrice event, String textContent) {
        // A null anchor or empty text stores the text as given (possibly empty) and asks
        // AddKLineViewUtil to check the previous tool's status, without adding a second point.
        if (event == null || TextUtils.isEmpty(textContent)) {

            drawDao.setText(textContent);

            AddKLineViewUtil.getInstance().checkPrevDrawTypeStatus();
            return;
        }

        calcSecondPoint(event, textContent);

        //修改绘图状态
        setDrawState(102);
        //绘制圆点状态成功
        drawPointSuccess();
        markerView.invalidate();
    }


    @Override
    public boolean isHasDrawUtil(MotionEvent event, boolean isSingleTap) {

        Log.d(TAG, "获取设置当前画图状态：" + event + " - " + isSingleTap);
        if (drawDao.getPointsTouch() == null) {
            return false;
        }

        List<TouchTimePrice> pTPList = drawDao.getPointsTouch();
        Log.d(TAG, getId() + "所有点信息：" + pTPList + " size:" + pTPList.size());

        //所有点绘制成功以后才开始判断长按
        if (pTPList.size() < drawDao.getMaxPointsCount()) {
            return false;
        }

        //判断是否在控制点上
        for (int i = 0; i < pTPList.size(); i++) {
            TouchTimePrice tp = pTPList.get(i);
            if (getOnThePoint(tp, event, drawDao)) {
                setDrawState(103);
                tempIndex = i;
                markerView.invalidate();

                Log.d(TAG, "长按了某个点 :" + getDrawState());

                // The touch start is kept so onTouchActionMove can translate the note by the drag
                // delta.
                moveLastEvent = new MyPointF(event.getX(), event.getY());
                AnalyticsUtils.logEvent2(getContext(), "draw_unselected_point_click");
                return true;
            }
        }

        //判断是否在文字区域内
        RectF checkTouchRF = textRF;

        if (findClickView(checkTouchRF, event.getX(), event.getY())) {
            setDrawState(104);
            Log.d(TAG, "长按在了线上 :" + getDrawState());

            moveLastEvent = new MyPointF(event.getX(), event.getY());
            markerView.invalidate();
            return true;
        }

        return false;
    }

    @Override
    public boolean getMoveState() {
        return false;
    }


    @Override
    public void onDoubleTap(MotionEvent e) {
        Log.d(TAG,"双击 333");
        //需要弹出文字输入框 来进行后续操作
        setDrawState(107);
        //更新文本弹窗
        updateTextEditDialog();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (drawDao.getPointsTouch() == null) {
            return;
        }

        canvas.save();

        // Clipping to drawRectF keeps text and circles inside the chart area; the save/restore
        // pair undoes the clip for later drawing.
        if (drawRectF != null) {
            canvas.clipRect(drawRectF.left, drawRectF.top, drawRectF.right, drawRectF.bottom);
        }

        //绘制文字
        drawLine(canvas);

        if (getDrawState() == 101) {

            //绘制辅助控制点
            drawPointCircle(canvas);
        } else if (getDrawState() == 102
                || getDrawState() == 107
                || getDrawState() == 103
                || getDrawState() == 104) {

            //绘制辅助控制点
            drawPointCircle(canvas);

        } else if (getDrawState() == 105) {
            tempIndex = -1;
            mLinePaint.setStrokeWidth(drawDao.getLineWidth());
        }

        canvas.restore();
    }

    @Override
    public void onSingleTapConfirmed(MotionEvent e) {
        //单击新建文字工具 弹出文字输入框
        logEventW("onSingleTapConfirmed", e);
        if (drawDao.getPointsTouch() == null) {
            return;
        }
        // Once all anchors are placed, a single tap no longer starts a new note.
        if (drawDao.getPointsTouch().size() >= drawDao.getMaxPointsCount()) {
            return;
        }

        showTextEditDialog(e);

    }

    @Override
    public boolean onLongPress(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchActionCancel(View v, MotionEvent event) {

        tempIndex = -1;
        mLinePaint.setStrokeWidth(drawDao.getLineWidth());

        // Ending a drag or placement leaves the note selected (107); a second cancel while
        // selected deselects it (105). Returning true means the state changed.
        if (getDrawState() == 103 || getDrawState() == 104 || getDrawState() == 102) {
            setDrawState(107);
            markerView.invalidate();
            return true;
        } else if (getDrawState() == 107) {
            setDrawState(105);
            markerView.invalidate();
            return true;
        }

        markerView.invalidate();
        return false;
    }


    @Override
    public void setEnableCanvas(boolean isEnable) {

    }

    @Override
    public void onTouchActionMove(View v, MotionEvent event) {
        if (getDrawState() == 103) {
            //移动的位置第一个点还是第二个点
            if (tempIndex == 0) {
                updateIndexPoint1(event);
            } else if (tempIndex == 1) {
                updateIndexPoint2(event);
            }
        } else if (104 == getDrawState()) {
            if (moveLastEvent != null) {
                translationLinePoint(moveLastEvent, new MyPointF(event.getX(), event.getY()));
            }
        }

        markerView.invalidate();
    }

    @Override
    public boolean getShowCross() {
        return false;
    }


    @Override
    public void onTouchActionDown(View v, MotionEvent event) {
    }


    /**
     * 显示文字输入框
     */
    public void showTextEditDialog(MotionEvent e) {

        TouchTimePrice tp = getTouchTimePriceByEvent(e);
        // The first anchor is stored before the dialog appears, so it stays even if the dialog is
        // dismissed, and the dismiss callback then triggers checkPrevDrawTypeStatus.
        saveIndexPointArea(0, tp);
        saveTp1 = tp;

        if (toolsListener != null) {
            toolsListener.onDrawTypeChanged(drawDao);
        }
        Log.w(TAG, "计算 1：" + getTouchTimePriceByEvent(e).toString() + " x:" + e.getX() + " y:" + e.getY());

        DrawTypeTextDialog dialog = new DrawTypeTextDialog(mContext);
        dialog.setListener(new DrawTypeTextDialog.SubmitDialogListener() {
            @Override
            public void submitText(String text) {
                Log.d(TAG, "提交文字：" + text);

                drawSecondPointView(saveTp1, text);

            }

            @Override
            public void dismissDialog() {
                Log.d(TAG, "输入框取消了：");
                AddKLineViewUtil.getInstance().checkPrevDrawTypeStatus();

            }
        });

        dialog.show();

    }


    /**
     * 修改第一个点的信息
     */
    public void updateIndexPoint1(MotionEvent event) {
        TouchTimePrice tp1 = drawDao.getPointsTouch().get(0);
        TouchTimePrice tp2 = drawDao.getPointsTouch().get(1);

        MyPointF pf1Cv = getCanvasPointFByTimePrice(tp1);
        MyPointF pf2Cv = getCanvasPointFByTimePrice(tp2);
        MyPointF pf3Cv = getCanvasPointFByEvent(event);
        // The second anchor follows the dragged first one at the same horizontal offset and at the
        // touch's y, so the text width is kept.
        MyPointF pf4Cv = new MyPointF(pf3Cv.x + (pf2Cv.x - pf1Cv.x), pf3Cv.y);
        // A move that would push the second anchor out of drawRectF is dropped: with anchors at x
        // 100 and 250, a touch at 300 puts the second at 450, which is ignored if drawRectF ends
        // at 400.
        if (!drawRectF.contains(pf4Cv.x, pf4Cv.y)) {
            return;
        }

        //修改绘制坐标信息
        TouchTimePrice tpPressMove = getTouchTimePriceByPointF(pf3Cv);
        TouchTimePrice tpPressMove2 = getTouchTimePriceByPointF(pf4Cv);

        saveIndexPointArea(0, tpPressMove);
        saveIndexPointArea(1, tpPressMove2);


    }

    /**
     * 更新第二个点的信息
     */
    public void updateIndexPoint2(MotionEvent event) {
        TouchTimePrice tp1 = drawDao.getPointsTouch().get(0);
        MyPointF pfCv1 = getCanvasPointFByTimePrice(tp1);
        MyPointF pfCv2 = getCanvasPointFByEvent(event);

        //基准线的X坐标要大于基准点
        if (pfCv2.x <= pfCv1.x + minTW) {
            return;
        }
        // The second anchor is forced onto the first anchor's y, so only the horizontal drag
        // position counts.
        pfCv2.set(pfCv2.x, pfCv1.y);
        saveIndexPointArea(1, getTouchTimePriceByPointF(pfCv2));

        float min_w = Math.max(minTW, pfCv2.x - pfCv1.x);

        int fontTextWidth = DensityUtils.toDp((int) (min_w));
        drawDao.setTextWidth(fontTextWidth);

    }


    /**
     * 文字双击
     */
    public void updateTextEditDialog() {
        if (drawDao == null) {
            return;
        }

        AnalyticsUtils.logEvent2(getContext(), "draw_selected_double_click");

        String textContent = drawDao.getText();

        DrawTypeTextDialog dialog = new DrawTypeTextDialog(mContext);
        // The dialog opens filled with the current text.
        dialog.setSaveText(textContent);
        dialog.setListener(new DrawTypeTextDialog.SubmitDialogListener() {
            @Override
            public void submitText(String text) {
                Log.d(TAG, "提交文字：" + text);
                // Submitting empty text clears the note, so drawLine draws nothing, and checks the
                // previous tool's status.
                if (TextUtils.isEmpty(text)) {
                    drawDao.setText(text);

                    AddKLineViewUtil.getInstance().checkPrevDrawTypeStatus();
                    return;
                }
                // The anchors are not moved, so the new text wraps within the existing width.
                drawDao.setText(text);

                postInvalidate();

            }

            @Override
            public void dismissDialog() {

            }
        });

        dialog.show();


    }


    /**
     * RectF.contains is false for an empty rect, so textRF never matches before the text is first
     * drawn; a null rect also gives false.
     */
    public boolean findClickView(RectF touchRF, float clickX, float clickY) {
        if (touchRF != null) {
            if (touchRF.contains(clickX, clickY)) {
                return true;
            }
        }
        return false;
    }

}

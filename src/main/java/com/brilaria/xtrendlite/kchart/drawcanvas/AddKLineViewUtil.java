/*
 * Keeps one shared list of drawing tools laid over a candlestick chart view. It routes touch and
 * gesture events to those tools, paints them, and saves their data per chart period. The tool at
 * the head of mCallbacks is the one being created or edited: adding, copying or touch-selecting a
 * tool moves it to the front, and the others are set to state 105. A second list of data objects
 * for the current period is the source for saving. Most edits call sendServiceData, which
 * serializes that whole list to JSON in a TaskDispatcher task, uploads it through OssUploader and
 * then posts the resulting URL to the server. refreshToolsDataByCycle must run first, because it
 * sets the code, user, period and chart view that the other methods rely on, and rebuilds both
 * lists from server data.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas;

import android.app.Activity;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.prefs.LogUtil2;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.ErrorHandler;
import com.brilaria.xtrendlite.kchart.candle.KLineView;
import com.brilaria.xtrendlite.kchart.drawcanvas.drawline.DrawCanvasArrowUtil;
import com.brilaria.xtrendlite.kchart.drawcanvas.drawline.DrawCanvasBaseUtil;
import com.brilaria.xtrendlite.kchart.drawcanvas.drawline.DrawCanvasGoldenSectionLineUtilV2;
import com.brilaria.xtrendlite.kchart.drawcanvas.drawline.DrawCanvasHorizontalLineUtilV2;
import com.brilaria.xtrendlite.kchart.drawcanvas.drawline.DrawCanvasLineUtilV2;
import com.brilaria.xtrendlite.kchart.drawcanvas.drawline.DrawCanvasParallelLineUtilV2;
import com.brilaria.xtrendlite.kchart.drawcanvas.drawline.DrawCanvasPolylineUtilV2;
import com.brilaria.xtrendlite.kchart.drawcanvas.drawline.DrawCanvasRectUtilV2;
import com.brilaria.xtrendlite.kchart.drawcanvas.drawline.DrawCanvasTextUtil;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DrawTypeBaseDao;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.MyPointF;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.SyncDrawTypeSendObj;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.TouchTimePrice;
import com.brilaria.xtrendlite.kchart.view.LineDrawUtilView;
import com.brilaria.xtrendlite.kchart.view.MagnifierBottomLayout;
import com.brilaria.xtrendlite.moudle.ping.oss.OssUploader;
import com.brilaria.xtrendlite.moudle.ping.oss.UploadCallback;
import com.brilaria.xtrendlite.moudle.product.entity.DrawItem;
import com.brilaria.xtrendlite.moudle.product.entity.OrderDetailInfo;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.ColorUtils2;
import com.brilaria.xtrendlite.tools.DialogUtils;
import com.brilaria.xtrendlite.tools.JsonUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import app.drawing.callback.DrawTypeCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * There is a single process-wide instance, reached through getInstance. Binding a chart through
 * refreshToolsDataByCycle replaces the code, user, period, view and both lists left by any earlier
 * caller.
 */
public class AddKLineViewUtil {
    private final static String TAG = "DrawType.AddKLine";
    /**
     * Set only by refreshToolsDataByCycle. Until then postInvalidate does nothing, and addDrawType
     * and copyDrawTypeView create no tool because getDrawTypeUtilByData returns null without a
     * view.
     */
    private KLineView kLineView;
    /**
     * Passed only to tools created through addDrawType. Tools restored from the server or made by
     * copyDrawTypeView receive a null listener instead.
     */
    private DrawTypeCallback toolsListener;
    private LinearLayout ll_draw_top_tips;
    private LineDrawUtilView lineDrawUtilView;//绘图工具条
    private MagnifierBottomLayout magnifierLayout;
    /**
     * When true, onDraw forces every tool into state 105 on each pass, and onTouchActionDown skips
     * all hit tests, so no tool can be picked up.
     */
    private boolean disableDrawSelect; //是否禁止绘图数据选中统一控制
    //********  本地数据集合  ****/
    private String code;
    /**
     * Joined with code and the server period name to form the drawKey used for upload and delete,
     * e.g. "drawKey_" + userId + "_" + code + "_min5".
     */
    private String userId;
    /**
     * Holds a local period code such as "2"; getLocalCycleToServer turns it into the server name.
     * While it is empty, addDrawTypeDataToAllMap and saveCycleEyeHideStatus do nothing.
     */
    private String cycle; //这里是本地的周期
    private String viewCycle;
    /**
     * Loaded from the server on refresh (0 if unparsable) and raised by one before every send. A
     * refresh that reads "5" makes the next send carry "6".
     */
    private int ver = 1; //同步数据版本号
    /**
     * Cleared at the start of every move event and set only when that move actually drags a point.
     * onTouchActionCancel sends data only while it is true.
     */
    public boolean hasUpdatePoint = false;//是否有更新顶点状态 用于解决手指触摸松开后多余的发送数据情况

    /**
     * volatile is what makes the double-checked locking in getInstance correct: without it another
     * thread could see a reference to a not yet fully constructed object.
     */
    private static volatile AddKLineViewUtil instance;

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls lock-free, and the
     * second check inside the lock stops two threads that passed the first check from each
     * creating an instance.
     */
    public static AddKLineViewUtil getInstance() {
        if (null == instance) {
            synchronized (AddKLineViewUtil.class) {
                if (null == instance) {
                    instance = new AddKLineViewUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Ordered list of live tools. Index 0 is the current tool used by every gesture method; onDraw
     * paints from the end backwards, so index 0 is drawn last and appears on top.
     */
    private LinkedList<DrawCanvasBaseUtil> mCallbacks = new LinkedList<>();
    /**
     * Data for the current period only, wrapped as a synchronized list. refreshToolsDataByCycle,
     * removeCanvasUtil and sendServiceData also lock on this list object itself, so the list must
     * not be replaced while a send task may be running.
     */
    private List<DrawTypeBaseDao> saveDrawDataByCycle;//记录当前周期的绘图数据

    /**
     * 添加绘图数据模型存储
     *
     * @param canvasUtil
     */
    public boolean addCanvasUtil(DrawCanvasBaseUtil canvasUtil) {
        // A null tool is refused with false. This happens when addDrawType was given an unknown
        // draw type or no chart view is bound.
        if (canvasUtil == null) {
            return false;
        }
        // Every existing tool is set to state 105 before the new one goes to the front, so only
        // the new tool stays in its starting state.
        for (int i = 0; i < mCallbacks.size(); i++) {
            DrawCanvasBaseUtil temp = mCallbacks.get(i);
            if (temp != null) {
                temp.setDrawState(105);
            }
        }
        LogUtil2.debug("Log", "DrawCanvas 添加绘制工具" + canvasUtil);
        mCallbacks.addFirst(canvasUtil); //用于专门时间设置编辑、移动的时候只需要操作集合1个元素，而无需每次循环遍历所有元素
        showTempLineUtil();
        return true;
    }

    /**
     * 点击图表绘图 设置
     *
     * @param drawTypeBaseDao
     */
    public void addDrawType(DrawTypeBaseDao drawTypeBaseDao) {
        if (drawTypeBaseDao == null) {
            return;
        }
        checkPrevDrawTypeStatus(); //避免点击其他工具类型时，上次绘图未完成时需额外处理的操作
        //是否真实创建绘图工具
        DrawCanvasBaseUtil drawCanvasBaseUtil = getDrawTypeUtilByData(drawTypeBaseDao, kLineView, toolsListener);
        // If getDrawTypeUtilByData returns null, nothing is added. The unfinished previous tool
        // has still been removed by checkPrevDrawTypeStatus above.
        getInstance().addCanvasUtil(drawCanvasBaseUtil);
    }

    /**
     * 保存绘图数据到当前周期集合，并同步到服务端
     */
    public void addDrawTypeDataToAllMap(DrawTypeBaseDao baseDao) {
        // An empty period means no chart has been bound yet, so the data is not recorded and
        // nothing is sent.
        if (TextUtils.isEmpty(cycle)) {
            return;
        }
        // Created lazily as a synchronized list because the send task reads it under its own lock.
        // The non-null check that follows always passes.
        if (saveDrawDataByCycle == null) {
            saveDrawDataByCycle = Collections.synchronizedList(new ArrayList<DrawTypeBaseDao>());
        }
        if (saveDrawDataByCycle != null){
            saveDrawDataByCycle.add(baseDao);
        }
        LogUtil2.warn(TAG, "在看看数据源 - 周期：" + cycle + " : " + saveDrawDataByCycle);
        // Sends the whole current-period list, not just baseDao; see sendServiceData.
        sendServiceData();
    }

    /**
     * 取消所有绘图对象
     */
    public boolean cancelAllDrawStatus() {
        // Every tool is set to state 105. The toolbar is hidden even when the list is empty, and
        // the result is always true.
        if (ListUtils.isNotEmpty(mCallbacks)) {
            for (int i = 0; i < mCallbacks.size(); i++) {
                DrawCanvasBaseUtil temp = mCallbacks.get(i);
                if (temp != null) {
                    temp.setDrawState(105);
                }
            }
            postInvalidate();
        }
        hideTempLineUtil();
        return true;
    }

    /**
     * 检查是否有之前的绘图对象处于创建形状状态，需要做特殊处理
     */
    public void checkPrevDrawTypeStatus() {
        // Only the front tool is checked, because any tool still being created sits at index 0
        // after addCanvasUtil.
        DrawCanvasBaseUtil drawCanvasBaseUtil = getTempDrawCanvasUtil();
        if (drawCanvasBaseUtil != null) {
            LogUtil2.debug(TAG, "这里查到有线未完成状态，将被删除：" + drawCanvasBaseUtil);
            DrawTypeBaseDao baseDao = drawCanvasBaseUtil.getDrawDao();
            // Without a data object there is nothing to keep, so the tool is removed at once.
            if (baseDao == null) {//直接删除设置空数据
                removeCanvasUtil(drawCanvasBaseUtil);
                postInvalidate();
                return;
            }
            // For type 23, a tool with text is removed only if idDrawComplete is false. A tool
            // without text is removed whatever its completion state.
            if (baseDao.getDrawType() == 23) {//文字要根据是否输入文字处理
                if (!TextUtils.isEmpty(baseDao.getText())) {//有文字按完成处理
                    if (!drawCanvasBaseUtil.idDrawComplete()) {//这里尽量不需要进入
                        //1.直接删除
                        removeCanvasUtil(drawCanvasBaseUtil);
                        postInvalidate();
                    }
                } else {//无文字删除工具
                    //1.直接删除
                    removeCanvasUtil(drawCanvasBaseUtil);
                    postInvalidate();
                }
            } else {
                // Any other type is kept when complete and removed when not. removeCanvasUtil also
                // resends the saved list, so a removal reaches the server.
                if (!drawCanvasBaseUtil.idDrawComplete()) {//这里尽量不需要进入
                    //1.直接删除
                    removeCanvasUtil(drawCanvasBaseUtil);
                    postInvalidate();
                }
            }
        }

    }

    /**
     * 清空当前周期绘图数据
     */
    public void checkRemoveDrawViewBefore() {
        // Clears only the saved data. The tools in mCallbacks stay and are still drawn, and
        // nothing is sent to the server here.
        if (saveDrawDataByCycle != null) {
            saveDrawDataByCycle.clear();
        }
        postInvalidate();
    }

    /**
     * 复制绘图操作
     */
    public void copyDrawTypeView(DrawCanvasBaseUtil selectTemp) {
        // A null selection does nothing. Otherwise the copy gets its own id, is saved and sent,
        // and becomes the front tool in state 107 while the source tool is set to 105.
        if (selectTemp != null) {
            DrawTypeBaseDao drawTypeBaseDao = selectTemp.getDrawDao();
            try {
                LogUtil2.debug(TAG, "拷贝前数据：" + selectTemp.toString());
                // The JSON round trip gives a separate data object, so moving the copy's points
                // does not change the original's data.
                DrawTypeBaseDao dao = JsonUtils2.fromJson3(JsonUtils2.toJson(drawTypeBaseDao), DrawTypeBaseDao.class);
                // A fresh id from the clock matters because removeCanvasUtil matches data by id.
                // With a shared id, deleting the copy would also delete the original's saved data.
                dao.setId(System.currentTimeMillis() + "");
                List<TouchTimePrice> pointsTouch = dao.getPointsTouch();
                if (pointsTouch != null) {
                    for (int i = 0; i < pointsTouch.size(); i++) {
                        TouchTimePrice touchTimePrice = pointsTouch.get(i);
                        // Each point is turned into canvas coordinates, moved 24 px down, and
                        // turned back. Only the price is taken from the result; the time stays the
                        // same. A point drawn at y = 300 gets the price found at y = 324.
                        MyPointF mPointF = selectTemp.getCanvasPointFByTimePrice(touchTimePrice);
                        //复制后的图形向下偏移显示
                        mPointF.set(mPointF.x, mPointF.y + 24.0F);
                        TouchTimePrice priceByPointF = selectTemp.getTouchTimePriceByPointF(mPointF);
                        touchTimePrice.setPriceByY(priceByPointF.getPriceByY());
                    }
                }
                dao.setPointsTouch(pointsTouch);
                //1.保存到当前周期数据集合
                addDrawTypeDataToAllMap(dao);
                DrawCanvasBaseUtil drawTypeUtilByData = getDrawTypeUtilByData(dao, kLineView, null);
                if (drawTypeUtilByData != null) {
                    // The copied data's line type, width and colour are applied to the new tool's
                    // paint, since the tool starts with its own defaults.
                    drawTypeUtilByData.setCopyDataByDao(dao);
                    drawTypeUtilByData.setPathEffect(drawTypeUtilByData.getDrawDao().getLineType());
                    drawTypeUtilByData.setLinePaintStroke(drawTypeUtilByData.getDrawDao().getLineWidth());
                    drawTypeUtilByData.setLinePaintColor(drawTypeUtilByData.getDrawDao().getLineColor());
                    LogUtil2.debug(TAG, "拷贝后数据：" + drawTypeUtilByData.toString());
                    //取消选择其它状态
                    selectTemp.setDrawState(105);
                    //修改为移动状态
                    drawTypeUtilByData.setDrawState(107);
                    mCallbacks.addFirst(drawTypeUtilByData);
                    showTempLineUtil();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            postInvalidate();
        }

    }

    /**
     * 根据历史数据 获取对应绘图类型
     *
     * @return
     */
    public DrawCanvasBaseUtil getDrawTypeUtilByData(DrawTypeBaseDao info, KLineView kLineView, final DrawTypeCallback listener) {
        // Returns null when info is null, the view is null, or the draw type matches no case.
        // Every tool receives the current local period.
        if (info == null) {
            return null;
        }
        if (kLineView == null) {
            return null;
        }
        LogUtil2.warn(TAG, "新创建类型：" + info.toString());
        DrawCanvasBaseUtil drawCanvasBaseUtil = null;
        switch (info.getDrawType()) {
            // The five polyline types 64, 65, 60, 61 and 62 share one class and differ only in the
            // integer second argument (7, 5, 4, 6 and 9).
            case 64:
                drawCanvasBaseUtil = new DrawCanvasPolylineUtilV2(kLineView.getContext(),
                        7, kLineView,
                        info.getDrawType(), info.getDrawTypeMsgResId(), info.getDrawTypeIconResId(), cycle, listener);
                break;
            case 65:
                drawCanvasBaseUtil = new DrawCanvasPolylineUtilV2(kLineView.getContext(),
                        5, kLineView,
                        info.getDrawType(), info.getDrawTypeMsgResId(), info.getDrawTypeIconResId(), cycle, listener);
                break;
            case 60:
                drawCanvasBaseUtil = new DrawCanvasPolylineUtilV2(kLineView.getContext(),
                        4, kLineView,
                        info.getDrawType(), info.getDrawTypeMsgResId(), info.getDrawTypeIconResId(), cycle, listener);
                break;
            case 61:
                drawCanvasBaseUtil = new DrawCanvasPolylineUtilV2(kLineView.getContext(),
                        6, kLineView,
                        info.getDrawType(), info.getDrawTypeMsgResId(), info.getDrawTypeIconResId(), cycle, listener);
                break;
            case 62:
                drawCanvasBaseUtil = new DrawCanvasPolylineUtilV2(kLineView.getContext(),
                        9, kLineView,
                        info.getDrawType(), info.getDrawTypeMsgResId(), info.getDrawTypeIconResId(), cycle, listener);
                break;
            case 15://水平线
                drawCanvasBaseUtil = new DrawCanvasHorizontalLineUtilV2(kLineView.getContext(),
                        kLineView, info.getDrawType(), info.getDrawTypeMsgResId(), info.getDrawTypeIconResId(), cycle, listener);
                break;
            case 36://黄金分割
                drawCanvasBaseUtil = new DrawCanvasGoldenSectionLineUtilV2(kLineView.getContext(),
                        kLineView, info.getDrawType(), info.getDrawTypeMsgResId(), info.getDrawTypeIconResId(), cycle, listener);
                break;
            case 10://长方形
                drawCanvasBaseUtil = new DrawCanvasRectUtilV2(kLineView.getContext(),
                        kLineView, info.getDrawType(), info.getDrawTypeMsgResId(), info.getDrawTypeIconResId(), cycle, listener);
                break;
            case 12://平形线
                drawCanvasBaseUtil = new DrawCanvasParallelLineUtilV2(kLineView.getContext(),
                        kLineView, info.getDrawType(), info.getDrawTypeMsgResId(), info.getDrawTypeIconResId(), cycle, listener);
                break;
            case 23://文字
                drawCanvasBaseUtil = new DrawCanvasTextUtil(kLineView.getContext(),
                        kLineView, info.getDrawType(), info.getDrawTypeMsgResId(), info.getDrawTypeIconResId(), cycle, listener);
                break;
            // Types 100 and 67 build the same arrow tool, as does type 101 further down.
            case 100:
            case 67://箭头
                drawCanvasBaseUtil = new DrawCanvasArrowUtil(kLineView.getContext(),
                        kLineView, info.getDrawType(), info.getDrawTypeMsgResId(), info.getDrawTypeIconResId(), cycle, listener);
                break;
            // The straight line tool gets the extra argument 2, which is placed after the view,
            // unlike the polyline cases.
            case 31://线
                drawCanvasBaseUtil = new DrawCanvasLineUtilV2(kLineView.getContext(),
                        kLineView, 2, info.getDrawType(), info.getDrawTypeMsgResId(), info.getDrawTypeIconResId(), cycle, listener);
                break;
            case 101:
                drawCanvasBaseUtil = new DrawCanvasArrowUtil(kLineView.getContext(),
                        kLineView, info.getDrawType(), info.getDrawTypeMsgResId(), info.getDrawTypeIconResId(), cycle, listener);
                break;
            default:
                break;
        }
        return drawCanvasBaseUtil;
    }

    /**
     * 根据服务端周期数据转换到本地统计周期数据的数据
     *
     * @return
     */
    public String getServerToLocal(String cycle) {
        // Maps a server period name to a local code, e.g. "min5" to "2". Any name outside the
        // eight listed yields "". A null argument throws NullPointerException, because switching
        // on a String dereferences it.
        switch (cycle) {
            case "min1":
                cycle = "10";
                break;
            case "min5":
                cycle = "2";
                break;
            case "min15":
                cycle = "3";
                break;
            case "min30":
                cycle = "4";
                break;
            case "min60":
                cycle = "5";
                break;
            case "day":
                cycle = "6";
                break;
            case "week":
                cycle = "7";
                break;
            case "hr4":
                cycle = "9";
                break;
            default:
                cycle = "";
        }
        return cycle;
    }

    /**
     * 根据本地选择周期对到服务端数据保存的周期
     *
     * @param cycle
     * @return
     */
    public String getLocalCycleToServer(String cycle) {
        // The reverse of getServerToLocal, e.g. "9" to "hr4". Null or empty input returns ""
        // before the switch is reached, and unknown codes also give "", which would leave drawKey
        // ending in "_".
        if (StringUtils2.isEmpty(cycle)) {
            return "";
        }
        switch (cycle) {
            case "10":
                cycle = "min1";
                break;
            case "2":
                cycle = "min5";
                break;
            case "3":
                cycle = "min15";
                break;
            case "4":
                cycle = "min30";
                break;
            case "5":
                cycle = "min60";
                break;
            case "6":
                cycle = "day";
                break;
            case "7":
                cycle = "week";
                break;
            case "9":
                cycle = "hr4";
                break;
            default:
                cycle = "";
        }
        return cycle;
    }


    /**
     * 获取集合首个绘图工具（当前操作的绘图对象）
     *
     * @return
     */
    public DrawCanvasBaseUtil getTempDrawCanvasUtil() {
        // Returns null rather than throwing when the list is empty or was set to null through
        // setmCallbacks.
        if (mCallbacks != null && !mCallbacks.isEmpty()) {
            return mCallbacks.getFirst();
        }
        return null;
    }

    /**
     * 当前绘图对象是否处于未完成状态
     *
     * @return
     */
    public boolean getTempDrawCompleteStatus() {
        // True means a front tool exists and is not yet complete; an empty list gives false.
        DrawCanvasBaseUtil drawCanvasBaseUtil = getTempDrawCanvasUtil();
        if (drawCanvasBaseUtil != null) {
            return !drawCanvasBaseUtil.idDrawComplete();
        }
        return false;
    }

    /**
     * 隐藏顶部操作菜单
     */
    public void hideDrawTopTipsView() {
        if (ll_draw_top_tips != null) {
            ll_draw_top_tips.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏绘图工具条
     */
    public void hideTempLineUtil() {
        if (getLineDrawUtilView() != null) {
            getLineDrawUtilView().hideLineUtil();
        }
    }

    /**
     * 双击操作
     *
     * @param e
     * @return
     */
    public boolean onDoubleTap(MotionEvent e) {
        // The tap is forwarded only when the front tool is in state 107 or 100. Otherwise the
        // toolbar is hidden and false lets the caller handle the tap.
        LogUtil2.debug(TAG, "双击 111");
        if (getTempDrawCanvasUtil() != null) {
            LogUtil2.debug(TAG, "新画图工具 onSingleTapConfirmed : " + getTempDrawCanvasUtil().getDrawState());
            if (getTempDrawCanvasUtil().getDrawState() == 107 ||
                    getTempDrawCanvasUtil().getDrawState() == 100) {
                getTempDrawCanvasUtil().onDoubleTap(e);
                return true;
            }
        }
        hideTempLineUtil();
        return false;
    }

    /**
     * 绘制各种画图工具
     * 添加所有绘图工具视图
     */
    public void onDraw(Canvas canvas) {
        // An empty list only hides the toolbar. The global hide flag is checked first so hidden
        // drawings skip the whole loop.
        if (ListUtils.isNotEmpty(mCallbacks)) {
            if (allHideStatus) { //优先判断所有都隐藏后，统一退出绘图
                return;
            }
            // Walks from the last index to 0, so the front tool is painted last and ends up on top
            // of the others.
            for (int i = mCallbacks.size() - 1; i >= 0; i--) {
                DrawCanvasBaseUtil drawCanvasBaseUtil = mCallbacks.get(i);
                LogUtil2.debug(TAG, "新画图工具 onDraw  index:" + i + ": " + drawCanvasBaseUtil.toString());
                //编辑做周期数据统一控制
                if (disableDrawSelect) {
                    drawCanvasBaseUtil.setDrawState(105);
                }
                // A tool hidden on its own is set to state 105 and not painted, so it cannot stay
                // selected while invisible.
                if (drawCanvasBaseUtil.getIsHideStatus()) {//优先判断类型自身隐藏
                    drawCanvasBaseUtil.setDrawState(105);
                } else {
                    DrawTypeBaseDao drawDao = drawCanvasBaseUtil.getDrawDao();
                    String drawCycle;
                    if (drawDao != null) {
                        drawCycle = drawDao.getCycle();
                        LogUtil2.debug(TAG, "新画图工具 cycle: " + cycle + " drawCycle：" + drawCycle);
                        // A tool from another period ends the whole loop, so every tool at a lower
                        // index, including the front one, is skipped in this pass. Data with an
                        // empty period is always drawn.
                        if (!TextUtils.isEmpty(drawCycle) && !cycle.equals(drawCycle)) {
                            break;//遇到其它周期的数据，停止绘制
                        }
                    } else {
                        // Tools without a data object are skipped but do not stop the loop.
                        continue;
                    }
                    drawCanvasBaseUtil.onDraw(canvas);
                    LogUtil2.debug(TAG, "新画图工具 绘制成功");
                }
            }
        } else {
            hideTempLineUtil();
        }
    }

    /**
     * 长按操作
     *
     * @return
     */
    public boolean onLongPress(MotionEvent e) {
        // Long presses are consumed in states 103 and 104, where moves drag the tool, but they are
        // not forwarded to the tool.
        if (getTempDrawCanvasUtil() != null) {
            LogUtil2.debug(TAG, "新画图工具 onLongPress : " + getTempDrawCanvasUtil().getDrawState());
            if (getTempDrawCanvasUtil().getDrawState() == 103 ||
                    getTempDrawCanvasUtil().getDrawState() == 104) {
                return true;
            }
        }
        return false;
    }

    /**
     * 单击操作
     *
     * @param e
     * @return
     */
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Forwards the tap only in states 100 and 101. In every other case the toolbar is hidden
        // and false is returned.
        if (getTempDrawCanvasUtil() != null) {
            LogUtil2.debug(TAG, "新画图工具 onSingleTapConfirmed : " + getTempDrawCanvasUtil().getDrawState());
            if (getTempDrawCanvasUtil().getDrawState() == 100 ||
                    getTempDrawCanvasUtil().getDrawState() == 101) {
                getTempDrawCanvasUtil().onSingleTapConfirmed(e);
                return true;
            }
        }
        hideTempLineUtil();
        return false;
    }

    /**
     * 触摸取消 操作
     *
     * @param e
     * @return
     */
    public boolean onTouchActionCancel(ViewGroup view, MotionEvent e) {
        // The magnifier is hidden first, even when there is no tool, because onTouchActionMove may
        // have shown it.
        if (getMagnifierLayout() != null) {
            getMagnifierLayout().hideMagnifier(view);
        }
        if (getTempDrawCanvasUtil() != null) {
            // Resends only if the last move event actually dragged a point, so a simple
            // tap-and-release does not upload again.
            if(hasUpdatePoint){
                sendServiceData();
            }
            LogUtil2.debug(TAG, "新画图工具 onTouchActionCancel : " + getTempDrawCanvasUtil().getDrawState() + " hasUpdatePoint:" + hasUpdatePoint);
            return getTempDrawCanvasUtil().onTouchActionCancel(view,e);
        }
        return false;
    }

    /**
     * 触摸进去 操作
     *
     * @param e
     * @return
     */
    public boolean onTouchActionDown(ViewGroup view, MotionEvent e) {
        // In states 100 and 101 the toolbar is shown and false is returned without any hit test.
        if (getTempDrawCanvasUtil() != null) {
            LogUtil2.debug(TAG, "新画图工具 onTouchActionDown : " + getTempDrawCanvasUtil().getDrawState());
            if (getTempDrawCanvasUtil().getDrawState() == 100 ||
                    getTempDrawCanvasUtil().getDrawState() == 101) {
                showTempLineUtil();
                return false;
            }
            boolean isHas =false;
            // With selection disabled or the tool hidden, the hit test is skipped and isHas stays
            // false, so the search below runs.
            if(!disableDrawSelect && !getTempDrawCanvasUtil().getIsHideStatus()) {//自身隐藏状态不做响应处理
                isHas = getTempDrawCanvasUtil().isHasDrawUtil(e, false);
            }
            LogUtil2.debug(TAG, "新画图工具 触摸修改了新的状态：" + getTempDrawCanvasUtil().getDrawState() +
                    " hide:" + getTempDrawCanvasUtil().getIsHideStatus() + " id:" + getTempDrawCanvasUtil().getId() + " 是否可以操作" + isHas);
            if (!isHas) {//当前绘图对象未选中，查找其它绘图对象
                int temp = -1;
                // The loop starts at index 0 again and sets state 105 on each miss before the
                // first hit; tools after the hit keep their state. For [A, B, C] with a touch on
                // C, A and B become 105 and the list becomes [C, A, B].
                for (int i = 0; i < mCallbacks.size(); i++) {
                    DrawCanvasBaseUtil tempUtil = mCallbacks.get(i);
                    if (!disableDrawSelect && !tempUtil.getIsHideStatus() && tempUtil.isHasDrawUtil(e, false)) {
                        temp = i;
                        break;
                    }
                    tempUtil.setDrawState(105);//未命中的取消选中状态
                }
                if (temp >= 0) {//获取到其它可以操作的绘图对象
                    // At this point index 0 is still the old front tool. It is set to 105 before
                    // the hit tool replaces it.
                    getTempDrawCanvasUtil().setDrawState(105);//先取消当前选中对象
                    DrawCanvasBaseUtil tempSelect = getCallbacks().remove(temp);//取出选择的绘图对象
                    mCallbacks.addFirst(tempSelect); //放到首位，用于拖动和操作
                    showTempLineUtil();
                    return true;
                }

            } else {//同类型绘图状态，直接处理
                showTempLineUtil();
            }
            // True when the front tool was hit. When nothing was hit, every tool has been set to
            // 105 and false is returned, but the toolbar is not hidden here.
            return isHas;
        }
        return false;
    }

    /**
     * 触摸拖动 操作
     *
     * @param e
     * @return
     */
    public boolean onTouchActionMove(ViewGroup view, MotionEvent e) {
        if (getTempDrawCanvasUtil() != null) {
            // Cleared before the checks, so a move that is rejected or only consumed leaves no
            // pending send for onTouchActionCancel.
            hasUpdatePoint = false;
            LogUtil2.debug(TAG, "新画图工具 onTouchActionMove : " + getTempDrawCanvasUtil().getDrawState());
            // A locked tool ignores drags, and returning false lets the chart use the move, for
            // example to scroll.
            if(getTempDrawCanvasUtil().getIsLockStatus()){//拖动处理需要判断自身状态是否允许拖动操作
                return false;
            }
            // Only in states 103 and 104 does a move drag the tool's points. The magnifier follows
            // the finger while dragging.
            if (getTempDrawCanvasUtil().getDrawState() == 103 ||
                    getTempDrawCanvasUtil().getDrawState() == 104) {
                hasUpdatePoint = true;
                getTempDrawCanvasUtil().onTouchActionMove(view, e);
                if (getMagnifierLayout() != null) {
                    getMagnifierLayout().setShowMagnifier(e, view);
                }
                return true;
            } else if (getTempDrawCanvasUtil().getDrawState() == 100 ||
                    getTempDrawCanvasUtil().getDrawState() == 101) {
                return true; //此状态下消费拖动事件，不做移动
            }
        }
        return false;
    }

    /**
     * 绘制界面刷新 【刷新绘图】
     */
    public void postInvalidate() {
        // View.postInvalidate may be called off the UI thread. Nothing happens until
        // refreshToolsDataByCycle binds a view.
        if (kLineView != null) {
            kLineView.postInvalidate();
        }
    }

    /**
     * Gives the drawing a new line style (solid or a dash pattern), redraws it and saves the change.
     */
    public void updateLineType(DrawCanvasBaseUtil drawCanvasUtil, int lineType) {
        if (drawCanvasUtil == null) {
            return;
        }
        // The whole current-period list is sent, so the new style reaches the server only as far
        // as the tool's data object, held in that list, carries it.
        drawCanvasUtil.setPathEffect(lineType);
        postInvalidate();
        sendServiceData();
    }

    /**
     * Saves the lock state already set on the drawing (setDrawTypeLock) and redraws it.
     */
    public void updateDrawTypeLock(DrawCanvasBaseUtil drawCanvasUtil) {
        // Only the null check uses the argument. sendServiceData reads the lock flag from each
        // saved data object.
        if (drawCanvasUtil == null) {
            return;
        }
        postInvalidate();
        sendServiceData();
    }

    /**
     * Gives the drawing a new line width in pixels, redraws it and saves the change.
     */
    public void updateDrawWidth(DrawCanvasBaseUtil drawCanvasUtil, float lineWidth) {
        if (drawCanvasUtil == null) {
            return;
        }
        drawCanvasUtil.setLinePaintStroke(lineWidth);
        postInvalidate();
        sendServiceData();
    }

    /**
     * Gives the drawing a new colour ("#RRGGBB"), redraws it and saves the change.
     */
    public void updateDrawColor(DrawCanvasBaseUtil drawCanvasUtil, String color) {
        if (drawCanvasUtil == null) {
            return;
        }
        drawCanvasUtil.setLinePaintColor(color);
        postInvalidate();
        sendServiceData();
    }

    /**
     * 绘图数据切换周期需要后台刷新数据
     *
     * @param syncDrawData
     * @param cycle        这里是本地的周期
     */
    public void refreshToolsDataByCycle(String code, String userId, final String cycle, final KLineView kLineView,
                                        final SyncDrawTypeSendObj syncDrawData) {
        LogUtil2.debug(TAG, "刷新周期数据 》》》 ");
        // With an empty period or no view, nothing is changed, including the fields, so the
        // previously bound chart stays as it was.
        if (!TextUtils.isEmpty(cycle) && kLineView != null) {
            this.code = code;
            this.userId = userId;
            this.cycle = cycle;
            this.kLineView = kLineView;
            //1.删除已添加的绘制数据
            removeAllCanvasUtil();
            if (syncDrawData == null) {
                //tip 通知界面刷新
                postInvalidate();
                return;
            }
            // Holds the server-side name, e.g. "min5" when cycle is "2". That name is the key of
            // the tools map.
            String localCycle = getLocalCycleToServer(cycle);
            hideTempLineUtil();//隐藏工具条
            LogUtil2.debug(TAG, "解析数据 1 cycle：" + localCycle + " " + syncDrawData.toString());
            // Read even when the tools map is missing, so the next send continues from the
            // server's version number.
            ver = NumberUtils.toInt(syncDrawData.getVer(), 0);
            if (syncDrawData.getTools() == null) {
                return;
            }
            List<DrawItem> list = syncDrawData.getTools().get(localCycle);
            if (ListUtils.isNotEmpty(list)) {
                if (saveDrawDataByCycle == null) {
                    saveDrawDataByCycle = Collections.synchronizedList(new ArrayList<DrawTypeBaseDao>());
                }
                // The list stays locked while being rebuilt, so a send task cannot serialize it
                // half-filled.
                synchronized (saveDrawDataByCycle) {
                    saveDrawDataByCycle.clear();
                    for (DrawItem drawItem : list) {
                        if (drawItem == null) {
                            return;
                        }
                        List<TouchTimePrice> pointsTouch = new ArrayList<>();
                        List<OrderDetailInfo> po = drawItem.getPoints();
                        for (OrderDetailInfo drawPoint : po) {
                            String b = drawPoint.getTime();
                            Long aLong = NumberUtils.toLong(b, 0L);
                            // Times of up to 11 characters are taken as seconds and multiplied by
                            // 1000; longer ones are kept as milliseconds. "1234567890" becomes
                            // 1234567890000, while a 13-digit value saved by sendServiceData is
                            // left unchanged.
                            if (b != null && b.length() <= 11) {//长度不超过11位视为秒，转为毫秒
                                aLong = aLong * 1000;
                            }
                            TouchTimePrice timePrice = new TouchTimePrice(aLong, NumberUtils.toDouble(drawPoint.getPrice(), 0.0));
                            pointsTouch.add(timePrice);
                        }
                        int drawType = drawItem.getDt();
                        // Type 23 items without text are dropped, matching the rule in
                        // sendServiceData that never sends them.
                        if(drawType == 23 && StringUtils2.isEmpty(drawItem.getText())){//文字绘图工具需要保证里面有文字
                            continue;
                        }
                        DrawTypeBaseDao drawTypeBaseDao = new DrawTypeBaseDao();
                        drawTypeBaseDao.setPointsTouch(pointsTouch);
                        drawTypeBaseDao.setId(drawItem.getId());
                        drawTypeBaseDao.setDrawType(drawType);
                        drawTypeBaseDao.setHide(false);
                        drawTypeBaseDao.setLock(drawItem.isLock());
                        // The server stores colours without "#". The prefix is added here and
                        // removed again by stripHash in sendServiceData.
                        drawTypeBaseDao.setLineColor(ColorUtils2.ensureHashPrefix(drawItem.getLineColor()));
                        drawTypeBaseDao.setText(drawItem.getText());
                        // Turns the server width into pixels. "1.5" becomes 3 × the 0.5dp size; an
                        // unparsable width falls back to 1.0 and so to 2 × that size.
                        drawTypeBaseDao.setLineWidth(getDrawLineWidth(NumberUtils.toFloat(drawItem.getLineWidth(), 1.0F)));
                        drawTypeBaseDao.setLineType(drawItem.getLineType());
                        // Stamped with the local period so the period check in onDraw matches and
                        // these tools are drawn.
                        drawTypeBaseDao.setCycle(cycle);
                        // Stored as an integer; an unparsable or missing value becomes 0.
                        drawTypeBaseDao.setTextWidth(NumberUtils.parseInt(drawItem.getTextWidth(), 0));//工具条使用的是选择的dp转换px
                        saveDrawDataByCycle.add(drawTypeBaseDao);
                    }
                    if (saveDrawDataByCycle == null) {
                        return;
                    }
                    ListIterator<DrawTypeBaseDao> listIterator = saveDrawDataByCycle.listIterator();
                    while (listIterator.hasNext()) {
                        DrawTypeBaseDao next = listIterator.next();
                        listIterator.previousIndex();
                        DrawCanvasBaseUtil drawTypeUtilByData = getDrawTypeUtilByData(next, kLineView, null);
                        if (drawTypeUtilByData != null) {
                            // Restored tools start in state 105, so none is selected after a
                            // refresh.
                            drawTypeUtilByData.setDrawState(105);
                            drawTypeUtilByData.setCopyDataByDao(next);
                            drawTypeUtilByData.setPathEffect(drawTypeUtilByData.getDrawDao().getLineType());
                            drawTypeUtilByData.setLinePaintStroke(drawTypeUtilByData.getDrawDao().getLineWidth());
                            drawTypeUtilByData.setLinePaintColor(drawTypeUtilByData.getDrawDao().getLineColor());
                            LogUtil2.warn(TAG, "这个值为什么有问题：" + (drawTypeUtilByData.getDrawDao().getPointsTouch().size() >= drawTypeUtilByData.getDrawDao().getMaxPointsCount()) +
                                    "\n drawTypeUtilByData.getDrawDao().getPointsTouch().size():" + drawTypeUtilByData.getDrawDao().getPointsTouch().size() +
                                    "\n drawTypeUtilByData.getDrawDao().getMaxPointsCount():" + drawTypeUtilByData.getDrawDao().getMaxPointsCount());
                            // Only tools with at least getMaxPointsCount points are added, at the
                            // end of mCallbacks, which keeps the server order. Items that fall
                            // short are removed from the saved list as well, so the next send
                            // drops them from the server.
                            if (drawTypeUtilByData.getDrawDao().getPointsTouch().size() >= drawTypeUtilByData.getDrawDao().getMaxPointsCount()) {
                                LogUtil2.debug(TAG, "解析数据 11 ");
                                //点位完整的图形才加入绘制
                                mCallbacks.add(drawTypeUtilByData);
                            } else {//解析过程中发现无效图形直接从集合中删除
                                LogUtil2.debug(TAG, "解析数据 7 ");
                                listIterator.remove();
                            }
                        } else {//解析过程中发现无效图形直接从集合中删除
                            // Items whose type has no tool class are also removed from the saved
                            // data.
                            listIterator.remove();
                            LogUtil2.debug(TAG, "解析数据 8 ");
                        }
                    }
                    LogUtil2.info(TAG, "解析数据 9 " + mCallbacks.toString());
                }
            }
            //tip 通知界面刷新
            postInvalidate();
        }
    }

    /**
     * 刷新业务界面周期
     *
     * @param cycle
     */
    public void refreshViewCycle(String cycle) {
        // Stored only when a chart view is already bound; otherwise the call is ignored.
        if (!TextUtils.isEmpty(cycle) && kLineView != null) {
            viewCycle = cycle;
        }
    }

    /**
     * 删除所有绘图视图数据 【如果绘图还未完成，取消操作】
     * 在切换新的对象绑定后进行处理
     */
    public void removeAllCanvasUtil() {
        // Clears both lists, or creates them if null, without repainting or sending, so the server
        // copy stays as it was.
        if (mCallbacks != null) {
            mCallbacks.clear();
        } else {
            mCallbacks = new LinkedList<>();
        }
        if (saveDrawDataByCycle != null) {
            saveDrawDataByCycle.clear();//取消未完成操作清除缓存数据
        } else {
            saveDrawDataByCycle = Collections.synchronizedList(new ArrayList<DrawTypeBaseDao>());
        }
    }

    /**
     * Global hide flag set by saveCycleEyeHideStatus and checked first by onDraw. It is not sent
     * to the server.
     */
    private boolean allHideStatus;//绘图工具一键隐藏状态
    /**
     * 删除所有单周期数据
     */
    public void removeAllDrawByCycle() {
        // Clears local state and hides the top tips. The delete request uses the same drawKey
        // format as sendServiceData, and its response is only logged.
        if (mCallbacks != null) {
            mCallbacks.clear();
        }
        if (saveDrawDataByCycle != null) {
            saveDrawDataByCycle.clear();//取消未完成操作清除缓存数据
        }
        hideDrawTopTipsView();
        postInvalidate();//界面刷新
        //调用删除后台数据接口
        String drawKey = "drawKey" + "_" + userId + "_" + code + "_"
        + getInstance().getLocalCycleToServer(cycle);
        Map<String, String> param = new HashMap<>();
        param.put("code", code);
        param.put("drawKey", drawKey);
        HttpClient.submit("/app/drawtool/delete", param, new ApiCallback<String>() {
            @Override
            public void onResponse(final HttpResponse<String> response) {
                LogUtil2.debug(TAG, "删除数据状态：" + response.isSuccess() + " > " + response.getErrorInfo());
            }
        });
    }

    /**
     * 删除绘图视图数据 【如果绘图还未完成，取消操作】
     */
    public void removeCanvasUtil(DrawCanvasBaseUtil drawCanvasBaseUtil) {
        // Deletes every saved item whose id equals the tool's id, then the tool itself, hides the
        // toolbar and resends the remaining list. With no data object, only the tool is removed.
        if (drawCanvasBaseUtil != null) {
            DrawTypeBaseDao dao = drawCanvasBaseUtil.getDrawDao();
            synchronized (saveDrawDataByCycle) {
                ListIterator<DrawTypeBaseDao> listIterator = saveDrawDataByCycle.listIterator();
                while (listIterator.hasNext()) {
                    DrawTypeBaseDao next = listIterator.next();
                    if (dao == null) {
                        continue;
                    }
                    if (next.getId().equals(dao.getId())) {
                        listIterator.remove();
                    }
                }
            }
            mCallbacks.remove(drawCanvasBaseUtil);
            //隐藏工具条
            hideTempLineUtil();
            sendServiceData();
        }
    }

    /**
     * 请求后台添加数据
     *
     * @param drawKey
     * @param drawData：数据的url
     */
    public void requestDrawToolAdd(final String drawKey, String drawData) {
        // Without a product code there is nothing to key the request on, so the URL is not
        // reported.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("code", code);
        param.put("drawKey", drawKey);
        param.put("drawData", drawData);
        HttpClient.submit("/app/drawtool/add", param, new ApiCallback<String>() {
            @Override
            public void onResponse(final HttpResponse<String> response) {
                LogUtil2.debug(TAG, "同步数据状态：" + response.isSuccess() + " > " + response.getErrorInfo());
                Activity topActivity = BaseActivity.getTopValidActivity();
                // A toast appears only when the request failed and handleTokenError returns true.
                // Successful responses are just logged.
                if (!response.isSuccess() && ErrorHandler.handleTokenError(topActivity, response.getErrorCode(), response.getErrorInfo())) {
                    DialogUtils.showDefaultToast(topActivity, response.getErrorInfo());
                }
            }
        });
    }

    /***
     * 切换隐藏周期设置
     *
     * @param isHide
     */
    public void saveCycleEyeHideStatus(boolean isHide) {
        // Hiding is refused until a period is bound. The flag is stored first so the next onDraw
        // stops at once.
        if (TextUtils.isEmpty(cycle)) {
            return;
        }
        allHideStatus = isHide;
        //1.恢复所有绘图对象隐藏状态
        if (saveDrawDataByCycle != null) {
            if (ListUtils.isNotEmpty(saveDrawDataByCycle)) {
                ListIterator<DrawTypeBaseDao> collectionIty = saveDrawDataByCycle.listIterator();
                while (collectionIty.hasNext()) {
                    DrawTypeBaseDao drawTypeBaseDao = collectionIty.next();
                    drawTypeBaseDao.setHide(isHide);
                }
            }
            //2.将绘图对象设置成隐藏/恢复
            ListIterator<DrawCanvasBaseUtil> callbacksIty = mCallbacks.listIterator();
            while (callbacksIty.hasNext()) {
                DrawCanvasBaseUtil drawTypeBaseDao = callbacksIty.next();
                drawTypeBaseDao.setDrawTypeHide(isHide);
            }
            //3.本地绘图工具操作也应恢复
            hideTempLineUtil();
        }
        postInvalidate();
    }

    /**
     * 上传绘图数据到oss，然后通知服务端
     *
     * @param drawKey ：
     * @param sendGson:用于上传保存到oss本地文件
     */
    public void saveJsonByteUploadOss(final String drawKey, final String sendGson) {
        // Saved under "drawTool/" + drawKey + ".json", so each user, code and period pair
        // overwrites one object.
        String objectKey = drawKey + ".json";
        OssUploader.getInstance().uploadBytes("drawTool/" + objectKey,
                sendGson.getBytes(), new UploadCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The server is told about the upload only after the upload succeeds, by
                        // passing it the object's URL.
                        if (request != null && request.getObjectKey() != null) {
                            String objectUrl = OssUploader.getInstance().getObjectUrl(request.getObjectKey());
                            LogUtil2.warn(TAG, "上传阿里云地址：" + objectUrl + "\n" + request.getObjectKey());
                            requestDrawToolAdd(drawKey, objectUrl);
                        }
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        LogUtil2.error(TAG, "request:" + request);
                        if (clientExcepion != null) {
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            serviceException.printStackTrace();
                        }
                    }

                    @Override
                    public void onProgressCallback(double progress) {
                    }
                });

    }

    /**
     * 显示绘图工具了条
     */
    public void showTempLineUtil() {
        // Passes the front tool, which may be null when the list is empty.
        if (getLineDrawUtilView() != null) {
            getLineDrawUtilView().showLineUtil(getTempDrawCanvasUtil());
        }
    }

    /**
     * 画图通过type获取点线图
     *
     * @param type 线型
     * @return
     */
    public float[] getDottedPathEffect(final int type) {
        // Dash lengths are multiples of 1dp. If 1dp is 3 px, type 2 gives {9, 9}. Any type other
        // than 1 to 4 returns null.
        float strokeWidth = MyApplication.getInstance().getResources().getDimension(R.dimen.margin_1dp);
        float[] intervals = null;
        switch (type) {
            case 1:
                intervals = new float[]{4 * strokeWidth, 4 * strokeWidth};
                break;
            case 2:
                intervals = new float[]{3 * strokeWidth, 3 * strokeWidth};
                break;
            case 3:
                intervals = new float[]{2 * strokeWidth, 2 * strokeWidth};
                break;
            case 4:
                intervals = new float[]{strokeWidth, strokeWidth};
                break;

        }
        return intervals;
    }

    /**
     * 绘图线粗细度本地像素 转后台显示规则
     *
     * @param lineStrokeWidth 本地显示像素
     * @return 后台显示的范围大小：0.5-2之间
     */
    public String uploadLineWidthConvert(float lineStrokeWidth) {
        String saveWidthStr;
        // Divides the stroke by the 0.5dp size and rounds down to a server step. If 0.5dp is 1.5
        // px, a 4.5 px stroke gives 3 and so "1.5". Anything below 1 step is sent as "1.0".
        float density = MyApplication.getInstance().getResources().getDimension(R.dimen.margin_0_5dp);
        float saveWidth = lineStrokeWidth / density;
        if (saveWidth >= 4) {
            saveWidthStr = String.valueOf(2.0f);
        } else if (saveWidth >= 3) {
            saveWidthStr = String.valueOf(1.5f);
        } else if (saveWidth >= 2) {
            saveWidthStr = String.valueOf(1.0f);
        } else if (saveWidth >= 1) {
            saveWidthStr = String.valueOf(0.5f);
        } else {
            saveWidthStr = String.valueOf(1.0f);
        }
        return saveWidthStr;
    }

    /**
     * Returns the live list itself; changes made by callers affect drawing and selection directly.
     */
    public LinkedList<DrawCanvasBaseUtil> getCallbacks() {
        return mCallbacks;
    }

    /**
     * 是否全局隐藏状态
     *
     * @return
     */
    public boolean getCycleEyeHideStatus() {
        return allHideStatus;
    }

    /**
     * 显示像素：将服务端的线粗细位数转换到本地转换像素
     *
     * @param lineTypeService
     * @return
     */
    public float getDrawLineWidth(float lineTypeService) {
        // The exact float comparisons work because 0.5, 1, 1.5 and 2 are exactly representable.
        // Any other value falls back to the 1.0 width, 2 × the 0.5dp size.
        float density = MyApplication.getInstance().getResources().getDimension(R.dimen.margin_0_5dp);
        if (lineTypeService == 0.5f) {
            return density;
        } else if (lineTypeService == 1) {
            return 2 * density;
        } else if (lineTypeService == 1.5f) {
            return 3 * density;
        } else if (lineTypeService == 2) {
            return 4 * density;
        }
        return 2 * density;
    }

    public LineDrawUtilView getLineDrawUtilView() {
        return lineDrawUtilView;
    }

    public MagnifierBottomLayout getMagnifierLayout() {
        return magnifierLayout;
    }

    /**
     * 初始化阿里 oss 信息
     */
    public void initAliOss() {
        // Only asks OssUploader to refresh its STS token, which the uploads in
        // saveJsonByteUploadOss depend on.
        OssUploader.getInstance().refreshStsToken();
    }

    /**
     * 发送数据到后台服务端
     */
    public void sendServiceData() {
        // Builds and uploads the payload inside a task, so the list is read when the task runs,
        // not when this is called.
        TaskDispatcher.getInstance().execute2(new Runnable() {
            @Override
            public void run() {
                LogUtil2.warn(TAG, "开始发送数据 1 " + saveDrawDataByCycle);
                if (saveDrawDataByCycle == null) {
                    return;
                }
                // Locks the list so refreshToolsDataByCycle and removeCanvasUtil cannot change it
                // while it is being serialized.
                synchronized (saveDrawDataByCycle) {
                    Map<String, List<DrawItem>> tools = new HashMap<>();//全量当前周期数据发送
                    ListIterator<DrawTypeBaseDao> listIterator = saveDrawDataByCycle.listIterator();
                    List<DrawItem> drawItems = new ArrayList<>();
                    while (listIterator.hasNext()) {
                        DrawTypeBaseDao next = listIterator.next();
                        listIterator.previousIndex();
                        List<TouchTimePrice> pointsTouch = next.getPointsTouch();
                        // Incomplete drawings are left out, as are type 23 items with empty text,
                        // so they stay local and vanish from the server copy.
                        if (pointsTouch.size() < next.getMaxPointsCount()) {
                            continue;
                        }
                        //文字绘图工具必须有文字
                        if(next.getDrawType() == 23 && TextUtils.isEmpty(next.getText())){
                            continue;
                        }
                        List<OrderDetailInfo> drawPointList = new ArrayList<>();
                        for (TouchTimePrice t : pointsTouch) {
                            // Time and price are sent as strings. Times are stored in
                            // milliseconds, so on reload they are longer than 11 digits and are
                            // not multiplied again.
                            OrderDetailInfo drawPoint = new OrderDetailInfo(t.getTimeIndex() + "", t.getPriceByY() + "");
                            drawPointList.add(drawPoint);
                        }
                        DrawItem drawItem = new DrawItem();
                        drawItem.setPoints(drawPointList);
                        drawItem.setId(next.getId());
                        drawItem.setDt(next.getDrawType());
                        drawItem.setLock(next.isLock());
                        drawItem.setLineColor(ColorUtils2.stripHash(next.getLineColor()));
                        drawItem.setText(next.getText());
                        drawItem.setLineWidth(uploadLineWidthConvert(next.getLineWidth()));
                        drawItem.setLineType(next.getLineType());
                        drawItem.setTextWidth(next.getTextWidth() + "");
                        drawItems.add(drawItem);
                    }
                    // The map holds only the current period's key, so every send replaces the full
                    // set for that period in one payload.
                    tools.put(getLocalCycleToServer(cycle), drawItems);
                    // The version is raised under the list lock, so two queued sends produce two
                    // different numbers.
                    ver += 1;
                    SyncDrawTypeSendObj syncDrawData = new SyncDrawTypeSendObj(ver + "", tools);
                    String json = JsonUtils2.toJson(syncDrawData);
                    LogUtil2.warn(TAG, "全量发送的json:" + json);
                    String key = "drawKey" + "_" + userId + "_" + code + "_"
                            + getInstance().getLocalCycleToServer(cycle);
                    // The server entry is added only from the upload success callback in
                    // saveJsonByteUploadOss.
                    saveJsonByteUploadOss(key, json);
                }
            }
        });
    }

    /**
     * Takes effect on the next repaint and the next touch-down; see the field.
     */
    public void setDisableDrawSelect(boolean disableDrawSelect) {
        this.disableDrawSelect = disableDrawSelect;
    }

    /**
     * These setters return this so a caller can chain them when wiring the views.
     */
    public AddKLineViewUtil setLineDrawUtilView(LineDrawUtilView lineDrawUtilView) {
        this.lineDrawUtilView = lineDrawUtilView;
        return this;
    }

    public AddKLineViewUtil setLlDrawTopTips(LinearLayout ll_draw_top_tips) {
        this.ll_draw_top_tips = ll_draw_top_tips;
        return this;
    }

    public AddKLineViewUtil setMagnifierLayout(MagnifierBottomLayout magnifierLayout) {
        this.magnifierLayout = magnifierLayout;
        return this;
    }

    public AddKLineViewUtil setToolsListener(DrawTypeCallback toolsListener) {
        this.toolsListener = toolsListener;
        return this;
    }

    /**
     * Replaces the tool list outright. A null list is tolerated by getTempDrawCanvasUtil and
     * recreated by removeAllCanvasUtil.
     */
    public void setmCallbacks(LinkedList<DrawCanvasBaseUtil> mCallbacks) {
        this.mCallbacks = mCallbacks;
    }
}

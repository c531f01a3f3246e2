/*
 * Base record for the chart drawing tools: a type code with its message and icon resource ids, the
 * time/price touch points, hit-test radii, line colour, width and dash kind, lock and hide flags,
 * label text and the cycle it was created on. Tool entries are set up through
 * createDrawTypeContent, which stores a point limit, while right-hand list entries use
 * setRightItem, which stores showLeftArray instead. copyDateByOld carries a saved drawing's
 * persistent fields onto another instance. The constants give the type codes, dash kinds and line
 * widths that the fields take.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DrawTypeBaseDao implements Serializable{
    /**
     * 0 means no tool. The codes are not contiguous, so compare against the constants rather than
     * ranges.
     */
    public static final int DRAWTYPE_NONE = 0;

    public static final int DRAWTYPE_RECT = 10;//矩形
    public static final int DRAWTYPE_LINE_PARALLEL = 12;//平行线
    public static final int DRAWTYPE_LINE_STRAIGHT = 15;//直线
    public static final int DRAWTYPE_FONT = 23;//文字

    public static final int DRAWTYPE_LINE_SEGMENT = 31;//线段

    public static final int DRAWTYPE_GOLDEN_SECTION_LINE = 36;//黄金分割线


    public static final int DRAWTYPE_ARROW = 67;//箭头

    public static final int DRAWTYPE_ARROW_UP = 100;//箭头 向上
    public static final int DRAWTYPE_ARROW_DOWN = 101;//箭头 向下

    /**
     * The wave codes run from 60 to 65 but skip 63.
     */
    public static final int DRAWTYPE_LINE_WAVE_THREE = 60;//浪型 三浪
    public static final int DRAWTYPE_LINE_WAVE_FIVE = 61;//浪型 五浪
    public static final int DRAWTYPE_LINE_WAVE_EIGHT = 62;//浪型 八浪
    public static final int DRAWTYPE_LINE_WAVE_SIX = 64;//浪型 复合六浪
    public static final int DRAWTYPE_LINE_WAVE_FOUR = 65;//浪型 二五浪


    /**
     * Actions for the right-hand list are numbered from 901, above every tool code here.
     */
    public static final int DRAWTYPE_RIGHT_ITEM_DELETE = 901;//右侧列表操作: 删除
    public static final int DRAWTYPE_RIGHT_ITEM_EYE = 902;//右侧列表操作: 显示隐藏
    public static final int DRAWTYPE_RIGHT_ITEM_HELP = 903;//右侧列表操作: 帮助


    /**
     * Values for lineType; 0 is the solid line and also the field's default.
     */
    public static final int DRAWLINEKINDTYPE_LINE = 0;//线条类型：直线
    public static final int DRAWLINEKINDTYPE_DOTTE_1 = 1;//线条类型：小点
    public static final int DRAWLINEKINDTYPE_DOTTE_2 = 2;//线条类型：中点
    public static final int DRAWLINEKINDTYPE_DOTTE_3 = 3;//线条类型：大点
    public static final int DRAWLINEKINDTYPE_DOTTE_4 = 4;//线条类型：长点(短线)

    /**
     * Values for lineWidth; DRAW_LINE_WIDTH_2 is the field's default.
     */
    public static final float DRAW_LINE_WIDTH_0_5 = 0.5f;//线条宽度0.5
    public static final float DRAW_LINE_WIDTH_1 = 1f;//线条宽度1
    public static final float DRAW_LINE_WIDTH_1_5 = 1.5f;//线条宽度1.5
    public static final float DRAW_LINE_WIDTH_2 = 2f;//线条宽度2
    private String id;

    private int drawType;
    /**
     * Resource ids for the tool's label and icon, both set by createDrawTypeContent and by
     * setRightItem.
     */
    private int drawTypeMsgResId;
    private int drawTypeIconResId;
    //当前工具 如果有操作时，是否显示 左侧的 编辑、隐藏、删除箭头
    private boolean showLeftArray;
    /**
     * Stays -1 until setSelectPos is called.
     */
    private int selectPos = -1;
    private boolean editStatus = false;

    /**
     * Set only by createDrawTypeContent or setMaxPointsCount and 0 otherwise; nothing in this
     * class checks pointsTouch against it.
     */
    protected int maxPointsCount;//点最大数
    /**
     * Subclass constructors replace this list with one presized for their tool. The capacity is
     * only a hint, not a limit.
     */
    protected List<TouchTimePrice> pointsTouch = new ArrayList<>();//触点
    protected int pointRadius = 8;//触点 大小
    /**
     * Three times the default pointRadius (24 against 8), so the area that reacts to touch is
     * wider than the drawn dot.
     */
    protected int touchMoveRadius = 24;// 判断触点是否可点击、滑动的 半径（circle 为 以触点为中心,半径为某值的 圆形区域）

    /**
     * Colour is held as a hex string of the #RRGGBB form.
     */
    protected String lineColor = "#ED7F34";//线条颜色
    protected float lineWidth = DRAW_LINE_WIDTH_2;//线条粗细
    private int lineType; //线条类型--点线 实线
    private boolean isLock;//加锁
    private boolean isHide;//显示隐藏
    private String cycle;//创建时的周期
    private String text;//标签文字
    private int textWidth;//标签字体 大小


    /**
     * Copies a saved drawing's persistent fields onto this one, and does nothing when oldData is
     * null. The points list is shared rather than copied, so edits made through either object show
     * in both. maxPointsCount, pointRadius, touchMoveRadius, selectPos, editStatus and
     * showLeftArray keep this instance's values, so a point limit set earlier by
     * createDrawTypeContent survives the copy.
     */
    public void copyDateByOld(DrawTypeBaseDao oldData) {
        if (oldData != null) {
            setCycle(oldData.getCycle());

            setId(oldData.getId());
            setDrawType(oldData.getDrawType());
            setDrawTypeMsgResId(oldData.getDrawTypeMsgResId());
            setDrawTypeIconResId(oldData.getDrawTypeIconResId());
            setPointsTouch(oldData.getPointsTouch());

            setLineColor(oldData.getLineColor());
            setHide(oldData.isHide());
            setLock(oldData.isLock());
            setText(oldData.getText());
            setLineType(oldData.getLineType());
            setLineWidth(oldData.getLineWidth());
            setTextWidth(oldData.getTextWidth());
        }
    }

    /**
     * Sets up a tool entry. Every other field keeps its value, showLeftArray included.
     */
    public void createDrawTypeContent(int drawType, int drawTypeMsgResId, int drawTypeIconResId, int maxPointsCount) {
        this.drawType = drawType;
        this.drawTypeMsgResId = drawTypeMsgResId;
        this.drawTypeIconResId = drawTypeIconResId;
        this.maxPointsCount = maxPointsCount;
    }

    /**
     * 右侧列表项用，与 createDrawTypeContent 的 区别 在于 设置 showLeftArray 而非 maxPointsCount
     */
    public void setRightItem(int drawType, int drawTypeMsgResId, int drawTypeIconResId, boolean showLeftArray) {
        this.drawType = drawType;
        this.drawTypeMsgResId = drawTypeMsgResId;
        this.drawTypeIconResId = drawTypeIconResId;
        this.showLeftArray = showLeftArray;
    }

    public String getCycle() {
        return cycle;
    }

    public int getDrawType() {
        return drawType;
    }

    public int getDrawTypeIconResId() {
        return drawTypeIconResId;
    }

    public int getDrawTypeMsgResId() {
        return drawTypeMsgResId;
    }

    public String getId() {
        return id;
    }

    public String getLineColor() {
        return lineColor;
    }

    public int getLineType() {
        return lineType;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getMaxPointsCount() {
        return maxPointsCount;
    }

    public int getPointRadius() {
        return pointRadius;
    }

    /**
     * Returns the live list, not a copy, so callers that add or move points change this drawing
     * directly.
     */
    public List<TouchTimePrice> getPointsTouch() {
        return pointsTouch;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public String getText() {
        return text;
    }

    public int getTextWidth() {
        return textWidth;
    }

    public int getTouchMoveRadius() {
        return touchMoveRadius;
    }

    public boolean isEditStatus() {
        return editStatus;
    }

    public boolean isHide() {
        return isHide;
    }

    public boolean isLock() {
        return isLock;
    }

    public boolean isShowLeftArray() {
        return showLeftArray;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public void setDrawTypeIconResId(int drawTypeIconResId) {
        this.drawTypeIconResId = drawTypeIconResId;
    }

    public void setDrawTypeMsgResId(int drawTypeMsgResId) {
        this.drawTypeMsgResId = drawTypeMsgResId;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLineColor(String lineColor) {
        this.lineColor = lineColor;
    }


    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setMaxPointsCount(int maxPointsCount) {
        this.maxPointsCount = maxPointsCount;
    }

    public void setPointRadius(int pointRadius) {
        this.pointRadius = pointRadius;
    }

    /**
     * Stores the given list by reference; a null argument leaves pointsTouch null.
     */
    public void setPointsTouch(List<TouchTimePrice> pointsTouch) {
        this.pointsTouch = pointsTouch;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public void setShowLeftArray(boolean showLeftArray) {
        this.showLeftArray = showLeftArray;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    public void setTouchMoveRadius(int touchMoveRadius) {
        this.touchMoveRadius = touchMoveRadius;
    }

    @Override
    public String toString() {
        // Prints every instance field. The points go through TouchTimePrice.toString, which starts
        // each entry on a new indented line.
        return "DrawTypeBaseDao{" +
                "id='" + id + '\'' +
                ", drawType=" + drawType +
                ", drawTypeMsgResId=" + drawTypeMsgResId +
                ", drawTypeIconResId=" + drawTypeIconResId +
                ", showLeftArray=" + showLeftArray +
                ", selectPos=" + selectPos +
                ", editStatus=" + editStatus +
                ", maxPointsCount=" + maxPointsCount +
                ", pointsTouch=" + pointsTouch +
                ", pointRadius=" + pointRadius +
                ", touchMoveRadius=" + touchMoveRadius +
                ", lineColor='" + lineColor + '\'' +
                ", lineWidth=" + lineWidth +
                ", lineType=" + lineType +
                ", isLock=" + isLock +
                ", isHide=" + isHide +
                ", cycle='" + cycle + '\'' +
                ", text='" + text + '\'' +
                ", textWidth=" + textWidth +
                '}';
    }
}

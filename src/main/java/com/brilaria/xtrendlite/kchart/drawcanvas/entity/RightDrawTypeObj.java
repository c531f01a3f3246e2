/*
 * Entry in the right-hand tool list, holding a shown tool and a default tool, each a type code
 * with message and icon resource ids, plus selection, edit status and hide state. setRightShowItem
 * fills the shown part and setRightDefaultItem the default part. getDrawTypeDao builds a fresh
 * DrawTypeBaseDao from the shown values only.
 */
package com.brilaria.xtrendlite.kchart.drawcanvas.entity;

import java.io.Serializable;

/**
 * 右边列表 工具类
 */

public class RightDrawTypeObj implements Serializable {

    /**
     * Values for editStatus; 0 is also the field's default.
     */
    public static final int EDIT_STATUS_DEFAULT = 0;
    public static final int EDIT_STATUS_SELECT_BLUE = 1;
    public static final int EDIT_STATUS_UNSELECT_BLUE = 2;
    public static final int EDIT_STATUS_SELECT_NOT_BLUE = 3;

    private int drawType;
    private int drawTypeMsgResId;
    private int drawTypeIconResId;
    private int defaultDrawType;
    private int defaultDrawTypeMsgResId;
    private int defaultDrawTypeIconResId;
    //当前工具 如果有操作时，是否显示 左侧的 编辑、隐藏、删除箭头
    private boolean showLeftArray;
    /**
     * Stays -1 until setSelectPos is called.
     */
    private int selectPos = -1;
    private int editStatus;
    private boolean isHide;

    public RightDrawTypeObj() {
    }

    public DrawTypeBaseDao getDrawTypeDao() {
        // Only the type code and the two resource ids are copied. The new object keeps its own
        // defaults for points, colour, width and radii, and its maxPointsCount stays 0 until
        // createDrawTypeContent or setMaxPointsCount sets it.
        DrawTypeBaseDao drawTypeBaseDao = new DrawTypeBaseDao();
        drawTypeBaseDao.setDrawType(getDrawType());
        drawTypeBaseDao.setDrawTypeMsgResId(getDrawTypeMsgResId());
        drawTypeBaseDao.setDrawTypeIconResId(getDrawTypeIconResId());
        return drawTypeBaseDao;
    }

    public void setRightDefaultItem(int drawType, int drawTypeMsgResId, int drawTypeIconResId) {
        // Writes only the default fields and leaves the shown item as it is.
        this.defaultDrawType = drawType;
        this.defaultDrawTypeMsgResId = drawTypeMsgResId;
        this.defaultDrawTypeIconResId = drawTypeIconResId;
    }

    /**
     * 设置右侧 列表 数据
     */
    public void setRightShowItem(int drawType, int drawTypeMsgResId, int drawTypeIconResId, boolean showLeftArray, int editStatus) {
        // Overwrites the shown item; selectPos, isHide and the default item keep their values.
        this.drawType = drawType;
        this.drawTypeMsgResId = drawTypeMsgResId;
        this.drawTypeIconResId = drawTypeIconResId;
        this.showLeftArray = showLeftArray;
        this.editStatus = editStatus;
    }

    public int getDefaultDrawType() {
        return defaultDrawType;
    }

    public int getDefaultDrawTypeIconResId() {
        return defaultDrawTypeIconResId;
    }

    public int getDefaultDrawTypeMsgResId() {
        return defaultDrawTypeMsgResId;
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

    public int getEditStatus() {
        return editStatus;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public boolean isHide() {
        return isHide;
    }

    public boolean isShowLeftArray() {
        return showLeftArray;
    }

    public void setDefaultDrawType(int defaultDrawType) {
        this.defaultDrawType = defaultDrawType;
    }

    public void setDefaultDrawTypeIconResId(int defaultDrawTypeIconResId) {
        this.defaultDrawTypeIconResId = defaultDrawTypeIconResId;
    }

    public void setDefaultDrawTypeMsgResId(int defaultDrawTypeMsgResId) {
        this.defaultDrawTypeMsgResId = defaultDrawTypeMsgResId;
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

    public void setEditStatus(int editStatus) {
        this.editStatus = editStatus;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public void setShowLeftArray(boolean showLeftArray) {
        this.showLeftArray = showLeftArray;
    }
}

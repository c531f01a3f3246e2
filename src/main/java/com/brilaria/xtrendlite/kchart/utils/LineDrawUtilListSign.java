/*
 * Builds the drawing-tool menus for the chart as lists of items. Each item is made from a numeric
 * draw type, a label string resource, an icon drawable and a flag for showing the side name bar.
 * The right-hand menu and four tool groups are rebuilt as new lists on every call. The first four
 * right-menu entries use the same draw types as the first item of tool groups 1 to 4. The eye
 * entry reads its hidden state from AddKLineViewUtil at the time of the call.
 */
package com.brilaria.xtrendlite.kchart.utils;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.drawcanvas.AddKLineViewUtil;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DrawTypeBaseDao;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.RightDrawTypeObj;

import java.util.ArrayList;
import java.util.List;

public class LineDrawUtilListSign {


    /**
     * volatile backs the double-checked locking in getInstance, so other threads never see a
     * partly built instance.
     */
    private volatile static LineDrawUtilListSign instance;

    public static LineDrawUtilListSign getInstance() {
        if (instance == null) {
            synchronized (LineDrawUtilListSign.class) {
                if (instance == null) {
                    instance = new LineDrawUtilListSign();
                }
            }
        }
        return instance;
    }

    /**
     * 创建绘画类型
     *
     * @param drawType      绘画类型
     * @param target        名字标识
     * @param imgRid        图标id
     * @param isShowAllItem 是否展示两边 名字栏
     * @return DrawTypeBaseDao
     */
    public DrawTypeBaseDao createRightItem(int drawType, int target, int imgRid, boolean isShowAllItem) {
        DrawTypeBaseDao drawTypeBaseDao = new DrawTypeBaseDao();
        drawTypeBaseDao.setRightItem(drawType, target, imgRid, isShowAllItem);
        return drawTypeBaseDao;
    }


    /**
     * 创建绘画类型
     *
     * @param drawType      绘画类型
     * @param target        名字标识
     * @param imgRid        图标id
     * @param isShowAllItem 是否展示两边 名字栏
     * @return RightDrawTypeObj
     */
    public RightDrawTypeObj createRightMenuItem(int drawType, int target, int imgRid, boolean isShowAllItem) {
        // Gives the show state and the default state the same type, label and icon, so a new menu
        // item starts out showing its default.
        RightDrawTypeObj mRightDrawTypeObj = new RightDrawTypeObj();
        mRightDrawTypeObj.setRightShowItem(drawType, target, imgRid, isShowAllItem,0);
        mRightDrawTypeObj.setRightDefaultItem(drawType, target, imgRid);
        return mRightDrawTypeObj;
    }

    /**
     * Returns eight entries: four tool entries with the side name bar flag set, then text, delete,
     * eye and help entries without it. Delete, eye and help use draw types 901, 902 and 903.
     */
    public List<RightDrawTypeObj> getDrawRightMenuList() {

        List<RightDrawTypeObj> rightDrawList = new ArrayList<>();

        rightDrawList.add(createRightMenuItem(31, R.string.s5_386, R.drawable.drawtype_line_segment, true));

        rightDrawList.add(createRightMenuItem(36, R.string.s5_394, R.drawable.drawtype_golden_section_line, true));
        rightDrawList.add(createRightMenuItem(10, R.string.s5_395, R.drawable.drawtype_rect, true));
        rightDrawList.add(createRightMenuItem(67, R.string.s5_396, R.drawable.drawtype_arrow, true));
        rightDrawList.add(createRightMenuItem(23, R.string.s5_399, R.drawable.drawtype_font, false));
        //删除按钮
        rightDrawList.add(createRightMenuItem(901, R.string.s5_399, R.drawable.drawtype_delete, false));
        // The eye entry is built on its own so its hidden state can be set. A list built earlier
        // keeps the state from when it was built, so callers must call this method again to pick
        // up a change.
        RightDrawTypeObj mRight = createRightMenuItem(902, R.string.s5_399, R.drawable.drawtype_eye_open, false);
        boolean cycleEyeHideStatus = AddKLineViewUtil.getInstance().getCycleEyeHideStatus();
        mRight.setHide(cycleEyeHideStatus);
        rightDrawList.add(mRight);
        rightDrawList.add(createRightMenuItem(903, R.string.s5_399, R.drawable.drawtype_help, false));
        return rightDrawList;
    }

    /**
     * 创建线段工具列表
     *
     * @return List<DrawTypeBaseDao>
     */
    public List<DrawTypeBaseDao> getLineTools1() {
        List<DrawTypeBaseDao> lineTools = new ArrayList<>();

        lineTools.add(createRightItem(31, R.string.s5_386, R.drawable.drawtype_line_segment, false));
        lineTools.add(createRightItem(15, R.string.s5_387, R.drawable.drawtype_line_straight, false));
        lineTools.add(createRightItem(12, R.string.s5_388, R.drawable.drawtype_line_parallel, false));
        lineTools.add(createRightItem(60, R.string.s5_389, R.drawable.drawtype_line_wave_three, false));
        lineTools.add(createRightItem(61, R.string.s5_390, R.drawable.drawtype_line_wave_five, false));
        lineTools.add(createRightItem(62, R.string.s5_391, R.drawable.drawtype_line_wave_eight, false));
        lineTools.add(createRightItem(64, R.string.s5_392, R.drawable.drawtype_line_wave_six, false));
        lineTools.add(createRightItem(65, R.string.s5_393, R.drawable.drawtype_line_wave_four, false));
        return lineTools;
    }

    /**
     * Returns a single-item group with the golden-section tool, type 36.
     */
    public List<DrawTypeBaseDao> getLineTools2() {
        List<DrawTypeBaseDao> lineTools = new ArrayList<>();
        lineTools.add(createRightItem(36, R.string.s5_394, R.drawable.drawtype_golden_section_line, false));
        return lineTools;
    }

    /**
     * Returns a single-item group with the rectangle tool, type 10.
     */
    public List<DrawTypeBaseDao> getLineTools3() {
        List<DrawTypeBaseDao> lineTools = new ArrayList<>();
        lineTools.add(createRightItem(10, R.string.s5_395, R.drawable.drawtype_rect, false));
        return lineTools;
    }

    /**
     * Returns the plain, up and down arrow tools, types 67, 100 and 101.
     */
    public List<DrawTypeBaseDao> getLineTools4() {
        List<DrawTypeBaseDao> lineTools = new ArrayList<>();
        lineTools.add(createRightItem(67, R.string.s5_396, R.drawable.drawtype_arrow, false));
        lineTools.add(createRightItem(100, R.string.s5_397, R.drawable.drawtype_arrow_up, false));
        lineTools.add(createRightItem(101, R.string.s5_398, R.drawable.drawtype_arrow_down, false));
        return lineTools;
    }
}

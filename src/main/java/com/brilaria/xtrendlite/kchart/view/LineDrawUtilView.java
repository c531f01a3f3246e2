/*
 * Implements a floating toolbar for editing one selected chart drawing: its color, line width,
 * dash style, lock, hide, copy and delete. showLineUtil receives the selected DrawCanvasBaseUtil
 * and stores it in tempDrawCanvasUtil. It also sets the toolbar previews and icons from that
 * drawing's DrawTypeBaseDao. onClick later reads the same field and sends each change through the
 * AddKLineViewUtil singleton. The color, width and style buttons open popup bubbles filled from
 * the option lists built at init, and each pick indexes back into that same list. The toolbar
 * container starts hidden and only becomes visible through showLineUtil with a completed,
 * non-hidden drawing.
 */
package com.brilaria.xtrendlite.kchart.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import app.prefs.LogUtil2;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.drawcanvas.AddKLineViewUtil;
import com.brilaria.xtrendlite.kchart.drawcanvas.drawline.DrawCanvasBaseUtil;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DrawTypeBaseDao;
import com.brilaria.xtrendlite.kchart.entity.PopLineStrokeDottedObj;
import com.brilaria.xtrendlite.kchart.pop.ZPopListColorBubble;
import com.brilaria.xtrendlite.kchart.pop.ZPopListStrokeBubble;
import com.brilaria.xtrendlite.kchart.view.adapter.LineDrawColorAdapter;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ColorUtils2;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 线，工具视图
 */
public class LineDrawUtilView extends FrameLayout implements View.OnClickListener {

    /**
     * Log tag for the debug dump of the selected drawing's stored settings in showLineUtil.
     */
    private static final String TAG = "DrawType-LineDrawUtilView";
    /**
     * Context captured in initView; used to tint the arrow icons and resolve preview colors.
     */
    private Context mContext;

    /**
     * Plain icon buttons; lock and eye swap their image to reflect the selected drawing's current
     * state.
     */
    private ImageView iv_line_draw_color, iv_line_draw_delete, iv_line_draw_lock, iv_line_draw_eye, iv_line_draw_copy;
    /**
     * Preview views drawn with the drawing's width or dash pattern; their stroke color also turns
     * to the accent color while their popup is open.
     */
    private DrawStrokeWidthView iv_line_draw_bold, iv_draw_dotted_line;
    /**
     * Dropdown arrows next to the three popup rows, tinted with the accent color while a popup is
     * open and restored on dismiss.
     */
    private ImageView iv_line_draw_color_arrow, iv_line_draw_bold_arrow, iv_draw_dotted_line_arrow;
    /**
     * Whole rows that act as the tap targets for the color, width and style popups, and that
     * anchor those popups.
     */
    private LinearLayout ll_line_draw_color, ll_line_draw_bold, ll_draw_dotted_line;
    /**
     * Container whose visibility is the toolbar's visibility; every hide path sets this child to
     * GONE rather than hiding the FrameLayout itself.
     */
    private FrameLayout fl_drag_line_util;

    /**
     * Currently selected drawing, or null when none is selected or after it was deleted; popup
     * callbacks re-check it when the item is tapped, not when the popup opens.
     */
    private DrawCanvasBaseUtil tempDrawCanvasUtil;

    private SelectLineDeleteListener mListener;

    /**
     * Color choices as hex strings; the same string is parsed for the swatch and passed unchanged
     * to updateDrawColor.
     */
    private List<String> colorList;

    /**
     * Width entries all carry line type 0 and differ in width, while dash entries carry line types
     * 4 down to 0 with a fixed 1dp width; popup indexes map straight into these lists, so their
     * order matters.
     */
    private List<PopLineStrokeDottedObj> strokeWidthList,strokeDottedList;

    /**
     * Every constructor defers to initView, so inflation and list setup happen the same way for
     * code and XML creation.
     */
    public LineDrawUtilView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public LineDrawUtilView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public LineDrawUtilView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Builds the color, width and dash option lists; it must run before the preview views are set
     * up, because initView reads the first entry of each list as the default.
     */
    private void initTestData() {
        colorList = new ArrayList<>();
        colorList.add("#EE3334");
        colorList.add("#ED7F34");
        colorList.add("#F2BA0F");
        colorList.add("#2EBC89");
        colorList.add("#52B3EA");
        colorList.add("#9756E9");

        strokeWidthList = new ArrayList<>();
        // Widths are converted by AddKLineViewUtil from the factors 0.5, 1, 1.5 and 2, so the
        // stored entries hold the converted values that showLineUtil later compares against.
        strokeWidthList.add(new PopLineStrokeDottedObj(0, AddKLineViewUtil.getInstance().getDrawLineWidth(0.5f)));
        strokeWidthList.add(new PopLineStrokeDottedObj(0, AddKLineViewUtil.getInstance().getDrawLineWidth(1f)));
        strokeWidthList.add(new PopLineStrokeDottedObj(0, AddKLineViewUtil.getInstance().getDrawLineWidth(1.5f)));
        strokeWidthList.add(new PopLineStrokeDottedObj(0, AddKLineViewUtil.getInstance().getDrawLineWidth(2f)));

        strokeDottedList = new ArrayList<>();

        getResources().getDimension(R.dimen.margin_1dp);
        // Each dash entry keeps the same 1dp width, so the entries differ only in their line type.
        strokeDottedList.add(new PopLineStrokeDottedObj(4, getResources().getDimensionPixelSize(R.dimen.margin_1dp)));
        strokeDottedList.add(new PopLineStrokeDottedObj(3, getResources().getDimensionPixelSize(R.dimen.margin_1dp)));
        strokeDottedList.add(new PopLineStrokeDottedObj(2, getResources().getDimensionPixelSize(R.dimen.margin_1dp)));
        strokeDottedList.add(new PopLineStrokeDottedObj(1, getResources().getDimensionPixelSize(R.dimen.margin_1dp)));
        strokeDottedList.add(new PopLineStrokeDottedObj(0, getResources().getDimensionPixelSize(R.dimen.margin_1dp)));
    }

    /**
     * Inflates the layout attached to this FrameLayout, which lets the following findViewById
     * calls find the toolbar's children.
     */
    private void initView(Context context) {

        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.line_dreaw_util_view_layout, this);

        // Runs after inflation but before the views are bound, so the default previews below can
        // read the lists.
        initTestData();

        iv_line_draw_color = findViewById(R.id.iv_line_draw_color);
        iv_line_draw_bold = findViewById(R.id.iv_line_draw_bold);
        iv_line_draw_delete = findViewById(R.id.iv_line_draw_delete);
        fl_drag_line_util = findViewById(R.id.fl_drag_line_util);
        iv_line_draw_lock = findViewById(R.id.iv_line_draw_lock);
        iv_line_draw_eye = findViewById(R.id.iv_line_draw_eye);
        iv_line_draw_copy = findViewById(R.id.iv_line_draw_copy);
        ll_line_draw_color = findViewById(R.id.ll_line_draw_color);
        ll_line_draw_bold = findViewById(R.id.ll_line_draw_bold);
        ll_draw_dotted_line = findViewById(R.id.ll_draw_dotted_line);
        iv_draw_dotted_line = findViewById(R.id.iv_draw_dotted_line);
        iv_line_draw_color_arrow = findViewById(R.id.iv_line_draw_color_arrow);
        iv_line_draw_bold_arrow = findViewById(R.id.iv_line_draw_bold_arrow);
        iv_draw_dotted_line_arrow = findViewById(R.id.iv_draw_dotted_line_arrow);

        //默认隐藏该工具栏
        fl_drag_line_util.setVisibility(GONE);

        // Default previews take index 0 of each list: the first color, the 0.5 width factor entry
        // and dash line type 4, until showLineUtil replaces them.
        if (ListUtils.isNotEmpty(colorList)) {
            String color = colorList.get(0);
            ColorDrawable colorDrawable = new ColorDrawable(ColorUtils2.parseColorOrDefault(color));
            iv_line_draw_color.setImageDrawable(colorDrawable);
        }

        if (ListUtils.isNotEmpty(strokeWidthList)) {
            iv_line_draw_bold.setStrokeWidth(strokeWidthList.get(0).getLineStrokeWidth());
        }

        if(ListUtils.isNotEmpty(strokeDottedList)){
            PopLineStrokeDottedObj obj = strokeDottedList.get(0);
            iv_draw_dotted_line.setPathEffect(obj.getLineType(),obj.getLineStrokeWidth());
        }

        // Popup features listen on the full row so the label, preview and arrow all react, while
        // direct actions listen on their icon.
        ll_line_draw_color.setOnClickListener(this);
        ll_line_draw_bold.setOnClickListener(this);
        ll_draw_dotted_line.setOnClickListener(this);
        iv_line_draw_delete.setOnClickListener(this);
        iv_line_draw_lock.setOnClickListener(this);
        iv_line_draw_copy.setOnClickListener(this);
        iv_line_draw_eye.setOnClickListener(this);
    }

    /**
     * 关闭/隐藏线设置工具栏
     */
    public void hideLineUtil() {
        // Guard for a call before the container has been bound.
        if (fl_drag_line_util != null) {
            fl_drag_line_util.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Every tap is reported to the click tracker before the switch dispatches on the view id.
        ClickTracker.trackClick(view);
        switch (view.getId()) {
            case R.id.ll_draw_dotted_line: {

                AnalyticsUtils.logEvent2(getContext(), "draw_set_style_click");

                // Current-style marker for the popup, built as the line type plus 1dp width in the
                // same shape as the dash entries; it stays null when no drawing is selected.
                PopLineStrokeDottedObj selectDottedObj = null;
                if (tempDrawCanvasUtil != null) {
                    DrawTypeBaseDao drawStorageDao = tempDrawCanvasUtil.getDrawDao();
                        selectDottedObj = new PopLineStrokeDottedObj(drawStorageDao.getLineType(),getResources().getDimensionPixelSize(R.dimen.margin_1dp));

                }

                // Accent tint shows which popup is open; onDismiss below puts back the neutral
                // tint on both the arrow and the preview.
                Drawable tintDrawableRes = ImageUtils.tintDrawableResWithColorRes(mContext, R.drawable.icon_arrow_up_24_252c58_9498a3, R.color.color_3D56FF_or_327FFF);
                iv_draw_dotted_line_arrow.setImageDrawable(tintDrawableRes);
                iv_draw_dotted_line.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_3D56FF_or_327FFF));
                ZPopListStrokeBubble zPopListStrokeBubble = new ZPopListStrokeBubble(getContext());
                zPopListStrokeBubble.setListDataDefault(strokeDottedList, selectDottedObj, new LineDrawColorAdapter.ColorItemListener() {
                    @Override
                    public void onColorClick(View view, int index) {
                        // Applies the picked dash entry to the preview and to the selected
                        // drawing; a tap after the selection was cleared does nothing.
                        if (tempDrawCanvasUtil != null) {
                            PopLineStrokeDottedObj dottedObj = strokeDottedList.get(index);

                            iv_draw_dotted_line.setPathEffect(dottedObj.getLineType(),dottedObj.getLineStrokeWidth());
                            AddKLineViewUtil.getInstance().updateLineType(tempDrawCanvasUtil, dottedObj.getLineType());
                            AnalyticsUtils.logEvent2(getContext(), "draw_set_style_single_click");
                        }
                    }
                });
                zPopListStrokeBubble.onDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Drawable tintDrawableRes = ImageUtils.tintDrawableResWithColorRes(mContext, R.drawable.icon_arrow_up_24_252c58_9498a3, R.color.color_252C58_or_9598A3);
                        iv_draw_dotted_line_arrow.setImageDrawable(tintDrawableRes);
                        iv_draw_dotted_line.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_252C58_or_9598A3));

                    }
                });
                zPopListStrokeBubble.show(ll_draw_dotted_line);
            }
            break;
            // Deletion removes the drawing from the chart, redraws and hides the toolbar.
            case R.id.iv_line_draw_delete:
                AnalyticsUtils.logEvent2(getContext(), "draw_set_delete_click");
                if (tempDrawCanvasUtil != null) {
                    // Keeps a local reference because the field is set to null before the listener
                    // runs, and the listener still needs the removed drawing.
                    DrawCanvasBaseUtil deletedUtil = tempDrawCanvasUtil;
                    AddKLineViewUtil.getInstance().removeCanvasUtil(deletedUtil);

                    // Requests a redraw so the removed drawing disappears from the chart.
                    AddKLineViewUtil.getInstance().postInvalidate();
                    tempDrawCanvasUtil = null;
                    fl_drag_line_util.setVisibility(GONE);
                    if (mListener != null) {
                        mListener.deleteListener(deletedUtil);
                    }
                }

                break;
            // Toggles the lock: a locked drawing gets the open-lock icon and becomes unlocked, and
            // the reverse, matching the icon rule in showLineUtil.
            case R.id.iv_line_draw_lock: {

                if (tempDrawCanvasUtil != null) {
                    DrawTypeBaseDao drawStorageDao = tempDrawCanvasUtil.getDrawDao();
                    boolean isLock = drawStorageDao.isLock();

                    if (isLock) {
                        AnalyticsUtils.logEvent2(getContext(), "draw_set_unlocked_click");
                        AnalyticsUtils.logEvent2(getContext(), "draw_set_unlocked_show");
                    } else {
                        AnalyticsUtils.logEvent2(getContext(), "draw_set_locking_click");
                        AnalyticsUtils.logEvent2(getContext(), "draw_set_locking_show");
                    }


                    iv_line_draw_lock.setImageResource(isLock ? R.drawable.draw_type_util_lock_open : R.drawable.draw_type_util_lock_close);
                    // The drawing's lock flag is flipped first, then updateDrawTypeLock is called
                    // with that drawing.
                    tempDrawCanvasUtil.setDrawTypeLock(!isLock);
                    AddKLineViewUtil.getInstance().updateDrawTypeLock(tempDrawCanvasUtil);
                }
            }
            break;
            // Copying is left entirely to AddKLineViewUtil, given the current selection.
            case R.id.iv_line_draw_copy:
                AnalyticsUtils.logEvent2(getContext(), "draw_set_copy_click");
                AddKLineViewUtil.getInstance().copyDrawTypeView(tempDrawCanvasUtil);
                break;
            // Toggles the drawing's hide flag and swaps the eye icon to the new state, then hides
            // the whole toolbar.
            case R.id.iv_line_draw_eye: {
                AnalyticsUtils.logEvent2(getContext(), "draw_set_show_click");

                if (tempDrawCanvasUtil != null) {
                    DrawTypeBaseDao drawStorageDao = tempDrawCanvasUtil.getDrawDao();
                    boolean isHide = drawStorageDao.isHide();

                    iv_line_draw_eye.setImageResource(isHide ? R.drawable.drawtype_eye_open : R.drawable.drawtype_eye_close);
                    tempDrawCanvasUtil.setDrawTypeHide(!isHide);//切换隐藏状态，true:隐藏，false:显示
                    fl_drag_line_util.setVisibility(GONE);//隐藏工具栏
                }
            }
            break;
            case R.id.ll_line_draw_bold: {
                AnalyticsUtils.logEvent2(getContext(), "draw_set_thickness_click");

                // Current-width marker for the popup, line type 0 plus the stored width, the same
                // shape as the width entries; null when nothing is selected.
                PopLineStrokeDottedObj selectLineWidth = null;
                if (tempDrawCanvasUtil != null) {
                    DrawTypeBaseDao drawStorageDao = tempDrawCanvasUtil.getDrawDao();
                    selectLineWidth = new PopLineStrokeDottedObj(0,drawStorageDao.getLineWidth());

                }

                Drawable tintDrawableRes = ImageUtils.tintDrawableResWithColorRes(mContext, R.drawable.icon_arrow_up_24_252c58_9498a3, R.color.color_3D56FF_or_327FFF);
                iv_line_draw_bold_arrow.setImageDrawable(tintDrawableRes);
                iv_line_draw_bold.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_3D56FF_or_327FFF));
                ZPopListStrokeBubble zPopListStrokeBubble = new ZPopListStrokeBubble(getContext());
                zPopListStrokeBubble.setListDataDefault(strokeWidthList, selectLineWidth, new LineDrawColorAdapter.ColorItemListener() {
                    @Override
                    public void onColorClick(View view, int index) {
                        if (tempDrawCanvasUtil != null) {

                            // The picked width is read by index from the same list that filled the
                            // popup, then applied to the preview and the selected drawing.
                            PopLineStrokeDottedObj dottedObj = strokeWidthList.get(index);
                            float lineWidth = dottedObj.getLineStrokeWidth();

                            iv_line_draw_bold.setStrokeWidth(lineWidth);
                            AddKLineViewUtil.getInstance().updateDrawWidth(tempDrawCanvasUtil, lineWidth);
                            AnalyticsUtils.logEvent2(getContext(), "draw_set_thickness_single");
                        }
                    }
                });
                zPopListStrokeBubble.onDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Drawable tintDrawableRes = ImageUtils.tintDrawableResWithColorRes(mContext, R.drawable.icon_arrow_up_24_252c58_9498a3, R.color.color_252C58_or_9598A3);
                        iv_line_draw_bold_arrow.setImageDrawable(tintDrawableRes);
                        iv_line_draw_bold.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_252C58_or_9598A3));

                    }
                });
                zPopListStrokeBubble.show(ll_line_draw_bold);
            }
            break;
            case R.id.ll_line_draw_color: {

                AnalyticsUtils.logEvent2(getContext(), "draw_set_color_click");

                // Stays empty when no drawing is selected, so the color popup then gets no current
                // color from it.
                String selectColor = "";
                if (tempDrawCanvasUtil != null) {
                    DrawTypeBaseDao drawStorageDao = tempDrawCanvasUtil.getDrawDao();
                    selectColor = drawStorageDao.getLineColor();
                }

                // Only the arrow is tinted here; the color swatch keeps showing the line color
                // while this popup is open.
                Drawable tintDrawableRes = ImageUtils.tintDrawableResWithColorRes(mContext, R.drawable.icon_arrow_up_24_252c58_9498a3, R.color.color_3D56FF_or_327FFF);
                iv_line_draw_color_arrow.setImageDrawable(tintDrawableRes);
                ZPopListColorBubble zPopListColorBubble = new ZPopListColorBubble(getContext());
                zPopListColorBubble.setListDataDefault(colorList, selectColor, new LineDrawColorAdapter.ColorItemListener() {
                    @Override
                    public void onColorClick(View view, int index) {
                        if (tempDrawCanvasUtil != null) {
                            // Despite the variable name this is the picked hex color string, used
                            // both for the swatch and for updateDrawColor.
                            String dottedObj = colorList.get(index);
                            ColorDrawable colorDrawable = new ColorDrawable(ColorUtils2.parseColorOrDefault(dottedObj));
                            iv_line_draw_color.setImageDrawable(colorDrawable);
                            AddKLineViewUtil.getInstance().updateDrawColor(tempDrawCanvasUtil, dottedObj);
                            AnalyticsUtils.logEvent2(getContext(), "draw_set_color_single_click");
                        }
                    }
                });
                zPopListColorBubble.onDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Drawable tintDrawableRes = ImageUtils.tintDrawableResWithColorRes(mContext, R.drawable.icon_arrow_up_24_252c58_9498a3, R.color.color_252C58_or_9598A3);
                        iv_line_draw_color_arrow.setImageDrawable(tintDrawableRes);
                    }
                });
                zPopListColorBubble.show(ll_line_draw_color);
            }
            break;
        }
    }

    /**
     * Stores the selection, then shows the toolbar only for a non-null drawing that is not in
     * hidden status and whose drawing is complete; each failing check hides the toolbar.
     */
    public void showLineUtil(DrawCanvasBaseUtil canvasUtil) {
        this.tempDrawCanvasUtil = canvasUtil;

        if (tempDrawCanvasUtil != null) {
            // Hidden-status drawings keep the toolbar hidden and skip the preview refresh.
            if (tempDrawCanvasUtil.getIsHideStatus()) {
                fl_drag_line_util.setVisibility(GONE);

                return;
            }
            //当前的画线还没有画完成，就不显示
            if (!tempDrawCanvasUtil.idDrawComplete()) {
                fl_drag_line_util.setVisibility(GONE);
                return;
            }

            //线的工具栏显示事件统计
            AnalyticsUtils.logEvent2(mContext, "draw_set_show");

            // From here on the toolbar is visible and every preview and icon is refreshed from the
            // stored settings.
            fl_drag_line_util.setVisibility(VISIBLE);

            DrawTypeBaseDao drawStorageDao = tempDrawCanvasUtil.getDrawDao();
            if (drawStorageDao != null) {
                LogUtil2.debug(TAG, "线，工具信息：" + drawStorageDao.toString());
                String lineColor = drawStorageDao.getLineColor();
                // An empty stored color leaves the swatch showing whatever color it had before.
                if (!TextUtils.isEmpty(lineColor)) {
                    ColorDrawable colorDrawable = new ColorDrawable(ColorUtils2.parseColorOrDefault(lineColor));
                    iv_line_draw_color.setImageDrawable(colorDrawable);
                }
                // The stored width is matched against the width entries by exact float equality,
                // and an unmatched value falls back to the entry at index 1.
                float lineWidth = drawStorageDao.getLineWidth();

                if (ListUtils.isNotEmpty(strokeWidthList)) {
                    boolean exsit = false;
                    for (PopLineStrokeDottedObj strokeWobj : strokeWidthList) {
                        if (lineWidth == strokeWobj.getLineStrokeWidth()) {
                            exsit = true;
                            break;
                        }
                    }
                    //列表中不存在，使用默认值
                    if (!exsit) {
                        //默认值为索引为1的数据
                        if (ListUtils.hasIndex(strokeWidthList, 1)) {
                            PopLineStrokeDottedObj strokeWobj = strokeWidthList.get(1);
                            lineWidth = strokeWobj.getLineStrokeWidth();
                        }
                    }
                }

                // A zero or negative width leaves the previous preview width in place.
                if (lineWidth > 0) {
                    iv_line_draw_bold.setStrokeWidth(lineWidth);
                }

                // The dash preview uses the stored line type with the same 1dp width as the dash
                // entries.
                iv_draw_dotted_line.setPathEffect(drawStorageDao.getLineType(),getResources().getDimensionPixelSize(R.dimen.margin_1dp));

                boolean isLock = drawStorageDao.isLock();

                if (isLock) {
                    AnalyticsUtils.logEvent2(getContext(), "draw_set_locking_show");
                } else {
                    AnalyticsUtils.logEvent2(getContext(), "draw_set_unlocked_show");
                }


                // A locked drawing shows the closed-lock icon, the same rule the lock tap uses
                // when it flips the state.
                iv_line_draw_lock.setImageResource(isLock ? R.drawable.draw_type_util_lock_close : R.drawable.draw_type_util_lock_open);

                boolean isHide = drawStorageDao.isHide();

                // The eye icon mirrors the stored hide flag: closed eye when hidden, open eye when
                // shown.
                iv_line_draw_eye.setImageResource(isHide ? R.drawable.drawtype_eye_close : R.drawable.drawtype_eye_open);


                //根据画线类型决定是否显示线宽和线型设置
                if (drawStorageDao.getDrawType() == 64 || drawStorageDao.getDrawType() == 36
                        ) {
                    // Draw types 64 and 36 show only the width row; 23, 101 and 100 hide both
                    // rows; every other type shows both, and each visible row logs its own show
                    // event.
                    ll_line_draw_bold.setVisibility(VISIBLE);
                    ll_draw_dotted_line.setVisibility(View.GONE);
                    AnalyticsUtils.logEvent2(getContext(), "draw_set_thickness_show");
                }else if(drawStorageDao.getDrawType() == 23 || drawStorageDao.getDrawType() == 101
                       || drawStorageDao.getDrawType() == 100){
                    ll_line_draw_bold.setVisibility(View.GONE);
                    ll_draw_dotted_line.setVisibility(View.GONE);
                } else {
                    ll_line_draw_bold.setVisibility(VISIBLE);
                    ll_draw_dotted_line.setVisibility(View.VISIBLE);
                    AnalyticsUtils.logEvent2(getContext(), "draw_set_style_show");
                    AnalyticsUtils.logEvent2(getContext(), "draw_set_thickness_show");
                }
            }
        } else {
            // A null selection just hides the toolbar, and the field is now null, so later taps
            // have no drawing to act on.
            fl_drag_line_util.setVisibility(GONE);
        }
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void addSelectLineDeleteListener(SelectLineDeleteListener listener) {
        mListener = listener;
    }

    /**
     * Called after the delete button removes a drawing, with the drawing that was removed.
     */
    public interface SelectLineDeleteListener {
        void deleteListener(DrawCanvasBaseUtil canvasUtil);
    }

}

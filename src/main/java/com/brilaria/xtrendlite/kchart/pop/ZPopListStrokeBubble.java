/*
 * Shows a popup list of line stroke styles for chart drawing tools, with the current style
 * highlighted. Setup matches the colour popup, except it uses a vertical list with transparent
 * spacing between rows. setListDataDefault wraps the items in a LineDrawStrokeAdapter, finds the
 * selected style by equals and installs the adapter. Tapping a row forwards its position to the
 * listener and dismisses the popup.
 */
package com.brilaria.xtrendlite.kchart.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.entity.PopLineStrokeDottedObj;
import com.brilaria.xtrendlite.kchart.view.adapter.LineDrawColorAdapter;
import com.brilaria.xtrendlite.kchart.view.adapter.LineDrawStrokeAdapter;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.popupwindow.lib.BasePopup;
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2;
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * 线表工具 显示popup
 */

public class ZPopListStrokeBubble extends BasePopup {
    private static final String TAG = "DrawType-ZPopListStrokeBubble";

    private List<PopLineStrokeDottedObj> listContent = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Typed as the colour adapter's listener, so stroke taps are reported through onColorClick
     * with the row position.
     */
    private LineDrawColorAdapter.ColorItemListener itemClickListener;

    public ZPopListStrokeBubble(Context contentView) {
        super(contentView, RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        initView(contentView, 0);
    }
                            

    public void initView(Context context, int preferredDirection) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.kline_pop_bottom_tool_layout, null);
        recyclerView = inflate.findViewById(R.id.rv_tool_list);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, 3);
        // The divider colour is transparent, so it acts only as a 2dp gap between rows.
        itemDecoration.setDrawable(new SizedColorDrawable(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.transparent), context.getResources().getDimensionPixelSize(R.dimen.margin_2dp)));

        recyclerView.addItemDecoration(itemDecoration);
        view(inflate);
        offsetYIfBottom(context.getResources().getDimensionPixelOffset(R.dimen.margin_10dp));
        radius(0);
        arrow(false);
        preferredDirection(preferredDirection);

    }

    /**
     * Builds a new adapter on each call. widthSel is matched through
     * PopLineStrokeDottedObj.equals, so selection depends on that class's equality rather than on
     * object identity.
     */
    public void setListDataDefault(List<PopLineStrokeDottedObj> listStr, PopLineStrokeDottedObj widthSel, LineDrawColorAdapter.ColorItemListener iListener) {
        this.listContent = listStr;
        this.itemClickListener = iListener;
        LineDrawStrokeAdapter adapter = new LineDrawStrokeAdapter(listStr, new LineDrawStrokeAdapter.StrokeItemListener() {
            @Override
            public void onColorClick(View v, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onColorClick(v, position);
                }
                dismiss();
            }
        });
        // Stays -1, leaving no row highlighted, when widthSel is null, the list is empty or no
        // item matches. Otherwise the index of the first match is used.
        int selectPos = -1;
        LogUtil2.debug(TAG, "选中 ：" + widthSel);
        if (null != widthSel && ListUtils.isNotEmpty(listContent)) {
            for (int i = 0; i < listContent.size(); i++) {
                PopLineStrokeDottedObj bean = listContent.get(i);
                boolean equals = bean.equals(widthSel);
                LogUtil2.debug(TAG, "列表 i: " + i + "  equals:" + equals + " ：" + bean);
                if (equals) {
                    selectPos = i;
                    break;
                }
            }
        }

        // The selection is set before the adapter is attached, so the first bind already shows it.
        adapter.setSelectPos(selectPos);
        recyclerView.setAdapter(adapter);

    }


}

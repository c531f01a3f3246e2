/*
 * Shows a two-column popup grid of colour choices for a drawing tool, with the current colour
 * highlighted. The constructor sets up the grid and popup placement. setListDataDefault then
 * builds the adapter, finds the index of the given colour and installs both. A tap forwards the
 * row position to the caller's listener and closes the popup.
 */
package com.brilaria.xtrendlite.kchart.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.view.adapter.LineDrawColorAdapter;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.popupwindow.lib.BasePopup;

import java.util.ArrayList;
import java.util.List;

public class ZPopListColorBubble extends BasePopup {


    private List<String> listContent = new ArrayList<>();
    private RecyclerView recyclerView;
    private LineDrawColorAdapter.ColorItemListener itemClickListener;

    public ZPopListColorBubble(Context contentView) {
        super(contentView, RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        initView(contentView, 0);
    }


    /**
     * The constructor always passes 0 as preferredDirection.
     */
    public void initView(Context context, int preferredDirection) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.kline_pop_bottom_tool_layout, null);
        recyclerView = inflate.findViewById(R.id.rv_tool_list);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));


        view(inflate);
        offsetYIfBottom(context.getResources().getDimensionPixelOffset(R.dimen.margin_10dp));
        radius(0);
        arrow(false);
        preferredDirection(preferredDirection);

        
    }


    /**
     * Builds a new adapter on each call. The highlight is the first entry equal to selColor, or -1
     * when nothing matches or the list is empty. For example, entries A, B, A with selColor A give
     * 0.
     */
    public void setListDataDefault(List<String> listStr, String selColor, LineDrawColorAdapter.ColorItemListener iListener) {
        this.listContent = listStr;
        this.itemClickListener = iListener;
        LineDrawColorAdapter adapter = new LineDrawColorAdapter(listStr, new LineDrawColorAdapter.ColorItemListener() {
            @Override
            public void onColorClick(View v, int position) {
                // The listener may be null. In that case only the report is skipped, and the popup
                // still closes.
                if (itemClickListener != null) {
                    itemClickListener.onColorClick(v, position);
                }
                dismiss();
            }
        });
        int selectPos = -1;
        if (ListUtils.isNotEmpty(listContent)) {
            for (int i = 0; i < listContent.size(); i++) {
                String bean = listContent.get(i);
                if (bean.equals(selColor)) {
                    selectPos = i;
                    break;
                }
            }
        }

        adapter.setSelectPos(selectPos);
        recyclerView.setAdapter(adapter);
    }
}

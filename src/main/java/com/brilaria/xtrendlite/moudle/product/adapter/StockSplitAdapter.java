/*
 * Shows InfoItem rows of three view types, 0 for title, 1 for content and 2 for a more/less
 * toggle; each item's own type picks both its layout and its bind method. setExpandableData turns
 * a full list into the displayed list. Four or fewer items are shown as they are. With more than
 * four, a toggle row is added after either the first four items or all of them. Tapping the toggle
 * calls setExpandableData again with the saved full list and the opposite flag, so dataList,
 * recyclerView and expanded are state shared by the two methods.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.entity.InfoItem;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StockSplitAdapter extends BaseHolderAdapter<InfoItem, CommonViewHolder> {
    /**
     * True means the displayed list is cut to four items; it also picks the toggle's label text.
     */
    public boolean expanded;
    /**
     * The complete list from the last setExpandableData call; the toggle click rebuilds the
     * display from it.
     */
    private List<InfoItem> dataList;
    private RecyclerView recyclerView;

    /**
     * Type-1 rows: title on the left, detail on the right.
     */
    private void bindContent(CommonViewHolder viewHolder, InfoItem data) {
        TextView tvStockLeft = viewHolder.get(R.id.tv_stock_left);
        TextView tvStockRight = viewHolder.get(R.id.tv_stock_right);
        tvStockLeft.setText(data.getTitle());
        tvStockRight.setText(data.getDetail());
    }

    /**
     * Reads none of the data fields. The label follows expanded, and each tap passes !expanded, so
     * taps switch between the four-item list and the full list.
     */
    private void bindMore(CommonViewHolder viewHolder, InfoItem data) {
        TextView tvStockRight = viewHolder.get(R.id.tv_stock_right);
        if (expanded) {
            tvStockRight.setText(mContext.getResources().getString(R.string.s2_33));
        } else {
            tvStockRight.setText(mContext.getResources().getString(R.string.s30_70));
        }
        tvStockRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);

                setExpandableData(dataList, recyclerView, !expanded);
            }
        });
    }


    private void bindTitle(CommonViewHolder viewHolder, InfoItem data) {
        TextView tvStockLeft = viewHolder.get(R.id.tv_stock_left);
        TextView tvStockRight = viewHolder.get(R.id.tv_stock_right);
        tvStockLeft.setText(data.getTitle());
        tvStockRight.setText(data.getDetail());
    }

    public StockSplitAdapter(List<InfoItem> data) {
        super(data);
    }

    /**
     * The item decides its own view type; a null item is treated as type 0, the title layout.
     */
    @Override
    public int getItemViewType(int position) {
        InfoItem infoItem = getDataList().get(position);
        if (infoItem != null) {
            return infoItem.getItemType();
        } else {
            return 0;
        }
    }

    @Override
    protected void bindTheData(CommonViewHolder viewHolder, InfoItem data) {
        //绑定数据
        if (data != null) {
            // Types other than 0, 1 and 2 leave the row unbound.
            if (viewHolder.getItemViewType() == 0) {
                bindTitle(viewHolder, data);

            } else if (viewHolder.getItemViewType() == 1) {
                bindContent(viewHolder, data);
            } else if (viewHolder.getItemViewType() == 2) {
                bindMore(viewHolder, data);
            }
        }
    }


    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == 0) {
            return R.layout.item_product_stock_split_title;
        } else if (viewType == 1) {
            return R.layout.item_product_stock_split_content;

        } else if (viewType == 2) {
            return R.layout.item_product_stock_split_more;

        } else {
            return 0;
        }

    }

    /**
     * Worked cases: 6 items with expanded true give items 0 to 3 plus the toggle, 5 rows; with
     * expanded false they give all 6 plus the toggle, 7 rows; 3 items give 3 rows and no toggle; a
     * null or empty list gives an empty display.
     */
    public void setExpandableData(List<InfoItem> data, RecyclerView recyclerView, boolean expanded) {
        this.dataList = data;
        //判断data如果大于4条，则显示更多，否则就全部显示了
        if (ListUtils.isNotEmpty(data)) {
            if (data.size() > 4) {
                if (expanded) {
                    //展开
                    this.expanded = expanded;
                    this.recyclerView = recyclerView;
                    // Collections.copy needs a destination at least as long as the source, so the
                    // list is first filled with four nulls; an empty ArrayList would make it throw
                    // IndexOutOfBoundsException. The copy is shallow, so the InfoItem objects are
                    // shared with data.
                    List<InfoItem> resultData = new ArrayList<>(Arrays.asList(new InfoItem[4]));
                    Collections.copy(resultData, data.subList(0, 4));
                    // The appended InfoItem(2, "", "") becomes the last row, which bindMore
                    // handles without reading its text.
                    resultData.add(new InfoItem(2, "", ""));
                    setListData(resultData, recyclerView);
                } else {
                    //缩起
                    this.expanded = expanded;
                    List<InfoItem> resultData = new ArrayList<>(Arrays.asList(new InfoItem[data.size()]));
                    Collections.copy(resultData, data);
                    resultData.add(new InfoItem(2, "", ""));
                    setListData(resultData, recyclerView);
                }
            } else {
                // Four or fewer items: all of them are copied, no toggle is added, and expanded
                // and recyclerView are left unchanged.
                List<InfoItem> resultData = new ArrayList<>(Arrays.asList(new InfoItem[data.size()]));
                Collections.copy(resultData, data);
                setListData(resultData, recyclerView);
            }
        } else {
            List<InfoItem> items = new ArrayList<>();
            setListData(items, recyclerView);
        }
    }
}

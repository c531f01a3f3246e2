/*
 * A LinearLayout that lists amount strings in a RecyclerView and passes item clicks to a caller's
 * listener. Callers first set the anchor view and the listener, then call
 * setAmountListAndSelectIndex. That method works out the first amount above the given balance,
 * hands the list, the selection and that cutoff to the adapter, scrolls to the selection, and
 * places the arrow level with the anchor. Clicks at or after the cutoff are ignored.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.optiontrade.adapter.AmountSelectAdapter;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.List;

public class OptionTradeAmoutSelectView extends LinearLayout {

    RecyclerView recyclerView;
    AmountSelectAdapter adapter;

    OnItemClickListener itemClickListener;
    View splitAnchorView;
    ImageView arrowView;

    public OptionTradeAmoutSelectView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_optiontrade_selectamout, this);
        recyclerView = findViewById(R.id.recycler_amount);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutmanager);
        adapter = new AmountSelectAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // All clicks pass through this wrapper so that clicks on disabled rows never reach
        // itemClickListener.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View view, int position) {
                // -1 means no row is disabled. Otherwise every row from disableFromIndex to the
                // end is inert.
                if (disableFromIndex != -1 && position >= disableFromIndex) {
                    return;
                }
                if (itemClickListener != null) itemClickListener.onItemClick(item, view, position);
            }
        });

        arrowView = findViewById(R.id.img_selectamount_rightarrow);
    }

    /**
     * Index of the first amount larger than the balance, or -1. It is reset on every call to
     * setAmountListAndSelectIndex.
     */
    int disableFromIndex = -1;

    /**
     * splitAnchorView must already be set through setView_spilt_anchor, because it is read below.
     * Every amount must be a numeric string when positionDisableUpToMax is true. Example: amounts
     * ["10","50","100"] with balance "60" give disableFromIndex 2.
     */
    public void setAmountListAndSelectIndex(List<String> amounts, int position, String account_left_balance, boolean positionDisableUpToMax) {
        if (positionDisableUpToMax) {
            disableFromIndex = -1;
            for (String str : amounts) {
                double d = Double.parseDouble(str);
                if (d > Double.parseDouble(NumberUtils.valueOrDefault(account_left_balance, "0"))) {
                    // A row is disabled only by the first amount above the balance. Later rows are
                    // disabled only because they follow it in the list, not because their own
                    // values are checked.
                    disableFromIndex = amounts.indexOf(str);
                    break;
                }
            }
        } else {
            disableFromIndex = -1;
        }
        adapter.setData(amounts, position, disableFromIndex);
        adapter.notifyDataSetChanged();
        // The range check keeps the scroll away from a position outside the list, such as -1 for
        // no selection.
        if (position >= 0 && position < amounts.size()) recyclerView.smoothScrollToPosition(position);

        int[] pos = new int[2];
        splitAnchorView.getLocationOnScreen(pos);
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) arrowView.getLayoutParams();
        // Places the arrow 64dp above the anchor's vertical centre on screen. Example: anchor top
        // 500, height 40, density 2 gives 500 + 20 - 128 = 392.
        lp.topMargin = pos[1] + splitAnchorView.getMeasuredHeight() / 2 - ListUtils.dpToPx(getContext(), 64);
    }

    public void setOnItemClick(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Object item, View view, int position);
    }

    public OptionTradeAmoutSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OptionTradeAmoutSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setView_spilt_anchor(View view_spilt_anchor) {
        splitAnchorView = view_spilt_anchor;
    }
}

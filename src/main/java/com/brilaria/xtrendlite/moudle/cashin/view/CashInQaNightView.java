/*
 * Shows a titled list of question-and-answer rows plus a "more" link that opens a web page.
 * setQaData swaps in the rows, the link URL and the cash-in or cash-out type, then refreshes the
 * adapter. The type chooses the color set used by the title, the link and the rows. The adapter
 * reads qaList, url and cashInOrOut straight from the view, so these fields are state shared
 * between the view and its rows.
 */
package com.brilaria.xtrendlite.moudle.cashin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashin.entity.KeyValuePair;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CashInQaNightView extends LinearLayout {
    private RecyclerView recyclerView;
    private TextView moreView;
    private TextView titleView;
    private View bottomLine;
    private QaAdapter adapter;
    /**
     * TYPE_CASH_OUT selects the paired color resources; any other value, including TYPE_CASH_IN,
     * selects the plain ones.
     */
    public static final int TYPE_CASH_IN = 0;
    public static final int TYPE_CASH_OUT = 1;
    List<KeyValuePair> qaList = new ArrayList<>();
    String url = "";
    private View.OnClickListener clickListener;
    private boolean hideBottomLine = false;
    private int cashInOrOut = TYPE_CASH_IN;

    /**
     * Both constructors call initViews after the field initializers have run, so at that point
     * cashInOrOut is TYPE_CASH_IN and hideBottomLine is false.
     */
    public CashInQaNightView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initViews();
    }

    public CashInQaNightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_cashin_qa_night, this);
        view.findViewById(R.id.ll_all);
        recyclerView = view.findViewById(R.id.recyclerView);
        bottomLine = view.findViewById(R.id.view_qa_bottom_ling);
        moreView = view.findViewById(R.id.tv_more);
        titleView = view.findViewById(R.id.tv_qa_title);
        // Colors follow the current type, which is TYPE_CASH_IN until setCashInOrOut changes it.
        setCashInOrOut(cashInOrOut);
        adapter = new QaAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The more link opens the stored url in a web page titled with the app name, then passes
        // the click on to clickListener if one is set. url is "" until setQaData runs.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                WebActivity.startWithUrl(getContext(), getResources().getString(com.appsflyer.oaid.R.string.app_name), url);
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        if (hideBottomLine) {
            bottomLine.setVisibility(View.GONE);
        } else {
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recolors only the title and the more link. Rows pick up the type the next time they are
     * bound, for example after setQaData.
     */
    public void setCashInOrOut(int type) {
        cashInOrOut = type;
        if (titleView != null) {
            if(cashInOrOut == TYPE_CASH_OUT){
                titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_252C58_or_F2F4F7));
                moreView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_3D56FF_or_327FFF));
            }else{
                titleView.setTextColor(ContextCompat.getColor(getContext(), com.netease.nim.uikit.R.color.color_252C58));
                moreView.setTextColor(ContextCompat.getColor(getContext(),R.color.color_3D56FF));
            }
        }
    }

    public int getCashInOrOut() {
        return cashInOrOut;
    }

    /**
     * Takes effect at once, whenever it is called.
     */
    public void setHideQaBottomLine(boolean boo) {
        hideBottomLine = boo;
        if (bottomLine != null) {
            if (hideBottomLine) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike setCashInOrOut, this writes cashInOrOut directly, so the title and link keep their
     * old colors while rebound rows use the new type. data must be non-null because the item count
     * calls size on it. The list is kept as passed, so later changes to it appear on the next
     * refresh.
     */
    public void setQaData(List<KeyValuePair> data, String url, int cashInOrOut) {
        // The vertical orientation is set here, not in the constructors.
        setOrientation(LinearLayout.VERTICAL);
        this.qaList = data;
        this.url = url;
        this.cashInOrOut = cashInOrOut;
        if (recyclerView != null) {
            // 布局计算中不能直接刷新，延后到下一帧
            if (recyclerView.isComputingLayout()) {
                // Posting defers the refresh until the current layout pass has finished.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            } else if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds rows from qaList by position, with the key as the question and the value as the
     * answer.
     */
    class QaAdapter extends BaseRecyclerAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cashin_qa_bg_night, parent, false);
            return new QaViewHolder(view);
        }

        class QaViewHolder extends RecyclerView.ViewHolder {
            TextView questionView;
            TextView answerView;

            public QaViewHolder(@NonNull View itemView) {
                super(itemView);
                questionView = itemView.findViewById(R.id.tv_q);
                answerView = itemView.findViewById(R.id.tv_a);
            }
        }

        /**
         * Colors are set on every bind, so a recycled row never keeps the colors of the other
         * type.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            QaViewHolder h = (QaViewHolder) holder;
            h.questionView.setText(qaList.get(position).getKey());
            h.answerView.setText(qaList.get(position).getValue());
            if(cashInOrOut == TYPE_CASH_OUT){
                h.answerView.setTextColor(ContextCompat.getColor(h.answerView.getContext(), R.color.color_9096BB_or_84888E));
                h.questionView.setTextColor(ContextCompat.getColor(h.answerView.getContext(), R.color.color_252C58_or_F2F4F7));
            }else{
                h.answerView.setTextColor(ContextCompat.getColor(h.answerView.getContext(), R.color.color_9096BB));
                h.questionView.setTextColor(ContextCompat.getColor(h.answerView.getContext(), com.netease.nim.uikit.R.color.color_252C58));
            }
        }

        /**
         * Returns null for every position; rows are bound from qaList instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getContentItemCount() {
            return qaList.size();
        }

    }
}

/*
 * Vertical block with a title, a list of question-and-answer pairs and a "more" link that opens a
 * URL in WebActivity. Only the constructor taking a list and a URL inflates the layout and builds
 * the list. The two attribute-set constructors leave the child views unset, which is why
 * setHideQaBottomLine checks for null. The inner QaAdapter reads qaList directly, so the list
 * given to the constructor is the one displayed. Callers can add their own handler for the more
 * link with setMoreLis; it runs after the built-in behaviour.
 */
package com.brilaria.xtrendlite.moudle.cashout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct;
import com.brilaria.xtrendlite.moudle.cashin.entity.KeyValuePair;
import com.brilaria.xtrendlite.moudle.cashout.act.CashOutAct;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CashInQaView extends LinearLayout {
    public static final int TYPE_CASH_IN = 0;
    public static final int TYPE_CASH_OUT = 1;
    List<KeyValuePair> qaList = new ArrayList<>();
    String url = "";

    private View.OnClickListener moreListener;

    public CashInQaView(Context context, List<KeyValuePair> keyValuePairs, String url) {
        // Passing a null AttributeSet makes this the same as the two-argument LinearLayout
        // constructor.
        super(context, null);
        this.qaList = keyValuePairs;
        this.url = url;
        setOrientation(VERTICAL);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // view and this are the same object.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_cashin_qa, this);
        view.findViewById(R.id.ll_all);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        bottomLine = view.findViewById(R.id.view_qa_bottom_ling);
        moreView = (TextView) view.findViewById(R.id.tv_more);
        titleView = (TextView) view.findViewById(R.id.tv_qa_title);
        QaAdapter qaAdapter = new QaAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(qaAdapter);


        // On click, the view records the click and logs an analytics event only when the top
        // activity is CashOutAct. It then opens url with the app name as title and finally calls
        // the caller's listener if one is set.
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (BaseActivity.getTopActivity() instanceof CashOutAct) {
                    AnalyticsTracker.logEvent2(getContext(), "more_qa_withdraw");
                } else if(BaseActivity.getTopActivity() instanceof CashInAct) {
                }
                WebActivity.startWithUrl(getContext(), getResources().getString(com.appsflyer.oaid.R.string.app_name), url);

                if (moreListener != null) {
                    moreListener.onClick(v);
                }
            }
        });

        // hideBottomLine still holds its initial false here, because field initializers run before
        // the constructor body, so the line starts visible; setHideQaBottomLine changes it later.
        if (hideBottomLine) {
            bottomLine.setVisibility(GONE);
        } else {
            bottomLine.setVisibility(VISIBLE);
        }
    }

    private boolean hideBottomLine = false;
    private View bottomLine;

    /**
     * Stores the flag even before the views exist; the line itself is updated only once it has
     * been inflated.
     */
    public void setHideQaBottomLine(boolean hide) {
        hideBottomLine = hide;
        if (bottomLine != null) {
            if (hide) {
                bottomLine.setVisibility(GONE);
            } else {
                bottomLine.setVisibility(VISIBLE);
            }
        }
    }

    private TextView moreView;

    public CashInQaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CashInQaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Value set by the caller and read back through getCashInOrOut; it starts at 0, which equals
     * TYPE_CASH_IN.
     */
    private int cashInOrOut = 0;
    private TextView titleView;

    public int getCashInOrOut() {
        return cashInOrOut;
    }

    public void setCashInOrOut(int cashInOrOut) {
        this.cashInOrOut = cashInOrOut;
    }

    public void setMoreLis(View.OnClickListener moreLis) {
        moreListener = moreLis;
    }

    /**
     * Adapter over the enclosing view's qaList; item views come from item_cashin_qa, and getItem
     * returns null for every position.
     */
    class QaAdapter extends BaseRecyclerAdapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            QaViewHolder viewHolder = (QaViewHolder) holder;
            // The pair's value fills the question view and its key fills the answer view.
            viewHolder.questionText.setText(qaList.get(position).getValue());
            viewHolder.answerText.setText(qaList.get(position).getKey());
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cashin_qa, parent, false);
            return new QaViewHolder(view);
        }

        @Override
        public int getContentItemCount() {
            return qaList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        class QaViewHolder extends RecyclerView.ViewHolder {
            TextView questionText;
            TextView answerText;

            public QaViewHolder(@NonNull View itemView) {
                super(itemView);
                questionText = itemView.findViewById(R.id.tv_q);
                answerText = itemView.findViewById(R.id.tv_a);
            }
        }
    }
}

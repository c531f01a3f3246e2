/*
 * Binds a list of recharge payment methods into selectable rows and keeps one checked index.
 * bindTheData styles each row from a RechargeTypeV2 and the currency entry found for cashCurr, and
 * optionTaskEnter and hideBgRect switch the look. The loading methods (setListData,
 * restoreLastPayType, setListDataAndSelect) pick selectedPos before handing the list to the base
 * adapter, and the first two report the choice to the OnPayTypeSelectListener. Row taps only
 * notify that listener, so the owner has to move the check itself through selectPayType or
 * setSelectedPos.
 */
package com.brilaria.xtrendlite.moudle.cashin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashin.entity.CurrencysObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeV2;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseListAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import app.prefs.LogUtil2;

import java.util.List;

public class PayTypeAdapter extends BaseListAdapter<RechargeTypeV2> {

    /**
     * Index of the checked row. It starts at 0, so the first row shows as checked until another
     * index is set, and bindTheData compares it against each bound position.
     */
    private Integer selectedPos = 0;
    /**
     * Currency key passed to findCurrency for every row. A null result from that lookup hides the
     * amount-range text.
     */
    private String cashCurr = "";

    public String getCashCurr() {
        return cashCurr;
    }

    /**
     * Chooses the alternate "_n" drawables and the lighter text colors. It is fixed at
     * construction, and the two-argument constructor sets it to false.
     */
    private final boolean optionTaskEnter;
    /**
     * Parent context captured in onCreateHolder. The transparent-background branch of bindTheData
     * reads it, so it is only set once a holder has been created.
     */
    private Context context;

    /**
     * When true, rows get a transparent background instead of the framed selection drawable.
     */
    private boolean hideBgRect;

    /**
     * Receives row taps and the automatic selections made by restoreLastPayType and setListData.
     * It may be null, and every call site checks for that.
     */
    private OnPayTypeSelectListener listener;

    public PayTypeAdapter(RecyclerView recyclerView, List<RechargeTypeV2> mData) {
        super(recyclerView, mData);
        optionTaskEnter = false;
    }

    public PayTypeAdapter(RecyclerView recyclerView, List<RechargeTypeV2> mData,boolean optionTaskEnter) {
        super(recyclerView, mData);
        this.optionTaskEnter=optionTaskEnter;
    }

    public boolean isBgHidden() {
        return hideBgRect;
    }

    public void setCashCurr(String cashCurr) {
        this.cashCurr = cashCurr;
    }

    public void setHideBgRect(boolean hideBgRect) {
        this.hideBgRect = hideBgRect;
    }

    public void setListener(OnPayTypeSelectListener mListener) {
        this.listener = mListener;
    }

    /**
     * Redraws one row from its RechargeTypeV2: background, check mark, recommend badge, amount
     * range, bonus, prompt, name and icon. Views are set on every bind because holders are reused.
     * The title and icon are the exceptions: they are left as they were when the item has no name
     * or no picture.
     */
    @Override
    protected void bindTheData(RecyclerView.ViewHolder holder, final int position, final RechargeTypeV2 item) {
        if (holder instanceof PayTypeViewHolder) {
            CommonViewHolder payTypeViewHolder = (PayTypeViewHolder) holder;
            final ConstraintLayout lineRoot = payTypeViewHolder.get(R.id.line_root);
            final ImageView pay_ioc = payTypeViewHolder.get(R.id.recharge_ioc);
            final TextView title = payTypeViewHolder.get(com.netease.nim.uikit.R.id.tv_title);
            // This local TextView named context hides the Context field, which is why the
            // background branch below uses this.context.
            final TextView context = payTypeViewHolder.get(R.id.tv_context);
            final TextView freesecret = payTypeViewHolder.get(R.id.tv_freesecret);
            final TextView immediatePayment = payTypeViewHolder.get(R.id.tv_immediate_payment);
            final View check = payTypeViewHolder.get(R.id.checkView);
            final View view_recommend = payTypeViewHolder.get(R.id.view_recommend);
            final RelativeLayout rl_pay_only_layout = payTypeViewHolder.get(R.id.rl_pay_only_layout);
            if (optionTaskEnter){
                title.setTextColor(ContextCompat.getColor(mContext,R.color.color_D7DADF));
                context.setTextColor(ContextCompat.getColor(mContext,R.color.color_707479));
                freesecret.setTextColor(ContextCompat.getColor(mContext,R.color.color_707479));
            }

            // May be null when the item has no entry for cashCurr; each later use checks for null
            // first.
            final CurrencysObj currencysObj = item.findCurrency(cashCurr);

            if (hideBgRect) {
                lineRoot.setBackgroundColor(ContextCompat.getColor(this.context, com.netease.nim.uikit.R.color.transparent));
            } else {
                if (optionTaskEnter) {
                    lineRoot.setBackgroundResource(R.drawable.bg_cashin_select_v4_n);
                }else{
                    lineRoot.setBackgroundResource(R.drawable.bg_cashin_select_v3);
                }
            }
            // selectedPos is unboxed for the comparison. Only the matching row gets the checked
            // circle, and every other row gets the unchecked one.
            if (selectedPos == position) {
                if (optionTaskEnter){
                    check.setBackgroundResource(R.drawable.icon_cash_in_circle_check_n);
                }else{
                    check.setBackgroundResource(R.drawable.icon_cash_in_circle_check);
                }
            } else {
                if (optionTaskEnter){
                    check.setBackgroundResource(R.drawable.icon_cash_in_circle_uncheck_n);
                }else{
                    check.setBackgroundResource(R.drawable.icon_cash_in_circle_uncheck);
                }

            }
            // An isDefault value of 1 marks the recommended method and shows its badge; any other
            // value hides the badge.
            if (item.isDefault() == 1) {
                view_recommend.setVisibility(View.VISIBLE);
            } else {
                view_recommend.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE keeps this line's space in the layout when there is no
            // amount range.
            if (currencysObj != null && StringUtils2.isNotEmpty(currencysObj.getAmountScope())) {
                context.setVisibility(View.VISIBLE);
                context.setText(currencysObj.getAmountScope());
            } else {
                context.setVisibility(View.INVISIBLE);
            }
            // The bonus is shown with a plus prefix, so a give rate of "10" renders as "+10".
            if (StringUtils2.isNotEmpty(item.getGiveRate())) {
                immediatePayment.setText("+" + item.getGiveRate());
                immediatePayment.setVisibility(View.VISIBLE);
            } else {
                immediatePayment.setVisibility(View.GONE);
            }
            if (StringUtils2.isNotEmpty(item.getPrompt())) {
                freesecret.setVisibility(View.VISIBLE);
                freesecret.setText(item.getPrompt());
            } else {
                freesecret.setVisibility(View.GONE);
                if (currencysObj == null || StringUtils2.isEmpty(currencysObj.getAmountScope())){
                    context.setVisibility(View.INVISIBLE);
                }
            }

            if (!StringUtils2.isEmpty(item.getPayName())) {
                title.setText(item.getPayName());
            }
            if (StringUtils2.isNotEmpty(item.getPic())) {
                if (ActivityUtils2.isContextValid(pay_ioc.getContext())) {
                    Glide.with(pay_ioc.getContext()).load(item.getPic()).into(pay_ioc);
                }
            }
            // The tap only reports the item and its bound position to the listener. The check mark
            // does not move unless the listener calls selectPayType or setSelectedPos and the list
            // is redrawn.
            rl_pay_only_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View s) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(s);
                    if (null != listener) {
                        listener.onPayTypeSelected(item, position);
                    }
                }
            });
        }
    }

    /**
     * Moves the check to the first row whose payType equals that of payType and redraws through
     * notifyChanged. It does nothing for a null argument, an empty list or no match, and it never
     * calls the listener.
     */
    public void selectPayType(RechargeTypeV2 payType, RecyclerView recyclerView) {
        if (payType != null && ListUtils.isNotEmpty(getDataList())) {
            for (int i = 0; i < getDataList().size(); i++) {
                RechargeTypeV2 item = getDataList().get(i);
                if (item.getPayType() == payType.getPayType()) {
                    selectedPos = i;
                    notifyChanged(recyclerView);
                    break;
                }
            }
        }
    }

    /**
     * Picks the rows whose payType equals lastSelectPayType, falling back to rows with isDefault
     * 1. Every match calls the listener and the last match wins; with no match and no default,
     * selectedPos keeps its old value. It then calls super.setListData directly, so the overriding
     * setListData does not replace the restored choice with the default row.
     */
    public void restoreLastPayType(List<RechargeTypeV2> data, RecyclerView recyclerView, int lastSelectPayType) {
        boolean selected = false;
        for (int i = 0; i < data.size(); i++) {
            RechargeTypeV2 item = data.get(i);
            if (lastSelectPayType == item.getPayType()) {
                selectedPos = i;
                if (null != listener) {
                    listener.onPayTypeSelected(item, i);
                }
                selected = true;
            }
        }
        if (!selected) {
            for (int i = 0; i < data.size(); i++) {
                RechargeTypeV2 item = data.get(i);
                if (1 == item.isDefault()) {
                    selectedPos = i;
                    if (null != listener) {
                        listener.onPayTypeSelected(item, i);
                    }
                }
            }
        }
        super.setListData(data, recyclerView);
    }

    /**
     * Checks the last row whose payType equals currentPayType and hands data to setListDataOnly
     * without calling the listener. A null currentPayType or no match leaves selectedPos
     * unchanged. data must not be null, since its size is read first.
     */
    public void setListDataAndSelect(List<RechargeTypeV2> data, Integer currentPayType, RecyclerView recyclerView) {
        if (currentPayType != null) {
            for (int i = 0; i < data.size(); i++) {
                RechargeTypeV2 item = data.get(i);
                if (item.getPayType() == currentPayType) {
                    selectedPos = i;
                }
            }
        }
        super.setListDataOnly(data, recyclerView);
    }

    /**
     * Sets the checked index without redrawing; rows reflect it on their next bind.
     */
    public void setSelectedPos(Integer selectPos) {
        this.selectedPos = selectPos;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }


    /**
     * Inflates item_recharge_content for every view type and records the parent context that
     * bindTheData uses.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new PayTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_content, parent, false));
    }

    /**
     * Before installing the list, checks the last row with isDefault 1 and reports every such row
     * to the listener. For example, defaults at indexes 1 and 3 fire the listener twice and leave
     * row 3 checked. If no row is default, the previous selectedPos stays, even when it is past
     * the end of the new list.
     */
    @Override
    public void setListData(List<RechargeTypeV2> data, RecyclerView recyclerView) {
        LogUtil2.debug("Log","刷新充值列表："+data);
        for (int i = 0; i < data.size(); i++) {
            RechargeTypeV2 item = data.get(i);
            if (1 == item.isDefault()) {
                selectedPos = i;
                if (null != listener) {
                    listener.onPayTypeSelected(item, i);
                }
            }
        }

        super.setListData(data, recyclerView);
    }

    class PayTypeViewHolder extends ItemViewHolder {
        public PayTypeViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback for row taps and for selections made while loading data. pos is the row index in
     * the adapter's list.
     */
    public interface OnPayTypeSelectListener {
        void onPayTypeSelected(RechargeTypeV2 payType, int pos);
    }
}

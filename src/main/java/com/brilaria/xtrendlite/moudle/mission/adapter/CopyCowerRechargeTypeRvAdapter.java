/*
 * Turns a list of recharge payment methods into selectable rows in a RecyclerView, keeps one
 * checked index in selectedPos, and reports choices to an OnPayTypeListener. The list-loading
 * methods choose that index before passing the data to the base adapter, and some of them also
 * call the listener. They match a given pay type, a remembered pay type or the item flagged as
 * default. bindTheData draws each row from the index and from the shared settings taskEnter,
 * hideBgRect and cashCurr, so those should be set before rows bind. A tap only notifies the
 * listener; selectedPos moves through selectPayType, setSelectedPos or the loading methods.
 */
package com.brilaria.xtrendlite.moudle.mission.adapter;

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
import com.google.gson.Gson;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashin.entity.CurrencysObj;
import com.brilaria.xtrendlite.moudle.cashin.entity.RechargeTypeV2;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.ActivityUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseListAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import app.prefs.LogUtil2;

import java.util.List;

public class CopyCowerRechargeTypeRvAdapter extends BaseListAdapter<RechargeTypeV2> {

    /**
     * 构造方法
     */
    public CopyCowerRechargeTypeRvAdapter(RecyclerView view, List<RechargeTypeV2> data) {
        super(view, data);
    }

    /**
     * Index in the current data list of the row drawn as checked. It starts at the first row, and
     * nothing in the tap handler changes it.
     */
    private Integer selectedPos = 0;

    @Override
    protected void bindTheData(RecyclerView.ViewHolder holder, int position, RechargeTypeV2 payType) {

        // Serializes the whole item with Gson on every bind and logs it at error level.
        LogUtil2.error(TAG, "当前打印的数据=" + new Gson().toJson(payType));
        if (holder instanceof RechargeViewHolder) {
            CommonViewHolder odh = (RechargeViewHolder) holder;
            ConstraintLayout line_root = (ConstraintLayout) odh.get(R.id.line_root);
            ImageView recharge_ioc = (ImageView) odh.get(R.id.recharge_ioc);
            TextView tv_title = (TextView) odh.get(com.netease.nim.uikit.R.id.tv_title);
            TextView tv_context = (TextView) odh.get(R.id.tv_context);
            TextView tv_freesecret = (TextView) odh.get(R.id.tv_freesecret);
            TextView tv_immediate_payment = (TextView) odh.get(R.id.tv_immediate_payment);
            View checkView = odh.get(R.id.checkView);
            View view_recommend = odh.get(R.id.view_recommend);
            RelativeLayout rl_pay_only_layout = (RelativeLayout) odh.get(R.id.rl_pay_only_layout);

            // Looks up the entry for cashCurr, which stays empty until setCashCurr is called. A
            // null result leaves the amount-range line hidden below.
            CurrencysObj currencysObj = payType.findCurrency(cashCurr);

            // taskEnter is set only by the three-argument constructor. It swaps these text colours
            // and the background and check drawables below for their alternate set.
            if (taskEnter) {
                tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_D7DADF));
                tv_context.setTextColor(ContextCompat.getColor(mContext, R.color.color_707479));
                tv_freesecret.setTextColor(ContextCompat.getColor(mContext, R.color.color_707479));
            }

            // hideBgRect takes priority over taskEnter for the row background. The context it uses
            // is the one captured in onCreateHolder.
            if (hideBgRect) {
                line_root.setBackgroundColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.transparent));
            } else {
                if (taskEnter) {
                    line_root.setBackgroundResource(R.drawable.bg_cashin_select_v4_n);
                } else {
                    line_root.setBackgroundResource(R.drawable.bg_cashin_select_v4);
                }
            }

            // The check mark depends only on this comparison, so moving selectedPos shows on
            // screen only after rows re-bind. selectPayType triggers that with notifyChanged.
            if (selectedPos == position) {
                if (taskEnter) {
                    checkView.setBackgroundResource(R.drawable.icon_cash_in_circle_check_n);
                } else {
                    checkView.setBackgroundResource(R.drawable.icon_cash_in_circle_check);
                }

            } else {
                if (taskEnter) {
                    checkView.setBackgroundResource(R.drawable.icon_cash_in_circle_uncheck_n);
                } else {
                    checkView.setBackgroundResource(R.drawable.icon_cash_in_circle_uncheck);
                }
            }

            if (payType.isDefault() == 1) {
                view_recommend.setVisibility(View.VISIBLE);
            } else {
                view_recommend.setVisibility(View.GONE);
            }

            if (currencysObj != null && StringUtils2.isNotEmpty(currencysObj.getAmountScope())) {
                tv_context.setVisibility(View.VISIBLE);
                tv_context.setText(currencysObj.getAmountScope());
            } else {
                tv_context.setVisibility(View.INVISIBLE);
            }

            if (StringUtils2.isNotEmpty(payType.getGiveRate())) {
                tv_immediate_payment.setText(context.getResources().getString(R.string.s10_308, payType.getGiveRate()));
                tv_immediate_payment.setVisibility(View.VISIBLE);
            } else {
                tv_immediate_payment.setVisibility(View.GONE);
            }

            // With no prompt, the second line is hidden again unless an amount scope exists. With
            // a prompt, the visibility chosen above stands.
            if (StringUtils2.isNotEmpty(payType.getPrompt())) {
                tv_freesecret.setVisibility(View.VISIBLE);
                tv_freesecret.setText(payType.getPrompt());
            } else {
                tv_freesecret.setVisibility(View.GONE);
                if (currencysObj != null && !StringUtils2.isEmpty(currencysObj.getAmountScope())) {

                } else {
                    tv_context.setVisibility(View.INVISIBLE);
                }
            }

            if (!StringUtils2.isEmpty(payType.getPayName()))
                tv_title.setText(payType.getPayName());
            else
                tv_title.setText("");
            // Loads the remote icon only while the view's activity is alive. With no picture the
            // view's pending load is cleared, and with a dead activity the drawable is simply
            // emptied.
            if (StringUtils2.isNotEmpty(payType.getPic()) && ActivityUtils2.isActivityAlive((recharge_ioc).getContext())) {
                Glide.with((recharge_ioc).getContext()).load(payType.getPic()).into(recharge_ioc);
            } else if (ActivityUtils2.isActivityAlive((recharge_ioc).getContext())) {
                Glide.with((recharge_ioc).getContext()).clear(recharge_ioc);
            } else {
                recharge_ioc.setImageDrawable(null);
            }

            // Pay types 3331 and 2221 use bundled icons and overwrite the second line, replacing
            // what the amount-scope and prompt steps set. For 3331, a balance starting with '-'
            // has every '-' removed and one minus placed before the symbol-joined amount. For
            // example, "-12.5" becomes the label, then ": -", then
            // concatWithCurrentSymbol("12.5").
            if (3331 == payType.getPayType()) {
                Glide.with((recharge_ioc).getContext()).load(R.drawable.copy_dic_logo).into(recharge_ioc);
                tv_context.setVisibility(View.VISIBLE);
                if (StringUtils2.isNotEmpty(payType.getAccountBalance()) && payType.getAccountBalance().startsWith("-")) {
                    String replace = payType.getAccountBalance().replace("-", "");
                    tv_context.setText(context.getResources().getString(R.string.s13_35) + ": -"
                            + CurrencyUtil.INSTANCE.concatWithCurrentSymbol(replace));
                } else {
                    tv_context.setText(context.getResources().getString(R.string.s13_35) + ": " + CurrencyUtil.INSTANCE.concatWithCurrentSymbol(payType.getAccountBalance()));
                }
            } else if (2221 == payType.getPayType()) {
                Glide.with((recharge_ioc).getContext()).load(R.drawable.copy_dic_wallet).into(recharge_ioc);
                tv_context.setVisibility(View.VISIBLE);
                tv_context.setText(payType.getRechargePromptDesc());
            }
            // When canClickable is 1, the disabled icon replaces whichever check icon was set
            // above, and the click handler below ignores taps on that row.
            if (payType.getCanClickable() != null && 1 == payType.getCanClickable()) {
                checkView.setBackgroundResource(R.drawable.con_cash_in_circle_unable);
            }

            // The listener receives the position captured when the row was bound. It is the
            // caller's job to update the selection.
            rl_pay_only_layout.setOnClickListener((v) -> {
                ClickTracker.trackClick(v);
                if (payType.getCanClickable() != null && 1 == payType.getCanClickable()) {
                    return;
                }
                if (listener != null) {
                    listener.onPayTypeSelected(payType, position);
                }
            });
        }
    }


    /**
     * Receives a chosen pay type and its index in the data list. It is called on row taps and by
     * the loading methods that pick a selection.
     */
    public interface OnPayTypeListener {
        void onPayTypeSelected(RechargeTypeV2 payType, int index);
    }

    private static final String TAG = "CopyCowerRechargeTypeRvAdapter";
    private OnPayTypeListener listener;
    private Context context;


    private boolean hideBgRect;
    private String cashCurr = "";


    private boolean taskEnter;

    /**
     * Selects the first row whose pay type equals the given one and refreshes the list. It returns
     * without change for null input, an empty list or no match, and it never calls the listener.
     */
    public void selectPayType(RechargeTypeV2 rechargeTypeV2, RecyclerView recyclerView) {

        if (rechargeTypeV2 == null || !ListUtils.isNotEmpty(getDataList())) {
            return;
        }
        for (int i = 0; i < getDataList().size(); i++) {
            int mp = getDataList().get(i).getPayType();
            if (mp == rechargeTypeV2.getPayType()) {
                selectedPos = i;
                notifyChanged(recyclerView);
                return;
            }
        }
    }

    /**
     * Prefers the row matching the remembered pay type and falls back to rows with isDefault 1
     * only when none matches. Every matching row fires the listener, so the last match ends up in
     * selectedPos. With neither a match nor a default, the old index is kept.
     */
    public void updateListWithLastPayType(List<RechargeTypeV2> datas, RecyclerView recyclerView, int payType) {
        boolean isHaveType = false;
        for (int i = 0; i < datas.size(); i++) {
            RechargeTypeV2 rechargeTypeV2 = datas.get(i);
            if (payType == rechargeTypeV2.getPayType()) {
                selectedPos = i;
                isHaveType = true;
                if (listener != null) {
                    listener.onPayTypeSelected(rechargeTypeV2, selectedPos);
                }
            }
        }

        if (!isHaveType) {
            for (int i = 0; i < datas.size(); i++) {
                RechargeTypeV2 rechargeTypeV2 = datas.get(i);
                if (1 == rechargeTypeV2.isDefault()) {
                    selectedPos = i;
                    if (listener != null) {
                        listener.onPayTypeSelected(rechargeTypeV2, selectedPos);
                    }
                }
            }
        }

        // Calls the base version directly, so the default scan in this class's setListData does
        // not run a second time and fire the listener again.
        super.setListData(datas, recyclerView);
    }

    /**
     * A quiet variant: it selects the last row matching payType, skips the scan when payType is
     * null, and never calls the listener.
     */
    public void setListDataWithSelected(List<RechargeTypeV2> datas, Integer payType, RecyclerView recyclerView) {
        if (payType != null) {
            for (int i = 0; i < datas.size(); i++) {
                RechargeTypeV2 rechargeTypeV2 = datas.get(i);
                if (rechargeTypeV2.getPayType() == payType) {
                    selectedPos = i;
                }
            }
        }
        super.setListDataOnly(datas, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int viewType) {
        // Stores the parent's context, which bindTheData reads for backgrounds and strings.
        this.context = viewGroup.getContext();
        return new RechargeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_copycower_recharge_content, viewGroup, false));
    }

    @Override
    public void setListData(List<RechargeTypeV2> data, RecyclerView recyclerView) {
        LogUtil2.debug("Log", "刷新充值列表：" + data);
        for (int i = 0; i < data.size(); i++) {
            RechargeTypeV2 rechargeTypeV2 = data.get(i);
            if (1 == rechargeTypeV2.isDefault()) {
                selectedPos = i;

                if (listener != null) {
                    listener.onPayTypeSelected(rechargeTypeV2, selectedPos);
                }
            }
        }

        super.setListData(data, recyclerView);
    }

    public String getCashCurr() {
        return cashCurr;
    }

    public boolean isHideBgRect() {
        return hideBgRect;
    }

    class RechargeViewHolder extends BaseListAdapter<RechargeTypeV2>.ItemViewHolder {
        public RechargeViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Fixes the colour set for the adapter's lifetime. The two-argument constructor leaves
     * taskEnter false.
     */
    public CopyCowerRechargeTypeRvAdapter(RecyclerView view, List<RechargeTypeV2> data, boolean taskEnter) {
        super(view, data);
        this.taskEnter = taskEnter;
    }

    public void setCashCurr(String cashCurr) {
        this.cashCurr = cashCurr;
    }

    public void setHideBgRect(boolean hideBgRect) {
        this.hideBgRect = hideBgRect;
    }

    public void setListener(OnPayTypeListener mListener) {
        listener = mListener;
    }


    /**
     * Sets the checked index without refreshing, so rows change only on their next bind.
     */
    public void setSelectedPos(Integer selectedPos) {
        this.selectedPos = selectedPos;
    }


    /**
     * Passes payloads straight to the base class with no handling of its own.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }
}

/*
 * Lists wallet credits as coupon rows, each with an amount, a type label, expiry text and a select
 * marker. Row taps go to a CouponClickListener. How a row looks depends on the optional
 * WalletVoucherDialog. When the dialog shows available coupons, rows use active colours and a
 * check or uncheck icon. Otherwise they use grey text and hide the marker, and with no dialog the
 * marker is always shown. replaceItems swaps the contents in place and switches the optional empty
 * view. Strings and colours come from a Context that onCreateHolder captures, so binding depends
 * on a holder having been created first.
 */
package com.brilaria.xtrendlite.moudle.trade.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.utils.CurrencyUtil;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;
import com.brilaria.xtrendlite.trade.utils.WalletVoucherDialog;

import app.credit.WalletCredit;

import java.util.List;

public class WalletCouponAdapter extends BaseRecyclerAdapter {

    /**
     * The list given to the constructor; replaceItems clears and refills this same list, so the
     * caller's list changes as well.
     */
    List<WalletCredit> items;
    /**
     * Set in onCreateHolder from the parent and used by onBindViewHolder for every resource
     * lookup.
     */
    Context context;
    private View emptyView;

    public WalletCouponAdapter(List<WalletCredit> items, WalletVoucherDialog walletDialog) {
        this.items = items;
        this.walletDialog = walletDialog;
    }

    public void replaceItems(List<WalletCredit> items) {
        this.items.clear();
        this.items.addAll(items);
        // The empty view is switched only here, so a view set later through setEmptyView keeps its
        // visibility until the next replace.
        if (emptyView != null) {
            emptyView.setVisibility(this.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_dialog_item_trade_coupons, parent, false);
        return new CouponViewHolder(view);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder cvh = (CouponViewHolder) holder;
        WalletCredit coupon = items.get(position);
        if (walletDialog != null) {

            // showingAvailable is read from the dialog on every bind, so changing it takes effect
            // after the rows bind again.
            if (walletDialog.showingAvailable) {
                cvh.amountView.setTextColor(context.getResources().getColor(R.color.color_3D56FF_or_327FFF));
                cvh.typeView.setTextColor(context.getResources().getColor(R.color.color_252C58_or_F2F4F7));
                if (coupon.isSelect()) {
                    cvh.selectView.setBackgroundResource(R.drawable.icon_language_setting_check);
                } else {
                    cvh.selectView.setBackgroundResource(R.drawable.icon_language_setting_uncheck);
                }
                cvh.selectView.setVisibility(View.VISIBLE);
            } else {
                cvh.selectView.setVisibility(View.GONE);
                cvh.amountView.setTextColor(context.getResources().getColor(R.color.color_9096BB_or_84888E));
                cvh.typeView.setTextColor(context.getResources().getColor(R.color.color_9096BB_or_84888E));
            }
        } else {
            if (coupon.isSelect()) {
                cvh.selectView.setBackgroundResource(R.drawable.icon_language_setting_check);
            } else {
                cvh.selectView.setBackgroundResource(R.drawable.icon_language_setting_uncheck);
            }
            cvh.selectView.setVisibility(View.VISIBLE);
        }
        // Type 4 uses a fixed label and type 2 uses the coupon's title; any other type leaves
        // typeView with its earlier text.
        if (coupon.getType() == 4) {
            cvh.typeView.setText(context.getString(R.string.s6_351));
        } else if (coupon.getType() == 2) {
            cvh.typeView.setText(coupon.getTitle());
        }
        if (coupon.getType() == 4) {
            // For type 4, the expiry line puts the currency symbol, the coupon content and the
            // formatted end date into s9_113. Every other type shows only the end date in s6_352.
            cvh.timeView.setText(CurrencyUtil.INSTANCE.formatThreeArgs(context, AppSettings.getInstance().getCurrencySymbol(), coupon.getContent(), DateUtils.formatExpiryDate(context, coupon.getEndTime()), R.string.s9_113));
        } else {
            cvh.timeView.setText(context.getString(R.string.s6_352, DateUtils.formatExpiryDate(context, coupon.getEndTime())));
        }
        cvh.amountView.setText(CurrencyUtil.INSTANCE.formatAmountWithSymbol(context, coupon.getAmount()));
        // A new listener is set on every bind and passes the position the row had when it was
        // bound.
        cvh.bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                // With no listener set, a tap is tracked but nothing else happens.
                if (listener != null) {
                    listener.onItemClick(coupon, position);
                }
            }
        });
    }

    /**
     * Returns the coupon at that index of items without a bounds check.
     */
    @Override
    public WalletCredit getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(CouponClickListener mListener) {
        this.listener = mListener;
    }

    /**
     * The content count is the size of items.
     */
    @Override
    public int getContentItemCount() {
        return items.size();
    }

    CouponClickListener listener;

    WalletVoucherDialog walletDialog;

    /**
     * Only stores the view; its visibility is set on the next replaceItems call.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public interface CouponClickListener {
        void onItemClick(WalletCredit coupon, int position);
    }

    /**
     * Holds the four views that bindings update, plus the background view that receives the tap
     * listener.
     */
    private class CouponViewHolder extends RecyclerView.ViewHolder {
        public View bgView;
        public TextView amountView;
        public TextView typeView;
        public TextView timeView;
        public ImageView selectView;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            amountView = itemView.findViewById(R.id.tv_amount);
            typeView = itemView.findViewById(R.id.tv_type);
            timeView = itemView.findViewById(R.id.tv_time);
            selectView = itemView.findViewById(R.id.iv_select);
            bgView = itemView.findViewById(com.netease.nim.uikit.R.id.rl_bg);
        }
    }
}

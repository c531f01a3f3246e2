/*
 * Renders a list of daily benefit coupons and lets the user pick one while the day's status is 0.
 * onBindViewHolder chooses one of four layouts from each item's award type and fills amounts,
 * symbols and descriptions. A tap on a coupon row or its select icon goes to onItemClick, which
 * stores the index and rebinds every row so exactly one icon shows as selected. Callers read the
 * chosen index through getSelectedPosition. Items and the daily info are shared by reference with
 * the caller and are never copied.
 */
package com.brilaria.xtrendlite.moudle.welfare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import welfare.EveryDayBenefit;
import welfare.EveryDayInfo;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.List;

public class WelfareCouponAdapter extends BaseRecyclerAdapter {

    /**
     * Used both to inflate rows and to resolve drawables, strings and colors during binding.
     */
    Context context = null;
    List<EveryDayBenefit> items = null;
    /**
     * Starts at 0, so the first coupon shows as selected before any tap.
     */
    int selectedPosition = 0;
    /**
     * Its status gates both whether select icons appear and whether taps change the selection.
     */
    EveryDayInfo dailyData;

    /**
     * The list and the daily info must be non-null, because counting and binding dereference them
     * with no null check.
     */
    public WelfareCouponAdapter(Context context, List<EveryDayBenefit> list, EveryDayInfo data) {
        this.context = context;
        this.items = list;
        this.dailyData = data;
    }

    /**
     * When the status is not 0, taps are ignored and the selection keeps its last value. A full
     * dataset refresh is used because both the old and the new selected rows must rebind to swap
     * their icon states.
     */
    private void onItemClick(int i, View v) {
        if(dailyData.getStatus() == 0) {
            this.selectedPosition = i;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CouponViewHolder) {
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            EveryDayBenefit item = items.get(position);

            // The selected flag is set only while the icon is visible. When the status is not 0,
            // the icon is removed from layout entirely.
            if(dailyData.getStatus() == 0) {
                couponViewHolder.selectIcon.setVisibility(View.VISIBLE);
                if(selectedPosition == position){
                    couponViewHolder.selectIcon.setSelected(true);
                }else{
                    couponViewHolder.selectIcon.setSelected(false);
                }
            } else {
                couponViewHolder.selectIcon.setVisibility(View.GONE);
            }

            // Every branch sets the background and the visibility of all three panels. This keeps
            // a recycled holder from showing a panel left over from a different award type.
            if(items.get(position).getAwardType() == 0) {
                couponViewHolder.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_welfare_deposit_coupon));
                couponViewHolder.depositCouponLayout.setVisibility(View.VISIBLE);
                couponViewHolder.universalCouponLayout.setVisibility(View.GONE);
                couponViewHolder.largeScaleLayout.setVisibility(View.GONE);
                // The label is the localized prefix followed by the symbol and the condition
                // amount. For example, symbol "$" and condition 100 give the prefix plus "$100".
                // The award line then reads "+$20" for an award amount of 20.
                couponViewHolder.depositAmountText.setText(context.getString(R.string.s6_16)+item.getCurrencySymbol()+item.getConditionAmount());
                couponViewHolder.giveAmountText.setText("+"+item.getCurrencySymbol()+item.getAwardAmount());
                couponViewHolder.rechargeDesText.setText(item.getDesc());
            } else if (items.get(position).getAwardType() == 12) {
                couponViewHolder.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_cash_coupons));
                couponViewHolder.depositCouponLayout.setVisibility(View.GONE);
                couponViewHolder.universalCouponLayout.setVisibility(View.GONE);
                couponViewHolder.largeScaleLayout.setVisibility(View.VISIBLE);
                couponViewHolder.largeScaleCouponText.setText(context.getResources().getString(R.string.s38_359,
                        MyApplication.getInstance().getDeviceToken(), item.getConditionAmount()));
                couponViewHolder.largeScaleAmountText.setText("+"+item.getCurrencySymbol()+item.getAwardAmount());
                couponViewHolder.couponTypeText.setText(context.getString(R.string.s38_367));
                couponViewHolder.largeScaleCouponText.setTextColor(context.getResources().getColor(R.color.color_4594FF));
                couponViewHolder.largeScaleAmountText.setTextColor(context.getResources().getColor(R.color.color_4594FF));
                couponViewHolder.couponTypeText.setTextColor(context.getResources().getColor(R.color.color_4594FF));
            } else if (items.get(position).getAwardType() == 11) {
                couponViewHolder.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_welfare_universal_coupon));
                couponViewHolder.depositCouponLayout.setVisibility(View.GONE);
                couponViewHolder.universalCouponLayout.setVisibility(View.GONE);
                couponViewHolder.largeScaleLayout.setVisibility(View.VISIBLE);
                couponViewHolder.largeScaleCouponText.setText(context.getResources().getString(R.string.s38_359,
                        MyApplication.getInstance().getDeviceToken(), item.getConditionAmount()));
                couponViewHolder.largeScaleAmountText.setText("+"+item.getCurrencySymbol()+item.getAwardAmount());
                couponViewHolder.couponTypeText.setText(context.getString(R.string.s3_35));
                couponViewHolder.largeScaleCouponText.setTextColor(context.getResources().getColor(R.color.color_F18100));
                couponViewHolder.largeScaleAmountText.setTextColor(context.getResources().getColor(R.color.color_F18100));
                couponViewHolder.couponTypeText.setTextColor(context.getResources().getColor(R.color.color_F18100));
            } else {
                couponViewHolder.rootLayout.setBackground(context.getResources().getDrawable(R.drawable.bg_welfare_universal_coupon));
                couponViewHolder.depositCouponLayout.setVisibility(View.GONE);
                couponViewHolder.universalCouponLayout.setVisibility(View.VISIBLE);
                couponViewHolder.largeScaleLayout.setVisibility(View.GONE);
                couponViewHolder.universalCouponText.setText(item.getCurrencySymbol()+item.getAwardAmount());
                couponViewHolder.universalDesText.setText(item.getDesc());
            }

            // The lambda captures the position passed to this bind. The same listener goes on both
            // the row and the icon, so tapping either selects the row.
            View.OnClickListener onClickListener = v -> onItemClick(position, v);
            couponViewHolder.rootLayout.setOnClickListener(onClickListener);
            couponViewHolder.selectIcon.setOnClickListener(onClickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int type) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View layout = LayoutInflater.from(context).inflate(R.layout.item_welfare_dialog, parent, false);
        return new CouponViewHolder(layout);
    }

    /**
     * Returns the stored index even when selection is disabled, which is 0 unless it was changed
     * earlier.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Looks up every child view once per inflated row, so rebinding only sets content and
     * visibility.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {

        private View depositCouponLayout;
        private View rootLayout;
        private TextView depositAmountText;
        private TextView giveAmountText;
        private TextView rechargeDesText;
        private TextView universalCouponText;
        private TextView universalDesText;
        private View universalCouponLayout;
        private View largeScaleLayout;
        private ImageView selectIcon;
        private TextView largeScaleCouponText;
        private TextView largeScaleAmountText;

        private TextView couponTypeText;


        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            depositCouponLayout = itemView.findViewById(R.id.ll_deposit_coupon);
            rootLayout = itemView.findViewById(R.id.ll_root);
            depositAmountText = (TextView) itemView.findViewById(R.id.tv_deposit_amount);
            giveAmountText = (TextView) itemView.findViewById(R.id.tv_give_amount);
            rechargeDesText = (TextView) itemView.findViewById(R.id.tv_recharge_des);
            universalCouponText = (TextView) itemView.findViewById(R.id.tv_universal_coupon);
            universalDesText = (TextView) itemView.findViewById(R.id.tv_universal_des);
            universalCouponLayout = itemView.findViewById(R.id.ll_universal_coupon);
            largeScaleLayout = itemView.findViewById(R.id.ll_large_scale_coupon);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            largeScaleCouponText = (TextView) itemView.findViewById(R.id.tv_large_scale_coupon);
            largeScaleAmountText = (TextView) itemView.findViewById(R.id.tv_large_scale_amount);
            couponTypeText = (TextView) itemView.findViewById(R.id.tv_coupons_type);
        }
    }

}

/*
 * Shows a list of daily benefits in a RecyclerView. Each row displays an image, a description and
 * a title. The row title is built from the award type: first it is set to the award name, then
 * types 12, 11, 1 and 0 replace it with a resource string or a formatted string. Formatted strings
 * use the currency symbol from AppSettings. Item count and item lookup come from the same benefits
 * list, which must not be null.
 */
package com.brilaria.xtrendlite.moudle.welfare.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import welfare.EveryDayBenefit;
import welfare.EveryDayInfo;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.List;

public class EveryDayBenefitsAdapter extends BaseRecyclerAdapter {
    Context context;
    List<EveryDayBenefit> benefits;

    public EveryDayBenefitsAdapter(Context context, List<EveryDayBenefit> data, EveryDayInfo info) {
        this.context = context;
        // The list reference is stored as given, so later changes to it show up in the adapter
        // once it is notified.
        this.benefits = data;
        this.everyDayInfo = info;
    }

    EveryDayInfo everyDayInfo;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BenefitViewHolder) {
            BenefitViewHolder viewHolder = (BenefitViewHolder) holder;
            EveryDayBenefit info = benefits.get(position);
            // When an entry is null, nothing is set, and a recycled holder keeps the views from
            // its previous binding.
            if (info != null) {
                viewHolder.desc.setText(StringUtils2.nullToEmpty(info.getDesc()));
                Glide.with(context).load(StringUtils2.nullToEmpty(info.getImageUrl())).into(viewHolder.image);
                String awardName = StringUtils2.nullToEmpty(info.getAwardName());
                // This default title stays only for award types other than 12, 11, 1 and 0.
                viewHolder.title.setText(StringUtils2.nullToEmpty(info.getAwardName()));
                if (info.getAwardType() == 12) {
                    viewHolder.title.setText(context.getString(R.string.s38_367));
                } else if (info.getAwardType() == 11) {
                    viewHolder.title.setText(context.getString(R.string.s3_35));
                } else if (info.getAwardType() == 1) {
                    // The format gets three arguments: the symbol, the award amount and the award
                    // name. For example, amount "5" is passed as the second argument.
                    viewHolder.title.setText(String.format(context.getString(R.string.s38_533), AppSettings.getInstance().getCurrencySymbol(), StringUtils2.nullToEmpty(info.getAwardAmount()), awardName));
                } else if (info.getAwardType() == 0) {
                    // The format gets five arguments: the symbol, the condition amount, the symbol
                    // again, the award amount and the award name. For example, condition "100" and
                    // award "10" fill the second and fourth places.
                    viewHolder.title.setText(String.format(context.getString(R.string.s38_527), AppSettings.getInstance().getCurrencySymbol(), StringUtils2.nullToEmpty(info.getConditionAmount()), AppSettings.getInstance().getCurrencySymbol(), StringUtils2.nullToEmpty(info.getAwardAmount()), awardName));
                }
            }
        }
    }

    static class BenefitViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView desc;

        public BenefitViewHolder(@NonNull View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.iv_act_img);
            this.title = itemView.findViewById(R.id.tv_act_title);
            this.desc = itemView.findViewById(R.id.tv_act_desc);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root does not get layout params from the
        // RecyclerView at this point.
        View view = View.inflate(parent.getContext(), R.layout.item_dialog_daily_benefits, null);
        return new BenefitViewHolder(view);
    }

    /**
     * Returns the field itself rather than a copy.
     */
    public List<EveryDayBenefit> getBenefits() {
        return benefits;
    }

    @Override
    public int getContentItemCount() {
        // The number of rows equals the number of entries in benefits.
        return this.benefits.size();
    }

    @Override
    public Object getItem(int i) {
        return this.benefits.get(i);
    }
}

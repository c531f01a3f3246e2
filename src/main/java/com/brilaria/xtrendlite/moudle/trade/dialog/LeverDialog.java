package com.brilaria.xtrendlite.moudle.trade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.trade.entity.TradeProductLeversObj;

import app.binding.TradeDialogLeverLayoutBinding;
import app.binding.TradeItemLeverBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the levers of a product as "1:lever". The lever equal to the current one is
 * checked and the product's default lever carries a star. In credit mode a lever whose credit flag
 * is "0" cannot be picked; the customer service row below the list is the way to ask for it, and
 * its tap is logged under the click key.
 */
public class LeverDialog extends Dialog {

    public interface LeverSelectListener {
        /**
         * A lever was picked; position is in the list given to setLevers.
         */
        void onLeverSelected(int position);
    }

    private static final String NOT_CHOOSABLE = "0";

    private final List<TradeProductLeversObj> levers = new ArrayList<>();
    private String currentLever;
    private boolean creditMode;
    private String clickKey;
    private LeverSelectListener listener;
    private TradeDialogLeverLayoutBinding binding;

    public LeverDialog(@NonNull Context context) {
        super(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
    }

    /**
     * @param list       levers offered, shown in this order
     * @param current    the lever in use, without the "1:" prefix
     * @param creditMode true to judge each lever by its credit flag
     */
    public void setLevers(List<TradeProductLeversObj> list, String current, boolean creditMode) {
        levers.clear();
        if (list != null) {
            levers.addAll(list);
        }
        this.currentLever = current;
        this.creditMode = creditMode;
    }

    public void setLeverSelectListener(LeverSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The analytics event logged when the customer service row is tapped.
     */
    public void setClickKey(String clickKey) {
        this.clickKey = clickKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TradeDialogLeverLayoutBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }
        binding.closeIcon.setOnClickListener(v -> dismiss());
        binding.dialogRoot.setOnClickListener(v -> dismiss());
        binding.customerServiceLayout.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(clickKey)) {
                AnalyticsUtils.logEvent2(getContext(), clickKey);
            }
            SchemeRouter.startScheme(getContext(), "bkfxgo://customerService");
            dismiss();
        });
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(new LeverAdapter());
    }

    private boolean isChoosable(TradeProductLeversObj lever) {
        return !creditMode || !NOT_CHOOSABLE.equals(lever.getCreditChoosed());
    }

    private void onLeverClick(int position) {
        if (position < 0 || position >= levers.size() || !isChoosable(levers.get(position))) {
            return;
        }
        currentLever = levers.get(position).getLever();
        if (listener != null) {
            listener.onLeverSelected(position);
        }
        dismiss();
    }

    private class LeverAdapter extends RecyclerView.Adapter<LeverHolder> {
        @NonNull
        @Override
        public LeverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LeverHolder(TradeItemLeverBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LeverHolder holder, int position) {
            TradeProductLeversObj lever = levers.get(position);
            boolean choosable = isChoosable(lever);
            holder.binding.titleText.setText("1:" + lever.getLever());
            holder.binding.titleStarText.setVisibility(
                    TradeProductLeversObj.LEVER_DEFAULT.equals(lever.getIsDefault()) ? View.VISIBLE : View.GONE);
            holder.binding.checkBox.setChecked(TextUtils.equals(lever.getLever(), currentLever));
            holder.binding.checkBox.setEnabled(choosable);
            holder.binding.leverBgLayout.setEnabled(choosable);
            holder.binding.titleText.setEnabled(choosable);
            holder.itemView.setOnClickListener(v -> onLeverClick(holder.getBindingAdapterPosition()));
            holder.binding.checkBox.setOnClickListener(v -> {
                // The box follows the current lever, not the tap.
                holder.binding.checkBox.setChecked(TextUtils.equals(lever.getLever(), currentLever));
                onLeverClick(holder.getBindingAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            return levers.size();
        }
    }

    private static class LeverHolder extends RecyclerView.ViewHolder {
        final TradeItemLeverBinding binding;

        LeverHolder(TradeItemLeverBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

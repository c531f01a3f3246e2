package com.brilaria.xtrendlite.moudle.trade.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TradeDialogLotBinding;
import app.binding.TradeLotItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the lots a product can be traded with. The lot equal to the current input
 * is checked; picking a row reports its position and closes the sheet. When the input matches no
 * lot, the first lot is offered as a preview as soon as the sheet shows.
 */
public class LotPickerDialog extends Dialog {

    /**
     * Receives positions in the list given to setData.
     */
    public interface OnLotSelectListener {
        /**
         * A lot was picked.
         */
        void onSelected(int position);

        /**
         * The lot the sheet offers by default, for an input that holds no lot yet.
         */
        void onPreview(int position);
    }

    private final List<String> lots = new ArrayList<>();
    private int selectedPosition = -1;
    private OnLotSelectListener listener;
    private TradeDialogLotBinding binding;

    public LotPickerDialog(@NonNull Context context) {
        super(context, com.netease.nim.uikit.R.style.dialog_Translucent_NoTitle);
    }

    /**
     * @param list    lots offered, shown in this order
     * @param current the lot now in the input; the row equal to it is checked
     */
    public void setData(List<String> list, String current) {
        lots.clear();
        if (list != null) {
            lots.addAll(list);
        }
        selectedPosition = lots.indexOf(current);
    }

    public void setOnLotSelectListener(OnLotSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TradeDialogLotBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }
        binding.ivCloseDismiss.setOnClickListener(v -> dismiss());
        // A tap outside the list, on the dimmed area, closes the sheet as well.
        binding.flDialogRoot.setOnClickListener(v -> dismiss());
        binding.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvList.setAdapter(new LotAdapter());
    }

    @Override
    public void show() {
        super.show();
        if (selectedPosition < 0 && !lots.isEmpty() && listener != null) {
            listener.onPreview(0);
        }
    }

    private void onLotClick(int position) {
        selectedPosition = position;
        if (listener != null) {
            listener.onSelected(position);
        }
        dismiss();
    }

    private class LotAdapter extends RecyclerView.Adapter<LotHolder> {
        @NonNull
        @Override
        public LotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LotHolder(TradeLotItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LotHolder holder, int position) {
            holder.binding.tvTitle.setText(lots.get(position));
            holder.binding.cbBox.setChecked(position == selectedPosition);
            holder.itemView.setOnClickListener(v -> onLotClick(holder.getBindingAdapterPosition()));
            // The check box shows the state only; a tap on it counts as a tap on the row.
            holder.binding.cbBox.setOnClickListener(v -> onLotClick(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return lots.size();
        }
    }

    private static class LotHolder extends RecyclerView.ViewHolder {
        final TradeLotItemBinding binding;

        LotHolder(TradeLotItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

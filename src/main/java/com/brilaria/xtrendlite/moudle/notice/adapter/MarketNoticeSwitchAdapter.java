/*
 * Shows reminder codes, each with an on/off switch, and reports user toggles to a listener. The
 * checked states live in a map keyed by position, kept apart from the items. updateData fills the
 * map from each item's status, using offset to number appended rows. onBindViewHolder reads the
 * map, and the switch callback writes back to it before notifying the listener. Because both
 * collections are keyed by position, they must be replaced or appended together through
 * updateData.
 */
package com.brilaria.xtrendlite.moudle.notice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import app.reminder.RemindCodeSwitchInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情通知
 */
public class MarketNoticeSwitchAdapter extends BaseRecyclerAdapter {

    private List<RemindCodeSwitchInfoModel> items = new ArrayList<>();
    /**
     * Maps a list position to its switch value. An entry starts as true when the item's status
     * equals the off constant of RemindCodeSwitchInfoModel.
     */
    private Map<Integer,Boolean> checkedStates = new HashMap<>();
    private View emptyView;
    // position of the first item of the latest appended page
    private int offset = 0;
    /**
     * Receives the code text and the new checked value after each user toggle. It may be null.
     */
    private SwitchChangeListener switchListener;

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_notice_switch_item, parent, false);
        return new SwitchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
        RemindCodeSwitchInfoModel item = items.get(position);
        switchViewHolder.code.setText(item.getCode());
        // The old listener is removed before setChecked. Otherwise, restoring a recycled row's
        // state would run handleSwitchChanged as if the user had toggled it.
        switchViewHolder.switchView.setOnCheckedChangeListener(null);
        // A position with no entry defaults to unchecked, so a missing key never unboxes null in
        // setChecked.
        if (checkedStates.get(position) == null) checkedStates.put(position, false);
        switchViewHolder.switchView.setChecked(checkedStates.get(position));
        // The lambda captures the position and item of this bind, and every rebind replaces it.
        switchViewHolder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> handleSwitchChanged(position, item, buttonView, isChecked));
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    public void updateData(List<RemindCodeSwitchInfoModel> data, boolean isFresh) {
        if (isFresh) {
            // A refresh resets offset and both collections, so positions and map keys start again
            // from zero.
            offset = 0;
            items.clear();
            checkedStates.clear();
        } else {
            // When appending with 20 items loaded and 10 new ones, offset becomes 20 and the new
            // states are stored under keys 20 to 29.
            offset = items.size();
        }
        if (data != null && data.size() > 0) {
            items.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                RemindCodeSwitchInfoModel item = data.get(i);
                // The checked value is taken from the status only here. Later toggles change the
                // map but not the item.
                checkedStates.put(offset + i, item.getStatus() == RemindCodeSwitchInfoModel.Companion.getSTATUS_OFF());
            }
        }

        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    private class SwitchViewHolder extends BaseViewHolder {

        private TextView code;
        private Switch switchView;

        public SwitchViewHolder(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.tv_notice_code);
            switchView = itemView.findViewById(R.id.switch_status);
        }
    }

    private void handleSwitchChanged(int position, RemindCodeSwitchInfoModel item, CompoundButton buttonView, boolean isChecked) {
        // The map is written first so that a rebind after scrolling shows the toggled value. The
        // listener is then told the code and the new value.
        checkedStates.put(position, isChecked);
        if (switchListener!=null)switchListener.onSwitchChanged(item.getCode(), isChecked);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setSwitchListener(SwitchChangeListener switchListener) {
        this.switchListener = switchListener;
    }

    public interface SwitchChangeListener {
        void onSwitchChanged(String codeText,boolean checked);
    }
}

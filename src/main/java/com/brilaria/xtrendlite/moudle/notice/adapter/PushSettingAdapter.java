/*
 * Builds a push settings screen from one list of PushSwitchType entries, in which each entry's
 * itemType picks its row kind. The kinds are header, section title, clickable entry that opens
 * another settings screen, and switch row, which can be ordinary or last in its group. Binding
 * reads that list by position, so header insertion, status updates and refreshData all work on it
 * and then redraw. Switch changes go to the listener given at construction, and each switch's tag
 * holds the entry code so that one listener can tell the rows apart.
 */
package com.brilaria.xtrendlite.moudle.notice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.notice.activity.MarketNoticeSettingAct;
import com.brilaria.xtrendlite.moudle.notice.activity.NoticePushSettingAct;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.NumberUtils;

import app.prefs.LogUtil2;
import app.reminder.PushSwitchType;

import java.util.List;

public class PushSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. addHeaderView inserts into it, so the caller's list changes
     * as well.
     */
    private List<PushSwitchType> pushList;
    private CompoundButton.OnCheckedChangeListener listener;
    private View headerView;

    /**
     * getItemViewType returns an entry's itemType unchanged, so these values must match what the
     * data carries.
     */
    public static final int TYPE_HEADER = 3;
    public static final int TYPE_TOP = 0x00;
    public static final int TYPE_ITEM = 0x01;
    public static final int TYPE_ITEM_LAST = 0x02;
    public static final int TYPE_CLICKABLE=0x04;

    public PushSettingAdapter(Context context, List<PushSwitchType> pushList, CompoundButton.OnCheckedChangeListener listener) {
        this.context = context;
        this.pushList = pushList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1 and 2 use the switch row layout here, and so does any value that is not listed.
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.act_notice_setting_header, parent, false));
        } else if (viewType == TYPE_TOP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_notice_setting_item_top, parent, false);
            return new TopViewHolder(view);
        }else if (viewType==TYPE_CLICKABLE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_notice_setting_item_clickable, parent, false);
            return new ClickableViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_notice_setting_item, parent, false);
            return new PushViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PushSwitchType item = pushList.get(position);
        int itemViewType = holder.getItemViewType();
        if (pushList == null || pushList.isEmpty() || item == null) return;
        // A header entry has no fields to bind.
        if (itemViewType == TYPE_HEADER) {
            //头部
        } else if (itemViewType == TYPE_TOP) {
            ((TopViewHolder) holder).titleView.setText(item.getName());
        } else if (itemViewType==TYPE_CLICKABLE){
            ((ClickableViewHolder)holder).title.setText(item.getName());
            // Glide loads the icon from the entry's image URL into the row.
            Glide.with(context).load(item.getImgUrl()).into(((ClickableViewHolder) holder).icon);
            // A tap is handled by handleItemClick, which chooses the action by entry code.
            holder.itemView.setOnClickListener(v->handleItemClick(item,v));
        }else if (itemViewType == TYPE_ITEM || itemViewType == TYPE_ITEM_LAST) {
            PushViewHolder pushViewHolder = (PushViewHolder) holder;
            pushViewHolder.title.setText(item.getName());
            pushViewHolder.desc.setText(NumberUtils.format(item.getDesc(), ""));
            Glide.with(context).load(item.getImgUrl()).into(pushViewHolder.icon);
            // The listener is removed before setChecked so that restoring the state does not
            // report a toggle.
            pushViewHolder.pushSwitch.setOnCheckedChangeListener(null);
            // The switch is on only when the status equals the DEFAULT_ITEM_TYPE constant.
            pushViewHolder.pushSwitch.setChecked(item.getStatus() == PushSwitchType.Companion.getDEFAULT_ITEM_TYPE());
            // A last-in-group row hides the inner divider. It shows the bottom divider unless it
            // is the final entry of the whole list. With 8 entries, such a row at position 7 hides
            // both dividers, and one at position 4 shows the bottom divider.
            if (itemViewType == TYPE_ITEM_LAST) {
                pushViewHolder.divider.setVisibility(View.GONE);
                if (holder.getBindingAdapterPosition() == pushList.size() - 1) {
                    pushViewHolder.bottomDivider.setVisibility(View.GONE);
                } else {
                    pushViewHolder.bottomDivider.setVisibility(View.VISIBLE);
                }
            } else {
                pushViewHolder.divider.setVisibility(View.VISIBLE);
                pushViewHolder.bottomDivider.setVisibility(View.GONE);
            }
            // Without a listener, the tag is not set and the switch stays without a callback.
            if (listener != null) {
                pushViewHolder.pushSwitch.setTag(item.getCode());
                pushViewHolder.pushSwitch.setOnCheckedChangeListener(listener);
            }
        }
    }

    /**
     * Inserts a placeholder entry of type TYPE_HEADER at index 0, which shifts every other entry
     * down by one. It does not notify, so it belongs before the list is shown. Each call adds
     * another header entry.
     */
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        if (pushList != null)
            pushList.add(0, new PushSwitchType("", "", TYPE_HEADER));
    }

    /**
     * Finds the first entry whose code equals codeText, stores action as its status and redraws
     * only that row. An unknown code changes nothing. For example, a match at index 3 calls
     * notifyItemChanged(3), and the rebind sets the switch from the new status.
     */
    public void updateItemStatus(String codeText, int action) {
        if (pushList == null) return;
        int position = -1;
        for (int i = 0; i < pushList.size(); i++) {
            // Every entry scanned before the match needs a non-null code, or equals throws.
            if (pushList.get(i).getCode().equals(codeText)) {
                pushList.get(i).setStatus(action);
                position = i;
                break;
            }
        }
        if (position != -1) {
            LogUtil2.debug("Log", "刷新设置按钮状态：" + action + "-" + codeText);
            notifyItemChanged(position);
        }
    }

    /**
     * Replaces the reference outright. A header added earlier appears only if the new list
     * contains its own header entry.
     */
    public void refreshData(List<PushSwitchType> pushSwitchTypes) {
        this.pushList = pushSwitchTypes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list must be non-null here, since its size is read directly.
        return pushList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes from the data, not from the position.
        return pushList.get(position).getItemType();
    }

    class PushViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, desc;
        Switch pushSwitch;
        RelativeLayout background;
        View divider, bottomDivider;

        public PushViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_msg_title);
            desc = itemView.findViewById(R.id.tv_msg_desc);
            pushSwitch = itemView.findViewById(R.id.switch_push);
            background = itemView.findViewById(R.id.rl_notice_item_bg);
            divider = itemView.findViewById(R.id.view);
            bottomDivider = itemView.findViewById(R.id.view_bottom);
        }
    }

    class TopViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_notice_title);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ClickableViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;
        ImageView settingIcon;
        public ClickableViewHolder(@NonNull View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.iv_click_icon);
            title=itemView.findViewById(R.id.tv_click_title);
            settingIcon=itemView.findViewById(R.id.iv_click_setting);
        }
    }

    /**
     * Chooses the action by code. QUOTATION logs one analytics event and opens market notice
     * settings with the entry. QUOTATIONV2 logs another event and opens push settings. Any other
     * code does nothing.
     */
    private void handleItemClick(PushSwitchType item, View v) {
        if (PushSwitchType.Companion.getPushTag().equals(item.getCode())){
            // the push tag entry has no click action
        }else if (item.getCode().equals("QUOTATION")) {
            AnalyticsTracker.logEvent2(context,"click_smart_watch_site");
            MarketNoticeSettingAct.Companion.start(context,item);
        }else if (item.getCode().equals("QUOTATIONV2")){
            AnalyticsTracker.logEvent2(context,"notice_set_market_click");
            NoticePushSettingAct.Companion.start(context);
        }
    }
}

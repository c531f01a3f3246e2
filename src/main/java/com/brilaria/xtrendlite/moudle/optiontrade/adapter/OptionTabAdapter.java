/*
 * Renders TabItem rows, each with a name, an icon and an optional badge, and marks the selected
 * row with the color_25304F background while the others get color_182039. A tap on an unselected
 * row saves the old position, updates the selection, calls the listener, paints the tapped row at
 * once and rebinds only the previous row. setRedDot turns on or off the badge of the tab whose idx
 * matches. updateTabs replaces both the contents and the selection.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.TabItem;
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader;

import java.util.List;

public class OptionTabAdapter extends RecyclerView.Adapter<OptionTabAdapter.TabViewHolder> {
    List<TabItem> tabs;
    OnTabSelectedListener listener;

    public TabItem getItemAt(int position) {
        // A null list, or a position at or past the end, gives null.
        if (tabs == null || position >= tabs.size()) return null;
        return tabs.get(position);
    }

    public List<TabItem> getData() {
        return tabs;
    }


    public interface OnTabSelectedListener {
        void onSelect(TabItem item);
    }

    View headerView;
    int selectedPos = 0;
    /**
     * Kept only so that a tap can rebind the row that just lost the selection.
     */
    int previousPos = 0;

    public void clear() {
        if (tabs != null) {
            tabs.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(TabViewHolder myViewHolder, int position) {
        // Rows whose layout has no tv_tab_name view are left unbound.
        if (myViewHolder.nameView == null) return;
        if (position == selectedPos) {
            myViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(myViewHolder.itemView.getContext(), R.color.color_25304F));
        } else {
            myViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(myViewHolder.itemView.getContext(), R.color.color_182039));
        }
        TabItem item = tabs.get(position);
        myViewHolder.nameView.setText(item.getName());
        // Only type 0 with a nonzero resource uses a local drawable; any other item, including
        // type 0 with iconRes 0, loads item.getIcon() through GlideLoader.
        if (item.getType() == 0 && item.getIconRes() != 0) {
            myViewHolder.iconView.setImageResource(item.getIconRes());
        } else {
            GlideLoader.getInstance().loadDefault(myViewHolder.iconView.getContext(), item.getIcon(), myViewHolder.iconView);
        }
        // The badge image is the currency icon from AppSettings, not a fixed dot.
        if (item.getHasRed()) {
            int draId = AppSettings.getInstance().getCurrencyIcon();
            myViewHolder.redDot.setImageResource(draId);
            myViewHolder.redDot.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.redDot.setVisibility(View.GONE);
        }
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                // Tapping the row that is already selected does nothing.
                if (selectedPos != position) {
                    previousPos = selectedPos;
                    selectedPos = position;
                    if (listener != null) {
                        listener.onSelect(item);
                    }
                    // The tapped row is painted directly, not through notifyItemChanged(position).
                    myViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(myViewHolder.itemView.getContext(), R.color.color_25304F));
                    // Rebinding the previous row gives it the unselected background, because
                    // selectedPos has already moved.
                    notifyItemChanged(previousPos);
                }
            }
        });
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.option_tab_item, viewGroup, false);
        return new TabViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (tabs == null) return 0;
        return tabs.size();
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView iconView;
        ImageView redDot;

        public TabViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_tab_name);
            iconView = (ImageView) itemView.findViewById(R.id.iv_tab_icon);
            redDot = (ImageView) itemView.findViewById(R.id.iv_red);
        }
    }

    public OptionTabAdapter(List<TabItem> tabItemObj) {
        tabs = tabItemObj;
    }

    /**
     * selectedPos is set before the notification, so the rebind uses the new selection. A later
     * list is copied into the list already held.
     */
    public void updateTabs(List<TabItem> tabItemObj, int selectPos) {
        selectedPos = selectPos;
        if (tabs == null) {
            tabs = tabItemObj;
            notifyDataSetChanged();
        } else {
            tabs.clear();
            tabs.addAll(tabItemObj);
            notifyDataSetChanged();
        }
    }

    public void setSelectPos(int selectPos) {
        this.selectedPos = selectPos;
        notifyDataSetChanged();
    }

    public int getSelectPos() {
        return selectedPos;
    }

    public void setRedDot(int tabIdx, boolean isShow) {
        int pos = -1;
        // Takes the first tab with a matching idx whose badge differs from isShow. For example,
        // setRedDot(3, true) when tab idx 3 already shows the badge changes nothing and sends no
        // notification.
        for (int i = 0; i < tabs.size(); ++i) {
            TabItem ele = tabs.get(i);
            if (ele.getIdx() == tabIdx && ele.getHasRed() != isShow) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            TabItem ele = tabs.get(pos);
            ele.setHasRed(isShow);
            // This class binds only through the two-argument onBindViewHolder, so the row is fully
            // rebound even though a payload is passed.
            notifyItemChanged(pos, ele);
        }
    }

    public OptionTabAdapter(List<TabItem> tabItemObj, OnTabSelectedListener listener) {
        this.tabs = tabItemObj;
        this.listener = listener;
    }
}

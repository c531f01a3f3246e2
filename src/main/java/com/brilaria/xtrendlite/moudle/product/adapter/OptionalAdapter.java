/*
 * Supplies rows for an AdapterView from a list of Optional entries; each row shows a title and,
 * when present, a full name. A row is drawn blank (INVISIBLE, keeping its space) when it is the
 * selected position, or when visible is false and it is the last entry. removeSelectedItem then
 * drops the selected entry and clears the selection.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.tools.ViewUtils3;

import java.util.List;

public class OptionalAdapter extends BaseAdapter {
    /**
     * -1 means no row is selected; any other value blanks that row in getView.
     */
    public int selectedPosition = -1;
    /**
     * 可見狀態，為 false 時隱藏最後一項
     */
    boolean visible = true;
    /**
     * Stays null when the one-argument constructor is used, until setItems or assignItems runs;
     * getCount then reports 0.
     */
    public List<Optional> items;
    private final Context context;
    /**
     * These fields hold only the views of the row most recently returned by getView and are
     * reassigned on every call.
     */
    private LinearLayout itemLayout;
    private TextView itemText;
    private TextView fullNameText;

    public OptionalAdapter(Context context) {
        this.context = context;
    }

    public OptionalAdapter(Context context, List<Optional> items) {
        this.context = context;
        this.items = items;
    }

    public List<Optional> getItems() {
        return items;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void addItem(Optional item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void setItems(List<Optional> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Optional getItem(int position) {
        if (items == null || items.size() == 0) {
            return null;
        } else {
            return items.get(position);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_manager_item, null);
        }

        itemLayout = ViewUtils3.findViewCached(convertView, com.netease.nim.uikit.R.id.layout_item);
        fullNameText = ViewUtils3.findViewCached(convertView, R.id.text_opt_full_name);
        itemText = ViewUtils3.findViewCached(convertView, R.id.text_item);
        // Reset first because convertView may be a recycled row that an earlier call left
        // INVISIBLE.
        itemLayout.setVisibility(View.VISIBLE);

        Optional optional = getItem(position);

        // Entries without the select tag get a "+  " prefix before the title.
        if (optional.isSelectTag()) {
            itemText.setText(optional.getTitle());
        } else {
            itemText.setText("+  " + optional.getTitle());
        }

        if (TextUtils.isEmpty(optional.getFullName())) {
            fullNameText.setVisibility(View.GONE);
        } else {
            fullNameText.setVisibility(View.VISIBLE);
            fullNameText.setText(optional.getFullName());
        }

        // With 5 items and visible false, position 4 is blanked.
        if (!visible && position == items.size() - 1) {
            itemLayout.setVisibility(View.INVISIBLE);
        }

        if (selectedPosition == position) {
            itemLayout.setVisibility(View.INVISIBLE);
        }

        itemLayout.setSelected(optional.isSelectTag());

        return convertView;
    }

    /**
     * Swaps the list without notifying, unlike setItems, so the view only changes on a later
     * notify.
     */
    public void assignItems(List<Optional> items) {
        this.items = items;
    }

    public void removeSelectedItem() {
        // An out-of-range or -1 selection removes nothing, but the selection is still reset and
        // the list redrawn.
        if (selectedPosition < items.size() && selectedPosition != -1) {
            items.remove(selectedPosition);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}

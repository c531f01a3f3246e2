/*
 * BaseAdapter for a list of Optional entries. Each row shows the title, with a "+  " prefix when
 * the entry is not select-tagged, an optional full name, and a tips icon when isHadLotSet is true.
 * The row at selectedPosition is drawn INVISIBLE, which keeps its slot in the layout, and
 * removeSelectedItem deletes that entry. Setting lastVisible to false hides the final row in the
 * same way. The view fields only point at the views of the row bound by the latest getView call.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.tools.ViewUtils3;

import java.util.List;

public class OptionalAdapter2 extends BaseAdapter {

    public List<Optional> items;
    boolean lastVisible = true;
    /**
     * -1 means no row is selected; any other value hides that row and marks it for removal.
     */
    public int selectedPosition = -1;
    private final Context context;
    /**
     * Overwritten on every getView; these always refer to the row most recently bound.
     */
    private LinearLayout layoutItem;
    private TextView fullNameView;
    private TextView titleView;
    private ImageView tipsView;

    public OptionalAdapter2(Context context, List<Optional> channelList) {
        this.context = context;
        this.items = channelList;
    }

    /**
     * Appends in place, so items must be non-null and mutable. The second constructor leaves items
     * null until setItems or replaceItems is called.
     */
    public void addItem(Optional channel) {
        this.items.add(channel);
        notifyDataSetChanged();
    }

    public void replaceItems(List<Optional> channelList) {
        this.items = channelList;
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null or empty list; for any other list an out-of-range position makes
     * List.get throw IndexOutOfBoundsException.
     */
    @Override
    public Optional getItem(int position) {
        if (null == items || items.size() == 0) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Example: with 5 items and selectedPosition 2, the third entry is removed; with
     * selectedPosition 5 nothing is removed. In every case the selection is reset to -1 and the
     * list is redrawn.
     */
    public void removeSelectedItem() {
        if (selectedPosition < items.size()) {
            if (selectedPosition != -1) {
                this.items.remove(selectedPosition);
            }
        }
        selectedPosition=-1;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with a null parent means the layout_* attributes on the item's root are not
        // applied.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_manager_item_lastest, null);
        }
        layoutItem = ViewUtils3.findViewCached(convertView, com.netease.nim.uikit.R.id.layout_item);
        fullNameView = ViewUtils3.findViewCached(convertView, R.id.text_opt_full_name);
        titleView = ViewUtils3.findViewCached(convertView, R.id.text_item);
        tipsView =  ViewUtils3.findViewCached(convertView, R.id.iv_yellow_tips);


        // Reset to VISIBLE first because a recycled row may have been hidden by the checks further
        // down.
        layoutItem.setVisibility(View.VISIBLE);
        Optional item = getItem(position);
        if (item.isSelectTag()) {
            titleView.setText(item.getTitle());
        } else {
            titleView.setText("+  " + item.getTitle());
        }

        if (item.isHadLotSet()){
            tipsView.setVisibility(View.VISIBLE);
        }else {
            tipsView.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(item.getFullName())){
            fullNameView.setVisibility(View.GONE);
        }else {
            fullNameView.setVisibility(View.VISIBLE);
            fullNameView.setText(item.getFullName());
        }

        // With lastVisible false, the final entry keeps its slot but is not drawn.
        if (!lastVisible && position == items.size() - 1) {
            layoutItem.setVisibility(View.INVISIBLE);
        }

        // INVISIBLE rather than GONE, so the selected entry still takes up its cell while hidden.
        if (selectedPosition == position) {//this code must be place in the bottom
            layoutItem.setVisibility(View.INVISIBLE);
        }

        //根据selected来处理编辑时候的样子
        layoutItem.setSelected(item.isSelectTag());

        return convertView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Redraws so that the hidden slot moves to the new position.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }


    /**
     * Leaves items null; getCount reports 0 until a list is set.
     */
    public OptionalAdapter2(Context context) {

        this.context = context;
    }

    public List<Optional> getItems() {

        return this.items;
    }

    public boolean getLastVisible() {

        return lastVisible;
    }

    /**
     * Unlike replaceItems, this does not notify; the caller has to call notifyDataSetChanged for
     * the new list to appear.
     */
    public void setItems(List<Optional> items) {

        this.items = items;
    }

    /**
     * Does not notify; the change shows on the next getView pass.
     */
    public void setLastVisible(boolean lastVisible) {

        this.lastVisible = lastVisible;
    }
}

/*
 * Shows a list of trade amounts as selectable rows, each formatted with the app's currency symbol,
 * with one row highlighted as selected and rows from a cut-off index onward shown with a lock
 * icon. setData replaces the amounts and the selected and lock indexes. The editMode flag picks
 * both the row layout and how the icon is drawn. setData does not call any notify method, so the
 * caller must trigger a redraw after changing the data.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.adapter;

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
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AmountSelectAdapter extends BaseRecyclerAdapter {
    List<String> items = new ArrayList<>();
    /**
     * Position drawn as selected. A value outside 0..size-1 leaves every row unselected.
     */
    int selectedIndex;
    /**
     * First locked position: every row at or after it gets the lock icon. -1 means no row is
     * locked.
     */
    int disableIndex;
    Context context;
    /**
     * Fixed at construction. It chooses between the quick-trade layout with checkbox icons and the
     * option-trade layout with a single selected marker.
     */
    boolean editMode = false;

    public AmountSelectAdapter(Context context) {
        this.context = context;
    }

    public AmountSelectAdapter(Context context, boolean editMode) {
        this.context = context;
        this.editMode = editMode;
    }

    public void setData(List<String> data, int select, int disable) {
        this.items.clear();
        this.items.addAll(data);
        this.disableIndex = disable;
        this.selectedIndex = select;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AmountHolder amountHolder = (AmountHolder) holder;
        String amount = items.get(position);
        amountHolder.text.setText(CurrencyUtil.INSTANCE.formatSignedAmount(AppSettings.getInstance().getCurrencySymbol(), amount));
        // In edit mode the icon is always visible and switches between checked and unchecked
        // circles. In the other mode only the selected row shows an icon.
        if (editMode) {
            amountHolder.image.setVisibility(View.VISIBLE);
            if (position == selectedIndex) {
                amountHolder.itemView.setSelected(true);
                amountHolder.image.setImageResource(R.drawable.ic_check_box_select_48_circle);
            } else {
                amountHolder.itemView.setSelected(false);
                amountHolder.image.setImageResource(R.drawable.ic_check_box_unselect_48_circle);
            }
        } else {
            if (position == selectedIndex) {
                amountHolder.itemView.setSelected(true);
                amountHolder.image.setImageResource(R.drawable.ic_amount_select);
                amountHolder.image.setVisibility(View.VISIBLE);
            } else {
                amountHolder.itemView.setSelected(false);
                amountHolder.image.setVisibility(View.INVISIBLE);
            }
            // Text colour is set only in this mode, so edit-mode rows keep the colour from their
            // layout.
            amountHolder.text.setTextColor(context.getResources().getColor(com.landaria.echatsdk.R.color.white));
        }
        // This runs after the selection branch so the lock can replace its icon. With disableIndex
        // 3 and five amounts, positions 3 and 4 show the lock, even when one of them is the
        // selected row.
        if (disableIndex == -1 || position < disableIndex) {
        } else {
            amountHolder.image.setImageResource(R.drawable.ic_amount_lock);
            amountHolder.image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        if (editMode) {
            return new AmountHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_quicktrade_selectamount, viewGroup, false));
        } else {
            return new AmountHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_optiontrade_selectamount, viewGroup, false));
        }
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    private class AmountHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView image;

        public AmountHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text_amount);
            image = itemView.findViewById(R.id.img_effect);
        }
    }
}

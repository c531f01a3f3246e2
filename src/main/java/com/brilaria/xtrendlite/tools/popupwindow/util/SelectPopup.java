/*
 * Shows a single-choice list in a fixed-width popup whose rows display getItemText for each item
 * of type T, with the current choice drawn bold in its own colour. The constructor builds a shadow
 * layout around a RecyclerView with a divider decoration and an ItemAdapter. setData later
 * supplies the items, styling and listener, which the adapter reads only when it creates and binds
 * rows. A row tap tracks the click, reports the row position and item to the listener and
 * dismisses the popup; subclasses only supply getItemText.
 */
package com.brilaria.xtrendlite.tools.popupwindow.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.popupwindow.lib.BasePopup;
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2;
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable;
import com.brilaria.xtrendlite.view.widget.ZShadowLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectPopup<T> extends BasePopup {

    /**
     * Starts empty, so getItemCount returns 0 until setData replaces it; the list passed to
     * setData is stored as given, not copied.
     */
    private List<T> items = new ArrayList<>();
    private int selectedPosition = 0;
    /**
     * Drawable resource for each row: 0 means a plain white background, -1 means none at creation
     * and a top, middle or bottom drawable chosen per row at bind time.
     */
    @DrawableRes
    private int textBackground = 0;
    /**
     * textColor and textColorSelected are colour resource IDs, resolved through
     * ContextCompat.getColor on each bind.
     */
    private int textColor = 0;
    private int textColorSelected = 0;
    /**
     * textSize is applied in sp, while padding goes to all four sides in raw pixels, so 20 stays
     * 20 px on any screen density.
     */
    private int textSize = 14;// sp
    private int padding = 20;// px

    private OnItemSelectListener<T> listener;

    public SelectPopup(Context context) {
        // Width comes from the margin_150dp dimension and height wraps the list; initView then
        // runs with preferred direction 1.
        super(context, context.getResources().getDimensionPixelOffset(R.dimen.margin_150dp), ViewGroup.LayoutParams.WRAP_CONTENT);
        initView(context, 1);
    }

    /**
     * Builds the content with no items yet; the installed adapter reads the fields when it creates
     * and binds rows, so values set later through setData apply to those rows.
     */
    public void initView(Context context, int preferredDirection) {

        ZShadowLayout shadowLayout = new ZShadowLayout(context);
        shadowLayout.setShadowHidden(false);
        shadowLayout.setShadowColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.black));
        shadowLayout.setShadowLimit(context.getResources().getDimensionPixelOffset(R.dimen.margin_16dp));
        shadowLayout.setShadowSymmetry(false);

        RecyclerView recyclerView = new RecyclerView(context);

        DividerItemDecoration2 itemDecoration = new DividerItemDecoration2(context, 3);
        itemDecoration.setDrawable(new SizedColorDrawable(context.getResources().getColor(com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E), context.getResources().getDimensionPixelSize(R.dimen.margin_0_5dp)));
        recyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(new ItemAdapter());
        recyclerView.setBackground(ContextCompat.getDrawable(context, com.netease.nim.uikit.R.drawable.white_round_6dp_night_25282f));

        shadowLayout.addView(recyclerView);

        view(shadowLayout);
        // Passes a negative margin_10dp to offsetYIfBottom and turns the arrow off, unlike the tip
        // popups.
        offsetYIfBottom(-context.getResources().getDimensionPixelOffset(R.dimen.margin_10dp));
        radius(context.getResources().getDimensionPixelOffset(R.dimen.margin_3dp));
        arrow(false);
        preferredDirection(preferredDirection);
    }

    /**
     * Replaces every setting at once but does not notify the adapter, so the new values reach only
     * rows created or bound afterwards.
     */
    public void setData(List<T> items, int selectedPosition, @DrawableRes int textBackground, int textColor, int textColorSelected, int textSize, int padding,
                        OnItemSelectListener<T> listener){
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.textBackground = textBackground;
        this.textColor = textColor;
        this.textColorSelected = textColorSelected;
        this.textSize = textSize;
        this.padding = padding;
        this.listener = listener;
    }

    /**
     * Supplies the label for one item and is called on every bind.
     */
    public abstract String getItemText(T item);

    // 列表項的點擊事件
    public interface OnItemSelectListener<T> {
        /**
         * position is the row index captured when that row was last bound.
         */
        void onItemSelected(int position, T item);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = (TextView) itemView;
        }
    }

    class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int the_position) {
            int adapterPosition = holder.getAbsoluteAdapterPosition();
            final T item = items.get(adapterPosition);
            holder.textView.setText(getItemText(item));
            if (selectedPosition == adapterPosition) {
                holder.textView.setSelected(true);
                holder.textView.setTypeface(null, Typeface.BOLD); // 粗體字體
                holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), textColorSelected));
                // Edge drawables apply only in -1 mode. With three items, row 0 gets the top
                // drawable, row 2 the bottom and row 1 the middle; with a single item, row 0
                // matches the first test and gets the top drawable.
                if (textBackground==-1){
                    if (adapterPosition == 0) {
                        holder.textView.setBackgroundResource(R.drawable.select_item_ffffff_f7f7f8_top);
                    }else if (adapterPosition == items.size()-1) {
                        holder.textView.setBackgroundResource(R.drawable.select_item_ffffff_f7f7f8_bottom);
                    }else {
                        holder.textView.setBackgroundResource(R.drawable.select_item_ffffff_f7f7f8);
                    }
                }
            } else {
                holder.textView.setSelected(false);
                holder.textView.setTypeface(null, Typeface.NORMAL); // 一般字體
                holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), textColor));
                // Same position rule as the selected branch, using the unselected drawables.
                if (textBackground==-1){
                    if (adapterPosition == 0) {
                        holder.textView.setBackgroundResource(R.drawable.white_round_3dp_top_night_25282f);
                    }else if (adapterPosition == items.size()-1) {
                        holder.textView.setBackgroundResource(R.drawable.white_round_3dp_bottom_night_25282f);
                    }else {
                        holder.textView.setBackgroundResource(R.drawable.white_round_3dp_night_25282f);
                    }
                }
            }
            // The handler captures adapterPosition and item from this bind, so a tap reports the
            // values the row was last bound with. It requests a rebind of all rows, then calls the
            // listener, then dismisses.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.trackClick(view);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemSelected(adapterPosition, item);
                    }
                    dismiss();
                }
            });
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            // Each row fills the list width and wraps its height, and takes the standard text1 id.
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setId(android.R.id.text1);
            // The background is fixed here when the row is created: white for 0, the given
            // resource for any other value, and nothing for -1, where onBindViewHolder picks it
            // per position.
            if (textBackground!=-1){
                if (textBackground == 0) {
                    textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } else {
                    textView.setBackgroundResource(textBackground);
                }
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padding, padding, padding, padding);
            return new ItemViewHolder(textView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

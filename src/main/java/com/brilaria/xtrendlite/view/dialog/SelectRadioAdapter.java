/*
 * Binds single-choice radio rows for SelectRadioDialog over the list it shares with the dialog.
 * Each row shows its entity's text and checked flag. A tap on the row, or on its radio button
 * through a forced row click, runs ItemClickListener. ItemClickListener unchecks every entity,
 * checks the tapped one and rebinds every row. The checked flags in the shared list are the
 * selection the dialog later reads.
 */
package com.brilaria.xtrendlite.view.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import app.click.DebouncedClickListener;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.List;

public class SelectRadioAdapter extends BaseHolderAdapter<SelectRadioDialog.SelectRadioButtonEntity, CommonViewHolder> {

    /**
     * The same list is given to the base adapter; the click listener clears flags across all of it
     * so that only one entry ends up checked.
     */
    private final List<SelectRadioDialog.SelectRadioButtonEntity> dataList;

    public SelectRadioAdapter(List<SelectRadioDialog.SelectRadioButtonEntity> dataList) {
        super(dataList);
        this.dataList = dataList;
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, SelectRadioDialog.SelectRadioButtonEntity data) {
        // Marking the holder as not recyclable keeps RecyclerView from reusing its views for other
        // positions.
        holder.setIsRecyclable(false);
        TextView tv_item_title = holder.get(R.id.tv_item_title);
        RadioButton radioButton = holder.get(R.id.tv_item_checked);
        tv_item_title.setText(StringUtils2.toDisplayText(data.getText()));
        // The checked state is set before this bind's listener is attached, so the listener
        // created below does not report it.
        radioButton.setChecked(data.isChecked());
        holder.itemView.setOnClickListener(new ItemClickListener(data, radioButton));
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ClickTracker.trackClick(buttonView);
                // A change on the radio button is routed through the row's click, so both the row
                // and the button end in the same click handler.
                holder.itemView.performClick();
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_common_select_radio_button;
    }

    private final class ItemClickListener extends DebouncedClickListener {

        private final SelectRadioDialog.SelectRadioButtonEntity entity;
        private final RadioButton radioButton;

        public ItemClickListener(SelectRadioDialog.SelectRadioButtonEntity selectRadioButtonEntity, RadioButton tv_item_checked) {
            entity = selectRadioButtonEntity;
            radioButton = tv_item_checked;
        }

        @Override
        public void onDebouncedClick(View v) {
            // clear the old position checked status
            for (SelectRadioDialog.SelectRadioButtonEntity e : dataList) {
                // Unchecking every entry first keeps the choice single.
                if (e != null) e.setChecked(false);
            }
            // set the new position checked status
            if (entity != null && radioButton != null) {
                entity.setChecked(true);
                // Rebinds all rows so that each radio button shows its entity's new flag.
                notifyDataSetChanged();
            }
        }
    }

}

/*
 * Shows a list of address strings and, on a tap, copies the tapped row's text into the given input
 * field, puts the cursor at its end and closes the popup that hosts the list. The input field and
 * the popup are passed in at construction, so both must exist before the adapter is built.
 */
package com.brilaria.xtrendlite.moudle.cashout.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.click.DebouncedClickListener;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.view.AddressSelectPopup;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.List;

public class AddressListAdapter extends BaseHolderAdapter<String, CommonViewHolder> {

    public static final String SEPARATOR = "-";

    private Activity activity;  // 直接持有Activity引用
    private AddressSelectPopup popup;
    private EditText addressInput;

    public AddressListAdapter(List<String> data, EditText addressInput, AddressSelectPopup popup) {
        super(data);
        this.activity= BaseActivity.getTopActivity();
        this.addressInput = addressInput;
        this.popup = popup;
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, String data) {
        TextView tvAddress = holder.get(R.id.tv_item_address);
        // A null entry shows as an empty row rather than passing null to setText.
        tvAddress.setText(StringUtils2.nullToEmpty(data));
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The text is read back from the row's TextView when the tap happens, so the field
                // gets exactly what was displayed; setSelection then uses the length of that same
                // text, which keeps the cursor index inside the new content.
                addressInput.setText(StringUtils2.nullToEmpty(tvAddress.getText()));
                addressInput.setSelection(StringUtils2.nullToEmpty(tvAddress.getText()).length());
                popup.dismiss();
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_encryptio_input_address_list;
    }


}

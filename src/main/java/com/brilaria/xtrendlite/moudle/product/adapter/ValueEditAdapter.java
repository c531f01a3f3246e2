/*
 * Binds IndexInput rows to a label and an editable value field. The label is a string resource
 * named "s" followed by the appKey, formatted with appValue. A missing key, value or hint range is
 * taken from the referenceItems entry at the same position and written back into the item. Each
 * bind installs a ValueTextWatcher that is attached only while the field has focus, so text set by
 * the binding code does not reach OnValueEditListener. The watcher is also stored as a tag on the
 * EditText, which lets the next bind of a recycled holder detach the old row's watcher before
 * reuse.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.entity.IndexInput;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.List;

public class ValueEditAdapter extends BaseHolderAdapter<IndexInput, CommonViewHolder> {

    /**
     * Set by setChecked and cleared by the text watcher once the user edits a value.
     */
    private boolean checked = false;
    private OnValueEditListener listener;
    /**
     * Dictionary list read by adapter position; it supplies the key, the default value and the
     * hint bounds for each row.
     */
    private List<IndexInput> referenceItems;

    public ValueEditAdapter(List<IndexInput> data, List<IndexInput> dictList, OnValueEditListener listener) {
        super(data);
        this.listener = listener;
        referenceItems = dictList;
    }

    @Override
    protected void bindTheData(CommonViewHolder viewHolder, IndexInput data) {
        //绑定数据
        TextView tvName = (AppCompatTextView) viewHolder.get(R.id.tv_name);
        AppCompatEditText etValue = viewHolder.get(R.id.tv_value);
        // The watcher from an earlier bind of this holder is removed first. Without this, the old
        // watcher, still holding the previous row's item, would fire on the setText below and on
        // later edits in this row.
        Object oldWatcher = etValue.getTag(R.id.tv_value);
        if (oldWatcher instanceof TextWatcher) {
            etValue.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        if (!TextUtils.isEmpty(data.getAppKey())) { //根据字典填充相应的数据
            // Example: appKey "12" looks up the resource named "s12". If no such resource exists,
            // resId is 0 and getString throws Resources.NotFoundException.
            int resId = getStringResId(mContext, "s" + data.getAppKey());
            tvName.setText(mContext.getResources().getString(resId, data.getAppValue()));
        } else if (ListUtils.isValidIndex(referenceItems, viewHolder.getBindingAdapterPosition())) {
            IndexInput indexInput = referenceItems.get(viewHolder.getBindingAdapterPosition());
            String key = indexInput.getAppKey();
            int resId = getStringResId(mContext, "s" + key);
            tvName.setText(mContext.getResources().getString(resId, indexInput.getAppValue()));
            data.setAppKey(key);
        }

        // In the error state the item's value is shown as it is or cleared, and no dictionary
        // default is applied. In the normal state an empty value is filled from the dictionary and
        // saved into the item.
        if (data.isShowErrorBg()) {
            etValue.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_r_3dp_b_ffffff_25282f_s_f42855));
            if (!TextUtils.isEmpty(data.getValue())) {
                etValue.setText(data.getValue());
            } else {
                etValue.setText("");
            }
        } else {
            etValue.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_r_3dp_b_ffffff_25282f_s_e0e2f0_25282f));
            if (!TextUtils.isEmpty(data.getValue())) {
                etValue.setText(data.getValue());
            } else if (ListUtils.isValidIndex(referenceItems, viewHolder.getBindingAdapterPosition())) {
                String value = referenceItems.get(viewHolder.getBindingAdapterPosition()).getDefaultValue();
                etValue.setText(value);
                data.setValue(value);
            }
        }

        // Both bounds must be non-empty to use the item's own range. Otherwise both are copied
        // from the dictionary, even if empty, before getHintRange builds the hint.
        if (!TextUtils.isEmpty(data.getHintMin()) && !TextUtils.isEmpty(data.getHintMax())) { //根据字典填充相应的数据
            etValue.setHint(data.getHintRange());
        } else if (ListUtils.isValidIndex(referenceItems, viewHolder.getBindingAdapterPosition())) {
            String hintMin = referenceItems.get(viewHolder.getBindingAdapterPosition()).getHintMin();
            String hintMax = referenceItems.get(viewHolder.getBindingAdapterPosition()).getHintMax();
            data.setHintMin(hintMin);
            data.setHintMax(hintMax);
            etValue.setHint(data.getHintRange());
        }

        // A new watcher for each bind, tagged so that the next bind of this holder can find and
        // remove it.
        TextWatcher watcher = new ValueTextWatcher(viewHolder, data);
        etValue.setTag(R.id.tv_value, watcher);
        // If the field already has focus, no focus change will come to attach the watcher, so it
        // is attached here.
        if (etValue.hasFocus()) {
            etValue.addTextChangedListener(watcher);
        }
        //监听
        etValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etValue.addTextChangedListener(watcher);
                } else {
                    etValue.removeTextChangedListener(watcher);
                }
            }
        });
    }

    /**
     * Stores the flag, then hands the refresh to notifyChanged with the given RecyclerView.
     */
    public void setChecked(boolean v, RecyclerView recyclerView) {
        checked = v;
        //数据刷新
        notifyChanged(recyclerView);
    }

    /**
     * Keeps the holder and the item it was bound with, so edits are reported against that item.
     */
    class ValueTextWatcher implements TextWatcher {

        private CommonViewHolder viewHolder;
        private IndexInput data;

        public ValueTextWatcher(CommonViewHolder viewHolder, IndexInput data) {
            this.viewHolder = viewHolder;
            this.data = data;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //执行事件
            if (listener != null) {
                // The position is read at edit time and can be RecyclerView.NO_POSITION if the
                // holder is no longer bound.
                listener.onValueEdited(s, data, viewHolder.getBindingAdapterPosition());
            }

            if (checked = true) {
                checked = false;
                AppCompatEditText et = viewHolder.get(R.id.tv_value);
                if (et != null) {
                    // Restores the normal background and clears showErrorBg on the item, so a
                    // later rebind also shows the normal state.
                    et.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_r_3dp_b_ffffff_25282f_s_e0e2f0_25282f));
                    data.setShowErrorBg(false);
                }
            }
        }
    }

    /**
     * Resolves a string resource id from its name; the result is 0 when the name is not found.
     */
    public static int getStringResId(Context context, String resName) {
        Resources resources = context.getResources();
        return resources.getIdentifier(resName, "string", context.getPackageName());
    }

    /**
     * Gets the live Editable, the bound item and the row's current adapter position after each
     * edit.
     */
    public interface OnValueEditListener {
        void onValueEdited(Editable text, IndexInput data, int position);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_product_index_value_edit;
    }


}

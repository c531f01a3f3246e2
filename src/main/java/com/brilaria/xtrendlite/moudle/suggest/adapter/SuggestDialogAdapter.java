/*
 * Binds a single-choice list of SuggestSubCategory options, each row a title and a RadioButton.
 * The selection lives in the items' checked flags. A click clears every flag, sets the clicked
 * item's flag, rebinds the list and passes the item to the callback as Message.obj. Toggling the
 * radio button is forwarded to the row's click, so both paths share one handler.
 */
package com.brilaria.xtrendlite.moudle.suggest.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import app.click.DebouncedClickListener;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.suggest.entity.SuggestCategory;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.List;

/**
 * 意见反馈选项List的Adapter实现类
 */
public class SuggestDialogAdapter extends
        BaseHolderAdapter<SuggestCategory.SuggestSubCategory, CommonViewHolder> {
    /**
     * The same list object given to the superclass; the click handler walks it to clear the
     * previous selection.
     */
    private final List<SuggestCategory.SuggestSubCategory> items;
    private Handler.Callback callback;

    public SuggestDialogAdapter(List<SuggestCategory.SuggestSubCategory> dataList, Handler.Callback callback) {
        super(dataList);
        items = dataList;
        this.callback = callback;
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, SuggestCategory.SuggestSubCategory suggestItem) {
        holder.setIsRecyclable(false);
        TextView title = (TextView) holder.get(R.id.tv_item_title);
        RadioButton checkBox = (RadioButton) holder.get(R.id.tv_item_checked);

        //设置数据
        title.setText(StringUtils2.nullToEmpty(suggestItem.getName()));
        // The checked state comes only from the item flag, so after a rebind exactly the selected
        // item shows checked.
        checkBox.setChecked(suggestItem.isChecked());

        // 设置监听
        holder.itemView.setOnClickListener(new ItemClickListener(suggestItem, checkBox));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ClickTracker.trackClick(buttonView);
                // Records the toggle with ClickTracker, then routes it through the row's click
                // listener.
                holder.itemView.performClick();
            }
        });
    }

    /**
     * 点击
     */
    private final class ItemClickListener extends DebouncedClickListener {
        private final SuggestCategory.SuggestSubCategory suggestItem;
        private final RadioButton checkedButton;

        public ItemClickListener(SuggestCategory.SuggestSubCategory suggestItem, RadioButton checkedButton) {
            this.suggestItem = suggestItem;
            this.checkedButton = checkedButton;
        }

        @Override
        public void onDebouncedClick(View v) {
            // 设置全部数据为未选取
            for (SuggestCategory.SuggestSubCategory item : items) {
                if (item != null) {
                    item.setChecked(false);
                }
            }
            // Clearing runs before this check, so with a null item or button nothing stays
            // selected and no callback fires.
            if (suggestItem == null || checkedButton == null) {
                return;
            }
            // 设置本次选择项为选中状态
            suggestItem.setChecked(true);
            notifyDataSetChanged();
            // 回调用户的选择
            if (callback != null) {
                // Only obj is filled; the receiver gets the chosen SuggestSubCategory from it.
                Message mess = Message.obtain();
                mess.obj = suggestItem;
                callback.handleMessage(mess);
            }
        }
    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_suggest_dialog_list_item;
    }
}

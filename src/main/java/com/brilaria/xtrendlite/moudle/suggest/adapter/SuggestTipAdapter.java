/*
 * Binds each SuggestSubCategory as one line of tip text, showing its name or an empty string when
 * the name is null. Rows get no click handling.
 */
package com.brilaria.xtrendlite.moudle.suggest.adapter;

import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.suggest.entity.SuggestCategory;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.List;

public class SuggestTipAdapter extends BaseHolderAdapter<SuggestCategory.SuggestSubCategory, CommonViewHolder> {

    public SuggestTipAdapter(List<SuggestCategory.SuggestSubCategory> dataList) {
        super(dataList);
    }

    @Override
    protected void bindTheData(CommonViewHolder holder, SuggestCategory.SuggestSubCategory suggestItem) {
        TextView tipsDesc = (TextView) holder.get(R.id.tv_tips_desc);

        //设置数据
        tipsDesc.setText(StringUtils2.nullToEmpty(suggestItem.getName()));
    }


    @Override
    public int getItemLayoutId(int viewType) {
        // The inflated layout must contain tv_tips_desc, which bindTheData looks up for every row.
        return R.layout.item_suggest_tips;
    }
}

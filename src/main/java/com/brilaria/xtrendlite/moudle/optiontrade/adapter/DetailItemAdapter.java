/*
 * Binds each ContentItem to a row of the adapter_left_slide_anim layout. The subtitle is set as
 * plain text, and the content goes through SpanTextUtils.setPlainHtmlLinks with the
 * app_btn_bgcolor_v3 color; both values are first passed through StringUtils2.orEmpty.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.adapter;

import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.ContentItem;
import com.brilaria.xtrendlite.tools.SpanTextUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.List;

public class DetailItemAdapter extends BaseHolderAdapter<ContentItem, CommonViewHolder> {
    @Override
    protected void bindTheData(CommonViewHolder holder, ContentItem data) {
        TextView titleView = (TextView) holder.get(R.id.tv_sub_title);
        TextView contentView = (TextView) holder.get(com.netease.nim.uikit.R.id.tv_content);
        titleView.setText(StringUtils2.orEmpty(data.getSubTitle()));
        SpanTextUtils.setPlainHtmlLinks(contentView, StringUtils2.orEmpty(data.getContent()), R.color.app_btn_bgcolor_v3,"",null);
    }


    public DetailItemAdapter(List<ContentItem> items) {
        super(items);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.adapter_left_slide_anim;
    }
}

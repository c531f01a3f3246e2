/*
 * Shows a list of CashOutMessage notices in a RecyclerView. setData fills or appends to the items
 * list, updates an optional empty view, and redraws the list. onBindViewHolder picks an icon from
 * the message type and sets two flags in its switch. It then applies those flags to show or hide
 * the reason row and the amount and order-number rows. Types 16, 18 and 20 run last and override
 * those rows with title, content and a colored amount. setEmptyView must be called before setData,
 * because only setData changes the empty view's visibility.
 */
package com.brilaria.xtrendlite.moudle.notice.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.tools.DateUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import app.reminder.CashOutMessage;

import java.util.ArrayList;
import java.util.List;

public class SystemNoticeAdapter extends BaseRecyclerAdapter {
    /**
     * Backs getContentItemCount, getItem and onBindViewHolder; setData is the only method here
     * that changes it.
     */
    private List<CashOutMessage> items = new ArrayList<CashOutMessage>();

    /**
     * Optional. When null, setData skips the visibility update.
     */
    private View emptyView;

    /**
     * isClear true replaces the contents and false appends. Null datas adds nothing, so
     * setData(null, true) empties the list and shows the empty view. The whole list is redrawn on
     * every call, not just the added range.
     */
    public void setData(List<CashOutMessage> datas, boolean isClear) {
        if (isClear) {
            items.clear();
        }

        if (null != datas) {
            items.addAll(datas);
        }

        if (null != emptyView) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }

        notifyDataSetChanged();
    }

    /**
     * attachToRoot is false so the RecyclerView gets the parent's layout params and adds the view
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //构建holder相关的样式
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_item_system, parent, false);
        RecyclerView.ViewHolder holder = new SystemNoticeHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateHolder, which only builds
        // SystemNoticeHolder.
        SystemNoticeHolder systemHolder = (SystemNoticeHolder)holder;
        CashOutMessage model = items.get(position);
        // Both flags start false on every bind, so a recycled holder hides the reason and cash-out
        // rows unless the switch turns them on.
        boolean isShowReason = false;
        boolean isShowCashOutInfo = false;
        // Apart from setting the two flags, the switch only picks the icon. Types not listed, such
        // as 8, 14 or 21, fall to the default icon.
        switch (model.getType()) {
            case 1:
                systemHolder.iconView.setImageResource(R.drawable.ic_notice_suc);
                //显示金额跟单号
                isShowCashOutInfo = true;
                // Only types 1, 2, 16, 18 and 20 set the amount text color, and only those types
                // ever make the amount row visible.
                systemHolder.amountText.setTextColor(ContextCompat.getColor(systemHolder.amountText.getContext(),R.color.color_00be7c));
                break;
            case 2:
                systemHolder.iconView.setImageResource(R.drawable.ic_notice_fail);
                //显示金额跟单号
                isShowCashOutInfo = true;
                systemHolder.amountText.setTextColor(ContextCompat.getColor(systemHolder.amountText.getContext(),R.color.color_9096BB_or_84888E));
                break;
            case 3:
                systemHolder.iconView.setImageResource(R.drawable.ic_notice_pro_suc);
                break;
            case 4:
                systemHolder.iconView.setImageResource(R.drawable.ic_notice_pro_fail);
                isShowReason = true;
                break;
            case 5:
                systemHolder.iconView.setImageResource(R.drawable.ic_notice_coupon);
                break;
            case 6:
                systemHolder.iconView.setImageResource(R.drawable.ic_notice_profit);
                break;
            case 7:
            case 10:
            case 11:
            case 12:
                systemHolder.iconView.setImageResource(R.drawable.ic_notice_system);
                break;
            case 9:
                systemHolder.iconView.setImageResource(R.drawable.ic_notice_option_trade);
                break;
            case 13:
                systemHolder.iconView.setImageResource(R.drawable.ic_notice_system);
                isShowReason = true;
                break;
            case 15:
            case 16:
            case 17:
            case 18:
            case 20:
                systemHolder.iconView.setImageResource(R.drawable.ic_notice_yellow_sound);
                break;
            case 19:
                systemHolder.iconView.setImageResource(R.drawable.ic_notice_pro_fail);
                break;
            case 24:
                systemHolder.iconView.setImageResource(R.drawable.ic_notice_system);
                break;

            default:
                systemHolder.iconView.setImageResource(R.drawable.ic_notice_default);
                break;
        }

        // Reset first because an earlier bind of a type 16, 18 or 20 message may have made this
        // recycled holder's text bold.
        systemHolder.contentText.setTypeface(null, Typeface.NORMAL);
        // For type 24, the content is a template and the remark holds a time. Example: content
        // "Expires {1}" with a remark that DateUtils.formatDate can format becomes "Expires " plus
        // that formatted date. If the remark is empty, or formats to empty, "{1}" stays in the
        // text.
        if (model.getType() == 24) {
            String content = model.getContent();
            String expireTime = model.getRemark();
            if (content.contains("{1}") && StringUtils2.isNotEmpty(expireTime)) {
                expireTime = DateUtils.formatDate(expireTime);
                if (StringUtils2.isNotEmpty(expireTime)) {
                    content = content.replace("{1}", expireTime);
                }
            }
            systemHolder.contentText.setText(content);
        } else {
            systemHolder.contentText.setText(model.getContent());
        }
        systemHolder.timeText.setText(DateUtils.formatTime(systemHolder.timeText.getContext(), model.getCreateTime()));
        // Only types 4 and 13 set isShowReason; the reason text is the message remark.
        if (isShowReason) {
            String reasonStr = model.getRemark();
            systemHolder.reasonText.setText(reasonStr);
            systemHolder.reasonText.setVisibility(View.VISIBLE);
        } else {
            systemHolder.reasonText.setVisibility(View.GONE);
        }

        // For types 1 and 2, both rows are first shown, then each is hidden again if its value is
        // empty. The order number is prefixed with string s8_28 and a colon, e.g. "<label>:12345".
        if (isShowCashOutInfo) {
            systemHolder.amountText.setVisibility(View.VISIBLE);
            systemHolder.orderNumText.setVisibility(View.VISIBLE);

            if (StringUtils2.isNotEmpty(model.getCashOutAmount())) {
                systemHolder.amountText.setText(model.getCashOutAmount());
            } else {
                systemHolder.amountText.setVisibility(View.GONE);
            }

            if (StringUtils2.isNotEmpty(model.getCashOutOrderNum())) {
                systemHolder.orderNumText.setText(String.format("%s:%s",systemHolder.orderNumText.getContext().getResources().getString(R.string.s8_28), model.getCashOutOrderNum()));
            } else {
                systemHolder.orderNumText.setVisibility(View.GONE);
            }
        } else {
            systemHolder.amountText.setVisibility(View.GONE);
            systemHolder.orderNumText.setVisibility(View.GONE);
        }

        // Runs after the steps above and overrides them for these three types. The content text
        // becomes the bold title when a title exists, the order-number row shows the content, and
        // the amount row shows the cash-out amount. Types 20 and 16 color the amount color_F42855;
        // type 18 colors it color_00be7c.
        if (20 == model.getType() || 18 == model.getType() || 16 == model.getType()) {
            //标题
            if (StringUtils2.isNotEmpty(model.getTitle())) {
                systemHolder.contentText.setTypeface(null, Typeface.BOLD);
                systemHolder.contentText.setText(model.getTitle());
            }
            systemHolder.orderNumText.setVisibility(View.VISIBLE);
            systemHolder.orderNumText.setText(model.getContent());

            systemHolder.amountText.setVisibility(View.VISIBLE);
            systemHolder.amountText.setText(model.getCashOutAmount());
            if (20 == model.getType() || 16 == model.getType()) {
                systemHolder.amountText.setTextColor(ContextCompat.getColor(systemHolder.amountText.getContext(), R.color.color_F42855));
            } else {
                systemHolder.amountText.setTextColor(ContextCompat.getColor(systemHolder.amountText.getContext(), R.color.color_00be7c));
            }
            // zero amounts use the neutral text color
            if ("0".equals(model.getCashOutAmount().replace(AppSettings.getInstance().getFundsCurrencySymbol(), "")) || "0.00".equals(model.getCashOutAmount().replace(AppSettings.getInstance().getFundsCurrencySymbol(), "")) || "-0.00".equals(model.getCashOutAmount().replace(AppSettings.getInstance().getFundsCurrencySymbol(), ""))) {
                // The currency symbol is removed before an exact string compare. Example: "$0.00"
                // with symbol "$" gives "0.00", which matches, while "0.0" or "0" plus extra
                // spaces would not.
                systemHolder.amountText.setTextColor(ContextCompat.getColor(systemHolder.amountText.getContext(), R.color.color_252C58_or_F2F4F7));
            }
        }
        // Both branches are needed because holders are reused; the divider shows only above the
        // first row.
        if (0 == position) {
            systemHolder.topLine.setVisibility(View.VISIBLE);
        } else {
            systemHolder.topLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Looks up each child view once per inflated row, so binds do no findViewById calls.
     */
    private class SystemNoticeHolder extends BaseRecyclerAdapter.BaseViewHolder {
        private ImageView iconView;
        private TextView contentText;
        private TextView timeText;
        private TextView reasonText;
        private TextView amountText;
        private TextView orderNumText;
        private View topLine;


        public SystemNoticeHolder(View itemView) {
            super(itemView);
            topLine = itemView.findViewById(R.id.view_top);
            iconView = itemView.findViewById(R.id.iv);
            // This id comes from a different R class than the others, so notice_item_system must
            // use that same id for tv_content.
            contentText = itemView.findViewById(com.netease.nim.uikit.R.id.tv_content);
            reasonText = itemView.findViewById(R.id.tv_reason);
            timeText = itemView.findViewById(R.id.tv_time);
            amountText = itemView.findViewById(R.id.tv_amount);
            orderNumText = itemView.findViewById(R.id.tv_ordernum);
        }
    }

    /**
     * Only stores the view; its visibility changes on the next setData.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }
}

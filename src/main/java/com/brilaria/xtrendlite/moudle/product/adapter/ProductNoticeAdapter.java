/*
 * Lists price-alert entries in a ListView adapter and routes row taps outward. getView reuses one
 * holder per row view, fills a type label, the product name, an optional full name and the value,
 * then attaches listeners bound to that row's entry. The delete icon hands the entry to the
 * dialog's delete hook. The name and the edit area both go through onNoticeAction, which selects
 * the entry in the dialog when one was given and posts a ProductEvent with code 2 on the default
 * EventBus.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.product.entity.ProductEvent;
import com.brilaria.xtrendlite.moudle.product.util.ProductNoticeDialog;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ProductNoticeAdapter extends ArrayAdapter<ProductDetailEvent> {
    BaseActivity context;
    List<ProductDetailEvent> items;
    ProductNoticeDialog noticeUtil;
    private boolean showDivider = false;

    View.OnClickListener clickListener;

    /**
     * Without a dialog, delete taps do nothing and taps on the name or edit area only post the
     * event.
     */
    public ProductNoticeAdapter(BaseActivity context, int resource, List<ProductDetailEvent> objects) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
    }

    public ProductNoticeAdapter(BaseActivity context, int resource, List<ProductDetailEvent> objects, ProductNoticeDialog mNoticeUtil) {
        super(context, resource, objects);
        this.context = context;
        this.items = objects;
        this.noticeUtil = mNoticeUtil;
    }

    /**
     * Wired to the delete icon, so despite its name it asks the dialog to delete the entry.
     */
    private void onEditClicked(ProductDetailEvent position, View v) {
        if (this.noticeUtil != null) {
            this.noticeUtil.onDeleteRequest(position);
        }
    }

    private void onSymbolClicked(ProductDetailEvent position, View v) {
        onNoticeAction(position);
    }

    private void onEditLayoutClicked(ProductDetailEvent position, View v) {
        onNoticeAction(position);
    }

    /**
     * Selection in the dialog runs first, and the event with code 2 is posted whether or not a
     * dialog exists.
     */
    private void onNoticeAction(ProductDetailEvent price) {
        if (this.noticeUtil != null) {
            this.noticeUtil.selectNotice(price);
        }
        EventBus.getDefault().post(new ProductEvent(2, price));
    }

    public List<ProductDetailEvent> getItems() {
        return items;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Caches the row's child views so a recycled row view skips findViewById; editIcon is looked
     * up but gets no listener here.
     */
    class NoticeViewHolder {
        TextView symbolView;
        TextView buySellView;
        TextView valueView;
        ImageView editIcon;
        ImageView deleteIcon;
        LinearLayout editLayout;
        TextView fullNameView;
    }

    /**
     * Replaces the rows through ArrayAdapter, whose list is items, so the count and the rows stay
     * in step.
     */
    public void updateItems(List<ProductDetailEvent> items) {
        clear();
        addAll(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final NoticeViewHolder holder;
        // A new row view is inflated only when the list offers none to reuse, and the holder
        // travels on the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_productnotice_item, parent, false);
            holder = new NoticeViewHolder();
            holder.symbolView = convertView.findViewById(R.id.tv_symbol);
            holder.editLayout = convertView.findViewById(R.id.layout_edit);
            holder.buySellView = convertView.findViewById(R.id.tv_buy_sell);
            holder.valueView = convertView.findViewById(R.id.tv_value);
            holder.editIcon = convertView.findViewById(R.id.iv_edit);
            holder.deleteIcon = convertView.findViewById(R.id.iv_del);
            holder.fullNameView = convertView.findViewById(R.id.tv_opt_full_name);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        ProductDetailEvent price = items.get(position);

        // Remind type 1 picks its label by buy type, 2 versus anything else; types 2 and 3 each
        // have one fixed label, and no other type sets the label.
        if(price.getRemindType() == 1) {
            if (price.getBuyType() == 2) {
                holder.buySellView.setText(R.string.s5_187);
            } else {
                holder.buySellView.setText(R.string.s5_188);
            }
        } else if(price.getRemindType() == 2) {
            holder.buySellView.setText(R.string.s5_189);
        }else if(price.getRemindType() == 3){
            holder.buySellView.setText(R.string.s5_186);
        }

        holder.symbolView.setText(price.getProductName());

        if (TextUtils.isEmpty(price.getFullName())) {
            holder.fullNameView.setVisibility(View.GONE);
        } else {
            holder.fullNameView.setVisibility(View.VISIBLE);
            holder.fullNameView.setText(price.getFullName());
        }

        // For remind types 2 and 3 the value is shown as a percentage, so a value of 5 reads "5%";
        // other types show the value bare.
        if(price.getRemindType() == 2 || price.getRemindType() == 3){
            holder.valueView.setText(price.getCustomizedProfit()+"%");
        }else {
            holder.valueView.setText(price.getCustomizedProfit());
        }

        // Listeners are set on every bind, not only at inflation, so a reused view's taps act on
        // the entry it now shows rather than the one it held before.
        holder.deleteIcon.setOnClickListener(v -> onEditClicked(price,v));
        holder.symbolView.setOnClickListener(v -> onSymbolClicked(price,v));
        holder.editLayout.setOnClickListener(v -> onEditLayoutClicked(price,v));
        return convertView;
    }
}

/*
 * Shows a popup list of chart drawing tools and reports the user's choice when the popup closes.
 * The constructor inflates the list layout, attaches a divider and an inner adapter, and sets
 * popup placement. Callers then supply the items and the highlighted row through the chained
 * setters before showing it. Tapping a row records its position, marks the choice as used and
 * dismisses. onDismiss then passes either that row and its item, or -1 and null, to the listener.
 */
package com.brilaria.xtrendlite.kchart.pop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.drawcanvas.entity.DrawTypeBaseDao;
import com.brilaria.xtrendlite.tools.ImageUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.popupwindow.lib.BasePopup;
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2;
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KLineToolListPopUtil extends BasePopup {


    /**
     * Items to show. The adapter reads this field on every bind and count query, so a list set
     * through setListContent after construction is the one shown. A null list shows no rows.
     */
    private List<DrawTypeBaseDao> listContent = new ArrayList<>();
    private RecyclerView rv_tool_list;
    /**
     * Highlighted row, starting at 0 so the first row is marked until setSelectPos or a tap
     * changes it. It is also the position reported on dismiss.
     */
    private int selectPos = 0;
    /**
     * Set only by a row tap. While it is false, onDismiss reports no selection even though
     * selectPos holds a value.
     */
    private boolean useSelect = false;

    public KLineToolListPopUtil(Context contentView, int preferredDirection, OnItemClickListener mListener) {
        super(contentView, RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        this.mSelectListener = mListener;
        initView(contentView, preferredDirection);
    }

    public void initView(Context context, int preferredDirection) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.kline_pop_tool_layout, null);
        rv_tool_list = inflate.findViewById(R.id.rv_tool_list);


        DividerItemDecoration2 divider = new DividerItemDecoration2(context,
                3);
        divider.setDrawable(new SizedColorDrawable(context.getResources().getColor(com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E),
                context.getResources().getDimensionPixelSize(R.dimen.margin_0_5dp)));

        rv_tool_list.addItemDecoration(divider);
        rv_tool_list.setLayoutManager(new LinearLayoutManager(context));


        MyTextListAdapter mTextListAdapter = new MyTextListAdapter();
        rv_tool_list.setAdapter(mTextListAdapter);

        // Despite its name, this value is used only, negated, as the vertical offset below.
        int maxHeight = context.getResources().getDimensionPixelOffset(R.dimen.margin_15dp);
        view(inflate);

        offsetYIfTop(-maxHeight);

        radius(context.getResources().getDimensionPixelOffset(R.dimen.margin_4dp));

        arrow(false);
        arrowSize(context.getResources().getDimensionPixelOffset(R.dimen.margin_16dp),context.getResources().getDimensionPixelOffset(R.dimen.margin_10dp));
        
        preferredDirection(preferredDirection);
        edgeProtection(context.getResources().getDimensionPixelOffset(R.dimen.margin_16dp),0,context.getResources().getDimensionPixelOffset(R.dimen.margin_16dp),context.getResources().getDimensionPixelOffset(R.dimen.margin_11dp));
        dismissIfOutsideTouch(true);
        setTouchable(true);
        setFocusable(false);

    }

    private OnItemClickListener mSelectListener;

    /**
     * Reports an outcome each time the popup closes, whether by a row tap or by an outside touch.
     * When the flag is unset or ListUtils.hasIndex rejects selectPos, the listener gets -1 and
     * null instead of an item.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (mSelectListener != null) {
            if (useSelect && ListUtils.hasIndex(listContent, selectPos)) {
                mSelectListener.onItemClick(this, selectPos, listContent.get(selectPos));
            } else {
                mSelectListener.onItemClick(this, -1, null);
            }
        }
    }


    /**
     * Receives the popup, the chosen position and its item. The position is -1 and the item null
     * when nothing was picked.
     */
    public interface OnItemClickListener {
        void onItemClick(KLineToolListPopUtil popUtil, int position, DrawTypeBaseDao drawTypeBaseDao);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy and does not notify the adapter,
     * so rows that are already bound are not redrawn by this call.
     */
    public KLineToolListPopUtil setListContent(List<DrawTypeBaseDao> listStr) {
        this.listContent = listStr;
        return this;
    }

    /**
     * Returns this for chaining. It affects the highlight of rows bound afterwards and what
     * onDismiss reports.
     */
    public KLineToolListPopUtil setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        return this;
    }

    class MyTextListAdapter extends RecyclerView.Adapter<MyTextViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull MyTextViewHolder holder, int p) {

            // The holder's absolute position is used for the item lookup and is also captured by
            // the click handler below.
            int position = holder.getAbsoluteAdapterPosition();

            DrawTypeBaseDao item = listContent.get(position);


            // The selected row gets the accent tint and the selected background. Other rows get
            // the normal tint.
            boolean isSelect = selectPos == position;
            if (item != null) {
                Drawable tintIcon;
                if (100 == item.getDrawType() || 101 == item.getDrawType()) {  //这两种类型使用原图标，不着色
                    tintIcon = ContextCompat.getDrawable(holder.tv_item_title.getContext(), item.getDrawTypeIconResId());
                } else {
                    tintIcon = ImageUtils.tintDrawableResWithColorRes(holder.tv_item_title.getContext(), item.getDrawTypeIconResId(), isSelect ? R.color.color_3D56FF_or_327FFF : com.netease.nim.uikit.R.color.color_252C58_or_9498A3);
                }
                holder.iv_left_icon.setImageDrawable(tintIcon);

                holder.tv_item_title.setText(holder.tv_item_title.getContext().getResources().getString(item.getDrawTypeMsgResId()));

            }

            // A tap marks the choice as used, moves the highlight, redraws all rows and closes the
            // popup. Closing runs onDismiss, which reports the tapped item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                    useSelect = true;
                    setSelectPos(position);
                    notifyDataSetChanged();
                    dismiss();
                }
            });
            // Set outside the null check, so a reused holder showing a null item still has its
            // selected state updated.
            holder.ll_right_pop_bg.setSelected(isSelect);
            holder.tv_item_title.setSelected(isSelect);
        }

        @NonNull
        @Override
        public MyTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.kline_right_tool_pop_item_layout, parent, false);

            return new MyTextViewHolder(inflate);
        }


        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return listContent == null ? 0 : listContent.size();
        }
    }


    class MyTextViewHolder extends RecyclerView.ViewHolder {
        TextView tv_item_title;
        LinearLayout ll_right_pop_bg;
        TintImageView iv_left_icon;

        public MyTextViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_item_title = itemView.findViewById(R.id.tv_item_title);
            iv_left_icon = itemView.findViewById(R.id.iv_left_icon);
            ll_right_pop_bg = itemView.findViewById(R.id.ll_right_pop_bg);
        }
    }


    @Override
    public void show(@NonNull @NotNull View anchor) {
        super.show(anchor);
    }


}

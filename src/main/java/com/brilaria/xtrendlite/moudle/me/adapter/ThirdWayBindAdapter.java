/*
 * Shows a person's third-party sign-in accounts in a RecyclerView. Each row gets an icon and label
 * from the item's type, an optional nickname, and a button whose look and click action follow the
 * item's status. Data arrives through the constructor or setListData, which calls notifyChanged to
 * toggle the empty view and refresh the list. onBindViewHolder skips header and bottom positions
 * and maps the rest to a dataList index. Bind and unbind clicks go to the OnBindActionListener set
 * through setListener.
 */
package com.brilaria.xtrendlite.moudle.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import account.ThirdWayObj;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ThirdWayBindAdapter extends BaseRecyclerAdapter {

    private OnBindActionListener listener;
    protected View emptyView;

    /**
     * Replaced by the constructor, so it can hold null; getItem and getContentItemCount treat null
     * as no data.
     */
    List<ThirdWayObj> dataList = new ArrayList<>();

    /**
     * Stores the given list reference without a null check; setListData is the path that swaps
     * null for an empty list.
     */
    public ThirdWayBindAdapter(List<ThirdWayObj> mList) {
        this.dataList = mList;
    }

    public void addEmptyView(View view) {
        this.emptyView = view;
        checkIfEmpty();
    }

    /**
     * Shows the empty view when getItemCount is 0 and hides it otherwise. The analytics event is
     * logged on every call that finds the list empty, not once per screen.
     */
    protected void checkIfEmpty() {
        if (emptyView != null) {
            boolean emptyViewVisible = getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
            if (emptyViewVisible) {
                AnalyticsUtils.logEvent2(emptyView.getContext(), "three_account_nodate_show");
            }
        }
    }

    @Override
    public Object getItem(int position) {
        // A null list yields null. An index outside the list still throws from List.get.
        if (dataList != null) {
            return dataList.get(position);
        } else {
            return null;
        }

    }

    @Override
    public void notifyChanged(RecyclerView mRecyclerView) {
        // The empty view is updated even when mRecyclerView is null, but in that case no change
        // notification is sent.
        checkIfEmpty();
        if (mRecyclerView != null) {
            // RecyclerView throws if notified during a layout pass, so the refresh is posted to
            // run after the current layout finishes.
            if (mRecyclerView.isComputingLayout()) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
                return;
            }

            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position1) {

        if (isHeaderView(position1) || isBottomView(position1)) {
            return;
        }

        // Declared final so the click listeners below can capture it. It is an index into
        // dataList, not the adapter position.
        final int position = convert(position1);

        if (holder instanceof BindViewHolder) {

            BindViewHolder myHolder = (BindViewHolder) holder;
            Context context = myHolder.bindButton.getContext();

            ThirdWayObj itemObj = dataList.get(position);
            if (itemObj != null) {

                // Types 1, 2 and 3 each pick an icon and label. A null or other type leaves
                // whatever a recycled view last showed.
                Integer type = itemObj.getType();
                if (type != null) {
                    if (1 == type) {
                        myHolder.iconView.setImageResource(R.drawable.common_circle_pink_apple_google_96_96);
                        myHolder.nameText.setText(context.getResources().getString(R.string.s1_138));
                    } else if (2 == type) {
                        myHolder.iconView.setImageResource(R.drawable.common_circle_pink_facebook_login_96_96);
                        myHolder.nameText.setText(context.getResources().getString(R.string.s1_133));
                    } else if (3 == type) {
                        myHolder.iconView.setImageResource(R.drawable.login_third_apple);
                        myHolder.nameText.setText(context.getResources().getString(R.string.s1_134));
                    }
                }

                // An empty or missing nickname hides the field, so rows without one take less
                // space.
                if (StringUtils2.isNotEmpty(itemObj.getNickName())) {
                    myHolder.fullNameText.setText(itemObj.getNickName());
                    myHolder.fullNameText.setVisibility(View.VISIBLE);
                } else {
                    myHolder.fullNameText.setVisibility(View.GONE);
                }

                // Status 0 offers binding, 1 offers unbinding, and 2 shows a plain, unstyled
                // button whose click is only tracked. A null or other status leaves the recycled
                // button's previous state and listener.
                Integer status = itemObj.getStatus();
                if (status != null) {
                    if (0 == status) {
                        // 去绑定
                        myHolder.bindButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_r_3_b_3d56ff_327fff));
                        myHolder.bindButton.setText(context.getResources().getString(R.string.s16_33));
                        myHolder.bindButton.setTextColor(ContextCompat.getColor(context, com.landaria.echatsdk.R.color.white));
                        // The item is read again from dataList at click time. If setListData swaps
                        // the list before a rebind, the new list's item at this index is passed.
                        myHolder.bindButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ClickTracker.trackClick(v);
                                if (listener != null) {
                                    listener.onBindClick(dataList.get(position), position);
                                }
                            }
                        });
                    } else if (1 == status) {
                        // 去解绑
                        myHolder.bindButton.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_r_3_s_9096bb_84888e));
                        myHolder.bindButton.setText(context.getResources().getString(R.string.s16_192));
                        myHolder.bindButton.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_9096bb_or_707479));
                        myHolder.bindButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ClickTracker.trackClick(v);
                                if (listener != null) {
                                    listener.onUnbindClick(dataList.get(position), position);
                                }
                            }
                        });
                    } else if (2 == status) {
                        myHolder.bindButton.setBackground(null);
                        myHolder.bindButton.setText(context.getResources().getString(R.string.s16_194));
                        myHolder.bindButton.setTextColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_9096bb_or_707479));
                        myHolder.bindButton.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ClickTracker.trackClick(v);
                            }
                        });
                    }
                }
            }

        }

    }

    /**
     * Null becomes an empty list, so the count drops to 0 and the empty view is shown.
     */
    public void setListData(List<ThirdWayObj> list, RecyclerView mRecyclerView) {
        this.dataList = (list == null ? new ArrayList<ThirdWayObj>() : list);
        notifyChanged(mRecyclerView);
    }

    public OnBindActionListener getListener() {
        return listener;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ThirdWayBindAdapter setListener(OnBindActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getContentItemCount() {
        // Counts only data rows; any header or bottom rows are handled by the base adapter.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView adds the row view itself.
        return new BindViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_third_way_bind, parent, false));
    }

    class BindViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        TextView bindButton;
        TextView nameText;
        TextView fullNameText;
        ImageView iconView;// 图标

        /**
         * Looks up the views once per holder, so binding does not search the layout again.
         */
        public BindViewHolder(View itemView) {
            super(itemView);
            bindButton = (TextView) itemView.findViewById(R.id.btn_bind_submit);
            nameText = (TextView) itemView.findViewById(R.id.tv_bind_name);
            iconView = (ImageView) itemView.findViewById(R.id.iv_bind_img);
            fullNameText = (TextView) itemView.findViewById(R.id.tv_bind_full_name);
        }
    }

    /**
     * Both callbacks receive the item and its dataList index, not the adapter position.
     */
    public interface OnBindActionListener {
        void onBindClick(ThirdWayObj item, int position);

        void onUnbindClick(ThirdWayObj item, int position);
    }
}

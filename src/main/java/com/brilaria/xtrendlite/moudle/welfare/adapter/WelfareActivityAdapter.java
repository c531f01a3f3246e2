/*
 * Binds welfare activity cards to a RecyclerView. Each card shows an image, an optional bottom
 * bar, a participation label, a hook icon and a join count with a leading icon. The status value
 * picks the label, the hook visibility and the icon, and every branch sets all three so recycled
 * holders show no stale state. A single click listener, attached to both the image and the bottom
 * bar, reads the same item's status at click time. For expired items it opens a one-button dialog;
 * otherwise it opens the item's scheme and logs analytics events.
 */
package com.brilaria.xtrendlite.moudle.welfare.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;
import app.prefs.SpUtils;
import welfare.WelfareActivityInfo;

import com.bumptech.glide.Glide;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import java.util.List;

public class WelfareActivityAdapter extends BaseRecyclerAdapter {
    Context context;
    List<WelfareActivityInfo> items;

    public WelfareActivityAdapter(Context context, List<WelfareActivityInfo> data) {
        this.context = context;
        this.items = data;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActivityViewHolder) {
            ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
            // The item reference is captured by the click listener below, so clicks act on the
            // item bound most recently to this holder.
            WelfareActivityInfo info = items.get(position);
            Glide.with(context).load(info.getImageUrl()).into(viewHolder.image);
            // Only showBottom == 1 shows the bar, and any other value, including 0, hides it with
            // GONE.
            if (info.getShowBottom() == 1) {
                viewHolder.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottomLayout.setVisibility(View.GONE);
            }
            if (info.getStatus() == 1) {
                viewHolder.participationText.setText(R.string.s38_215);
                viewHolder.hookIcon.setVisibility(View.VISIBLE);
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.icon_welfare_hot);
                // setCompoundDrawables uses the drawable's current bounds, so the bounds are set
                // to its minimum size here; without them the icon would not be drawn at a usable
                // size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.numberText.setCompoundDrawables(drawable, null, null, null);
            } else if (info.getStatus() == 2) {// expired
                viewHolder.participationText.setText(R.string.s31_47);
                viewHolder.hookIcon.setVisibility(View.GONE);
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.icon_welfare_expired);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.numberText.setCompoundDrawables(drawable, null, null, null);
            } else {
                viewHolder.participationText.setText(R.string.s38_216);
                viewHolder.hookIcon.setVisibility(View.GONE);
                Drawable drawable = this.context.getResources().getDrawable(R.drawable.icon_welfare_hot);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.numberText.setCompoundDrawables(drawable, null, null, null);
            }
            //join number
            viewHolder.numberText.setText(NumberUtils.formatNumber(info.getJoinCount(), "0"));
            //click jump to scheme
            DebouncedClickListener clickListener = new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The status is read again when the click happens, so it follows the item
                    // object's current value.
                    if (info.getStatus() == 2) {
                        AnalyticsTracker.trackEvent(context, "click_expired_welfare");
                        DialogHelper.showDefaultTitleSingleButtonDialog(context, context.getResources().getString(R.string.s31_47), context.getResources().getString(R.string.s38_521), context.getResources().getString(R.string.s32_186), true, new DialogModule.DialogClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, View v) {
                                AnalyticsTracker.trackEvent(context, "click_know_expired_dialog");
                                dialog.dismiss();
                            }
                        });
                        // Logged right after the dialog is requested, apart from the click event
                        // above and the acknowledge event inside the dialog.
                        AnalyticsTracker.trackEvent(context, "show_expired_dialog");
                    } else {
                        // The scheme path is compared to inviteFriends. On a match the source key
                        // is stored before openScheme runs, so it is already saved when the target
                        // opens.
                        if ("inviteFriends".equals(SchemeRouter.getSchemePath(context,info.getScheme()))) {
                            SpUtils.putString(context, "key_invite_friends_source", "invite_all_activity");
                            AnalyticsTracker.trackEvent(context, "all_activity_invite_click");
                        }
                        SchemeRouter.openScheme(context, info.getScheme());
                        // The analytics event name comes from each item's own eventId.
                        AnalyticsTracker.trackEvent(context, info.getEventId());
                    }
                }
            };
            viewHolder.bottomLayout.setOnClickListener(clickListener);
            viewHolder.image.setOnClickListener(clickListener);
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter instance.
     */
    class ActivityViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private View bottomLayout;
        private TextView participationText, numberText;
        private ImageView hookIcon;

        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.iv_activities);
            this.bottomLayout = itemView.findViewById(R.id.ll_bottom);
            this.participationText = itemView.findViewById(R.id.tv_participation);
            this.numberText = itemView.findViewById(R.id.tv_number);
            this.hookIcon = itemView.findViewById(R.id.iv_hook);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view, the same way as the other adapters in this package.
        View view = View.inflate(parent.getContext(), R.layout.item_welfare_all, null);
        return new ActivityViewHolder(view);
    }

    @Override
    public int getContentItemCount() {
        // Rows map one to one onto the entries of items.
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }
}

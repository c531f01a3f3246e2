/*
 * Shows a popup bubble that lists indicator items in a RecyclerView above a "more" row, wrapped in
 * a shadow layout. The constructor does all setup through initView, so the caller only needs to
 * call show with an anchor view. Tapping an item or the "more" row forwards to the caller's
 * listener, if there is one, and then dismisses the popup.
 */
package com.brilaria.xtrendlite.kchart.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LogUtil2;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.adapter.KLindeMoreTargetAdapter;
import com.brilaria.xtrendlite.kchart.listener.OnKLineMoreTargetListener;
import com.brilaria.xtrendlite.moudle.product.entity.IndexItem;
import com.brilaria.xtrendlite.tools.popupwindow.lib.BasePopup;
import com.brilaria.xtrendlite.view.recyclDecoration.DividerItemDecoration2;
import com.brilaria.xtrendlite.view.recyclDecoration.SizedColorDrawable;
import com.brilaria.xtrendlite.view.widget.ZShadowLayout;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class KLineMoreListBubble extends BasePopup {

    private RecyclerView popup_recyclerview;
    private LinearLayout ll_target_more;

    private KLindeMoreTargetAdapter moreTargetAdapter;


    /**
     * Sizes the popup to wrap its content in both directions before the content view is built.
     */
    public KLineMoreListBubble(Context context, int preferredDirection,
                               List<IndexItem> mIndexTarget, int selPos,
                               OnKLineMoreTargetListener listener) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LogUtil2.debug("Log", "弹出奇怪东西  1");
        initView(context,preferredDirection,mIndexTarget,selPos,listener);
    }

    public void initView(Context context, int preferredDirection,
                         List<IndexItem> mIndexTarget, int selPos,
                         OnKLineMoreTargetListener listener) {

        // The shadow layout is the popup's root view. Inflating with it as the root attaches the
        // layout inside it and returns that same view, so the findViewById calls search its
        // children.
        ZShadowLayout zShadowLayout = new ZShadowLayout(context);
        zShadowLayout.setShadowHidden(false);
        zShadowLayout.setShadowColor(ContextCompat.getColor(context, R.color.color_1A1A1A));

        int shadowWidth = context.getResources().getDimensionPixelOffset(R.dimen.margin_5dp);
        zShadowLayout.setShadowLimit(shadowWidth);
        zShadowLayout.setShadowSymmetry(false);


        LogUtil2.debug("Log", "弹出奇怪东西  2");
        View view = LayoutInflater.from(context).inflate(R.layout.kline_main_more_util_bubble_layout,
                zShadowLayout);
        popup_recyclerview = view.findViewById(R.id.popup_recyclerview);
        ll_target_more = view.findViewById(R.id.ll_target_more);



        // Wraps the caller's listener so that any item tap also dismisses the popup. onClickMore
        // is left empty here because the "more" action comes from ll_target_more. selPos is passed
        // to the adapter unchanged.
        moreTargetAdapter = new KLindeMoreTargetAdapter(mIndexTarget, new OnKLineMoreTargetListener() {
            @Override
            public void onClickItemTarget(String target) {
                if (listener != null) {
                    listener.onClickItemTarget(target);
                }
                dismiss();
            }

            @Override
            public void onClickMore() {
            }
        }, selPos);

        // Adds a 0.5dp divider between rows, coloured from the shared UI kit colour resource.
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(mContext, 2);
        int width = mContext.getResources().getDimensionPixelSize(R.dimen.margin_0_5dp);
        SizedColorDrawable divider = new SizedColorDrawable(mContext.getResources().getColor(com.netease.nim.uikit.R.color.color_E0E2F0_or_33363E), width);
        dividerItemDecoration.setDrawable(divider);
        popup_recyclerview.addItemDecoration(dividerItemDecoration);

        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        popup_recyclerview.setLayoutManager(lm);
        popup_recyclerview.setAdapter(moreTargetAdapter);
        // The "more" row records the click with ClickTracker, notifies the listener if one is set,
        // and always dismisses.
        ll_target_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (listener != null) {
                    listener.onClickMore();
                }
                dismiss();
            }
        });



        // Hands the shadow layout to BasePopup as its content and then applies shape and placement
        // settings; the direction comes from the caller's preferredDirection argument.
        view(zShadowLayout);
        radius(context.getResources().getDimensionPixelOffset(R.dimen.margin_4dp));
        offsetYIfBottom(-30);
        arrow(false);
        arrowSize(context.getResources().getDimensionPixelOffset(R.dimen.margin_16dp), context.getResources().getDimensionPixelOffset(R.dimen.margin_10dp));
        preferredDirection(preferredDirection);
        edgeProtection(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.margin_50dp), 0);
    }

    /**
     * Only delegates to BasePopup.show.
     */
    @Override
    public void show(@NonNull @NotNull View anchor) {
        super.show(anchor);
    }
}

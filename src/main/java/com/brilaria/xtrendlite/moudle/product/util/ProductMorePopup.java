/*
 * Shows a drop-down menu under an anchor view on the product screen. The layout is inflated once
 * in the constructor, and its rows are kept in fields. Each call to showPopup rebinds every row's
 * click handler, refreshes the notice count and the one-trade red dot, then shows the menu, so the
 * handlers use the userId and listeners of the latest call. The theme, notice, school and QA rows
 * go straight to the caller's OnClickListener. The other rows report through MoreMenuListener,
 * each null-checked, and most of them close the menu afterwards.
 */
package com.brilaria.xtrendlite.moudle.product.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.product.activity.TradeSettingAct;
import com.brilaria.xtrendlite.moudle.trade.event.ProductDetailEvent;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;

import java.util.List;

// 顶部更多气泡视图
public class ProductMorePopup extends PopupWindow {
    private View noticeLine;
    private LinearLayout schoolLayout;
    private TextView noticeText;
    private RelativeLayout productLineLayout;
    private LinearLayout qaLayout;
    private View themeLine;
    private RelativeLayout indexManageLayout;
    private RelativeLayout klineToolLayout;
    private ConstraintLayout oneTradeLayout;
    private ImageView oneTradeRedDot;
    private LinearLayout tradeBugSellLayout;

    public ProductMorePopup(Context mContext) {
        super(mContext);
        View view = View.inflate(mContext, R.layout.layout_productmore, null);
        noticeLine = view.findViewById(R.id.line_productnotice);
        schoolLayout = (LinearLayout) view.findViewById(R.id.line_product_school);
        noticeText = (TextView) view.findViewById(R.id.tv_product_notice);
        productLineLayout = view.findViewById(R.id.line_product_line);
        qaLayout = view.findViewById(R.id.line_productqa);
        themeLine = view.findViewById(R.id.line_theme);
        tradeBugSellLayout = view.findViewById(R.id.ll_trade_bug_sell);
        indexManageLayout = (RelativeLayout) view.findViewById(R.id.line_index_manage);
        klineToolLayout = (RelativeLayout) view.findViewById(R.id.line_kline_tool);
        oneTradeLayout = (ConstraintLayout) view.findViewById(R.id.line_one_trade);
        oneTradeRedDot = (ImageView) view.findViewById(R.id.red_one_trade);
        setContentView(view);
        //设置外部可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A non-null background is set because PopupWindow depends on one to dismiss on outside
        // touches on older platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    
    /**
     * Handlers are replaced on every call, so a menu shown again answers to the newest userId,
     * listener and menuListener.
     */
    public void showPopup(
            BaseActivity mContext,
            View anchor,
            String userId,
            List<ProductDetailEvent> listProductNotice,
            View.OnClickListener listener,
            MoreMenuListener menuListener) {
        themeLine.setOnClickListener(listener);
        this.noticeLine.setOnClickListener(listener);
        schoolLayout.setOnClickListener(listener);
        // This row reports through the menu listener but, unlike the rows below, leaves the menu
        // open.
        productLineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                if (menuListener != null) {
                    menuListener.onProductLineClick();
                }
            }
        });
        tradeBugSellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                // Logged-out users get onBugSellDenied instead of onTradeBugSellClick, and the
                // menu closes on both paths.
                if (!TradeHelper.isLoggedIn(mContext)) {
                    if (menuListener != null){
                        menuListener.onBugSellDenied();
                    }
                    dismiss();
                    return;
                }
                if (menuListener != null) {
                    menuListener.onTradeBugSellClick();
                }
                dismiss();
            }
        });
        qaLayout.setOnClickListener(listener);
        // 3dp converted to pixels, negated below to lift the menu slightly onto the anchor.
        int offsetY = ListUtils.dipToPx(mContext, 3.0F);
        // A null or empty notice list still fills the text, with a count of 0; otherwise the count
        // is the list size, so a list of 4 entries gives "4".
        if (ListUtils.isNotEmpty(listProductNotice)) {
            noticeText.setText(mContext.getResources().getString(R.string.s5_271, "" + listProductNotice.size()));
        } else {
            noticeText.setText(mContext.getResources().getString(R.string.s5_271, "" + 0));
        }
        // The x offset moves the menu left of the anchor's left edge by margin_115dp.
        showAsDropDown(anchor, -mContext.getResources().getDimensionPixelOffset(R.dimen.margin_115dp), -offsetY);

        // 打开气泡
        AnalyticsUtils.logEvent2(mContext, "show_bubbles_dtl_mkt");
        // Unlike the other rows that use the menu listener, this one sends no ClickTracker event.
        indexManageLayout.setOnClickListener(v-> onIndexManageClick(menuListener, v));
        klineToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                if (menuListener != null) {
                    menuListener.onKlineToolClick();
                }
                dismiss();
            }
        });
        oneTradeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                AnalyticsUtils.logEvent2(view.getContext() , "click_trade_set_up_variety");
                //跳转一键下单设置
                TradeSettingAct.start(view.getContext());
                // Writing 2 marks the dot as seen; only the value 1 shows it, so the dot stays
                // hidden on later shows for this user.
                AppPrefs.store.putInt("key_show_trade_one_red" + userId, 2);
                if (menuListener != null) {
                    menuListener.onOneTradeClick();
                }
                dismiss();
            }
        });
        // The key is per user, so userId "42" reads key_show_trade_one_red42; the default 0 and a
        // stored 2 both hide the dot.
        int oneTradeRed = AppPrefs.store.getInt("key_show_trade_one_red" + userId, 0);
        if (oneTradeRed == 1) {
            oneTradeRedDot.setVisibility(View.VISIBLE);
        } else {
            oneTradeRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * The menu closes after the notification, and it still closes when menuListener is null.
     */
    private void onIndexManageClick(MoreMenuListener menuListener, View v) {
        if (menuListener != null) {
            menuListener.onIndexManageDone();
        }
        dismiss();
    }

    public interface MoreMenuListener {
        void onProductLineClick();

        void onTradeBugSellClick();

        void onKlineToolClick();
        
        void onIndexManageDone();

        void onOneTradeClick();

        void onCancel();

        void onBugSellDenied();
    }

    public void clearListeners() {
    }

    /**
     * Rolls the menu back after a failed price-type switch. The popup keeps no price-type state of
     * its own and rebinds on every show, so closing it leaves the next show on the stored setting.
     */
    public void restorePriceType() {
        // Guarded so that calling this while the menu is closed does nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}

/*
 * Builds a bottom-anchored dialog that offers product search and a close button, with a title
 * chosen by whether it was opened from WebActivity. The constructor inflates the layout, binds
 * views, attaches listeners and then sets the final window height, so the dialog is ready once
 * constructed and show or dismiss only toggle it.
 */
package com.brilaria.xtrendlite.moudle.product.util;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.DebouncedClickListener;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductSearchAct;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.dialog.TrackedDialog;
import com.brilaria.xtrendlite.view.badge.DensityUtils;

public class SelectedProductDialog {
    TrackedDialog dialog;
    Activity activity;

    private ImageView closeView;
    private TextView searchView;

    private TextView titleView;

    /**
     * The order matters: the content view must be set before bindViews can find anything, and
     * resizeDialog runs last so its height is the one that takes effect.
     */
    public SelectedProductDialog(Activity activity) {
        this.activity = activity;
        dialog = new TrackedDialog(activity, R.style.dialog_trade);

        View view = View.inflate(activity, R.layout.dialog_selected_product, null);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();

        int heightPixels = metrics.heightPixels;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = heightPixels - DensityUtils.dp2px(activity, 136.0F);

        window.setWindowAnimations(R.style.dialog_trade_ani);
        window.setGravity(Gravity.BOTTOM);

        dialog.setContentView(view);

        bindViews(dialog);
        setListeners();
        resizeDialog();
    }

    /**
     * Sets the window to full width, a 676dp height and bottom gravity, then pushes the change
     * with onWindowAttributesChanged, replacing the height set in the constructor.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = DensityUtils.dp2px(activity, 676.0F);
        attributes.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(attributes);
    }

    private void bindViews(Dialog dialog) {
        closeView = dialog.findViewById(com.landaria.echatsdk.R.id.iv_close);
        searchView = dialog.findViewById(R.id.tv_search);

        titleView = dialog.findViewById(com.netease.nim.uikit.R.id.tv_title);
        // Inside WebActivity a different title is used and the view analytics event is not logged.
        if (activity instanceof WebActivity) {
            titleView.setText(activity.getString(R.string.s6_175));
        } else {
            titleView.setText(activity.getString(R.string.s5_132));
            AnalyticsTracker.logEvent2(activity, "view_half_scrn_sel_symbol_dtl_mkt");
        }
    }

    private void setListeners() {
        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsTracker.logEvent2(activity, "close_half_scrn_live");
                dialog.dismiss();
            }
        });

        searchView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // From WebActivity the search screen is started for a result with request code 201
                // and this dialog closes; from any other activity search starts normally and the
                // dialog stays open.
                if (activity instanceof WebActivity) {
                    ProductSearchAct.startForResult(activity, true, 201);
                    dialog.dismiss();

                } else
                    ProductSearchAct.start(activity);

                AnalyticsTracker.logEvent2(activity, "search_half_scrn_symbol_dtl_mkt");
            }
        });
    }

    /**
     * Reports false when no dialog exists instead of failing.
     */
    public boolean isShowing() {
        if (dialog == null)
            return false;
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public void show() {
        if (dialog != null)
            dialog.show();
    }

}

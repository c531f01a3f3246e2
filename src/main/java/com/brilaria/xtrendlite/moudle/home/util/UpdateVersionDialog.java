/*
 * Shows an app-update prompt built on BaseDialog2, with a landscape or portrait layout chosen at
 * construction. onCreate sets the layout, binds the version and message, makes the dialog
 * non-cancelable and logs a show event. onStart then stretches the window to full size, anchored
 * at the bottom. The confirm button opens the app's store page and dismisses; the close button is
 * hidden for forced updates. showDialog wraps show with WindowUtils window setup and, for
 * logged-in users, stores today's date in preferences.
 */
package com.brilaria.xtrendlite.moudle.home.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.prefs.SpUtils;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.WindowUtils;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;
import com.brilaria.xtrendlite.service.TradeHelper;

import app.click.DebouncedClickListener;

import app.model3.UpdateVersionObj;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UpdateVersionDialog extends BaseDialog2 {

    Context context;
    UpdateVersionObj updateInfo;
    boolean isLandscape;
    /**
     * When true, dismissIfNeeded closes a showing dialog; otherwise it leaves it open.
     */
    boolean isTourist;

    public UpdateVersionDialog(@NonNull Context context, UpdateVersionObj data, boolean isLandscape, boolean isTourist) {
        super(context, true, false);
        this.context = context;
        this.updateInfo = data;
        this.isLandscape = isLandscape;
        this.isTourist = isTourist;
    }

    @SuppressLint("StringFormatInvalid")
    private void bindUpdateInfo(UpdateVersionObj data) {
        TextView tvVersion = findViewById(R.id.tv_version);
        TextView tvMessage = findViewById(R.id.tv_message);
        ImageView ivClose = findViewById(R.id.iv_close);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        FrameLayout flContainer = findViewById(R.id.fl_dialog_root);
        // 1 means a forced update: the close icon becomes INVISIBLE, keeping its space in the
        // layout, and since the dialog is not cancelable only the confirm button closes it.
        int isForcibly = data.isForcibly();
        if (isForcibly == 1) {
            ivClose.setVisibility(View.INVISIBLE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
        // The version from getV is appended directly to the prefix string.
        tvVersion.setText(context.getResources().getString(R.string.s13_240) + data.getV());
        tvMessage.setText(data.getMessage());
        tvConfirm.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Dismisses even when the store cannot be opened, because openMarket catches its
                // exceptions.
                openMarket();
                dismiss();
                AnalyticsUtils.logEvent2(context, "click_update_btn_layer");
            }
        });
        ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                AnalyticsUtils.logEvent2(context, "click_close_btn_layer");
            }
        });
        flContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                //消耗事件
            }
        });

    }

    /**
     * Only tourist instances are dismissed, and only while showing.
     */
    public void dismissIfNeeded() {
        if (isTourist) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    public void showDialog(DialogInterface.OnDismissListener dismissListener) {
        if (dismissListener != null) {
            setOnDismissListener(dismissListener);
        }
        // Window setup is split around show: prepareWindow runs before it, adjustWindow and
        // applyWindowFlags after.
        WindowUtils.prepareWindow(getWindow());
        super.show();
        WindowUtils.adjustWindow(getWindow());
        WindowUtils.applyWindowFlags(getWindow());
        if (TradeHelper.isLoggedIn(context)) {
            // Stores the day as yyyy-MM-dd with an English locale, so the digits do not depend on
            // the device language; guests are not recorded.
            SpUtils.putString(context, "key_to_update_version_dialog_display_time", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(System.currentTimeMillis())));
        }
    }


    public void openMarket() {
        try {
            // The market URI is limited to package com.android.vending, and FLAG_ACTIVITY_NEW_TASK
            // allows starting from a non-Activity context; if the start fails, the exception is
            // printed and nothing opens.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage("com.android.vending");
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindUpdateInfo, which looks up its views by id.
        if (this.isLandscape) {
            setContentView(R.layout.dialog_land_update_version);
        } else {
            setContentView(R.layout.dialog_update_version);
        }
        bindUpdateInfo(updateInfo);
        setCancelable(false);
        AnalyticsUtils.logEvent2(context, "show_version_update_layer");
    }


    @Override
    protected void onStart() {
        super.onStart();
        // will be called after start/show
        Window window = getWindow();
        if (window != null) {
            // Applied on every start: full width and height with bottom gravity, overriding the
            // layout's own size.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }
}

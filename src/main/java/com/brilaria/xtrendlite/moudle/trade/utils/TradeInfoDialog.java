/*
 * Builds a full-width, 360 dp tall dialog anchored to the bottom of the screen, showing either the
 * caller's title and content or a fixed set of five string resources. The constructor does all the
 * setup in a fixed order: it creates the Dialog with its style, sets the content view, binds and
 * fills the views, then pushes the window attributes. After that, show only displays the dialog,
 * and the close view dismisses it.
 */
package com.brilaria.xtrendlite.moudle.trade.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.ScreenUtil2;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.badge.DensityUtils;

public class TradeInfoDialog {

    Dialog dialog;
    Context context;

    View closeView;
    TextView titleView;
    TextView contentView;
    TextView contentView1;
    TextView contentView2;
    TextView contentView3;
    /**
     * Title and content are stored before bindViews runs, because bindViews reads them to choose
     * between caller text and default text.
     */
    String title, content;

    public TradeInfoDialog(Context context, String title, String content) {
        this.context = context;
        this.title = title;
        this.content = content;
        dialog = new Dialog(context, R.style.dialog_trade);
        View dialogView = View.inflate(context, R.layout.dialog_4_trade_pop_title_des, null);
        Window dialogWindow = dialog.getWindow();
        // These attribute edits change the window's attribute object in place, and
        // applyDialogLayout later reports the same settings through onWindowAttributesChanged.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dpToPx(context, 360);
        dialogWindow.setWindowAnimations(R.style.dialog_trade_ani);
        dialogWindow.setGravity(Gravity.BOTTOM);
        // The content view must be set before bindViews, since findViewById on the dialog searches
        // this content.
        dialog.setContentView(dialogView);

        bindViews(dialog);
        // Reapplies width, height and bottom gravity after the views are bound, so the sizing is
        // taken up by the window.
        applyDialogLayout();
    }

    private void applyDialogLayout() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtils.dpToPx(context, 360);
        layoutParams.gravity = Gravity.BOTTOM;
        // Tells the dialog its window attributes changed so the new size and gravity take effect.
        dialog.onWindowAttributesChanged(layoutParams);
    }

    @SuppressLint("StringFormatInvalid")
    private void bindViews(final Dialog dialog) {
        closeView = dialog.findViewById(R.id.view_close);
        // These three ids are resolved from the nim uikit R class, while the other views use this
        // app's R class.
        titleView = dialog.findViewById(com.netease.nim.uikit.R.id.tv_title);
        contentView = dialog.findViewById(com.netease.nim.uikit.R.id.tv_content);
        contentView1 = dialog.findViewById(com.netease.nim.uikit.R.id.tv_content1);
        contentView2 = dialog.findViewById(R.id.tv_content2);
        contentView3 = dialog.findViewById(R.id.tv_content3);
        // Tapping the close view only dismisses the dialog. The clicked view is passed along but
        // not used.
        closeView.setOnClickListener(v -> dismissDialog(dialog, v));
        // Defaults are used only when both title and content are blank. If either one has text,
        // the caller's values are shown, and the blank one is shown as given.
        if (StringUtils2.isBlank(title) && StringUtils2.isBlank(content)) {
            titleView.setText(context.getString(R.string.s29_7));
            contentView.setText(context.getString(R.string.s29_8));
            contentView1.setText(context.getString(R.string.s29_9));
            contentView2.setText(context.getString(R.string.s29_10));
            contentView3.setText(context.getString(R.string.s29_11));
        } else {
            // One LayoutParams object, widened to the screen width, is set on both the title and
            // the content view, so later changes to it affect both.
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            layoutParams.width = ScreenUtil2.getScreenWidth();
            titleView.setLayoutParams(layoutParams);
            contentView.setLayoutParams(layoutParams);
            titleView.setText(title);
            contentView.setText(content);
        }
    }

    private void adjustWindowAfterLayout() {
        try {
            Window window = dialog.getWindow();
            final View decorView = window.getDecorView();
            final WindowManager wm = window.getWindowManager();
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        View linRoot = decorView.findViewById(R.id.line_root);
                        linRoot.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        Window window = dialog.getWindow();
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = DensityUtils.dpToPx(context, 360);
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.x = 0;
                        layoutParams.y = 0;
                        window.setWindowAnimations(R.style.dialog_trade_ani);
                        wm.updateViewLayout(decorView, layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissDialog(final Dialog dialog, View v) {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}

/*
 * Bottom-anchored dialog built from the dialog_lever_pop_title_desc layout. It shows a title and
 * HTML-formatted text, with an optional bold subtitle above a second body line. Every constructor
 * stores its fields and calls initDialog, which inflates the layout, binds and fills the views,
 * and sizes the window; show then displays it. Closing through view_close runs the optional
 * listener before dismissing. Which fields a constructor sets decides which text view gets which
 * string.
 */
package com.brilaria.xtrendlite.moudle.me.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.badge.DensityUtils;

public class TitleDescDialog {
    /**
     * Null unless a listener constructor set it; onCloseClicked skips it in that case.
     */
    View.OnClickListener clickListener;
    View closeView;
    String content;
    TextView content1View;
    TextView contentView;
    Context context;
    Dialog dialog;
    String subTitle;
    String title;
    TextView titleView;

    public TitleDescDialog(Context context, String title, String content, View.OnClickListener onClickListener) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.clickListener = onClickListener;
        initDialog(null);
    }

    /**
     * Must run after setContentView, since the view lookups search the inflated layout.
     */
    private void bindViews(final Dialog dialog) {
        this.closeView = dialog.findViewById(R.id.view_close);
        this.titleView = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_title);
        this.contentView = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_content);
        this.content1View = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_content1);
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TitleDescDialog.this.onCloseClicked(dialog, view);
            }
        });
        // An empty title leaves the layout's own title text in place.
        if (StringUtils2.isNotEmpty(this.title)) {
            this.titleView.setText(this.title);
        }
        // With a subtitle, contentView holds the subtitle in bold and the body moves to
        // content1View. Example: subTitle "Rate" with content "Daily" puts bold Rate in
        // contentView and Daily in a now-visible content1View.
        if (StringUtils2.isNotEmpty(this.subTitle)) {
            this.contentView.setText(Html.fromHtml(this.subTitle));
            this.contentView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            if (StringUtils2.isNotEmpty(this.content)) {
                // The second line appears only when a body accompanies a subtitle.
                this.content1View.setVisibility(View.VISIBLE);
                this.content1View.setText(Html.fromHtml(this.content));
                return;
            }
            // A subtitle without a body leaves content1View in its layout state.
            return;
        }
        // Without a subtitle, the body goes straight into contentView and content1View is
        // untouched.
        if (StringUtils2.isNotEmpty(this.content)) {
            this.contentView.setText(Html.fromHtml(this.content));
        }
    }

    /**
     * bindViews runs after setContentView because its lookups search the inflated layout. Every
     * constructor passes null, so no dismiss listener is set.
     */
    private void initDialog(DialogInterface.OnDismissListener onDismissListener) {
        this.dialog = new Dialog(this.context, R.style.dialog_trade);
        View inflate = View.inflate(this.context, R.layout.dialog_lever_pop_title_desc, null);
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // setWindowSize later replaces the height with a fixed value.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.dialog_trade_ani);
        window.setGravity(Gravity.BOTTOM);
        this.dialog.setContentView(inflate);
        if (onDismissListener != null) {
            this.dialog.setOnDismissListener(onDismissListener);
        }
        bindViews(this.dialog);
        setWindowSize();
    }

    /**
     * Listener first, dismissal second, so the listener still sees the dialog showing.
     */
    private void onCloseClicked(Dialog dialog, View view) {
        View.OnClickListener clickListener = this.clickListener;
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        dialog.dismiss();
    }

    /**
     * Full width, height from DensityUtils.dp2px(360) and bottom gravity;
     * onWindowAttributesChanged pushes the edited attributes to the window.
     */
    private void setWindowSize() {
        WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = DensityUtils.dp2px(this.context, 360.0f);
        attributes.gravity = Gravity.BOTTOM;
        this.dialog.onWindowAttributesChanged(attributes);
    }

    public void show() {
        this.dialog.show();
    }

    /**
     * Title and body only; with no subtitle, the body lands in contentView.
     */
    public TitleDescDialog(Context context, String title, String content) {
        this.context = context;
        this.title = title;
        this.content = content;
        initDialog(null);
    }

    /**
     * The argument order differs from MultiLineDialog's: here the third string is the bold
     * subtitle and the fourth is the body.
     */
    public TitleDescDialog(Context context, String title, String subTitle, String content) {
        this.context = context;
        this.title = title;
        this.subTitle = subTitle;
        this.content = content;
        initDialog(null);
    }

    public TitleDescDialog(Context context, String title, String subTitle, String content, View.OnClickListener onClickListener) {
        this.context = context;
        this.title = title;
        this.subTitle = subTitle;
        this.content = content;
        this.clickListener = onClickListener;
        initDialog(null);
    }

    /**
     * Deferred through decorView.post. It measures line_root with no size limit, then reapplies
     * full width, the 360 height, bottom gravity, zero offsets and the animation with
     * updateViewLayout. Exceptions are printed and swallowed, both when posting and inside the
     * posted task.
     */
    private void adjustLayout() {
        try {
            final View decorView = this.dialog.getWindow().getDecorView();
            final WindowManager windowManager = this.dialog.getWindow().getWindowManager();
            decorView.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    try {
                        // Size 0 in UNSPECIFIED mode, so the root measures unbounded.
                        decorView.findViewById(R.id.line_root).measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        Window window = TitleDescDialog.this.dialog.getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                        attributes.height = DensityUtils.dp2px(TitleDescDialog.this.context, 360.0f);
                        attributes.gravity = Gravity.BOTTOM;
                        attributes.x = 0;
                        attributes.y = 0;
                        window.setWindowAnimations(R.style.dialog_trade_ani);
                        windowManager.updateViewLayout(decorView, attributes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

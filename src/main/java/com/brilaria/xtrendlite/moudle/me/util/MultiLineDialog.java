/*
 * Bottom-anchored dialog that shows a title, a main text and up to two further lines from the
 * dialog_me_pop_title_desc layout. Each constructor stores its strings and then calls initDialog.
 * initDialog builds the dialog, inflates the layout, binds the views and fixes the window to full
 * width with a height from DensityUtils.dp2px(360); show only displays the result. The close view
 * runs the optional click listener and then dismisses. The four-string constructor also logs an
 * analytics event on every dismissal.
 */
package com.brilaria.xtrendlite.moudle.me.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.badge.DensityUtils;

public class MultiLineDialog {
    /**
     * Optional. Only the listener constructor sets it, and onCloseClicked checks it for null.
     */
    View.OnClickListener clickListener;
    View closeView;
    String content;
    TextView content1View;
    TextView content2View;
    TextView content3View;
    TextView contentView;
    Context context;
    Dialog dialog;
    String subContent;
    String threeContent;
    String title;
    TextView titleView;

    public MultiLineDialog(Context context, String title, String content, View.OnClickListener onClickListener) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.clickListener = onClickListener;
        initDialog(null);
    }

    /**
     * Runs after setContentView, since the lookups search the inflated layout. If view_close were
     * missing, setOnClickListener would throw.
     */
    private void bindViews(final Dialog dialog) {
        this.closeView = dialog.findViewById(R.id.view_close);
        this.titleView = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_title);
        this.contentView = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_content);
        this.content1View = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_content1);
        this.content2View = (TextView) dialog.findViewById(R.id.tv_content2);
        this.content3View = (TextView) dialog.findViewById(R.id.tv_content3);
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                MultiLineDialog.this.onCloseClicked(dialog, view);
            }
        });
        // When title and content are both empty, no text is set at all, including subContent and
        // threeContent, so the layout keeps its own text. When only one is empty, it is still
        // passed to setText as is.
        if (StringUtils2.isEmpty(this.title) && StringUtils2.isEmpty(this.content)) {
            return;
        }
        // One LayoutParams object, widened to the display width, is assigned to both the title and
        // content views, so they share it.
        ViewGroup.LayoutParams layoutParams = this.titleView.getLayoutParams();
        layoutParams.width = ScreenUtil.getDisplayWidth();
        this.titleView.setLayoutParams(layoutParams);
        this.contentView.setLayoutParams(layoutParams);
        this.titleView.setText(this.title);
        this.contentView.setText(this.content);
        // subContent and threeContent stay null unless the four- or five-string constructor set
        // them.
        this.content2View.setText(this.subContent);
        this.content3View.setText(this.threeContent);
    }

    /**
     * Order matters. The content view must be set before bindViews looks views up, and
     * setWindowSize runs last to push the final attributes.
     */
    private void initDialog(DialogInterface.OnDismissListener onDismissListener) {
        this.dialog = new Dialog(this.context, R.style.dialog_trade);
        View inflate = View.inflate(this.context, R.layout.dialog_me_pop_title_desc, null);
        Window window = this.dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Set directly on the window's attribute object; setWindowSize later applies the same
        // values through onWindowAttributesChanged.
        attributes.height = DensityUtils.dp2px(this.context, 360.0f);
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
     * The listener runs before dismissal, so it still sees the dialog showing.
     */
    private void onCloseClicked(Dialog dialog, View view) {
        View.OnClickListener clickListener = this.clickListener;
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        dialog.dismiss();
    }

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
     * No listener here, so closing only dismisses.
     */
    public MultiLineDialog(Context context, String title, String content) {
        this.context = context;
        this.title = title;
        this.content = content;
        initDialog(null);
    }

    public MultiLineDialog(Context context, String title, String content, String subContent) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.subContent = subContent;
        // This listener fires on every dismissal, whether from the close view or not, and always
        // logs the same event name.
        initDialog(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialogInterface) {
                AnalyticsUtils.logEvent2(context, "home_vitality_Index_explain_close_dialog");
            }
        });
    }

    public MultiLineDialog(Context context, String title, String content, String subContent, String threeContent) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.subContent = subContent;
        this.threeContent = threeContent;
        initDialog(null);
    }

    /**
     * Posts to the decor view so the work runs later on its message queue. It measures line_root
     * with no size limit, then reapplies full width, the 360 height, bottom gravity, zero offsets
     * and the animation through the window manager. Any exception is printed and swallowed, both
     * when posting and inside the posted task.
     */
    private void adjustLayout() {
        try {
            final View decorView = this.dialog.getWindow().getDecorView();
            final WindowManager windowManager = this.dialog.getWindow().getWindowManager();
            decorView.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    try {
                        decorView.findViewById(R.id.line_root).measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        Window window = MultiLineDialog.this.dialog.getWindow();
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                        attributes.height = DensityUtils.dp2px(MultiLineDialog.this.context, 360.0f);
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

/*
 * Shows a plain dialog with a title, a body text and a close control. The constructor builds a
 * BaseDialog3 on the given activity with the dialog_pop_title_des layout and then binds the views
 * and texts. showDialog displays the dialog, and tapping the close view dismisses it.
 */
package com.brilaria.xtrendlite.trade.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog3;

public class TitleContentDialog {
    BaseActivity activity;
    Dialog dialog ;
    View closeButton;
    String title;
    String contentText;

    TextView titleView;
    TextView contentView;

    public TitleContentDialog(BaseActivity activity,String title,String content){
        this.activity =activity;
        this.title =title;
        this.contentText =content;
        // The anonymous subclass leaves its own initViews empty because the views are bound by
        // this wrapper's initViews straight after construction.
        dialog = new BaseDialog3(activity) {
            @Override
            public int getLayoutId() {
                return R.layout.dialog_pop_title_des;
            }

            @Override
            public void initViews() {

            }
        };
        // Relies on BaseDialog3 having set its content view by the end of its constructor. If the
        // view_close, tv_title or tv_content id is missing from the layout, the lookup gives null
        // and the next line throws.
        initViews();
    }
    public void initViews(){
        closeButton = dialog.findViewById(R.id.view_close);
        // The title and content ids come from com.netease.nim.uikit.R rather than the app's R, so
        // the layout must use those exact ids.
        titleView = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_title);
        contentView = (TextView) dialog.findViewById(com.netease.nim.uikit.R.id.tv_content);
        closeButton.setOnClickListener(view -> closeDialog(view));
        titleView.setText(title);
        contentView.setText(contentText);
    }

    private void closeDialog(View view) {
        dialog.dismiss();
    }
    public void showDialog(){
        dialog.show();
    }

}

/*
 * Builds a bottom-anchored dialog that lists entries as single-choice radio rows and reports the
 * confirmed choice. Each constructor creates the Dialog, inflates the layout, attaches a
 * SelectRadioAdapter over the same list and sets full-width bottom window attributes. Neither
 * constructor shows the dialog; reshow dismisses and then shows it. The confirm button hands the
 * first checked entity to the callback inside a Message and closes the dialog. The close icon only
 * dismisses it. The adapter changes the entities' checked flags in place, so the caller's list
 * carries the selection afterwards.
 */
package com.brilaria.xtrendlite.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class SelectRadioDialog implements View.OnClickListener{

    private final Activity activity;
    private Dialog dialog;
    /**
     * Never null, because a null argument becomes an empty list; the adapter and onClick share
     * this instance.
     */
    private final List<SelectRadioButtonEntity> listData;
    /**
     * Used only to receive the result through handleMessage; its return value is ignored.
     */
    private Handler.Callback callback;
    private String titleText;

    public SelectRadioDialog(Activity activity, List<SelectRadioButtonEntity> listData) {
        this.activity = activity;
        // This constructor leaves titleText null, so bindViews shows
        // StringUtils2.toDisplayText(null) until setTitleText is called.
        this.listData = listData == null ? new ArrayList<SelectRadioButtonEntity>() : listData;
        initDialog();
        applyWindowLayout();
    }

    private void applyWindowLayout() {
        // Runs after initDialog has set the content view and applies the same width, height and
        // bottom gravity again.
        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attr.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(attr); //通知DecorView 属性改变
    }

    private void initDialog() {
        // The style comes from the uikit R class and the layout from the app's R class, and the
        // close icon's id comes from the echatsdk R class, so each resource must exist in the
        // class it is read from.
        dialog = new Dialog(activity, R.style.dialog_Translucent_NoTitle);
        View view = View.inflate(activity, com.rynatsa.xtrendlite.R.layout.common_dialog_select_radio_button, null);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The window animations come from the app's dialog_trade_ani style, while gravity keeps
        // the dialog at the bottom edge.
        window.setWindowAnimations(com.rynatsa.xtrendlite.R.style.dialog_trade_ani);
        window.setGravity(Gravity.BOTTOM);
        dialog.setContentView(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        ImageView iv_close = view.findViewById(com.landaria.echatsdk.R.id.iv_close);
        RecyclerView recycler_data_list = view.findViewById(com.rynatsa.xtrendlite.R.id.recycler_data_list);
        Button btn_confirm = view.findViewById(com.rynatsa.xtrendlite.R.id.btn_confirm);
        TextView tv_hint_desc = view.findViewById(com.rynatsa.xtrendlite.R.id.tv_hint_desc);

        // set list adapter
        recycler_data_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Passing listData itself, not a copy, lets onClick read the flags the adapter sets.
        recycler_data_list.setAdapter(new SelectRadioAdapter(listData));

        // titleText is bound here during construction; setTitleText afterwards updates the shown
        // text.
        tv_hint_desc.setText(StringUtils2.toDisplayText(titleText));

        btn_confirm.setOnClickListener(this);
        iv_close.setOnClickListener(this);
    }

    public void reshow() {
        // Dismissing first makes show act as a fresh display; because the constructors never call
        // show, this is also the way to show the dialog the first time.
        if (dialog != null) {
            dialog.dismiss();
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackClick(v);
        // The close and confirm ids come from two different R classes, so they are compared
        // against each one separately.
        if (v.getId() == com.landaria.echatsdk.R.id.iv_close) {
            if (dialog != null) dialog.dismiss();
        } else if (v.getId() == com.rynatsa.xtrendlite.R.id.btn_confirm) {
            if (callback != null) {
                Message message = Message.obtain();
                // Example: entries [A, B checked, C] give B an index of 1 and make B message.obj;
                // when nothing is checked, obj stays null and the callback is still called.
                if (ListUtils.isNotEmpty(listData)) {
                    for (int i = 0; i < listData.size(); i++) {
                        SelectRadioButtonEntity entity = listData.get(i);
                        if (entity.checked) {
                            entity.setIndex(i);
                            message.obj = entity;
                            break;
                        }
                    }
                }
                callback.handleMessage(message);
            }
            // The dialog closes after confirm whether or not a callback is set.
            if (dialog != null) dialog.dismiss();
        }
    }

    public SelectRadioDialog(Activity activity, List<SelectRadioButtonEntity> listData, String titleText) {
        this.activity = activity;
        this.listData = listData == null ? new ArrayList<SelectRadioButtonEntity>() : listData;
        this.titleText = titleText;
        initDialog();
        applyWindowLayout();
    }

    public SelectRadioDialog setCallback(Handler.Callback callback) {
        this.callback = callback;
        return this;
    }

    public Handler.Callback getCallback() {
        return callback;
    }

    public SelectRadioDialog setTitleText(String titleText) {
        this.titleText = titleText;
        // The view is looked up in the dialog's content, which initDialog sets during
        // construction, so this works at any point after the constructor.
        TextView tv_hint_desc = (TextView) dialog.findViewById(com.rynatsa.xtrendlite.R.id.tv_hint_desc);
        tv_hint_desc.setText(StringUtils2.toDisplayText(titleText));
        return this;
    }

    /**
     * A row's data, with setters that return this for chaining; checked is changed by the adapter,
     * and index is set by confirm.
     */
    public static final class SelectRadioButtonEntity {
        private boolean checked;
        private String text;
        private String icon;
        private int index;

        public String getIcon() {
            return icon;
        }

        public int getIndex() {
            return index;
        }

        public String getText() {
            return text;
        }

        public boolean isChecked() {
            return checked;
        }

        public SelectRadioButtonEntity setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public SelectRadioButtonEntity setIcon(String icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Written by onClick only for the confirmed entity, as its position in the list; otherwise
         * it stays at its default of 0.
         */
        public SelectRadioButtonEntity setIndex(int index) {
            this.index = index;
            return this;
        }

        public SelectRadioButtonEntity setText(String text) {
            this.text = text;
            return this;
        }
    }
}

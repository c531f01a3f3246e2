/*
 * Shows a bottom-anchored dialog listing feedback subcategories and forwards the user's choice.
 * The constructor builds, fills and shows the dialog at once, so creating the object is enough to
 * display it. setCallback, chained after the constructor, supplies the handler that receives the
 * adapter's message. When the adapter calls back, the message is passed on and the dialog closes;
 * the close icon also closes it.
 */
package com.brilaria.xtrendlite.moudle.suggest.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.suggest.adapter.SuggestDialogAdapter;
import com.brilaria.xtrendlite.moudle.suggest.entity.SuggestCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：反馈建议的选项列表弹框
 *
 */
public class SuggestListDialog implements View.OnClickListener {
    private final Activity activity;
    private List<SuggestCategory.SuggestSubCategory> listData;
    private Dialog dialog;
    private Handler.Callback callback;

    /**
     * A null list is replaced by an empty one so the adapter always gets a list. showDialog must
     * run before applyWindowLayout, because the layout step reads the window of the dialog that
     * showDialog creates.
     */
    public SuggestListDialog(Activity context, List<SuggestCategory.SuggestSubCategory> list) {
        activity = context;
        if (list == null) {
            list = new ArrayList<>();
        }

        listData = list;
        showDialog();
        applyWindowLayout();
    }

    /**
     * Runs after show and re-sends full width, content height and bottom gravity through
     * onWindowAttributesChanged, so the sheet spans the screen width at the bottom.
     */
    private void applyWindowLayout() {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
    }

    private void showDialog() {
        dialog = new Dialog(activity, R.style.dialog_trade);
        View view = View.inflate(activity, R.layout.dialog_suggest_list, null);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setWindowAnimations(R.style.dialog_trade_ani);
        dialogWindow.setGravity(Gravity.BOTTOM);

        dialog.setContentView(view);
        dialog.setContentView(view);

        initViews(view);

        dialog.show();
    }

    private void initViews(View view) {
        ImageView iv_close = view.findViewById(com.landaria.echatsdk.R.id.iv_close);
        RecyclerView recycler = view.findViewById(R.id.recycler_data_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);

        // 初始化adapter
        recycler.setAdapter(new SuggestDialogAdapter(listData, new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (callback != null) {
                    callback.handleMessage(msg);
                }
                if (dialog != null) dialog.dismiss();
                return false;
            }
        }));


        iv_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Records every click before acting on it.
        ClickTracker.trackClick(v);
        if (v.getId() == com.landaria.echatsdk.R.id.iv_close) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Replaces any earlier callback; with null, picking an item only dismisses the dialog.
     */
    public SuggestListDialog setCallback(Handler.Callback callback) {
        this.callback = callback;
        return this;
    }
}

/*
 * Dialog that offers an unbind action and a cancel action. It reports the choice to an optional
 * UnbindListener, then closes itself. onCreate sets the layout and wires three click handlers:
 * unbind, cancel, and a tap on the root, which counts as cancel. setListener may be called at any
 * time before a tap, since each handler reads the field when it runs and does nothing with a null
 * listener. show is overridden to open the dialog at the bottom through showMatchWidth.
 */
package com.brilaria.xtrendlite.moudle.me.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.click.DebouncedClickListener;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;

public class ThirdWayUnbindDialog extends BaseDialog2 {
    // UI ---------------------------------------------------------------
    private TextView unbindView;
    private TextView cancelView;
    // Data ---------------------------------------------------------------

    private UnbindListener listener;

    public ThirdWayUnbindDialog(@NonNull Context context){
        this(context, R.style.dialog_Translucent_NoTitle);
    }
    public ThirdWayUnbindDialog(@NonNull Context context, int themeResId){
        super(context,themeResId);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A window feature has to be requested before setContentView; an exception from the
            // request is printed and the layout is still set.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(com.rynatsa.xtrendlite.R.layout.third_way_unbind_layout_dialog);
        initView();
        initData();
    }
    private void initView() {
        unbindView = findViewById(com.rynatsa.xtrendlite.R.id.tv_unbind_layout);
        cancelView = findViewById(com.rynatsa.xtrendlite.R.id.tv_cancel);
        // A tap on the root area counts as cancel, going through DebouncedClickListener rather
        // than a plain listener; the listener is told before the dialog closes.
        findViewById(R.id.fl_dialog_root).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(listener!=null){
                    listener.onCancel();
                }
                dismiss();
            }
        });
        unbindView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is passed to ClickTracker before the listener runs; the cancel button
                // below does the same.
                ClickTracker.trackClick(view);
                if(listener!=null){
                    listener.onUnbind();
                }
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                if(listener!=null){
                    listener.onCancel();
                }
                dismiss();
            }
        });
    }
    private void initData() {

    }
    public void setListener(UnbindListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Every show call goes to showMatchWidth with Gravity.BOTTOM and -1 instead of the base
        // show.
        super.showMatchWidth(Gravity.BOTTOM, -1);
    }


    /**
     * Exactly one method is called per tap, onUnbind for the unbind text and onCancel for the
     * cancel text or the root.
     */
    public interface UnbindListener{
        void onCancel();
        void onUnbind();
    }

}

/*
 * Base for dialogs docked at the bottom of the screen. The constructor applies a translucent
 * no-title style, inflates the subclass's layout, sets the window gravity, a full-screen-width and
 * wrap-content size on the window attributes, an animation style and tap-outside cancel, and then
 * calls initViews so the subclass can bind its views.
 */
package com.brilaria.xtrendlite.tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.R;

public abstract class BaseDialog3 extends Dialog {

    protected Context context;

    public BaseDialog3(@NonNull Context context) {
        super(context, R.style.dialog_Translucent_NoTitle);
        this.context = context;
        // getLayoutId and initViews are called from inside this constructor, so subclass field
        // initializers have not run yet when they execute.
        setContentView(getLayoutId());
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (context.getApplicationContext().getResources().getDisplayMetrics().widthPixels * 1.0f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(com.rynatsa.xtrendlite.R.style.dialog_trade_ani);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    public abstract void initViews();

    public abstract int getLayoutId();

    @Override
    public void show() {
        super.show();
    }
}

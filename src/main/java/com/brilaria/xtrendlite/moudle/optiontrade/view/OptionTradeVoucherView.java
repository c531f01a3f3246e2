/*
 * Shows credit-rule text inside a dialog frame: initView inflates a tips layout and adds it full
 * width and content height, and setCreditRules puts the given text into its text view. Every
 * constructor runs initView, so the text view exists before setCreditRules can be called.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.prefs.LogUtil2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.dialog.module.DialogModule;

public class OptionTradeVoucherView extends DialogModule.WFrameLayout {
    private Context context;
    private View tipsContainer;
    private AppCompatTextView tipsText;

    public OptionTradeVoucherView(@NonNull Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;


        // Inflated with no parent so that the layout params built below decide its size when it is
        // added.
        tipsContainer = LayoutInflater.from(context).inflate(R.layout.dialog_quick_credit_tips,null);
        tipsText = tipsContainer.findViewById(R.id.tv_credit_tips);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(tipsContainer, layoutParams);

    }

    /**
     * Logs the text at error level, then shows the string unchanged in the tips text view.
     */
    public void setCreditRules(String rulesHTML) {
        LogUtil2.error("OptionTradeVoucherView", "tips===" + rulesHTML);

        tipsText.setText(rulesHTML);


    }

    public OptionTradeVoucherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OptionTradeVoucherView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // DialogModule.WFrameLayout has no style constructor, so the style attribute is not
        // passed on.
        super(context, attrs);
        initView(context);
    }


}

/*
 * Collects a line of text for a chart drawing in a dialog. The field is prefilled from saveText,
 * drops any input containing a character matched by the emoji pattern, and is capped at 100
 * characters. The soft keyboard opens shortly after creation. While editing, the submit label and
 * the clear icon switch between an empty and a non-empty state, and each switch logs show events.
 * Submit hands the trimmed text to the listener and dismisses; any other dismissal calls the
 * listener's dismissDialog instead. initView reads saveText only during onCreate, so setSaveText
 * must be called before the dialog is first created to take effect.
 */
package com.brilaria.xtrendlite.kchart.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.nim.uikit.R;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.KeyboardUtils;
import com.brilaria.xtrendlite.tools.dialog.BaseDialog2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DrawTypeTextDialog extends BaseDialog2 {

    private EditText et_draw_text;
    private ImageView iv_draw_clear;
    private TextView  btn_submit;

    private FrameLayout      fl_dialog_root;
    private SubmitDialogListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception from the feature request is printed and ignored, so the content view is
        // still set.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch (Exception e){
            e.printStackTrace();
        }
        setContentView(com.rynatsa.xtrendlite.R.layout.dialog_draw_type_text_layout);
        initView();
    }

    public DrawTypeTextDialog(@NonNull Context context) {
        this(context, R.style.dialog_Translucent_NoTitle);
    }

    public DrawTypeTextDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Initial text only: nothing writes typed text back here, so getSaveText returns what was last
     * set, not what is in the field.
     */
    private String saveText;

    public String getSaveText() {
        return saveText;
    }

    public void setListener(SubmitDialogListener mListener) {
        this.mListener = mListener;
    }

    public void setSaveText(String saveText) {
        this.saveText = saveText;
    }

    private void initView() {
        et_draw_text = findViewById(com.rynatsa.xtrendlite.R.id.et_draw_text);
        if (!TextUtils.isEmpty(this.saveText)){
            et_draw_text.setText(this.saveText);
            // Puts the cursor at the end of the prefilled text so typing appends.
            et_draw_text.setSelection(this.saveText.length());
        }

        // Filters run in array order: the emoji check sees each insertion first, then LengthFilter
        // trims so the whole text stays within 100 characters.
        et_draw_text.setFilters(new InputFilter[]{inputFilter,new InputFilter.LengthFilter(100) });
        // Posted on the field's handler and run 300 ms later rather than during onCreate.
        et_draw_text.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(et_draw_text);
            }
        },300);

        btn_submit = findViewById(com.rynatsa.xtrendlite.R.id.btn_submit);
        iv_draw_clear = findViewById(com.rynatsa.xtrendlite.R.id.iv_draw_clear);
        btn_submit = findViewById(com.rynatsa.xtrendlite.R.id.btn_submit);
        fl_dialog_root = (FrameLayout) findViewById(R.id.fl_dialog_root);
        // Must come after the views are looked up, because submitTextStatus uses btn_submit and
        // iv_draw_clear; it sets the initial state from any prefilled text.
        submitTextStatus();

        et_draw_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, but refreshes the status only when the text switches between
                // empty and non-empty, so the show events fire when the button actually changes.
                if (TextUtils.isEmpty(s) != (iv_draw_clear.getVisibility() == View.GONE)) {
                    submitTextStatus();
                }
            }
        });

        et_draw_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    // Logs on every gain of focus, not just the first.
                    AnalyticsUtils.logEvent2(getContext(),"draw_text_float_click");
                }
            }
        });

        iv_draw_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                // Clearing the text also fires the text watcher above.
                et_draw_text.setText("");
                submitTextStatus();
                AnalyticsUtils.logEvent2(getContext(),"draw_text_float_x_click");
            }
        });

        fl_dialog_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting a listener makes the root frame clickable, so taps on it are consumed
                // here and only tracked.
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                KeyboardUtils.hideSoftInput(v);
                if (mListener!=null){
                    String text = et_draw_text.getText().toString();
                    // Set before dismiss() so the dismiss listener knows this dismissal came from
                    // submit and skips dismissDialog.
                    subDismiss=true;
                    mListener.submitText(text.trim());
                    // The event choice uses the untrimmed text, so input of only spaces submits ""
                    // yet logs the done event.
                    if (TextUtils.isEmpty(text)){
                        AnalyticsUtils.logEvent2(getContext(),"draw_text_float_cancel_click");
                    }else {
                        AnalyticsUtils.logEvent2(getContext(),"draw_text_float_done_click");
                    }
                }
                // Dismisses even when no listener is set; onDismiss then does nothing beyond
                // hiding the keyboard.
                dismiss();
            }
        });

        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // dismissDialog fires for any dismissal not started by submit. subDismiss is reset
                // here so later dismissals of this instance are reported again.
                if (mListener!=null && !subDismiss){
                    mListener.dismissDialog();
                }
                subDismiss = false;
                // Runs on every dismissal, whatever started it.
                KeyboardUtils.hideKeyboardForWindow(getWindow());
            }
        });
    }

    /**
     * True only between a submit click and the dismiss callback it triggers.
     */
    private boolean subDismiss = false;

    /**
     * 输入法过滤表情
     */
    InputFilter inputFilter = new InputFilter() {
        // Compiled once per dialog instance and reused by every filter call.
        Pattern emoji = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Scans the whole source rather than just start to end. One match rejects the entire
            // insertion: pasting two letters plus one matched character inserts nothing. Returning
            // null keeps the source unchanged.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };

    @Override
    public void show() {
        // Logs the show event on every call, after the base class displays the dialog.
        super.showMatchWidth(80,-1);
        AnalyticsUtils.logEvent2(getContext(),"draw_text_float_show");
    }

    /**
     * Empty text shows the s1_19 label and hides the clear icon. Non-empty text shows s11_20 and
     * the icon. Each call logs the matching show events, so callers limit calls to actual state
     * changes.
     */
    public void submitTextStatus() {
        if (TextUtils.isEmpty(et_draw_text.getText().toString())) {
            btn_submit.setText(mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s1_19));
            iv_draw_clear.setVisibility(View.GONE);
            AnalyticsUtils.logEvent2(getContext(),"draw_text_float_cancel_show");
        } else {
            btn_submit.setText(mContext.getResources().getString(com.rynatsa.xtrendlite.R.string.s11_20));
            iv_draw_clear.setVisibility(View.VISIBLE);
            AnalyticsUtils.logEvent2(getContext(),"draw_text_float_done_show");
            AnalyticsUtils.logEvent2(getContext(),"draw_text_float_x_show");
        }
    }

    /**
     * 提交数据到对应的显示控件显示
     */
    public interface SubmitDialogListener {
        /**
         * Receives the trimmed text, which can be empty; dismissDialog is used for every dismissal
         * that did not come from submit.
         */
        void submitText(String text);
        void dismissDialog();
    }

}

/*
 * Wraps a labelled card-number field, inflating a title, a remark and a text input into this
 * layout, with an optional character limit. A text watcher is attached only while the field has
 * focus. It therefore reacts to typing but not to text set while unfocused. It trims over-long
 * input, shows an error on the input layout and reports values through InputChangeListener.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.prefs.LogUtil2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.view.textinput.MTextInputLayout;

public class CashOutAddCardInputEditView extends LinearLayout {
    private static final String TAG = "InputEditView";

    private TextView inputLable;
    private TextView inputRemark;
    private LinearLayout inputContainer;
    private MTextInputLayout inputLayout;
    private EditText inputEdit;

    /**
     * A value of 0 or less means no limit.
     */
    private int cardLimitSize;
    private InputChangeListener listener;

    public InputChangeListener getListener() {
        return listener;
    }

    public int getCardLimitSize() {
        return cardLimitSize;
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    public void setAfterTextChangedListener(InputChangeListener listener) {
        this.listener = listener;
    }

    public void setCardLimitSize(int cardLimitSize) {
        this.cardLimitSize = cardLimitSize;
    }

    public CashOutAddCardInputEditView(Context context) {
        this(context,null);
    }

    public CashOutAddCardInputEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CashOutAddCardInputEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.init(context);
    }
    private void init(Context context) {
        // Inflated with this view as root, so the children attach directly to it.
        View.inflate(context, R.layout.view_cashout_addcard_input_edit,this);
        inputContainer = (LinearLayout)findViewById(R.id.coadciv_input);
        inputLable = findViewById(R.id.tv_fast_title);
        inputRemark = findViewById(R.id.tv_fast_remark);
        inputLayout = findViewById(R.id.mtil_card_number);
        inputEdit = findViewById(R.id.et_fast_input);

        // The focus listener below adds and removes this watcher. Listener fields are read at call
        // time, so they can be replaced later.
        final TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil2.debug(TAG, ">>>" + s);
                int max = getCardLimitSize();
                // Truncating re-enters this method through setText while focused. For example,
                // with a limit of 16 and 20 typed characters, the nested call sees 16 characters
                // and reports them with onValueChanged, then onChanged. This outer call then sets
                // the error, reports onValueChanged("") and calls onChanged again.
                if (max > 0 && s.length() > max) {
                    String text = s.toString().substring(0, max);
                    inputEdit.setText(text);
                    // Puts the cursor at the end of the truncated text, index max.
                    inputEdit.setSelection(max);
                    inputLayout.setError(getContext().getResources().getString(R.string.s11_334));
                    if (listener != null) listener.onValueChanged("");
                }else {
                    // A value is reported only while the field has focus.
                    if (inputEdit.hasFocus()) {
                        if (listener != null) listener.onValueChanged(s.toString());
                    }
                }

                // onChanged fires for every change handled, in both branches.
                if (listener != null) listener.onChanged();
            }

        };

        inputEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Attaching and detaching on focus keeps setValue calls made while unfocused from
                // reaching the watcher.
                if (hasFocus) {
                        inputEdit.addTextChangedListener(textWatcher);
                }else {
                    inputEdit.removeTextChangedListener(textWatcher);
                }
            }
        });

    }

    public void setEnabledEdit(boolean enabled) {
        inputLayout.setEnabled(enabled);
        // A field that cannot take focus never gets the watcher, so a disabled field reports
        // nothing.
        inputEdit.setFocusable(enabled);
        inputEdit.setFocusableInTouchMode(enabled);
    }

    public void setValue(String value) {
        inputEdit.setText(value);
    }

    public void setHint(String value) {
        inputEdit.setHint(value);
    }

    public void setRemark(String value) {
        inputRemark.setText(value);
    }

    public void setTitle(String value) {
        inputLable.setText(value);
    }

    public void setTitleMust(String value) {
        // Replaces the title with an asterisk followed by the value, each colored from its own
        // resource.
        SpannableUtils.with(inputLable)
                .append("*").setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_F42855))
                .append(value).setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_9096BB_or_84888E))
                .create();
    }

    /**
     * onValueChanged carries the current text, or "" after truncation; onChanged follows every
     * handled change.
     */
    public interface InputChangeListener {
        void onValueChanged(String value);
        void onChanged();
    }
}

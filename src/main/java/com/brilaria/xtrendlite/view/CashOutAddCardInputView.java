/*
 * Builds a labelled input with a divider, a clear button, an optional tag, a remark and error
 * tips, styled from attributes. The label also serves as the error line. The showError methods
 * replace its text and color and tint the divider, and typing non-blank text calls restoreLabel to
 * bring the title back. The clear icon follows the text while clearing is enabled. The divider
 * takes its focus color once at setup, and again only when updateFocusLine is called.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ThreadUtil;


public class CashOutAddCardInputView extends LinearLayout {
    /**
     * The constructor always replaces these values with attribute values or resource colors,
     * because every constructor reaches the three-argument one.
     */
    private int normalColor = 0xFF9096BB;
    private int errorColor = 0xFFFF445A;
    private int dividerColor = 0xFFE0E2F0;

    EditText editText;
    View dividerView;
    TextView labelView;
    TextView errorTipsView;
    ImageView clearIcon;
    TextView remarkView;
    TextView tagView;

    private String title;
    /**
     * Overwritten by getString, which returns null when the attribute is absent.
     */
    private String tagText = "";
    /**
     * Off by default, so the clear icon stays hidden until setClearEnabled(true) is called.
     */
    private boolean clearEnabled = false;
    private boolean showDivider = true;

    public CashOutAddCardInputView(Context context) {
        this(context, null);
    }


    public CashOutAddCardInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CashOutAddCardInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes by position: 0 title, 1 normal color, 2 error color, 3 show divider (default
        // true), 4 tag text, 5 divider color.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, res.R.styleable.CashOutAddCardInputView, defStyleAttr, 0);
        title = a.getString(0);
        tagText = a.getString(4);
        showDivider = a.getBoolean(3, true);
        normalColor = a.getColor(1, ContextCompat.getColor(context, R.color.color_9096BB));
        errorColor = a.getColor(2, ContextCompat.getColor(context, R.color.color_FF445A));
        dividerColor = a.getColor(5, ContextCompat.getColor(context, com.netease.nim.uikit.R.color.color_E0E2F0));
        a.recycle();

        init(context);
    }

    private void init(final Context context) {
        View view = View.inflate(context, R.layout.view_cashout_addcard_input, this);
        labelView = view.findViewById(R.id.text_input_lable);
        errorTipsView = view.findViewById(R.id.text_inputerror_tips);
        editText = view.findViewById(R.id.edit_input);
        clearIcon = view.findViewById(R.id.img_input_error);
        dividerView = view.findViewById(R.id.view_spilt);
        remarkView = view.findViewById(R.id.text_remark);
        tagView = view.findViewById(R.id.tv_input_tag);
        labelView.setTextColor(normalColor);
        if (!TextUtils.isEmpty(title)) {
            // Newlines become <br/> because Html.fromHtml treats raw newlines as whitespace;
            // "Card\nNumber" renders on two lines.
            labelView.setText(Html.fromHtml(title.replace("\n", "<br/>")));
        }

        if (StringUtils2.isNotEmpty(tagText)) {
            tagView.setVisibility(VISIBLE);
            tagView.setText(tagText);
        } else {
            tagView.setVisibility(GONE);
        }
        if (showDivider) {
            dividerView.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the divider's space in the layout.
            dividerView.setVisibility(INVISIBLE);
        }

        //更新焦点状态
        updateFocusLine(editText.hasFocus());

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon shows only when clearing is enabled and the text is non-empty.
                if (clearEnabled) {
                    if (TextUtils.isEmpty(s)) {
                        clearIcon.setVisibility(GONE);
                    } else {
                        clearIcon.setVisibility(VISIBLE);
                    }
                } else {
                    clearIcon.setVisibility(GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input does not clear an error shown in the label.
                if (s.toString().trim().length() > 0) {
                    //有内容输入，就修改样式
                    restoreLabel();
                }
            }
        });

        // Schedules through ThreadUtil.runDelayed, with 180 as the delay argument, a hide of the
        // clear icon that ignores the current text and clearEnabled. An icon shown by text set
        // before the hide runs disappears again.
        ThreadUtil.runDelayed(new Runnable() {
            @Override
            public void run() {
                clearIcon.setVisibility(GONE);
            }
        }, 180);

        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty text passes through the watcher, which hides the icon; the label stays
                // as it is.
                editText.setText("");
            }
        });
    }

    /**
     * 禁止编辑
     */
    public void disableInput() {
        editText.setEnabled(false);
        editText.setFocusable(false);
    }

    /**
     * 底线是否显示
     */
    public CashOutAddCardInputView setBottomLineVisible(boolean showBottomLine) {
        if (showBottomLine) {
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(INVISIBLE);
        }
        return this;
    }

    public void showErrorRes(int errorInfo) {
        // The error replaces the title in the label until restoreLabel runs.
        labelView.setText(errorInfo);
        labelView.setTextColor(errorColor);
        dividerView.setBackgroundColor(errorColor);
    }

    public void showError(String errorInfo) {
        labelView.setText(errorInfo);
        labelView.setTextColor(errorColor);
        dividerView.setBackgroundColor(errorColor);
    }

    public void showErrorWithTips(String errorInfo) {
        labelView.setText(errorInfo);
        labelView.setTextColor(errorColor);
        dividerView.setBackgroundColor(errorColor);
        // restoreLabel hides the tips view again.
        errorTipsView.setVisibility(VISIBLE);
    }

    public void updateFocusLine(boolean hasFocus) {
        if (hasFocus) {
            dividerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_3D56FF_or_327FFF));
        } else {
            dividerView.setBackgroundColor(dividerColor);
        }
    }

    /**
     * The label text is rewritten only when title is non-empty. The divider keeps any error color
     * until updateFocusLine recolors it.
     */
    public void restoreLabel() {
        if (!TextUtils.isEmpty(title)) {
            labelView.setText(Html.fromHtml(title.replace("\n", "<br/>")));
        }
        labelView.setTextColor(normalColor);
        errorTipsView.setVisibility(GONE);
    }


    public EditText getEditText() {
        return editText;
    }

    public ImageView getClearIcon() {
        return clearIcon;
    }

    public String getInputText() {
        // Leading and trailing spaces are removed.
        return editText.getText().toString().trim();
    }

    public void setRemark(String value) {
        if (StringUtils2.isBlank(value)) {
            remarkView.setVisibility(GONE);
        } else {
            remarkView.setText(value);
            remarkView.setVisibility(VISIBLE);
        }
    }

    public void setClickToFocus() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                // Both branches put the cursor at the end: "" gives 0 and "1234" gives 4.
                editText.setSelection(TextUtils.isEmpty(editText.getText().toString()) ? 0 : editText.getText().toString().length());
            }
        });
    }

    /**
     * Replaces any click listener set earlier, including the one from setClickToFocus. The
     * callback must be non-null, because every click calls it with an empty Message.
     */
    public void setClickToFocusWithCallback(Handler.Callback callback) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.requestFocus();
                editText.setSelection(TextUtils.isEmpty(editText.getText().toString()) ? 0 : editText.getText().toString().length());
                callback.handleMessage(new Message());
            }
        });
    }

    public CashOutAddCardInputView setClearEnabled(boolean enable) {
        // Takes effect on the next text change; the icon's current visibility stays as it is.
        this.clearEnabled = enable;
        return this;
    }

    public void setTitle(String value) {
        this.title = value;
        // Stored so restoreLabel can show it again, that time through Html.fromHtml with newline
        // conversion; this call shows it as plain text.
        labelView.setText(value);
    }

    public void setEditInput(String content) {
        editText.setText(content);
    }

    public void setEditHint(String hintText, int hintColor) {
        editText.setHint(hintText);
        editText.setHintTextColor(hintColor);
        showDivider = true;
    }

    public void setInputTagText(String value) {
        // Null or empty values hide the tag; other values are shown after StringUtils2.formatText.
        if (TextUtils.isEmpty(value)) {
            tagView.setVisibility(GONE);
        } else {
            tagView.setText(StringUtils2.formatText(value));
            tagView.setVisibility(VISIBLE);
        }
    }

    public void setOnTextInputErrorTipsListener(OnClickListener listener) {
        errorTipsView.setOnClickListener(listener);
    }
}

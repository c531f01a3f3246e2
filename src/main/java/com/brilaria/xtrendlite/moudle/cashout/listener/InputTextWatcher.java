/*
 * Keeps one currency input's decorations in step with its text and broadcasts every change. On
 * each edit, onTextChanged checks the length limit to set the underline color and error toast. It
 * switches between the typed-text style with a visible title and the hint style. It shows the
 * clear icon only for non-empty text and posts a CashOutResultEvent with the bound data on the
 * default EventBus. All four views must be set through the chained setters before the first edit.
 * The EditText and data come from the constructor or from bind.
 */
package com.brilaria.xtrendlite.moudle.cashout.listener;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.entiy.BankCurrencyInfo;
import com.brilaria.xtrendlite.moudle.cashout.event.CashOutResultEvent;
import com.brilaria.xtrendlite.moudle.cashout.util.AddressInputHelper;
import com.brilaria.xtrendlite.tools.StringUtils2;

import app.prefs.LogUtil2;
import de.greenrobot.event.EventBus;

public class InputTextWatcher implements TextWatcher {

    private TextView titleHint;
    private TextView errorToast;
    private ImageView clearIcon;
    private EditText editText;
    private BankCurrencyInfo data;
    private String hint;
    private View lineView;

    /**
     * Leaves editText, data and hint unset, so bind must be called before use.
     */
    public InputTextWatcher(){ }

    public InputTextWatcher(EditText editText, BankCurrencyInfo data){
        this.editText = editText;
        this.data = data;
        // The currency is substituted into the s11_344 format string to build the hint shown while
        // the field is empty.
        hint = String.format(StringUtils2.toSafeString(activity.getString(R.string.s11_344)), StringUtils2.toSafeString(data.getCurrency()));
    }

    public InputTextWatcher bind(EditText editText, BankCurrencyInfo data){
        this.editText = editText;
        this.data = data;
        hint = String.format(StringUtils2.toSafeString(activity.getString(R.string.s11_344)), StringUtils2.toSafeString(data.getCurrency()));
        return InputTextWatcher.this;
    }
    /**
     * Field initializers run before constructor bodies, so activity is already set when the
     * constructors read resources.
     */
    private Activity activity = BaseActivity.getTopActivity();
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        LogUtil2.debug("Log", ">>> 1"+s);
        // Example: 99 characters keep the color_3D56FF line and hide the toast, while 100 or more
        // turn the line color_F42855 and show the s11_334 message.
        if (StringUtils2.toSafeString(s).length() < 100) {
            lineView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_3D56FF));
            errorToast.setVisibility(View.GONE);
        }else {
            lineView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_F42855));
            errorToast.setVisibility(View.VISIBLE);
            errorToast.setTextColor(ContextCompat.getColor(activity, R.color.color_F42855));
            errorToast.setText(activity.getResources().getString(R.string.s11_334));
        }
        if (!TextUtils.isEmpty(s)){
            AddressInputHelper.setTextStyle(editText,StringUtils2.toSafeString(s), activity.getResources().getDimensionPixelSize(R.dimen.text_size_18sp));
            titleHint.setVisibility(View.VISIBLE);
        }else { // 隐藏操作
            // INVISIBLE rather than GONE keeps the title's space in the layout, so the input does
            // not jump when the text is cleared.
            titleHint.setVisibility(View.INVISIBLE);
            AddressInputHelper.setHintStyle(editText, hint, activity.getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
        }

        clearIcon.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        // Posted on every change, including clearing to empty, so subscribers receive the latest
        // text each time.
        EventBus.getDefault().post(new CashOutResultEvent().setData(data).setText(StringUtils2.toSafeString(s)));
    }

    public InputTextWatcher setClearIcon(ImageView ivClearTextIcon) {
        clearIcon = ivClearTextIcon;
        return InputTextWatcher.this;
    }

    @Override
    public void afterTextChanged(Editable s) {
        LogUtil2.debug("Log", ">>> 2"+s);
    }

    public InputTextWatcher setLineView(View lineView) {
        this.lineView = lineView;
        return InputTextWatcher.this;
    }

    public InputTextWatcher setErrorToast(TextView tvErrorToast) {
        errorToast = tvErrorToast;
        return InputTextWatcher.this;
    }

    public InputTextWatcher setTitleHint(TextView tvTitleHint) {
        this.titleHint = tvTitleHint;
        return InputTextWatcher.this;
    }
}

/*
 * Builds one address input row per BankCurrencyInfo, with a suggestion popup filtered from that
 * currency's saved addresses, each written as the currency code, a dash and the address.
 * bindTheData first loads the row's views into adapter fields, and only then do bindAddressItem
 * and bindFocusListener attach listeners to those fields. For each bound position an
 * AddressItemHolder is stored in addressEntries, keyed by layout position. The tap, focus and
 * clear handlers read that map later to reach the row's input and its AddressInputHelper. Tracking
 * calls separate the case of exactly one address from the case of several.
 */
package com.brilaria.xtrendlite.moudle.cashout.adapter;

import android.app.Activity;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.click.DebouncedClickListener;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.entiy.AddressItemHolder;
import com.brilaria.xtrendlite.moudle.cashout.entiy.BankCurrencyInfo;
import com.brilaria.xtrendlite.moudle.cashout.listener.FocusHighlightListener;
import com.brilaria.xtrendlite.moudle.cashout.listener.InputTextWatcher;
import com.brilaria.xtrendlite.moudle.cashout.util.AddressInputHelper;
import com.brilaria.xtrendlite.moudle.cashout.util.CashoutTracker;
import com.brilaria.xtrendlite.moudle.cashout.view.AddressSelectPopup;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.BaseHolderAdapter;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;
import com.brilaria.xtrendlite.view.KeyboardUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmAddressAdapter extends BaseHolderAdapter<BankCurrencyInfo, CommonViewHolder> {

    /**
     * These fields point at the views of whichever row was bound last. Listeners are attached to
     * them during the bind itself, and callbacks that run later reach their row through
     * addressEntries instead.
     */
    RelativeLayout itemLayout;
    EditText addressEditText;
    View divider;
    ImageView clearButton;
    TextView errorText;
    AppTextView titleHint;
    View rootView;
    final InputTextWatcher textWatcherHelper = new InputTextWatcher();
    private Activity activity;  // 直接持有Activity引用
    private String titleFormat;
    private String hintFormat;
    /**
     * Keyed by the holder's layout position at bind time; binding a holder at the same position
     * again overwrites that entry.
     */
    Map<Integer, AddressItemHolder> addressEntries = new HashMap<>();


    public ConfirmAddressAdapter(List<BankCurrencyInfo> data) {
        super(data);
        this.activity= BaseActivity.getTopActivity();
        // Both format strings receive the row's currency through String.format in bindAddressItem.
        this.titleFormat = activity.getString(R.string.s11_344);
        this.hintFormat = activity.getString(R.string.s11_345);
    }


    // 焦点监听绑定
    private void bindFocusListener(CommonViewHolder holder, BankCurrencyInfo data, FocusHighlightListener focusListener) {
        // A tap refreshes the suggestion filter with the field's current text. It then logs the
        // one-address event when the list holds exactly one item, and the several-address event
        // otherwise.
        addressEditText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onAddressSelected(addressEntries.get(holder.getLayoutPosition()));
                if (ListUtils.isNotEmpty(getDataList())&&getDataList().size()==1){
                    CashoutTracker.clickEditConfirmOneAddress(BaseActivity.getTopActivity());
                }else {
                    CashoutTracker.clickEditConfirmMoreAddress(BaseActivity.getTopActivity());
                }
            }
        });

        // 手动设置键盘类型
        addressEditText.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        // Gaining focus also runs the filter, so suggestions appear whether the user taps the
        // field or moves focus into it.
        if (focusListener != null) {
            focusListener.setCallback(new FocusHighlightListener.EditFocusCallback() {
                @Override
                public void onEditFocusChanged(EditText et, boolean hasFocus) {
                    if (hasFocus) {
                        onAddressSelected(addressEntries.get(holder.getLayoutPosition()));
                    }
                }
            });
        }
    }

    // Sets up the address input, its hint, text watcher and clear button
    private void bindAddressItem(CommonViewHolder holder, BankCurrencyInfo data) {
        // 设置焦点监听
        FocusHighlightListener focusListener = new FocusHighlightListener(this);
        addressEditText.setOnFocusChangeListener(focusListener);
        AddressInputHelper.setHintStyle(addressEditText, String.format(StringUtils2.nullToEmpty(titleFormat), StringUtils2.nullToEmpty(data.getCurrency())),
                activity.getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
        String errorString = String.format(StringUtils2.nullToEmpty(hintFormat), StringUtils2.nullToEmpty(data.getCurrency()));
        titleHint.setText(StringUtils2.nullToEmpty(errorString));
        // The title hint starts hidden; InputTextWatcher gets it through setTitleHint.
        titleHint.setVisibility(View.INVISIBLE);
        // The previous watcher is kept in the field's tag under R.id.edit_input and removed before
        // the new one is added, so a recycled field does not keep running watchers that hold data
        // from earlier binds.
        Object oldWatcher = addressEditText.getTag(R.id.edit_input);
        if (oldWatcher instanceof TextWatcher) {
            addressEditText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher inputWatcher = new InputTextWatcher(addressEditText, data)
                .setLineView(divider)
                .setErrorToast(errorText)
                .setClearIcon(clearButton)
                .setTitleHint(titleHint);
        addressEditText.addTextChangedListener(inputWatcher);
        addressEditText.setTag(R.id.edit_input, inputWatcher);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.belrario.mobile.datastatistics.ClickTracker.trackClick(v);
                // The row is looked up by position when the tap happens. If its text starts with
                // the stored currency and a dash, for example "USD-abc", it becomes "USD-" using
                // the bound data's currency; otherwise it is emptied. The cursor then moves to the
                // end.
                AddressItemHolder holderp = getAddressEntries().get(holder.getLayoutPosition());
                if (holderp != null && holderp.getEditInput() != null) {
                    String currentText = StringUtils2.nullToEmpty(StringUtils2.nullToEmpty(KeyboardUtil.getTrimmedText(holderp.getEditInput())));
                    if (currentText.startsWith(StringUtils2.nullToEmpty(holderp.getCurrency()) + "-")) {
                        holderp.getEditInput().setText(StringUtils2.nullToEmpty(data.getCurrency()) + "-");
                    } else {
                        holderp.getEditInput().setText("");
                    }
                    holderp.getEditInput().setSelection(KeyboardUtil.getTrimmedText(holderp.getEditInput()).length());
                }
                //清除后的关闭键盘
                ListUtils.hideKeyboard(BaseActivity.getTopActivity());
                if (ListUtils.isNotEmpty(getDataList())&&getDataList().size()==1){
                    CashoutTracker.clickClearConfirmOneAddress(BaseActivity.getTopActivity());
                }else {
                    CashoutTracker.clickClearConfirmMoreAddress(BaseActivity.getTopActivity());
                }
            }
        });
        bindFocusListener(holder, data, focusListener);  // 绑定焦点
    }

    // Gets the views from the ViewHolder
    private void findViews(CommonViewHolder holder) {
        itemLayout             = holder.get(R.id.rlt_item);
        addressEditText        = holder.get(R.id.edit_input);
        divider                = holder.get(R.id.view_line);
        clearButton            = holder.get(R.id.iv_clear);
        errorText              = holder.get(R.id.tv_error_toast);
        titleHint              = holder.get(R.id.tv_title_hint);
        rootView               = holder.get(R.id.root_view);
    }

    // Binds data to the views
    @Override
    protected void bindTheData(CommonViewHolder holder, BankCurrencyInfo data) {
        findViews(holder);
        // A null address list is replaced by an empty one, so the loop below can read its size.
        data.setBankUrl(data.getBankUrl() == null ? new ArrayList<>() : data.getBankUrl());
        bindAddressItem(holder, data);
        // Each saved address gets the currency prefix; for example, currency "USD" and address
        // "abc" become "USD-abc", the same prefix the clear button keeps in the field.
        List<String> bankUrlList = new ArrayList<>();
        for (int j = 0; j < data.getBankUrl().size(); j++) {
            bankUrlList.add(StringUtils2.nullToEmpty(data.getCurrency()) + "-" + data.getBankUrl().get(j));
        }

        // Each bind creates a new popup and helper attached to this row's field.
        AddressInputHelper addressSelector = new AddressInputHelper(new AddressSelectPopup(BaseActivity.getTopActivity(), addressEditText));
        AddressItemHolder itemHolder = new AddressItemHolder()
                .setItemView(holder.itemView)
                .setViewLine(divider)
                .setEditInput(addressEditText)
                .setTvErrorToast(errorText)
                .setRootView(rootView)
                .setTvTitleHint(titleHint)
                .setCurrency(data.getCurrency())
                .setAddressId(data.getId())
                .setBankUrl(bankUrlList)
                .setAddressUtils(addressSelector);

        // 统一绑定文本监听
        addressSelector.bindTextWatcher(addressEntries, holder, addressEditText);

        // The entry is stored after every view and helper has been set, so handlers that look it
        // up find a complete holder.
        addressEntries.put(
                holder.getLayoutPosition(),
                itemHolder
        );
    }


    private void onAddressSelected(AddressItemHolder addressAdapterObj) {
        // Does nothing when there is no entry for the position.
        if (addressAdapterObj == null) return;

        addressAdapterObj.getAddressUtils().filterAddresses(
                StringUtils2.nullToEmpty(addressAdapterObj.getEditInput().getText().toString()),
                addressAdapterObj
        );
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_encryptio_confirm_address;
    }

    /**
     * Returns the adapter's live map itself, not a copy.
     */
    public Map<Integer, AddressItemHolder> getAddressEntries() {
        return addressEntries;
    }
}

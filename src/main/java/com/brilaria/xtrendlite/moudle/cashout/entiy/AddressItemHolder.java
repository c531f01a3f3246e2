/*
 * Bundles the views of one address input row (root, divider, item view, text field, title hint and
 * error text) with the AddressInputHelper, numeric id, list of bank URL strings and currency that
 * belong to it, so code building a list of rows can keep one object per row. Every setter stores
 * the reference it is given and returns the same holder, so a row can be filled in one chained
 * expression. Every getter hands back the stored reference unchanged, and nothing is validated, so
 * any field left unset reads as null, or 0 for the id.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilaria.xtrendlite.moudle.cashout.util.AddressInputHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 地址输入项缓存View
 */
public class AddressItemHolder implements Serializable {
    private View root_view;
    private View view_line;
    private View itemView;
    private EditText edit_input;
    private TextView tv_title_hint;
    private TextView tv_error_toast;
    private AddressInputHelper addressUtils;
    /**
     * Defaults to 0 until setAddressId is called, so here an id of 0 cannot be told apart from an
     * unset one.
     */
    private long addressId;
    /**
     * The caller's list is kept as is, not copied, so later changes to it show through getBankUrl.
     */
    private List<String> bankUrl;
    private String currency;

    public long getAddressId() {
        return addressId;
    }

    public AddressInputHelper getAddressUtils() {
        return addressUtils;
    }

    public List<String> getBankUrl() {
        return bankUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public EditText getEditInput() {
        return edit_input;
    }

    public View getItemView() {
        return itemView;
    }

    public View getRootView() {
        return root_view;
    }

    public TextView getTvErrorToast() {
        return tv_error_toast;
    }

    public TextView getTvTitleHint() {
        return tv_title_hint;
    }

    public View getViewLine() {
        return view_line;
    }

    public AddressItemHolder setAddressId(long addressId) {
        this.addressId = addressId;
        return this;
    }

    public AddressItemHolder setAddressUtils(AddressInputHelper addressUtils) {
        this.addressUtils = addressUtils;
        return this;
    }

    public AddressItemHolder setBankUrl(List<String> bankUrl) {
        this.bankUrl = bankUrl;
        return this;
    }

    public AddressItemHolder setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public AddressItemHolder setEditInput(EditText edit_input) {
        this.edit_input = edit_input;
        return this;
    }

    public AddressItemHolder setItemView(View itemView) {
        this.itemView = itemView;
        return this;
    }

    public AddressItemHolder setRootView(View root_view) {
        this.root_view = root_view;
        return this;
    }

    public AddressItemHolder setTvErrorToast(TextView tv_error_toast) {
        this.tv_error_toast = tv_error_toast;
        return this;
    }

    public AddressItemHolder setTvTitleHint(TextView tv_title_hint) {
        this.tv_title_hint = tv_title_hint;
        return this;
    }

    public AddressItemHolder setViewLine(View view_line) {
        this.view_line = view_line;
        return this;
    }
}

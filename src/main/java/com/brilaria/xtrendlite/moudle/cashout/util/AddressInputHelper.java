/*
 * Drives an address suggestion dropdown for EditText rows. On every edit, the watcher from
 * bindTextWatcher looks up the row's AddressItemHolder by the holder's layout position.
 * filterAddresses then narrows that holder's getBankUrl() list against the typed text. showPopup
 * pushes the result into a single AddressSelectPopup, or dismisses it when nothing is left. The
 * popup is shared by every bound input; when none is passed in, it is created on first use with
 * the top activity and the EditText of that first call. The two static helpers style an EditText
 * on their own and take no part in the popup flow.
 */
package com.brilaria.xtrendlite.moudle.cashout.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.entiy.AddressItemHolder;
import com.brilaria.xtrendlite.moudle.cashout.view.AddressSelectPopup;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.holder.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddressInputHelper {
    /**
     * Shared by every input this helper serves; may start null and is then built lazily in
     * showPopup, after which later calls only pass a new list and anchor view.
     */
    private AddressSelectPopup popup;

    public AddressInputHelper(AddressSelectPopup popup) {
        this.popup = popup;
    }

    /**
     * 设置 EditText 的 hint 文案和字体样式
     *
     * @param editText 目标输入框
     * @param text 提示文字内容
     * @param size 字体大小（单位：px）
     */
    public static void setHintStyle(EditText editText, String text, int size) {
        editText.setHint(StringUtils2.nullToEmpty(text));       // 设置提示文字内容（如 "请输入账号"）
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size); // 设置字体大小
        editText.setHintTextColor(
                ContextCompat.getColor(editText.getContext(), R.color.color_CACDDF) // 设置提示文字颜色
        );
    }
    /**
     * 设置 EditText 的字体大小和提示文字颜色
     *
     * @param editText 目标输入框
     * @param text 未使用
     * @param size 字体大小（单位：px）
     */
    public static void setTextStyle(EditText editText, String text, int size) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size); // 设置字体大小
        editText.setHintTextColor(
                ContextCompat.getColor(editText.getContext(),  com.netease.nim.uikit.R.color.color_252C58) // 设置提示文字颜色
        );
    }

    /**
     * The popup is created before the list is checked, so an instance exists even after an empty
     * result; an empty list dismisses it rather than showing an empty dropdown.
     */
    private void showPopup(EditText addressEt, List<String> list,  View view) {
        if (popup == null) {
            popup = new AddressSelectPopup(BaseActivity.getTopActivity(), addressEt);
        }
        if (ListUtils.isEmpty(list)) {
            popup.dismiss();
            return;
        }

        popup.updateAddresses(list);

        popup.show(view);
    }
    /**
     * Chooses between the full stored list and a filtered subset. The full list is used when the
     * input is empty or is a case-insensitive substring of the currency name, for example "us"
     * with currency "USDT". Otherwise each stored item is kept when its text after a leading
     * "<currency>-" prefix contains the input with the same prefix stripped. For example, currency
     * USDT, item "USDT-abc123" and input "usdt-ab" compare "abc123" against "ab", so the item is
     * kept.
     */
    public void filterAddresses(String content, AddressItemHolder addressAdapterObj) {
        // Returns without touching the popup when there is no holder or no input field to anchor
        // to.
        if(addressAdapterObj == null || addressAdapterObj.getEditInput() == null) return;
        List<String> list = new ArrayList<>();
        if(!TextUtils.isEmpty(content) && !StringUtils2.nullToEmpty(addressAdapterObj.getCurrency()).toLowerCase().contains(StringUtils2.nullToEmpty(content).toLowerCase())){
            for (int i = 0;i < addressAdapterObj.getBankUrl().size();i++){
                String item = addressAdapterObj.getBankUrl().get(i);
                if(TextUtils.isEmpty(item)) continue;
                // An exact, case-sensitive match means a full address is already in the field, so
                // any matches collected so far are dropped and the loop stops; the empty list then
                // dismisses the popup.
                if(item.equals( StringUtils2.nullToEmpty(content))){
                    list.clear();
                    break;
                }
                // Items without the prefix stay as the empty string, so they match only when the
                // stripped input is empty, for example input "USDT-".
                String item_ = "";
                if(StringUtils2.nullToEmpty(item).toLowerCase().startsWith((StringUtils2.nullToEmpty(addressAdapterObj.getCurrency())+"-").toLowerCase())){
                    item_ = item.substring((addressAdapterObj.getCurrency()+"-").length());
                }
                String curent_ = StringUtils2.nullToEmpty(content);
                if(StringUtils2.nullToEmpty(content).toLowerCase().startsWith((StringUtils2.nullToEmpty(addressAdapterObj.getCurrency())+"-").toLowerCase())){
                    curent_ = content.substring((addressAdapterObj.getCurrency()+"-").length());
                }
                if(StringUtils2.nullToEmpty(item_).toLowerCase().contains(StringUtils2.nullToEmpty(curent_).toLowerCase())){
                    list.add(item);
                }
            }
        }else{
            // Empty input, or input that is part of the currency name, shows every stored address
            // unfiltered.
            list.addAll(addressAdapterObj.getBankUrl());
        }
        // The dropdown is anchored under the holder's line view, not under the EditText itself.
        showPopup(addressAdapterObj.getEditInput(), list, addressAdapterObj.getViewLine());
    }
    /**
     * 给地址输入框添加文本监听器，根据输入内容刷新地址下拉项
     *
     * @param holder ViewHolder 对象
     * @param addressEt 地址输入框
     */
    public void bindTextWatcher(Map<Integer,AddressItemHolder> map, CommonViewHolder holder, EditText addressEt) {
        addressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String content = StringUtils2.nullToEmpty(s.toString());
                // A position with no entry in the map yields null, and filterAddresses then
                // returns early.
                AddressItemHolder addressAdapterObj = map.get(holder.getLayoutPosition());
                filterAddresses(content,addressAdapterObj);
            }
        });
    }
}

/*
 * Drop-down list of address strings shown under an anchor view, backed by an AddressListAdapter
 * that receives the target EditText and this popup. Callers fill it with updateAddresses and then
 * call show. show matches the window width to the anchor, opens the window below it and hides the
 * anchor while the window is open. onDismiss makes the anchor visible again.
 */
package com.brilaria.xtrendlite.moudle.cashout.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashout.adapter.AddressListAdapter;
import com.brilaria.xtrendlite.tools.popupwindow.lib.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectPopup extends BasePopupWindow {
    private RecyclerView addressList;
    private AddressListAdapter adapter;
    private View anchorView;

    public AddressSelectPopup(Context mContext, EditText editText) {
        super(mContext);
        // Must be assigned before initView, which passes editText to the adapter; the field itself
        // is declared further down.
        this.editText = editText;
        initView();
    }

    private void initView() {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.view_layout_encryption_address_select, null, false);
        addressList = popupView.findViewById(R.id.rvw_address_list);
        adapter = new AddressListAdapter(new ArrayList<>(), editText, this);
        addressList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        addressList.setAdapter(adapter);
        // A non-focusable popup window does not take focus, so input focus stays outside it, for
        // example on the edit text.
        mWindow.setFocusable(false);
        mWindow.setContentView(popupView);
    }

    private EditText editText;

    /**
     * A null list is treated as empty, and the adapter's own list is replaced in place. The popup
     * is returned so the call can chain into show.
     */
    public AddressSelectPopup updateAddresses(List<String> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        adapter.getDataList().clear();
        adapter.getDataList().addAll(list);
        adapter.notifyDataSetChanged();
        return this;
    }

    public void showAsDropDown(@NonNull View anchor) {
        // Does nothing if the anchor is detached from a window or the popup is already open.
        if (!ViewCompat.isAttachedToWindow(anchor)) return;
        if (!mWindow.isShowing()) {
            mWindow.showAsDropDown(anchor);
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (anchorView != null) {
            anchorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show(@NonNull View anchor) {
        mWindow.setWidth(anchor.getMeasuredWidth());
        showAsDropDown(anchor);
        // Hides the anchor only if the window actually opened; anchorView is recorded so onDismiss
        // can restore it.
        if (!mWindow.isShowing()) return;
        anchorView = anchor;
        anchorView.setVisibility(View.INVISIBLE);
    }
}

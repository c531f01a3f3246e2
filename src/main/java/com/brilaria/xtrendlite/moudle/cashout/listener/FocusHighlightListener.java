/*
 * Recolors the underline of every address input in a ConfirmAddressAdapter whenever one of them
 * gains or loses focus, then forwards the event to an optional EditFocusCallback. Each pass walks
 * all holders from getAddressEntries. A visible error toast wins with color_F42855. Otherwise only
 * the input that just gained focus gets color_3D56FF, and the rest get color_E0E2F0.
 */
package com.brilaria.xtrendlite.moudle.cashout.listener;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.cashout.adapter.ConfirmAddressAdapter;
import com.brilaria.xtrendlite.moudle.cashout.entiy.AddressItemHolder;

import java.util.Map;

public class FocusHighlightListener implements View.OnFocusChangeListener{

    /**
     * Captured once from the top activity when the listener is created, and reused to resolve
     * colors.
     */
    Activity activity = BaseActivity.getTopActivity();

    public FocusHighlightListener(ConfirmAddressAdapter addressAdapter){
        this.addressAdapter = addressAdapter;
    }
    ConfirmAddressAdapter addressAdapter;


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Example: with three entries and no errors shown, focus moving to the second input turns
        // its line color_3D56FF and the other two color_E0E2F0.
        for (Map.Entry<Integer, AddressItemHolder> entry : addressAdapter.getAddressEntries().entrySet()) {
            AddressItemHolder holder = entry.getValue();
            if (holder.getTvErrorToast().getVisibility() == View.VISIBLE){
                holder.getViewLine().setBackgroundColor(ContextCompat.getColor(activity, R.color.color_F42855));
            }else {
                // This compares against v only while it has focus, so the view that is losing
                // focus takes the unfocused branch.
                if (hasFocus && holder.getEditInput() == v){
                    holder.getViewLine().setBackgroundColor(ContextCompat.getColor(activity, R.color.color_3D56FF));
                }else {
                    holder.getViewLine().setBackgroundColor(ContextCompat.getColor(activity, com.netease.nim.uikit.R.color.color_E0E2F0));
                }
            }
        }
        if (callback != null){
            // The cast requires the listener to be attached only to EditText views.
            callback.onEditFocusChanged((EditText) v, hasFocus);
        }
    }

    EditFocusCallback callback;

    public FocusHighlightListener setCallback(EditFocusCallback callback) {
        this.callback = callback;
        return FocusHighlightListener.this;
    }

    public interface EditFocusCallback{
        void onEditFocusChanged(EditText v, boolean hasFocus);
    }



}

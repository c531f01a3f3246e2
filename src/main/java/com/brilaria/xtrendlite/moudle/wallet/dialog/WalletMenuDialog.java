package com.brilaria.xtrendlite.moudle.wallet.dialog;

import android.content.Context;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.popupwindow.util.SelectPopup;

import java.util.List;

/**
 * The "more" menu of the wallet page: a list popup under the anchor, one row per menu text. A
 * tap reports the row's position and text, then closes the popup.
 */
public class WalletMenuDialog extends SelectPopup<String> {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, String text);
    }

    private final Context context;

    public WalletMenuDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * No row is shown as selected; rows get the rounded top, middle and bottom backgrounds.
     */
    public void setMenuItems(List<String> items, OnMenuItemClickListener listener) {
        setData(items, -1, -1, R.color.color_030303_or_FFFFFF, R.color.color_030303_or_FFFFFF, 14,
                context.getResources().getDimensionPixelOffset(R.dimen.margin_12dp),
                (position, item) -> {
                    if (listener != null) {
                        listener.onMenuItemClick(position, item);
                    }
                });
    }

    @Override
    public String getItemText(String item) {
        return item;
    }
}

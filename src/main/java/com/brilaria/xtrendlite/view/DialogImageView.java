package com.brilaria.xtrendlite.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image shown in a dialog that knows its dialog, so a click on it can close the dialog.
 */
public class DialogImageView extends AppCompatImageView {

    private Dialog dialog;

    public DialogImageView(Context context) {
        super(context);
    }

    public DialogImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}

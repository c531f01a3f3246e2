/*
 * Pairs an EditText with the View used as its clear icon, so code that shows, hides or wires up
 * the icon can reach both from one object; both setters return this for chaining, and both fields
 * are null until set.
 */
package com.brilaria.xtrendlite.moudle.cashout.entiy;

import android.view.View;
import android.widget.EditText;

import java.io.Serializable;

/**
 * 可清理的输入框
 */
public class ClearableInput implements Serializable {
    private View clearIconView;
    private EditText inputEditText;

    public View getClearIconView() {
        return clearIconView;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public ClearableInput setClearIconView(View clearIconView) {
        this.clearIconView = clearIconView;
        return this;
    }

    public ClearableInput setInputEditText(EditText inputEditText) {
        this.inputEditText = inputEditText;
        return this;
    }
}

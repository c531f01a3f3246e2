/*
 * Shows a clear-text button at the end of an MTextInputLayout only while its EditText has focus
 * and holds text, and empties the field when the button is tapped. setupEndIcon must run first to
 * store the enabled flag and the button. updateEndIcon then supplies a default icon if none is
 * set, syncs visibility, and attaches the text watcher and click listener. From then on, the
 * watcher on each text change and onEditTextFocusChanged on each focus change keep visibility
 * current, both applying the same rule of focus plus non-empty text.
 */
package com.brilaria.xtrendlite.view.textinput;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.netease.nim.uikit.R;

/**
 * =======================================
 * Desc：文本清理 Delegate逻辑类
 * =======================================
 */

@SuppressLint("RestrictedApi")
public class ClearTextDelegate extends EndIconDelegate {
    /**
     * Set by setupEndIcon; when false, updateEndIcon returns at once.
     */
    private boolean endIconEnabled;
    /**
     * Holds the button only after setupEndIcon was called with enabled true, so every method
     * checks it for null first.
     */
    private CheckableImageButton endIconView;

    ClearTextDelegate(@NonNull MTextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    /**
     * Kept as one shared instance so updateEndIcon can remove it before adding it again, leaving
     * at most one registration per EditText however often updateEndIcon runs.
     */
    private final TextWatcher clearTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EditText edit = textInputLayout.getEditText();

            if(edit == null) return;

            // Uses the new text s rather than re-reading the field: typing the first character
            // into a focused field shows the icon, and deleting the last one hides it.
            if(edit.hasFocus() && s.length() > 0){
                setEndIconVisible(true);
            }else{
                setEndIconVisible(false);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Wrapping and mutating keeps the tint on this button's drawable, so it does not spread to
     * other users of the same drawable resource.
     */
    private void tintEndIcon(int tintColor){
        if(endIconView != null && endIconView.getDrawable() != null) {
            Drawable drawable2 = DrawableCompat.wrap(endIconView.getDrawable()).mutate();
            DrawableCompat.setTint(drawable2, tintColor);
            endIconView.setImageDrawable(drawable2);
        }
    }

    @Override
    public void updateEndIcon() {
        if (!endIconEnabled){
            return;
        }

        if (endIconView != null){
            // Falls back to the stock close icon only when no drawable is set. MTextInputLayout
            // sets the attribute drawable before calling here, so that drawable takes precedence.
            if (endIconView.getDrawable() == null){
                endIconView.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_mtrl_chip_close_circle));
                tintIcon(endIconView, AppCompatResources.getColorStateList(context, com.rynatsa.xtrendlite.R.color.abc_text_btn_text_color_selector));
            }

            EditText editText = textInputLayout.getEditText();
            if (editText != null) {
                if(editText.hasFocus() && editText.getText().length() > 0){
                    setEndIconVisible(true);
                }else{
                    setEndIconVisible(false);
                }

                // Remove-then-add stops repeated calls from stacking duplicate watchers.
                editText.removeTextChangedListener(clearTextWatcher);
                editText.addTextChangedListener(clearTextWatcher);

                endIconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        ClickTracker.trackClick(v);

                        EditText edit = textInputLayout.getEditText();
                        if(edit == null) return;

                        // Clearing also fires the watcher, which hides the icon because the text
                        // is now empty; the explicit hide below does the same directly.
                        edit.setText("");

                        setEndIconVisible(false);

                    }
                });

                // Runs after the listener is set, so the button becomes focusable, clickable and
                // pressable.
                updateClickableState(endIconView);
            }

        }
    }

    public void onEditTextFocusChanged(View v, boolean hasFocus){
        EditText edit = textInputLayout.getEditText();

        if(edit == null) return;

        if(hasFocus && edit.getText().length() > 0){
            setEndIconVisible(true);
        }else{
            setEndIconVisible(false);
        }
    }

    @Override
    void onErrorTextColorChanged(int errorTextColor) {
        // Applies the error color as a single flat tint to the clear icon.
        tintEndIcon(errorTextColor);
    }

    public void setEndIconVisible(Boolean visible){
        if(endIconView != null) {
            endIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public ClearTextDelegate setEndIconDrawable(@Nullable  Drawable endIconDrawable){
        if(endIconView != null) {
            endIconView.setImageDrawable(endIconDrawable);
        }
        return this;
    }

    /**
     * When enabled, stores the button and makes it visible; otherwise it only hides the given
     * button without storing it.
     */
    public void setupEndIcon(Boolean enabled, CheckableImageButton imageButton){
        this.endIconEnabled = enabled;
        if(this.endIconEnabled) {
            this.endIconView = imageButton;
            endIconView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }else {
            imageButton.setVisibility(View.GONE);
        }
    }

}

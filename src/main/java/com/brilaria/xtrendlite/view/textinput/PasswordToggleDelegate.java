/*
 * Manages the eye button at the end of an MTextInputLayout that masks and unmasks the text of its
 * EditText. setToggleView decides whether the button is enabled and stores it; updateEndIcon then
 * gives it a default icon when it has none, installs the click listener and shows or hides it. The
 * masked state lives only in the EditText's transformation method, which isPasswordHidden reads,
 * and the button's checked state is set from it after each change. Until setToggleView has stored
 * an enabled button, updateEndIcon does nothing.
 */
package com.brilaria.xtrendlite.view.textinput;

import android.annotation.SuppressLint;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.internal.CheckableImageButton;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.netease.nim.uikit.R;

/**
 * 可以显示或隐藏密码的按钮 Delegate
 */
@SuppressLint("RestrictedApi")
class PasswordToggleDelegate extends EndIconDelegate {
    /**
     * 密码显示/隐藏按钮
     */
    @Nullable
    private CheckableImageButton passwordToggleView;

    /**
     * 判断密码的显示或隐藏
     *
     * @return 密码是否处于隐藏状态
     */
    private boolean isPasswordHidden() {
        // Masked means the EditText currently uses a PasswordTransformationMethod; with no
        // EditText attached the text counts as visible.
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            TransformationMethod transformationMethod = editText.getTransformationMethod();
            return transformationMethod instanceof PasswordTransformationMethod;
        } else {
            return false;
        }
    }

    /**
     * Check EditText's input type
     *
     * @param editText edittext
     * @return 是否属于密码类型
     */
    private static boolean isPasswordInputType(@Nullable EditText editText) {
        // Matches the input type by exact equality with four class and variation pairs, so a
        // password type that carries any extra flag bits fails the test and the button stays
        // hidden; a null EditText also gives false, so the later setTransformationMethod call is
        // never reached with null.
        return editText != null
                && (editText.getInputType() == (InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                || editText.getInputType() == (InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)
                || editText.getInputType() == ( InputType.TYPE_NUMBER_VARIATION_NORMAL
                | InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                || editText.getInputType() == (InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
    }

    // 指示密码显示/隐藏是否已启用
    private boolean passwordToggleEnabled;

    PasswordToggleDelegate(@NonNull MTextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    void updateEndIcon() {
        if(passwordToggleView!=null){
            // 未设置图标时使用默认图标并着色
            if (passwordToggleView.getDrawable() == null) {
                // 显示和隐藏密码icon
                passwordToggleView.setImageDrawable(
                        androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.design_password_eye));
                tintIcon(passwordToggleView,
                        androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, com.rynatsa.xtrendlite.R.color.abc_text_btn_text_color_selector));
            }

            // A new listener replaces the previous one on each call, so repeated updates leave a
            // single listener in place.
            passwordToggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickTracker.trackClick(view);
                    EditText editText = textInputLayout.getEditText();
                    if (editText == null) {
                        return;
                    }
                    // 保留切换前的光标位置
                    final int selection = editText.getSelectionEnd();
                    if (isPasswordHidden()) {
                        editText.setTransformationMethod(null);
                    } else {
                        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // 重设回保存下来的选择位置
                    if (selection >= 0) {
                        // getSelectionEnd gives -1 when the text has no selection, so the cursor
                        // is only restored for a real position.
                        editText.setSelection(selection);
                    }

                    // The checked state follows the mask: checked while masked, unchecked while
                    // visible.
                    passwordToggleView.setChecked(isPasswordHidden());
                }
            });

            EditText editText = textInputLayout.getEditText();
            // While the toggle is enabled and the input type is a password type, every update
            // masks the text again, so an earlier unmask is undone; in all other cases the button
            // is removed from layout.
            if (isPasswordInputType(editText) && passwordToggleEnabled) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordToggleView.setVisibility(View.VISIBLE);
            } else {
                passwordToggleView.setVisibility(View.GONE);
            }
            passwordToggleView.setChecked(isPasswordHidden());
        }
    }

    /**
     * 是否显示眼睛图标
     * @param enableImageBtn 是否启用密码显示/隐藏按钮
     * @param imageButton 密码显示/隐藏按钮
     */
    public void setToggleView(Boolean enableImageBtn, CheckableImageButton imageButton) {
        // The flag is always stored, but the button is only kept when enabling; disabling leaves
        // any earlier stored button in place, while the given button's visibility follows the flag
        // in both cases.
        passwordToggleEnabled = enableImageBtn;
        if (enableImageBtn) {
            this.passwordToggleView = imageButton;
        }
        imageButton.setVisibility(Boolean.TRUE.equals(enableImageBtn) ? View.VISIBLE : View.GONE);
    }
}

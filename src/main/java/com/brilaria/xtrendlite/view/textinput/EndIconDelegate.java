/*
 * Base for the end-icon helpers of MTextInputLayout. It holds the layout and its context, declares
 * updateEndIcon for subclasses, and offers helpers that make an icon clickable only when it has a
 * listener and tint an icon by state. Tinting resolves one color for the combined state of the
 * layout and the icon, then applies it as a fixed tint.
 */
package com.brilaria.xtrendlite.view.textinput;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;

import java.util.Arrays;

/**
 * =======================================
 * Desc：结尾Icon逻辑类
 * =======================================
 */

abstract class EndIconDelegate {
    MTextInputLayout textInputLayout;

    Context context;

    /**
     * Reports no end icon by default; subclasses may override this.
     */
    boolean hasEndIcon() {
        return false;
    }

    abstract void updateEndIcon();

    /** Callback to notify when the error text color changed. */
    // For tinting end icons.
    void onErrorTextColorChanged(int errorTextColor) {}

    EndIconDelegate(@NonNull MTextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        context = textInputLayout.getContext();
    }

    /** Makes the icon view focusable, clickable and pressable only if it has a click listener. */
    @SuppressLint("RestrictedApi")
    public static void updateClickableState(@NonNull CheckableImageButton iconView) {
        boolean hasClickListener = ViewCompat.hasOnClickListeners(iconView);
        iconView.setFocusable(hasClickListener);
        iconView.setClickable(hasClickListener);
        iconView.setPressable(hasClickListener);
    }

    /**
     * Appends the icon's state after the layout's. For example, a layout state of 3 entries plus
     * an icon state of 2 gives a 5-entry array with the layout's entries first. Because the layout
     * adds states from its children, focus of the EditText shows up here.
     */
    public int[] getMergedDrawableState(CheckableImageButton iconView){
        int[] viewState = textInputLayout.getDrawableState();
        int[] iconViewState = iconView.getDrawableState();

        int stateLen = viewState.length;
        viewState = Arrays.copyOf(viewState, stateLen + iconViewState.length);
        System.arraycopy(iconViewState, 0, viewState, stateLen, iconViewState.length);

        return viewState;
    }

    // Tints the icon with the color matching the merged layout and icon state
    public void tintIcon(CheckableImageButton imageButton, ColorStateList drawableTintList){
        Drawable drawable2 = imageButton.getDrawable();

        // A null or non-stateful list, or a missing drawable, leaves the icon untouched. The
        // chosen color is frozen into a single-color list, so it does not follow later state
        // changes until tintIcon runs again.
        if(imageButton.getDrawable() != null && drawableTintList != null && drawableTintList.isStateful()){
            int[] tintStates = getMergedDrawableState(imageButton);
            int defaultTintColor = drawableTintList.getDefaultColor();
            int selectedColor = drawableTintList.getColorForState(tintStates, defaultTintColor);

            Drawable background = drawable2;
            background = DrawableCompat.wrap(background).mutate();
            DrawableCompat.setTintList(background, ColorStateList.valueOf(selectedColor));

            imageButton.setImageDrawable(background);
        }
    }

}

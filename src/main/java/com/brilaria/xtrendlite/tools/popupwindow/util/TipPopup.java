/*
 * Shows a short hint bubble: a small white label with a leading bulb icon on a gradient background
 * with a border and a large corner radius. The constructor passes the content to setupContent,
 * which falls back to a string resource when the content is empty and passes the appearance
 * settings to the inherited setters. No preferred direction is set, so placement follows
 * BasePopup's default, and show simply delegates to it.
 */
package com.brilaria.xtrendlite.tools.popupwindow.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.popupwindow.lib.BasePopup;

import org.jetbrains.annotations.NotNull;

public class TipPopup extends BasePopup {

    public TipPopup(Context context,String content) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setupContent(context,content);
    }

    public void setupContent(Context context, String content){

        TextView textView = new TextView(context);
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.margin_5dp);
        int padding2 = context.getResources().getDimensionPixelOffset(R.dimen.margin_12dp);
        textView.setPadding(padding2, padding, padding2, padding);
        // Empty content shows the s6_417 string resource instead of a blank label.
        if (StringUtils2.isNotEmpty(content)) textView.setText(content);
        else
            textView.setText(context.getResources().getString(R.string.s6_417));
        textView.setTextSize(12);
        textView.setTextColor(context.getResources().getColor(R.color.white_no_theme));
        // The relative start position puts the bulb before the text, which is on the right in
        // right-to-left layouts.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_lamp_bulb),null,null,null);
        textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.margin_4dp));
        view(textView);

        // The two gradient colours and a single solid colour are both passed; BasePopup decides
        // how they combine.
        int[] backgroundColors = new int[]{ContextCompat.getColor(context, R.color.color_FFD333), ContextCompat.getColor(context, R.color.color_FF8702)};
        bgColor(ContextCompat.getColor(context, R.color.color_FFB01C));
        bgColorGradient(backgroundColors);
        borderColor(ContextCompat.getColor(context, R.color.color_FF8802));
        // The border width of 2 is passed as a plain number, not as a dimension resource like the
        // other sizes.
        borderWidth(2);
        radius(context.getResources().getDimensionPixelOffset(R.dimen.margin_16dp));
        arrow(true);
        arrowSize(context.getResources().getDimensionPixelOffset(R.dimen.margin_10dp), context.getResources().getDimensionPixelOffset(R.dimen.margin_6dp));
        edgeProtection(context.getResources().getDimensionPixelOffset(R.dimen.margin_16dp));
    }

    @Override
    public void show(@NonNull @NotNull View anchorView) {
        super.show(anchorView);
    }
}

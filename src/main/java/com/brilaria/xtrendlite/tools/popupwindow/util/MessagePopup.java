/*
 * Shows plain message text in an arrowed bubble sized to its content and anchored to a view
 * through show. The constructor hands the text and a preferred direction to setupContent, which
 * builds the TextView and sets the inherited background, corner radius, arrow size, edge margin
 * and direction. It has no click handling, unlike the close-button tip.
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

public class MessagePopup extends BasePopup {

    public MessagePopup(Context context, String content, int direction) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setupContent(context,content, direction);
    }

    public void setupContent(Context context, String content, int direction){

        TextView textView = new TextView(context);
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.margin_12dp);
        int padding2 = context.getResources().getDimensionPixelOffset(R.dimen.margin_8dp);
        textView.setPadding(padding2, padding, padding2, padding);
        // When StringUtils2.isNotEmpty rejects the content, no text is set and the bubble holds
        // only its padding.
        if (StringUtils2.isNotEmpty(content)) textView.setText(content);
        textView.setTextSize(14);
        textView.setTextColor(context.getResources().getColor(R.color.color_ff9400));
        view(textView);
        bgColorDrawable(ContextCompat.getDrawable(context, R.drawable.product_guide_msg_bg));
        bgColor(ContextCompat.getColor(context, R.color.color_FFECC0));
        radius(context.getResources().getDimensionPixelOffset(R.dimen.margin_3dp));
        arrow(true);
        // The two arrow sizes come from the margin_10dp and margin_8dp dimensions, matching the
        // close-button tip but with a smaller radius here.
        arrowSize(context.getResources().getDimensionPixelOffset(R.dimen.margin_10dp), context.getResources().getDimensionPixelOffset(R.dimen.margin_8dp));
        edgeProtection(context.getResources().getDimensionPixelOffset(R.dimen.margin_10dp));
        preferredDirection(direction);
    }

    /**
     * Only delegates to BasePopup.show.
     */
    @Override
    public void show(@NonNull @NotNull View anchorView) {
        super.show(anchorView);
    }
}

/*
 * Shows a short tip in a popup with an arrow, using one padded TextView that holds either plain or
 * styled text. The popup gets a background color, rounded corners, an arrow size, an edge margin
 * and a preferred direction through BasePopup setters. Both constructors create a wrap-content
 * popup and then call buildContent.
 */
package com.brilaria.xtrendlite.moudle.home.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.SpannableUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.popupwindow.lib.BasePopup;

import org.jetbrains.annotations.NotNull;

public class TipPopup extends BasePopup
{
    public TipPopup(Context context, String content,int preferredDirection)
    {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      buildContent(context, content, null,preferredDirection);
    }

    public TipPopup(Context context, SpannableUtils content,int preferredDirection)
    {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
       buildContent(context, null, content,preferredDirection);
    }

    /**
     * Non-empty plain text wins; otherwise the spannable builder writes into the view, and with
     * neither the view stays empty. Padding uses the margin_16dp dimension across and margin_6dp
     * down. TextView.setTextSize takes 14 as sp.
     */
    public void buildContent(Context context, String content, SpannableUtils spannableUtils,int preferredDirection){
        TextView tvContent = new TextView(context);
        int paddingY = context.getResources().getDimensionPixelOffset(R.dimen.margin_6dp);
        int paddingX = context.getResources().getDimensionPixelOffset(R.dimen.margin_16dp);
        tvContent.setPadding(paddingX, paddingY, paddingX, paddingY);
        if (StringUtils2.isNotEmpty(content)) {
            tvContent.setText(content);
        }else  if(spannableUtils!=null){
            spannableUtils.into(tvContent).apply();
        }
        tvContent.setTextSize(14);
        tvContent.setTextColor(context.getResources().getColor(R.color.white_no_theme));
        view(tvContent);
        bgColor(ContextCompat.getColor(context, R.color.color_cc172346_or_e6515763));
        radius(context.getResources().getDimensionPixelOffset(R.dimen.margin_6dp));
        arrow(true);
        arrowSize(context.getResources().getDimensionPixelOffset(R.dimen.margin_16dp), context.getResources().getDimensionPixelOffset(R.dimen.margin_8dp));
        edgeProtection(context.getResources().getDimensionPixelOffset(R.dimen.margin_16dp));
        preferredDirection(preferredDirection);
    }

    /**
     * Only delegates to BasePopup.
     */
    @Override
    public void show(@NonNull @NotNull View anchor) {
        super.show(anchor);
    }
}

/*
 * Builds a dismissible tip bubble: a coloured message TextView and a close icon in one horizontal
 * row, hosted by a BasePopup sized to its content. Both constructors store the listeners and then
 * run setupContent, which creates the views, wires their click handlers and passes the row and the
 * background, radius, arrow, edge and direction settings to the inherited setters. Callers then
 * anchor it through show. Tapping the icon records the click, runs the optional close callback and
 * dismisses; tapping the text only records the click and forwards it to the optional tip callback.
 */
package com.brilaria.xtrendlite.tools.popupwindow.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.popupwindow.lib.BasePopup;

import org.jetbrains.annotations.NotNull;

public class CloseTipPopup extends BasePopup {

    /**
     * Either listener may be null and both handlers check before calling. The first constructor
     * never sets tipClickListener, so text taps are then only tracked.
     */
    private View.OnClickListener clickListener,tipClickListener;

    public CloseTipPopup(Context context, String content, int direction, View.OnClickListener clickListener) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.clickListener = clickListener;
        setupContent(context, content, direction);
    }

    public CloseTipPopup(Context context, String content, int direction, View.OnClickListener clickListener, View.OnClickListener tipClickListener) {
        super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.clickListener = clickListener;
        this.tipClickListener = tipClickListener;
        setupContent(context, content, direction);
    }

    /**
     * Runs from the constructors after the listener fields are assigned, and the handlers read
     * those fields when tapped. Calling it again builds a new row and passes it to view() again.
     */
    public void setupContent(final Context context, String content, int direction){

        int padding = context.getResources().getDimensionPixelOffset(R.dimen.margin_6dp);
        ImageView imageView = new ImageView(context);
        imageView.setPadding(padding,padding,padding,padding);
        imageView.setImageResource(R.drawable.me_wallet_top_close);
        imageView.setId(R.id.pop_iv_close);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (clickListener!=null) {
                    clickListener.onClick(v);
                }
                // Dismissal comes after the callback, so the callback runs before the popup is
                // dismissed.
                dismiss();
            }
        });

        TextView textView = new TextView(context);
        int padding1 = context.getResources().getDimensionPixelOffset(R.dimen.margin_12dp);
        int padding2 = context.getResources().getDimensionPixelOffset(R.dimen.margin_8dp);
        textView.setPadding(padding2, padding1, padding2, padding1);
        // Text is set only when StringUtils2.isNotEmpty accepts the content; otherwise the row
        // holds an empty padded text area beside the close icon.
        if (StringUtils2.isNotEmpty(content)) textView.setText(content);
        textView.setTextSize(14);
        textView.setTextColor(context.getResources().getColor(R.color.color_FFB400));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (tipClickListener!=null) {
                    tipClickListener.onClick(v);
                }
            }
        });

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        // 使用 LayoutParams 設置權重
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
        );
        // The text carries weight 1 and the icon weight 0, so any row width beyond both wrapped
        // sizes goes to the text while the icon keeps its own size.
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0.0f
        );
        // Adding the text first puts the close icon at the end of the row.
        linearLayout.addView(textView,textViewParams);
        linearLayout.addView(imageView,imageViewParams);

        view(linearLayout);
        // A drawable and a plain colour are both passed for the background, plus a separate arrow
        // border colour; how they combine is up to BasePopup.
        bgColorDrawable(ContextCompat.getDrawable(context, R.drawable.product_tip_msg_bg));
        bgColor(ContextCompat.getColor(context, R.color.color_FFF7E5));
        radius(context.getResources().getDimensionPixelOffset(R.dimen.margin_6dp));
        arrow(true);
        arrowBorderColor(ContextCompat.getColor(context, R.color.color_FFECC0));
        arrowSize(context.getResources().getDimensionPixelOffset(R.dimen.margin_10dp), context.getResources().getDimensionPixelOffset(R.dimen.margin_8dp));
        edgeProtection(context.getResources().getDimensionPixelOffset(R.dimen.margin_10dp));
        // direction is forwarded unchanged, so its accepted values are whatever BasePopup defines.
        preferredDirection(direction);
    }

    /**
     * Delegates unchanged to BasePopup.show; the anchor is annotated as non-null.
     */
    @Override
    public void show(@NonNull @NotNull View anchorView) {
        super.show(anchorView);
    }
}

/*
 * Shows a looping frame-by-frame loading animation with a white caption, using the same
 * progress-bar layout as AppLoadingLayout. It reads only the text attribute. Construction inflates
 * the layout, resizes the image, replaces its content with an animated background and starts it at
 * once.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.StringUtils2;


public class AppLoadingLayoutLive extends RelativeLayout {

    private ImageView loadingImage;
    private TextView apptextview;

    private String text;

    public AppLoadingLayoutLive(Context context) {
        this(context, null);
    }

    public AppLoadingLayoutLive(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppLoadingLayoutLive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only slot 1, the text, of the shared styleable is read; the other attributes have no
        // effect here.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, res.R.styleable.AppLoadingLayout, defStyleAttr, 0);
        text = a.getString(1);
        a.recycle();
        init(context);
    }

    private void init(Context context) {
        addView(createView(context));
    }

    protected View createView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_progressbar, null);
        loadingImage = (ImageView) layout.findViewById(R.id.imgView);
        apptextview = (TextView) layout.findViewById(R.id.apptextview);

        // The cast requires the ImageView's parent in layout_progressbar to be a LinearLayout; any
        // other parent type throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loadingImage.getLayoutParams();
        // Width and height both use the margin_55dp dimension, truncated to whole pixels.
        params.height = context.getResources().getDimensionPixelOffset(R.dimen.margin_55dp);
        params.width = context.getResources().getDimensionPixelOffset(R.dimen.margin_55dp);
        loadingImage.setLayoutParams(params);
        // Removes the foreground drawable so it does not cover the animated background.
        loadingImage.setImageDrawable(null);
        loadingImage.setBackgroundResource(R.drawable.live_loading);
        // The cast assumes live_loading is an animation-list drawable; setOneShot(false) makes it
        // loop until stopped.
        AnimationDrawable loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
        loadingAnimation.setOneShot(false);
        loadingAnimation.start();


        apptextview.setTextColor(context.getResources().getColor(com.landaria.echatsdk.R.color.white));
        // Empty text leaves the layout's default caption.
        if (!StringUtils2.isEmpty(text)) apptextview.setText(text);
        return layout;
    }

    public TextView getApptextview() {
        return apptextview;
    }

    public void setApptextview(TextView apptextview) {
        this.apptextview = apptextview;
    }
}

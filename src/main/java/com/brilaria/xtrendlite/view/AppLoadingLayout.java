/*
 * Shows a loading indicator: an inflated image that spins through a rotation animation, plus a
 * caption whose drawable, color, text and visibility come from styled attributes. Construction
 * reads the attributes, inflates the child through createView, starts the spin, and keeps the
 * whole view hidden for its first 300 ms. Callers can restart the spin with resumeAnimation, or
 * stop it and set the angle by hand with resetRotation and rotateByScale, which share one Matrix.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.StringUtils2;


/*显示正在加载，带动画与文字的控件*/
public class AppLoadingLayout extends LinearLayout {

    private Matrix matrix;

    private ImageView loadingImage;
    private TextView apptextview;

    private Drawable loadingDrawable;
    private String text;

    private int textColor = Color.parseColor("#b4b9cb");
    private boolean showText;
    private Animation rotateAnimation;

    public AppLoadingLayout(Context context) {
        this(context,null);
    }

    public AppLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AppLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by position in the styleable: 0 drawable, 1 text, 2 color, 3
        // show-text flag (default true).
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, res.R.styleable.AppLoadingLayout,defStyleAttr,0);
        loadingDrawable = a.getDrawable(0);
        textColor = a.getColor(2, Color.parseColor("#b4b9cb"));
        text = a.getString(1);
        showText = a.getBoolean(3,true);
        a.recycle();
        // init must come after these reads because createView uses the fields they set.
        init(context);
    }

    private void init(Context context) {
        addView(createView(context));
        matrix = new Matrix();
        rotateAnimation = AnimationUtils.loadAnimation(context,R.anim.rotate_loading);
        // Needs loadingImage, which createView assigns, and matrix, hence this order; it also
        // clears any animation before the start below.
        resetRotation();
        loadingImage.startAnimation(rotateAnimation);

        // 先隐藏，300ms后再显示
        setVisibility(View.GONE);
        // new Handler() binds to the constructing thread's Looper, so the view must be built on a
        // Looper thread. The runnable always shows the view, so a GONE set by the caller within
        // those 300 ms is undone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    /**
     * Runs from the constructor, so an override executes before the subclass's own field
     * initializers. Inflating with a null root drops the XML root's layout params, and addView
     * then applies this LinearLayout's defaults.
     */
    protected View createView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_progressbar, null);
        loadingImage = (ImageView) layout.findViewById(R.id.imgView);
        apptextview = (TextView) layout.findViewById(R.id.apptextview);
        if (loadingDrawable != null)loadingImage.setImageDrawable(loadingDrawable);
        apptextview.setTextColor(textColor);
        // Empty text keeps the caption defined in the layout XML.
        if (!StringUtils2.isEmpty(text)) apptextview.setText(text);
        if (showText) {
            apptextview.setVisibility(VISIBLE);
        }else {
            apptextview.setVisibility(GONE);
        }
        return layout;
    }

    public TextView getApptextview() {
        return apptextview;
    }

    public void setApptextview(TextView apptextview) {
        this.apptextview = apptextview;
    }

    public void resumeAnimation () {
        loadingImage.startAnimation(rotateAnimation);
    }

    public void rotateByScale(float scale) {
        // The angle is scale times 180 degrees, so 0.5 gives 90 and 2 gives a full turn;
        // Matrix.setRotate pivots on the image's top-left corner.
        matrix.setRotate(scale * 180);
        loadingImage.setImageMatrix(matrix);
    }

    public void resetRotation() {
        loadingImage.clearAnimation();
        matrix.setRotate(0f);
        loadingImage.setImageMatrix(matrix);
    }
}

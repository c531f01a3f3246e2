/*
 * Sizes a FrameLayout so its height follows its width by a fixed ratio, read once at construction
 * from the res-auto attribute layout_constraintDimensionRatio or set later through setRatio. The
 * ratio is stored as height divided by width. While it is non-zero, onMeasure turns the incoming
 * height into an exact height before FrameLayout measures its children.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.prefs.LogUtil2;

import com.brilaria.xtrendlite.tools.StringUtils2;

public class RatioFrameLayout extends FrameLayout {

    //默认是0，例如2:1就设置为0.5，
    private float ratio=0;
    public RatioFrameLayout(Context context) {
        this(context,null);
    }

    public RatioFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RatioFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(attrs!=null) {
            String ratio_str = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "layout_constraintDimensionRatio");
            if (!(StringUtils2.isEmpty(ratio_str))) {
                try {
                    if (ratio_str.contains(":")) {
                        String[] arr = ratio_str.split(":");
                        // A "W:H" value is inverted to H/W, so "2:1" gives 0.5; a value without a
                        // colon is taken as height/width directly.
                        ratio = Float.parseFloat(arr[1]) / Float.parseFloat(arr[0]);
                    } else
                        ratio = Float.parseFloat(ratio_str);
                }catch (Exception e){
                    // An unparsable value leaves ratio at 0, so measuring falls back to plain
                    // FrameLayout behaviour.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(ratio!=0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            LogUtil2.error("RatioFrameLayout","height_layout==="+height);
            // With width 400 and ratio 0.5 the target is 200; a height size of 0 takes 200, while
            // an offered 150 wins through min.
            if(height==0)
                height = Math.round(width * ratio);
            else
                 height = Math.min(height, Math.round(width * ratio));
            LogUtil2.error("RatioFrameLayout","height==="+height);
            // EXACTLY makes FrameLayout and its children use this height rather than re-deriving
            // one.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // The new ratio only takes effect on the next measure pass, hence the layout request.
        requestLayout();
    }
}

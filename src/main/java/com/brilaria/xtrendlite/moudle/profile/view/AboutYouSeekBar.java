/*
 * SeekBar that keeps an external TextView tip placed above its thumb and shows the progress as a
 * percentage. setTextView supplies the tip. On each onDraw with a tip set, it recomputes the tip's
 * leftMargin from progress, max, measured width and padding, swaps its background for zero versus
 * non-zero progress and sets its text, then draws the bar. The tip's layout params are cast to
 * RelativeLayout.LayoutParams, so the tip must sit in a RelativeLayout.
 */
package com.brilaria.xtrendlite.moudle.profile.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.tools.ListUtils;

public class AboutYouSeekBar extends AppCompatSeekBar {
    public AboutYouSeekBar(@NonNull Context context) {
        super(context);
        // No tip is attached yet at this point, so setProgress only updates the bar.
        setProgress(0);
        refreshTipPosition();
    }

    public AboutYouSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setProgress(0);
        refreshTipPosition();
    }

    public AboutYouSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setProgress(0);
        refreshTipPosition();
    }

    private TextView tipView;

    public void refreshTipPosition(){
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // onSizeChanged receives the current size with zero old sizes, as a hook after every
        // progress change; refreshTipPosition makes the same call.
        onSizeChanged(getWidth(), getHeight(), 0, 0);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if(tipView != null) {
            int width = getContext().getResources().getDimensionPixelOffset(R.dimen.margin_42dp);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tipView.getLayoutParams();
            // W is the 42dp tip width, and the margin centers the tip over the thumb. Example:
            // paddings of 20, W 120, progress 50 of max 100 and width 1000 give 20 - 60 + 0.5*960
            // = 440. Float.valueOf forces float division; integer division would give 0 until
            // progress reaches max.
            int leftMargin = (int) (getPaddingLeft() - width / 2 + Float.valueOf(getProgress()) / getMax() * (getMeasuredWidth()
                    - getPaddingLeft() - getPaddingRight()));
            // 靠近右边缘时向左收回提示框
            if(leftMargin >=
                    ListUtils.getScreenWidth(getContext()) - getContext().
                            getResources().getDimensionPixelOffset(R.dimen.margin_16dp) * 2 -
                            getContext().getResources().getDimensionPixelOffset(R.dimen.margin_42dp)){
                // Once the margin reaches the screen width minus two 16dp margins minus 42dp, the
                // tip moves left by W/2 less 4dp so it stays on screen.
                leftMargin = leftMargin - width / 2 +  getContext().getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
            }
            // Below progress 10 the tip moves right by W/2 - 6 px, e.g. +54 for W 120.
            params.leftMargin = getProgress() < 10 ? leftMargin + width / 2 - 6 : leftMargin;
            tipView.setLayoutParams(params);
            if (getProgress() == 0) {
                tipView.setBackgroundResource(R.drawable.aboutyou_process_ic_tips);
            } else {
                tipView.setBackgroundResource(R.drawable.aboutyou_process_ic_light_tips);
            }
            // The text is the raw progress plus a percent sign, e.g. "37%", and is not scaled
            // against getMax().
            tipView.setText(getProgress() + "%");
        }
        // The tip is updated before the bar draws itself, so both reflect the same progress value.
        super.onDraw(canvas);
    }

    /**
     * Until this is called, onDraw skips all tip handling and only draws the bar.
     */
    public void setTextView(TextView textView) {
        this.tipView = textView;
    }
}

/*
 * Shows a looping Lottie loading animation from the app's assets. The view starts hidden and
 * appears either after 500 ms or at once, depending on a boolean styled attribute. The delayed
 * reveal is a posted Runnable that showNow can cut short and setStopAnimViewGone can cancel.
 * visibilityState, set through setmVisibility, records whether the caller wants the view gone; the
 * delayed task and showNow both skip showing while it is GONE.
 */
package com.brilaria.xtrendlite.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;


public class AppLoadingLottieLayout extends LottieAnimationView {

    public int visibilityState = VISIBLE;
    private boolean loadDelayed = false;

    public int getVisibilityState() {
        return visibilityState;
    }

    /**
     * Runs on the UI thread 500 ms after init posts it, unless showNow(true) or
     * setStopAnimViewGone removes it first.
     */
    Runnable delayedShowTask = new Runnable() {
        @Override
        public void run() {
            if (getVisibilityState() == GONE) {
                return;
            }
            setVisibility(VISIBLE);
            playAnimation();
        }
    };
    public AppLoadingLottieLayout(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, res.R.styleable.AppLoadDelayed);
            try {
                // With the default false the reveal is posted with a delay; true shows the view
                // immediately.
                loadDelayed = typedArray.getBoolean(0,false);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            typedArray.recycle();
        }
        // Starts invisible so nothing appears before the reveal.
        setVisibility(View.INVISIBLE);
        setImageAssetsFolder("webloading/images");
        setAnimation( "webloading/mLoading.json");
        setRepeatCount(LottieDrawable.INFINITE);
        // Show after a short delay unless configured to show right away
        if (!loadDelayed){
            this.postDelayed(delayedShowTask,500);
        }else {
            if (getVisibilityState() == GONE) {
                return;
            }
            setVisibility(VISIBLE);
            playAnimation();
        }
    }

    /**
     * Does nothing when removeDelayed is false; when true it cancels the pending reveal and shows
     * at once unless visibilityState is GONE.
     */
    public void showNow(boolean removeDelayed){
        if (removeDelayed) {
            if (delayedShowTask != null) {
                removeCallbacks(delayedShowTask);
            }
            if (getVisibilityState() == GONE) {
                return;
            }
            setVisibility(VISIBLE);
            playAnimation();
        }
    }

    public void setStopAnimViewGone(){
        if (delayedShowTask != null) {
            removeCallbacks(delayedShowTask);
        }
        // visibilityState is left unchanged, so a later showNow(true) can make the view visible
        // again.
        setVisibility(GONE);
    }
    public AppLoadingLottieLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AppLoadingLottieLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Only records the wanted state; the visibility itself changes at the next check in the
     * delayed task or showNow.
     */
    public void setmVisibility(int mVisibility){
        this.visibilityState = mVisibility;
    }
}

/*
 * Shows a pull-to-refresh indicator whose image spins through a rotation animation tied to the
 * host's lifecycle. The spin restarts each time the view attaches to a window. When the Context is
 * a LifecycleOwner, it also pauses and resumes on the host's ON_PAUSE and ON_RESUME. rotateByScale
 * can set the angle by hand instead.
 */
package com.brilaria.xtrendlite.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.rynatsa.xtrendlite.R;

/**
 * A loading ProgressBar
 */
public class AppPullLoadingLayout extends RelativeLayout {

    private ImageView loadingImage;
    private TextView apptextview;

    private Animation rotateAnimation;
    private Matrix matrix;

    public AppPullLoadingLayout(Context context) {
        super(context);
        init(context);

    }

    public AppPullLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        addView(createView(context));
        // Looks through this view's tree, which now contains the inflated child.
        loadingImage = (ImageView)findViewById(R.id.imgView);
        apptextview = (TextView)findViewById(R.id.apptextview);
        matrix = new Matrix();
        rotateAnimation = AnimationUtils.loadAnimation(context,R.anim.rotate_loading);
        resetRotation();
        loadingImage.startAnimation(rotateAnimation);
        // Field initializers run before this constructor body, so lifecycleObserver is already set
        // here; a Context that is not a LifecycleOwner gets no pause or resume handling.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    /**
     * Adding an observer replays events up to the owner's current state, so an already resumed
     * host delivers ON_RESUME at once and the spin starts again.
     */
    private LifecycleObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_PAUSE) {//onPause
                loadingImage.clearAnimation();
            }
            else if (event == Lifecycle.Event.ON_RESUME) {//onResume
                loadingImage.startAnimation(rotateAnimation);
            }
            else if (event == Lifecycle.Event.ON_DESTROY) {//onDestroy时移除观察者
                // Unregisters on destroy so the owner no longer holds a reference to this view.
                source.getLifecycle().removeObserver(this);
            }
        }
    };

    protected View createView(Context context) {
          return LayoutInflater.from(context).inflate(R.layout.layout_pull_progressbar, null);
    }

    public void rotateByScale(float scale) {
        // The angle is scale times 180 degrees: 0.25 gives 45 and 1 gives 180.
        matrix.setRotate(scale * 180);
        loadingImage.setImageMatrix(matrix);
    }

    private void resetRotation() {
        loadingImage.clearAnimation();
        matrix.setRotate(0f);
        loadingImage.setImageMatrix(matrix);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach, for example after the view is detached and added again, restarts the spin
        // from a zero matrix angle.
        resetRotation();
        loadingImage.startAnimation(rotateAnimation);
    }
}

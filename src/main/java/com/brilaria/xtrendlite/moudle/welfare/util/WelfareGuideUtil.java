/*
 * Shows a guide overlay by inflating a layout into a caller-supplied wrapper and making the
 * wrapper visible. The top spacer is shown only inside MainActivity, where it is also sized to the
 * status bar. The close button empties and hides the wrapper, and the top and bottom areas share
 * one click handler, onViewClicked.
 */
package com.brilaria.xtrendlite.moudle.welfare.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rynatsa.xtrendlite.R;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.brilaria.xtrendlite.moudle.home.MainActivity;
import com.brilaria.xtrendlite.tools.ListUtils;

public class WelfareGuideUtil {

    public static void showRecommendGuide(final Activity activity, final ViewGroup vgGuideWrapper) {
        vgGuideWrapper.setVisibility(View.VISIBLE);
        //Create guideView
        ViewGroup vgGuideView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.guide_welfare_recommend, vgGuideWrapper, true);

        // Because the inflate call attaches to the wrapper, it returns the wrapper itself, so
        // these lookups search everything the wrapper holds.
        View topView = vgGuideView.findViewById(R.id.layout_space);
        // In any other activity the top spacer is GONE. Within MainActivity, the status-bar space
        // takes the status bar's height only when the bar is translucent; otherwise it keeps its
        // layout height.
        if (activity instanceof MainActivity){
            View statusBarSpace = vgGuideView.findViewById(R.id.space_status_bar);
            int statusBarHeight = ListUtils.getStatusBarHeight(activity);
            if (ListUtils.isStatusBarTranslucent(activity)) {
                ViewGroup.LayoutParams layoutParams = statusBarSpace.getLayoutParams();
                layoutParams.height = statusBarHeight;
                statusBarSpace.setLayoutParams(layoutParams);
            }
            topView.setVisibility(View.VISIBLE);
        }else {
            topView.setVisibility(View.GONE);
        }
        View bottomDetailLayout = vgGuideView.findViewById(R.id.ll_bottom);
        //Init view
        vgGuideView.findViewById(com.landaria.echatsdk.R.id.iv_close).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Clearing the wrapper lets a later showRecommendGuide call inflate one fresh copy
                // instead of appending a second beside the first.
                vgGuideWrapper.removeAllViews();
                // INVISIBLE keeps the wrapper's space in the layout, unlike GONE.
                vgGuideWrapper.setVisibility(View.INVISIBLE);
            }
        });
        setOnClickListeners(bottomDetailLayout);
        setOnClickListeners(topView);
    }



    /**
     * Replaces any existing click listener on each view given, and a null element throws
     * NullPointerException.
     */
    public static void setOnClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(v -> onViewClicked(v));
        }
    }

    private static void onViewClicked(View v) {
    }
}

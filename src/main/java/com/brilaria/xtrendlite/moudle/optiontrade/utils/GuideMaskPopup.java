/*
 * Runs a four-panel guided overlay for the option trade screen in its own application window on
 * top of the activity. showGuideOverlay must run first. It inflates the guide layout, stores its
 * step panels, dash lines and buttons in static fields, adds the view to the WindowManager and
 * wires the next and skip buttons. Each next click reads the shared currentPopStep counter,
 * redraws the dimmed background with a new cut-out through one of the applyStepNMask methods,
 * switches the visible panel with showStepPanel, logs an analytics event, and then advances the
 * counter. The window is removed on the last next click, on skip, or when the activity is
 * destroyed.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;

/**
 * All state is static, so only one overlay exists at a time. A second showGuideOverlay call
 * overwrites the stored view references, and the mask and panel methods then act on the newest
 * overlay.
 */
public class GuideMaskPopup {
    private static TextView skipView;
    private static TextView nextView;
    private static View step1Layout;
    private static View step2Layout;
    private static View step3Layout;
    private static View step4Layout;
    private static View dashLine1;
    private static View dashLine2;
    private static View dashLine3;
    private static View dashLine4;
    //当前引导面板，1：第一步......
    private static int currentPopStep = 1;
    /**
     * This is the real display width in pixels, captured in showGuideOverlay from getRealSize. The
     * step 1 and step 2 masks place their horizontal bounds relative to it, so those masks must
     * not run before the overlay has been shown.
     */
    private static int screenWidth;

    /**
     * 第一次点击下一步时的挖空遮罩
     */
    public static void applyStep1Mask(View originView, View guideView) {
        // The mask bitmap is sized to the activity content frame, which is found from the origin
        // view's root.
        ViewGroup layout = (ViewGroup) originView.getRootView().findViewById(android.R.id.content);
        Context context = originView.getContext();
        int height = originView.getHeight();
        int width = originView.getWidth();
        int[] location = new int[2];
        originView.getLocationOnScreen(location);
        // The second dash line takes the origin view's width and height; the layout params object
        // is changed in place.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dashLine2.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        // Tall screens start the cut-out 160dp left of screenWidth instead of 134dp. Both branches
        // otherwise pass the same color, the 125dp and 190dp vertical values, and screenWidth plus
        // 80dp, which lies past the display width. For example, on a 1080 px wide screen at
        // density 3, the tall-screen start is 1080 - 480 = 600 px, compared with 1080 - 402 = 678
        // px otherwise.
        if (isTallScreen(context)) {
            Bitmap maskBitmap = CutoutBitmaps.INSTANCE.createRectCutout(layout.getWidth(), layout.getHeight(),
                    context.getResources().getColor(R.color.app_main_black_80),
                    screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.margin_160dp),
                    context.getResources().getDimensionPixelOffset(R.dimen.margin_125dp),
                    screenWidth + context.getResources().getDimensionPixelOffset(R.dimen.margin_80dp),
                    context.getResources().getDimensionPixelOffset(R.dimen.margin_190dp));
            guideView.setBackgroundDrawable(new BitmapDrawable(maskBitmap));
        } else {
            Bitmap maskBitmap = CutoutBitmaps.INSTANCE.createRectCutout(layout.getWidth(), layout.getHeight(),
                    context.getResources().getColor(R.color.app_main_black_80),
                    screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.margin_134dp),
                    context.getResources().getDimensionPixelOffset(R.dimen.margin_125dp),
                    screenWidth + context.getResources().getDimensionPixelOffset(R.dimen.margin_80dp),
                    context.getResources().getDimensionPixelOffset(R.dimen.margin_190dp));
            guideView.setBackgroundDrawable(new BitmapDrawable(maskBitmap));
        }
    }

    /**
     * 第二次点击下一步时的挖空遮罩
     */
    public static void applyStep2Mask(View originView, View guideView) {
        ViewGroup layout = (ViewGroup) originView.getRootView().findViewById(android.R.id.content);
        Context context = originView.getContext();
        int height = originView.getHeight();
        int width = originView.getWidth();
        int[] location = new int[2];
        originView.getLocationOnScreen(location);
        // This follows the step 1 pattern but resizes the third dash line and moves the vertical
        // values down to 215dp and 800dp. The horizontal values and the tall-screen choice stay
        // the same as in step 1.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dashLine3.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        if (isTallScreen(context)) {
            Bitmap maskBitmap = CutoutBitmaps.INSTANCE.createRectCutout(layout.getWidth(), layout.getHeight(),
                    context.getResources().getColor(R.color.app_main_black_80),
                    screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.margin_160dp),
                    context.getResources().getDimensionPixelOffset(R.dimen.margin_215dp),
                    screenWidth + context.getResources().getDimensionPixelOffset(R.dimen.margin_80dp),
                    context.getResources().getDimensionPixelOffset(R.dimen.margin_800dp));
            guideView.setBackgroundDrawable(new BitmapDrawable(maskBitmap));
        } else {
            Bitmap maskBitmap = CutoutBitmaps.INSTANCE.createRectCutout(layout.getWidth(), layout.getHeight(),
                    context.getResources().getColor(R.color.app_main_black_80),
                    screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.margin_134dp),
                    context.getResources().getDimensionPixelOffset(R.dimen.margin_215dp),
                    screenWidth + context.getResources().getDimensionPixelOffset(R.dimen.margin_80dp),
                    context.getResources().getDimensionPixelOffset(R.dimen.margin_800dp));
            guideView.setBackgroundDrawable(new BitmapDrawable(maskBitmap));
        }
    }


    /**
     * 第三次点击下一步时的挖空遮罩，隐藏跳过按钮
     */
    public static void applyStep3Mask(View originView, View guideView) {
        ViewGroup layout = (ViewGroup) originView.getRootView().findViewById(android.R.id.content);
        Context context = originView.getContext();
        int height = originView.getHeight();
        int[] location = new int[2];
        originView.getLocationOnScreen(location);
        // Unlike the first two masks, this one is placed from the fourth dash line's own margins.
        // Its top margin is cleared and its height set to the origin view's height, and then its
        // left and right margins supply the horizontal bounds.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dashLine4.getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.height = height;
        // The vertical bounds run from 48dp to the origin view height minus 40dp. The right bound
        // subtracts a further 10 raw pixels, not dp: for a 1080 px wide frame with a 30 px right
        // margin, it is 1080 - 30 - 10 = 1040.
        Bitmap maskBitmap = CutoutBitmaps.INSTANCE.createRectCutout(layout.getWidth(), layout.getHeight(),
                context.getResources().getColor(R.color.app_main_black_80),
                layoutParams.leftMargin,
                ScreenUtil.dip2px(48),
                layout.getWidth() - layoutParams.rightMargin - 10,
                height - ScreenUtil.dip2px(40));
        guideView.setBackgroundDrawable(new BitmapDrawable(maskBitmap));
        // Hiding skip here means skip cannot be clicked once currentPopStep reaches 4, so the skip
        // handler's switch needs no case 4.
        skipView.setVisibility(View.GONE);
        nextView.setText(context.getString(com.netease.nim.uikit.R.string.s1_12));
    }


    /**
     * These two fields cache the isTallScreen result. The first call measures the display, and
     * every later call returns the stored value.
     */
    private static volatile boolean ratioChecked = false;
    private static volatile boolean tallScreen = false;

    public static boolean isTallScreen(Context ctx) {
        if (ratioChecked) {
            return tallScreen;
        }
        // The checked flag is set before measuring, so if no WindowManager is available, the
        // cached answer stays false for all later calls.
        ratioChecked = true;
        tallScreen = false;

        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return tallScreen;

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);

        int width = size.x;
        int height = size.y;

        int minSide = Math.min(width, height);
        int maxSide = Math.max(width, height);

        // The ratio is the long side over the short side, so orientation does not matter. A
        // 2340x1080 display gives about 2.17 and counts as tall; a 1920x1080 display gives about
        // 1.78 and does not.
        float ratio = (float) maxSide / (float) minSide;

        // 宽高比 ≥ 1.97 视为长屏
        tallScreen = ratio >= 1.97f;
        return tallScreen;
    }

    @SuppressLint("NewApi")
    public static void showGuideOverlay(View originView, final boolean isSuperGhost, OptionTradeMainAct activity, boolean isShowFirst, int marginTop) {
        final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        View guideView = LayoutInflater.from(activity).inflate(R.layout.guide_optional_trade, null);
        View layoutContainer = guideView.findViewById(com.netease.nim.uikit.R.id.container);
        step1Layout = guideView.findViewById(R.id.ll_pop_step_1);
        step2Layout = guideView.findViewById(R.id.ll_pop_step_2);
        step3Layout = guideView.findViewById(R.id.ll_pop_step_3);
        step4Layout = guideView.findViewById(R.id.ll_pop_step_4);
        skipView = guideView.findViewById(R.id.tv_skip);
        nextView = guideView.findViewById(R.id.tv_next);
        dashLine1 = guideView.findViewById(R.id.v_dash1);
        dashLine2 = guideView.findViewById(R.id.v_dash2);
        dashLine3 = guideView.findViewById(R.id.v_dash3);
        dashLine4 = guideView.findViewById(R.id.v_dash4);

        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        // screenWidth comes from the real display size, while the first mask below is sized from
        // the resource display metrics. The two can differ when system bars are excluded from the
        // metrics.
        screenWidth = size.x;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The initial mask is a display-sized ARGB bitmap filled with app_main_black_80. A
        // CLEAR-mode rectangle is then drawn from 60dp to 235dp across and 0 to 48dp down, which
        // sets those pixels fully transparent and opens a hole before any next click.
        Bitmap bit = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas cas = new Canvas(bit);
        cas.drawColor(activity.getResources().getColor(R.color.app_main_black_80));
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        int startX = activity.getResources().getDimensionPixelOffset(R.dimen.margin_60dp);
        cas.drawRect(startX, 0, activity.getResources().getDimensionPixelOffset(R.dimen.margin_235dp),
                activity.getResources().getDimensionPixelOffset(R.dimen.margin_48dp),
                paint);
        // This first mask is set on the inner container, whereas every later step mask is set on
        // the root guide view.
        layoutContainer.setBackgroundDrawable(new BitmapDrawable(bit));
        // TYPE_APPLICATION attaches the window to the activity. FLAG_NOT_FOCUSABLE keeps key
        // events going to the activity window rather than to the overlay.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.RGBA_8888;
        windowManager.addView(guideView, params);
        // If the activity is destroyed while the guide is still up, this observer removes the
        // window. The window-token check skips removal when next or skip has already removed it.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                if (guideView.getWindowToken() != null) windowManager.removeViewImmediate(guideView);
            }
        });

        // The counter is reset on each showing, so a repeated overlay starts from step 1 rather
        // than from the previous count.
        currentPopStep = 1;
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // The counter names the panel currently shown, and each case builds the following
                // one: 1 leads to panel 2, 2 to panel 3, 3 to panel 4, and 4 closes the window.
                switch (currentPopStep) {
                    case 1:
                        applyStep1Mask(originView, guideView);
                        showStepPanel(step2Layout);
                        AnalyticsUtils.track(activity, "next_choose_symbol_guide_help_quick_mode_trade");
                        break;
                    case 2:
                        applyStep2Mask(originView, guideView);
                        // When isShowFirst is set, panel 3 is repositioned with a top margin of
                        // 215dp + 5dp + marginTop, lining up with the 215dp top value of the step
                        // 2 mask, and a right margin of 134dp.
                        if (isShowFirst) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) step3Layout.getLayoutParams();
                            layoutParams.setMargins(0,
                                    activity.getResources().getDimensionPixelOffset(R.dimen.margin_215dp)+
                                    activity.getResources().getDimensionPixelOffset(R.dimen.margin_5dp) + marginTop,
                                    activity.getResources().getDimensionPixelOffset(R.dimen.margin_134dp), 0);
                            step3Layout.setLayoutParams(layoutParams);
                        }
                        showStepPanel(step3Layout);
                        AnalyticsUtils.track(activity, "next_choose_amount_guide_help_quick_mode_trade");
                        break;
                    case 3:
                        applyStep3Mask(originView, guideView);
                        showStepPanel(step4Layout);
                        AnalyticsUtils.track(activity, "next_choose_direction_guide_help_quick_mode_trade");
                        break;
                    case 4:
                        windowManager.removeView(guideView);
                        // The activity's close callback is skipped when isSuperGhost is true; the
                        // analytics event still fires.
                        if (!isSuperGhost) activity.onGuideOverlayClosed();
                        AnalyticsUtils.track(activity, "complete_pending_results_guide_help_quick_mode_trade");
                        break;
                }
                // The increment runs after every click. After the closing click the counter is 5,
                // and any further clicks match no case.
                currentPopStep++;
            }
        });
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                // Skip closes the window at any step it is visible. The switch only chooses which
                // analytics event to log for steps 1 to 3.
                windowManager.removeView(guideView);
                if (!isSuperGhost) activity.onGuideOverlayClosed();
                switch (currentPopStep) {
                    case 1:
                        AnalyticsUtils.track(activity, "skip_choose_symbol_guide_help_quick_mode_trade");
                        break;
                    case 2:
                        AnalyticsUtils.track(activity, "skip_choose_amount_guide_help_quick_mode_trade");
                        break;
                    case 3:
                        AnalyticsUtils.track(activity, "skip_choose_direction_guide_help_quick_mode_trade");
                        break;
                }
            }
        });
    }

    /**
     * All four panels are hidden first and then the target is shown, so exactly one panel is
     * visible when the target is one of them. This reads the static panels, so showGuideOverlay
     * must have run first.
     */
    public static void showStepPanel(View targetStep) {
        step1Layout.setVisibility(View.GONE);
        step2Layout.setVisibility(View.GONE);
        step3Layout.setVisibility(View.GONE);
        step4Layout.setVisibility(View.GONE);
        targetStep.setVisibility(View.VISIBLE);
    }

}

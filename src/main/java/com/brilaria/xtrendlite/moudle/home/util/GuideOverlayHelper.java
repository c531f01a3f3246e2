/*
 * Builds step-by-step novice guide overlays inside a container supplied by the caller. Each show
 * method clears that container, inflates a layout into it, and sizes its highlight and click areas
 * from the window positions and heights of live screen views. It then fills bubble text from
 * LanguageMapManager, starts a Lottie animation and logs analytics events. Taps report back
 * through SelectionListener (onSelect with an index, or onCancel) and usually end in dismissGuide.
 * The static currentGuideStep records which numbered step is up, so dismissGuideIfShowing can tear
 * it down. Positions are read once at call time, so the target views should already be laid out.
 */
package com.brilaria.xtrendlite.moudle.home.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.config.QuickModeRouter;
import com.brilaria.xtrendlite.moudle.holdorder.utils.LanguageMapManager;
import com.brilaria.xtrendlite.moudle.nav.NoviceGiftIcon;
import com.brilaria.xtrendlite.moudle.optiontrade.entity.GuideBubbleObj;
import com.brilaria.xtrendlite.tools.AnalyticsTracker;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;

import app.click.DebouncedClickListener;
import app.listener2.SelectionListener;
import app.model3.GuideQuickBubble;
import app.theme.NightModeHelper;

import androidx.core.content.ContextCompat;

/**
 * Every member is static, so all overlays share one currentGuideStep and one guideTopOffset;
 * showing any numbered step overwrites the step recorded by the previous one.
 */
public class GuideOverlayHelper {

    /**
     * Steps set 1 or 2, dismissGuide resets it to -1, and the two goto-bubble methods leave it
     * untouched.
     */
    public static int currentGuideStep = -1;

    /**
     * Removes the container's children and hides it, either at once or after delayTime ms through
     * postDelayed on the container itself. The step reset below happens immediately in both cases,
     * so while a delayed removal is pending the guide already counts as gone.
     */
    private static void dismissGuide(BaseActivity context, ViewGroup guideContainer,long delayTime) {
        if (guideContainer != null) {
            if (delayTime > 0L) {
                guideContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guideContainer.removeAllViews();
                        guideContainer.setVisibility(View.GONE);
                    }
                }, delayTime);
            } else {
                guideContainer.removeAllViews();
                guideContainer.setVisibility(View.GONE);
            }
        }
        // Sits outside the null check, so a null container still clears the recorded step.
        currentGuideStep = -1;
    }

    /**
     * Acts only when a numbered step is recorded. Overlays from showGotoQuickBubble and
     * showGotoLeverBubble never set the step, so this removes them only if some earlier step value
     * is still stored.
     */
    public static void dismissGuideIfShowing(BaseActivity context, ViewGroup guideContainer) {
        if (currentGuideStep != -1) {
            dismissGuide(context,guideContainer, 0L);
        }
    }

    /**
     * Last window y applied as the step-1 click band's top margin; it starts at -1. It is a float,
     * so int positions are promoted when compared with it in the layout listener.
     */
    static float guideTopOffset = -1;

    /**
     * Lever step 1 dims the screen and lays a click band exactly over contentView. Every exit
     * (bubble, band or the delayed next button) detaches the layout listener, calls
     * listener.onSelect(0) and dismisses after 300 ms. isClose only matters in night mode, where
     * it removes the left strip.
     */
    public static void showLeverStep1Guide(BaseActivity context, final ViewGroup guideContainer, final View contentContainer, final View contentView, final boolean isClose, final boolean newFlowType, final SelectionListener listener) {
        // Set before the tab check so that the dismissGuideIfShowing call below finds a step and
        // really clears the overlay just inflated.
        currentGuideStep = 1;
        guideContainer.removeAllViews();
        guideContainer.setVisibility(View.VISIBLE);
        final ViewGroup group = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novice_lever_guide_step1, guideContainer, true);

        // An empty handler still makes the container clickable, so taps on its bare areas are
        // consumed instead of reaching the screen underneath.
        guideContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
            }
        });


        // 仅在 BROAD / MARKET 标签选中时显示引导
        if (!("BROAD".equals(NoviceGiftIcon.getCheckTag()) && "MARKET".equals(NoviceGiftIcon.getSubCheckTag()))) {
            dismissGuideIfShowing(context,guideContainer);
            return;
        }
        int[] location = new int[2];
        // location[1] becomes the band's top margin, which lines up only while the overlay's own
        // top coincides with the window top.
        contentView.getLocationInWindow(location);

        View clickLeft = group.findViewById(R.id.v_click_left);
        View clickRight = group.findViewById(R.id.v_click_right);
        // Night mode dims both side strips with 50% black, and isClose hides the left strip
        // instead; day mode makes both transparent.
        if (NightModeHelper.isNightModeActive(context)) {
            if (isClose) {
                clickLeft.setVisibility(View.GONE);
            } else {
                clickLeft.setBackgroundColor(ContextCompat.getColor(context, R.color.black_50));
            }
            clickRight.setBackgroundColor(ContextCompat.getColor(context, R.color.black_50));
        } else {
            clickLeft.setBackgroundColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.transparent));
            clickRight.setBackgroundColor(ContextCompat.getColor(context, com.netease.nim.uikit.R.color.transparent));
        }

        View clickLay = group.findViewById(R.id.guide_click_lever_step1);
        View nextButton = group.findViewById(R.id.guide_btn_lever_step1);
        // The cast requires the band to sit in a ConstraintLayout. The margin and height are
        // written into this params object but applied only after the listener is registered. For
        // example, contentView at y=420 and 160 px tall gives a band with top margin 420 and
        // height 160.
        ViewGroup.MarginLayoutParams mlp = (ConstraintLayout.LayoutParams) clickLay.getLayoutParams();
        guideTopOffset = location[1];
        mlp.topMargin = location[1];
        mlp.height = contentView.getHeight();


        // contentView 位置变化时，让点击区域跟随移动
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // The listener removes itself once the band is detached, so it does not outlive the
            // overlay; every tap handler below also removes it. A top of 0 is ignored, and so is a
            // top equal to guideTopOffset. If a scroll moves contentView from 420 to 380, one
            // update sets the margin and the offset to 380, and later passes at 380 do nothing.
            @Override
            public void onGlobalLayout() {
                if (!clickLay.isAttachedToWindow()) {
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                int[] contentViewLoc = new int[2];
                contentView.getLocationInWindow(contentViewLoc);
                final int top = contentViewLoc[1];
                if (top != 0 && top != guideTopOffset) {
                    // Posting moves setLayoutParams out of the global-layout callback, so the
                    // layout request it triggers runs after the current pass, not inside it.
                    clickLay.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.MarginLayoutParams mlp = (ConstraintLayout.LayoutParams) clickLay.getLayoutParams();
                            guideTopOffset = top;
                            mlp.topMargin = top;
                            clickLay.setLayoutParams(mlp);
                        }
                    });
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        clickLay.setLayoutParams(mlp);


        MsgTipBubbleLayout guideBubbleLever1 = group.findViewById(R.id.guide_bubble_lever_step1);
        // An empty text hides the bubble with INVISIBLE, which keeps its layout slot, so views
        // constrained to it do not shift.
        String guideBottomLeverContent = LanguageMapManager.getInstance().getText("A-a-1-1");
        if (StringUtils2.isEmpty(guideBottomLeverContent)) {
            guideBubbleLever1.setVisibility(View.INVISIBLE);
        } else {
            guideBubbleLever1.setVisibility(View.VISIBLE);
            guideBubbleLever1.setMsgTitleText(guideBottomLeverContent);
        }
        // The next button appears after 5000 ms. The attachment check skips both the show event
        // and the visibility change if the overlay was removed first.
        nextButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!nextButton.isAttachedToWindow()) {
                    return;
                }
                if (!newFlowType) {
                    AnalyticsTracker.logEvent2(context, "new_mars_page1_next_show");
                }
                nextButton.setVisibility(View.VISIBLE);
            }
        }, 5000L);
        // A title tap is forwarded to onBubbleClick; the more and close callbacks do nothing here.
        guideBubbleLever1.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onTitleClick(View v) {
                onBubbleClick(v);
            }

            @Override
            public void onMoreClick(View v) {

            }

            @Override
            public void onCloseClick(View v) {

            }

            // Same exit as the band and the next button: log, detach the layout listener,
            // onSelect(0), then clear the container after 300 ms.
            @Override
            public void onBubbleClick(View v) {
                if (newFlowType) {
                    AnalyticsTracker.logEvent2(context, "A8_stbig1_click");
                } else {
                    AnalyticsTracker.logEvent2(context, "new_mars_page1_jump_click");
                }
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                if (listener != null) {
                    listener.onSelect(0);
                }
                dismissGuide(context, guideContainer, 300L);
            }
        });
        // Plain OnClickListener that also reports the view to ClickTracker before taking the
        // shared exit path.
        clickLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                if (newFlowType) {
                    AnalyticsTracker.logEvent2(context, "A8_stbig1_click");
                } else {
                    AnalyticsTracker.logEvent2(context, "new_mars_page1_jump_click");
                }
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                if (listener != null) {
                    listener.onSelect(0);
                }
                dismissGuide(context,guideContainer, 300L);
            }
        });
        // In the legacy flow the next tap logs a "next" event rather than the "jump" event;
        // otherwise it exits like the bubble.
        nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (newFlowType) {
                    AnalyticsTracker.logEvent2(context, "A8_stbig1_click");
                } else {
                    AnalyticsTracker.logEvent2(context, "new_mars_page1_next_click");
                }
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                if (listener != null) {
                    listener.onSelect(0);
                }
                dismissGuide(context,guideContainer, 300L);
            }
        });
        // playAnimation is skipped when the view already reports that it is animating.
        LottieAnimationView animationView = group.findViewById(R.id.animation_view);
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
        // newFlowType switches every event in this method to the A8_ names; the legacy flow uses
        // the new_mars_ names.
        if (newFlowType) {
            AnalyticsTracker.logEvent2(context, "A8_stbig1_show");
        } else {
            AnalyticsTracker.logEvent2(context, "new_mars_page1_show");
        }
    }

    /**
     * 引导第2步
     *
     * @param activity         activity
     * @param guideContainer   最外层容器
     * @param contentContainer 决定高亮区域位置和高度的视图
     * @param newFlowType      是否为新流程
     * @param listener         事件监听
     */
    public static void showLeverStep2Guide(final BaseActivity activity, final ViewGroup guideContainer, final View contentContainer, final View contentView, final boolean newFlowType, final SelectionListener listener) {
        // Step 2 reads its position from contentContainer and does not follow later moves. Sell
        // reports onSelect(1); buy, the bubble and next report onSelect(0). Each then dismisses
        // after 300 ms.
        currentGuideStep = 2;
        guideContainer.removeAllViews();
        guideContainer.setVisibility(View.VISIBLE);
        final ViewGroup group = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.novice_lever_guide_step2, guideContainer, true);
        guideContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
            }
        });


        int[] location = new int[2];
        contentContainer.getLocationInWindow(location);

        View clickTopLever = group.findViewById(R.id.guide_click_top_lever_step2);
        View clickTopLeft = group.findViewById(R.id.guide_click_top_lever_left);
        View clickTopRight = group.findViewById(R.id.guide_click_top_lever_right);

        ViewGroup.MarginLayoutParams mlp = (ConstraintLayout.LayoutParams) clickTopLever.getLayoutParams();
        mlp.topMargin = location[1];
        // The band starts at the container's window y and is 10dp shorter; for example a 300 px
        // container at 3x density (10dp = 30 px) gives 270 px.
        mlp.height = contentContainer.getHeight() - activity.getResources().getDimensionPixelOffset(R.dimen.margin_10dp);
        clickTopLever.setLayoutParams(mlp);


        MsgTipBubbleLayout guideTopLever2 = group.findViewById(R.id.guide_bubble_top_lever_step2);
        MsgTipBubbleLayout guideBottomLever2 = group.findViewById(R.id.guide_bubble_bottom_lever_step2);
        View guideSell = group.findViewById(R.id.guide_sell);
        View guideBuy = group.findViewById(R.id.guide_buy);

        if (NightModeHelper.isNightModeActive(activity)) {
            clickTopLeft.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_50));
            clickTopRight.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_50));
        } else {
            clickTopLeft.setBackgroundColor(ContextCompat.getColor(activity, com.netease.nim.uikit.R.color.transparent));
            clickTopRight.setBackgroundColor(ContextCompat.getColor(activity, com.netease.nim.uikit.R.color.transparent));
        }
        View nextButton = group.findViewById(R.id.guide_btn_lever_step2);
        // Two keys fill the top and bottom bubbles independently. An empty top text removes its
        // bubble with GONE, while an empty bottom text only hides its bubble with INVISIBLE.
        String guideTopLeverContent = LanguageMapManager.getInstance().getText("A-a-2-1");
        String guideBottomLeverContent = LanguageMapManager.getInstance().getText("A-a-2-2");
        if (StringUtils2.isEmpty(guideTopLeverContent)) {
            guideTopLever2.setVisibility(View.GONE);
        } else {
            guideTopLever2.setVisibility(View.VISIBLE);
            guideTopLever2.setMsgTitleText(guideTopLeverContent);
        }
        if (StringUtils2.isEmpty(guideBottomLeverContent)) {
            guideBottomLever2.setVisibility(View.INVISIBLE);
        } else {
            guideBottomLever2.setVisibility(View.VISIBLE);
            guideBottomLever2.setMsgTitleText(guideBottomLeverContent);
        }
        // There is no attachment check here: after 5000 ms the show event is logged and the button
        // made visible whether or not the overlay is still up.
        nextButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!newFlowType) {
                    AnalyticsTracker.logEvent2(activity, "new_mars_page2_next_show");
                }
                nextButton.setVisibility(View.VISIBLE);
            }
        }, 5000L);
        // Only the bottom bubble gets callbacks; the top bubble is display only.
        guideBottomLever2.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onTitleClick(View v) {
                onBubbleClick(v);
            }

            @Override
            public void onMoreClick(View v) {

            }

            @Override
            public void onCloseClick(View v) {

            }

            @Override
            public void onBubbleClick(View v) {
                if (newFlowType) {
                    AnalyticsTracker.logEvent2(activity, "A8_stbig2_click");
                } else {
                    AnalyticsTracker.logEvent2(activity, "new_mars_page2_jump_click");
                }
                if (listener != null) {
                    listener.onSelect(0);
                }
                dismissGuide(activity, guideContainer, 300L);
            }
        });
        // Sell is the only tap in this method that reports index 1 to the listener.
        guideSell.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (newFlowType) {
                    AnalyticsTracker.logEvent2(activity, "A8_stbig2_click");
                } else {
                    AnalyticsTracker.logEvent2(activity, "new_mars_page2_jump_click");
                }
                if (listener != null) {
                    listener.onSelect(1);
                }
                dismissGuide(activity, guideContainer, 300L);
            }
        });
        guideBuy.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (newFlowType) {
                    AnalyticsTracker.logEvent2(activity, "A8_stbig2_click");
                } else {
                    AnalyticsTracker.logEvent2(activity, "new_mars_page2_jump_click");
                }
                if (listener != null) {
                    listener.onSelect(0);
                }
                dismissGuide(activity, guideContainer, 300L);
            }
        });
        nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (newFlowType) {
                    AnalyticsTracker.logEvent2(activity, "A8_stbig2_click");
                } else {
                    AnalyticsTracker.logEvent2(activity, "new_mars_page2_next_click");
                }
                if (listener != null) {
                    listener.onSelect(0);
                }
                dismissGuide(activity, guideContainer, 300L);
            }
        });
        LottieAnimationView animationView = group.findViewById(R.id.animation_view);
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
        if (newFlowType) {
            AnalyticsTracker.logEvent2(activity, "A8_stbig2_show");
        } else {
            AnalyticsTracker.logEvent2(activity, "new_mars_page2_show");
        }
    }


    /**
     * 引导第1步
     */
    public static void showQuickStep1Guide(final BaseActivity activity, final ViewGroup guideContainer, final View contentContainer, final View contentView, final View contentView1, final boolean newFlowType, final String firstBubbleStr, final SelectionListener listener) {
        // Quick step 1 picks between two layouts with QuickModeRouter.isMainMode(); the same flag
        // picks the _1 or _2 suffix on legacy events. The bubble, the click area and next call
        // onSelect(0) and dismiss at once (0 ms). The back view only calls onCancel and leaves the
        // overlay in place.
        currentGuideStep = 1;
        guideContainer.removeAllViews();
        guideContainer.setVisibility(View.VISIBLE);
        final boolean isMainMode = QuickModeRouter.isMainMode();
        final ViewGroup group;
        if (isMainMode) {
            group = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.novice_quick_lr_guide_step1, guideContainer, true);
        } else {
            group = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.novice_quick_guide_step1, guideContainer, true);
        }
        // Here a background tap only logs; it neither notifies the listener nor dismisses.
        guideContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (isMainMode) {
                    AnalyticsTracker.logEvent2(activity, "new_quis_page1_click_1");
                } else {
                    AnalyticsTracker.logEvent2(activity, "new_quis_page1_click_2");
                }
            }
        });
        View frTop = group.findViewById(R.id.fr_guide_top);
        View clickView1 = group.findViewById(R.id.guide_click_view);
        View nextButton = group.findViewById(R.id.btn_next_step);
        MsgTipBubbleLayout layout = group.findViewById(R.id.guide_bubble);
        // The translation key alone decides visibility; firstBubbleStr only replaces the text. A
        // non-empty firstBubbleStr is therefore not shown when the key's text is empty.
        String content = LanguageMapManager.getInstance().getText("B-a-1-1");
        if (StringUtils2.isNotEmpty(content)) {
            layout.setVisibility(View.VISIBLE);
            if (StringUtils2.isNotEmpty(firstBubbleStr)) {
                layout.setMsgTitleText(firstBubbleStr);
            } else {
                layout.setMsgTitleText(content);
            }
        } else {
            layout.setVisibility(View.INVISIBLE);
        }
        nextButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isMainMode) {
                    AnalyticsTracker.logEvent2(activity, "new_quis_page1_next_show_1");
                } else {
                    AnalyticsTracker.logEvent2(activity, "new_quis_page1_next_show_2");
                }
                nextButton.setVisibility(View.VISIBLE);
            }
        }, 5000L);
        View backView = group.findViewById(R.id.iv_sign_guide);
        // INVISIBLE keeps the back view's layout slot, so the positioning below still applies in
        // the new flow.
        if (newFlowType) {
            backView.setVisibility(View.INVISIBLE);
        }
        int[] location = new int[2];
        contentContainer.getLocationInWindow(location);
        ConstraintLayout.LayoutParams clp1 = (ConstraintLayout.LayoutParams) backView.getLayoutParams();
        // The back view sits 8dp below the top of contentContainer; for example y=72 with 8dp = 24
        // px gives a margin of 96.
        clp1.topMargin = location[1] + activity.getResources().getDimensionPixelOffset(R.dimen.margin_8dp);
        backView.setLayoutParams(clp1);

        int[] contentViewLoc = new int[2];
        contentView1.getLocationInWindow(contentViewLoc);
        ConstraintLayout.LayoutParams mlp = (ConstraintLayout.LayoutParams) clickView1.getLayoutParams();
        // Main mode matches contentView1 exactly. Otherwise the area grows by 4dp above and below:
        // y=600, h=100 and 4dp = 12 px give top 588 and height 124.
        if (isMainMode) {
            int dpMaigin = activity.getResources().getDimensionPixelOffset(R.dimen.margin_8dp);
            mlp.topMargin = contentViewLoc[1];
            mlp.height = contentView1.getHeight();
        } else {
            int dpMaigin = activity.getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
            mlp.topMargin = contentViewLoc[1] - dpMaigin;
            mlp.height = contentView1.getHeight() + dpMaigin * 2;
        }
        clickView1.setLayoutParams(mlp);


        int[] contentViewLoc1 = new int[2];
        // The dimmed top mask runs from the overlay top to contentView's bottom edge; for example
        // y=200 and h=150 give a height of 350.
        contentView.getLocationInWindow(contentViewLoc1);
        ConstraintLayout.LayoutParams mlp1 = (ConstraintLayout.LayoutParams) frTop.getLayoutParams();
        mlp1.height = contentViewLoc1[1] + contentView.getHeight();
        frTop.setLayoutParams(mlp1);
        frTop.setBackgroundColor(ContextCompat.getColor(activity,R.color.black_50));

        // A back tap logs and calls onCancel only; the overlay stays until something else
        // dismisses it.
        backView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (newFlowType) {
                    AnalyticsTracker.logEvent2(activity, "A8_qubig1_click");
                } else {
                    if (isMainMode) {
                        AnalyticsTracker.logEvent2(activity, "new_quis_page1_skip_1");
                    } else {
                        AnalyticsTracker.logEvent2(activity, "new_quis_page1_skip_2");
                    }
                }
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        layout.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onTitleClick(View v) {
                onBubbleClick(v);
            }

            @Override
            public void onMoreClick(View v) {

            }

            @Override
            public void onCloseClick(View v) {

            }

            // Unlike next, a bubble tap logs no event before selecting and dismissing.
            @Override
            public void onBubbleClick(View v) {
                if (listener != null) {
                    listener.onSelect(0);
                }
                dismissGuide(activity, guideContainer, 0L);
            }
        });
        // A tap on the highlighted area is treated like next but logs nothing.
        clickView1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onSelect(0);
                }
                dismissGuide(activity, guideContainer, 0L);
            }
        });
        nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (newFlowType) {
                    AnalyticsTracker.logEvent2(activity, "A8_qubig1_click");
                } else {
                    if (isMainMode) {
                        AnalyticsTracker.logEvent2(activity, "new_quis_page1_next_click_1");
                    } else {
                        AnalyticsTracker.logEvent2(activity, "new_quis_page1_next_click_2");
                    }
                }
                if (listener != null) {
                    listener.onSelect(0);
                }
                dismissGuide(activity, guideContainer, 0L);
            }
        });
        // The show event below fires immediately; only the next-button events wait for the 5000 ms
        // reveal.
        LottieAnimationView animationView = group.findViewById(R.id.animation_view);
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
        if (newFlowType) {
            AnalyticsTracker.logEvent2(activity, "A8_qubig1_show");
        } else {
            if (isMainMode) {
                AnalyticsTracker.logEvent2(activity, "new_quis_page1_show_1");
            } else {
                AnalyticsTracker.logEvent2(activity, "new_quis_page1_show_2");
            }
        }
    }

    /**
     * A bubble that points toward quick mode and is not a numbered step, so currentGuideStep is
     * left as it was. A background tap counts as a cancel (onCancel, then dismiss). The bubble,
     * any of its controls or the click area count as acceptance with onSelect(1).
     */
    public static void showGotoQuickBubble(final BaseActivity activity, final ViewGroup guideContainer,  final View contentContainer, GuideQuickBubble bubbleObj, final SelectionListener listener) {
        guideContainer.removeAllViews();
        guideContainer.setVisibility(View.VISIBLE);
        final ViewGroup group = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.guide_goto_quick_bubble, guideContainer, true);
        guideContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismissGuide(activity, guideContainer, 0L);
            }
        });
        View clickView1 = group.findViewById(R.id.guide_click_view);
        // The click area takes contentContainer's pixel width, and half of that becomes the
        // bubble's tip margin; for example 240 px gives 120.
        int widthD = contentContainer.getWidth();
        ViewGroup.LayoutParams mlp = clickView1.getLayoutParams();
        mlp.width = widthD;
        clickView1.setLayoutParams(mlp);
        MsgTipBubbleLayout layout = group.findViewById(R.id.guide_bubble);
        layout.setTipMargin(widthD / 2);
        // A null bubbleObj leaves the text the layout defines.
        if(bubbleObj != null){
            layout.setMsgBoldTitleText(bubbleObj.getTitleText(),bubbleObj.getContentText());
            layout.setTipMsgClose(bubbleObj.getBtnContentText());
        }
        // Title, more and close all go to onBubbleClick, so every bubble control accepts.
        layout.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onTitleClick(View v) {
                onBubbleClick(v);
            }

            @Override
            public void onMoreClick(View v) {
                onBubbleClick(v);
            }

            @Override
            public void onCloseClick(View v) {
                onBubbleClick(v);
            }

            @Override
            public void onBubbleClick(View v) {
                if (listener != null) {
                    listener.onSelect(1);
                }
                dismissGuide(activity, guideContainer, 0L);
            }
        });
        clickView1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onSelect(1);
                }
                dismissGuide(activity, guideContainer, 0L);
            }
        });
        LottieAnimationView animationView = group.findViewById(R.id.animation_view);
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    /**
     * Mirrors showGotoQuickBubble, except that a background tap dismisses without calling the
     * listener, so the caller gets no callback in that case. It does not set currentGuideStep
     * either.
     */
    public static void showGotoLeverBubble(final BaseActivity activity, final ViewGroup guideContainer, final View contentView, GuideBubbleObj bubbleObj, final SelectionListener listener) {
        guideContainer.removeAllViews();
        guideContainer.setVisibility(View.VISIBLE);
        final boolean isMainMode = QuickModeRouter.isMainMode();
        final ViewGroup group;
        group = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.guide_goto_lever_bubble, guideContainer, true);
        guideContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismissGuide(activity, guideContainer, 0L);
            }
        });
        View frTop = group.findViewById(R.id.quick_view);
        View clickView1 = group.findViewById(R.id.guide_click_view);

        MsgTipBubbleLayout layout = group.findViewById(R.id.guide_bubble);
        if(bubbleObj != null){
            layout.setMsgBoldTitleText(bubbleObj.getTitle(),bubbleObj.getContent());
            layout.setTipMsgClose(bubbleObj.getBtnTitle());
        }
        // quick_view and the click area both copy contentView's pixel width, for example 360 px
        // each.
        int widthDp = contentView.getWidth();
        ViewGroup.LayoutParams mlp1 = frTop.getLayoutParams();
        mlp1.width = widthDp;
        frTop.setLayoutParams(mlp1);

        ViewGroup.LayoutParams mlp = clickView1.getLayoutParams();
        mlp.width = widthDp;
        clickView1.setLayoutParams(mlp);


        layout.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onTitleClick(View v) {
                onBubbleClick(v);
            }

            @Override
            public void onMoreClick(View v) {
                onBubbleClick(v);
            }

            @Override
            public void onCloseClick(View v) {
                onBubbleClick(v);
            }

            // Any bubble control or the click area reports onSelect(1) and clears the overlay at
            // once.
            @Override
            public void onBubbleClick(View v) {
                if (listener != null) {
                    listener.onSelect(1);
                }
                dismissGuide(activity, guideContainer, 0L);

            }
        });
        clickView1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onSelect(1);
                }
                dismissGuide(activity, guideContainer, 0L);
            }
        });
        LottieAnimationView animationView = group.findViewById(R.id.animation_view);
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    /**
     * 引导第2步
     *
     * @param activity         activity
     * @param guideContainer   最外层容器
     * @param contentContainer 决定返回按钮位置的视图
     * @param contentView      决定顶部遮罩高度的视图
     * @param ctlProduct       浅色模式下决定商品区域高度的视图
     * @param newFlowType      是否为新流程
     * @param listener         事件监听
     */
    public static void showQuickStep2Guide(final BaseActivity activity, final ViewGroup guideContainer, final View contentContainer, final View contentView, final View ctlProduct, final View clickView, final boolean newFlowType, final SelectionListener listener) {
        // Quick step 2 chooses its layout by night mode; isMainMode only affects event names. The
        // bubble, the click area and next call onSelect(0) and dismiss at once, while back calls
        // onCancel only.
        currentGuideStep = 2;
        guideContainer.removeAllViews();
        guideContainer.setVisibility(View.VISIBLE);
        final boolean isMainMode = QuickModeRouter.isMainMode();
        final boolean isNightModeActive = NightModeHelper.isNightModeActive(activity);
        final ViewGroup group;
        if (isNightModeActive) {
            group = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.novice_quick_guide_step2, guideContainer, true);
        } else {
            group = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.novice_quick_guide_light_step2, guideContainer, true);
        }
        guideContainer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (isMainMode) {
                    AnalyticsTracker.logEvent2(activity, "new_quis_page2_click_1");
                } else {
                    AnalyticsTracker.logEvent2(activity, "new_quis_page2_click_2");
                }
            }
        });
        View backView = group.findViewById(R.id.iv_sign_guide);
        View productView = group.findViewById(R.id.guide_product);
        if (newFlowType) {
            backView.setVisibility(View.INVISIBLE);
        }
        int[] location = new int[2];
        contentContainer.getLocationInWindow(location);
        ConstraintLayout.LayoutParams clp1 = (ConstraintLayout.LayoutParams) backView.getLayoutParams();
        // For example, container y=100, back view height 48 and 12dp = 36 px give 100+24-36=88.
        // getHeight is 0 on a freshly inflated view that has not been laid out yet, and the margin
        // is then y minus 12dp.
        clp1.topMargin = location[1] + backView.getHeight() / 2 - activity.getResources().getDimensionPixelOffset(R.dimen.margin_12dp);
        backView.setLayoutParams(clp1);
        // Only the light layout resizes the product highlight, to ctlProduct's height plus 16dp;
        // for example 200 + 48 = 248 px at 3x density.
        if (!isNightModeActive) {
            ViewGroup.LayoutParams params = productView.getLayoutParams();
            params.height = ctlProduct.getHeight() + activity.getResources().getDimensionPixelOffset(R.dimen.margin_16dp);
            productView.setLayoutParams(params);
        }

        View topView = group.findViewById(R.id.fr_guide_top);
        View clickView1 = group.findViewById(R.id.guide_click_view);
        MsgTipBubbleLayout layout = group.findViewById(R.id.guide_bubble);
        View nextButton = group.findViewById(R.id.btn_next_step);

        // The title key is fetched only when the body key has text; an empty body hides the whole
        // bubble.
        String translationContent = LanguageMapManager.getInstance().getText("B-a-2-1");
        if (StringUtils2.isNotEmpty(translationContent)) {
            layout.setVisibility(View.VISIBLE);
            layout.setMsgBoldTitleText(LanguageMapManager.getInstance().getText("B-a-2-1-t"), translationContent);
        } else {
            layout.setVisibility(View.INVISIBLE);
        }
        // Same 5000 ms reveal as step 1, also without an attachment check.
        nextButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isMainMode) {
                    AnalyticsTracker.logEvent2(activity, "new_quis_page2_next_show_1");
                } else {
                    AnalyticsTracker.logEvent2(activity, "new_quis_page2_next_show_2");
                }
                nextButton.setVisibility(View.VISIBLE);
            }
        }, 5000L);

        int[] topViewLoc = new int[2];
        contentView.getLocationInWindow(topViewLoc);
        // The top mask again reaches contentView's bottom edge: window y plus height.
        ConstraintLayout.LayoutParams mlp1 = (ConstraintLayout.LayoutParams) topView.getLayoutParams();
        mlp1.height = topViewLoc[1] + contentView.getHeight();
        topView.setLayoutParams(mlp1);

        layout.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onTitleClick(View v) {
                onBubbleClick(v);
            }

            @Override
            public void onMoreClick(View v) {

            }

            @Override
            public void onCloseClick(View v) {

            }

            @Override
            public void onBubbleClick(View v) {
                if (listener != null) {
                    listener.onSelect(0);
                }
                dismissGuide(activity, guideContainer, 0L);
            }
        });

        // In the new flow this view is INVISIBLE; the handler still logs A8_qubig2_click and
        // cancels when it runs.
        backView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (newFlowType) {
                    AnalyticsTracker.logEvent2(activity, "A8_qubig2_click");
                } else {
                    if (isMainMode) {
                        AnalyticsTracker.logEvent2(activity, "new_quis_page2_skip_click_1");
                    } else {
                        AnalyticsTracker.logEvent2(activity, "new_quis_page2_skip_click_2");
                    }
                }
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // The click area selects index 0 without logging, while next logs before doing the same.
        clickView1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    listener.onSelect(0);
                }
                dismissGuide(activity, guideContainer, 0L);
            }
        });
        nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (newFlowType) {
                    AnalyticsTracker.logEvent2(activity, "A8_qubig2_click");
                } else {
                    if (isMainMode) {
                        AnalyticsTracker.logEvent2(activity, "new_quis_page2_next_click_1");
                    } else {
                        AnalyticsTracker.logEvent2(activity, "new_quis_page2_next_click_2");
                    }
                }
                if (listener != null) {
                    listener.onSelect(0);
                }
                dismissGuide(activity, guideContainer, 0L);
            }
        });
        // The animation is started only when the view does not already report that it is playing.
        LottieAnimationView animationView = group.findViewById(R.id.animation_view);
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
        // The new flow logs A8_qubig2_show; the legacy flow logs a suffix chosen by main mode.
        if (newFlowType) {
            AnalyticsTracker.logEvent2(activity, "A8_qubig2_show");
        } else {
            if (isMainMode) {
                AnalyticsTracker.logEvent2(activity, "new_quis_page2_show_1");
            } else {
                AnalyticsTracker.logEvent2(activity, "new_quis_page2_show_2");
            }
        }
    }

}

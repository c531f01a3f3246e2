/*
 * Drives a three-step overlay tutorial drawn into a container view group that the caller supplies.
 * Each showStep method records its step in the shared static guideStep, clears and shows the
 * container, inflates that step's layout into it and wires its tap targets. It also reveals a next
 * button after five seconds and logs show and click events. An advancing tap calls the
 * SelectionListener's onSelect(0), and the caller then calls the next step. The close icon calls
 * dismissGuide, which resets guideStep to -1 and hides the container, and then calls onCancel.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.utils;

import android.animation.AnimatorSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.holdorder.utils.LanguageMapManager;
import com.brilaria.xtrendlite.moudle.optiontrade.act.OptionTradeMainAct;
import com.brilaria.xtrendlite.moudle.optiontrade.frag.OptionTradeProductFrag;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.view.tips.MsgTipBubbleLayout;
import app.click.DebouncedClickListener;
import app.listener2.SelectionListener;

public class QuickLandGuide {


    /**
     * Set to 1, 2 or 3 by the matching showStep method and back to -1 by dismissGuide; being
     * static, it is shared across activities and outlives any one container.
     */
    public static int guideStep = -1;
    public static boolean guideActive = false;

    public static AnimatorSet guideAnimator;

    //过滤点击方法
    public static void bindClickListeners(View... views) {
        // Each view gets a listener that calls onGuideClick, and setting a listener makes the view
        // clickable. Taps on it are therefore consumed and do not reach views behind the overlay.
        for (View v : views) {
            // 警告：这里会覆盖 view 原本的 onClickListener
            v.setOnClickListener(view -> onGuideClick(view));
        }
    }

    /**
     * Does nothing, so a tap on a bound view has no effect beyond being consumed.
     */
    private static void onGuideClick(View view) {
    }

    /**
     * Removes the children but leaves visibility as it is, unlike dismissGuide; a null container
     * is ignored.
     */
    public static void clearContainer(ViewGroup contanier) {
        if (contanier != null) contanier.removeAllViews();
    }

    /**
     * guideStep is reset before the null check, so the step is cleared even when no container is
     * given.
     */
    public static void dismissGuide(BaseActivity activity, ViewGroup contanier) {
        guideStep = -1;
        if (contanier != null) {
            contanier.removeAllViews();
            contanier.setVisibility(View.GONE);
        }
    }

    //显示第一步
    public static void showStep1(final BaseActivity activity, final ViewGroup contanier, final View buySellBtnLay, final int guideY, final SelectionListener onCallback) {
        // 设置当前步骤
        guideStep = 1;
        // 清理容器
        contanier.removeAllViews();
        // VISIBLE is needed because dismissGuide leaves the container GONE; without it, a step
        // shown after a dismissal would inflate into a hidden view.
        contanier.setVisibility(View.VISIBLE);
        // 加载layout
        ViewGroup guideView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.quick_land_strong_guide_step1, contanier, true);
        // inflate with attachToRoot true returns the container itself, so guideView is the
        // container and this listener lands on it.
        guideView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Do nothing
            }
        });
        // 初始化
        View centerView = guideView.findViewById(R.id.guide_click_view);
        View btn = guideView.findViewById(R.id.guide_btn_step);
        MsgTipBubbleLayout bubble = guideView.findViewById(R.id.guide_bubble_step);
        // Empty or missing text for this key hides the bubble with INVISIBLE, which keeps its
        // space in the layout so the other views do not shift.
        String title = LanguageMapManager.getInstance().getText("B-a-1-1");
        if (StringUtils2.isNotEmpty(title)) {
            bubble.setMsgTitleText(title);
            bubble.setVisibility(View.VISIBLE);
        } else {
            bubble.setVisibility(View.INVISIBLE);
        }
        // After 5000 ms the next button appears and its show event is logged. The attachment check
        // skips both if the guide was cleared or replaced by another step in the meantime, since
        // removeAllViews detaches this bubble.
        bubble.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!bubble.isAttachedToWindow()) {
                    return;
                }
                AnalyticsUtils.logEvent2(activity, "new_quis_page1_next_show_0");
                btn.setVisibility(View.VISIBLE);
            }
        }, 5000);
        // 设置位置
        int[] location = new int[2];
        buySellBtnLay.getLocationInWindow(location);
        // The cast needs centerView's parent in the step-1 layout to be a ConstraintLayout; any
        // other parent type throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) centerView.getLayoutParams();
        // The highlight is as tall as the buy/sell row plus 4dp: a 150px row at density 3 gives
        // 150 + 12 = 162px.
        int height = buySellBtnLay.getHeight() + activity.getResources().getDimensionPixelOffset(R.dimen.margin_4dp);
        // 设置默认底部间距
        if (guideY > 0) {
            // Params come from a fresh inflation, so += adds guideY to the layout's own bottom
            // margin once per call, e.g. 16 + 240 = 256px; a zero or negative guideY keeps the
            // layout's margin.
            params.bottomMargin += guideY;
        }
        params.height = height;
        centerView.setLayoutParams(params);
        // The highlighted area, the bubble and the next button all report onSelect(0), but in this
        // step only this area and the button log a click event.
        centerView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(activity, "new_quis_page1_click_0");
                if (onCallback != null) {
                    onCallback.onSelect(0);
                }
            }
        });

        bubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onBubbleClick(View view) {
                if (onCallback != null) {
                    onCallback.onSelect(0);
                }
            }

            @Override
            public void onTitleClick(View view) {
                // Title taps are handled exactly as bubble taps.
                onBubbleClick(view);
            }

            @Override
            public void onMoreClick(View view) {

            }

            @Override
            public void onCloseClick(View view) {

            }
        });

        btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(activity, "new_quis_page1_next_click_0");
                if (onCallback != null) {
                    onCallback.onSelect(0);
                }
            }
        });
        ImageView btnClose = guideView.findViewById(R.id.iv_quick_close);
        // Dismisses before calling onCancel, so the callback already sees guideStep at -1 and an
        // empty, GONE container.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                AnalyticsUtils.logEvent2(activity, "new_quis_page1_skip_click_0");
                QuickLandGuide.dismissGuide(activity, contanier);
                if (onCallback != null) {
                    onCallback.onCancel();
                }
            }
        });
        // Replaces the debounced listener set on guideView earlier; the container stays clickable,
        // so taps outside the wired children stop at the overlay.
        bindClickListeners(guideView);
        // 动画view
        LottieAnimationView animationView = guideView.findViewById(R.id.animation_view);

        // Starts the Lottie animation only when it is not already running, so a playing animation
        // is not restarted.
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
        AnalyticsUtils.logEvent2(activity, "new_quis_page1_show_0");
    }

    //显示第二步
    public static void showStep2(final BaseActivity activity, final ViewGroup container,
                                 final View anchor, final SelectionListener callback) {
        guideStep = 2;
        // 清理容器
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        // 加载 layout 并 add 到容器
        ViewGroup guideView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.quick_land_strong_guide_step2, container, true);
        // 初始化
        View topLeft = guideView.findViewById(R.id.view_top_left);
        // topLeft, topRight and bottom are later passed to bindClickListeners and only absorb
        // taps; topMiddle is the region that advances the guide.
        View topRight = guideView.findViewById(R.id.view_top_right);
        View bottom = guideView.findViewById(R.id.view_bottom);
        ImageView btnClose = guideView.findViewById(R.id.iv_quick_close);
        View btn = guideView.findViewById(R.id.guide_btn_step2);
        View topMiddle = guideView.findViewById(R.id.view_top_middle);
        MsgTipBubbleLayout bubble = guideView.findViewById(R.id.guide_bubble_step2);
        String title = LanguageMapManager.getInstance().getText("B-a-2-1");
        if (StringUtils2.isNotEmpty(title)) {
            // Two texts are shown: the -t key supplies the bold heading and title the body. Unlike
            // step 1, the bubble is not set VISIBLE here, so it keeps the visibility from the
            // layout.
            bubble.setMsgBoldTitleText(LanguageMapManager.getInstance().getText("B-a-2-1-t"), title);
        } else {
            bubble.setVisibility(View.INVISIBLE);
        }
        btn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!btn.isAttachedToWindow()) {
                    return;
                }
                AnalyticsUtils.logEvent2(activity, "new_quis_page2_next_show_0");
                btn.setVisibility(View.VISIBLE);
            }
        }, 5000);
        // 过滤
        bindClickListeners(topLeft, topRight, bottom);
        OptionTradeTracker.trackShowIntroduce2Quick(activity);
        // Here a bubble tap logs the same click event as topMiddle before reporting onSelect(0).
        bubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onBubbleClick(View view) {
                AnalyticsUtils.logEvent2(activity, "new_quis_page2_click_0");
                if (callback != null) {
                    callback.onSelect(0);
                }
            }

            @Override
            public void onTitleClick(View view) {
                onBubbleClick(view);
            }

            @Override
            public void onMoreClick(View view) {

            }

            @Override
            public void onCloseClick(View view) {

            }
        });

        topMiddle.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                AnalyticsUtils.logEvent2(activity, "new_quis_page2_click_0");
                if (callback != null) {
                    callback.onSelect(0);
                }
            }
        });

        btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Advances the guide and logs the next-click event, like steps 1 and 3.
                AnalyticsUtils.logEvent2(activity, "new_quis_page2_next_click_0");
                if (callback != null) {
                    callback.onSelect(0);
                }
            }
        });
        LottieAnimationView animationView = guideView.findViewById(R.id.animation_view);

        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
        // Same skip flow as step 1: dismiss first, then onCancel, logged under the page-2 event
        // name.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                AnalyticsUtils.logEvent2(activity, "new_quis_page2_skip_click_0");
                QuickLandGuide.dismissGuide(activity, container);
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        AnalyticsUtils.logEvent2(activity, "new_quis_page2_show_0");
    }

    //显示第三步
    public static void showStep3(final BaseActivity activity, final ViewGroup container,
                                 final View clickView, final SelectionListener callback) {

        guideStep = 3;
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        // 点击下创建品种view
        AnalyticsUtils.logEvent2(activity, "get_it_step_1_guide_quick_mode_trade");
        AnalyticsUtils.logEvent2(activity, "select_symbol_step1-guide_qucik");
        // performClick runs clickView's own listener unless the line child fragment is already an
        // OptionTradeProductFrag, so repeating step 3 does not tap it again. A null fragment also
        // triggers the tap, and an activity of any other type never does.
        if (activity instanceof OptionTradeMainAct) {
            OptionTradeMainAct ota = (OptionTradeMainAct) activity;
            Fragment frag = ota.getLineChildFragment();
            if (frag == null || !(frag instanceof OptionTradeProductFrag)) {
                clickView.performClick();
            }
        }
        // 加载layout
        ViewGroup guideView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.quick_land_strong_guide_step3, container, true);
        // 初始化
        ImageView btnClose = guideView.findViewById(R.id.iv_quick_close);
        View btn = guideView.findViewById(R.id.guide_btn_step3);
        View center = guideView.findViewById(R.id.view_middle_middle);
        MsgTipBubbleLayout bubble = guideView.findViewById(R.id.guide_bubble_step3);
        String title = LanguageMapManager.getInstance().getText("B-a-3-1");
        if (StringUtils2.isNotEmpty(title)) {
            bubble.setMsgTitleText(title);
        } else {
            bubble.setVisibility(View.INVISIBLE);
        }
        // Same delayed reveal as step 2, checked against the button's own attachment.
        btn.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!btn.isAttachedToWindow()) {
                    return;
                }
                AnalyticsUtils.logEvent2(activity, "new_quis_page3_next_show_0");
                btn.setVisibility(View.VISIBLE);
            }
        }, 5000);
        bubble.setMsgTipCallback(new MsgTipBubbleLayout.MsgTipCallback() {
            @Override
            public void onBubbleClick(View view) {
                if (callback != null) {
                    callback.onSelect(0);
                }
            }

            @Override
            public void onTitleClick(View view) {
                onBubbleClick(view);
            }

            @Override
            public void onMoreClick(View view) {

            }

            @Override
            public void onCloseClick(View view) {

            }
        });
        LottieAnimationView animationView = guideView.findViewById(R.id.animation_view);
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }

        // center and btn both log a click event and advance; the bubble also advances but logs
        // nothing of its own.
        center.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                AnalyticsUtils.logEvent2(activity, "new_quis_page3_click_0");
                if (callback != null) {
                    callback.onSelect(0);
                }
            }
        });
        btn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsUtils.logEvent2(activity, "new_quis_page3_next_click_0");
                if (callback != null) {
                    callback.onSelect(0);
                }
            }
        });
        // Binding the container after its children leaves the children's own listeners in place,
        // since only the container's listener is replaced.
        bindClickListeners(guideView);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickTracker.trackClick(view);
                AnalyticsUtils.logEvent2(activity, "new_quis_page3_skip_click_0");
                QuickLandGuide.dismissGuide(activity, container);
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        AnalyticsUtils.logEvent2(activity, "new_quis_page3_show_0");
    }


}

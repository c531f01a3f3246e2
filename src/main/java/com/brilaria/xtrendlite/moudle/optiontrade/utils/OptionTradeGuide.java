/*
 * Drives an in-activity step guide for the quick option trade mode by inflating one layout per
 * step into a container supplied by the caller. Each showGuideStepN call records its step in the
 * static currentStep, stops the shared pulse animation, empties and shows the container, inflates
 * that step's layout, and wires a close icon that opens an exit confirmation dialog. Dimmed
 * regions get empty click handlers so that taps on them are swallowed. The guide ends through
 * onExitConfirmed or the last step's button, both of which set currentStep to -1, empty the
 * container and post a GuideFinishEvent on the default EventBus; clearGuide also hides the
 * container.
 */
package com.brilaria.xtrendlite.moudle.optiontrade.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.moudle.optiontrade.dlg.ConfirmDialog;
import com.brilaria.xtrendlite.moudle.optiontrade.event.GuideFinishEvent;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.NumberUtils;
import com.brilaria.xtrendlite.trade.entity.AccountInfoObj;

import de.greenrobot.event.EventBus;

public class OptionTradeGuide {

    /**
     * This holds the one pulse animation in use. Starting a new pulse cancels a running one, so
     * only the latest image pulses.
     */
    public static AnimatorSet breathAnimator;

    //当前引导步骤，-1：引导已结束
    public static int currentStep = -1;
    public static boolean guideVisible = false;


    /**
     * 为遮罩区域设置空点击事件，拦截点击
     */
    public static void bindDismissClicks(View... views) {
        // A clickable view consumes the touch, so these empty listeners stop taps on the dimmed
        // regions from reaching the screen underneath.
        for (View view : views) {
            view.setOnClickListener(v -> onViewClicked(v));
        }
    }

    private static void onViewClicked(View view) {
    }


    /**
     * 显示引导第一步
     */
    public static void showGuideStep1(BaseActivity activity, ViewGroup container, View tradeView) {
        // Step 1 does not call cancelBreathAnimation itself, because startBreathAnimation below
        // cancels any pulse that is still running.
        currentStep = 1;
        AnalyticsUtils.track(activity, "show_guide_quick");
        AnalyticsUtils.track(activity, "meau_step1-guide_qucik");
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // With attachToRoot set to true, inflate returns the container itself. The lookups below
        // therefore search the container, which holds only this layout after removeAllViews.
        ViewGroup guideView = (ViewGroup) inflater.inflate(R.layout.optiontrade_guide_step1, container, true);

        View topLeftView = guideView.findViewById(R.id.view_top_left);
        View topRightView = guideView.findViewById(R.id.view_top_right);
        View bottomView = guideView.findViewById(R.id.view_bottom);
        ImageView iv_quick_close = guideView.findViewById(R.id.iv_quick_close);
        ImageView img_optiontrade_guide_breath = guideView.findViewById(R.id.img_optiontrade_guide_breath);
        startBreathAnimation(img_optiontrade_guide_breath);
        bindDismissClicks(topLeftView, topRightView, bottomView);

        OptionTradeTracker.trackShowSelectSymbolOpen(activity);
        iv_quick_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                AnalyticsUtils.track(activity, "exit_step1-guide_qucik");
                showExitDialog(activity, container);
            }
        });
    }

    /**
     * 显示引导第二步
     */
    public static void showGuideStep2(BaseActivity activity, ViewGroup container, View originView) {
        // The setup order matches step 1: set the step number, stop the pulse, clear and show the
        // container, then inflate. The pulse is cancelled before its image is removed with the old
        // layout.
        currentStep = 2;
        cancelBreathAnimation();
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        AnalyticsUtils.track(activity, "get_it_step_1_guide_quick_mode_trade");
        AnalyticsUtils.track(activity, "select_symbol_step1-guide_qucik");

        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup guideView = (ViewGroup) inflater.inflate(R.layout.optiontrade_guide_step2, container, true);

        View topView = guideView.findViewById(R.id.view_top);
        View middleLeftView = guideView.findViewById(R.id.view_middle_left);
        View middleRightView = guideView.findViewById(R.id.view_middle_right);
        View middleTopView = guideView.findViewById(R.id.view_middle_top);
        View bottomView = guideView.findViewById(R.id.view_bottom);
        ImageView iv_quick_close = guideView.findViewById(R.id.iv_quick_close);
        View view_margin_middle_middle = guideView.findViewById(R.id.view_margin_middle_middle);
        // Six surrounding regions swallow taps here.
        bindDismissClicks(topView, middleLeftView, middleRightView, middleTopView,bottomView,view_margin_middle_middle);

        ImageView img_optiontrade_guide_breath = guideView.findViewById(R.id.img_optiontrade_guide_breath);

        startBreathAnimation(img_optiontrade_guide_breath);

        iv_quick_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                AnalyticsUtils.track(activity, "exit_step2_guide_qucik");
                showExitDialog(activity, container);
            }
        });
    }

    /**
     * 显示引导第六步
     */
    public static void showGuideStep6(BaseActivity activity, ViewGroup container) {
        // In this class currentStep only takes the values 1, 2, 6, 8, 10 and -1.
        currentStep = 6;
        cancelBreathAnimation();
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        AnalyticsUtils.track(activity, "get_it_step_5_guide_quick_mode_trade");
        AnalyticsUtils.track(activity, "select_amount_step3_guide_qucik");

        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup guideView = (ViewGroup) inflater.inflate(R.layout.optiontrade_guide_step6, container, true);

        View view1 = guideView.findViewById(R.id.view1);
        View view2 = guideView.findViewById(R.id.view2);
        View view3 = guideView.findViewById(R.id.view3);
        View view4 = guideView.findViewById(R.id.view4);
        View view5 = guideView.findViewById(R.id.view5);
        View viewBottom = guideView.findViewById(R.id.view);
        ImageView iv_quick_close = guideView.findViewById(R.id.iv_quick_close);
        iv_quick_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                AnalyticsUtils.track(activity, "exit_step3_guide_qucik");
                showExitDialog(activity, container);
            }
        });
        ImageView img_optiontrade_guide_breath_1 = guideView.findViewById(R.id.img_optiontrade_guide_breath_1);
        // Step 6 pulses a differently named image, img_optiontrade_guide_breath_1.
        startBreathAnimation(img_optiontrade_guide_breath_1);

        bindDismissClicks(view1, view2, view3, view4, view5);

        OptionTradeTracker.trackSelectSymbolOpen(activity);
    }

    /**
     * 显示引导第八步
     */
    public static void showGuideStep8(BaseActivity activity, ViewGroup container) {
        // Step 8 inflates no pulse image, so after this cancel nothing is animating.
        currentStep = 8;
        cancelBreathAnimation();
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        AnalyticsUtils.track(activity, "get_it_step_7_guide_quick_mode_trade");

        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup guideView = (ViewGroup) inflater.inflate(R.layout.optiontrade_guide_step8, container, true);

        View view1 = guideView.findViewById(R.id.view1);
        View view2 = guideView.findViewById(R.id.view2);
        ImageView iv_quick_close = guideView.findViewById(R.id.iv_quick_close);
        iv_quick_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                AnalyticsUtils.track(activity, "exit_step4_guide_qucik");
                showExitDialog(activity, container);
            }
        });

        bindDismissClicks(view1, view2);

        OptionTradeTracker.trackSelectAmountOpen(activity);
    }

    /**
     * 显示引导第十步（结束页）
     */
    public static void showGuideStep10(BaseActivity activity, ViewGroup container, AccountInfoObj accountObj) {
        currentStep = 10;
        cancelBreathAnimation();
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup guideView = (ViewGroup) inflater.inflate(R.layout.optiontrade_guide_step10, container, true);

        View rel_content = guideView.findViewById(R.id.rel_content);
        // At the end step, only the content area swallows taps.
        bindDismissClicks(rel_content);

        AnalyticsUtils.track(activity, "get_it_step_9_guide_quick_mode_trade");
        AnalyticsUtils.track(activity, "show_ending_dialog_step5_guide_qucik");
        ImageView iv_quick_close = guideView.findViewById(R.id.iv_quick_close);
        iv_quick_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.trackClick(v);
                showExitDialog(activity, container);
            }
        });
        Button btn_get = guideView.findViewById(R.id.btn_get);
        // A null account counts as a zero balance: "0" is not above zero, so onGetItClicked logs
        // the continue event. A positive parsed balance logs the go-to-trade event instead.
        String actDollarValue = accountObj == null ? "0" : accountObj.getBalance();
        final double balace = NumberUtils.toDouble(actDollarValue, 0);
        btn_get.setText(activity.getString(R.string.s6_281));
        // This button ends the guide directly, without going through the exit dialog.
        btn_get.setOnClickListener(v-> {
            onGetItClicked(balace, activity, container,v);
        });
    }

    /**
     * 启动呼吸灯动画
     */
    public static void startBreathAnimation(ImageView imgOverlay) {
        // The earlier pulse is cancelled before the field is overwritten. Otherwise its infinite
        // animator would keep running with no reference left to stop it.
        if (breathAnimator != null && breathAnimator.isRunning()) {
            breathAnimator.cancel();
        }

        // The image is reset to identity scale, full opacity and visible, so a reused image always
        // starts from the same state.
        Matrix matrix = new Matrix();
        matrix.setScale(1,1);
        imgOverlay.setImageMatrix(matrix);
        imgOverlay.setAlpha(1f);
        imgOverlay.setVisibility(View.VISIBLE);
        // 同步缩放、无限循环
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imgOverlay, "scaleX", 1f, 2f, 1f);
        scaleX.setDuration(2000);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imgOverlay, "scaleY", 1, 2f, 1f);
        scaleY.setDuration(2000);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);

        breathAnimator = new AnimatorSet();
        breathAnimator.play(scaleX).with(scaleY);
        breathAnimator.start();
    }

    /**
     * 显示退出引导确认弹窗
     */
    private static void showExitDialog(BaseActivity activity, ViewGroup container) {
        AnalyticsUtils.track(activity, "show_exit_dialog_guide_quick");
        // Two callbacks are handed to ConfirmDialog: the first only logs, and the second ends the
        // guide through onExitConfirmed. Both return false.
        ConfirmDialog.show(activity, true,
                activity.getResources().getString(R.string.s6_434),
                activity.getResources().getString(R.string.s1_19),
                activity.getResources().getString(R.string.s25_36),
                true,
                true,
                (msg) -> {
                    return onExitCancelled(activity, msg);
                }, (msg) -> {
                    return onExitConfirmed(activity, container, msg);
                });
        OptionTradeTracker.trackCloseOpen(activity);
    }

    /**
     * 处理退出确认
     */
    private static boolean onExitConfirmed(BaseActivity activity, ViewGroup container, Message msg) {
        AnalyticsUtils.track(activity, "exit_btn_exit_dialog_guide_quick");
        // This is the same teardown as the final step's button: reset to -1, empty the container,
        // then post GuideFinishEvent for its subscribers. Unlike clearGuide, it leaves the
        // container's visibility unchanged.
        currentStep = -1;
        cancelBreathAnimation();
        container.removeAllViews();
        EventBus.getDefault().post(new GuideFinishEvent());
        return false;
    }

    /**
     * 处理退出取消
     */
    private static boolean onExitCancelled(BaseActivity activity, Message msg) {
        AnalyticsUtils.track(activity, "cancel_btn_exit_dialog_guide_quick");
        return false;
    }

    /**
     * 停止呼吸灯动画
     */
    public static void cancelBreathAnimation() {
        // This does nothing when no pulse has been started or the last one has already stopped.
        if (breathAnimator != null && breathAnimator.isRunning()) {
            breathAnimator.cancel();
        }
    }

    private static void onGetItClicked(double actDollarValue, BaseActivity activity, ViewGroup container,View view) {
        if (actDollarValue > 0){
            AnalyticsUtils.track(activity,"go_to_trade_ending_dialog_step5_guide_qucik");
        }else {
            AnalyticsUtils.track(activity,"continue_trade_ending_dialog_step5_guide_qucik");
        }
        // There is no cancelBreathAnimation call here, because showGuideStep10 already stopped the
        // pulse when it was entered.
        currentStep = -1;
        container.removeAllViews();
        EventBus.getDefault().post(new GuideFinishEvent());
    }

    /**
     * 清除引导层
     */
    public static void clearGuide(ViewGroup contanier) {
        // Unlike the exit paths, clearGuide hides the container, posts no event and leaves
        // currentStep unchanged. With a null container, it only stops the pulse.
        cancelBreathAnimation();
        if (contanier != null) {
            contanier.removeAllViews();
            contanier.setVisibility(View.GONE);
        }
    }
}

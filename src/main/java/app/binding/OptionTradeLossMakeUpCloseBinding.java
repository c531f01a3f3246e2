/*
 * Binds the dialog_option_trade_loss_make_up_close layout, whose root is a RelativeLayout, to
 * twenty typed child fields: frames, images, a LottieAnimationView, layouts, text views and a
 * divider. inflate produces the view tree and passes its root to bind. bind looks the children up
 * one after another in a fixed order, each step guarded by a null check, and builds the binding
 * only when all twenty were found. If a lookup fails, the id held in i at that moment becomes the
 * resource name in a NullPointerException, so only the first missing view is reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RoateByAngleTextView;
import com.brilaria.xtrendlite.view.widget.RotateTextView;

public final class OptionTradeLossMakeUpCloseBinding implements ViewBinding {
    /**
     * The root passed to the constructor, cast from the view given to bind. getRoot returns it,
     * and no public field exposes it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.fl_send_coupons. Like every public field here, it is set once in the
     * constructor and is non-null after bind succeeds.
     */
    @NonNull
    public final FrameLayout flSendCoupons;

    /**
     * Bound from iv_close, whose id constant is taken from an R class in a different package than
     * the layout's own; the lookup only uses the integer value.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Bound from R.id.profit_animation and typed as LottieAnimationView, so the view under this id
     * must be of that class.
     */
    @NonNull
    public final LottieAnimationView profitAnimation;

    /**
     * Bound from R.id.rel_loss_compensate as a LinearLayout. A view of another class under that id
     * fails with ClassCastException at this assignment in bind.
     */
    @NonNull
    public final LinearLayout relLossCompensate;

    /**
     * Bound from R.id.rl, so the id to look for in the layout is rl, not the field name.
     */
    @NonNull
    public final TintRelativeLayout tintLayout;

    @NonNull
    public final RoateByAngleTextView roateType;

    @NonNull
    public final TextView textDepositAmount;

    @NonNull
    public final TextView textGiveCredit;

    @NonNull
    public final TextView textRewardCredit;

    /**
     * Bound from R.id.tv_cashin_giverate as a RotateTextView, while roateType is a
     * RoateByAngleTextView; each lookup expects its own class.
     */
    @NonNull
    public final RotateTextView tvCashinGiverate;

    @NonNull
    public final AppTextView tvConfirm;

    /**
     * Bound from tv_content, whose id constant comes from another package's R class, as iv_close
     * does.
     */
    @NonNull
    public final AppTextView tvContent;

    @NonNull
    public final AppTextView tvInvestmentAmount;

    @NonNull
    public final TextView tvMiddleTitle;

    @NonNull
    public final TextView tvProfitOrLoss;

    @NonNull
    public final AppTextView tvServiceFee;

    @NonNull
    public final AppTextView tvStopProfitAndStopLossPrice;

    /**
     * Last child bound. A layout lacking it still fails only after all nineteen earlier lookups
     * succeed.
     */
    @NonNull
    public final View vDividerMiddle;

    /**
     * Takes the root and the twenty children in the order bind finds them and stores each
     * unchanged. It is private, so bind is the only way to build an instance.
     */
    private OptionTradeLossMakeUpCloseBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flSendCoupons, @NonNull ImageView ivClose, @NonNull ImageView ivTop, @NonNull LinearLayout linearLayout, @NonNull LottieAnimationView profitAnimation, @NonNull LinearLayout relLossCompensate, @NonNull TintRelativeLayout tintLayout, @NonNull RoateByAngleTextView roateType, @NonNull TextView textDepositAmount, @NonNull TextView textGiveCredit, @NonNull TextView textRewardCredit, @NonNull RotateTextView tvCashinGiverate, @NonNull AppTextView tvConfirm, @NonNull AppTextView tvContent, @NonNull AppTextView tvInvestmentAmount, @NonNull TextView tvMiddleTitle, @NonNull TextView tvProfitOrLoss, @NonNull AppTextView tvServiceFee, @NonNull AppTextView tvStopProfitAndStopLossPrice, @NonNull View vDividerMiddle) {
        this.rootView = rootView;
        this.flSendCoupons = flSendCoupons;
        this.ivClose = ivClose;
        this.ivTop = ivTop;
        this.linearLayout = linearLayout;
        this.profitAnimation = profitAnimation;
        this.relLossCompensate = relLossCompensate;
        this.tintLayout = tintLayout;
        this.roateType = roateType;
        this.textDepositAmount = textDepositAmount;
        this.textGiveCredit = textGiveCredit;
        this.textRewardCredit = textRewardCredit;
        this.tvCashinGiverate = tvCashinGiverate;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvInvestmentAmount = tvInvestmentAmount;
        this.tvMiddleTitle = tvMiddleTitle;
        this.tvProfitOrLoss = tvProfitOrLoss;
        this.tvServiceFee = tvServiceFee;
        this.tvStopProfitAndStopLossPrice = tvStopProfitAndStopLossPrice;
        this.vDividerMiddle = vDividerMiddle;
    }

    /**
     * Returns the same RelativeLayout instance that bind received, typed more narrowly than View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static OptionTradeLossMakeUpCloseBinding bind(@NonNull View rootView) {
        // i is updated just before each lookup, so at the throw it names the lookup that returned
        // null. For example, if fl_send_coupons through tv_confirm are found but tv_content is
        // not, i equals the tv_content id and the message gives that resource's full name.
        int i = R.id.fl_send_coupons;
        FrameLayout flSendCoupons = ViewBindings.findChildViewById(rootView, R.id.fl_send_coupons);
        if (flSendCoupons != null) {
            // The qualified R class is used both for i and for the lookup, keeping the reported
            // name in step with the id actually searched.
            i = com.landaria.echatsdk.R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, com.landaria.echatsdk.R.id.iv_close);
            if (ivClose != null) {
                i = R.id.iv_top;
                ImageView ivTop = ViewBindings.findChildViewById(rootView, R.id.iv_top);
                if (ivTop != null) {
                    i = R.id.linear_layout;
                    LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linear_layout);
                    if (linearLayout != null) {
                        i = R.id.profit_animation;
                        LottieAnimationView profitAnimation = ViewBindings.findChildViewById(rootView, R.id.profit_animation);
                        if (profitAnimation != null) {
                            i = R.id.rel_loss_compensate;
                            LinearLayout relLossCompensate = ViewBindings.findChildViewById(rootView, R.id.rel_loss_compensate);
                            if (relLossCompensate != null) {
                                i = R.id.rl;
                                // The id rl ends up in tintLayout. The constructor's argument
                                // order, not the names, decides which field each found view lands
                                // in.
                                TintRelativeLayout tintLayout = ViewBindings.findChildViewById(rootView, R.id.rl);
                                if (tintLayout != null) {
                                    i = R.id.roate_type;
                                    RoateByAngleTextView roateType = ViewBindings.findChildViewById(rootView, R.id.roate_type);
                                    if (roateType != null) {
                                        i = R.id.text_deposit_amount;
                                        TextView textDepositAmount = ViewBindings.findChildViewById(rootView, R.id.text_deposit_amount);
                                        if (textDepositAmount != null) {
                                            i = R.id.text_give_credit;
                                            TextView textGiveCredit = ViewBindings.findChildViewById(rootView, R.id.text_give_credit);
                                            if (textGiveCredit != null) {
                                                i = R.id.text_reward_credit;
                                                TextView textRewardCredit = ViewBindings.findChildViewById(rootView, R.id.text_reward_credit);
                                                if (textRewardCredit != null) {
                                                    i = R.id.tv_cashin_giverate;
                                                    RotateTextView tvCashinGiverate = ViewBindings.findChildViewById(rootView, R.id.tv_cashin_giverate);
                                                    if (tvCashinGiverate != null) {
                                                        i = R.id.tv_confirm;
                                                        AppTextView tvConfirm = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
                                                        if (tvConfirm != null) {
                                                            i = com.netease.nim.uikit.R.id.tv_content;
                                                            AppTextView tvContent = ViewBindings.findChildViewById(rootView, com.netease.nim.uikit.R.id.tv_content);
                                                            if (tvContent != null) {
                                                                i = R.id.tv_investment_amount;
                                                                AppTextView tvInvestmentAmount = ViewBindings.findChildViewById(rootView, R.id.tv_investment_amount);
                                                                if (tvInvestmentAmount != null) {
                                                                    i = R.id.tv_middle_title;
                                                                    TextView tvMiddleTitle = ViewBindings.findChildViewById(rootView, R.id.tv_middle_title);
                                                                    if (tvMiddleTitle != null) {
                                                                        i = R.id.tv_profit_or_loss;
                                                                        TextView tvProfitOrLoss = ViewBindings.findChildViewById(rootView, R.id.tv_profit_or_loss);
                                                                        if (tvProfitOrLoss != null) {
                                                                            i = R.id.tv_service_fee;
                                                                            AppTextView tvServiceFee = ViewBindings.findChildViewById(rootView, R.id.tv_service_fee);
                                                                            if (tvServiceFee != null) {
                                                                                i = R.id.tv_stop_profit_and_stop_loss_price;
                                                                                AppTextView tvStopProfitAndStopLossPrice = ViewBindings.findChildViewById(rootView, R.id.tv_stop_profit_and_stop_loss_price);
                                                                                if (tvStopProfitAndStopLossPrice != null) {
                                                                                    i = R.id.v_divider_middle;
                                                                                    View vDividerMiddle = ViewBindings.findChildViewById(rootView, R.id.v_divider_middle);
                                                                                    if (vDividerMiddle != null) {
                                                                                        // Reached only when all twenty lookups returned
                                                                                        // non-null. The root must be a RelativeLayout, or
                                                                                        // this cast throws ClassCastException instead of the
                                                                                        // NullPointerException below.
                                                                                        return new OptionTradeLossMakeUpCloseBinding((RelativeLayout) rootView, flSendCoupons, ivClose, ivTop, linearLayout, profitAnimation, relLossCompensate, tintLayout, roateType, textDepositAmount, textGiveCredit, textRewardCredit, tvCashinGiverate, tvConfirm, tvContent, tvInvestmentAmount, tvMiddleTitle, tvProfitOrLoss, tvServiceFee, tvStopProfitAndStopLossPrice, vDividerMiddle);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each failed null check falls through the closing braces to here. getResourceName throws
        // its own exception if i is not a known resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static OptionTradeLossMakeUpCloseBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the inflated root gets no layout parameters from a
        // parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionTradeLossMakeUpCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. When attachToParent is true, parent must be
        // non-null for the addView below, and the view is added before bind validates its
        // children.
        View root = inflater.inflate(R.layout.dialog_option_trade_loss_make_up_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing child still throws here, even though the root may already sit in parent.
        return bind(root);
    }
}

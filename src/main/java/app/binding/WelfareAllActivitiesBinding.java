/*
 * Binds the welfare center layout, a RelativeLayout root that holds nineteen id-bound children.
 * They include a top bar with back and right-hand action views, an everyday-welfare entry with a
 * red point, and a wallet row with balance texts. There are also a countdown widget with a
 * separate countdown text, a marquee, a Lottie credit animation, a RecyclerView, and separate
 * all-welfare and no-welfare containers. inflate builds the tree and passes it to bind, which
 * resolves every child by id in a fixed order. bind returns a binding only when all are present
 * and otherwise throws with the first missing id. The binding holds references only and sets no
 * content, listener or visibility.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintFrameLayout;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView;
import com.brilaria.xtrendlite.view.marqueeview.MarqueeView;

/**
 * 福利中心
 */
public final class WelfareAllActivitiesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * The countdown widget; tvCountDown is a separate TextView found under its own id.
     */
    @NonNull
    public final MyCountdownView countDown;

    @NonNull
    public final TintFrameLayout flTop;

    /**
     * Tint-aware image views: bind assigns each lookup to a typed local, so if the layout puts a
     * different class under this id, bind fails with ClassCastException rather than the
     * missing-view exception.
     */
    @NonNull
    public final TintImageView gobackView;

    @NonNull
    public final TintImageView ivActionBarRight;

    @NonNull
    public final ImageView ivEverydayWelfare;

    @NonNull
    public final ImageView ivWelfareRedPoint;

    @NonNull
    public final LinearLayout layoutAllWelfare;

    @NonNull
    public final RelativeLayout layoutNoWelfare;

    @NonNull
    public final LinearLayout llEverydayWelfare;

    @NonNull
    public final MarqueeView marqueeView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Same typing rule as the tint views: the view under tv_action_bar_right must be an
     * AppTextView.
     */
    @NonNull
    public final AppTextView tvActionBarRight;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvBalanceText;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvWyWallet;

    /**
     * Typed as a plain View, so any view class under view_no_welfare satisfies bind.
     */
    @NonNull
    public final View viewNoWelfare;

    /**
     * Declared near the end but passed second to the constructor, since constructor order and
     * field order differ.
     */
    @NonNull
    public final LottieAnimationView creditAnimation;

    @NonNull
    public final RelativeLayout rlWyWallet;

    /**
     * Many arguments share a type, including four TextViews, two LinearLayouts, two ImageViews,
     * two TintImageViews and two RelativeLayouts besides the root. A swapped pair in bind still
     * compiles but binds the wrong views, so this order must be matched exactly.
     */
    private WelfareAllActivitiesBinding(@NonNull RelativeLayout rootView,
            @NonNull MyCountdownView countDown, @NonNull LottieAnimationView creditAnimation,
            @NonNull TintFrameLayout flTop, @NonNull TintImageView gobackView,
            @NonNull TintImageView ivActionBarRight, @NonNull ImageView ivEverydayWelfare,
            @NonNull ImageView ivWelfareRedPoint, @NonNull LinearLayout layoutAllWelfare,
            @NonNull RelativeLayout layoutNoWelfare, @NonNull LinearLayout llEverydayWelfare,
            @NonNull MarqueeView marqueeView, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout rlWyWallet, @NonNull AppTextView tvActionBarRight,
            @NonNull TextView tvBalance, @NonNull TextView tvBalanceText,
            @NonNull TextView tvCountDown, @NonNull TextView tvWyWallet,
            @NonNull View viewNoWelfare) {
        this.root = rootView;
        this.countDown = countDown;
        this.creditAnimation = creditAnimation;
        this.flTop = flTop;
        this.gobackView = gobackView;
        this.ivActionBarRight = ivActionBarRight;
        this.ivEverydayWelfare = ivEverydayWelfare;
        this.ivWelfareRedPoint = ivWelfareRedPoint;
        this.layoutAllWelfare = layoutAllWelfare;
        this.layoutNoWelfare = layoutNoWelfare;
        this.llEverydayWelfare = llEverydayWelfare;
        this.marqueeView = marqueeView;
        this.recyclerView = recyclerView;
        this.rlWyWallet = rlWyWallet;
        this.tvActionBarRight = tvActionBarRight;
        this.tvBalance = tvBalance;
        this.tvBalanceText = tvBalanceText;
        this.tvCountDown = tvCountDown;
        this.tvWyWallet = tvWyWallet;
        this.viewNoWelfare = viewNoWelfare;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static WelfareAllActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelfareAllActivitiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding manually keeps the inflated RelativeLayout as the
        // view handed to bind; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.frag_welfare_all_activities, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelfareAllActivitiesBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, once a break leaves the labelled block, it names
        // the lookup that failed.
        int id;
        missingId:
        {
            // Lookups run in this sequence and stop at the first missing view. A layout lacking
            // several ids therefore reports them one per attempt, in this order.
            id = R.id.count_down;
            MyCountdownView countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) {
                break missingId;
            }

            id = R.id.credit_animation;
            LottieAnimationView creditAnimation = ViewBindings.findChildViewById(rootView, id);
            if (creditAnimation == null) {
                break missingId;
            }

            id = R.id.fl_top;
            TintFrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
            if (flTop == null) {
                break missingId;
            }

            // This id is camel case, unlike the rest, so its R field is referenced as gobackView
            // exactly.
            id = R.id.gobackView;
            TintImageView gobackView = ViewBindings.findChildViewById(rootView, id);
            if (gobackView == null) {
                break missingId;
            }

            id = R.id.iv_action_bar_right;
            TintImageView ivActionBarRight = ViewBindings.findChildViewById(rootView, id);
            if (ivActionBarRight == null) {
                break missingId;
            }

            id = R.id.iv_everyday_welfare;
            ImageView ivEverydayWelfare = ViewBindings.findChildViewById(rootView, id);
            if (ivEverydayWelfare == null) {
                break missingId;
            }

            id = R.id.iv_welfare_red_point;
            ImageView ivWelfareRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (ivWelfareRedPoint == null) {
                break missingId;
            }

            id = R.id.layout_all_welfare;
            LinearLayout layoutAllWelfare = ViewBindings.findChildViewById(rootView, id);
            if (layoutAllWelfare == null) {
                break missingId;
            }

            id = R.id.layout_no_welfare;
            RelativeLayout layoutNoWelfare = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoWelfare == null) {
                break missingId;
            }

            id = R.id.ll_everyday_welfare;
            LinearLayout llEverydayWelfare = ViewBindings.findChildViewById(rootView, id);
            if (llEverydayWelfare == null) {
                break missingId;
            }

            id = R.id.marquee_view;
            MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
            if (marqueeView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_wy_wallet;
            RelativeLayout rlWyWallet = ViewBindings.findChildViewById(rootView, id);
            if (rlWyWallet == null) {
                break missingId;
            }

            id = R.id.tv_action_bar_right;
            AppTextView tvActionBarRight = ViewBindings.findChildViewById(rootView, id);
            if (tvActionBarRight == null) {
                break missingId;
            }

            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_balance_text;
            TextView tvBalanceText = ViewBindings.findChildViewById(rootView, id);
            if (tvBalanceText == null) {
                break missingId;
            }

            id = R.id.tv_count_down;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_wy_wallet;
            TextView tvWyWallet = ViewBindings.findChildViewById(rootView, id);
            if (tvWyWallet == null) {
                break missingId;
            }

            id = R.id.view_no_welfare;
            View viewNoWelfare = ViewBindings.findChildViewById(rootView, id);
            if (viewNoWelfare == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; another root type throws
            // ClassCastException here after all nineteen lookups have passed.
            return new WelfareAllActivitiesBinding((RelativeLayout) rootView, countDown,
                    creditAnimation, flTop, gobackView, ivActionBarRight, ivEverydayWelfare,
                    ivWelfareRedPoint, layoutAllWelfare, layoutNoWelfare, llEverydayWelfare,
                    marqueeView, recyclerView, rlWyWallet, tvActionBarRight, tvBalance,
                    tvBalanceText, tvCountDown, tvWyWallet, viewNoWelfare);
        }
        // For example, if both tv_balance and tv_wy_wallet are missing, the block breaks at
        // tv_balance first, so only that name appears; once it is restored, the next bind reports
        // tv_wy_wallet.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

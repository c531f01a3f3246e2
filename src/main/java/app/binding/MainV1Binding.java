/*
 * Holds typed references to the many views of the activity_main_v1 layout, so callers reach each
 * one through a field instead of searching by id. inflate builds the tree and passes its root to
 * bind, which looks up every required child in a fixed order. bind stops at the first absent id
 * and throws a NullPointerException naming it; otherwise it passes all views to the private
 * constructor in that same order. Field names differ from the layout ids they come from, so each
 * field below notes its source id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.NewComerActivityLayout;
import com.brilaria.xtrendlite.view.NoviceRightIconLayout;
import com.brilaria.xtrendlite.view.badge.BadgeView;
import com.brilaria.xtrendlite.view.widget.DragLayoutAutoSide;

public final class MainV1Binding implements ViewBinding {
    /**
     * The layout's top view, cast to RelativeLayout in bind and returned by getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * From id cl_right_old_icon_layout; that view must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rightOldIconLayout;

    /**
     * From id ctl_novice_guide; that view must be a FrameLayout.
     */
    @NonNull
    public final FrameLayout noviceGuideLayout;

    /**
     * From id drag_layout; that view must be a DragLayoutAutoSide.
     */
    @NonNull
    public final DragLayoutAutoSide dragLayout;

    /**
     * From id frag_container; that view must be a FrameLayout.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * From id home_radiogroup; that view must be a RadioGroup.
     */
    @NonNull
    public final RadioGroup homeRadioGroup;

    /**
     * From id home_relativeLayout, a RelativeLayout child distinct from the root.
     */
    @NonNull
    public final RelativeLayout homeLayout;

    /**
     * From id iv_coupon_use; that view must be an ImageView.
     */
    @NonNull
    public final ImageView couponUseIcon;

    /**
     * From id iv_fast_trading_n_handler; that view must be a BadgeView.
     */
    @NonNull
    public final BadgeView fastTradingIcon;

    /**
     * From id iv_gift_package_bg; that view must be an AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView giftPackageBackground;

    /**
     * From id iv_red_economic; that view must be a BadgeView.
     */
    @NonNull
    public final BadgeView redEconomicIcon;

    /**
     * From id iv_right_bg_2h; that view must be an AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView rightBackground2h;

    /**
     * From id iv_right_bg_7d; that view must be an AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView rightBackground7d;

    /**
     * From id layout_tab_cashin; that view must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout tabCashinLayout;

    /**
     * From id layout_tab_economic; that view must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout tabEconomicLayout;

    /**
     * From id ll_gift_package; that view must be a ConstraintLayout whatever its id prefix.
     */
    @NonNull
    public final ConstraintLayout giftPackageLayout;

    /**
     * From id ll_newcomer_activity; that view must be a NewComerActivityLayout.
     */
    @NonNull
    public final NewComerActivityLayout newcomerActivityLayout;

    /**
     * From id ll_novice_school_tip; that view must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout noviceSchoolTipLayout;

    /**
     * From id ll_right_top_down; that view must be a FrameLayout.
     */
    @NonNull
    public final FrameLayout rightTopDownLayout;

    /**
     * From id rd_maintab_cashin; that view must be an ImageView.
     */
    @NonNull
    public final ImageView mainTabCashinIcon;

    /**
     * From id rd_maintab_me; that view must be an ImageView.
     */
    @NonNull
    public final ImageView mainTabMeIcon;

    /**
     * From id rd_maintab_optional; that view must be an ImageView.
     */
    @NonNull
    public final ImageView mainTabOptionalIcon;

    /**
     * From id rd_maintab_quick; that view must be an ImageView.
     */
    @NonNull
    public final ImageView mainTabQuickIcon;

    /**
     * From id rl_right_7d_content; that view must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout right7dContent;

    /**
     * From id rl_right_layout_2h; that view must be a FrameLayout.
     */
    @NonNull
    public final FrameLayout right2hLayout;

    /**
     * From id rl_right_layout_7d; that view must be a FrameLayout.
     */
    @NonNull
    public final FrameLayout right7dLayout;

    /**
     * From id smallView2; search for that id, not the field name, when changing the layout.
     */
    @NonNull
    public final NoviceRightIconLayout noviceRightIconLayout;

    /**
     * From id tab_cashin; that view must be a RadioButton.
     */
    @NonNull
    public final RadioButton cashinTab;

    /**
     * From id tab_econom_calenda; that view must be a RadioButton.
     */
    @NonNull
    public final RadioButton economicCalendarTab;

    /**
     * From id tab_me; that view must be a RadioButton.
     */
    @NonNull
    public final RadioButton meTab;

    /**
     * From id tab_quick; that view must be a RadioButton.
     */
    @NonNull
    public final RadioButton quickTab;

    /**
     * From id tab_quotations; that view must be a RadioButton.
     */
    @NonNull
    public final RadioButton quotationsTab;

    /**
     * From id tv_coupon_amount; that view must be an AppTextView.
     */
    @NonNull
    public final AppTextView couponAmountText;

    /**
     * From id tv_right_bottom_7d; that view must be an AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView rightBottom7dText;

    /**
     * From id tv_right_content_2h; that view must be an AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView rightContent2hText;

    /**
     * From id tv_right_down_2h; that view must be an AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView rightDown2hText;

    /**
     * From id tv_right_down_7d; that view must be an AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView rightDown7dText;

    /**
     * From id tv_suspension_amount; that view must be a TextView.
     */
    @NonNull
    public final TextView suspensionAmountText;

    /**
     * From id tv_suspension_down; that view must be a TextView.
     */
    @NonNull
    public final TextView suspensionDownText;

    /**
     * Arguments are positional and must follow the order bind passes them. Many share a type, such
     * as the RadioButton tabs and the FrameLayouts, so a swapped pair would still compile but bind
     * the wrong views.
     */
    private MainV1Binding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clRightOldIconLayout, @NonNull FrameLayout ctlNoviceGuide,
            @NonNull DragLayoutAutoSide dragLayout, @NonNull FrameLayout fragContainer,
            @NonNull RadioGroup homeRadiogroup, @NonNull RelativeLayout homeRelativeLayout,
            @NonNull ImageView ivCouponUse, @NonNull BadgeView ivFastTradingNHandler,
            @NonNull AppCompatImageView ivGiftPackageBg, @NonNull BadgeView ivRedEconomic,
            @NonNull AppCompatImageView ivRightBg2h, @NonNull AppCompatImageView ivRightBg7d,
            @NonNull ConstraintLayout layoutTabCashin,
            @NonNull ConstraintLayout layoutTabEconomic, @NonNull ConstraintLayout llGiftPackage,
            @NonNull NewComerActivityLayout llNewcomerActivity,
            @NonNull LinearLayout llNoviceSchoolTip, @NonNull FrameLayout llRightTopDown,
            @NonNull ImageView rdMaintabCashin, @NonNull ImageView rdMaintabMe,
            @NonNull ImageView rdMaintabOptional, @NonNull ImageView rdMaintabQuick,
            @NonNull RelativeLayout rlRight7dContent, @NonNull FrameLayout rlRightLayout2h,
            @NonNull FrameLayout rlRightLayout7d, @NonNull NoviceRightIconLayout smallView2,
            @NonNull RadioButton tabCashin, @NonNull RadioButton tabEconomCalenda,
            @NonNull RadioButton tabMe, @NonNull RadioButton tabQuick,
            @NonNull RadioButton tabQuotations, @NonNull AppTextView tvCouponAmount,
            @NonNull AppCompatTextView tvRightBottom7d, @NonNull AppCompatTextView tvRightContent2h,
            @NonNull AppCompatTextView tvRightDown2h, @NonNull AppCompatTextView tvRightDown7d,
            @NonNull TextView tvSuspensionAmount, @NonNull TextView tvSuspensionDown) {
        this.root = rootView;
        this.rightOldIconLayout = clRightOldIconLayout;
        this.noviceGuideLayout = ctlNoviceGuide;
        this.dragLayout = dragLayout;
        this.fragmentContainer = fragContainer;
        this.homeRadioGroup = homeRadiogroup;
        this.homeLayout = homeRelativeLayout;
        this.couponUseIcon = ivCouponUse;
        this.fastTradingIcon = ivFastTradingNHandler;
        this.giftPackageBackground = ivGiftPackageBg;
        this.redEconomicIcon = ivRedEconomic;
        this.rightBackground2h = ivRightBg2h;
        this.rightBackground7d = ivRightBg7d;
        this.tabCashinLayout = layoutTabCashin;
        this.tabEconomicLayout = layoutTabEconomic;
        this.giftPackageLayout = llGiftPackage;
        this.newcomerActivityLayout = llNewcomerActivity;
        this.noviceSchoolTipLayout = llNoviceSchoolTip;
        this.rightTopDownLayout = llRightTopDown;
        this.mainTabCashinIcon = rdMaintabCashin;
        this.mainTabMeIcon = rdMaintabMe;
        this.mainTabOptionalIcon = rdMaintabOptional;
        this.mainTabQuickIcon = rdMaintabQuick;
        this.right7dContent = rlRight7dContent;
        this.right2hLayout = rlRightLayout2h;
        this.right7dLayout = rlRightLayout7d;
        this.noviceRightIconLayout = smallView2;
        this.cashinTab = tabCashin;
        this.economicCalendarTab = tabEconomCalenda;
        this.meTab = tabMe;
        this.quickTab = tabQuick;
        this.quotationsTab = tabQuotations;
        this.couponAmountText = tvCouponAmount;
        this.rightBottom7dText = tvRightBottom7d;
        this.rightContent2hText = tvRightContent2h;
        this.rightDown2hText = tvRightDown2h;
        this.rightDown7dText = tvRightDown7d;
        this.suspensionAmountText = tvSuspensionAmount;
        this.suspensionDownText = tvSuspensionDown;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainV1Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainV1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params;
        // attachToParent true therefore needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.activity_main_v1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainV1Binding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view is reported by name below.
        int id;
        // Lookups run from cl_right_old_icon_layout to tv_suspension_down and stop at the first
        // missing id. For example, if only tab_me is absent, every earlier view is found, the
        // break fires at tab_me, the message names tab_me, and the later views are never searched.
        missingId: {
            id = R.id.cl_right_old_icon_layout;
            // findChildViewById searches below rootView and returns null when no view has the id.
            // Its generic result is cast at the assignment, so a view of the wrong type throws
            // ClassCastException here instead of breaking out.
            ConstraintLayout clRightOldIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (clRightOldIconLayout == null) {
                break missingId;
            }

            id = R.id.ctl_novice_guide;
            FrameLayout ctlNoviceGuide = ViewBindings.findChildViewById(rootView, id);
            if (ctlNoviceGuide == null) {
                break missingId;
            }

            id = R.id.drag_layout;
            DragLayoutAutoSide dragLayout = ViewBindings.findChildViewById(rootView, id);
            if (dragLayout == null) {
                break missingId;
            }

            id = R.id.frag_container;
            FrameLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragContainer == null) {
                break missingId;
            }

            id = R.id.home_radiogroup;
            RadioGroup homeRadiogroup = ViewBindings.findChildViewById(rootView, id);
            if (homeRadiogroup == null) {
                break missingId;
            }

            id = R.id.home_relativeLayout;
            RelativeLayout homeRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeRelativeLayout == null) {
                break missingId;
            }

            id = R.id.iv_coupon_use;
            ImageView ivCouponUse = ViewBindings.findChildViewById(rootView, id);
            if (ivCouponUse == null) {
                break missingId;
            }

            id = R.id.iv_fast_trading_n_handler;
            BadgeView ivFastTradingNHandler = ViewBindings.findChildViewById(rootView, id);
            if (ivFastTradingNHandler == null) {
                break missingId;
            }

            id = R.id.iv_gift_package_bg;
            AppCompatImageView ivGiftPackageBg = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftPackageBg == null) {
                break missingId;
            }

            id = R.id.iv_red_economic;
            BadgeView ivRedEconomic = ViewBindings.findChildViewById(rootView, id);
            if (ivRedEconomic == null) {
                break missingId;
            }

            id = R.id.iv_right_bg_2h;
            AppCompatImageView ivRightBg2h = ViewBindings.findChildViewById(rootView, id);
            if (ivRightBg2h == null) {
                break missingId;
            }

            id = R.id.iv_right_bg_7d;
            AppCompatImageView ivRightBg7d = ViewBindings.findChildViewById(rootView, id);
            if (ivRightBg7d == null) {
                break missingId;
            }

            id = R.id.layout_tab_cashin;
            ConstraintLayout layoutTabCashin = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabCashin == null) {
                break missingId;
            }

            id = R.id.layout_tab_economic;
            ConstraintLayout layoutTabEconomic = ViewBindings.findChildViewById(rootView, id);
            if (layoutTabEconomic == null) {
                break missingId;
            }

            id = R.id.ll_gift_package;
            ConstraintLayout llGiftPackage = ViewBindings.findChildViewById(rootView, id);
            if (llGiftPackage == null) {
                break missingId;
            }

            id = R.id.ll_newcomer_activity;
            NewComerActivityLayout llNewcomerActivity = ViewBindings.findChildViewById(rootView, id);
            if (llNewcomerActivity == null) {
                break missingId;
            }

            id = R.id.ll_novice_school_tip;
            LinearLayout llNoviceSchoolTip = ViewBindings.findChildViewById(rootView, id);
            if (llNoviceSchoolTip == null) {
                break missingId;
            }

            id = R.id.ll_right_top_down;
            FrameLayout llRightTopDown = ViewBindings.findChildViewById(rootView, id);
            if (llRightTopDown == null) {
                break missingId;
            }

            id = R.id.rd_maintab_cashin;
            ImageView rdMaintabCashin = ViewBindings.findChildViewById(rootView, id);
            if (rdMaintabCashin == null) {
                break missingId;
            }

            id = R.id.rd_maintab_me;
            ImageView rdMaintabMe = ViewBindings.findChildViewById(rootView, id);
            if (rdMaintabMe == null) {
                break missingId;
            }

            id = R.id.rd_maintab_optional;
            ImageView rdMaintabOptional = ViewBindings.findChildViewById(rootView, id);
            if (rdMaintabOptional == null) {
                break missingId;
            }

            id = R.id.rd_maintab_quick;
            ImageView rdMaintabQuick = ViewBindings.findChildViewById(rootView, id);
            if (rdMaintabQuick == null) {
                break missingId;
            }

            id = R.id.rl_right_7d_content;
            RelativeLayout rlRight7dContent = ViewBindings.findChildViewById(rootView, id);
            if (rlRight7dContent == null) {
                break missingId;
            }

            id = R.id.rl_right_layout_2h;
            FrameLayout rlRightLayout2h = ViewBindings.findChildViewById(rootView, id);
            if (rlRightLayout2h == null) {
                break missingId;
            }

            id = R.id.rl_right_layout_7d;
            FrameLayout rlRightLayout7d = ViewBindings.findChildViewById(rootView, id);
            if (rlRightLayout7d == null) {
                break missingId;
            }

            id = R.id.smallView2;
            NoviceRightIconLayout smallView2 = ViewBindings.findChildViewById(rootView, id);
            if (smallView2 == null) {
                break missingId;
            }

            id = R.id.tab_cashin;
            RadioButton tabCashin = ViewBindings.findChildViewById(rootView, id);
            if (tabCashin == null) {
                break missingId;
            }

            id = R.id.tab_econom_calenda;
            RadioButton tabEconomCalenda = ViewBindings.findChildViewById(rootView, id);
            if (tabEconomCalenda == null) {
                break missingId;
            }

            id = R.id.tab_me;
            RadioButton tabMe = ViewBindings.findChildViewById(rootView, id);
            if (tabMe == null) {
                break missingId;
            }

            id = R.id.tab_quick;
            RadioButton tabQuick = ViewBindings.findChildViewById(rootView, id);
            if (tabQuick == null) {
                break missingId;
            }

            id = R.id.tab_quotations;
            RadioButton tabQuotations = ViewBindings.findChildViewById(rootView, id);
            if (tabQuotations == null) {
                break missingId;
            }

            id = R.id.tv_coupon_amount;
            AppTextView tvCouponAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponAmount == null) {
                break missingId;
            }

            id = R.id.tv_right_bottom_7d;
            AppCompatTextView tvRightBottom7d = ViewBindings.findChildViewById(rootView, id);
            if (tvRightBottom7d == null) {
                break missingId;
            }

            id = R.id.tv_right_content_2h;
            AppCompatTextView tvRightContent2h = ViewBindings.findChildViewById(rootView, id);
            if (tvRightContent2h == null) {
                break missingId;
            }

            id = R.id.tv_right_down_2h;
            AppCompatTextView tvRightDown2h = ViewBindings.findChildViewById(rootView, id);
            if (tvRightDown2h == null) {
                break missingId;
            }

            id = R.id.tv_right_down_7d;
            AppCompatTextView tvRightDown7d = ViewBindings.findChildViewById(rootView, id);
            if (tvRightDown7d == null) {
                break missingId;
            }

            id = R.id.tv_suspension_amount;
            TextView tvSuspensionAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvSuspensionAmount == null) {
                break missingId;
            }

            // This is the last lookup; passing it means every required view has been found.
            id = R.id.tv_suspension_down;
            TextView tvSuspensionDown = ViewBindings.findChildViewById(rootView, id);
            if (tvSuspensionDown == null) {
                break missingId;
            }

            // rootView must itself be a RelativeLayout; otherwise this cast throws
            // ClassCastException even though all child lookups succeeded.
            return new MainV1Binding((RelativeLayout) rootView, clRightOldIconLayout,
                    ctlNoviceGuide, dragLayout, fragContainer, homeRadiogroup, homeRelativeLayout,
                    ivCouponUse, ivFastTradingNHandler, ivGiftPackageBg, ivRedEconomic,
                    ivRightBg2h, ivRightBg7d, layoutTabCashin, layoutTabEconomic, llGiftPackage,
                    llNewcomerActivity, llNoviceSchoolTip, llRightTopDown, rdMaintabCashin,
                    rdMaintabMe, rdMaintabOptional, rdMaintabQuick, rlRight7dContent, rlRightLayout2h,
                    rlRightLayout7d, smallView2, tabCashin, tabEconomCalenda, tabMe, tabQuick,
                    tabQuotations, tvCouponAmount, tvRightBottom7d, tvRightContent2h,
                    tvRightDown2h, tvRightDown7d, tvSuspensionAmount, tvSuspensionDown);
        }
        // Reached only through a break. getResourceName turns the failing id into its full
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

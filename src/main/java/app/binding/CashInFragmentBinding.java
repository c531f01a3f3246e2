/*
 * Binds the views of the frag_cashin layout to typed fields, so callers reach each view without
 * their own lookups. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated tree to bind. Both routes end in bind, which looks up every required
 * child by id in a fixed order, wraps three included sub-layouts in their own binding objects, and
 * passes everything to the private constructor. The object holds only final references that are
 * fixed at construction. If a required view is missing, bind throws instead of returning a partly
 * filled object, and the exception names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashin.view.CashInQaNightView;
import com.brilaria.xtrendlite.view.viewpager.WrapContentHeightViewPager;
import com.brilaria.xtrendlite.view.widget.TabLayout;

/**
 * 充值
 */
public final class CashInFragmentBinding implements ViewBinding {
    /**
     * Top of the inflated tree; getRoot hands it out, and layoutRoot refers to the same object.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Binding for the included layout with id backLayout, built by AppHomeCashinTitleBinding.bind
     * on that view, so the include's own children are reached through this nested object rather
     * than as fields here.
     */
    @NonNull
    public final AppHomeCashinTitleBinding backLayout;

    /**
     * Binding of the include with id backLayout_in, built the same way as backLayout but with
     * CashinTitleBinding.
     */
    @NonNull
    public final CashinTitleBinding backLayoutIn;

    @NonNull
    public final AppButton btnSubmit;

    @NonNull
    public final CheckBox cbAgreement;

    @NonNull
    public final FrameLayout fragTitle;

    /**
     * Binding of the include with id include_pay_type, built with ItemRechargeContentBinding.bind.
     */
    @NonNull
    public final ItemRechargeContentBinding includePayType;

    @NonNull
    public final AppCompatImageView ivRightBg2h;

    @NonNull
    public final AppCompatImageView ivRightBg7d;

    /**
     * The root view again, cast to RelativeLayout; it is not looked up by id, so it is always the
     * same instance as rootView.
     */
    @NonNull
    public final RelativeLayout layoutRoot;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llExchangRate;

    @NonNull
    public final CashInQaNightView llInQa;

    @NonNull
    public final FrameLayout llRightTopDown;

    @NonNull
    public final RelativeLayout rlBoxRate;

    @NonNull
    public final RelativeLayout rlRight7dContent;

    @NonNull
    public final FrameLayout rlRightLayout2h;

    @NonNull
    public final FrameLayout rlRightLayout7d;

    @NonNull
    public final RecyclerView rvPayList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View tabBottomSpit;

    @NonNull
    public final TabLayout tabCash;

    @NonNull
    public final TextView tvAgreement;

    @NonNull
    public final AppTextView tvExchangRateEnd;

    @NonNull
    public final AppTextView tvExchangRateStart;

    @NonNull
    public final AppCompatTextView tvInMorePayType;

    @NonNull
    public final AppCompatTextView tvInPayTitle;

    @NonNull
    public final AppCompatTextView tvInTopAdver;

    @NonNull
    public final AppTextView tvRechargeAmount;

    @NonNull
    public final AppCompatTextView tvRightBottom7d;

    @NonNull
    public final AppCompatTextView tvRightContent2h;

    @NonNull
    public final AppCompatTextView tvRightDown2h;

    @NonNull
    public final AppCompatTextView tvRightDown7d;

    @NonNull
    public final View viewKeyboard;

    @NonNull
    public final WrapContentHeightViewPager vpRechargeSpec;

    /**
     * Private so that instances come only from bind, which has already confirmed that every
     * argument was found; the constructor itself checks nothing and only stores the references.
     */
    private CashInFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull AppHomeCashinTitleBinding backLayout,
            @NonNull CashinTitleBinding backLayoutIn, @NonNull AppButton btnSubmit,
            @NonNull CheckBox cbAgreement, @NonNull FrameLayout fragTitle,
            @NonNull ItemRechargeContentBinding includePayType,
            @NonNull AppCompatImageView ivRightBg2h, @NonNull AppCompatImageView ivRightBg7d,
            @NonNull RelativeLayout layoutRoot, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llExchangRate, @NonNull CashInQaNightView llInQa,
            @NonNull FrameLayout llRightTopDown, @NonNull RelativeLayout rlBoxRate,
            @NonNull RelativeLayout rlRight7dContent, @NonNull FrameLayout rlRightLayout2h,
            @NonNull FrameLayout rlRightLayout7d, @NonNull RecyclerView rvPayList,
            @NonNull NestedScrollView scrollView, @NonNull View tabBottomSpit,
            @NonNull TabLayout tabCash, @NonNull TextView tvAgreement,
            @NonNull AppTextView tvExchangRateEnd, @NonNull AppTextView tvExchangRateStart,
            @NonNull AppCompatTextView tvInMorePayType, @NonNull AppCompatTextView tvInPayTitle,
            @NonNull AppCompatTextView tvInTopAdver, @NonNull AppTextView tvRechargeAmount,
            @NonNull AppCompatTextView tvRightBottom7d,
            @NonNull AppCompatTextView tvRightContent2h,
            @NonNull AppCompatTextView tvRightDown2h, @NonNull AppCompatTextView tvRightDown7d,
            @NonNull View viewKeyboard, @NonNull WrapContentHeightViewPager vpRechargeSpec) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.backLayoutIn = backLayoutIn;
        this.btnSubmit = btnSubmit;
        this.cbAgreement = cbAgreement;
        this.fragTitle = fragTitle;
        this.includePayType = includePayType;
        this.ivRightBg2h = ivRightBg2h;
        this.ivRightBg7d = ivRightBg7d;
        this.layoutRoot = layoutRoot;
        this.llBottom = llBottom;
        this.llExchangRate = llExchangRate;
        this.llInQa = llInQa;
        this.llRightTopDown = llRightTopDown;
        this.rlBoxRate = rlBoxRate;
        this.rlRight7dContent = rlRight7dContent;
        this.rlRightLayout2h = rlRightLayout2h;
        this.rlRightLayout7d = rlRightLayout7d;
        this.rvPayList = rvPayList;
        this.scrollView = scrollView;
        this.tabBottomSpit = tabBottomSpit;
        this.tabCash = tabCash;
        this.tvAgreement = tvAgreement;
        this.tvExchangRateEnd = tvExchangRateEnd;
        this.tvExchangRateStart = tvExchangRateStart;
        this.tvInMorePayType = tvInMorePayType;
        this.tvInPayTitle = tvInPayTitle;
        this.tvInTopAdver = tvInTopAdver;
        this.tvRechargeAmount = tvRechargeAmount;
        this.tvRightBottom7d = tvRightBottom7d;
        this.tvRightContent2h = tvRightContent2h;
        this.tvRightDown2h = tvRightDown2h;
        this.tvRightDown7d = tvRightDown7d;
        this.viewKeyboard = viewKeyboard;
        this.vpRechargeSpec = vpRechargeSpec;
    }

    /**
     * Returns the same root that bind received, typed as RelativeLayout rather than View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container; the caller places getRoot where it is needed.
     */
    @NonNull
    public static CashInFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashInFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed here so that inflate returns the layout's own root rather than parent;
        // when a parent is given, it still supplies layout params for the root.
        View root = inflater.inflate(R.layout.frag_cashin, parent, false);
        // Attachment is done by hand after inflation; parent must be non-null whenever
        // attachToParent is true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose tree matches frag_cashin, whether it was inflated here or elsewhere,
     * for example by a fragment.
     */
    @NonNull
    public static CashInFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step sets id before its lookup, so a break leaves id holding the one that failed,
        // and reaching the return means all were found. For example, if btn_submit is absent, both
        // earlier includes are bound first, then the break skips to the throw with id equal to
        // R.id.btn_submit.
        missingId: {
            id = R.id.backLayout;
            // findChildViewById searches the children of rootView, not rootView itself, and
            // returns null when rootView is not a ViewGroup; in that case this first lookup
            // already fails.
            View backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            // The include is bound as soon as it is found, before later views are checked; if a
            // later view is missing, this nested binding is dropped when the exception is thrown.
            AppHomeCashinTitleBinding backLayoutBinding = AppHomeCashinTitleBinding.bind(backLayout);

            id = R.id.backLayout_in;
            View backLayoutIn = ViewBindings.findChildViewById(rootView, id);
            if (backLayoutIn == null) {
                break missingId;
            }
            CashinTitleBinding backLayoutInBinding = CashinTitleBinding.bind(backLayoutIn);

            id = R.id.btn_submit;
            // The generic lookup casts to the declared type at assignment, so a view with this id
            // but a different class raises ClassCastException here instead of the missing-view
            // error.
            AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cb_agreement;
            CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = R.id.frag_title;
            FrameLayout fragTitle = ViewBindings.findChildViewById(rootView, id);
            if (fragTitle == null) {
                break missingId;
            }

            id = R.id.include_pay_type;
            View includePayType = ViewBindings.findChildViewById(rootView, id);
            if (includePayType == null) {
                break missingId;
            }
            ItemRechargeContentBinding includePayTypeBinding = ItemRechargeContentBinding.bind(includePayType);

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

            // The root is used directly because the child search never matches it; the cast throws
            // ClassCastException if the layout root is another ViewGroup type, and only after the
            // eight lookups above have succeeded.
            RelativeLayout layoutRoot = (RelativeLayout) rootView;

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_exchang_rate;
            LinearLayout llExchangRate = ViewBindings.findChildViewById(rootView, id);
            if (llExchangRate == null) {
                break missingId;
            }

            id = R.id.ll_in_qa;
            // The result is assigned as CashInQaNightView, so the view with id ll_in_qa must be of
            // that class or a subclass despite its prefix.
            CashInQaNightView llInQa = ViewBindings.findChildViewById(rootView, id);
            if (llInQa == null) {
                break missingId;
            }

            id = R.id.ll_right_top_down;
            FrameLayout llRightTopDown = ViewBindings.findChildViewById(rootView, id);
            if (llRightTopDown == null) {
                break missingId;
            }

            id = R.id.rl_box_rate;
            RelativeLayout rlBoxRate = ViewBindings.findChildViewById(rootView, id);
            if (rlBoxRate == null) {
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

            id = R.id.rv_pay_list;
            RecyclerView rvPayList = ViewBindings.findChildViewById(rootView, id);
            if (rvPayList == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tab_bottom_spit;
            View tabBottomSpit = ViewBindings.findChildViewById(rootView, id);
            if (tabBottomSpit == null) {
                break missingId;
            }

            id = R.id.tab_cash;
            TabLayout tabCash = ViewBindings.findChildViewById(rootView, id);
            if (tabCash == null) {
                break missingId;
            }

            id = R.id.tv_agreement;
            TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreement == null) {
                break missingId;
            }

            id = R.id.tv_exchang_rate_end;
            AppTextView tvExchangRateEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangRateEnd == null) {
                break missingId;
            }

            id = R.id.tv_exchang_rate_start;
            AppTextView tvExchangRateStart = ViewBindings.findChildViewById(rootView, id);
            if (tvExchangRateStart == null) {
                break missingId;
            }

            id = R.id.tv_in_more_pay_type;
            AppCompatTextView tvInMorePayType = ViewBindings.findChildViewById(rootView, id);
            if (tvInMorePayType == null) {
                break missingId;
            }

            id = R.id.tv_in_pay_title;
            AppCompatTextView tvInPayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInPayTitle == null) {
                break missingId;
            }

            id = R.id.tv_in_top_adver;
            AppCompatTextView tvInTopAdver = ViewBindings.findChildViewById(rootView, id);
            if (tvInTopAdver == null) {
                break missingId;
            }

            id = R.id.tv_recharge_amount;
            AppTextView tvRechargeAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeAmount == null) {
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

            id = R.id.view_keyboard;
            View viewKeyboard = ViewBindings.findChildViewById(rootView, id);
            if (viewKeyboard == null) {
                break missingId;
            }

            id = R.id.vp_recharge_spec;
            WrapContentHeightViewPager vpRechargeSpec = ViewBindings.findChildViewById(rootView, id);
            if (vpRechargeSpec == null) {
                break missingId;
            }

            // rootView is cast again for the private root field, so it and layoutRoot are the same
            // instance.
            return new CashInFragmentBinding((RelativeLayout) rootView, backLayoutBinding,
                    backLayoutInBinding, btnSubmit, cbAgreement, fragTitle, includePayTypeBinding,
                    ivRightBg2h, ivRightBg7d, layoutRoot, llBottom, llExchangRate, llInQa,
                    llRightTopDown, rlBoxRate, rlRight7dContent, rlRightLayout2h, rlRightLayout7d,
                    rvPayList, scrollView, tabBottomSpit, tabCash, tvAgreement, tvExchangRateEnd,
                    tvExchangRateStart, tvInMorePayType, tvInPayTitle, tvInTopAdver,
                    tvRechargeAmount, tvRightBottom7d, tvRightContent2h, tvRightDown2h,
                    tvRightDown7d, viewKeyboard, vpRechargeSpec);
        }
        // getResourceName gives the full name of the missing id, in the form
        // package:id/btn_submit, so the message points at the exact view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws rather than returning null, so callers never receive a binding with
        // absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

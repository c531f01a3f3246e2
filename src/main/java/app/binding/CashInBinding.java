/*
 * Holds typed references to the views of the act_cashin layout, so callers reach them without
 * repeated lookups. Callers get an instance from one of the two inflate methods, which inflate the
 * layout and hand its root to bind, or by calling bind on a root that is already inflated. bind
 * looks up each required child by id in a fixed order, wraps the two included sub-layouts in their
 * own binding classes, and passes everything to the private constructor, so every public field is
 * set once and never changes. If any id is absent, bind throws instead of returning a partly
 * filled object.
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
 * Implements ViewBinding so generic code can reach the root through getRoot; the object keeps no
 * state beyond these final references.
 */
public final class CashInBinding implements ViewBinding {
    /**
     * Root of the bound tree; kept private and exposed only through getRoot, which narrows the
     * ViewBinding return type to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final AppButton btnSubmit;
    /**
     * Not a view but the binding built from the included title layout, so that layout's children
     * are reached through this object.
     */
    @NonNull
    public final CashinTitleBinding cashBackLayout;
    @NonNull
    public final CheckBox cbAgreement;
    /**
     * Also a nested binding, built from the root of the included pay type layout rather than
     * looked up as a single widget.
     */
    @NonNull
    public final ItemRechargeContentBinding includePayType;
    @NonNull
    public final AppCompatImageView ivRightBg2h;
    @NonNull
    public final AppCompatImageView ivRightBg7d;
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
    /**
     * Typed only as View, so widget-specific methods need a cast by the caller.
     */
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
    public final WrapContentHeightViewPager vpRechargeSpec;
    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * the first parameter is stored as rootLayout.
     */
    private CashInBinding(@NonNull RelativeLayout rootView, @NonNull AppButton btnSubmit,
            @NonNull CashinTitleBinding cashBackLayout, @NonNull CheckBox cbAgreement,
            @NonNull ItemRechargeContentBinding includePayType, @NonNull AppCompatImageView ivRightBg2h,
            @NonNull AppCompatImageView ivRightBg7d, @NonNull LinearLayout llBottom,
            @NonNull LinearLayout llExchangRate, @NonNull CashInQaNightView llInQa,
            @NonNull FrameLayout llRightTopDown, @NonNull RelativeLayout rlBoxRate,
            @NonNull RelativeLayout rlRight7dContent, @NonNull FrameLayout rlRightLayout2h,
            @NonNull FrameLayout rlRightLayout7d, @NonNull RecyclerView rvPayList,
            @NonNull NestedScrollView scrollView, @NonNull View tabBottomSpit,
            @NonNull TabLayout tabCash, @NonNull TextView tvAgreement,
            @NonNull AppTextView tvExchangRateEnd, @NonNull AppTextView tvExchangRateStart,
            @NonNull AppCompatTextView tvInMorePayType, @NonNull AppCompatTextView tvInPayTitle,
            @NonNull AppCompatTextView tvInTopAdver, @NonNull AppTextView tvRechargeAmount,
            @NonNull AppCompatTextView tvRightBottom7d, @NonNull AppCompatTextView tvRightContent2h,
            @NonNull AppCompatTextView tvRightDown2h, @NonNull AppCompatTextView tvRightDown7d,
            @NonNull WrapContentHeightViewPager vpRechargeSpec) {
        this.rootLayout = rootView;
        this.btnSubmit = btnSubmit;
        this.cashBackLayout = cashBackLayout;
        this.cbAgreement = cbAgreement;
        this.includePayType = includePayType;
        this.ivRightBg2h = ivRightBg2h;
        this.ivRightBg7d = ivRightBg7d;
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
        this.vpRechargeSpec = vpRechargeSpec;
    }

    /**
     * Returns the same root that was given to bind; on the inflate paths this is the view created
     * from act_cashin.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere; the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static CashInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes attachToRoot false, so a given parent is used only to create layout params
        // for the root, and inflate returns the layout root rather than the parent; attaching is
        // done separately below.
        View root = inflater.inflate(R.layout.act_cashin, parent, false);
        // parent is only used when attachToParent is true, so a null parent goes with false.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so if a view is missing the exception is thrown after the
        // root has already been added to the parent.
        return bind(root);
    }

    /**
     * Works on any root whose descendants carry these ids, not only one made by inflate; the root
     * itself must be a RelativeLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static CashInBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; after a break it still names the view that was not found,
        // which the code after the block turns into a readable message.
        int id;
        // Left early with the id of the first view that is not found
        missingId: {
            // Lookups run in the same order as the constructor parameters; findChildViewById
            // returns null when no matching view exists, and each null check leaves the labeled
            // block at once, so later ids are never looked up.
            id = R.id.btn_submit;
            // The generic return type is inferred from the declared variable, so a view of an
            // unrelated class under this id fails here with ClassCastException rather than
            // yielding null.
            AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.cashBackLayout;
            // Found only as a plain View because it is the root of an included layout; it is
            // wrapped in the next step.
            View cashBackLayout = ViewBindings.findChildViewById(rootView, id);
            if (cashBackLayout == null) {
                break missingId;
            }
            // The nested binding is created as soon as its root is found, ahead of the remaining
            // lookups in this method.
            CashinTitleBinding cashinTitleBinding = CashinTitleBinding.bind(cashBackLayout);
            id = R.id.cb_agreement;
            CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }
            id = R.id.include_pay_type;
            View includePayType = ViewBindings.findChildViewById(rootView, id);
            if (includePayType == null) {
                break missingId;
            }
            // Same pattern as the title layout: the found include root is handed to the nested
            // binding before lookups continue.
            ItemRechargeContentBinding itemRechargeContentBinding = ItemRechargeContentBinding.bind(includePayType);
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
            // A custom view class; the inferred cast means the layout must declare this id with
            // that class or a subclass of it.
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
            id = R.id.vp_recharge_spec;
            WrapContentHeightViewPager vpRechargeSpec = ViewBindings.findChildViewById(rootView, id);
            if (vpRechargeSpec == null) {
                break missingId;
            }
            // Reached only when all 30 lookups succeeded; the root is cast rather than looked up,
            // since it is the view passed in.
            return new CashInBinding((RelativeLayout) rootView, btnSubmit, cashinTitleBinding, cbAgreement,
                    itemRechargeContentBinding, ivRightBg2h, ivRightBg7d, llBottom, llExchangRate,
                    llInQa, llRightTopDown, rlBoxRate, rlRight7dContent, rlRightLayout2h, rlRightLayout7d,
                    rvPayList, scrollView, tabBottomSpit, tabCash, tvAgreement, tvExchangRateEnd,
                    tvExchangRateStart, tvInMorePayType, tvInPayTitle, tvInTopAdver, tvRechargeAmount,
                    tvRightBottom7d, tvRightContent2h, tvRightDown2h, tvRightDown7d, vpRechargeSpec);
        }
        // getResourceName turns the numeric id into its package:type/entry form; for example, if
        // btn_submit and cashBackLayout were found but cb_agreement was not, id still equals
        // R.id.cb_agreement here, so the message ends with id/cb_agreement.
        String missingId = rootView.getResources().getResourceName(id);
        // The label and this local share the name missingId, which Java allows because labels have
        // their own namespace.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

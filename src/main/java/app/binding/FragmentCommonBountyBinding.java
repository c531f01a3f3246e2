/*
 * Wraps the fragment_common_bounty layout in typed references to its eighteen child views under a
 * NestedScrollView root. Callers go through either inflate overload, and both end in bind. bind
 * looks up each required id beneath the root in a fixed order, stops at the first one not found
 * and throws an exception naming it. Otherwise it passes all the views to the private constructor.
 * An instance keeps no state beyond these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

@SuppressWarnings("ALL")
public final class FragmentCommonBountyBinding implements ViewBinding {
    /**
     * Private so callers reach the root only through getRoot, which returns it as a
     * NestedScrollView rather than a plain View.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView rootView;

    /**
     * Each public field is final and set once from bind's lookups, so a binding that exists means
     * the layout held a view with that id of the declared class.
     */
    @NonNull
    public final com.common.lib.language.AppTextView btnBountyDeposit;

    @NonNull
    public final com.common.lib.language.AppTextView btnGet;

    @NonNull
    public final com.common.lib.language.AppTextView labelExpireBounty;

    @NonNull
    public final com.common.lib.language.AppTextView labelGetBounty;

    @NonNull
    public final com.common.lib.language.AppTextView labelWaitBounty;

    @NonNull
    public final android.widget.LinearLayout llBountyIntro;

    @NonNull
    public final android.widget.LinearLayout llGetBountyTips;

    @NonNull
    public final android.widget.LinearLayout llMoreExplain;

    @NonNull
    public final com.common.lib.tint.TintLinearLayout llPrivateCustom;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCommonTask;

    @NonNull
    public final com.common.lib.language.AppTextView tvBountyTips;

    @NonNull
    public final com.common.lib.language.AppTextView tvBountyTipsTitle;

    @NonNull
    public final com.common.lib.language.AppTextView tvExpireBounty;

    @NonNull
    public final com.common.lib.language.AppTextView tvGetBounty;

    @NonNull
    public final com.common.lib.language.AppTextView tvIntro;

    @NonNull
    public final com.common.lib.language.AppTextView tvPrivateCustom;

    @NonNull
    public final com.common.lib.language.AppTextView tvTotalActivateCash;

    @NonNull
    public final com.common.lib.language.AppTextView tvWaitBounty;

    /**
     * Only bind calls this constructor, after every lookup has succeeded, so no argument is ever
     * null. The argument order in bind must match this list exactly, because most parameters share
     * the type AppTextView and a swap would still compile.
     */
    private FragmentCommonBountyBinding(@NonNull androidx.core.widget.NestedScrollView rootView, @NonNull com.common.lib.language.AppTextView btnBountyDeposit, @NonNull com.common.lib.language.AppTextView btnGet, @NonNull com.common.lib.language.AppTextView labelExpireBounty, @NonNull com.common.lib.language.AppTextView labelGetBounty, @NonNull com.common.lib.language.AppTextView labelWaitBounty, @NonNull android.widget.LinearLayout llBountyIntro, @NonNull android.widget.LinearLayout llGetBountyTips, @NonNull android.widget.LinearLayout llMoreExplain, @NonNull com.common.lib.tint.TintLinearLayout llPrivateCustom, @NonNull androidx.recyclerview.widget.RecyclerView rvCommonTask, @NonNull com.common.lib.language.AppTextView tvBountyTips, @NonNull com.common.lib.language.AppTextView tvBountyTipsTitle, @NonNull com.common.lib.language.AppTextView tvExpireBounty, @NonNull com.common.lib.language.AppTextView tvGetBounty, @NonNull com.common.lib.language.AppTextView tvIntro, @NonNull com.common.lib.language.AppTextView tvPrivateCustom, @NonNull com.common.lib.language.AppTextView tvTotalActivateCash, @NonNull com.common.lib.language.AppTextView tvWaitBounty) {
        this.rootView = rootView;
        this.btnBountyDeposit = btnBountyDeposit;
        this.btnGet = btnGet;
        this.labelExpireBounty = labelExpireBounty;
        this.labelGetBounty = labelGetBounty;
        this.labelWaitBounty = labelWaitBounty;
        this.llBountyIntro = llBountyIntro;
        this.llGetBountyTips = llGetBountyTips;
        this.llMoreExplain = llMoreExplain;
        this.llPrivateCustom = llPrivateCustom;
        this.rvCommonTask = rvCommonTask;
        this.tvBountyTips = tvBountyTips;
        this.tvBountyTipsTitle = tvBountyTipsTitle;
        this.tvExpireBounty = tvExpireBounty;
        this.tvGetBounty = tvGetBounty;
        this.tvIntro = tvIntro;
        this.tvPrivateCustom = tvPrivateCustom;
        this.tvTotalActivateCash = tvTotalActivateCash;
        this.tvWaitBounty = tvWaitBounty;
    }

    /**
     * Satisfies ViewBinding with a covariant return type, so callers get the NestedScrollView
     * without casting.
     */
    @Override
    @NonNull
    public androidx.core.widget.NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout_* params on the XML root are not resolved against any
     * container; use the three-argument form when a parent exists.
     */
    @NonNull
    public static FragmentCommonBountyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToParent false lets the inflater build layout params from the
     * parent's type, while the attach step is left to the explicit addView below.
     */
    @NonNull
    public static FragmentCommonBountyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_common_bounty, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly. The view is added before bind runs, so it is already attached if bind then
        // throws.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Expects the root of an inflated fragment_common_bounty. The final cast throws
     * ClassCastException for any other root type, and a found view whose class differs from the
     * declared one also fails with ClassCastException on assignment rather than yielding null.
     */
    @NonNull
    public static FragmentCommonBountyBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every missing view one shared exit: each break jumps past the
        // return to the error path below, carrying the id that was tried last.
        missingId: {
            // id is assigned before each lookup, so on a break it still holds the view that was
            // not found; because the lookups run in this order, only the first absent id is
            // reported.
            id = R.id.btn_bounty_deposit;
            // findChildViewById searches only the descendants of rootView, not rootView itself,
            // and returns null when nothing matches.
            com.common.lib.language.AppTextView btnBountyDeposit = ViewBindings.findChildViewById(rootView, id);
            if (btnBountyDeposit == null) {
                break missingId;
            }

            id = R.id.btn_get;
            com.common.lib.language.AppTextView btnGet = ViewBindings.findChildViewById(rootView, id);
            if (btnGet == null) {
                break missingId;
            }

            id = R.id.label_expire_bounty;
            com.common.lib.language.AppTextView labelExpireBounty = ViewBindings.findChildViewById(rootView, id);
            if (labelExpireBounty == null) {
                break missingId;
            }

            id = R.id.label_get_bounty;
            com.common.lib.language.AppTextView labelGetBounty = ViewBindings.findChildViewById(rootView, id);
            if (labelGetBounty == null) {
                break missingId;
            }

            id = R.id.label_wait_bounty;
            com.common.lib.language.AppTextView labelWaitBounty = ViewBindings.findChildViewById(rootView, id);
            if (labelWaitBounty == null) {
                break missingId;
            }

            id = R.id.ll_bounty_intro;
            android.widget.LinearLayout llBountyIntro = ViewBindings.findChildViewById(rootView, id);
            if (llBountyIntro == null) {
                break missingId;
            }

            id = R.id.ll_get_bounty_tips;
            android.widget.LinearLayout llGetBountyTips = ViewBindings.findChildViewById(rootView, id);
            if (llGetBountyTips == null) {
                break missingId;
            }

            id = R.id.ll_more_explain;
            android.widget.LinearLayout llMoreExplain = ViewBindings.findChildViewById(rootView, id);
            if (llMoreExplain == null) {
                break missingId;
            }

            id = R.id.ll_private_custom;
            com.common.lib.tint.TintLinearLayout llPrivateCustom = ViewBindings.findChildViewById(rootView, id);
            if (llPrivateCustom == null) {
                break missingId;
            }

            id = R.id.rv_common_task;
            androidx.recyclerview.widget.RecyclerView rvCommonTask = ViewBindings.findChildViewById(rootView, id);
            if (rvCommonTask == null) {
                break missingId;
            }

            id = R.id.tv_bounty_tips;
            com.common.lib.language.AppTextView tvBountyTips = ViewBindings.findChildViewById(rootView, id);
            if (tvBountyTips == null) {
                break missingId;
            }

            id = R.id.tv_bounty_tips_title;
            com.common.lib.language.AppTextView tvBountyTipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBountyTipsTitle == null) {
                break missingId;
            }

            id = R.id.tv_expire_bounty;
            com.common.lib.language.AppTextView tvExpireBounty = ViewBindings.findChildViewById(rootView, id);
            if (tvExpireBounty == null) {
                break missingId;
            }

            id = R.id.tv_get_bounty;
            com.common.lib.language.AppTextView tvGetBounty = ViewBindings.findChildViewById(rootView, id);
            if (tvGetBounty == null) {
                break missingId;
            }

            id = R.id.tv_intro;
            com.common.lib.language.AppTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            id = R.id.tv_private_custom;
            com.common.lib.language.AppTextView tvPrivateCustom = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivateCustom == null) {
                break missingId;
            }

            id = R.id.tv_total_activate_cash;
            com.common.lib.language.AppTextView tvTotalActivateCash = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalActivateCash == null) {
                break missingId;
            }

            id = R.id.tv_wait_bounty;
            com.common.lib.language.AppTextView tvWaitBounty = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitBounty == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned non-null.
            return new FragmentCommonBountyBinding((androidx.core.widget.NestedScrollView) rootView, btnBountyDeposit, btnGet, labelExpireBounty, labelGetBounty, labelWaitBounty, llBountyIntro, llGetBountyTips, llMoreExplain, llPrivateCustom, rvCommonTask, tvBountyTips, tvBountyTipsTitle, tvExpireBounty, tvGetBounty, tvIntro, tvPrivateCustom, tvTotalActivateCash, tvWaitBounty);
        }
        // getResourceName turns the numeric id into its full resource name. For example, if
        // btn_get were absent, id would still hold R.id.btn_get and the message would end in
        // id/btn_get.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException, so code that wants to catch layout
        // mismatches must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

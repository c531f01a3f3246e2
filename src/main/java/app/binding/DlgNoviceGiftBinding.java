/*
 * Holds typed references to the views of the dlg_novice_gift layout, so a dialog can reach them
 * without repeated id lookups. Either inflate overload builds the layout from the resource and
 * hands the resulting root to bind. bind can also be called directly on a root that was inflated
 * elsewhere. bind walks the required ids in a fixed order, stops at the first one it cannot find
 * and throws; otherwise it passes every found view to the private constructor in one call.
 * Instances hold no state beyond these final references, so each binding belongs to one inflated
 * view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCImageView;
import com.brilaria.xtrendlite.view.widget.TabLayout;

public final class DlgNoviceGiftBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
     * RelativeLayout. bind casts the given root to this type, so a layout whose top element is
     * some other class fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view field is final and assigned once by the constructor. bind reaches the
     * constructor only after every lookup returned non-null, so callers may use these fields
     * without null checks.
     */
    @NonNull
    public final AppButton btnComplete;

    @NonNull
    public final AppButton btnSubmit;

    @NonNull
    public final FrameLayout frameGift;

    @NonNull
    public final RelativeLayout frameRecharge;

    @NonNull
    public final ImageView ivGiftClose;

    @NonNull
    public final RCImageView ivIcTop;

    @NonNull
    public final ImageView ivRechargeClose;

    @NonNull
    public final ImageView ivRechargeTopLogo;

    @NonNull
    public final LinearLayout layoutCreditTitle;

    @NonNull
    public final LinearLayout layoutCurrency;

    @NonNull
    public final LinearLayout layoutExtraTitle;

    @NonNull
    public final LinearLayout layoutRechargeDesc;

    @NonNull
    public final LinearLayout llCashLayout;

    @NonNull
    public final TintLinearLayout llFinishAbout;

    /**
     * recyclerCurrency and recyclerRecharge are handed out bare; this class sets no adapter or
     * layout manager on either list.
     */
    @NonNull
    public final RecyclerView recyclerCurrency;

    @NonNull
    public final RecyclerView recyclerRecharge;

    @NonNull
    public final TabLayout tlNoviceTop;

    @NonNull
    public final TextView tvActivateAward;

    @NonNull
    public final TextView tvActivateDesc;

    @NonNull
    public final TextView tvActivateTitle;

    /**
     * tvContent and tvTitle are AppTextView rather than plain TextView, and bind resolves their
     * ids from a different R class than the rest of the layout.
     */
    @NonNull
    public final AppTextView tvContent;

    @NonNull
    public final TextView tvCreditAward;

    @NonNull
    public final TextView tvCreditDesc;

    @NonNull
    public final TextView tvCreditGain;

    @NonNull
    public final TextView tvCreditTitle;

    @NonNull
    public final TextView tvCurrencyTitle;

    @NonNull
    public final TextView tvExtraAward;

    @NonNull
    public final TextView tvExtraGain;

    @NonNull
    public final TextView tvExtraTitle;

    @NonNull
    public final AppTextView tvGainNum;

    @NonNull
    public final TextView tvGiftDesc;

    @NonNull
    public final TextView tvGiftTitle;

    @NonNull
    public final AppTextView tvTitle;

    @NonNull
    public final View viewBottomLine;

    @NonNull
    public final View viewNoviceTopDivider;

    /**
     * Private, so instances come only from bind, which guarantees that no argument is null. The
     * parameters follow the field order; swapping two arguments of the same type, such as the many
     * TextView ones, would still compile but bind the wrong views.
     */
    private DlgNoviceGiftBinding(@NonNull RelativeLayout rootView, @NonNull AppButton btnComplete,
            @NonNull AppButton btnSubmit, @NonNull FrameLayout frameGift,
            @NonNull RelativeLayout frameRecharge, @NonNull ImageView ivGiftClose,
            @NonNull RCImageView ivIcTop, @NonNull ImageView ivRechargeClose,
            @NonNull ImageView ivRechargeTopLogo, @NonNull LinearLayout layoutCreditTitle,
            @NonNull LinearLayout layoutCurrency, @NonNull LinearLayout layoutExtraTitle,
            @NonNull LinearLayout layoutRechargeDesc, @NonNull LinearLayout llCashLayout,
            @NonNull TintLinearLayout llFinishAbout, @NonNull RecyclerView recyclerCurrency,
            @NonNull RecyclerView recyclerRecharge, @NonNull TabLayout tlNoviceTop,
            @NonNull TextView tvActivateAward, @NonNull TextView tvActivateDesc,
            @NonNull TextView tvActivateTitle, @NonNull AppTextView tvContent,
            @NonNull TextView tvCreditAward, @NonNull TextView tvCreditDesc,
            @NonNull TextView tvCreditGain, @NonNull TextView tvCreditTitle,
            @NonNull TextView tvCurrencyTitle, @NonNull TextView tvExtraAward,
            @NonNull TextView tvExtraGain, @NonNull TextView tvExtraTitle,
            @NonNull AppTextView tvGainNum, @NonNull TextView tvGiftDesc,
            @NonNull TextView tvGiftTitle, @NonNull AppTextView tvTitle,
            @NonNull View viewBottomLine, @NonNull View viewNoviceTopDivider) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.btnSubmit = btnSubmit;
        this.frameGift = frameGift;
        this.frameRecharge = frameRecharge;
        this.ivGiftClose = ivGiftClose;
        this.ivIcTop = ivIcTop;
        this.ivRechargeClose = ivRechargeClose;
        this.ivRechargeTopLogo = ivRechargeTopLogo;
        this.layoutCreditTitle = layoutCreditTitle;
        this.layoutCurrency = layoutCurrency;
        this.layoutExtraTitle = layoutExtraTitle;
        this.layoutRechargeDesc = layoutRechargeDesc;
        this.llCashLayout = llCashLayout;
        this.llFinishAbout = llFinishAbout;
        this.recyclerCurrency = recyclerCurrency;
        this.recyclerRecharge = recyclerRecharge;
        this.tlNoviceTop = tlNoviceTop;
        this.tvActivateAward = tvActivateAward;
        this.tvActivateDesc = tvActivateDesc;
        this.tvActivateTitle = tvActivateTitle;
        this.tvContent = tvContent;
        this.tvCreditAward = tvCreditAward;
        this.tvCreditDesc = tvCreditDesc;
        this.tvCreditGain = tvCreditGain;
        this.tvCreditTitle = tvCreditTitle;
        this.tvCurrencyTitle = tvCurrencyTitle;
        this.tvExtraAward = tvExtraAward;
        this.tvExtraGain = tvExtraGain;
        this.tvExtraTitle = tvExtraTitle;
        this.tvGainNum = tvGainNum;
        this.tvGiftDesc = tvGiftDesc;
        this.tvGiftTitle = tvGiftTitle;
        this.tvTitle = tvTitle;
        this.viewBottomLine = viewBottomLine;
        this.viewNoviceTopDivider = viewNoviceTopDivider;
    }

    /**
     * Returns the root instance that bind received, not a copy; this is the view to add to a
     * window or parent.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent. With a null parent there is nothing to build LayoutParams from,
     * so the root's own layout_* attributes are dropped, and the caller attaches getRoot() itself.
     */
    @NonNull
    public static DlgNoviceGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static DlgNoviceGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so LayoutInflater returns the layout's own
        // root instead of parent. parent is still passed so that the root gets LayoutParams
        // generated from its XML attributes.
        View root = inflater.inflate(R.layout.dlg_novice_gift, parent, false);
        // The root is attached before bind runs, so if bind then throws for a missing view, the
        // root has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child by id in field order and stops at the first absent one. For
     * example, if both btn_complete and btn_submit were absent, the exception would name only
     * btn_complete, because the block is left before btn_submit is tried.
     */
    @NonNull
    public static DlgNoviceGiftBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is assigned before each lookup so that, when a break leaves the labeled block, it
        // still holds the id that failed. On success, the return inside the block means the code
        // after it never runs.
        missingId: {
            id = R.id.btn_complete;
            // findChildViewById is generic in its result, so the declared type of the local
            // decides the cast. A view found under this id but of another class fails with
            // ClassCastException on assignment; it does not come back as null.
            AppButton btnComplete = ViewBindings.findChildViewById(rootView, id);
            if (btnComplete == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.frame_gift;
            FrameLayout frameGift = ViewBindings.findChildViewById(rootView, id);
            if (frameGift == null) {
                break missingId;
            }

            id = R.id.frame_recharge;
            RelativeLayout frameRecharge = ViewBindings.findChildViewById(rootView, id);
            if (frameRecharge == null) {
                break missingId;
            }

            id = R.id.iv_gift_close;
            ImageView ivGiftClose = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftClose == null) {
                break missingId;
            }

            id = R.id.iv_ic_top;
            // Typed as RCImageView, so the view under iv_ic_top must be that class or a subclass
            // of it.
            RCImageView ivIcTop = ViewBindings.findChildViewById(rootView, id);
            if (ivIcTop == null) {
                break missingId;
            }

            id = R.id.iv_recharge_close;
            ImageView ivRechargeClose = ViewBindings.findChildViewById(rootView, id);
            if (ivRechargeClose == null) {
                break missingId;
            }

            id = R.id.iv_recharge_top_logo;
            ImageView ivRechargeTopLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivRechargeTopLogo == null) {
                break missingId;
            }

            id = R.id.layout_credit_title;
            LinearLayout layoutCreditTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutCreditTitle == null) {
                break missingId;
            }

            id = R.id.layout_currency;
            LinearLayout layoutCurrency = ViewBindings.findChildViewById(rootView, id);
            if (layoutCurrency == null) {
                break missingId;
            }

            id = R.id.layout_extra_title;
            LinearLayout layoutExtraTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutExtraTitle == null) {
                break missingId;
            }

            id = R.id.layout_recharge_desc;
            LinearLayout layoutRechargeDesc = ViewBindings.findChildViewById(rootView, id);
            if (layoutRechargeDesc == null) {
                break missingId;
            }

            id = R.id.ll_cash_layout;
            LinearLayout llCashLayout = ViewBindings.findChildViewById(rootView, id);
            if (llCashLayout == null) {
                break missingId;
            }

            id = R.id.ll_finish_about;
            // Likewise, the view under ll_finish_about must be a TintLinearLayout.
            TintLinearLayout llFinishAbout = ViewBindings.findChildViewById(rootView, id);
            if (llFinishAbout == null) {
                break missingId;
            }

            id = R.id.recycler_currency;
            RecyclerView recyclerCurrency = ViewBindings.findChildViewById(rootView, id);
            if (recyclerCurrency == null) {
                break missingId;
            }

            id = R.id.recycler_recharge;
            RecyclerView recyclerRecharge = ViewBindings.findChildViewById(rootView, id);
            if (recyclerRecharge == null) {
                break missingId;
            }

            id = R.id.tl_novice_top;
            // TabLayout here is the class imported at the top of this file, so the layout must use
            // that class for tl_novice_top; a different TabLayout class would fail the cast.
            TabLayout tlNoviceTop = ViewBindings.findChildViewById(rootView, id);
            if (tlNoviceTop == null) {
                break missingId;
            }

            id = R.id.tv_activate_award;
            TextView tvActivateAward = ViewBindings.findChildViewById(rootView, id);
            if (tvActivateAward == null) {
                break missingId;
            }

            id = R.id.tv_activate_desc;
            TextView tvActivateDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvActivateDesc == null) {
                break missingId;
            }

            id = R.id.tv_activate_title;
            TextView tvActivateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActivateTitle == null) {
                break missingId;
            }

            // Unlike the other ids, tv_content is read from a separate library's R class. The
            // lookup still uses the int that constant holds, so it succeeds only if the view in
            // dlg_novice_gift carries that same id.
            id = com.netease.nim.uikit.R.id.tv_content;
            AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_credit_award;
            TextView tvCreditAward = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditAward == null) {
                break missingId;
            }

            id = R.id.tv_credit_desc;
            TextView tvCreditDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditDesc == null) {
                break missingId;
            }

            id = R.id.tv_credit_gain;
            TextView tvCreditGain = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditGain == null) {
                break missingId;
            }

            id = R.id.tv_credit_title;
            TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditTitle == null) {
                break missingId;
            }

            id = R.id.tv_currency_title;
            TextView tvCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyTitle == null) {
                break missingId;
            }

            id = R.id.tv_extra_award;
            TextView tvExtraAward = ViewBindings.findChildViewById(rootView, id);
            if (tvExtraAward == null) {
                break missingId;
            }

            id = R.id.tv_extra_gain;
            TextView tvExtraGain = ViewBindings.findChildViewById(rootView, id);
            if (tvExtraGain == null) {
                break missingId;
            }

            id = R.id.tv_extra_title;
            TextView tvExtraTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvExtraTitle == null) {
                break missingId;
            }

            id = R.id.tv_gain_num;
            AppTextView tvGainNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGainNum == null) {
                break missingId;
            }

            id = R.id.tv_gift_desc;
            TextView tvGiftDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftDesc == null) {
                break missingId;
            }

            id = R.id.tv_gift_title;
            TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftTitle == null) {
                break missingId;
            }

            // Same as tv_content: tv_title comes from the other R class and must match the id used
            // in this layout.
            id = com.netease.nim.uikit.R.id.tv_title;
            AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_bottom_line;
            // viewBottomLine and viewNoviceTopDivider are looked up as plain View, so any view
            // class is accepted for these two ids.
            View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomLine == null) {
                break missingId;
            }

            id = R.id.view_novice_top_divider;
            View viewNoviceTopDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewNoviceTopDivider == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast of rootView to RelativeLayout is
            // the last check and throws ClassCastException if the layout's root is another type.
            return new DlgNoviceGiftBinding((RelativeLayout) rootView, btnComplete, btnSubmit,
                    frameGift, frameRecharge, ivGiftClose, ivIcTop, ivRechargeClose,
                    ivRechargeTopLogo, layoutCreditTitle, layoutCurrency, layoutExtraTitle,
                    layoutRechargeDesc, llCashLayout, llFinishAbout, recyclerCurrency,
                    recyclerRecharge, tlNoviceTop, tvActivateAward, tvActivateDesc, tvActivateTitle,
                    tvContent, tvCreditAward, tvCreditDesc, tvCreditGain, tvCreditTitle,
                    tvCurrencyTitle, tvExtraAward, tvExtraGain, tvExtraTitle, tvGainNum,
                    tvGiftDesc, tvGiftTitle, tvTitle, viewBottomLine, viewNoviceTopDivider);
        }
        // getResourceName turns the int id into its full "package:type/entry" name so the message
        // is readable. It throws Resources.NotFoundException if the id has no name in rootView's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null keeps the @NonNull contract of bind on every
        // return path.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

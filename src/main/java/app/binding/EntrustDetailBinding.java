/*
 * Binds the views of the dialog_entrust_detail layout to typed final fields, so callers can reach
 * them without doing their own lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up twenty-four child views by id in a fixed order. It stops at the first absent one
 * and throws a NullPointerException naming it; otherwise it passes all of them, with the root, to
 * the private constructor. Once built, the binding holds no other state, and its fields never
 * change.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * Implements ViewBinding so generic code can call getRoot. Every public field is final and is set
 * once in the constructor from a view that bind has already found.
 */
public final class EntrustDetailBinding implements ViewBinding {
    /**
     * Holds the layout's root as the tint linear layout type. bind casts the view it is given to
     * this type, so a root of any other class fails with ClassCastException before any binding
     * exists.
     */
    @androidx.annotation.NonNull
    private final com.common.lib.tint.TintLinearLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnOnemoreorder;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnOrderModify;

    @androidx.annotation.NonNull
    public final ImageView ivClose;

    @androidx.annotation.NonNull
    public final android.widget.ImageView ivCommission;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rlBottomSubmitLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView5;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvBuyCount;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvExecutedTime;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvExecutedTimeLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvFee;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvId;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvLevelTitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvLever;

    /**
     * Typed as AppTextView rather than a plain TextView. The lookup result is assigned to this
     * type, so the view carrying tv_limit_price must be of that class or a subclass, or bind
     * throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final com.common.lib.language.AppTextView tvLimitPrice;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvMargin;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvOffset;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvOptFullName;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvProfit;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvProfitLoss;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvStatus;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvStatusDetail;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTimeClose;

    @androidx.annotation.NonNull
    public final TextView tvTitle;

    @androidx.annotation.NonNull
    public final TextView tvType;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument was
     * found. The constructor only stores the references and does no checks of its own.
     */
    private EntrustDetailBinding(
        @androidx.annotation.NonNull com.common.lib.tint.TintLinearLayout rootView,
        @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView btnOnemoreorder,
        @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView btnOrderModify,
        @androidx.annotation.NonNull ImageView ivClose,
        @androidx.annotation.NonNull android.widget.ImageView ivCommission,
        @androidx.annotation.NonNull android.widget.LinearLayout rlBottomSubmitLayout,
        @androidx.annotation.NonNull android.widget.TextView textView5,
        @androidx.annotation.NonNull android.widget.TextView tvBuyCount,
        @androidx.annotation.NonNull android.widget.TextView tvExecutedTime,
        @androidx.annotation.NonNull android.widget.TextView tvExecutedTimeLabel,
        @androidx.annotation.NonNull android.widget.TextView tvFee,
        @androidx.annotation.NonNull android.widget.TextView tvId,
        @androidx.annotation.NonNull android.widget.TextView tvLevelTitle,
        @androidx.annotation.NonNull android.widget.TextView tvLever,
        @androidx.annotation.NonNull com.common.lib.language.AppTextView tvLimitPrice,
        @androidx.annotation.NonNull android.widget.TextView tvMargin,
        @androidx.annotation.NonNull android.widget.TextView tvOffset,
        @androidx.annotation.NonNull android.widget.TextView tvOptFullName,
        @androidx.annotation.NonNull android.widget.TextView tvProfit,
        @androidx.annotation.NonNull android.widget.TextView tvProfitLoss,
        @androidx.annotation.NonNull android.widget.TextView tvStatus,
        @androidx.annotation.NonNull android.widget.TextView tvStatusDetail,
        @androidx.annotation.NonNull android.widget.TextView tvTimeClose,
        @androidx.annotation.NonNull TextView tvTitle,
        @androidx.annotation.NonNull TextView tvType
    ) {
        this.rootView = rootView;
        this.btnOnemoreorder = btnOnemoreorder;
        this.btnOrderModify = btnOrderModify;
        this.ivClose = ivClose;
        this.ivCommission = ivCommission;
        this.rlBottomSubmitLayout = rlBottomSubmitLayout;
        this.textView5 = textView5;
        this.tvBuyCount = tvBuyCount;
        this.tvExecutedTime = tvExecutedTime;
        this.tvExecutedTimeLabel = tvExecutedTimeLabel;
        this.tvFee = tvFee;
        this.tvId = tvId;
        this.tvLevelTitle = tvLevelTitle;
        this.tvLever = tvLever;
        this.tvLimitPrice = tvLimitPrice;
        this.tvMargin = tvMargin;
        this.tvOffset = tvOffset;
        this.tvOptFullName = tvOptFullName;
        this.tvProfit = tvProfit;
        this.tvProfitLoss = tvProfitLoss;
        this.tvStatus = tvStatus;
        this.tvStatusDetail = tvStatusDetail;
        this.tvTimeClose = tvTimeClose;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    /**
     * Returns the same root view the binding was built from, narrowed to its concrete type so
     * callers need no cast.
     */
    @Override
    @androidx.annotation.NonNull
    public com.common.lib.tint.TintLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. LayoutInflater then has no parent from which to
     * build layout params for the root, and the caller must place the returned root into a
     * hierarchy itself.
     */
    @androidx.annotation.NonNull
    public static EntrustDetailBinding inflate(
        @androidx.annotation.NonNull android.view.LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to LayoutInflater only so the root gets layout params generated by that
     * parent. With attachToParent true, the parent must not be null, because addView is then
     * called on it directly.
     */
    @androidx.annotation.NonNull
    public static EntrustDetailBinding inflate(
        @androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup parent,
        boolean attachToParent
    ) {
        final var root = inflater.inflate(R.layout.dialog_entrust_detail, parent, false);
        // Attaching here rather than through LayoutInflater keeps the return value of inflate as
        // the layout's own root, not the parent, which is the view bind expects to search and
        // cast.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so if a view is missing, the exception is thrown after the
        // root has already been added to parent.
        return bind(root);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches below rootView and returns
     * null when no view there has that id. The generic result is assigned to the declared type, so
     * a view of an unrelated class fails with ClassCastException rather than the missing-view
     * error. When several views are absent, only the first in this order is reported.
     */
    @androidx.annotation.NonNull
    public static EntrustDetailBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Breaking out of missingId leaves id set to the view that was not found.
        int id;
        missingId: {
            id = R.id.btn_onemoreorder;
            androidx.appcompat.widget.AppCompatTextView btnOnemoreorder = ViewBindings.findChildViewById(rootView, id);
            if (btnOnemoreorder == null) {
                break missingId;
            }

            id = R.id.btn_order_modify;
            androidx.appcompat.widget.AppCompatTextView btnOrderModify = ViewBindings.findChildViewById(rootView, id);
            if (btnOrderModify == null) {
                break missingId;
            }

            // This id is taken from com.landaria.echatsdk.R rather than the app's R. The view in
            // dialog_entrust_detail must carry the id that constant holds. Switching the R class
            // changes which id is searched for.
            id = com.landaria.echatsdk.R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_commission;
            android.widget.ImageView ivCommission = ViewBindings.findChildViewById(rootView, id);
            if (ivCommission == null) {
                break missingId;
            }

            id = R.id.rl_bottom_submit_layout;
            android.widget.LinearLayout rlBottomSubmitLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlBottomSubmitLayout == null) {
                break missingId;
            }

            id = R.id.textView5;
            android.widget.TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.tv_buyCount;
            android.widget.TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyCount == null) {
                break missingId;
            }

            id = R.id.tv_executed_time;
            android.widget.TextView tvExecutedTime = ViewBindings.findChildViewById(rootView, id);
            if (tvExecutedTime == null) {
                break missingId;
            }

            id = R.id.tv_executed_time_label;
            android.widget.TextView tvExecutedTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvExecutedTimeLabel == null) {
                break missingId;
            }

            id = R.id.tv_fee;
            android.widget.TextView tvFee = ViewBindings.findChildViewById(rootView, id);
            if (tvFee == null) {
                break missingId;
            }

            id = R.id.tv_id;
            android.widget.TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tv_level_title;
            android.widget.TextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelTitle == null) {
                break missingId;
            }

            id = R.id.tv_lever;
            android.widget.TextView tvLever = ViewBindings.findChildViewById(rootView, id);
            if (tvLever == null) {
                break missingId;
            }

            id = R.id.tv_limit_price;
            com.common.lib.language.AppTextView tvLimitPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitPrice == null) {
                break missingId;
            }

            id = R.id.tv_margin;
            android.widget.TextView tvMargin = ViewBindings.findChildViewById(rootView, id);
            if (tvMargin == null) {
                break missingId;
            }

            id = R.id.tv_offset;
            android.widget.TextView tvOffset = ViewBindings.findChildViewById(rootView, id);
            if (tvOffset == null) {
                break missingId;
            }

            id = R.id.tv_opt_full_name;
            android.widget.TextView tvOptFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvOptFullName == null) {
                break missingId;
            }

            id = R.id.tv_profit;
            android.widget.TextView tvProfit = ViewBindings.findChildViewById(rootView, id);
            if (tvProfit == null) {
                break missingId;
            }

            id = R.id.tv_profitLoss;
            android.widget.TextView tvProfitLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitLoss == null) {
                break missingId;
            }

            id = R.id.tv_status;
            android.widget.TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_status_detail;
            android.widget.TextView tvStatusDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusDetail == null) {
                break missingId;
            }

            id = R.id.tv_timeClose;
            android.widget.TextView tvTimeClose = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeClose == null) {
                break missingId;
            }

            // Like iv_close, this id is taken from a library module's R class rather than the
            // app's R, so the view in the layout must carry the id that constant holds.
            id = com.netease.nim.uikit.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups have succeeded. The cast makes the root's
            // class part of the contract: if the layout's root is not a TintLinearLayout, this
            // throws ClassCastException even though every child was found.
            return new EntrustDetailBinding((com.common.lib.tint.TintLinearLayout) rootView, btnOnemoreorder,
                btnOrderModify, ivClose, ivCommission, rlBottomSubmitLayout, textView5, tvBuyCount,
                tvExecutedTime, tvExecutedTimeLabel, tvFee, tvId, tvLevelTitle, tvLever, tvLimitPrice,
                tvMargin, tvOffset, tvOptFullName, tvProfit, tvProfitLoss, tvStatus, tvStatusDetail,
                tvTimeClose, tvTitle, tvType);
        }
        // Turns the id left by the break into its full resource name. For example, if tv_fee is
        // the first absent view, id still holds R.id.tv_fee and the name reads
        // <package>:id/tv_fee. getResourceName itself throws Resources.NotFoundException if these
        // resources do not know the id.
        final var missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound object.
        // The message is the fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

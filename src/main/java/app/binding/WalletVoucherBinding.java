/*
 * Binds the views of the dialog_4_wallet layout to typed final fields, built either by the inflate
 * overloads or by calling bind on an existing root. bind finds fifteen views by id below the root
 * in a fixed order and throws a NullPointerException naming the first absent id. The sixteenth
 * public field, lineRoot, is not looked up; it is the root itself, obtained by a cast. The binding
 * keeps no state beyond these references, all set once by the private constructor.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class WalletVoucherBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView imgTopAngle1;

    @androidx.annotation.NonNull
    public final com.common.lib.tint.TintImageView ivTipsClose;

    @androidx.annotation.NonNull
    public final android.widget.TextView labelCredit;

    /**
     * Set from the root by a cast rather than by an id search. It therefore always refers to the
     * same view as rootView and can never be missing once bind gets past that cast.
     */
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout lineRoot;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llBottom;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llContent;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llEmpty;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout llTab;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final com.common.lib.tint.TintLinearLayout rlVoucherOrderShow;

    /**
     * The views carrying tv_available and tv_unavailable must be UnderLineTextView or a subclass,
     * since the lookup result is assigned to that type.
     */
    @androidx.annotation.NonNull
    public final com.brilaria.xtrendlite.view.UnderLineTextView tvAvailable;

    @androidx.annotation.NonNull
    public final com.common.lib.language.AppTextView tvSubmit;

    @androidx.annotation.NonNull
    public final com.brilaria.xtrendlite.view.UnderLineTextView tvUnavailable;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvVoucherOrderMsg;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvVoucherOrderShow;

    @androidx.annotation.NonNull
    public final android.widget.ImageView viewClose;

    /**
     * bind passes the same view for rootView and lineRoot, so both fields end up pointing at one
     * object.
     */
    private WalletVoucherBinding(
        @androidx.annotation.NonNull android.widget.RelativeLayout rootView,
        @androidx.annotation.NonNull android.widget.ImageView imgTopAngle1,
        @androidx.annotation.NonNull com.common.lib.tint.TintImageView ivTipsClose,
        @androidx.annotation.NonNull android.widget.TextView labelCredit,
        @androidx.annotation.NonNull android.widget.RelativeLayout lineRoot,
        @androidx.annotation.NonNull android.widget.LinearLayout llBottom,
        @androidx.annotation.NonNull android.widget.LinearLayout llContent,
        @androidx.annotation.NonNull android.widget.LinearLayout llEmpty,
        @androidx.annotation.NonNull android.widget.LinearLayout llTab,
        @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
        @androidx.annotation.NonNull com.common.lib.tint.TintLinearLayout rlVoucherOrderShow,
        @androidx.annotation.NonNull com.brilaria.xtrendlite.view.UnderLineTextView tvAvailable,
        @androidx.annotation.NonNull com.common.lib.language.AppTextView tvSubmit,
        @androidx.annotation.NonNull com.brilaria.xtrendlite.view.UnderLineTextView tvUnavailable,
        @androidx.annotation.NonNull android.widget.TextView tvVoucherOrderMsg,
        @androidx.annotation.NonNull android.widget.TextView tvVoucherOrderShow,
        @androidx.annotation.NonNull android.widget.ImageView viewClose
    ) {
        this.rootView = rootView;
        this.imgTopAngle1 = imgTopAngle1;
        this.ivTipsClose = ivTipsClose;
        this.labelCredit = labelCredit;
        this.lineRoot = lineRoot;
        this.llBottom = llBottom;
        this.llContent = llContent;
        this.llEmpty = llEmpty;
        this.llTab = llTab;
        this.recyclerView = recyclerView;
        this.rlVoucherOrderShow = rlVoucherOrderShow;
        this.tvAvailable = tvAvailable;
        this.tvSubmit = tvSubmit;
        this.tvUnavailable = tvUnavailable;
        this.tvVoucherOrderMsg = tvVoucherOrderMsg;
        this.tvVoucherOrderShow = tvVoucherOrderShow;
        this.viewClose = viewClose;
    }

    /**
     * Returns the root narrowed to RelativeLayout, the same object that lineRoot holds.
     */
    @Override
    @androidx.annotation.NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent
     * and the caller must add it to a hierarchy itself.
     */
    @androidx.annotation.NonNull
    public static WalletVoucherBinding inflate(
        @androidx.annotation.NonNull android.view.LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static WalletVoucherBinding inflate(
        @androidx.annotation.NonNull android.view.LayoutInflater inflater,
        @androidx.annotation.Nullable android.view.ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated with attachToRoot false so the returned view is the layout root rather than
        // parent. When attachToParent is true, addView follows and needs a non-null parent.
        final var root = inflater.inflate(R.layout.dialog_4_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only the fifteen views that have ids are searched. A missing one is reported by name, while
     * a root of the wrong class is reported by a ClassCastException instead.
     */
    @androidx.annotation.NonNull
    public static WalletVoucherBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        // Breaking out of missingId leaves id set to the view that was not found.
        int id;
        missingId: {
            id = R.id.img_top_angle1;
            android.widget.ImageView imgTopAngle1 = ViewBindings.findChildViewById(rootView, id);
            if (imgTopAngle1 == null) {
                break missingId;
            }

            id = R.id.iv_tips_close;
            com.common.lib.tint.TintImageView ivTipsClose = ViewBindings.findChildViewById(rootView, id);
            if (ivTipsClose == null) {
                break missingId;
            }

            id = R.id.label_credit;
            android.widget.TextView labelCredit = ViewBindings.findChildViewById(rootView, id);
            if (labelCredit == null) {
                break missingId;
            }

            // No id is set and no break happens here, because this view comes from the root by
            // cast. The cast runs after the first three lookups, so a layout that lacks
            // img_top_angle1 reports that id before a wrong root class is noticed.
            android.widget.RelativeLayout lineRoot = (android.widget.RelativeLayout) rootView;

            id = R.id.ll_bottom;
            android.widget.LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_content;
            android.widget.LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            android.widget.LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.ll_tab;
            android.widget.LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
            if (llTab == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rl_voucher_order_show;
            com.common.lib.tint.TintLinearLayout rlVoucherOrderShow = ViewBindings.findChildViewById(rootView, id);
            if (rlVoucherOrderShow == null) {
                break missingId;
            }

            id = R.id.tv_available;
            com.brilaria.xtrendlite.view.UnderLineTextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailable == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            com.common.lib.language.AppTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            id = R.id.tv_unavailable;
            com.brilaria.xtrendlite.view.UnderLineTextView tvUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (tvUnavailable == null) {
                break missingId;
            }

            id = R.id.tv_voucher_order_msg;
            android.widget.TextView tvVoucherOrderMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvVoucherOrderMsg == null) {
                break missingId;
            }

            id = R.id.tv_voucher_order_show;
            android.widget.TextView tvVoucherOrderShow = ViewBindings.findChildViewById(rootView, id);
            if (tvVoucherOrderShow == null) {
                break missingId;
            }

            id = R.id.view_close;
            android.widget.ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
            if (viewClose == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups have succeeded. The root is cast again for the
            // rootView argument, and it is the same object already held in lineRoot.
            return new WalletVoucherBinding((android.widget.RelativeLayout) rootView, imgTopAngle1,
                ivTipsClose, labelCredit, lineRoot, llBottom, llContent, llEmpty, llTab,
                recyclerView, rlVoucherOrderShow, tvAvailable, tvSubmit, tvUnavailable,
                tvVoucherOrderMsg, tvVoucherOrderShow, viewClose);
        }
        // For example, if tv_submit is the first absent view, id still holds R.id.tv_submit and
        // the message ends with its resource name, <package>:id/tv_submit. getResourceName throws
        // Resources.NotFoundException if the id is unknown to these resources.
        final var missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no partly filled binding is ever returned; the message is the fixed
        // prefix joined to that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

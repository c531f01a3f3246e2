/*
 * Gives typed, non-null handles to the fourteen id-carrying views of the dialog_4loss_makeup
 * layout under its LinearLayout root: an icon, a close image, a choice block with three rows, a
 * discounts block and several text views. The inflate overloads only create the view tree and then
 * hand it to bind; bind can also be called on a root inflated elsewhere. bind looks up the
 * fourteen ids in declaration order, stops at the first one missing, and throws a
 * NullPointerException naming it. Only when every lookup succeeds does it cast the root and call
 * the private constructor.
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
import androidx.appcompat.widget.AppCompatImageView;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * <p>View Binding 对象
 * <p>这个类包含对布局文件中有ID的View的所有直接引用
 */
public final class Loss4MakeupDialogBinding implements ViewBinding {
    /**
     * The inflated layout root returned by getRoot; it is not one of the looked-up children and is
     * never searched for by id.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imgDlgSuccessIcon;

    @NonNull
    public final ImageView immClose;

    @NonNull
    public final LinearLayout llChoose;

    @NonNull
    public final LinearLayout llDiscounts;

    @NonNull
    public final RelativeLayout rlChoose1;

    @NonNull
    public final RelativeLayout rlChoose2;

    @NonNull
    public final RelativeLayout rlChoose3;

    /**
     * Typed as LinearLayout, so the view under rl_success_top must be a LinearLayout or a
     * subclass; the generic lookup result is cast on assignment in bind.
     */
    @NonNull
    public final LinearLayout rlSuccessTop;

    /**
     * Plain TextView, unlike the AppTextView fields after it; bind casts whatever view carries
     * tv_loss_amount to this type.
     */
    @NonNull
    public final TextView tvLossAmount;

    @NonNull
    public final AppTextView tvMessage;

    @NonNull
    public final AppTextView tvRemarks;

    @NonNull
    public final AppTextView tvRight;

    @NonNull
    public final AppTextView tvShowDiscounts;

    @NonNull
    public final AppTextView tvShowDiscountsSub;

    private Loss4MakeupDialogBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imgDlgSuccessIcon, @NonNull ImageView immClose,
            @NonNull LinearLayout llChoose, @NonNull LinearLayout llDiscounts,
            @NonNull RelativeLayout rlChoose1, @NonNull RelativeLayout rlChoose2,
            @NonNull RelativeLayout rlChoose3, @NonNull LinearLayout rlSuccessTop,
            @NonNull TextView tvLossAmount, @NonNull AppTextView tvMessage,
            @NonNull AppTextView tvRemarks, @NonNull AppTextView tvRight,
            @NonNull AppTextView tvShowDiscounts, @NonNull AppTextView tvShowDiscountsSub) {
        this.rootView = rootView;
        this.imgDlgSuccessIcon = imgDlgSuccessIcon;
        this.immClose = immClose;
        this.llChoose = llChoose;
        this.llDiscounts = llDiscounts;
        this.rlChoose1 = rlChoose1;
        this.rlChoose2 = rlChoose2;
        this.rlChoose3 = rlChoose3;
        this.rlSuccessTop = rlSuccessTop;
        this.tvLossAmount = tvLossAmount;
        this.tvMessage = tvMessage;
        this.tvRemarks = tvRemarks;
        this.tvRight = tvRight;
        this.tvShowDiscounts = tvShowDiscounts;
        this.tvShowDiscountsSub = tvShowDiscountsSub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Loss4MakeupDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent, so the result is detached and its
        // root has no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Loss4MakeupDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, and the view is added by hand afterwards; passing
        // attachToParent true with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_4loss_makeup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Loss4MakeupDialogBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps in id the first view that was not found.
        int id;
        // Lookups run in field order; the first null leaves the block, so later ids are never
        // searched and the error names only that first missing view.
        missingId: {
            id = R.id.img_dlg_success_icon;
            AppCompatImageView imgDlgSuccessIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgDlgSuccessIcon == null) {
                break missingId;
            }

            id = R.id.imm_close;
            // Declared as ImageView, so under imm_close either a plain ImageView or an
            // AppCompatImageView, which extends it, is accepted.
            ImageView immClose = ViewBindings.findChildViewById(rootView, id);
            if (immClose == null) {
                break missingId;
            }

            id = R.id.ll_choose;
            LinearLayout llChoose = ViewBindings.findChildViewById(rootView, id);
            if (llChoose == null) {
                break missingId;
            }

            id = R.id.ll_discounts;
            LinearLayout llDiscounts = ViewBindings.findChildViewById(rootView, id);
            if (llDiscounts == null) {
                break missingId;
            }

            id = R.id.rl_choose1;
            RelativeLayout rlChoose1 = ViewBindings.findChildViewById(rootView, id);
            if (rlChoose1 == null) {
                break missingId;
            }

            id = R.id.rl_choose2;
            RelativeLayout rlChoose2 = ViewBindings.findChildViewById(rootView, id);
            if (rlChoose2 == null) {
                break missingId;
            }

            id = R.id.rl_choose3;
            RelativeLayout rlChoose3 = ViewBindings.findChildViewById(rootView, id);
            if (rlChoose3 == null) {
                break missingId;
            }

            id = R.id.rl_success_top;
            // The generic lookup returns any view carrying the id; a view of an unrelated type
            // fails with a ClassCastException on this assignment rather than taking the
            // missing-view path.
            LinearLayout rlSuccessTop = ViewBindings.findChildViewById(rootView, id);
            if (rlSuccessTop == null) {
                break missingId;
            }

            id = R.id.tv_loss_amount;
            TextView tvLossAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvLossAmount == null) {
                break missingId;
            }

            id = R.id.tv_message;
            AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_remarks;
            AppTextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
            if (tvRemarks == null) {
                break missingId;
            }

            id = R.id.tv_right;
            AppTextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_show_discounts;
            AppTextView tvShowDiscounts = ViewBindings.findChildViewById(rootView, id);
            if (tvShowDiscounts == null) {
                break missingId;
            }

            id = R.id.tv_show_discounts_sub;
            AppTextView tvShowDiscountsSub = ViewBindings.findChildViewById(rootView, id);
            if (tvShowDiscountsSub == null) {
                break missingId;
            }

            // The root is cast only after all fourteen lookups succeed; a root that is not a
            // LinearLayout then fails with a ClassCastException instead of the missing-view
            // message.
            return new Loss4MakeupDialogBinding((LinearLayout) rootView, imgDlgSuccessIcon,
                    immClose, llChoose, llDiscounts, rlChoose1, rlChoose2, rlChoose3, rlSuccessTop,
                    tvLossAmount, tvMessage, tvRemarks, tvRight, tvShowDiscounts,
                    tvShowDiscountsSub);
        }
        // Example: with every view present except tv_remarks, id was last set to R.id.tv_remarks.
        // The message is then "Missing required view with ID: " followed by a name of the form
        // package:id/tv_remarks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

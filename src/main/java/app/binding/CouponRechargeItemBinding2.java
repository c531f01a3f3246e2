/*
 * Binds a coupon item layout whose root is a TintLinearLayout and exposes its seven required
 * children as final fields: a claim button, an icon, three text views, a title and a divider view.
 * bind looks them up one by one in a fixed order and gives up at the first missing one. inflate
 * creates the tree from the layout resource and delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class CouponRechargeItemBinding2 implements ViewBinding {

    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final AppButton btnCouponClaim;

    /**
     * Declared second but filled from the last constructor argument; bind finds it under
     * v_date_line as an uncast View, so any view type is accepted there.
     */
    @NonNull
    public final View dateLineView;

    @NonNull
    public final ImageView ivCouponIcon;

    @NonNull
    public final TextView tvCouponCon;

    @NonNull
    public final TextView tvCouponDesc;

    @NonNull
    public final TextView tvCouponTime;

    @NonNull
    public final AppTextView tvRechargeTit;

    /**
     * Argument order differs from field order, with the divider view last here, so a change to
     * either list must keep bind's final call in step.
     */
    private CouponRechargeItemBinding2(@NonNull TintLinearLayout tintLinearLayout, @NonNull AppButton appButton, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull AppTextView appTextView, @NonNull View view) {
        this.rootView = tintLinearLayout;
        this.btnCouponClaim = appButton;
        this.ivCouponIcon = imageView;
        this.tvCouponCon = textView;
        this.tvCouponDesc = textView2;
        this.tvCouponTime = textView3;
        this.tvRechargeTit = appTextView;
        this.dateLineView = view;
    }

    @NonNull
    public static CouponRechargeItemBinding2 bind(@NonNull View view) {
        // Tracks the id being looked up so the error below can name it. Lookups run
        // btn_coupon_claim, iv_coupon_icon, tv_coupon_con, tv_coupon_desc, tv_coupon_time,
        // tv_recharge_tit, then v_date_line; when two are missing, only the earlier one is
        // reported.
        int i = R.id.btn_coupon_claim;
        AppButton appButton = (AppButton) ViewBindings.findChildViewById(view, R.id.btn_coupon_claim);
        if (appButton != null) {
            i = R.id.iv_coupon_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_coupon_icon);
            if (imageView != null) {
                i = R.id.tv_coupon_con;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_coupon_con);
                if (textView != null) {
                    i = R.id.tv_coupon_desc;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_coupon_desc);
                    if (textView2 != null) {
                        i = R.id.tv_coupon_time;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_coupon_time);
                        if (textView3 != null) {
                            i = R.id.tv_recharge_tit;
                            AppTextView appTextView = (AppTextView) ViewBindings.findChildViewById(view, R.id.tv_recharge_tit);
                            if (appTextView != null) {
                                i = R.id.v_date_line;
                                View lineView = ViewBindings.findChildViewById(view, R.id.v_date_line);
                                if (lineView != null) {
                                    // The root is cast to TintLinearLayout only after all seven
                                    // lookups succeed, so a root of another type surfaces as
                                    // ClassCastException here.
                                    return new CouponRechargeItemBinding2((TintLinearLayout) view, appButton, imageView, textView, textView2, textView3, appTextView, lineView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CouponRechargeItemBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CouponRechargeItemBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the returned view is the item root rather than the parent; when
        // attachToParent is true, viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.layout_coupon_simple_recharge_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return this.rootView;
    }
}

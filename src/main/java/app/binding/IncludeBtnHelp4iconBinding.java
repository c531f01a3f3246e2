/*
 * Binds include_btn_help_4icon, whose FrameLayout root also serves as the help button, to typed
 * fields for a BadgeView, that button and an ImageView. bind looks up badge_customer_service and
 * iv_help beneath the root and throws NullPointerException naming the first one missing. btnHelp
 * needs no lookup.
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
public final class IncludeBtnHelp4iconBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    @NonNull
    public final com.brilaria.xtrendlite.view.badge.BadgeView badgeCustomerService;

    /**
     * Same object as rootView, exposed publicly under its own name.
     */
    @NonNull
    public final android.widget.FrameLayout btnHelp;

    @NonNull
    public final android.widget.ImageView ivHelp;

    private IncludeBtnHelp4iconBinding(@NonNull android.widget.FrameLayout rootView, @NonNull com.brilaria.xtrendlite.view.badge.BadgeView badgeCustomerService, @NonNull android.widget.FrameLayout btnHelp, @NonNull android.widget.ImageView ivHelp) {
        this.rootView = rootView;
        this.badgeCustomerService = badgeCustomerService;
        this.btnHelp = btnHelp;
        this.ivHelp = ivHelp;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBtnHelp4iconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeBtnHelp4iconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params here; attaching happens in addView below, which
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.include_btn_help_4icon, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static IncludeBtnHelp4iconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.badge_customer_service;
            com.brilaria.xtrendlite.view.badge.BadgeView badgeCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (badgeCustomerService == null) {
                break missingId;
            }

            // Taken by casting rootView, because findChildViewById searches only the root's
            // descendants and would not find an id set on the root itself. A root that is not a
            // FrameLayout throws ClassCastException here.
            android.widget.FrameLayout btnHelp = (android.widget.FrameLayout) rootView;

            // id is set again after the cast, so a failure here reports iv_help rather than
            // badge_customer_service.
            id = R.id.iv_help;
            android.widget.ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }

            return new IncludeBtnHelp4iconBinding((android.widget.FrameLayout) rootView, badgeCustomerService, btnHelp, ivHelp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

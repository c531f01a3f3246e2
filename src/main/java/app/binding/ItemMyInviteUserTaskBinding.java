/*
 * Binds item_my_invite_user_task, whose root is an RCRelativeLayout, by looking up six child views
 * in a fixed order and throwing on the first one that is missing. The root is stored twice,
 * privately in rcRootView, which getRoot returns, and publicly in rootView, and bind fills both
 * from the same cast. inflate always passes through bind, so freshly inflated trees and existing
 * roots are checked the same way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class ItemMyInviteUserTaskBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivLevelStatus;
    @NonNull
    public final AppCompatTextView ivLevelStatusText;
    /**
     * Backs getRoot. It holds the same instance as the public rootView field.
     */
    @NonNull
    private final RCRelativeLayout rcRootView;
    /**
     * Same RCRelativeLayout as rcRootView, because bind passes rootLayout for both constructor
     * parameters.
     */
    @NonNull
    public final RCRelativeLayout rootView;
    @NonNull
    public final AppCompatTextView tvAward;
    @NonNull
    public final AppCompatTextView tvAwardHint;
    @NonNull
    public final AppCompatTextView tvLevelStatusHint;
    @NonNull
    public final View viewBg;

    private ItemMyInviteUserTaskBinding(@NonNull RCRelativeLayout rcRootView, @NonNull AppCompatImageView ivLevelStatus, @NonNull AppCompatTextView ivLevelStatusText, @NonNull RCRelativeLayout rootView, @NonNull AppCompatTextView tvAward, @NonNull AppCompatTextView tvAwardHint, @NonNull AppCompatTextView tvLevelStatusHint, @NonNull View viewBg) {
        this.rcRootView = rcRootView;
        this.ivLevelStatus = ivLevelStatus;
        this.ivLevelStatusText = ivLevelStatusText;
        this.rootView = rootView;
        this.tvAward = tvAward;
        this.tvAwardHint = tvAwardHint;
        this.tvLevelStatusHint = tvLevelStatusHint;
        this.viewBg = viewBg;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return this.rcRootView;
    }

    @NonNull
    public static ItemMyInviteUserTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyInviteUserTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached, with parent used only for layout params, and is added by
        // hand when attachToParent is true. That case needs a non-null parent.
        View root = inflater.inflate(R.layout.item_my_invite_user_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyInviteUserTaskBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so after a null result it still names the view that
        // was not found. Example: if iv_level_status, iv_level_status_text and tv_award are
        // present but tv_award_hint is not, i equals R.id.tv_award_hint at the throw.
        int i = R.id.iv_level_status;
        AppCompatImageView ivLevelStatus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivLevelStatus != null) {
            i = R.id.iv_level_status_text;
            AppCompatTextView ivLevelStatusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (ivLevelStatusText != null) {
                // The root is taken by casting, not by a child lookup, and i is not reassigned. A
                // root of another type throws ClassCastException here rather than reaching the
                // missing-view message.
                RCRelativeLayout rootLayout = (RCRelativeLayout) rootView;
                i = R.id.tv_award;
                AppCompatTextView tvAward = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                if (tvAward != null) {
                    i = R.id.tv_award_hint;
                    AppCompatTextView tvAwardHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvAwardHint != null) {
                        i = R.id.tv_level_status_hint;
                        AppCompatTextView tvLevelStatusHint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvLevelStatusHint != null) {
                            i = R.id.view_bg;
                            View viewBg = ViewBindings.findChildViewById(rootView, i);
                            if (viewBg != null) {
                                // rootLayout is passed twice, once as the private getRoot value
                                // and once as the public rootView field.
                                return new ItemMyInviteUserTaskBinding(rootLayout, ivLevelStatus, ivLevelStatusText, rootLayout, tvAward, tvAwardHint, tvLevelStatusHint, viewBg);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of the
        // id left in i.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

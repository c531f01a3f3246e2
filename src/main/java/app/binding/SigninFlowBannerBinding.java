/*
 * Binds the layout_signin_flow_banner layout: a TintLinearLayout root holding an ImageView and an
 * AppCompatTextView. The linePro field is the root itself, obtained by casting rather than by
 * lookup, so root and linePro are one object. inflate creates the tree and calls bind, which
 * checks the two child ids and throws, naming the id, when either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

/**
 * 签到打卡一栏
 */
public final class SigninFlowBannerBinding implements ViewBinding {
    @NonNull
    private final TintLinearLayout root;

    @NonNull
    public final ImageView ivDefault;

    /**
     * Refers to the same TintLinearLayout as root.
     */
    @NonNull
    public final TintLinearLayout linePro;

    @NonNull
    public final AppCompatTextView tvFlowContent;

    private SigninFlowBannerBinding(@NonNull TintLinearLayout rootView, @NonNull ImageView ivDefault,
            @NonNull TintLinearLayout linePro, @NonNull AppCompatTextView tvFlowContent) {
        this.root = rootView;
        this.ivDefault = ivDefault;
        this.linePro = linePro;
        this.tvFlowContent = tvFlowContent;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SigninFlowBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SigninFlowBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so bind gets the banner root; with attachToParent true, the code then
        // adds it to the parent, which must be non-null.
        View root = inflater.inflate(R.layout.layout_signin_flow_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SigninFlowBannerBinding.bind(root);
    }

    @NonNull
    public static SigninFlowBannerBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups run as iv_default, then tv_flow_content. The root cast between them does not
        // change id.
        missingId: {
            id = R.id.iv_default;
            ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
            if (ivDefault == null) {
                break missingId;
            }

            // findChildViewById does not match the root itself, so the root is cast and reused
            // here. A non-TintLinearLayout root throws ClassCastException at this point, after
            // iv_default was already found.
            TintLinearLayout linePro = (TintLinearLayout) rootView;

            id = R.id.tv_flow_content;
            AppCompatTextView tvFlowContent = ViewBindings.findChildViewById(rootView, id);
            if (tvFlowContent == null) {
                break missingId;
            }

            // rootView is passed twice, as root and as linePro, so both fields hold the same view.
            return new SigninFlowBannerBinding((TintLinearLayout) rootView, ivDefault, linePro,
                    tvFlowContent);
        }
        // Only the two child ids can reach this line, so the message always names one of them.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

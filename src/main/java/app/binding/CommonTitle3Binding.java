/*
 * Gives typed, non-null handles to the views of the app_layout_common_title3 title bar, whose root
 * frame also serves as the back area holding a back icon and a right-side icon and text. Both
 * inflate methods end in bind, and a caller with an already inflated root can call bind directly.
 * bind resolves every id in a fixed order and builds the instance only when all of them are
 * present; otherwise it throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintFrameLayout;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * <p>View Binding 对象
 * <p>这个类包含对布局文件中有ID的View的所有直接引用
 */
public final class CommonTitle3Binding implements ViewBinding {
    /**
     * Same object as backLayout, because bind passes the root view for both; getRoot returns it.
     */
    @NonNull
    private final TintFrameLayout rootView;

    @NonNull
    public final TintFrameLayout backLayout;

    @NonNull
    public final TintImageView gobackView;

    @NonNull
    public final TintImageView ivActionBarRight;

    @NonNull
    public final AppTextView tvActionBarRight;

    private CommonTitle3Binding(@NonNull TintFrameLayout rootView, @NonNull TintFrameLayout backLayout,
            @NonNull TintImageView gobackView, @NonNull TintImageView ivActionBarRight,
            @NonNull AppTextView tvActionBarRight) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.gobackView = gobackView;
        this.ivActionBarRight = ivActionBarRight;
        this.tvActionBarRight = tvActionBarRight;
    }

    @Override
    @NonNull
    public TintFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTitle3Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters are not resolved against a container, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonTitle3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding afterwards lets the parent supply layout
        // parameters while root stays the returned view; when attachToParent is true, parent must
        // be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.app_layout_common_title3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonTitle3Binding bind(@NonNull View rootView) {
        // Leaving the block early keeps in id the first view that was not found.
        int id;
        missingId: {
            // The root itself is backLayout, so no lookup is made for it; a root that is not a
            // TintFrameLayout fails here with a ClassCastException before any child is checked.
            TintFrameLayout backLayout = (TintFrameLayout) rootView;

            id = R.id.gobackView;
            TintImageView gobackView = ViewBindings.findChildViewById(rootView, id);
            if (gobackView == null) {
                break missingId;
            }

            id = R.id.iv_action_bar_right;
            TintImageView ivActionBarRight = ViewBindings.findChildViewById(rootView, id);
            if (ivActionBarRight == null) {
                break missingId;
            }

            id = R.id.tv_action_bar_right;
            AppTextView tvActionBarRight = ViewBindings.findChildViewById(rootView, id);
            if (tvActionBarRight == null) {
                break missingId;
            }

            return new CommonTitle3Binding((TintFrameLayout) rootView, backLayout, gobackView,
                    ivActionBarRight, tvActionBarRight);
        }
        // Example: if gobackView is found but iv_action_bar_right is not, id still holds
        // R.id.iv_action_bar_right, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the option tab item layout, a ConstraintLayout root with a red-dot ImageView, a tab icon
 * ImageView and a tab name TextView. inflate loads the layout and delegates to bind. bind resolves
 * the three children, then either builds the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class OptionTabItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    // 红点
    @NonNull
    public final ImageView redDot;
    // TAB图标
    @NonNull
    public final ImageView tabIcon;
    // TAB名称
    @NonNull
    public final TextView tabName;

    /**
     * Constructor parameters keep the layout id names (ivRed, ivTabIcon, tvTabName) and map in
     * order onto redDot, tabIcon and tabName.
     */
    private OptionTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRed,
                                 @NonNull ImageView ivTabIcon, @NonNull TextView tvTabName) {
        this.rootView = rootView;
        this.redDot = ivRed;
        this.tabIcon = ivTabIcon;
        this.tabName = tvTabName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OptionTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptionTabItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so parent only provides layout params; when attachToParent is
        // true the view is added manually, which needs a non-null parent.
        View root = inflater.inflate(R.layout.option_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OptionTabItemBinding bind(@NonNull View rootView) {
        // 缺少必需视图时跳出，抛出带资源名的异常
        int id;
        // Lookups run iv_red, then iv_tab_icon, then tv_tab_name; id holds the id just searched,
        // so a break reports exactly the missing one.
        missingId: {
            id = R.id.iv_red;
            ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
            if (ivRed == null) {
                break missingId;
            }

            id = R.id.iv_tab_icon;
            ImageView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIcon == null) {
                break missingId;
            }

            id = R.id.tv_tab_name;
            TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
            if (tvTabName == null) {
                break missingId;
            }

            // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new OptionTabItemBinding((ConstraintLayout) rootView, ivRed, ivTabIcon, tvTabName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

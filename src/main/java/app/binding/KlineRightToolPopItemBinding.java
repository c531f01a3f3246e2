/*
 * Binds kline_right_tool_pop_item_layout, whose LinearLayout root doubles as the item background
 * and holds a tinted icon and a title text. The inflate overloads create the tree and defer to
 * bind, which resolves the two children by ID and raises an exception naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

public final class KlineRightToolPopItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TintImageView ivLeftIcon;
    /**
     * Not a child view: bind sets it to the root view, so it is the same object getRoot() returns.
     */
    @NonNull
    public final LinearLayout llRightPopBg;
    @NonNull
    public final TextView tvItemTitle;

    private KlineRightToolPopItemBinding(@NonNull LinearLayout rootView,
            @NonNull TintImageView ivLeftIcon,
            @NonNull LinearLayout llRightPopBg,
            @NonNull TextView tvItemTitle) {
        this.rootView = rootView;
        this.ivLeftIcon = ivLeftIcon;
        this.llRightPopBg = llRightPopBg;
        this.tvItemTitle = tvItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KlineRightToolPopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KlineRightToolPopItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching happens in the branch below.
        View root = inflater.inflate(R.layout.kline_right_tool_pop_item_layout, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KlineRightToolPopItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The icon is checked before the root is cast, so a missing iv_left_icon is reported
            // even when the root has the wrong type.
            id = R.id.iv_left_icon;
            TintImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftIcon == null) {
                break missingId;
            }

            // Cast of the root itself with no ID lookup, so this step cannot take the missing-ID
            // path; it throws ClassCastException instead for a non-LinearLayout root.
            LinearLayout llRightPopBg = (LinearLayout) rootView;

            id = R.id.tv_item_title;
            TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTitle == null) {
                break missingId;
            }

            return new KlineRightToolPopItemBinding((LinearLayout) rootView, ivLeftIcon,
                    llRightPopBg, tvItemTitle);
        }
        // id holds whichever of iv_left_icon or tv_item_title failed last, and its resource name
        // becomes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds layout_order_close_bubble, a LinearLayout root that is also exposed as llLineCloseTips and
 * holds a close icon. inflate creates the tree and defers to bind, which resolves the icon by ID
 * and otherwise throws with that ID's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class OrderCloseBubbleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivOrderBubbleClose;
    /**
     * Same object as rootView; bind fills it from the root, not from a child lookup.
     */
    @NonNull
    public final LinearLayout llLineCloseTips;

    private OrderCloseBubbleBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivOrderBubbleClose,
            @NonNull LinearLayout llLineCloseTips) {
        this.rootView = rootView;
        this.ivOrderBubbleClose = ivOrderBubbleClose;
        this.llLineCloseTips = llLineCloseTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderCloseBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderCloseBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching happens in the branch below.
        View root = inflater.inflate(R.layout.layout_order_close_bubble, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderCloseBubbleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only ID looked up, so the failure path always reports iv_order_bubble_close.
            id = R.id.iv_order_bubble_close;
            ImageView ivOrderBubbleClose = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderBubbleClose == null) {
                break missingId;
            }

            // The root is cast here and again in the constructor call; both casts see the same
            // object, so only the first can throw.
            LinearLayout llLineCloseTips = (LinearLayout) rootView;

            return new OrderCloseBubbleBinding((LinearLayout) rootView, ivOrderBubbleClose,
                    llLineCloseTips);
        }
        // Reached only when the icon lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

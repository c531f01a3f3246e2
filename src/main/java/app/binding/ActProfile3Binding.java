/*
 * Holds typed references to the views of the act_profile3 layout. inflate builds the view tree and
 * hands its root to bind, which looks up the two required children and wraps the title child in
 * its own binding. An instance is returned only when both children are found. A missing child ends
 * bind with a NullPointerException naming the absent id, so callers never get a partly filled
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ActProfile3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Binding for the included title view, built in bind from the child with id backLayout; any
     * exception from that nested bind propagates out of this bind.
     */
    @NonNull
    public final CommonTitleBinding backLayout;

    /**
     * Looked up with the id constant container from another package's R class, not this app's R.
     */
    @NonNull
    public final FrameLayout container;

    private ActProfile3Binding(@NonNull RelativeLayout rootView,
            @NonNull CommonTitleBinding backLayout, @NonNull FrameLayout container) {
        this.root = rootView;
        this.backLayout = backLayout;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActProfile3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActProfile3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout params; attaching
        // is done by hand afterwards, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.act_profile3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActProfile3Binding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view is reported by name below.
        int id;
        // A break skips the return and lands on the throw; lookups stop at the first missing view,
        // so only that one is reported.
        missingId: {
            id = R.id.backLayout;
            View backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            CommonTitleBinding binding_backLayout = CommonTitleBinding.bind(backLayout);

            id = com.netease.nim.uikit.R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            return new ActProfile3Binding((RelativeLayout) rootView, binding_backLayout, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

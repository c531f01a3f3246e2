/*
 * Wraps the novice_gift_head layout, whose LinearLayout root is the only view it exposes. inflate
 * creates the tree and bind casts the root and stores it, with no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

import java.util.Objects;

public final class NoviceGiftHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    private NoviceGiftHeadBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NoviceGiftHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoviceGiftHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.novice_gift_head, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return NoviceGiftHeadBinding.bind(root);
    }

    @NonNull
    public static NoviceGiftHeadBinding bind(@NonNull View rootView) {
        // A null rootView fails here with a NullPointerException whose message is "rootView",
        // before the cast is reached.
        Objects.requireNonNull(rootView, "rootView");
        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new NoviceGiftHeadBinding((LinearLayout) rootView);
    }
}

/*
 * Inflates the app_loading_layout resource, or wraps a view already inflated from it, and exposes
 * its root LinearLayout and its AppLoadingLottieLayout child as typed fields. Both inflate
 * overloads end in bind, the only caller of the private constructor, so an instance never holds a
 * null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.AppLoadingLottieLayout;

public final class AppLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppLoadingLottieLayout ivLoading;

    @NonNull
    public final LinearLayout lineRoot;

    private AppLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull AppLoadingLottieLayout ivLoading, @NonNull LinearLayout lineRoot) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.lineRoot = lineRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, because with attachment it would return the
        // parent rather than the layout root. The parent is still passed so the root's layout
        // params are built for it, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.app_loading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppLoadingBinding bind(@NonNull View rootView) {
        // Looks up each child view; breaks out with the id of the first one that is missing.
        int id;
        missingId: {
            id = R.id.iv_loading;
            AppLoadingLottieLayout ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            // lineRoot is the root itself, cast rather than searched for, so lineRoot and
            // getRoot() return the same object. A root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout lineRoot = (LinearLayout) rootView;

            return new AppLoadingBinding((LinearLayout) rootView, ivLoading, lineRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

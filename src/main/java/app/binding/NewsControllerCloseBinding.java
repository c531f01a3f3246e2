/*
 * Binds a layout whose root is a single ImageView, holding that one view both as the root and as
 * ivIcCloseBottom. bind needs no ID lookup and only casts the view it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

import java.util.Objects;

public final class NewsControllerCloseBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;
    @NonNull
    public final ImageView ivIcCloseBottom;

    private NewsControllerCloseBinding(@NonNull ImageView rootView, @NonNull ImageView ivIcCloseBottom) {
        this.rootView = rootView;
        this.ivIcCloseBottom = ivIcCloseBottom;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NewsControllerCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return NewsControllerCloseBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static NewsControllerCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true, parent must be non-null since addView is
        // called on it.
        View view = inflater.inflate(R.layout.dialog_news_controller_close, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NewsControllerCloseBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView, before any
        // cast.
        Objects.requireNonNull(rootView, "rootView");
        // The layout consists of the close image alone, so it is also the root.
        ImageView ivIcCloseBottom = (ImageView) rootView;

        // Both fields get the same reference, so getRoot and ivIcCloseBottom return one view; a
        // root that is not an ImageView throws ClassCastException at the casts.
        return new NewsControllerCloseBinding((ImageView) rootView, ivIcCloseBottom);
    }
}

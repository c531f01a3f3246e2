/*
 * Binds the full-image screen layout: an image view, a go-back image, a progress bar and a save
 * label of type CornerTextView. inflate passes the new tree to bind, which checks four descendant
 * IDs in order. It returns a binding with every field set, or throws naming the first ID it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CornerTextView;

public final class FullImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView fullImage;
    @NonNull
    public final ImageView gobackView;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final CornerTextView tvSave;

    private FullImageBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView fullImage,
            @NonNull ImageView gobackView,
            @NonNull ProgressBar loading,
            @NonNull CornerTextView tvSave) {
        this.rootView = rootView;
        this.fullImage = fullImage;
        this.gobackView = gobackView;
        this.loading = loading;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FullImageBinding inflate(@NonNull LayoutInflater inflater) {
        return FullImageBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FullImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with the parent only supplying layout params; attaching needs a
        // non-null parent since addView is called on it.
        View view = inflater.inflate(R.layout.activity_full_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FullImageBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so if fullImage is found but gobackView is not, id still
        // holds gobackView's ID and the exception names it.
        int id = R.id.fullImage;
        ImageView fullImage = ViewBindings.findChildViewById(rootView, id);
        if (fullImage != null) {
            id = R.id.gobackView;
            ImageView gobackView = ViewBindings.findChildViewById(rootView, id);
            if (gobackView != null) {
                // This ID comes from another package's resource constants than the other three
                // lookups, so the layout's progress bar must carry that exact ID for the lookup to
                // succeed.
                id = com.netease.nim.uikit.R.id.loading;
                ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
                if (loading != null) {
                    id = R.id.tv_save;
                    CornerTextView tvSave = ViewBindings.findChildViewById(rootView, id);
                    if (tvSave != null) {
                        // A root that is not a RelativeLayout makes this cast throw
                        // ClassCastException.
                        return new FullImageBinding((RelativeLayout) rootView, fullImage, gobackView, loading, tvSave);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

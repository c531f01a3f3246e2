/*
 * Binds a progress layout made of a LinearLayout root with a TextView and an AppCompatImageView.
 * Inflation always goes through bind, which looks up the text view and then the image view, and
 * throws naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * View binding for {@code layout_progressbar}.
 */
public final class ProgressBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field and the constructor parameter differ only in case; it holds the view found under
     * R.id.apptextview.
     */
    @NonNull
    public final TextView appTextView;

    /**
     * Bound from the imgView id.
     */
    @NonNull
    public final AppCompatImageView imageView;

    private ProgressBarBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView apptextview,
            @NonNull AppCompatImageView imgView
    ) {
        this.rootView = rootView;
        this.appTextView = apptextview;
        this.imageView = imgView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressBarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.layout_progressbar, parent, false);
        // A true attachToParent with a null parent fails on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressBarBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception can name the id that failed.
        int id;
        missingId:
        {
            // Looked up first, so if both views are missing the error names apptextview.
            id = R.id.apptextview;
            TextView apptextview = ViewBindings.findChildViewById(rootView, id);
            if (apptextview == null) {
                break missingId;
            }

            id = R.id.imgView;
            AppCompatImageView imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }

            // Built only after both lookups succeed; the root cast requires a LinearLayout root.
            return new ProgressBarBinding(
                    (LinearLayout) rootView,
                    apptextview,
                    imgView
            );
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}

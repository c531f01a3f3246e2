/*
 * Wraps the toast layout's inflated view tree so callers get typed references to its root
 * LinearLayout and its title text view. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated view to bind, which resolves the title view and
 * builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppTextView;
import com.netease.nim.uikit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final AppTextView titleText;

    private AppToastBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
            @NonNull AppTextView tvTitle) {
        this.rootView = rootView;
        this.layout = llRoot;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params, and addView
        // below does the attaching, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.app_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AppToastBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            // No lookup is made for the root: it is reused as the layout field, so layout and
            // getRoot() return the same object, and a root that is not a LinearLayout fails this
            // cast with ClassCastException.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.tv_title;
            AppTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new AppToastBinding((LinearLayout) rootView, layout, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

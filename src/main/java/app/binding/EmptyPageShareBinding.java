/*
 * Binds the three child views of the empty_page_share_1 layout, whose root is a FrameLayout, along
 * the same inflate-then-bind path: bind looks up ivEmptyImg, tvEmptyMsg and viewEmpty by id,
 * returns a binding only if all three exist, and otherwise throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class EmptyPageShareBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final ImageView ivEmptyImg;
    @NonNull
    public final TextView tvEmptyMsg;
    @NonNull
    public final LinearLayout viewEmpty;
    /**
     * Private, so only bind creates instances, and every argument has already been checked for
     * null.
     */
    private EmptyPageShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmptyImg,
            @NonNull TextView tvEmptyMsg, @NonNull LinearLayout viewEmpty) {
        this.rootLayout = rootView;
        this.ivEmptyImg = ivEmptyImg;
        this.tvEmptyMsg = tvEmptyMsg;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EmptyPageShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyPageShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only shapes the root's layout params; it is added to the parent only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.empty_page_share_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout for the final cast to succeed.
     */
    @NonNull
    public static EmptyPageShareBinding bind(@NonNull View rootView) {
        int id;
        // Left early with the id of the first view that is not found
        missingId: {
            // Lookups stop at the first null, so if iv_empty_img is missing, the later ids are
            // never searched.
            id = R.id.iv_empty_img;
            ImageView ivEmptyImg = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyImg == null) {
                break missingId;
            }
            id = R.id.tv_empty_msg;
            TextView tvEmptyMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyMsg == null) {
                break missingId;
            }
            id = R.id.view_empty;
            LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }
            // Reached only when all three views were found.
            return new EmptyPageShareBinding((FrameLayout) rootView, ivEmptyImg, tvEmptyMsg, viewEmpty);
        }
        // id still holds the failed lookup, so its resource name appears in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the message_emptyview layout, a LinearLayout root holding an image and a tips text, so
 * callers reach those views through typed fields instead of doing their own lookups. Both inflate
 * overloads lead into bind, which resolves each required child by ID and stops with an exception
 * naming the missing resource when one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class EmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, because bind passes the root view for both constructor arguments.
     */
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final ImageView emptySourceImage;
    @NonNull
    public final TextView emptyTipsText;

    private EmptyViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emptyView,
            @NonNull ImageView imgEmptysource,
            @NonNull TextView textEmptytips) {
        this.rootView = rootView;
        this.emptyLayout = emptyView;
        this.emptySourceImage = imgEmptysource;
        this.emptyTipsText = textEmptytips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root from it, while false
        // keeps the call returning the inflated root itself; attaching is done by hand below.
        View root = inflater.inflate(R.layout.message_emptyview, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break from this block leaves id
        // naming the first view not found, which the code after the block reports.
        missingId: {
            // Throws ClassCastException if the root of the inflated layout is not a LinearLayout.
            LinearLayout emptyView = (LinearLayout) rootView;

            id = R.id.img_emptysource;
            ImageView imgEmptysource = ViewBindings.findChildViewById(rootView, id);
            if (imgEmptysource == null) {
                break missingId;
            }

            id = R.id.text_emptytips;
            TextView textEmptytips = ViewBindings.findChildViewById(rootView, id);
            if (textEmptytips == null) {
                break missingId;
            }

            return new EmptyViewBinding((LinearLayout) rootView, emptyView, imgEmptysource,
                    textEmptytips);
        }
        // getResourceName yields a package:type/entry string, so a missing tips text gives
        // "Missing required view with ID: <package>:id/text_emptytips".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

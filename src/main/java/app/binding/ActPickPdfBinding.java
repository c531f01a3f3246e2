/*
 * Binds the act_pick_pdf layout, a LinearLayout root holding a RecyclerView with id rv, and hands
 * both out as fields. Inflation goes through the inflate overloads, which always finish in bind.
 * bind is where the layout's shape is checked: a missing rv child raises an exception naming the
 * id, and a root of another type fails the cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActPickPdfBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ActPickPdfBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.recyclerView = rv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActPickPdfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActPickPdfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
        // params. The addView below then attaches the view when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.act_pick_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActPickPdfBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.rv;
            // findChildViewById searches the root's descendants, not the root itself, so rv must
            // be a child somewhere below the LinearLayout.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new ActPickPdfBinding((LinearLayout) rootView, recyclerView);
        }
        // Reached only through the break, with id still holding R.id.rv, so the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

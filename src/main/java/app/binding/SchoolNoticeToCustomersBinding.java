/*
 * Binds the layout_school_notice_to_customers layout: a LinearLayout root holding one
 * SwipeRecyclerView found by the ID recyclerView. inflate creates the layout detached and passes
 * it to bind, which looks up that single child and throws a NullPointerException naming the ID if
 * it is missing.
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
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

public final class SchoolNoticeToCustomersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SwipeRecyclerView recyclerView;

    private SchoolNoticeToCustomersBinding(@NonNull LinearLayout rootView,
            @NonNull SwipeRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static SchoolNoticeToCustomersBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labeled block either reaches the return with the list found or
        // breaks to the throw below.
        missingId: {
            id = R.id.recyclerView;
            SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout; a root of another class fails this cast with
            // ClassCastException.
            return new SchoolNoticeToCustomersBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SchoolNoticeToCustomersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchoolNoticeToCustomersBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the inflater returns this layout's root rather than the
        // parent; attaching is done by hand just after.
        View root = inflater.inflate(R.layout.layout_school_notice_to_customers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

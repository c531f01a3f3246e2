/*
 * Binds the economic_bottom_recy layout, a LinearLayout root with one required button, to typed
 * fields. inflate creates the layout and passes its root to bind. bind finds the button by id and
 * returns the binding, or throws a NullPointerException naming the id if the button is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class EconomicBottomRecyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton gotoAllButton;

    private EconomicBottomRecyBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatButton gotoAllButton) {
        this.rootView = rootView;
        this.gotoAllButton = gotoAllButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EconomicBottomRecyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EconomicBottomRecyBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches through the inflater, so the parent only sets LayoutParams. parent must
        // be non-null whenever attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.economic_bottom_recy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EconomicBottomRecyBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labeled block still gives the same error path as the larger
        // bindings. Only btn_bottom_goto_all can be reported.
        missingId: {
            id = R.id.btn_bottom_goto_all;
            AppCompatButton gotoAllButton = ViewBindings.findChildViewById(rootView, id);
            if (gotoAllButton == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view error.
            return new EconomicBottomRecyBinding((LinearLayout) rootView, gotoAllButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

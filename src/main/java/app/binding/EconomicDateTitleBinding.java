/*
 * Binds the economic_date_title layout, whose root must be a LinearLayout, to its single required
 * child tv_date_title. inflate builds the layout and delegates to bind, which either returns the
 * binding or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class EconomicDateTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDateTitle;

    /**
     * Private, so the non-null guarantee for tvDateTitle comes from the check in bind.
     */
    private EconomicDateTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDateTitle) {
        this.rootView = rootView;
        this.tvDateTitle = tvDateTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EconomicDateTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EconomicDateTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the LinearLayout root is returned even when parent is given;
        // parent then only supplies LayoutParams. parent must be non-null if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.economic_date_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EconomicDateTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // With only one lookup, a failed bind can only report tv_date_title. A view of another
            // class under that id throws ClassCastException instead.
            id = R.id.tv_date_title;
            TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTitle == null) {
                break missingId;
            }

            return new EconomicDateTitleBinding((LinearLayout) rootView, tvDateTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

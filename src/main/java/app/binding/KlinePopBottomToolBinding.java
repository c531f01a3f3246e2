/*
 * Binds a popup layout whose FrameLayout root holds a single RecyclerView for a tool list. Both
 * inflate overloads feed into bind, which looks up the list and throws if it is absent; otherwise
 * it wraps both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * View binding for {@code kline_pop_bottom_tool_layout}.
 */
public final class KlinePopBottomToolBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerToolList;

    private KlinePopBottomToolBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvToolList) {
        this.rootView = rootView;
        this.recyclerToolList = rvToolList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KlinePopBottomToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KlinePopBottomToolBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.kline_pop_bottom_tool_layout, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KlinePopBottomToolBinding bind(@NonNull View rootView) {
        // With only one required child no labelled block is needed, and the id is named directly
        // in the error path.
        RecyclerView recyclerToolList = ViewBindings.findChildViewById(rootView, R.id.rv_tool_list);
        if (recyclerToolList == null) {
            String missingIdName = rootView.getResources().getResourceName(R.id.rv_tool_list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        }
        // The cast requires the layout root to be a FrameLayout; any other root type fails here
        // with a ClassCastException.
        return new KlinePopBottomToolBinding((FrameLayout) rootView, recyclerToolList);
    }
}

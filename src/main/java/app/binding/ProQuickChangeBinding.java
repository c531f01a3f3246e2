/*
 * Holds typed references to the views of the pro_quick_change layout: a LinearLayout root with an
 * image view and two RecyclerViews below it. inflate inflates the layout and passes the root to
 * bind. bind looks up the three children by id and throws with the missing id's name if any is
 * absent; otherwise the private constructor stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * 专业版快速换品 界面
 */
public final class ProQuickChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView layoutIcon;

    /**
     * No adapter or layout manager is set by this binding; it only exposes the list views.
     */
    @NonNull
    public final RecyclerView typeNameList;

    @NonNull
    public final RecyclerView typeProductsList;

    private ProQuickChangeBinding(@NonNull LinearLayout rootView, @NonNull ImageView layoutIcon,
            @NonNull RecyclerView typeNameList, @NonNull RecyclerView typeProductsList) {
        this.rootView = rootView;
        this.layoutIcon = layoutIcon;
        this.typeNameList = typeNameList;
        this.typeProductsList = typeProductsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout. The cast in the return checks this only after all three
     * lookups succeed.
     */
    @NonNull
    public static ProQuickChangeBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // A view under this id that is not an ImageView throws ClassCastException at this
            // assignment, not the missing-view exception.
            id = R.id.rv_layout_icon;
            ImageView layoutIcon = ViewBindings.findChildViewById(rootView, id);
            if (layoutIcon == null) {
                break missingId;
            }

            id = R.id.rv_type_name;
            RecyclerView typeNameList = ViewBindings.findChildViewById(rootView, id);
            if (typeNameList == null) {
                break missingId;
            }

            id = R.id.rv_type_products;
            RecyclerView typeProductsList = ViewBindings.findChildViewById(rootView, id);
            if (typeProductsList == null) {
                break missingId;
            }

            return new ProQuickChangeBinding((LinearLayout) rootView, layoutIcon, typeNameList,
                    typeProductsList);
        }
        // id still holds the lookup that failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProQuickChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProQuickChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching returns the layout root. Attaching happens
        // below when requested, and on that branch parent must be non-null.
        View root = inflater.inflate(R.layout.pro_quick_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Binds operate_dialog_header_layout, a LinearLayout root with a single header TextView; inflate
 * builds the tree and bind resolves tv_operate_header or throws with its resource name.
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

public final class OperateDialogHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvOperateHeader;

    private OperateDialogHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvOperateHeader) {
        this.rootView = rootView;
        this.tvOperateHeader = tvOperateHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OperateDialogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OperateDialogHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the root; attaching is left to the branch below.
        View root = inflater.inflate(R.layout.operate_dialog_header_layout, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OperateDialogHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With one required child, id can only hold tv_operate_header when the failure path
            // runs.
            id = R.id.tv_operate_header;
            TextView tvOperateHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvOperateHeader == null) {
                break missingId;
            }

            // The root cast happens after the lookup and throws ClassCastException for a
            // non-LinearLayout root.
            return new OperateDialogHeaderBinding((LinearLayout) rootView, tvOperateHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

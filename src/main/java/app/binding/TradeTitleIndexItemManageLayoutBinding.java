/*
 * Wraps the trade_title_index_item_manage_layout layout: a RelativeLayout root with an ImageView,
 * a TextView and a plain View. The llIndexBg field is the root itself, taken by cast rather than
 * lookup, so root and llIndexBg are the same object. inflate builds the tree and hands it to bind.
 * bind resolves the three child ids in order and throws with the first missing one's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class TradeTitleIndexItemManageLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView ivIndexMove;

    /**
     * The same RelativeLayout as root, not a separate child.
     */
    @NonNull
    public final RelativeLayout llIndexBg;

    @NonNull
    public final TextView tvIndexName;

    /**
     * Typed as View, so any widget carrying v_bottom_line passes the lookup.
     */
    @NonNull
    public final View vBottomLine;

    private TradeTitleIndexItemManageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIndexMove,
            @NonNull RelativeLayout llIndexBg, @NonNull TextView tvIndexName, @NonNull View vBottomLine) {
        this.root = rootView;
        this.ivIndexMove = ivIndexMove;
        this.llIndexBg = llIndexBg;
        this.tvIndexName = tvIndexName;
        this.vBottomLine = vBottomLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TradeTitleIndexItemManageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeTitleIndexItemManageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so bind receives the item root. When attachToParent is true, the code
        // adds that root to the parent, which must be non-null.
        View root = inflater.inflate(R.layout.trade_title_index_item_manage_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TradeTitleIndexItemManageLayoutBinding.bind(root);
    }

    @NonNull
    public static TradeTitleIndexItemManageLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The order is iv_index_move, the root cast, tv_index_name, then v_bottom_line. If both
        // text and line are missing, only tv_index_name is reported.
        missingId: {
            id = R.id.iv_index_move;
            ImageView ivIndexMove = ViewBindings.findChildViewById(rootView, id);
            if (ivIndexMove == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so the root is cast and reused for
            // llIndexBg. A non-RelativeLayout root throws ClassCastException here, before the
            // remaining lookups run.
            RelativeLayout llIndexBg = (RelativeLayout) rootView;

            id = R.id.tv_index_name;
            TextView tvIndexName = ViewBindings.findChildViewById(rootView, id);
            if (tvIndexName == null) {
                break missingId;
            }

            id = R.id.v_bottom_line;
            View vBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine == null) {
                break missingId;
            }

            // rootView fills both root and llIndexBg, so the two fields always match.
            return new TradeTitleIndexItemManageLayoutBinding((RelativeLayout) rootView, ivIndexMove, llIndexBg,
                    tvIndexName, vBottomLine);
        }
        // id holds one of the three child ids here, because the root cast never takes the break
        // path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

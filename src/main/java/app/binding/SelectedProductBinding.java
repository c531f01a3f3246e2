/*
 * Binds the dialog_selected_product layout, rooted at a RelativeLayout, to a close image, a search
 * text view and a title text view, and exposes the root twice. inflate creates the tree and calls
 * bind. bind looks up the three children by id and throws a NullPointerException naming the first
 * one missing.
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

import com.common.lib.language.AppTextView;
import com.landaria.echatsdk.R;

public final class SelectedProductBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Not a child: bind stores the cast root here, so lineRoot and getRoot return the same
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout lineRoot;

    @NonNull
    public final AppTextView tvSearch;

    @NonNull
    public final TextView tvTitle;

    private SelectedProductBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose, @NonNull RelativeLayout lineRoot, @NonNull AppTextView tvSearch, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.lineRoot = lineRoot;
        this.tvSearch = tvSearch;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SelectedProductBinding bind(@NonNull View rootView) {
        // The imported R here belongs to a different package than the layout. The ids for
        // tv_search and tv_title come from yet other R classes, so each of those constants is
        // written out in full where it is used.
        int i = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
        if (ivClose != null) {
            // Cast before the remaining lookups. A root that is not a RelativeLayout throws
            // ClassCastException even if tv_search is also missing.
            RelativeLayout lineRoot = (RelativeLayout) rootView;
            i = com.rynatsa.xtrendlite.R.id.tv_search;
            AppTextView tvSearch = ViewBindings.findChildViewById(rootView, com.rynatsa.xtrendlite.R.id.tv_search);
            if (tvSearch != null) {
                i = com.netease.nim.uikit.R.id.tv_title;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, com.netease.nim.uikit.R.id.tv_title);
                if (tvTitle != null) {
                    return new SelectedProductBinding(lineRoot, ivClose, lineRoot, tvSearch, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static SelectedProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectedProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_selected_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

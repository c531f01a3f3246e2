/*
 * Binds item_search_result_child, a RelativeLayout row, to an add-or-remove ImageView, content and
 * name TextViews, and a plain View divider. bind performs four lookups below the root in a fixed
 * order and throws NullPointerException with the resource name of the first one absent. Otherwise
 * it casts the root and constructs the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

@SuppressWarnings("ALL")
public final class ItemSearchResultChildBinding implements ViewBinding {
    @NonNull
    private final android.widget.RelativeLayout rootView;

    @NonNull
    public final android.widget.ImageView ivOptionAddOrRemove;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.view.View viewSpiltLine;

    private ItemSearchResultChildBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull android.widget.ImageView ivOptionAddOrRemove, @NonNull android.widget.TextView tvContent, @NonNull android.widget.TextView tvName, @NonNull android.view.View viewSpiltLine) {
        this.rootView = rootView;
        this.ivOptionAddOrRemove = ivOptionAddOrRemove;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.viewSpiltLine = viewSpiltLine;
    }

    @Override
    @NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchResultChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchResultChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, supplies layout params only; the attach step is the addView below,
        // which needs a non-null parent.
        View view = inflater.inflate(R.layout.item_search_result_child, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSearchResultChildBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_option_add_or_remove;
            android.widget.ImageView ivOptionAddOrRemove = ViewBindings.findChildViewById(rootView, id);
            if (ivOptionAddOrRemove == null) {
                break missingId;
            }

            // This id is taken from the uikit library's R class while the other three come from
            // the app's, so the layout's content view must carry that library id.
            id = com.netease.nim.uikit.R.id.tv_content;
            android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_name;
            android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // viewSpiltLine is declared as plain View, so any widget class passes the type check
            // and this lookup can fail only if the id is absent.
            id = R.id.view_spilt_line;
            android.view.View viewSpiltLine = ViewBindings.findChildViewById(rootView, id);
            if (viewSpiltLine == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new ItemSearchResultChildBinding((android.widget.RelativeLayout) rootView, ivOptionAddOrRemove, tvContent, tvName, viewSpiltLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the layout_cashin_qa_night layout: a LinearLayout root holding another LinearLayout, a
 * RecyclerView, two TextViews and a plain View. inflate builds the tree and calls bind, which
 * looks up the five children in field order. bind returns a holder only when all five exist, and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class LayoutCashinQaNightBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAll;

    /**
     * The binding sets no adapter or layout manager, so the RecyclerView shows no items until the
     * caller supplies them.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvQaTitle;

    /**
     * Looked up as a plain View, so any view class under view_qa_bottom_ling is accepted.
     */
    @NonNull
    public final View viewQaBottomLing;

    private LayoutCashinQaNightBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout llAll,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView tvMore,
            @NonNull TextView tvQaTitle,
            @NonNull View viewQaBottomLing
    ) {
        this.rootView = rootView;
        this.llAll = llAll;
        this.recyclerView = recyclerView;
        this.tvMore = tvMore;
        this.tvQaTitle = tvQaTitle;
        this.viewQaBottomLing = viewQaBottomLing;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCashinQaNightBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached view with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCashinQaNightBinding inflate(
            @NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent supplies layout params only; attaching happens below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_cashin_qa_night, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCashinQaNightBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so a break leaves it on the first missing child. For
        // example, with both tv_more and tv_qa_title absent, the error names tv_more.
        int id;
        missingId:
        {
            id = R.id.ll_all;
            LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
            if (llAll == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_qa_title;
            TextView tvQaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQaTitle == null) {
                break missingId;
            }

            id = R.id.view_qa_bottom_ling;
            View viewQaBottomLing = ViewBindings.findChildViewById(rootView, id);
            if (viewQaBottomLing == null) {
                break missingId;
            }

            // The root is cast only after all five children were found; a root that is not a
            // LinearLayout then raises ClassCastException.
            return new LayoutCashinQaNightBinding((LinearLayout) rootView, llAll, recyclerView, tvMore,
                    tvQaTitle, viewQaBottomLing);
        }
        // The failing id is turned into its resource name only on this error path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

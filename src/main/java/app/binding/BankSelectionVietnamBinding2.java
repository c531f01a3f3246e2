/*
 * Wraps one inflated dialog layout and exposes its views as final typed fields, so callers don't
 * have to look them up again. Both inflate methods build the view tree and pass its root to bind.
 * bind finds each required child by id in a fixed order and passes them all to the private
 * constructor. bind returns only when every lookup succeeded; the first missing child ends the
 * search with a NullPointerException naming that id. The root must be a ConstraintLayout, and it
 * is exposed both through getRoot and as lineRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;
import com.common.lib.language.AppEditText;
import com.common.lib.tint.TintImageView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class BankSelectionVietnamBinding2 implements ViewBinding {
    /**
     * getRoot returns this view. It is the same object as lineRoot, because bind passes the cast
     * root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppEditText etProductSearch;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final TintImageView ivSearchDel;

    /**
     * This field is not found by id; bind fills it with the root view itself.
     */
    @NonNull
    public final ConstraintLayout lineRoot;

    @NonNull
    public final LinearLayout llDataEmpty;

    @NonNull
    public final SwipeRecyclerView recyclerView;

    @NonNull
    public final TintLinearLayout tlSearch;

    @NonNull
    public final AppCompatTextView tvEmptyTips;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView viewClose;

    private BankSelectionVietnamBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppEditText etProductSearch, @NonNull ImageView ivEmpty,
            @NonNull TintImageView ivSearchDel, @NonNull ConstraintLayout lineRoot,
            @NonNull LinearLayout llDataEmpty, @NonNull SwipeRecyclerView recyclerView,
            @NonNull TintLinearLayout tlSearch, @NonNull AppCompatTextView tvEmptyTips,
            @NonNull TextView tvTitle, @NonNull ImageView viewClose) {
        this.rootView = rootView;
        this.etProductSearch = etProductSearch;
        this.ivEmpty = ivEmpty;
        this.ivSearchDel = ivSearchDel;
        this.lineRoot = lineRoot;
        this.llDataEmpty = llDataEmpty;
        this.recyclerView = recyclerView;
        this.tlSearch = tlSearch;
        this.tvEmptyTips = tvEmptyTips;
        this.tvTitle = tvTitle;
        this.viewClose = viewClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankSelectionVietnamBinding2 inflate(@NonNull LayoutInflater inflater) {
        // The inflater gets no parent here, so the top element's layout attributes have no parent
        // to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankSelectionVietnamBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params for that parent
        // type. Attaching is always false here and is done below by hand, so bind receives the
        // layout's own root. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.dialog_bank_selection_vietnam_lastest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankSelectionVietnamBinding2 bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
        // Any failed lookup breaks out of this labelled block, skips the constructor call and
        // falls through to the error path below.
        missingId: {
            id = R.id.et_product_search;
            AppEditText etProductSearch = ViewBindings.findChildViewById(rootView, id);
            if (etProductSearch == null) {
                break missingId;
            }

            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.iv_search_del;
            TintImageView ivSearchDel = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchDel == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the root itself is taken by cast.
            // The cast throws ClassCastException if the layout's top element is not a
            // ConstraintLayout.
            ConstraintLayout lineRoot = (ConstraintLayout) rootView;

            id = R.id.ll_data_empty;
            LinearLayout llDataEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llDataEmpty == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            SwipeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tl_search;
            TintLinearLayout tlSearch = ViewBindings.findChildViewById(rootView, id);
            if (tlSearch == null) {
                break missingId;
            }

            id = R.id.tv_empty_tips;
            AppCompatTextView tvEmptyTips = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTips == null) {
                break missingId;
            }

            // This id constant comes from a different R class than the others. It must still match
            // the id used in the layout, or this lookup fails.
            id = com.netease.nim.uikit.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_close;
            ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
            if (viewClose == null) {
                break missingId;
            }

            return new BankSelectionVietnamBinding2((ConstraintLayout) rootView, etProductSearch,
                    ivEmpty, ivSearchDel, lineRoot, llDataEmpty, recyclerView, tlSearch, tvEmptyTips,
                    tvTitle, viewClose);
        }
        // getResourceName gives the full package:type/entry name for the id left by the failed
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

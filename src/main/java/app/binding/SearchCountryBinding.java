/*
 * Binds the country-search layout: inflate builds the tree and calls bind, which finds five
 * required children and hands them with the root to the private constructor. The search input, its
 * delete icon, the container row, the result list and the cancel text are exposed as final public
 * fields, and the object holds no other state. A missing child ends bind with a
 * NullPointerException that names the first absent id in lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppEditText;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

/**
 * 国家搜索
 */
public final class SearchCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Filled from et_product_search.
     */
    @NonNull
    public final AppEditText productSearchInput;

    /**
     * Filled from ll_product_search.
     */
    @NonNull
    public final LinearLayout productSearchLayout;

    /**
     * Filled from the id rv.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from tv_search_cancel.
     */
    @NonNull
    public final AppCompatTextView searchCancel;

    /**
     * Filled from et_product_search_del. Although the id has the et_ prefix, the view is a
     * TintImageView, and this field is declared last but assigned second in the constructor.
     */
    @NonNull
    public final TintImageView productSearchDelete;

    /**
     * The parameter order follows the lookups in bind, not the order in which the fields are
     * declared.
     */
    private SearchCountryBinding(@NonNull LinearLayout rootView, @NonNull AppEditText etProductSearch,
            @NonNull TintImageView etProductSearchDel, @NonNull LinearLayout llProductSearch,
            @NonNull RecyclerView rv, @NonNull AppCompatTextView tvSearchCancel) {
        this.root = rootView;
        this.productSearchInput = etProductSearch;
        this.productSearchDelete = etProductSearchDel;
        this.productSearchLayout = llProductSearch;
        this.recyclerView = rv;
        this.searchCancel = tvSearchCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchCountryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params during inflation; the addView that follows
        // attaches the view and requires parent to be non-null.
        View root = inflater.inflate(R.layout.act_search_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchCountryBinding bind(@NonNull View rootView) {
        // id holds the id currently being searched, so a break leaves the one that failed; for
        // example, if only rv is absent, the message ends in id/rv.
        int id;
        missingId: {
            AppEditText etProductSearch;
            id = R.id.et_product_search;
            etProductSearch = ViewBindings.findChildViewById(rootView, id);
            if (etProductSearch == null) {
                break missingId;
            }

            TintImageView etProductSearchDel;
            id = R.id.et_product_search_del;
            etProductSearchDel = ViewBindings.findChildViewById(rootView, id);
            if (etProductSearchDel == null) {
                break missingId;
            }

            LinearLayout llProductSearch;
            id = R.id.ll_product_search;
            llProductSearch = ViewBindings.findChildViewById(rootView, id);
            if (llProductSearch == null) {
                break missingId;
            }

            RecyclerView rv;
            id = R.id.rv;
            rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            AppCompatTextView tvSearchCancel;
            id = R.id.tv_search_cancel;
            tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchCancel == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, only after all
            // five views were found.
            return new SearchCountryBinding((LinearLayout) rootView, etProductSearch,
                    etProductSearchDel, llProductSearch,
                    rv, tvSearchCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

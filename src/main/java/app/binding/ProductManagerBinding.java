/*
 * Wraps the product_manager layout, giving typed access to its title include, product search field
 * and clear icon, two grid views, a list, scroll content and empty-state containers. The inflate
 * overloads build the tree and hand it to bind. bind looks up each required child by id in a set
 * order, binds the title include through CommonTitleBinding, and builds the binding only when
 * every lookup succeeds. The root RelativeLayout is reachable twice: through getRoot, backed by
 * the private rootLayout field, and through the public rootView field, which holds the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppEditText;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.OtherGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductManagerBinding implements ViewBinding {
    /**
     * Backs getRoot and holds the same reference as the public rootView field, since bind passes
     * the root to both constructor parameters.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Binding of the title include, created from the view with the backLayout id; its own children
     * are reached through this object.
     */
    @NonNull
    public final CommonTitleBinding backLayout;

    @NonNull
    public final AppEditText etProductSearch;

    @NonNull
    public final TintImageView etProductSearchDel;

    @NonNull
    public final OtherGridView gvResultProduct;

    @NonNull
    public final LinearLayout llContentEmpty;

    @NonNull
    public final LinearLayout llProductSearch;

    @NonNull
    public final FrameLayout llSearchResult;

    @NonNull
    public final TextView moreCategoryText;

    @NonNull
    public final OtherGridView otherGridView;

    @NonNull
    public final RecyclerView recycleView;

    /**
     * Same object as the root returned by getRoot; bind fills it by casting the root rather than
     * by searching for an id.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout searchViewEmpty;

    @NonNull
    public final LinearLayout subscribeMainLayout;

    @NonNull
    public final ScrollView svProductContent;

    @NonNull
    public final AppCompatTextView tvSearchCancel;

    @NonNull
    public final View vTabDivider;

    @NonNull
    public final LinearLayout viewEmpty;

    /**
     * Private so that instances come only from bind after every view has been found; each field is
     * assigned once.
     */
    private ProductManagerBinding(@NonNull RelativeLayout rootLayout,
            @NonNull CommonTitleBinding backLayout, @NonNull AppEditText etProductSearch,
            @NonNull TintImageView etProductSearchDel, @NonNull OtherGridView gvResultProduct,
            @NonNull LinearLayout llContentEmpty, @NonNull LinearLayout llProductSearch,
            @NonNull FrameLayout llSearchResult, @NonNull TextView moreCategoryText,
            @NonNull OtherGridView otherGridView, @NonNull RecyclerView recycleView,
            @NonNull RelativeLayout rootView, @NonNull LinearLayout searchViewEmpty,
            @NonNull LinearLayout subscribeMainLayout, @NonNull ScrollView svProductContent,
            @NonNull AppCompatTextView tvSearchCancel, @NonNull View vTabDivider,
            @NonNull LinearLayout viewEmpty) {
        this.rootLayout = rootLayout;
        this.backLayout = backLayout;
        this.etProductSearch = etProductSearch;
        this.etProductSearchDel = etProductSearchDel;
        this.gvResultProduct = gvResultProduct;
        this.llContentEmpty = llContentEmpty;
        this.llProductSearch = llProductSearch;
        this.llSearchResult = llSearchResult;
        this.moreCategoryText = moreCategoryText;
        this.otherGridView = otherGridView;
        this.recycleView = recycleView;
        this.rootView = rootView;
        this.searchViewEmpty = searchViewEmpty;
        this.subscribeMainLayout = subscribeMainLayout;
        this.svProductContent = svProductContent;
        this.tvSearchCancel = tvSearchCancel;
        this.vTabDivider = vTabDivider;
        this.viewEmpty = viewEmpty;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProductManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach kept at false lets a non-null parent supply layout params while
        // the returned root stays the layout root. Passing attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.product_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductManagerBinding bind(@NonNull View rootView) {
        // The id of the first required view that is not found is reported below.
        int id;
        // A failed lookup breaks out of this block, skipping the constructor and reaching the
        // throw. Because id is set before every lookup, it names the view that was not found. For
        // example, if only v_tab_divider is absent, the lookups up to tv_search_cancel succeed and
        // the message reports v_tab_divider.
        missingId: {
            id = R.id.backLayout;
            // findChildViewById searches below the root only and returns null when no descendant
            // carries the id.
            View backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            CommonTitleBinding binding_backLayout = CommonTitleBinding.bind(backLayout);

            id = R.id.et_product_search;
            AppEditText etProductSearch = ViewBindings.findChildViewById(rootView, id);
            if (etProductSearch == null) {
                break missingId;
            }

            id = R.id.et_product_search_del;
            TintImageView etProductSearchDel = ViewBindings.findChildViewById(rootView, id);
            if (etProductSearchDel == null) {
                break missingId;
            }

            id = R.id.gv_result_product;
            OtherGridView gvResultProduct = ViewBindings.findChildViewById(rootView, id);
            if (gvResultProduct == null) {
                break missingId;
            }

            id = R.id.ll_content_empty;
            LinearLayout llContentEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llContentEmpty == null) {
                break missingId;
            }

            id = R.id.ll_product_search;
            LinearLayout llProductSearch = ViewBindings.findChildViewById(rootView, id);
            if (llProductSearch == null) {
                break missingId;
            }

            id = R.id.ll_search_result;
            FrameLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
            if (llSearchResult == null) {
                break missingId;
            }

            id = R.id.more_category_text;
            TextView moreCategoryText = ViewBindings.findChildViewById(rootView, id);
            if (moreCategoryText == null) {
                break missingId;
            }

            id = R.id.otherGridView;
            OtherGridView otherGridView = ViewBindings.findChildViewById(rootView, id);
            if (otherGridView == null) {
                break missingId;
            }

            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            // The root is cast instead of looked up because findChildViewById never matches the
            // root itself. This cast and the one in the return both throw ClassCastException if
            // the root is not a RelativeLayout.
            RelativeLayout rootView2 = (RelativeLayout) rootView;

            id = R.id.search_view_empty;
            LinearLayout searchViewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (searchViewEmpty == null) {
                break missingId;
            }

            id = R.id.subscribe_main_layout;
            LinearLayout subscribeMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (subscribeMainLayout == null) {
                break missingId;
            }

            id = R.id.sv_product_content;
            ScrollView svProductContent = ViewBindings.findChildViewById(rootView, id);
            if (svProductContent == null) {
                break missingId;
            }

            id = R.id.tv_search_cancel;
            AppCompatTextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchCancel == null) {
                break missingId;
            }

            id = R.id.v_tab_divider;
            View vTabDivider = ViewBindings.findChildViewById(rootView, id);
            if (vTabDivider == null) {
                break missingId;
            }

            id = R.id.view_empty;
            LinearLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }

            // The root is passed twice, once as rootLayout and once as rootView2, so both fields
            // refer to one view.
            return new ProductManagerBinding((RelativeLayout) rootView, binding_backLayout,
                    etProductSearch, etProductSearchDel, gvResultProduct, llContentEmpty,
                    llProductSearch, llSearchResult, moreCategoryText, otherGridView, recycleView,
                    rootView2, searchViewEmpty, subscribeMainLayout, svProductContent, tvSearchCancel,
                    vTabDivider, viewEmpty);
        }
        // getResourceName converts the numeric id to its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

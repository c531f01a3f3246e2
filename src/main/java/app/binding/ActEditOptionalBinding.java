/*
 * Wraps the act_edit_optional layout so callers reach its views through typed final fields instead
 * of repeated lookups. Either inflate overload creates the view tree and hands it to bind, which
 * looks up every required child by id, binds the nested title include through its own binding
 * class and then calls the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. All fields are set once in the constructor, and getRoot returns the root
 * LinearLayout that the caller places on screen.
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
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActEditOptionalBinding implements ViewBinding {
    /**
     * Root of the inflated layout; kept private and exposed only through getRoot, as the
     * ViewBinding interface requires.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Binding of the nested title include, built by AppLayoutCommonTitle4Binding.bind from the
     * view that carries the backLayout id, so the include's own children are reached through this
     * object.
     */
    @NonNull
    public final AppLayoutCommonTitle4Binding backLayout;

    @NonNull
    public final AppButton btnOptionAdd;

    @NonNull
    public final ImageView imgEmptyData4Tradehistory;

    @NonNull
    public final ImageView ivOptionCheckAll;

    @NonNull
    public final LinearLayout llOptionCheckAll;

    @NonNull
    public final LinearLayout llOptionEditAll;

    @NonNull
    public final LinearLayout llOptionalViewEmpty;

    @NonNull
    public final RecyclerView rvEditOptionals;

    @NonNull
    public final TextView tvDelOptional;

    @NonNull
    public final TextView tvLabelOrder;

    @NonNull
    public final TextView tvLabelProductName;

    @NonNull
    public final AppTextView tvLabelTopOff;

    @NonNull
    public final TextView tvOptionalName;

    /**
     * Private so that every instance comes from bind, which has already checked that each argument
     * was found; each field is assigned once and never changes.
     */
    private ActEditOptionalBinding(@NonNull LinearLayout rootView,
            @NonNull AppLayoutCommonTitle4Binding backLayout, @NonNull AppButton btnOptionAdd,
            @NonNull ImageView imgEmptyData4Tradehistory, @NonNull ImageView ivOptionCheckAll,
            @NonNull LinearLayout llOptionCheckAll, @NonNull LinearLayout llOptionEditAll,
            @NonNull LinearLayout llOptionalViewEmpty, @NonNull RecyclerView rvEditOptionals,
            @NonNull TextView tvDelOptional, @NonNull TextView tvLabelOrder,
            @NonNull TextView tvLabelProductName, @NonNull AppTextView tvLabelTopOff,
            @NonNull TextView tvOptionalName) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.btnOptionAdd = btnOptionAdd;
        this.imgEmptyData4Tradehistory = imgEmptyData4Tradehistory;
        this.ivOptionCheckAll = ivOptionCheckAll;
        this.llOptionCheckAll = llOptionCheckAll;
        this.llOptionEditAll = llOptionEditAll;
        this.llOptionalViewEmpty = llOptionalViewEmpty;
        this.rvEditOptionals = rvEditOptionals;
        this.tvDelOptional = tvDelOptional;
        this.tvLabelOrder = tvLabelOrder;
        this.tvLabelProductName = tvLabelProductName;
        this.tvLabelTopOff = tvLabelTopOff;
        this.tvOptionalName = tvOptionalName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActEditOptionalBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the layout is inflated without parent layout params
        // and left detached; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActEditOptionalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach kept at false so that a given parent still supplies layout params
        // to the root, then attaches by hand below; if inflate attached on its own it would return
        // the parent instead of the layout root that bind needs.
        View root = inflater.inflate(R.layout.act_edit_optional, parent, false);
        if (attachToParent) {
            // Requesting attachToParent requires a non-null parent, since parent is used here
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActEditOptionalBinding bind(@NonNull View rootView) {
        // The id of the first required view that is not found is reported below.
        int id;
        // The labeled block lets any failed lookup jump straight past the constructor call to the
        // throw below, and because id is assigned before each lookup it still holds the id that
        // was not found. For example, if tv_label_order is absent, the nine earlier lookups
        // succeed, id is left at R.id.tv_label_order and the exception names that id.
        missingId: {
            id = R.id.backLayout;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself, and returns null when nothing matches.
            View backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }
            AppLayoutCommonTitle4Binding binding_backLayout = AppLayoutCommonTitle4Binding.bind(backLayout);

            id = R.id.btn_option_add;
            AppButton btnOptionAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnOptionAdd == null) {
                break missingId;
            }

            id = R.id.img_empty_data4_tradehistory;
            ImageView imgEmptyData4Tradehistory = ViewBindings.findChildViewById(rootView, id);
            if (imgEmptyData4Tradehistory == null) {
                break missingId;
            }

            id = R.id.iv_option_check_all;
            ImageView ivOptionCheckAll = ViewBindings.findChildViewById(rootView, id);
            if (ivOptionCheckAll == null) {
                break missingId;
            }

            id = R.id.ll_option_check_all;
            LinearLayout llOptionCheckAll = ViewBindings.findChildViewById(rootView, id);
            if (llOptionCheckAll == null) {
                break missingId;
            }

            id = R.id.ll_option_edit_all;
            LinearLayout llOptionEditAll = ViewBindings.findChildViewById(rootView, id);
            if (llOptionEditAll == null) {
                break missingId;
            }

            id = R.id.ll_optional_view_empty;
            LinearLayout llOptionalViewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llOptionalViewEmpty == null) {
                break missingId;
            }

            id = R.id.rv_edit_optionals;
            RecyclerView rvEditOptionals = ViewBindings.findChildViewById(rootView, id);
            if (rvEditOptionals == null) {
                break missingId;
            }

            id = R.id.tv_del_optional;
            TextView tvDelOptional = ViewBindings.findChildViewById(rootView, id);
            if (tvDelOptional == null) {
                break missingId;
            }

            id = R.id.tv_label_order;
            TextView tvLabelOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelOrder == null) {
                break missingId;
            }

            id = R.id.tv_label_product_name;
            TextView tvLabelProductName = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelProductName == null) {
                break missingId;
            }

            id = R.id.tv_label_top_off;
            AppTextView tvLabelTopOff = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelTopOff == null) {
                break missingId;
            }

            id = R.id.tv_optional_name;
            TextView tvOptionalName = ViewBindings.findChildViewById(rootView, id);
            if (tvOptionalName == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if bind is handed a tree
            // whose root is another view type.
            return new ActEditOptionalBinding((LinearLayout) rootView, binding_backLayout,
                    btnOptionAdd, imgEmptyData4Tradehistory, ivOptionCheckAll, llOptionCheckAll,
                    llOptionEditAll, llOptionalViewEmpty, rvEditOptionals, tvDelOptional, tvLabelOrder,
                    tvLabelProductName, tvLabelTopOff, tvOptionalName);
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the absent view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

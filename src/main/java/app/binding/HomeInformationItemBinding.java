/*
 * Binds the views of one home information list item, a LinearLayout holding text fields plus three
 * plain Views. Callers either inflate through the overloads or hand an existing root to bind. bind
 * resolves thirteen required children in a fixed order and builds the binding with the root cast
 * to LinearLayout. The binding holds only final references, so a different view tree needs a new
 * binding. If any child is missing, no binding is returned and a NullPointerException names the
 * first ID that could not be found.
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

public final class HomeInformationItemBinding implements ViewBinding {
    /**
     * Exposed through getRoot. bind casts the root to LinearLayout only after all thirteen lookups
     * succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * ll_read_more
     */
    @NonNull
    public final LinearLayout llReadMore;

    @NonNull
    public final TextView tvHomeinformationAbstract;

    /**
     * Bound from tv_homeinformation_authorPropose, the one ID here with a capital letter. Resource
     * names are case sensitive, so the lookup depends on that exact spelling.
     */
    @NonNull
    public final TextView tvHomeinformationAuthorPropose;

    @NonNull
    public final TextView tvHomeinformationContent;

    @NonNull
    public final TextView tvHomeinformationProduct;

    @NonNull
    public final TextView tvHomeinformationTeacher;

    /**
     * tvHomeinformationTime and the later tvTime come from different IDs, tv_homeinformation_time
     * and tv_time. Both must exist in the layout.
     */
    @NonNull
    public final TextView tvHomeinformationTime;

    @NonNull
    public final TextView tvHomeinformationTradedown;

    @NonNull
    public final TextView tvHomeinformationTradeup;

    @NonNull
    public final TextView tvTime;

    /**
     * Declared as plain View, as are the two views that follow. Any view type with the matching ID
     * satisfies these lookups without a cast failure.
     */
    @NonNull
    public final View viewDevider;

    @NonNull
    public final View viewHomeinformationTradedown;

    @NonNull
    public final View viewHomeinformationTradeup;

    /**
     * Called only from bind, with non-null views in lookup order. Each parameter maps one-to-one
     * onto the field of the same name.
     */
    private HomeInformationItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llReadMore,
                                       @NonNull TextView tvHomeinformationAbstract,
                                       @NonNull TextView tvHomeinformationAuthorPropose,
                                       @NonNull TextView tvHomeinformationContent,
                                       @NonNull TextView tvHomeinformationProduct,
                                       @NonNull TextView tvHomeinformationTeacher,
                                       @NonNull TextView tvHomeinformationTime,
                                       @NonNull TextView tvHomeinformationTradedown,
                                       @NonNull TextView tvHomeinformationTradeup,
                                       @NonNull TextView tvTime, @NonNull View viewDevider,
                                       @NonNull View viewHomeinformationTradedown,
                                       @NonNull View viewHomeinformationTradeup) {
        this.rootView = rootView;
        this.llReadMore = llReadMore;
        this.tvHomeinformationAbstract = tvHomeinformationAbstract;
        this.tvHomeinformationAuthorPropose = tvHomeinformationAuthorPropose;
        this.tvHomeinformationContent = tvHomeinformationContent;
        this.tvHomeinformationProduct = tvHomeinformationProduct;
        this.tvHomeinformationTeacher = tvHomeinformationTeacher;
        this.tvHomeinformationTime = tvHomeinformationTime;
        this.tvHomeinformationTradedown = tvHomeinformationTradedown;
        this.tvHomeinformationTradeup = tvHomeinformationTradeup;
        this.tvTime = tvTime;
        this.viewDevider = viewDevider;
        this.viewHomeinformationTradedown = viewHomeinformationTradedown;
        this.viewHomeinformationTradeup = viewHomeinformationTradeup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeInformationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeInformationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, and a parent is used only for layout params.
        // The root is added below only when asked, which requires a non-null parent.
        View root = inflater.inflate(R.layout.home_information_item_type_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeInformationItemBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Each break exits this block with id still set to the failing lookup and skips the
        // return. Later IDs are never examined, so only the first missing view is reported.
        missingId: {
            id = R.id.ll_read_more;
            LinearLayout llReadMore = ViewBindings.findChildViewById(rootView, id);
            if (llReadMore == null) {
                break missingId;
            }

            id = R.id.tv_homeinformation_abstract;
            // findChildViewById searches below rootView and returns null for an absent ID. Its
            // result type is inferred from the variable, so a view that is not a TextView throws
            // ClassCastException here.
            TextView tvHomeinformationAbstract = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeinformationAbstract == null) {
                break missingId;
            }

            id = R.id.tv_homeinformation_authorPropose;
            TextView tvHomeinformationAuthorPropose = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeinformationAuthorPropose == null) {
                break missingId;
            }

            id = R.id.tv_homeinformation_content;
            TextView tvHomeinformationContent = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeinformationContent == null) {
                break missingId;
            }

            id = R.id.tv_homeinformation_product;
            TextView tvHomeinformationProduct = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeinformationProduct == null) {
                break missingId;
            }

            id = R.id.tv_homeinformation_teacher;
            TextView tvHomeinformationTeacher = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeinformationTeacher == null) {
                break missingId;
            }

            id = R.id.tv_homeinformation_time;
            TextView tvHomeinformationTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeinformationTime == null) {
                break missingId;
            }

            id = R.id.tv_homeinformation_tradedown;
            TextView tvHomeinformationTradedown = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeinformationTradedown == null) {
                break missingId;
            }

            id = R.id.tv_homeinformation_tradeup;
            TextView tvHomeinformationTradeup = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeinformationTradeup == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.view_devider;
            // Requested as View, so this lookup can fail only because the view is absent, never
            // with ClassCastException.
            View viewDevider = ViewBindings.findChildViewById(rootView, id);
            if (viewDevider == null) {
                break missingId;
            }

            id = R.id.view_homeinformation_tradedown;
            View viewHomeinformationTradedown = ViewBindings.findChildViewById(rootView, id);
            if (viewHomeinformationTradedown == null) {
                break missingId;
            }

            id = R.id.view_homeinformation_tradeup;
            View viewHomeinformationTradeup = ViewBindings.findChildViewById(rootView, id);
            if (viewHomeinformationTradeup == null) {
                break missingId;
            }

            // The LinearLayout cast runs last, so a missing child is reported before a wrong root
            // type would be.
            return new HomeInformationItemBinding((LinearLayout) rootView, llReadMore,
                    tvHomeinformationAbstract, tvHomeinformationAuthorPropose, tvHomeinformationContent,
                    tvHomeinformationProduct, tvHomeinformationTeacher, tvHomeinformationTime,
                    tvHomeinformationTradedown, tvHomeinformationTradeup, tvTime, viewDevider,
                    viewHomeinformationTradedown, viewHomeinformationTradeup);
        }
        // getResourceName converts the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

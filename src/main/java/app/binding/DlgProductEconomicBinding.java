/*
 * Gives typed access to the views of the dlg_product_economic layout, whose root is a
 * LinearLayout. Instances come from inflate, which inflates the layout and passes its root to
 * bind, or from bind called on an existing root; bind resolves nine child views by id and hands
 * them to the private constructor. Every field is final and set once, and a missing child makes
 * bind throw rather than return a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class DlgProductEconomicBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout flFilter;
    @NonNull
    public final ImageView ivDlgClose;
    @NonNull
    public final ImageView ivEmptyIcon;
    @NonNull
    public final ImageView ivFilter;
    @NonNull
    public final LinearLayout llEconomicsEmpty;
    @NonNull
    public final RecyclerView rvDlgEconomics;
    @NonNull
    public final TextView tvCheckCount;
    @NonNull
    public final TextView tvDlgTitle;
    @NonNull
    public final TextView tvEmptyTitle;
    /**
     * Only bind calls this, after checking each view for null.
     */
    private DlgProductEconomicBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flFilter,
            @NonNull ImageView ivDlgClose, @NonNull ImageView ivEmptyIcon,
            @NonNull ImageView ivFilter, @NonNull LinearLayout llEconomicsEmpty,
            @NonNull RecyclerView rvDlgEconomics, @NonNull TextView tvCheckCount,
            @NonNull TextView tvDlgTitle, @NonNull TextView tvEmptyTitle) {
        this.rootLayout = rootView;
        this.flFilter = flFilter;
        this.ivDlgClose = ivDlgClose;
        this.ivEmptyIcon = ivEmptyIcon;
        this.ivFilter = ivFilter;
        this.llEconomicsEmpty = llEconomicsEmpty;
        this.rvDlgEconomics = rvDlgEconomics;
        this.tvCheckCount = tvCheckCount;
        this.tvDlgTitle = tvDlgTitle;
        this.tvEmptyTitle = tvEmptyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * No parent is given, so the root gets no container layout params and the caller attaches
     * getRoot itself.
     */
    @NonNull
    public static DlgProductEconomicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DlgProductEconomicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params; attaching
        // happens below, and only when attachToParent is true, so a null parent goes with false.
        View root = inflater.inflate(R.layout.dlg_product_economic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout for the final cast, and each id must resolve to a view of
     * the declared type, or a ClassCastException is thrown.
     */
    @NonNull
    public static DlgProductEconomicBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup so the message after the block names the first one
        // that failed.
        int id;
        // Left early with the id of the first view that is not found
        missingId: {
            // Each lookup that returns null breaks out at once; for example, a missing iv_filter
            // stops before ll_economics_empty is searched.
            id = R.id.fl_filter;
            FrameLayout flFilter = ViewBindings.findChildViewById(rootView, id);
            if (flFilter == null) {
                break missingId;
            }
            id = R.id.iv_dlg_close;
            ImageView ivDlgClose = ViewBindings.findChildViewById(rootView, id);
            if (ivDlgClose == null) {
                break missingId;
            }
            id = R.id.iv_empty_icon;
            ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyIcon == null) {
                break missingId;
            }
            id = R.id.iv_filter;
            ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }
            id = R.id.ll_economics_empty;
            LinearLayout llEconomicsEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEconomicsEmpty == null) {
                break missingId;
            }
            id = R.id.rv_dlg_economics;
            RecyclerView rvDlgEconomics = ViewBindings.findChildViewById(rootView, id);
            if (rvDlgEconomics == null) {
                break missingId;
            }
            id = R.id.tv_check_count;
            TextView tvCheckCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckCount == null) {
                break missingId;
            }
            id = R.id.tv_dlg_title;
            TextView tvDlgTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgTitle == null) {
                break missingId;
            }
            id = R.id.tv_empty_title;
            TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyTitle == null) {
                break missingId;
            }
            // Reached only when all nine lookups found a view.
            return new DlgProductEconomicBinding((LinearLayout) rootView, flFilter, ivDlgClose, ivEmptyIcon,
                    ivFilter, llEconomicsEmpty, rvDlgEconomics, tvCheckCount, tvDlgTitle, tvEmptyTitle);
        }
        // Converts the id into its resource name so the exception reports which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

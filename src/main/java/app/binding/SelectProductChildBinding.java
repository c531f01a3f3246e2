/*
 * Binds the views of the fragment_select_product_child layout: a button, an image, a LinearLayout,
 * a PullToRefreshSwipeRecyclerView and the included incl_prog layout wrapped in an
 * AppCommonProgressbarBinding. inflate creates the root and passes it to bind, which looks up each
 * child by id in a fixed order and builds the binding only when all are found; otherwise it throws
 * a NullPointerException naming the first missing id. The root must be a FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshSwipeRecyclerView;

/**
 * View binding for the {@code fragment_select_product_child} layout.
 */
public final class SelectProductChildBinding implements ViewBinding
{

    /**
     * Root view returned by getRoot; it is the view passed to bind, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppButton btnOptionAdd;

    @NonNull
    public final ImageView imgEmptyData4Tradehistory;

    /**
     * Nested binding for the included incl_prog layout, giving typed access to that included
     * layout's own children.
     */
    @NonNull
    public final AppCommonProgressbarBinding inclProg;

    @NonNull
    public final LinearLayout llOptionalViewEmpty;

    @NonNull
    public final PullToRefreshSwipeRecyclerView pullRefreshListOpt;

    /**
     * Called only from bind once every lookup is non-null, so all fields are set once and never
     * null.
     */
    private SelectProductChildBinding(@NonNull FrameLayout rootView, @NonNull AppButton
        btnOptionAdd, @NonNull ImageView imgEmptyData4Tradehistory, @NonNull
        AppCommonProgressbarBinding inclProg, @NonNull LinearLayout llOptionalViewEmpty, @NonNull
        PullToRefreshSwipeRecyclerView pullRefreshListOpt)
    {
        this.rootView = rootView;
        this.btnOptionAdd = btnOptionAdd;
        this.imgEmptyData4Tradehistory = imgEmptyData4Tradehistory;
        this.inclProg = inclProg;
        this.llOptionalViewEmpty = llOptionalViewEmpty;
        this.pullRefreshListOpt = pullRefreshListOpt;
    }

    @NonNull
    public static SelectProductChildBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly; parent, when given, only supplies layout params, and
     * addView attaches afterwards, which requires a non-null parent when attachToParent is true.
     */
    @NonNull
    public static SelectProductChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup parent, boolean attachToParent)
    {
        View root = inflater.inflate(R.layout.fragment_select_product_child, parent
            , false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind (root);
    }

    @NonNull
    public static SelectProductChildBinding bind(@NonNull View rootView)
    {
        AppButton btnOptionAdd;

        ImageView imgEmptyData4Tradehistory;

        AppCommonProgressbarBinding inclProg;

        LinearLayout llOptionalViewEmpty;

        PullToRefreshSwipeRecyclerView pullRefreshListOpt;

        // Id of the view being looked up; named in the exception when it is missing
        int id;
        // On the first null lookup the break skips the remaining lookups and the return, leaving
        // id at the missing view's id; for example, if ll_optional_view_empty is absent,
        // btnOptionAdd, the image and incl_prog have already been resolved but the exception names
        // ll_optional_view_empty.
        missingId: {
            id = R.id.btn_option_add;
            btnOptionAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnOptionAdd == null) {
                break missingId;
            }
            id = R.id.img_empty_data4_tradehistory;
            imgEmptyData4Tradehistory = ViewBindings.findChildViewById(rootView, id);
            if (imgEmptyData4Tradehistory == null) {
                break missingId;
            }
            id = R.id.incl_prog;
            View childInclProg = ViewBindings.findChildViewById(rootView, id);
            if (childInclProg == null) {
                break missingId;
            }
            inclProg = AppCommonProgressbarBinding.bind(childInclProg);
            id = R.id.ll_optional_view_empty;
            llOptionalViewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llOptionalViewEmpty == null) {
                break missingId;
            }
            id = R.id.pull_refresh_list_opt;
            pullRefreshListOpt = ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshListOpt == null) {
                break missingId;
            }

            // The FrameLayout cast happens only after all five lookups succeed, so a root of
            // another type fails with ClassCastException here rather than with the missing-view
            // error.
            return new SelectProductChildBinding((FrameLayout) rootView, btnOptionAdd, imgEmptyData4Tradehistory
                , inclProg, llOptionalViewEmpty, pullRefreshListOpt);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public FrameLayout getRoot()
    {
        return rootView;
    }

}

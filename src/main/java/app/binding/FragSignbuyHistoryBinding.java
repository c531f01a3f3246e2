/*
 * Binds the frag_signbuy_history layout: a RelativeLayout root with a PullToRefreshRecyclerView
 * and an included sub-layout. The included part is found as a plain View and wrapped in its own
 * EmptyMissionRecordBinding. Callers therefore reach its children through includeEmpty, not
 * through fields of this class. bind checks include_empty first, then pull_refresh_list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragSignbuyHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds a nested binding object rather than a view; it is built from the view found under
     * include_empty.
     */
    @NonNull
    public final EmptyMissionRecordBinding includeEmpty;

    @NonNull
    public final PullToRefreshRecyclerView pullRefreshList;

    private FragSignbuyHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull EmptyMissionRecordBinding includeEmpty,
            @NonNull PullToRefreshRecyclerView pullRefreshList) {
        this.rootView = rootView;
        this.includeEmpty = includeEmpty;
        this.pullRefreshList = pullRefreshList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragSignbuyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragSignbuyHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_signbuy_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragSignbuyHistoryBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // An include tag's android:id replaces the id of the included layout's root. That is
            // why the include is found by include_empty and then passed whole to the nested bind.
            id = R.id.include_empty;
            View includeEmpty = ViewBindings.findChildViewById(rootView, id);
            if (includeEmpty == null) {
                break missingId;
            }
            // The nested bind runs before pull_refresh_list is looked up. Any exception it throws
            // surfaces first, and in that case this block's id-based message is never built.
            EmptyMissionRecordBinding binding_includeEmpty = EmptyMissionRecordBinding.bind(includeEmpty);

            id = R.id.pull_refresh_list;
            PullToRefreshRecyclerView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshList == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new FragSignbuyHistoryBinding((RelativeLayout) rootView, binding_includeEmpty,
                    pullRefreshList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

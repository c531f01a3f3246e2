/*
 * Wraps the act_select_country layout, exposing its pull-to-refresh list, side bar and current tab
 * text view as typed fields. Each inflate overload builds the view tree and passes it to bind.
 * bind finds the three required children in order, stops at the first one not found, and otherwise
 * constructs the binding around the root LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.SideBar;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActSelectCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PullToRefreshListView pullRefreshList;

    @NonNull
    public final SideBar sideBar;

    @NonNull
    public final TextView tvCurrentTab;

    private ActSelectCountryBinding(@NonNull LinearLayout rootView,
            @NonNull PullToRefreshListView pullRefreshList, @NonNull SideBar sideBar,
            @NonNull TextView tvCurrentTab) {
        this.rootView = rootView;
        this.pullRefreshList = pullRefreshList;
        this.sideBar = sideBar;
        this.tvCurrentTab = tvCurrentTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout params here; attaching happens separately, so the
        // binding's root is the inflated layout itself.
        View root = inflater.inflate(R.layout.act_select_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActSelectCountryBinding bind(@NonNull View rootView) {
        // The id of the first required view that is not found is reported below.
        int id;
        // Each id is stored before its lookup, so when a null result breaks out of this block the
        // throw below reports that id; for example, a layout lacking side_bar leaves id at
        // R.id.side_bar.
        missingId: {
            id = R.id.pull_refresh_list;
            PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
            if (pullRefreshList == null) {
                break missingId;
            }

            id = R.id.side_bar;
            SideBar sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            id = R.id.tv_current_tab;
            TextView tvCurrentTab = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTab == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ActSelectCountryBinding((LinearLayout) rootView, pullRefreshList, sideBar,
                    tvCurrentTab);
        }
        // The numeric id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

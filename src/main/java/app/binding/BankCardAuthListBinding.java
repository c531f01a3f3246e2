/*
 * Binds the act_bank_card_auth_list layout: a RelativeLayout root holding a
 * PullToRefreshRecyclerView, a hint TextView and a plain View used as a line. inflate creates the
 * tree from the layout resource and hands it to bind. bind checks the three children in turn and
 * either returns a fully populated binding or throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

/**
 * 银行卡信息
 */
public final class BankCardAuthListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PullToRefreshRecyclerView refreshLayout;

    @NonNull
    public final TextView tvHintTips;

    /**
     * Typed as a plain View, so only generic View operations are available on it without a cast.
     */
    @NonNull
    public final View viewLine;

    private BankCardAuthListBinding(@NonNull RelativeLayout rootView,
            @NonNull PullToRefreshRecyclerView refreshLayout, @NonNull TextView tvHintTips,
            @NonNull View viewLine) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.tvHintTips = tvHintTips;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankCardAuthListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root's layout_ attributes are not turned into layout params
        // and the view comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankCardAuthListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_bank_card_auth_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankCardAuthListBinding bind(@NonNull View rootView) {
        // Looks up each child view; breaks out with the id of the first one that is missing.
        int id;
        missingId: {
            id = R.id.refresh_layout;
            PullToRefreshRecyclerView refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_hint_tips;
            TextView tvHintTips = ViewBindings.findChildViewById(rootView, id);
            if (tvHintTips == null) {
                break missingId;
            }

            id = R.id.view_line;
            // A missing view_line stops binding just as a missing list does, because every child
            // here is required.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new BankCardAuthListBinding((RelativeLayout) rootView, refreshLayout, tvHintTips,
                    viewLine);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a list title row made of a LinearLayout root, a title TextView and a plain View. Both
 * inflate overloads end in bind, which checks the title first and then the top view, and throws
 * naming the first of the two that is absent.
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

/**
 * View binding for {@code market_trade_list_title_item}.
 */
public final class MarketTradeListTitleItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView marketTitle;

    /**
     * Typed as a plain View, so callers get only base View methods without casting, and the lookup
     * accepts any view type under that id.
     */
    @NonNull
    public final View marketTopView;

    private MarketTradeListTitleItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvMarketTitle,
            @NonNull View tvMarketTopView
    ) {
        this.rootView = rootView;
        this.marketTitle = tvMarketTitle;
        this.marketTopView = tvMarketTopView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketTradeListTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketTradeListTitleItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only for layout params; attaching happens below, and only when
        // asked.
        View root = inflater.inflate(R.layout.market_trade_list_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketTradeListTitleItemBinding bind(@NonNull View rootView) {
        // Tracks the id being searched so the error path can report which of the two views was
        // missing.
        int id;
        missingId:
        {
            id = R.id.tv_market_title;
            TextView tvMarketTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketTitle == null) {
                break missingId;
            }

            // Reached only when the title was found. If this lookup fails, id now names
            // tv_market_top_view in the exception.
            id = R.id.tv_market_top_view;
            View tvMarketTopView = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketTopView == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new MarketTradeListTitleItemBinding(
                    (LinearLayout) rootView,
                    tvMarketTitle,
                    tvMarketTopView
            );
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}

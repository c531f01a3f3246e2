/*
 * Binds a levels selection layout with a LinearLayout root, two image views, two RecyclerViews for
 * stop-loss and stop-profit lists, a NestedScrollView and two TextViews. Both inflate overloads
 * defer to bind. bind looks up the seven children in a fixed order and either builds the binding
 * at once or throws, naming the first missing id. Field names differ from the layout id names, and
 * the constructor maps one to the other.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * View binding for {@code layout_optiontrade_select_levels}.
 */
public final class SelectLevelsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from img_selectamount_rightarrow.
     */
    @NonNull
    public final ImageView selectAmountArrow;

    /**
     * Bound from iv_close, whose id constant comes from a library R class rather than from the
     * app's own R.
     */
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RecyclerView stopLossList;

    @NonNull
    public final RecyclerView stopProfitList;

    /**
     * Keeps the same name as its id, scroll_view.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView stopLossText;

    @NonNull
    public final TextView stopProfitTitleAndFee;

    /**
     * The argument order matches the lookup order in bind. The two RecyclerView arguments share a
     * type, so swapping them would compile and silently swap the loss and profit lists.
     */
    private SelectLevelsBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView imgSelectamountRightarrow,
            @NonNull ImageView ivClose,
            @NonNull RecyclerView recyclerStopLoss,
            @NonNull RecyclerView recyclerStopProfit,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView tvStopLossText,
            @NonNull TextView tvStopProfitTitleAndFee
    ) {
        this.rootView = rootView;
        this.selectAmountArrow = imgSelectamountRightarrow;
        this.closeIcon = ivClose;
        this.stopLossList = recyclerStopLoss;
        this.stopProfitList = recyclerStopProfit;
        this.scrollView = scrollView;
        this.stopLossText = tvStopLossText;
        this.stopProfitTitleAndFee = tvStopProfitTitleAndFee;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectLevelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectLevelsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.layout_optiontrade_select_levels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectLevelsBinding bind(@NonNull View rootView) {
        // Set before each lookup so the error path reports the id that failed.
        int id;
        missingId:
        {
            id = R.id.img_selectamount_rightarrow;
            ImageView imgSelectamountRightarrow = ViewBindings.findChildViewById(rootView, id);
            if (imgSelectamountRightarrow == null) {
                break missingId;
            }

            // The layout must use this library-declared id for the close icon. A view under a
            // different id name would not be found, and bind would throw.
            id = com.landaria.echatsdk.R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // Both lists share the RecyclerView type, so only their ids tell them apart.
            id = R.id.recycler_stop_loss;
            RecyclerView recyclerStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (recyclerStopLoss == null) {
                break missingId;
            }

            id = R.id.recycler_stop_profit;
            RecyclerView recyclerStopProfit = ViewBindings.findChildViewById(rootView, id);
            if (recyclerStopProfit == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_stop_loss_text;
            TextView tvStopLossText = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossText == null) {
                break missingId;
            }

            id = R.id.tv_stop_profit_title_and_fee;
            TextView tvStopProfitTitleAndFee = ViewBindings.findChildViewById(rootView, id);
            if (tvStopProfitTitleAndFee == null) {
                break missingId;
            }

            // Reached only after all seven lookups returned non-null views; the root cast requires
            // a LinearLayout root.
            return new SelectLevelsBinding(
                    (LinearLayout) rootView,
                    imgSelectamountRightarrow,
                    ivClose,
                    recyclerStopLoss,
                    recyclerStopProfit,
                    scrollView,
                    tvStopLossText,
                    tvStopProfitTitleAndFee
            );
        }
        // Example: if the close icon is absent, id still holds the library iv_close constant, and
        // its full resource name goes into the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}

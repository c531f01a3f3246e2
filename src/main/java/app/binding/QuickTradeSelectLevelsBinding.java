/*
 * Binds a layout whose root is a LinearLayout to seven typed child views: a TriangleView, an
 * ImageView, two RecyclerViews, a NestedScrollView and two TextViews. inflate builds the tree and
 * passes its root to bind. bind looks up each child by ID in field order and breaks out to throw
 * on the first one not found. The private constructor then keeps them in final public fields. One
 * ID is taken from another library's R class, so the layout must use that ID for binding to
 * succeed.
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
import com.brilaria.xtrendlite.view.widget.TriangleView;

/**
 * The class is final and its constructor private, so bind is the only way to create an instance;
 * each field is assigned exactly once.
 */
public final class QuickTradeSelectLevelsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TriangleView, not ImageView. The implicit cast in bind rejects any other view class
     * under this ID with ClassCastException.
     */
    @NonNull
    public final TriangleView imgSelectAmountRightArrow;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView recyclerStopLoss;

    @NonNull
    public final RecyclerView recyclerStopProfit;

    /**
     * Looked up like the other children. The search covers all descendants, so the lists are found
     * whether or not they sit inside this scroll view.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvStopLossText;

    @NonNull
    public final TextView tvStopProfitTitleAndFee;

    private QuickTradeSelectLevelsBinding(@NonNull LinearLayout rootView,
                                          @NonNull TriangleView imgSelectAmountRightArrow, @NonNull ImageView ivClose,
                                          @NonNull RecyclerView recyclerStopLoss, @NonNull RecyclerView recyclerStopProfit,
                                          @NonNull NestedScrollView scrollView, @NonNull TextView tvStopLossText,
                                          @NonNull TextView tvStopProfitTitleAndFee) {
        this.rootView = rootView;
        this.imgSelectAmountRightArrow = imgSelectAmountRightArrow;
        this.ivClose = ivClose;
        this.recyclerStopLoss = recyclerStopLoss;
        this.recyclerStopProfit = recyclerStopProfit;
        this.scrollView = scrollView;
        this.tvStopLossText = tvStopLossText;
        this.tvStopProfitTitleAndFee = tvStopProfitTitleAndFee;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickTradeSelectLevelsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: no LayoutParams from a container and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickTradeSelectLevelsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root rather than the parent. Attaching is
        // left to the next step, which needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.layout_quicktrade_select_levels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickTradeSelectLevelsBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check lands after this block, with id naming the failed lookup.
        missingId: {
            id = R.id.img_selectamount_rightarrow;
            TriangleView imgSelectAmountRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgSelectAmountRightArrow == null) {
                break missingId;
            }

            // This ID comes from the com.landaria.echatsdk R class rather than the app's own, so
            // the layout must use that same ID.
            id = com.landaria.echatsdk.R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The stop-loss list is checked before the stop-profit list. When both are missing,
            // the message names recycler_stop_loss.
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

            // The root cast runs only after all seven children are found, so a missing child is
            // reported before a wrong root type would be.
            return new QuickTradeSelectLevelsBinding((LinearLayout) rootView,
                    imgSelectAmountRightArrow, ivClose, recyclerStopLoss, recyclerStopProfit, scrollView,
                    tvStopLossText, tvStopProfitTitleAndFee);
        }
        // getResourceName resolves the integer id through the root's Resources, and the thrown
        // message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

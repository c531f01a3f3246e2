/*
 * Binds the head_trade_his layout to a RelativeLayout root and eight required child views: two
 * plain View dividers, a TintLinearLayout, a FilterSpaceLayout and four TextViews. The inflate
 * overloads build the view tree and hand it to bind. bind finds each child by id in a fixed order
 * and constructs the binding only when none is missing. Otherwise it throws a NullPointerException
 * carrying the resource name of the first absent id.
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

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.view.FilterSpaceLayout;

public final class HeadTradeHisBinding implements ViewBinding {
    /**
     * diverView and dividerView are two different views: diverView is found under view_diver_1 and
     * dividerView under divider_margin_view_1.
     */
    @NonNull
    public final View diverView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final FilterSpaceLayout selectShipSpace;
    @NonNull
    public final TextView floatProfitText;
    @NonNull
    public final TextView orderCountText;
    @NonNull
    public final TextView orderNumberTitleText;
    @NonNull
    public final TextView profitLossText;
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final TintLinearLayout totalLine;

    /**
     * Constructor parameters follow the lookup order in bind, not the field declaration order, so
     * the two View arguments come first and last.
     */
    private HeadTradeHisBinding(@NonNull RelativeLayout rootView, @NonNull View dividerView, @NonNull TintLinearLayout totalLine, @NonNull FilterSpaceLayout selectShipSpace, @NonNull TextView floatProfitText, @NonNull TextView orderNumberTitleText, @NonNull TextView orderCountText, @NonNull TextView profitLossText, @NonNull View diverView) {
        this.root = rootView;
        this.dividerView = dividerView;
        this.totalLine = totalLine;
        this.selectShipSpace = selectShipSpace;
        this.floatProfitText = floatProfitText;
        this.orderNumberTitleText = orderNumberTitleText;
        this.orderCountText = orderCountText;
        this.profitLossText = profitLossText;
        this.diverView = diverView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static HeadTradeHisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeadTradeHisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches on its own because the third argument is false, so root is the
        // inflated layout. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.head_trade_his, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeadTradeHisBinding bind(@NonNull View rootView) {
        // Every id searched here ends in _1. Before each lookup i is set to that id, so on the
        // first null the exception below reports exactly that view and the later lookups are
        // skipped.
        int i = R.id.divider_margin_view_1;
        View dividerView = ViewBindings.findChildViewById(rootView, i);
        if (dividerView != null) {
            i = R.id.line_total_1;
            TintLinearLayout totalLine = (TintLinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (totalLine != null) {
                i = R.id.ll_select_ship_space_1;
                FilterSpaceLayout selectShipSpace = (FilterSpaceLayout) ViewBindings.findChildViewById(rootView, i);
                if (selectShipSpace != null) {
                    i = R.id.tv_float_profit_1;
                    TextView floatProfitText = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (floatProfitText != null) {
                        i = R.id.tv_order_number_title_1;
                        TextView orderNumberTitleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (orderNumberTitleText != null) {
                            i = R.id.tv_ordercount_1;
                            TextView orderCountText = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (orderCountText != null) {
                                i = R.id.tv_profitLoss_1;
                                TextView profitLossText = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (profitLossText != null) {
                                    i = R.id.view_diver_1;
                                    View diverView = ViewBindings.findChildViewById(rootView, i);
                                    if (diverView != null) {
                                        // Children are searched first and the root is cast last. A
                                        // root of another type therefore throws ClassCastException
                                        // only when all eight children exist.
                                        return new HeadTradeHisBinding((RelativeLayout) rootView, dividerView, totalLine, selectShipSpace, floatProfitText, orderNumberTitleText, orderCountText, profitLossText, diverView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested checks. getResourceName turns the numeric id
        // left in i into its package:type/entry name for the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

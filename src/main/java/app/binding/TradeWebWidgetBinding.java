/*
 * Binds the three text views of a LinearLayout-rooted widget layout so callers can reach them as
 * fields. Both inflate overloads lead into bind, which looks up each child by ID. It builds the
 * binding only when every child is found, and otherwise throws an exception naming the first
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class TradeWebWidgetBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppTextView tvBuyDown;

    @NonNull
    public final AppTextView tvBuyUp;

    @NonNull
    public final AppTextView tvOrder;

    private TradeWebWidgetBinding(@NonNull LinearLayout rootView, @NonNull AppTextView tvBuyDown,
                                  @NonNull AppTextView tvBuyUp, @NonNull AppTextView tvOrder) {
        this.rootView = rootView;
        this.tvBuyDown = tvBuyDown;
        this.tvBuyUp = tvBuyUp;
        this.tvOrder = tvOrder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeWebWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeWebWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the parent's layout params on the root without
        // adding it to the parent. The add happens below only when asked for, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.trade_layout_web_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeWebWidgetBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before the null check, so a break leaves id holding
        // exactly the missing one. For example, if tv_buyUp is absent, id equals R.id.tv_buyUp and
        // the message names that resource.
        missingId: {
            id = R.id.tv_buyDown;
            AppTextView tvBuyDown = (AppTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvBuyDown == null) {
                break missingId;
            }

            id = R.id.tv_buyUp;
            AppTextView tvBuyUp = (AppTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvBuyUp == null) {
                break missingId;
            }

            id = R.id.tv_order;
            AppTextView tvOrder = (AppTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvOrder == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root view of any other type throws
            // ClassCastException here.
            return new TradeWebWidgetBinding((LinearLayout) rootView, tvBuyDown, tvBuyUp, tvOrder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

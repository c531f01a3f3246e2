/*
 * Wraps the inflated optional-goods item layout, a FrameLayout root holding an UnderLineTextView
 * and an ImageView, so callers reach both children through final fields instead of repeated
 * lookups. Either inflate overload loads the layout and hands the root to bind. bind looks up each
 * child by id, then either builds the binding or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.UnderLineTextView;

public final class MarketGoodsItemOptionalBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    // 名字
    @NonNull
    public final UnderLineTextView itemName;
    // 选择图标
    @NonNull
    public final ImageView rdOptionalItem;

    private MarketGoodsItemOptionalBinding(@NonNull FrameLayout rootView,
                                           @NonNull UnderLineTextView itemName, @NonNull ImageView rdOptionalItem) {
        this.rootView = rootView;
        this.itemName = itemName;
        this.rdOptionalItem = rdOptionalItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarketGoodsItemOptionalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketGoodsItemOptionalBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent forced to false so the parent still supplies layout params,
        // then attaches by hand; when attachToParent is true, parent must be non-null or addView
        // fails.
        View root = inflater.inflate(R.layout.market_goods_item_4optional, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketGoodsItemOptionalBinding bind(@NonNull View rootView) {
        // 缺少必需视图时跳出，抛出带资源名的异常
        int id;
        // Each lookup stores its id in id before searching, so a break leaves id holding exactly
        // the missing view's id; item_name is checked before rd_optional_item, so if both are
        // absent the message names item_name.
        missingId: {
            id = R.id.item_name;
            UnderLineTextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.rd_optional_item;
            ImageView rdOptionalItem = ViewBindings.findChildViewById(rootView, id);
            if (rdOptionalItem == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because findChildViewById searches only
            // below the root; a root that is not a FrameLayout throws ClassCastException here.
            return new MarketGoodsItemOptionalBinding((FrameLayout) rootView, itemName,
                rdOptionalItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

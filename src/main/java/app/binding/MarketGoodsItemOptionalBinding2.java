/*
 * Wraps the market_goods_item_optional layout, whose root is a RelativeLayout, and exposes its
 * three child views as typed fields. The inflate methods build the view tree and pass its root to
 * bind, and bind can also be called on a view inflated elsewhere. bind resolves each child by id
 * in a fixed order and throws on the first one it cannot find, so a returned binding always has
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MarketGoodsItemOptionalBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView itemName;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView rdOptionalItem;

  private MarketGoodsItemOptionalBinding2(@NonNull RelativeLayout rootView,
      @NonNull AppTextView itemName, @NonNull ImageView ivSelect,
      @NonNull ImageView rdOptionalItem) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.ivSelect = ivSelect;
    this.rdOptionalItem = rdOptionalItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketGoodsItemOptionalBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketGoodsItemOptionalBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's own root rather than the
    // parent, which is what bind needs; the parent still supplies layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.market_goods_item_optional, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketGoodsItemOptionalBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.item_name;
      AppTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rd_optional_item;
      ImageView rdOptionalItem = ViewBindings.findChildViewById(rootView, id);
      if (rdOptionalItem == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new MarketGoodsItemOptionalBinding2((RelativeLayout) rootView, itemName, ivSelect,
          rdOptionalItem);
    }
    // id holds the last id tried, so the message names the first missing view in lookup order: if
    // item_name is absent, it is the one reported, even when iv_select is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

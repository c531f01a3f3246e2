/*
 * Binds a list row whose TintRelativeLayout root holds eleven children: two images, eight text
 * views (one of them an AppTextView) and a plain divider View. The inflate overloads create the
 * layout and pass it to bind. bind resolves the children one at a time in a fixed order and either
 * builds the binding or throws, naming the first absent id. Every field is non-null after
 * construction, so callers can set text and images on a row without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCouponHistoryItemBinding implements ViewBinding {
  @NonNull
  private final TintRelativeLayout root;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final ImageView traditionTriImage;

  @NonNull
  public final TextView buyPriceText;

  @NonNull
  public final TextView buyShellText;

  @NonNull
  public final TextView closePriceText;

  @NonNull
  public final TextView guardAmountText;

  @NonNull
  public final TextView lotText;

  @NonNull
  public final TextView mpText;

  @NonNull
  public final AppTextView productCodeText;

  @NonNull
  public final TextView useTimeText;

  @NonNull
  public final View splitView;

  /**
   * The constructor is private, so bind is the only path that creates an instance, and bind passes
   * views in only after every lookup has succeeded.
   */
  private LayoutCouponHistoryItemBinding(@NonNull TintRelativeLayout rootView,
      @NonNull ImageView ivCouponIcon, @NonNull ImageView ivTraditionTri,
      @NonNull TextView tvBuyPrice, @NonNull TextView tvBuyShell, @NonNull TextView tvClosePrice,
      @NonNull TextView tvGuardAmount, @NonNull TextView tvLot, @NonNull TextView tvMp,
      @NonNull AppTextView tvProductCode, @NonNull TextView tvUseTime, @NonNull View viewSplit) {
    this.root = rootView;
    this.couponIcon = ivCouponIcon;
    this.traditionTriImage = ivTraditionTri;
    this.buyPriceText = tvBuyPrice;
    this.buyShellText = tvBuyShell;
    this.closePriceText = tvClosePrice;
    this.guardAmountText = tvGuardAmount;
    this.lotText = tvLot;
    this.mpText = tvMp;
    this.productCodeText = tvProductCode;
    this.useTimeText = tvUseTime;
    this.splitView = viewSplit;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCouponHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant with no parent, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent, which bind needs. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.layout_coupon_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null, so when several ids are missing
    // only the earliest is reported. For example, if both tv_lot and tv_use_time are absent, the
    // exception names tv_lot.
    missingId: {
      id = R.id.iv_coupon_icon;
      ImageView couponIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponIcon == null) {
        break missingId;
      }

      id = R.id.iv_tradition_tri;
      ImageView traditionTriImage = ViewBindings.findChildViewById(rootView, id);
      if (traditionTriImage == null) {
        break missingId;
      }

      id = R.id.tv_buyPrice;
      TextView buyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (buyPriceText == null) {
        break missingId;
      }

      id = R.id.tv_buy_shell;
      TextView buyShellText = ViewBindings.findChildViewById(rootView, id);
      if (buyShellText == null) {
        break missingId;
      }

      id = R.id.tv_closePrice;
      TextView closePriceText = ViewBindings.findChildViewById(rootView, id);
      if (closePriceText == null) {
        break missingId;
      }

      id = R.id.tv_guard_amount;
      TextView guardAmountText = ViewBindings.findChildViewById(rootView, id);
      if (guardAmountText == null) {
        break missingId;
      }

      id = R.id.tv_lot;
      TextView lotText = ViewBindings.findChildViewById(rootView, id);
      if (lotText == null) {
        break missingId;
      }

      id = R.id.tv_mp;
      TextView mpText = ViewBindings.findChildViewById(rootView, id);
      if (mpText == null) {
        break missingId;
      }

      // productCodeText is typed as AppTextView, narrower than the other text fields, so a view of
      // another class under this id raises a ClassCastException at this assignment.
      id = R.id.tv_product_code;
      AppTextView productCodeText = ViewBindings.findChildViewById(rootView, id);
      if (productCodeText == null) {
        break missingId;
      }

      id = R.id.tv_use_time;
      TextView useTimeText = ViewBindings.findChildViewById(rootView, id);
      if (useTimeText == null) {
        break missingId;
      }

      id = R.id.view_split;
      View splitView = ViewBindings.findChildViewById(rootView, id);
      if (splitView == null) {
        break missingId;
      }

      // Casting to TintRelativeLayout ties this binding to layouts whose root is that class. The
      // eleven children are passed in constructor order.
      return new LayoutCouponHistoryItemBinding((TintRelativeLayout) rootView, couponIcon,
          traditionTriImage, buyPriceText, buyShellText, closePriceText, guardAmountText, lotText,
          mpText, productCodeText, useTimeText, splitView);
    }
    // Converts the failing numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

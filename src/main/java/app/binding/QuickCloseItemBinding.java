/*
 * Binds the quick-close order row to typed public fields. The row is a LinearLayout root with
 * sixteen child views: four image views, three layout containers, eight text views including a
 * StrikeThruTextview, and one plain View. The inflate overloads build the row and pass its root to
 * bind. bind resolves each child by id in field order and builds the binding only when all sixteen
 * are found; otherwise it throws with the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

public final class QuickCloseItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgQuan;

  @NonNull
  public final ImageView ivEntrust;

  @NonNull
  public final ImageView ivIsVip;

  @NonNull
  public final LinearLayout llCloseDetail;

  @NonNull
  public final LinearLayout llOrderDetail;

  @NonNull
  public final RelativeLayout rlOrderDetailLayout;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final TextView tvCopyCow;

  /**
   * The one field with a custom text type; a different view type under tv_coupon_loss fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final StrikeThruTextview tvCouponLoss;

  @NonNull
  public final TextView tvMakeMoney;

  @NonNull
  public final TextView tvPriceCreate;

  @NonNull
  public final TextView tvSellOne;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeBuy;

  /**
   * Kept as a plain View, so any view type under this id satisfies the lookup.
   */
  @NonNull
  public final View typeHint;

  private QuickCloseItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCheck,
      @NonNull ImageView imgQuan, @NonNull ImageView ivEntrust, @NonNull ImageView ivIsVip,
      @NonNull LinearLayout llCloseDetail, @NonNull LinearLayout llOrderDetail,
      @NonNull RelativeLayout rlOrderDetailLayout, @NonNull TextView tvBuyCount,
      @NonNull TextView tvCopyCow, @NonNull StrikeThruTextview tvCouponLoss,
      @NonNull TextView tvMakeMoney, @NonNull TextView tvPriceCreate, @NonNull TextView tvSellOne,
      @NonNull TextView tvTitle, @NonNull TextView tvTypeBuy, @NonNull View typeHint) {
    // Fields are final and set once here, so a binding always refers to the views found by the
    // bind call that created it.
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.imgQuan = imgQuan;
    this.ivEntrust = ivEntrust;
    this.ivIsVip = ivIsVip;
    this.llCloseDetail = llCloseDetail;
    this.llOrderDetail = llOrderDetail;
    this.rlOrderDetailLayout = rlOrderDetailLayout;
    this.tvBuyCount = tvBuyCount;
    this.tvCopyCow = tvCopyCow;
    this.tvCouponLoss = tvCouponLoss;
    this.tvMakeMoney = tvMakeMoney;
    this.tvPriceCreate = tvPriceCreate;
    this.tvSellOne = tvSellOne;
    this.tvTitle = tvTitle;
    this.tvTypeBuy = tvTypeBuy;
    this.typeHint = typeHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickCloseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates the row without a parent's layout params and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickCloseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row, not parent, is returned and bound; parent only supplies
    // layout params here, and the row is added to it next when asked.
    View root = inflater.inflate(R.layout.item_quick_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickCloseItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow field order. With imgCheck present and imgQuan absent, id equals
      // R.id.imgQuan when the break fires, and later ids are never checked.
      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgQuan;
      ImageView imgQuan = ViewBindings.findChildViewById(rootView, id);
      if (imgQuan == null) {
        break missingId;
      }

      id = R.id.iv_entrust;
      ImageView ivEntrust = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrust == null) {
        break missingId;
      }

      id = R.id.iv_is_vip;
      ImageView ivIsVip = ViewBindings.findChildViewById(rootView, id);
      if (ivIsVip == null) {
        break missingId;
      }

      id = R.id.ll_close_detail;
      LinearLayout llCloseDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCloseDetail == null) {
        break missingId;
      }

      id = R.id.ll_order_detail;
      LinearLayout llOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (llOrderDetail == null) {
        break missingId;
      }

      id = R.id.rl_order_detail_layout;
      RelativeLayout rlOrderDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderDetailLayout == null) {
        break missingId;
      }

      id = R.id.tv_buyCount;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_copy_cow;
      TextView tvCopyCow = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyCow == null) {
        break missingId;
      }

      id = R.id.tv_coupon_loss;
      StrikeThruTextview tvCouponLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLoss == null) {
        break missingId;
      }

      id = R.id.tv_makeMoney;
      TextView tvMakeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeMoney == null) {
        break missingId;
      }

      id = R.id.tv_priceCreate;
      TextView tvPriceCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCreate == null) {
        break missingId;
      }

      id = R.id.tv_sell_one;
      TextView tvSellOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSellOne == null) {
        break missingId;
      }

      // This id comes from a different R class than the others, so the layout's title view must
      // carry that exact resource id for the lookup to succeed.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_typeBuy;
      TextView tvTypeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeBuy == null) {
        break missingId;
      }

      id = R.id.typeHint;
      View typeHint = ViewBindings.findChildViewById(rootView, id);
      if (typeHint == null) {
        break missingId;
      }

      // All sixteen views were found by this point; the cast requires the row root to be a
      // LinearLayout, matching getRoot.
      return new QuickCloseItemBinding((LinearLayout) rootView, imgCheck, imgQuan, ivEntrust,
          ivIsVip, llCloseDetail, llOrderDetail, rlOrderDetailLayout, tvBuyCount, tvCopyCow,
          tvCouponLoss, tvMakeMoney, tvPriceCreate, tvSellOne, tvTitle, tvTypeBuy, typeHint);
    }
    // id still holds the failed lookup's id, which is resolved to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

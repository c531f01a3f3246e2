/*
 * Binds product_order_detail_layout, an order-detail panel. It holds cancel and submit buttons,
 * several icons, grouping LinearLayouts, text views for counts, prices, time and profit, and a
 * plain View for typeHint. bind looks up all twenty-two children in field order, stops at the
 * first absent one and throws with its resource name; otherwise it passes them all to the private
 * constructor. Two ids come from other modules' R classes, so the layout has to use those shared
 * ids. Nothing here sets text or listeners; callers do that through the public fields.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductOrderDetailBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns the same LinearLayout
   * that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final ImageView imgQuan;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEntrust;

  @NonNull
  public final ImageView ivIsVip;

  @NonNull
  public final LinearLayout layoutOrderDetail;

  @NonNull
  public final LinearLayout llCloseDetail;

  @NonNull
  public final LinearLayout llProfit;

  @NonNull
  public final LinearLayout llProfitLoss;

  @NonNull
  public final TextView tvBuyCount;

  /**
   * The field has the custom StrikeThruTextview type. The generic result of findChildViewById is
   * cast to the variable's type, so the element with tv_coupon_loss must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final StrikeThruTextview tvCouponLoss;

  @NonNull
  public final AppCompatTextView tvCowName;

  @NonNull
  public final TextView tvMakeMoney;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPriceCreate;

  @NonNull
  public final AppTextView tvProfit;

  @NonNull
  public final AppTextView tvProfitLoss;

  @NonNull
  public final TextView tvSellOne;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeBuy;

  /**
   * Declared as a plain View, so any view type in the layout is accepted. Callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View typeHint;

  /**
   * The constructor is private, so instances come only from bind, which makes sure every argument
   * was found.
   */
  private ProductOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnCancel,
      @NonNull AppButton btnSubmit, @NonNull ImageView imgQuan, @NonNull ImageView ivClose,
      @NonNull ImageView ivEntrust, @NonNull ImageView ivIsVip,
      @NonNull LinearLayout layoutOrderDetail, @NonNull LinearLayout llCloseDetail,
      @NonNull LinearLayout llProfit, @NonNull LinearLayout llProfitLoss,
      @NonNull TextView tvBuyCount, @NonNull StrikeThruTextview tvCouponLoss,
      @NonNull AppCompatTextView tvCowName, @NonNull TextView tvMakeMoney,
      @NonNull TextView tvOrderTime, @NonNull TextView tvPriceCreate, @NonNull AppTextView tvProfit,
      @NonNull AppTextView tvProfitLoss, @NonNull TextView tvSellOne, @NonNull TextView tvTitle,
      @NonNull TextView tvTypeBuy, @NonNull View typeHint) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.imgQuan = imgQuan;
    this.ivClose = ivClose;
    this.ivEntrust = ivEntrust;
    this.ivIsVip = ivIsVip;
    this.layoutOrderDetail = layoutOrderDetail;
    this.llCloseDetail = llCloseDetail;
    this.llProfit = llProfit;
    this.llProfitLoss = llProfitLoss;
    this.tvBuyCount = tvBuyCount;
    this.tvCouponLoss = tvCouponLoss;
    this.tvCowName = tvCowName;
    this.tvMakeMoney = tvMakeMoney;
    this.tvOrderTime = tvOrderTime;
    this.tvPriceCreate = tvPriceCreate;
    this.tvProfit = tvProfit;
    this.tvProfitLoss = tvProfitLoss;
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
  public static ProductOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here lets the inflater compute the root's layout params even though it is
    // not attached at this point.
    View root = inflater.inflate(R.layout.product_order_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id first, so a break from any step carries that id out of the block for the
      // error message.
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.imgQuan;
      ImageView imgQuan = ViewBindings.findChildViewById(rootView, id);
      if (imgQuan == null) {
        break missingId;
      }

      // Unlike most lookups, this id constant belongs to another module's R class. The layout's
      // iv_close must resolve to this constant for the lookup to succeed.
      id = com.landaria.echatsdk.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.layout_order_detail;
      LinearLayout layoutOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrderDetail == null) {
        break missingId;
      }

      id = R.id.ll_close_detail;
      LinearLayout llCloseDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCloseDetail == null) {
        break missingId;
      }

      id = R.id.ll_profit;
      LinearLayout llProfit = ViewBindings.findChildViewById(rootView, id);
      if (llProfit == null) {
        break missingId;
      }

      id = R.id.ll_profitLoss;
      LinearLayout llProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (llProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_buyCount;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_loss;
      StrikeThruTextview tvCouponLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLoss == null) {
        break missingId;
      }

      id = R.id.tv_cow_name;
      AppCompatTextView tvCowName = ViewBindings.findChildViewById(rootView, id);
      if (tvCowName == null) {
        break missingId;
      }

      id = R.id.tv_makeMoney;
      TextView tvMakeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_priceCreate;
      TextView tvPriceCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceCreate == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      AppTextView tvProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_profitLoss;
      AppTextView tvProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_sell_one;
      TextView tvSellOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSellOne == null) {
        break missingId;
      }

      // tv_title also comes from another module's R class, the same kind of cross-module id as
      // iv_close above.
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

      // The argument order mirrors both the constructor's parameters and the field order. Adding a
      // view means updating the field, the constructor and this call together.
      return new ProductOrderDetailBinding((LinearLayout) rootView, btnCancel, btnSubmit, imgQuan,
          ivClose, ivEntrust, ivIsVip, layoutOrderDetail, llCloseDetail, llProfit, llProfitLoss,
          tvBuyCount, tvCouponLoss, tvCowName, tvMakeMoney, tvOrderTime, tvPriceCreate, tvProfit,
          tvProfitLoss, tvSellOne, tvTitle, tvTypeBuy, typeHint);
    }
    // id holds the last id assigned before the break, so the message names the first missing view
    // in lookup order. For example, if tv_profit is missing, the message names it even when later
    // views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the seventeen child views of the item_trade_history layout, under a
 * TintLinearLayout root. The inflate overloads inflate the layout and then always call bind. bind
 * resolves each child by id in field order and builds the holder through the private constructor
 * only after every lookup succeeds. A missing child ends the search and is reported, by resource
 * name, as a NullPointerException. No state is shared between instances; each binding holds final
 * references into a single view tree.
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

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class ItemTradeHistoryBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final LinearLayout infoView01;

  @NonNull
  public final ImageView ivCredit;

  @NonNull
  public final ImageView ivEntrust;

  @NonNull
  public final ImageView ivTraditionTri;

  @NonNull
  public final RelativeLayout layoutVoucherProfitLoss;

  @NonNull
  public final TintLinearLayout llCreditBanner;

  /**
   * Despite the name, this field is a descendant that carries the root_view id. It is a different
   * object from the TintLinearLayout returned by getRoot().
   */
  @NonNull
  public final LinearLayout rootView02;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final TextView tvClosePrice;

  /**
   * Declared as AppTextView, so the view with tv_credit_tips must be that class or a subclass.
   * Otherwise the generic lookup's result fails its cast with ClassCastException instead of being
   * reported as missing.
   */
  @NonNull
  public final AppTextView tvCreditTips;

  @NonNull
  public final TextView tvMakeMoney;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvSafeMsg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTypeBuy;

  @NonNull
  public final TextView tvVoucherProfitLoss;

  private ItemTradeHistoryBinding(@NonNull TintLinearLayout rootView,
      @NonNull LinearLayout infoView01, @NonNull ImageView ivCredit, @NonNull ImageView ivEntrust,
      @NonNull ImageView ivTraditionTri, @NonNull RelativeLayout layoutVoucherProfitLoss,
      @NonNull TintLinearLayout llCreditBanner, @NonNull LinearLayout rootView02,
      @NonNull TextView tvBuyCount, @NonNull TextView tvBuyPrice, @NonNull TextView tvClosePrice,
      @NonNull AppTextView tvCreditTips, @NonNull TextView tvMakeMoney, @NonNull TextView tvProduct,
      @NonNull TextView tvSafeMsg, @NonNull TextView tvTime, @NonNull TextView tvTypeBuy,
      @NonNull TextView tvVoucherProfitLoss) {
    this.rootView = rootView;
    this.infoView01 = infoView01;
    this.ivCredit = ivCredit;
    this.ivEntrust = ivEntrust;
    this.ivTraditionTri = ivTraditionTri;
    this.layoutVoucherProfitLoss = layoutVoucherProfitLoss;
    this.llCreditBanner = llCreditBanner;
    this.rootView02 = rootView02;
    this.tvBuyCount = tvBuyCount;
    this.tvBuyPrice = tvBuyPrice;
    this.tvClosePrice = tvClosePrice;
    this.tvCreditTips = tvCreditTips;
    this.tvMakeMoney = tvMakeMoney;
    this.tvProduct = tvProduct;
    this.tvSafeMsg = tvSafeMsg;
    this.tvTime = tvTime;
    this.tvTypeBuy = tvTypeBuy;
    this.tvVoucherProfitLoss = tvVoucherProfitLoss;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no container layout params are generated for the root; the caller must set
    // them when adding the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are built for that container.
    // Attaching stays false, so the returned view is the layout root, which bind casts to
    // TintLinearLayout.
    View root = inflater.inflate(R.layout.item_trade_history, parent, false);
    if (attachToParent) {
      // Requesting attach with a null parent throws NullPointerException here, before any binding
      // is made.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // The lookups run in the order of the constructor arguments. Only the first absent view is
    // ever reported, so adding back one missing id can expose the next missing one.
    missingId: {
      id = R.id.infoView01;
      LinearLayout infoView01 = ViewBindings.findChildViewById(rootView, id);
      if (infoView01 == null) {
        break missingId;
      }

      id = R.id.iv_credit;
      ImageView ivCredit = ViewBindings.findChildViewById(rootView, id);
      if (ivCredit == null) {
        break missingId;
      }

      id = R.id.iv_entrust;
      ImageView ivEntrust = ViewBindings.findChildViewById(rootView, id);
      if (ivEntrust == null) {
        break missingId;
      }

      id = R.id.iv_tradition_tri;
      ImageView ivTraditionTri = ViewBindings.findChildViewById(rootView, id);
      if (ivTraditionTri == null) {
        break missingId;
      }

      id = R.id.layout_voucher_profitLoss;
      RelativeLayout layoutVoucherProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoucherProfitLoss == null) {
        break missingId;
      }

      id = R.id.ll_credit_banner;
      TintLinearLayout llCreditBanner = ViewBindings.findChildViewById(rootView, id);
      if (llCreditBanner == null) {
        break missingId;
      }

      // The lookup searches only the root's descendants, so this id must be on a child view; the
      // root having that id would still make bind throw.
      id = R.id.root_view;
      LinearLayout rootView02 = ViewBindings.findChildViewById(rootView, id);
      if (rootView02 == null) {
        break missingId;
      }

      id = R.id.tv_buyCount;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_buyPrice;
      TextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_closePrice;
      TextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrice == null) {
        break missingId;
      }

      id = R.id.tv_credit_tips;
      // The lookup's generic return type is checked against AppTextView on assignment, so a plain
      // TextView with this id fails here with ClassCastException.
      AppTextView tvCreditTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTips == null) {
        break missingId;
      }

      id = R.id.tv_makeMoney;
      TextView tvMakeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeMoney == null) {
        break missingId;
      }

      id = R.id.tv_product;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tv_safe_msg;
      TextView tvSafeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeMsg == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_typeBuy;
      TextView tvTypeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeBuy == null) {
        break missingId;
      }

      id = R.id.tv_voucher_profitLoss;
      TextView tvVoucherProfitLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherProfitLoss == null) {
        break missingId;
      }

      // The root is cast only after all seventeen lookups succeed, so a root of the wrong type
      // surfaces as ClassCastException only once every child is present.
      return new ItemTradeHistoryBinding((TintLinearLayout) rootView, infoView01, ivCredit,
          ivEntrust, ivTraditionTri, layoutVoucherProfitLoss, llCreditBanner, rootView02,
          tvBuyCount, tvBuyPrice, tvClosePrice, tvCreditTips, tvMakeMoney, tvProduct, tvSafeMsg,
          tvTime, tvTypeBuy, tvVoucherProfitLoss);
    }
    // getResourceName gives the full package:type/entry form, so an absent tv_time yields a
    // message ending in ":id/tv_time". An id unknown to these resources would throw
    // NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

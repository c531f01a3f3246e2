/*
 * Binds the quick trade detail dialog layout, whose root is a TintLinearLayout, to eighteen public
 * references. These are image views, text views and a nested binding for an included consult
 * service block. The static inflate methods create the tree and hand its root to bind. bind looks
 * up each child id in order, wraps the included block in its own binding, and calls the private
 * constructor only after every lookup has succeeded. A missing id stops bind at that point with a
 * NullPointerException carrying the id's resource name.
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
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickTradeDetailBinding implements ViewBinding {
  /**
   * Top of the inflated tree; exposed only through getRoot.
   */
  @NonNull
  private final TintLinearLayout root;

  @NonNull
  public final ImageView creditIcon;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final ImageView typeIcon;

  /**
   * A nested binding, so the included block's children are reached through this object and are not
   * fields of this class.
   */
  @NonNull
  public final ConsultServiceBinding consultService;

  @NonNull
  public final ImageView closeWinLine;

  @NonNull
  public final AppTextView closePrice;

  @NonNull
  public final AppTextView closeTime;

  @NonNull
  public final AppTextView closingMethod;

  @NonNull
  public final AppTextView investment;

  @NonNull
  public final TextView labelNumber;

  @NonNull
  public final AppTextView orderNumber;

  @NonNull
  public final AppTextView positionBuildingPrice;

  @NonNull
  public final AppTextView positionBuildingTime;

  @NonNull
  public final TextView product;

  @NonNull
  public final TextView safeMsg;

  @NonNull
  public final AppTextView serviceCharges;

  @NonNull
  public final TextView totalMoney;

  @NonNull
  public final TextView type;

  /**
   * Argument order must match bind's final call. Many adjacent parameters share a type, such as
   * the AppTextView pairs, so swapping two of them would compile and bind the wrong views
   * silently.
   */
  private QuickTradeDetailBinding(@NonNull TintLinearLayout rootView,
      @NonNull ImageView ivCredit, @NonNull ImageView ivProduct, @NonNull ImageView ivType,
      @NonNull ConsultServiceBinding layoutConsultService, @NonNull ImageView lineClosewin,
      @NonNull AppTextView tvClosePrice, @NonNull AppTextView tvCloseTime,
      @NonNull AppTextView tvClosingMethod, @NonNull AppTextView tvInvestment,
      @NonNull TextView tvLabelNumber, @NonNull AppTextView tvOrderNumber,
      @NonNull AppTextView tvPositionBuildingPrice, @NonNull AppTextView tvPositionBuildingTime,
      @NonNull TextView tvProduct, @NonNull TextView tvSafeMsg,
      @NonNull AppTextView tvServiceCharges, @NonNull TextView tvTotalMoney,
      @NonNull TextView tvType) {
    this.root = rootView;
    this.creditIcon = ivCredit;
    this.productIcon = ivProduct;
    this.typeIcon = ivType;
    this.consultService = layoutConsultService;
    this.closeWinLine = lineClosewin;
    this.closePrice = tvClosePrice;
    this.closeTime = tvCloseTime;
    this.closingMethod = tvClosingMethod;
    this.investment = tvInvestment;
    this.labelNumber = tvLabelNumber;
    this.orderNumber = tvOrderNumber;
    this.positionBuildingPrice = tvPositionBuildingPrice;
    this.positionBuildingTime = tvPositionBuildingTime;
    this.product = tvProduct;
    this.safeMsg = tvSafeMsg;
    this.serviceCharges = tvServiceCharges;
    this.totalMoney = tvTotalMoney;
    this.type = tvType;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuickTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickTradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because with attachment it would return the parent. The root is
    // added by hand instead, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_quick_trade_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTradeDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_credit;
      ImageView ivCredit = ViewBindings.findChildViewById(rootView, id);
      if (ivCredit == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_consult_service;
      // The included block is first found as a plain View, because only its own binding knows the
      // types of its children.
      View layoutConsultService = ViewBindings.findChildViewById(rootView, id);
      if (layoutConsultService == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the included block's own binding work happens in the
      // middle of this sequence rather than at its end.
      ConsultServiceBinding binding_layoutConsultService = ConsultServiceBinding.bind(layoutConsultService);

      id = R.id.line_closewin;
      ImageView lineClosewin = ViewBindings.findChildViewById(rootView, id);
      if (lineClosewin == null) {
        break missingId;
      }

      id = R.id.tv_close_price;
      AppTextView tvClosePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvClosePrice == null) {
        break missingId;
      }

      id = R.id.tv_close_time;
      AppTextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTime == null) {
        break missingId;
      }

      id = R.id.tv_closing_method;
      AppTextView tvClosingMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvClosingMethod == null) {
        break missingId;
      }

      id = R.id.tv_investment;
      AppTextView tvInvestment = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestment == null) {
        break missingId;
      }

      id = R.id.tv_label_number;
      TextView tvLabelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      AppTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_position_building_price;
      AppTextView tvPositionBuildingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionBuildingPrice == null) {
        break missingId;
      }

      id = R.id.tv_position_building_time;
      AppTextView tvPositionBuildingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionBuildingTime == null) {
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

      id = R.id.tv_service_charges;
      AppTextView tvServiceCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCharges == null) {
        break missingId;
      }

      // The id is written in mixed case, as tv_totalMoney. Resource ids are case-sensitive Java
      // identifiers, so it must match the layout exactly.
      id = R.id.tv_totalMoney;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Besides the cast root and the already-built nested binding, every argument is passed
      // exactly as the lookup returned it.
      return new QuickTradeDetailBinding((TintLinearLayout) rootView, ivCredit, ivProduct, ivType,
          binding_layoutConsultService, lineClosewin, tvClosePrice, tvCloseTime, tvClosingMethod,
          tvInvestment, tvLabelNumber, tvOrderNumber, tvPositionBuildingPrice,
          tvPositionBuildingTime, tvProduct, tvSafeMsg, tvServiceCharges, tvTotalMoney, tvType);
    }
    // For example, if every view through tv_safe_msg is present but tv_service_charges is not, id
    // equals R.id.tv_service_charges here. The message then ends with that id's resource name, and
    // tv_totalMoney and tv_type are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

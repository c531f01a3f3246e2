/*
 * Binds the activity_product_top_info layout. Its inflate adds the layout's views straight into a
 * caller's container and then binds that container, so getRoot returns the parent that was passed
 * in. bind looks up seventeen views by id in a fixed order and builds the instance only if all are
 * found; otherwise it throws a NullPointerException naming the first missing id. Unlike the other
 * bindings, there is no inflate overload without a parent, and the root is kept as a plain View
 * with no cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.common.lib.tint.TintTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rise.RiseNumberTextView;

import java.util.Objects;

/**
 * ViewBinding implementation for <code>activity_product_top_info</code>.
 */
public final class ActivityProductTopInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout activityLayout;

  /**
   * Bound to id conl_dividend_layout; activityLayout comes from con_activity_layout.
   */
  @NonNull
  public final ConstraintLayout dividendLayout;

  @NonNull
  public final ImageView activityClose;

  @NonNull
  public final ImageView dividendClose;

  @NonNull
  public final ImageView hornIcon;

  /**
   * Bound to id layoutTop.
   */
  @NonNull
  public final TintLinearLayout topLayout;

  /**
   * Bound to id ll_hide_price.
   */
  @NonNull
  public final LinearLayout hidePriceLayout;

  @NonNull
  public final TextView activityName;

  /**
   * buyPrice and sellPrice come from tv_buy_price and tv_sell_price.
   */
  @NonNull
  public final RiseNumberTextView buyPrice;

  /**
   * Bound to id tv_dividend_msg.
   */
  @NonNull
  public final TextView dividendMessage;

  @NonNull
  public final AppTextView fullName;

  @NonNull
  public final TintTextView productDeliveryTime;

  @NonNull
  public final AppTextView rate;

  @NonNull
  public final RiseNumberTextView sellPrice;

  @NonNull
  public final AppTextView status;

  @NonNull
  public final AppTextView time;

  @NonNull
  public final AppTextView timeOpen;

  private ActivityProductTopInfoBinding(@NonNull View rootView,
      @NonNull ConstraintLayout conActivityLayout, @NonNull ConstraintLayout conlDividendLayout,
      @NonNull ImageView ivActivityClose, @NonNull ImageView ivDividendClose,
      @NonNull ImageView ivHornIcon, @NonNull TintLinearLayout layoutTop,
      @NonNull LinearLayout llHidePrice, @NonNull TextView tvActivityName,
      @NonNull RiseNumberTextView tvBuyPrice, @NonNull TextView tvDividendMsg,
      @NonNull AppTextView tvFullName, @NonNull TintTextView tvProductDeliveryTime,
      @NonNull AppTextView tvRate, @NonNull RiseNumberTextView tvSellPrice,
      @NonNull AppTextView tvStatus, @NonNull AppTextView tvTime, @NonNull AppTextView tvTimeOpen) {
    this.rootView = rootView;
    this.activityLayout = conActivityLayout;
    this.dividendLayout = conlDividendLayout;
    this.activityClose = ivActivityClose;
    this.dividendClose = ivDividendClose;
    this.hornIcon = ivHornIcon;
    this.topLayout = layoutTop;
    this.hidePriceLayout = llHidePrice;
    this.activityName = tvActivityName;
    this.buyPrice = tvBuyPrice;
    this.dividendMessage = tvDividendMsg;
    this.fullName = tvFullName;
    this.productDeliveryTime = tvProductDeliveryTime;
    this.rate = tvRate;
    this.sellPrice = tvSellPrice;
    this.status = tvStatus;
    this.time = tvTime;
    this.timeOpen = tvTimeOpen;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message parent before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent, which makes them reachable
    // from parent on the next line.
    inflater.inflate(R.layout.activity_product_top_info, parent);
    // bind searches from parent, so every id below must be found among the views just added to it.
    return bind(parent);
  }

  @NonNull
  public static ActivityProductTopInfoBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error below.
    int id;
    // id is reassigned before each lookup so that after a break it still names the missing view.
    // For example, a layout lacking tv_rate passes twelve lookups and breaks with id equal to
    // R.id.tv_rate.
    missingId: {
      id = R.id.con_activity_layout;
      ConstraintLayout conActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (conActivityLayout == null) {
        break missingId;
      }

      id = R.id.conl_dividend_layout;
      ConstraintLayout conlDividendLayout = ViewBindings.findChildViewById(rootView, id);
      if (conlDividendLayout == null) {
        break missingId;
      }

      id = R.id.iv_activity_close;
      ImageView ivActivityClose = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityClose == null) {
        break missingId;
      }

      id = R.id.iv_dividend_close;
      ImageView ivDividendClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDividendClose == null) {
        break missingId;
      }

      id = R.id.iv_horn_icon;
      ImageView ivHornIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHornIcon == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      TintLinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_hide_price;
      LinearLayout llHidePrice = ViewBindings.findChildViewById(rootView, id);
      if (llHidePrice == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      RiseNumberTextView tvBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_dividend_msg;
      TextView tvDividendMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDividendMsg == null) {
        break missingId;
      }

      id = R.id.tv_full_name;
      AppTextView tvFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tv_product_delivery_time;
      TintTextView tvProductDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDeliveryTime == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      AppTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      RiseNumberTextView tvSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_open;
      AppTextView tvTimeOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeOpen == null) {
        break missingId;
      }

      // rootView is not cast, so a root of any View type is accepted.
      return new ActivityProductTopInfoBinding(rootView, conActivityLayout, conlDividendLayout,
          ivActivityClose, ivDividendClose, ivHornIcon, layoutTop, llHidePrice, tvActivityName,
          tvBuyPrice, tvDividendMsg, tvFullName, tvProductDeliveryTime, tvRate, tvSellPrice,
          tvStatus, tvTime, tvTimeOpen);
    }
    // Runs only after a break and turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

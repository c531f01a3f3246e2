/*
 * Gives typed access to the views of the expanded option-order info layout: order type image and
 * text, a second image, creation price and time, extra info, the sp fields, order amount, and a
 * close control. Either inflate builds the layout and calls bind. bind looks up each of the twelve
 * children in a fixed order and builds the binding only when all are present; otherwise it throws
 * naming the first id missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class OptionTradeExpandOrderInfoBinding implements ViewBinding {
  /**
   * The LinearLayout root that getRoot returns; the layout's child views hang beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These public fields are final and set once, and non-null because the constructor is private
   * and called only after bind's checks pass.
   */
  @NonNull
  public final ImageView imgOrderType;

  @NonNull
  public final ImageView ivIsJuan;

  @NonNull
  public final LinearLayout llTopCloseTrade;

  @NonNull
  public final LinearLayout llTopCreateTime;

  @NonNull
  public final TextView textCreatePrice;

  @NonNull
  public final TextView textCreateTime;

  @NonNull
  public final TextView textExtraInfo;

  @NonNull
  public final TextView textOrderSp;

  @NonNull
  public final TextView textOrderSpPrice;

  @NonNull
  public final TextView textOrderAmount;

  @NonNull
  public final TextView textOrderType;

  @NonNull
  public final AppTextView tvOptClose;

  /**
   * Several parameter names differ in case from their fields (imgOrdertype, textCreateprice and
   * others). Assignment is purely positional, and with eight TextView parameters in a row, an
   * argument swap would not be caught at compile time.
   */
  private OptionTradeExpandOrderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgOrdertype, @NonNull ImageView ivIsJuan,
      @NonNull LinearLayout llTopCloseTrade, @NonNull LinearLayout llTopCreateTime,
      @NonNull TextView textCreateprice, @NonNull TextView textCreatetime,
      @NonNull TextView textExtrainfo, @NonNull TextView textOrderSp,
      @NonNull TextView textOrderSpprice, @NonNull TextView textOrderamount,
      @NonNull TextView textOrdertype, @NonNull AppTextView tvOptClose) {
    this.rootView = rootView;
    this.imgOrderType = imgOrdertype;
    this.ivIsJuan = ivIsJuan;
    this.llTopCloseTrade = llTopCloseTrade;
    this.llTopCreateTime = llTopCreateTime;
    this.textCreatePrice = textCreateprice;
    this.textCreateTime = textCreatetime;
    this.textExtraInfo = textExtrainfo;
    this.textOrderSp = textOrderSp;
    this.textOrderSpPrice = textOrderSpprice;
    this.textOrderAmount = textOrderamount;
    this.textOrderType = textOrdertype;
    this.tvOptClose = tvOptClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML root's layout params are discarded, so callers must set params
   * themselves when adding getRoot() to a container.
   */
  @NonNull
  public static OptionTradeExpandOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionTradeExpandOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, so LayoutInflater only
    // uses the parent to build layout params. The attach then happens by addView, which requires
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.layout_optiontrade_expandorder_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree containing these ids, but the root must be a LinearLayout for the cast
   * before the constructor call.
   */
  @NonNull
  public static OptionTradeExpandOrderInfoBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The labeled block acts as a single failure exit. id is updated before every lookup, so on
    // break it holds the id of the view not found. If both text_createtime and tv_opt_close are
    // absent, the error names text_createtime, since it is checked first.
    missingId: {
      id = R.id.img_ordertype;
      ImageView imgOrderType = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderType == null) {
        break missingId;
      }

      // The id name has mixed case, so any rename of the layout's id must keep this reference in
      // step.
      id = R.id.iv_isJuan;
      ImageView ivIsJuan = ViewBindings.findChildViewById(rootView, id);
      if (ivIsJuan == null) {
        break missingId;
      }

      id = R.id.ll_top_close_trade;
      LinearLayout llTopCloseTrade = ViewBindings.findChildViewById(rootView, id);
      if (llTopCloseTrade == null) {
        break missingId;
      }

      id = R.id.ll_top_create_time;
      LinearLayout llTopCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (llTopCreateTime == null) {
        break missingId;
      }

      id = R.id.text_createprice;
      TextView textCreatePrice = ViewBindings.findChildViewById(rootView, id);
      if (textCreatePrice == null) {
        break missingId;
      }

      id = R.id.text_createtime;
      TextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textCreateTime == null) {
        break missingId;
      }

      id = R.id.text_extrainfo;
      TextView textExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (textExtraInfo == null) {
        break missingId;
      }

      id = R.id.text_order_sp;
      TextView textOrderSp = ViewBindings.findChildViewById(rootView, id);
      if (textOrderSp == null) {
        break missingId;
      }

      id = R.id.text_order_spprice;
      TextView textOrderSpPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOrderSpPrice == null) {
        break missingId;
      }

      id = R.id.text_orderamount;
      TextView textOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (textOrderAmount == null) {
        break missingId;
      }

      id = R.id.text_ordertype;
      TextView textOrderType = ViewBindings.findChildViewById(rootView, id);
      if (textOrderType == null) {
        break missingId;
      }

      id = R.id.tv_opt_close;
      AppTextView tvOptClose = ViewBindings.findChildViewById(rootView, id);
      if (tvOptClose == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The arguments must follow the constructor's
      // parameter order, not the order of the lookups.
      return new OptionTradeExpandOrderInfoBinding((LinearLayout) rootView, imgOrderType, ivIsJuan,
          llTopCloseTrade, llTopCreateTime, textCreatePrice, textCreateTime, textExtraInfo,
          textOrderSp, textOrderSpPrice, textOrderAmount, textOrderType, tvOptClose);
    }
    // The numeric id is turned into its full resource name, so the message identifies the view the
    // inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the stop-profit/loss input layout: a LinearLayout root containing two
 * EditTexts, five ImageViews, a PipsSeekBar2, one nested LinearLayout and seven TextViews. Callers
 * get an instance from one of two inflate overloads or from bind on an existing tree, and both
 * inflate paths end in bind. bind resolves all sixteen children in a fixed order and throws at the
 * first one absent, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.view.PipsSeekBar2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.Nullable;

public final class StopProfitLossBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind, so getRoot returns that type directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPointAdd;

  @NonNull
  public final ImageView btnPointLess;

  @NonNull
  public final EditText etSetPoint;

  @NonNull
  public final EditText etSetPrice;

  @NonNull
  public final ImageView ivSetPoint;

  @NonNull
  public final ImageView ivSetPrice;

  @NonNull
  public final ImageView ivStopLossArrow;

  @NonNull
  public final LinearLayout llSetPointLayout;

  @NonNull
  public final PipsSeekBar2 sbPointSeekbar;

  @NonNull
  public final TextView tvEditError;

  @NonNull
  public final TextView tvEditPointError;

  @NonNull
  public final TextView tvLossProfitAmount;

  @NonNull
  public final TextView tvLossProfitTitle;

  @NonNull
  public final TextView tvMaxPoint;

  @NonNull
  public final TextView tvMaxPointPrice;

  @NonNull
  public final TextView tvSeekbarPrice;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private StopProfitLossBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPointAdd,
      @NonNull ImageView btnPointLess, @NonNull EditText etSetPoint, @NonNull EditText etSetPrice,
      @NonNull ImageView ivSetPoint, @NonNull ImageView ivSetPrice,
      @NonNull ImageView ivStopLossArrow, @NonNull LinearLayout llSetPointLayout,
      @NonNull PipsSeekBar2 sbPointSeekbar, @NonNull TextView tvEditError,
      @NonNull TextView tvEditPointError, @NonNull TextView tvLossProfitAmount,
      @NonNull TextView tvLossProfitTitle, @NonNull TextView tvMaxPoint,
      @NonNull TextView tvMaxPointPrice, @NonNull TextView tvSeekbarPrice) {
    this.rootView = rootView;
    this.btnPointAdd = btnPointAdd;
    this.btnPointLess = btnPointLess;
    this.etSetPoint = etSetPoint;
    this.etSetPrice = etSetPrice;
    this.ivSetPoint = ivSetPoint;
    this.ivSetPrice = ivSetPrice;
    this.ivStopLossArrow = ivStopLossArrow;
    this.llSetPointLayout = llSetPointLayout;
    this.sbPointSeekbar = sbPointSeekbar;
    this.tvEditError = tvEditError;
    this.tvEditPointError = tvEditPointError;
    this.tvLossProfitAmount = tvLossProfitAmount;
    this.tvLossProfitTitle = tvLossProfitTitle;
    this.tvMaxPoint = tvMaxPoint;
    this.tvMaxPointPrice = tvMaxPointPrice;
    this.tvSeekbarPrice = tvSeekbarPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopProfitLossBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that gets no layout params from a parent; the caller adds it to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopProfitLossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout root, which is what bind
    // and its LinearLayout cast need; parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_stop_profit_loss_v4, parent, false);
    // Attaching after inflation needs a non-null parent; a null parent combined with true throws a
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopProfitLossBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // If et_set_point is missing, btn_point_add and btn_point_less are found first, id is left at
    // R.id.et_set_point, and the exception names it; later IDs are not checked.
    missingId: {
      id = R.id.btn_point_add;
      ImageView btnPointAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnPointAdd == null) {
        break missingId;
      }

      id = R.id.btn_point_less;
      ImageView btnPointLess = ViewBindings.findChildViewById(rootView, id);
      if (btnPointLess == null) {
        break missingId;
      }

      id = R.id.et_set_point;
      EditText etSetPoint = ViewBindings.findChildViewById(rootView, id);
      if (etSetPoint == null) {
        break missingId;
      }

      id = R.id.et_set_price;
      EditText etSetPrice = ViewBindings.findChildViewById(rootView, id);
      if (etSetPrice == null) {
        break missingId;
      }

      id = R.id.iv_set_point;
      ImageView ivSetPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPoint == null) {
        break missingId;
      }

      id = R.id.iv_set_price;
      ImageView ivSetPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivSetPrice == null) {
        break missingId;
      }

      id = R.id.iv_stop_loss_arrow;
      ImageView ivStopLossArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStopLossArrow == null) {
        break missingId;
      }

      id = R.id.ll_set_point_layout;
      LinearLayout llSetPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSetPointLayout == null) {
        break missingId;
      }

      id = R.id.sb_point_seekbar;
      PipsSeekBar2 sbPointSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (sbPointSeekbar == null) {
        break missingId;
      }

      id = R.id.tv_edit_error;
      TextView tvEditError = ViewBindings.findChildViewById(rootView, id);
      if (tvEditError == null) {
        break missingId;
      }

      id = R.id.tv_edit_point_error;
      TextView tvEditPointError = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPointError == null) {
        break missingId;
      }

      id = R.id.tv_loss_profit_amount;
      TextView tvLossProfitAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLossProfitAmount == null) {
        break missingId;
      }

      id = R.id.tv_loss_profit_title;
      TextView tvLossProfitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLossProfitTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_point;
      TextView tvMaxPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPoint == null) {
        break missingId;
      }

      id = R.id.tv_max_point_price;
      TextView tvMaxPointPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPointPrice == null) {
        break missingId;
      }

      id = R.id.tv_seekbar_price;
      TextView tvSeekbarPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekbarPrice == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast fails with a ClassCastException
      // if the layout root is not a LinearLayout.
      return new StopProfitLossBinding((LinearLayout) rootView, btnPointAdd, btnPointLess,
          etSetPoint, etSetPrice, ivSetPoint, ivSetPrice, ivStopLossArrow, llSetPointLayout,
          sbPointSeekbar, tvEditError, tvEditPointError, tvLossProfitAmount, tvLossProfitTitle,
          tvMaxPoint, tvMaxPointPrice, tvSeekbarPrice);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies the view within the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout-rooted panel holding three ImageViews, a nested LinearLayout, a
 * PipsSeekBar2 and two TextViews. Both inflate overloads reach bind, which resolves the seven
 * children in declared order. The first id that cannot be found stops the search and is reported
 * in a NullPointerException, so a returned binding has every field non-null.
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

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.view.PipsSeekBar2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StopProfitLossBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPointAdd;

  @NonNull
  public final ImageView btnPointLess;

  @NonNull
  public final ImageView ivStopLossArrow;

  @NonNull
  public final LinearLayout llSetPointLayout;

  /**
   * The lookup's unchecked generic result is cast to PipsSeekBar2 on assignment, so a different
   * view class at sb_point_seekbar fails with ClassCastException.
   */
  @NonNull
  public final PipsSeekBar2 sbPointSeekbar;

  @NonNull
  public final TextView tvMaxPoint;

  @NonNull
  public final TextView tvSeekbarPrice;

  private StopProfitLossBinding2(@NonNull LinearLayout rootView, @NonNull ImageView btnPointAdd,
      @NonNull ImageView btnPointLess, @NonNull ImageView ivStopLossArrow,
      @NonNull LinearLayout llSetPointLayout, @NonNull PipsSeekBar2 sbPointSeekbar,
      @NonNull TextView tvMaxPoint, @NonNull TextView tvSeekbarPrice) {
    this.rootView = rootView;
    this.btnPointAdd = btnPointAdd;
    this.btnPointLess = btnPointLess;
    this.ivStopLossArrow = ivStopLossArrow;
    this.llSetPointLayout = llSetPointLayout;
    this.sbPointSeekbar = sbPointSeekbar;
    this.tvMaxPoint = tvMaxPoint;
    this.tvSeekbarPrice = tvSeekbarPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopProfitLossBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to generate LayoutParams from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopProfitLossBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the root's layout_ attributes as
    // LayoutParams of parent's type. The root joins parent only through addView below.
    View root = inflater.inflate(R.layout.layout_stop_profit_loss_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopProfitLossBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing only the earliest is reported;
      // for example, btn_point_add wins over btn_point_less.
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

      id = R.id.tv_max_point;
      TextView tvMaxPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPoint == null) {
        break missingId;
      }

      id = R.id.tv_seekbar_price;
      TextView tvSeekbarPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekbarPrice == null) {
        break missingId;
      }

      // The cast must match the layout's root element; otherwise ClassCastException is thrown
      // after all seven lookups have succeeded.
      return new StopProfitLossBinding2((LinearLayout) rootView, btnPointAdd, btnPointLess,
          ivStopLossArrow, llSetPointLayout, sbPointSeekbar, tvMaxPoint, tvSeekbarPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

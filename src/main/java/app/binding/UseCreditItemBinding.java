/*
 * Binds the credit-option row to typed public fields: a LinearLayout root with six child views,
 * namely a FrameLayout, an ImageView, a TintLinearLayout and three text views. Either inflate
 * overload creates the row and hands its root to bind. bind looks the children up by id in a fixed
 * order and throws with the first absent id's resource name instead of returning a partial
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class UseCreditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flIvSelect;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TintLinearLayout rlBg;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final AppTextView tvTime;

  @NonNull
  public final TextView tvType;

  private UseCreditItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flIvSelect,
      @NonNull ImageView ivSelect, @NonNull TintLinearLayout rlBg, @NonNull TextView tvAmount,
      @NonNull AppTextView tvTime, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.flIvSelect = flIvSelect;
    this.ivSelect = ivSelect;
    this.rlBg = rlBg;
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UseCreditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UseCreditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row rather than parent; attaching to
    // parent happens next, only when requested.
    View root = inflater.inflate(R.layout.item_option_use_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseCreditItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order. With fl_iv_select present and iv_select absent, id holds
      // R.id.iv_select at the break and the message names it.
      id = R.id.fl_iv_select;
      FrameLayout flIvSelect = ViewBindings.findChildViewById(rootView, id);
      if (flIvSelect == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Unlike the other ids here, rl_bg is taken from a different R class, so the layout's view
      // must use that exact resource id.
      id = com.netease.nim.uikit.R.id.rl_bg;
      TintLinearLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // Typed as AppTextView; a view of another type with this id fails with ClassCastException
      // here rather than being reported as missing.
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast requires a LinearLayout root.
      return new UseCreditItemBinding((LinearLayout) rootView, flIvSelect, ivSelect, rlBg,
          tvAmount, tvTime, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

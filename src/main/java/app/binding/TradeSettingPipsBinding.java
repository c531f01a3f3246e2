/*
 * Binds item_trade_setting_pips, a LinearLayout holding a pips seek bar and four text views.
 * inflate creates the tree and hands it to bind, which finds the five children by id in order and
 * throws a NullPointerException with the first missing id's resource name. Only bind can call the
 * private constructor, so each instance has all five views found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.view.PipsSeekBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeSettingPipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Named pipsSeekBar but looked up under the id sb, so layout changes must keep that id, and
   * errors report it as sb.
   */
  @NonNull
  public final PipsSeekBar pipsSeekBar;

  @NonNull
  public final TextView textCurrentPips;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvOptFullName;

  @NonNull
  public final TextView tvProductName;

  private TradeSettingPipsBinding(@NonNull LinearLayout rootView, @NonNull PipsSeekBar pipsSeekBar,
      @NonNull TextView textCurrentPips, @NonNull TextView tvMax, @NonNull TextView tvOptFullName,
      @NonNull TextView tvProductName) {
    this.root = rootView;
    this.pipsSeekBar = pipsSeekBar;
    this.textCurrentPips = textCurrentPips;
    this.tvMax = tvMax;
    this.tvOptFullName = tvOptFullName;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TradeSettingPipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeSettingPipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching afterwards keeps bind working on the
    // new root rather than the parent that attachToRoot true would return.
    View root = inflater.inflate(R.layout.item_trade_setting_pips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeSettingPipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view under sb that is not a PipsSeekBar makes the generic lookup's cast throw
      // ClassCastException here.
      id = R.id.sb;
      PipsSeekBar pipsSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (pipsSeekBar == null) {
        break missingId;
      }

      id = R.id.text_current_pips;
      TextView textCurrentPips = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentPips == null) {
        break missingId;
      }

      id = R.id.tv_max;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tv_opt_full_name;
      TextView tvOptFullName = ViewBindings.findChildViewById(rootView, id);
      if (tvOptFullName == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The top view must be a LinearLayout for this cast to succeed.
      return new TradeSettingPipsBinding((LinearLayout) rootView, pipsSeekBar, textCurrentPips,
          tvMax, tvOptFullName, tvProductName);
    }
    // For example, if tv_max is absent, the message ends with "id/tv_max", and tv_opt_full_name
    // and tv_product_name are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

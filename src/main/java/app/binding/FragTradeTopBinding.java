/*
 * Binds a LinearLayout-rooted block to typed fields for a Switch, a set of text views including
 * one TintTextView, and frame, linear and relative containers. inflate creates the layout and
 * hands the root to bind. bind looks up fourteen descendants by id in field order and builds the
 * object only when all are found. A missing view ends the lookups and raises a
 * NullPointerException naming that view's id. The root is cast to LinearLayout only after every
 * lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintTextView;
import com.rynatsa.xtrendlite.R;

public final class FragTradeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as android.widget.Switch, so its checked state and listeners come from CompoundButton.
   */
  @NonNull
  public final Switch cbCopy;

  @NonNull
  public final RelativeLayout downView;

  @NonNull
  public final FrameLayout flBuySellBtn;

  @NonNull
  public final LinearLayout llBuySellBtn;

  /**
   * Declared as RelativeLayout; findChildViewById returns whatever type the variable declares, so
   * a different view type at ll_copy in the layout fails with ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout llCopy;

  @NonNull
  public final TextView textDownView;

  @NonNull
  public final TextView textUpView;

  @NonNull
  public final AppCompatTextView tvAllowCopy;

  @NonNull
  public final TextView tvCopyTips;

  @NonNull
  public final TextView tvCryptocurrency;

  /**
   * Comes from the common tint library rather than the framework, so it is the only text field
   * here not typed as a TextView or AppCompatTextView.
   */
  @NonNull
  public final TintTextView tvPriceDiff;

  @NonNull
  public final TextView tvValueBuy;

  @NonNull
  public final TextView tvValueSell;

  @NonNull
  public final RelativeLayout upView;

  private FragTradeTopBinding(@NonNull LinearLayout rootView, @NonNull Switch cbCopy,
      @NonNull RelativeLayout downView, @NonNull FrameLayout flBuySellBtn,
      @NonNull LinearLayout llBuySellBtn, @NonNull RelativeLayout llCopy,
      @NonNull TextView textDownView, @NonNull TextView textUpView,
      @NonNull AppCompatTextView tvAllowCopy, @NonNull TextView tvCopyTips,
      @NonNull TextView tvCryptocurrency, @NonNull TintTextView tvPriceDiff,
      @NonNull TextView tvValueBuy, @NonNull TextView tvValueSell, @NonNull RelativeLayout upView) {
    this.rootView = rootView;
    this.cbCopy = cbCopy;
    this.downView = downView;
    this.flBuySellBtn = flBuySellBtn;
    this.llBuySellBtn = llBuySellBtn;
    this.llCopy = llCopy;
    this.textDownView = textDownView;
    this.textUpView = textUpView;
    this.tvAllowCopy = tvAllowCopy;
    this.tvCopyTips = tvCopyTips;
    this.tvCryptocurrency = tvCryptocurrency;
    this.tvPriceDiff = tvPriceDiff;
    this.tvValueBuy = tvValueBuy;
    this.tvValueSell = tvValueSell;
    this.upView = upView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTradeTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTradeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates frag_trade_top_layout with attachToRoot false so parent only supplies layout
    // params, then attaches by hand. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.frag_trade_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTradeTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cb_copy;
      Switch cbCopy = ViewBindings.findChildViewById(rootView, id);
      if (cbCopy == null) {
        break missingId;
      }

      // This id, like textDownView, textUpView and upView, is camelCase in R.id unlike the rest,
      // so the layout must declare it with exactly that spelling.
      id = R.id.downView;
      RelativeLayout downView = ViewBindings.findChildViewById(rootView, id);
      if (downView == null) {
        break missingId;
      }

      id = R.id.fl_buy_sell_btn;
      FrameLayout flBuySellBtn = ViewBindings.findChildViewById(rootView, id);
      if (flBuySellBtn == null) {
        break missingId;
      }

      id = R.id.ll_buy_sell_btn;
      LinearLayout llBuySellBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBuySellBtn == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      RelativeLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.textDownView;
      TextView textDownView = ViewBindings.findChildViewById(rootView, id);
      if (textDownView == null) {
        break missingId;
      }

      id = R.id.textUpView;
      TextView textUpView = ViewBindings.findChildViewById(rootView, id);
      if (textUpView == null) {
        break missingId;
      }

      id = R.id.tv_allow_copy;
      AppCompatTextView tvAllowCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowCopy == null) {
        break missingId;
      }

      id = R.id.tv_copy_tips;
      TextView tvCopyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyTips == null) {
        break missingId;
      }

      id = R.id.tv_cryptocurrency;
      TextView tvCryptocurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCryptocurrency == null) {
        break missingId;
      }

      id = R.id.tv_price_diff;
      TintTextView tvPriceDiff = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDiff == null) {
        break missingId;
      }

      id = R.id.tv_value_buy;
      TextView tvValueBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvValueBuy == null) {
        break missingId;
      }

      id = R.id.tv_value_sell;
      TextView tvValueSell = ViewBindings.findChildViewById(rootView, id);
      if (tvValueSell == null) {
        break missingId;
      }

      id = R.id.upView;
      RelativeLayout upView = ViewBindings.findChildViewById(rootView, id);
      if (upView == null) {
        break missingId;
      }

      // All fourteen lookups succeeded by this point; a root that is not a LinearLayout now fails
      // with ClassCastException instead of the missing-view error.
      return new FragTradeTopBinding((LinearLayout) rootView, cbCopy, downView, flBuySellBtn,
          llBuySellBtn, llCopy, textDownView, textUpView, tvAllowCopy, tvCopyTips, tvCryptocurrency,
          tvPriceDiff, tvValueBuy, tvValueSell, upView);
    }
    // For example, if tv_value_buy were missing, the eleven earlier views would be found, id would
    // hold R.id.tv_value_buy, and the message would carry its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

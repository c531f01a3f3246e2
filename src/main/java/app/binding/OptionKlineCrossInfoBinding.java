/*
 * Provides typed handles to a TintLinearLayout-rooted layout made of thirteen AppTextView
 * children. Six are title texts from option ids and seven are value texts for close, high, low,
 * open, rate, rate change and time. inflate only creates the view tree and defers to bind. bind
 * looks up the thirteen children in order, takes the root itself as crossRoot, and builds the
 * instance once every lookup succeeds. Any absent child makes bind throw with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class OptionKlineCrossInfoBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; crossRoot holds the same object.
   */
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final AppTextView apTitle;

  @NonNull
  public final AppTextView closePriceTitle;

  /**
   * Assigned from the root by cast in bind, not found by id.
   */
  @NonNull
  public final TintLinearLayout crossRoot;

  @NonNull
  public final AppTextView highPriceTitle;

  @NonNull
  public final AppTextView lowPriceTitle;

  @NonNull
  public final AppTextView mpTitle;

  @NonNull
  public final AppTextView openPriceTitle;

  /**
   * The value fields from here on come from tv_ ids, while the title fields above come from
   * option_ ids.
   */
  @NonNull
  public final AppTextView close;

  @NonNull
  public final AppTextView high;

  @NonNull
  public final AppTextView low;

  @NonNull
  public final AppTextView open;

  @NonNull
  public final AppTextView rate;

  @NonNull
  public final AppTextView rateChange;

  @NonNull
  public final AppTextView time;

  /**
   * The thirteen text arguments share one type, so they are matched only by position. Reordering
   * bind's call compiles but swaps the texts.
   */
  private OptionKlineCrossInfoBinding(@NonNull TintLinearLayout rootView,
      @NonNull AppTextView optionApTitle, @NonNull AppTextView optionClosePriceTitle,
      @NonNull TintLinearLayout optionCrossRoot, @NonNull AppTextView optionHighPriceTitle,
      @NonNull AppTextView optionLowPriceTitle, @NonNull AppTextView optionMpTitle,
      @NonNull AppTextView optionOpenPriceTitle, @NonNull AppTextView tvClose,
      @NonNull AppTextView tvHigh, @NonNull AppTextView tvLow, @NonNull AppTextView tvOpen,
      @NonNull AppTextView tvRate, @NonNull AppTextView tvRateChange, @NonNull AppTextView tvTime) {
    this.rootView = rootView;
    this.apTitle = optionApTitle;
    this.closePriceTitle = optionClosePriceTitle;
    this.crossRoot = optionCrossRoot;
    this.highPriceTitle = optionHighPriceTitle;
    this.lowPriceTitle = optionLowPriceTitle;
    this.mpTitle = optionMpTitle;
    this.openPriceTitle = optionOpenPriceTitle;
    this.close = tvClose;
    this.high = tvHigh;
    this.low = tvLow;
    this.open = tvOpen;
    this.rate = tvRate;
    this.rateChange = tvRateChange;
    this.time = tvTime;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionKlineCrossInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionKlineCrossInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand only when asked; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.optiontrade_kline_cross_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionKlineCrossInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // Thirteen lookups run in this order, and the first absent one is reported. For example, if
      // the two title lookups succeed but option_high_price_title is absent, id holds that id at
      // the break.
      id = R.id.option_ap_title;
      AppTextView optionApTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionApTitle == null) {
        break missingId;
      }

      id = R.id.option_close_price_title;
      AppTextView optionClosePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionClosePriceTitle == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a TintLinearLayout throws
      // ClassCastException only after the first two titles were found.
      TintLinearLayout optionCrossRoot = (TintLinearLayout) rootView;

      id = R.id.option_high_price_title;
      AppTextView optionHighPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionHighPriceTitle == null) {
        break missingId;
      }

      id = R.id.option_low_price_title;
      AppTextView optionLowPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionLowPriceTitle == null) {
        break missingId;
      }

      id = R.id.option_mp_title;
      AppTextView optionMpTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionMpTitle == null) {
        break missingId;
      }

      id = R.id.option_open_price_title;
      AppTextView optionOpenPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionOpenPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_close;
      AppTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_high;
      AppTextView tvHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      AppTextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_open;
      AppTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      AppTextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // This id is written tv_rateChange, unlike the other tv_ ids, and must match the layout
      // exactly.
      id = R.id.tv_rateChange;
      AppTextView tvRateChange = ViewBindings.findChildViewById(rootView, id);
      if (tvRateChange == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as crossRoot.
      return new OptionKlineCrossInfoBinding((TintLinearLayout) rootView, optionApTitle,
          optionClosePriceTitle, optionCrossRoot, optionHighPriceTitle, optionLowPriceTitle,
          optionMpTitle, optionOpenPriceTitle, tvClose, tvHigh, tvLow, tvOpen, tvRate, tvRateChange,
          tvTime);
    }
    // getResourceName turns the current id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

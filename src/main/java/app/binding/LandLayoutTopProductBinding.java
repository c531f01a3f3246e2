/*
 * Binds the land_layouttop_product layout to typed public fields: a TintLinearLayout root holding
 * two RelativeLayout containers and a set of text views. inflate builds the tree without attaching
 * it, adds it to the parent if asked, and hands it to bind. bind fetches eighteen children in a
 * fixed order and throws on the first one absent. layoutTopLand is never searched for; it is the
 * root itself, so it and getRoot() return the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rise.RiseNumberTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LandLayoutTopProductBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final RelativeLayout iconback;

  /**
   * Refers to the root view itself rather than a separate child, because bind assigns it from a
   * cast of rootView.
   */
  @NonNull
  public final TintLinearLayout layoutTopLand;

  @NonNull
  public final RelativeLayout refreshViewLand;

  @NonNull
  public final AppTextView tvBuyLand;

  @NonNull
  public final AppTextView tvBuySellType;

  @NonNull
  public final AppTextView tvClosedLableLand;

  @NonNull
  public final AppTextView tvClosedLand;

  @NonNull
  public final AppTextView tvHighLableLand;

  @NonNull
  public final AppTextView tvHighLand;

  /**
   * Unlike the other text fields this one is typed RiseNumberTextView. The view with id
   * tv_latest_land must be of that class, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RiseNumberTextView tvLatestLand;

  @NonNull
  public final AppTextView tvLowLableLand;

  @NonNull
  public final AppTextView tvLowLand;

  @NonNull
  public final AppTextView tvOpenLableLand;

  @NonNull
  public final AppTextView tvOpenLand;

  @NonNull
  public final AppTextView tvRateLand;

  @NonNull
  public final AppTextView tvSellLand;

  @NonNull
  public final AppTextView tvStatusLand;

  @NonNull
  public final AppTextView tvTimeLand;

  @NonNull
  public final AppTextView tvTitleLand;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private LandLayoutTopProductBinding(@NonNull TintLinearLayout rootView,
      @NonNull RelativeLayout iconback, @NonNull TintLinearLayout layoutTopLand,
      @NonNull RelativeLayout refreshViewLand, @NonNull AppTextView tvBuyLand,
      @NonNull AppTextView tvBuySellType, @NonNull AppTextView tvClosedLableLand,
      @NonNull AppTextView tvClosedLand, @NonNull AppTextView tvHighLableLand,
      @NonNull AppTextView tvHighLand, @NonNull RiseNumberTextView tvLatestLand,
      @NonNull AppTextView tvLowLableLand, @NonNull AppTextView tvLowLand,
      @NonNull AppTextView tvOpenLableLand, @NonNull AppTextView tvOpenLand,
      @NonNull AppTextView tvRateLand, @NonNull AppTextView tvSellLand,
      @NonNull AppTextView tvStatusLand, @NonNull AppTextView tvTimeLand,
      @NonNull AppTextView tvTitleLand) {
    this.rootView = rootView;
    this.iconback = iconback;
    this.layoutTopLand = layoutTopLand;
    this.refreshViewLand = refreshViewLand;
    this.tvBuyLand = tvBuyLand;
    this.tvBuySellType = tvBuySellType;
    this.tvClosedLableLand = tvClosedLableLand;
    this.tvClosedLand = tvClosedLand;
    this.tvHighLableLand = tvHighLableLand;
    this.tvHighLand = tvHighLand;
    this.tvLatestLand = tvLatestLand;
    this.tvLowLableLand = tvLowLableLand;
    this.tvLowLand = tvLowLand;
    this.tvOpenLableLand = tvOpenLableLand;
    this.tvOpenLand = tvOpenLand;
    this.tvRateLand = tvRateLand;
    this.tvSellLand = tvSellLand;
    this.tvStatusLand = tvStatusLand;
    this.tvTimeLand = tvTimeLand;
    this.tvTitleLand = tvTitleLand;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandLayoutTopProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout_ attributes on the root in the XML are not turned into
    // LayoutParams; whoever adds the view later supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandLayoutTopProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to that
    // parent without adding the view. Attaching separately below means bind always receives the
    // inflated root, never the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.land_layouttop_product, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandLayoutTopProductBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every lookup writes its id first. A break leaves id naming the view that was
    // not found, and control falls through to the throw after the block.
    missingId: {
      id = R.id.iconback;
      // findChildViewById searches the views below rootView but not rootView itself. That is why
      // the root-equal field just below is cast instead of looked up.
      RelativeLayout iconback = ViewBindings.findChildViewById(rootView, id);
      if (iconback == null) {
        break missingId;
      }

      // If the inflated root is not a TintLinearLayout, this cast throws ClassCastException before
      // refreshView_land is even searched for.
      TintLinearLayout layoutTopLand = (TintLinearLayout) rootView;

      // Lookup order only decides which id is reported when several are absent. For example, if
      // tv_high_land and tv_title_land are both missing, the exception names tv_high_land because
      // it is checked first.
      id = R.id.refreshView_land;
      RelativeLayout refreshViewLand = ViewBindings.findChildViewById(rootView, id);
      if (refreshViewLand == null) {
        break missingId;
      }

      id = R.id.tv_buy_land;
      AppTextView tvBuyLand = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLand == null) {
        break missingId;
      }

      id = R.id.tv_buy_sell_type;
      AppTextView tvBuySellType = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellType == null) {
        break missingId;
      }

      id = R.id.tv_closed_lable_land;
      AppTextView tvClosedLableLand = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedLableLand == null) {
        break missingId;
      }

      id = R.id.tv_closed_land;
      AppTextView tvClosedLand = ViewBindings.findChildViewById(rootView, id);
      if (tvClosedLand == null) {
        break missingId;
      }

      id = R.id.tv_high_lable_land;
      AppTextView tvHighLableLand = ViewBindings.findChildViewById(rootView, id);
      if (tvHighLableLand == null) {
        break missingId;
      }

      id = R.id.tv_high_land;
      AppTextView tvHighLand = ViewBindings.findChildViewById(rootView, id);
      if (tvHighLand == null) {
        break missingId;
      }

      id = R.id.tv_latest_land;
      RiseNumberTextView tvLatestLand = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestLand == null) {
        break missingId;
      }

      id = R.id.tv_low_lable_land;
      AppTextView tvLowLableLand = ViewBindings.findChildViewById(rootView, id);
      if (tvLowLableLand == null) {
        break missingId;
      }

      id = R.id.tv_low_land;
      AppTextView tvLowLand = ViewBindings.findChildViewById(rootView, id);
      if (tvLowLand == null) {
        break missingId;
      }

      id = R.id.tv_open_lable_land;
      AppTextView tvOpenLableLand = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLableLand == null) {
        break missingId;
      }

      id = R.id.tv_open_land;
      AppTextView tvOpenLand = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLand == null) {
        break missingId;
      }

      id = R.id.tv_rate_land;
      AppTextView tvRateLand = ViewBindings.findChildViewById(rootView, id);
      if (tvRateLand == null) {
        break missingId;
      }

      id = R.id.tv_sell_land;
      AppTextView tvSellLand = ViewBindings.findChildViewById(rootView, id);
      if (tvSellLand == null) {
        break missingId;
      }

      id = R.id.tv_status_land;
      AppTextView tvStatusLand = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusLand == null) {
        break missingId;
      }

      id = R.id.tv_time_land;
      AppTextView tvTimeLand = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLand == null) {
        break missingId;
      }

      id = R.id.tv_title_land;
      AppTextView tvTitleLand = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLand == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded, so every @NonNull field receives a
      // non-null view.
      return new LandLayoutTopProductBinding((TintLinearLayout) rootView, iconback, layoutTopLand,
          refreshViewLand, tvBuyLand, tvBuySellType, tvClosedLableLand, tvClosedLand,
          tvHighLableLand, tvHighLand, tvLatestLand, tvLowLableLand, tvLowLand, tvOpenLableLand,
          tvOpenLand, tvRateLand, tvSellLand, tvStatusLand, tvTimeLand, tvTitleLand);
    }
    // getResourceName turns the integer id into its full resource name, of the form
    // package:id/entry, so the message is readable. The failure is reported as a
    // NullPointerException, not returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds item_stock_split_divi_layout, a LinearLayout root holding eight AppCompatTextViews, to
 * public fields. inflate creates the view tree and hands it to bind. bind looks the eight views up
 * by id, breaks out on the first null, and throws with that id's resource name. No public field
 * refers to the root, so it is reachable only through getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StockSplitDiviBinding implements ViewBinding {
  /**
   * The inflated root, typed as LinearLayout; bind casts to this type, so a root of any other
   * class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvStockSplitCountAfter;

  @NonNull
  public final AppCompatTextView tvStockSplitCountAfterTitle;

  @NonNull
  public final AppCompatTextView tvStockSplitCountBefore;

  @NonNull
  public final AppCompatTextView tvStockSplitNum;

  @NonNull
  public final AppCompatTextView tvStockSplitNumTitle;

  @NonNull
  public final AppCompatTextView tvStockSplitTime;

  @NonNull
  public final AppCompatTextView tvStockSplitType;

  @NonNull
  public final AppCompatTextView tvStockSplitTypeTitle;

  /**
   * Private, so instances come only from bind, after all eight views have been checked for null.
   */
  private StockSplitDiviBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvStockSplitCountAfter,
      @NonNull AppCompatTextView tvStockSplitCountAfterTitle,
      @NonNull AppCompatTextView tvStockSplitCountBefore,
      @NonNull AppCompatTextView tvStockSplitNum,
      @NonNull AppCompatTextView tvStockSplitNumTitle,
      @NonNull AppCompatTextView tvStockSplitTime,
      @NonNull AppCompatTextView tvStockSplitType,
      @NonNull AppCompatTextView tvStockSplitTypeTitle) {
    this.rootView = rootView;
    this.tvStockSplitCountAfter = tvStockSplitCountAfter;
    this.tvStockSplitCountAfterTitle = tvStockSplitCountAfterTitle;
    this.tvStockSplitCountBefore = tvStockSplitCountBefore;
    this.tvStockSplitNum = tvStockSplitNum;
    this.tvStockSplitNumTitle = tvStockSplitNumTitle;
    this.tvStockSplitTime = tvStockSplitTime;
    this.tvStockSplitType = tvStockSplitType;
    this.tvStockSplitTypeTitle = tvStockSplitTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockSplitDiviBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not turned into LayoutParams;
    // whoever adds the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockSplitDiviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is always the layout root. The
    // parent, when given, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_stock_split_divi_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockSplitDiviBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: id is written before each search. A break therefore leaves it naming the
    // first view that was not found, and control goes to the throw below.
    missingId: {
      // Lookups run in this order, so if tv_stock_split_count_after and tv_stock_split_type_title
      // are both missing, the message names tv_stock_split_count_after.
      id = R.id.tv_stock_split_count_after;
      AppCompatTextView tvStockSplitCountAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSplitCountAfter == null) {
        break missingId;
      }

      id = R.id.tv_stock_split_count_after_title;
      AppCompatTextView tvStockSplitCountAfterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSplitCountAfterTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock_split_count_before;
      AppCompatTextView tvStockSplitCountBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSplitCountBefore == null) {
        break missingId;
      }

      id = R.id.tv_stock_split_num;
      AppCompatTextView tvStockSplitNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSplitNum == null) {
        break missingId;
      }

      id = R.id.tv_stock_split_num_title;
      AppCompatTextView tvStockSplitNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSplitNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_stock_split_time;
      AppCompatTextView tvStockSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSplitTime == null) {
        break missingId;
      }

      id = R.id.tv_stock_split_type;
      AppCompatTextView tvStockSplitType = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSplitType == null) {
        break missingId;
      }

      id = R.id.tv_stock_split_type_title;
      AppCompatTextView tvStockSplitTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStockSplitTypeTitle == null) {
        break missingId;
      }

      // Reached only when every search succeeded. The root cast happens here, after all lookups,
      // so a wrong root type surfaces only once every child has been found.
      return new StockSplitDiviBinding((LinearLayout) rootView, tvStockSplitCountAfter,
          tvStockSplitCountAfterTitle, tvStockSplitCountBefore, tvStockSplitNum,
          tvStockSplitNumTitle, tvStockSplitTime, tvStockSplitType, tvStockSplitTypeTitle);
    }
    // The failing id is turned into its full resource name so the NullPointerException message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

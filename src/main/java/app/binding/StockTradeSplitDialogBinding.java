/*
 * Binds dialog_stock_trade_split_layout, whose root is a TintLinearLayout. It exposes a close
 * image and seven text views for status, stock id, plan, time, type, total money and a second type
 * field. inflate creates the root and hands it to bind, which fetches the eight children by id and
 * returns a binding only when all exist. getRoot returns the TintLinearLayout type, so callers get
 * its methods without casting.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class StockTradeSplitDialogBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TextView status;

  /**
   * stockId through stockType are AppCompatTextView, while status, totalMoney and type are plain
   * TextView. The layout's views must be of these types, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView stockId;

  @NonNull
  public final AppCompatTextView stockPlan;

  @NonNull
  public final AppCompatTextView stockTime;

  @NonNull
  public final AppCompatTextView stockType;

  @NonNull
  public final TextView totalMoney;

  @NonNull
  public final TextView type;

  @NonNull
  public final ImageView closeView;

  private StockTradeSplitDialogBinding(@NonNull TintLinearLayout rootView,
      @NonNull TextView status, @NonNull AppCompatTextView stockId,
      @NonNull AppCompatTextView stockPlan, @NonNull AppCompatTextView stockTime,
      @NonNull AppCompatTextView stockType, @NonNull TextView totalMoney, @NonNull TextView type,
      @NonNull ImageView closeView) {
    this.rootView = rootView;
    this.status = status;
    this.stockId = stockId;
    this.stockPlan = stockPlan;
    this.stockTime = stockTime;
    this.stockType = stockType;
    this.totalMoney = totalMoney;
    this.type = type;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockTradeSplitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockTradeSplitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which is what bind casts;
    // attaching afterwards through addView keeps that.
    View root = inflater.inflate(R.layout.dialog_stock_trade_split_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockTradeSplitDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this block to the throw below. Lookups run in field order,
    // so the message names the first missing id; for example, it is tv_stock_plan when tv_status
    // and tv_stock_id were found.
    missingId: {
      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_stock_id;
      AppCompatTextView stockId = ViewBindings.findChildViewById(rootView, id);
      if (stockId == null) {
        break missingId;
      }

      id = R.id.tv_stock_plan;
      AppCompatTextView stockPlan = ViewBindings.findChildViewById(rootView, id);
      if (stockPlan == null) {
        break missingId;
      }

      id = R.id.tv_stock_time;
      AppCompatTextView stockTime = ViewBindings.findChildViewById(rootView, id);
      if (stockTime == null) {
        break missingId;
      }

      id = R.id.tv_stock_type;
      AppCompatTextView stockType = ViewBindings.findChildViewById(rootView, id);
      if (stockType == null) {
        break missingId;
      }

      id = R.id.tv_totalMoney;
      TextView totalMoney = ViewBindings.findChildViewById(rootView, id);
      if (totalMoney == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.view_close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      // The root cast is checked only here, after all eight lookups. A root that is not a
      // TintLinearLayout but has all children present throws ClassCastException rather than the
      // missing-view message.
      return new StockTradeSplitDialogBinding((TintLinearLayout) rootView, status, stockId,
          stockPlan, stockTime, stockType, totalMoney, type, closeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

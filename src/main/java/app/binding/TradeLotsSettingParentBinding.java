/*
 * Binds the item_trade_lots_setting_parent layout, whose LinearLayoutCompat root is exposed both
 * through getRoot() and as rootLayout. The root holds an ImageView, a LinearLayout, a
 * RecyclerView, an AppTextView and a spacer View, each found by id. inflate builds the tree and
 * passes the root to bind. bind fills every field or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class TradeLotsSettingParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivDefaultRecommendLot;

  @NonNull
  public final LinearLayout llDefaultRecommendLot;

  /**
   * This field holds the same object as rootView, not a child found by id.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final RecyclerView rvDefaultRecommendLot;

  @NonNull
  public final AppTextView tvTradeLabel;

  @NonNull
  public final View vDefaultRecommendLotSpace;

  private TradeLotsSettingParentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivDefaultRecommendLot, @NonNull LinearLayout llDefaultRecommendLot,
      @NonNull LinearLayoutCompat rootLayout, @NonNull RecyclerView rvDefaultRecommendLot,
      @NonNull AppTextView tvTradeLabel, @NonNull View vDefaultRecommendLotSpace) {
    this.rootView = rootView;
    this.ivDefaultRecommendLot = ivDefaultRecommendLot;
    this.llDefaultRecommendLot = llDefaultRecommendLot;
    this.rootLayout = rootLayout;
    this.rvDefaultRecommendLot = rvDefaultRecommendLot;
    this.tvTradeLabel = tvTradeLabel;
    this.vDefaultRecommendLotSpace = vDefaultRecommendLotSpace;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLotsSettingParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLotsSettingParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.item_trade_lots_setting_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLotsSettingParentBinding bind(@NonNull View rootView) {
    // The last looked-up id names the missing child view in the exception.
    int id;
    missingId: {
      id = R.id.iv_default_recommend_lot;
      ImageView ivDefaultRecommendLot = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultRecommendLot == null) {
        break missingId;
      }

      id = R.id.ll_default_recommend_lot;
      LinearLayout llDefaultRecommendLot = ViewBindings.findChildViewById(rootView, id);
      if (llDefaultRecommendLot == null) {
        break missingId;
      }

      // The root is cast after the two default-recommend-lot children are found. A root of another
      // type fails here with a ClassCastException, before the RecyclerView, label and spacer
      // lookups.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      id = R.id.rv_default_recommend_lot;
      RecyclerView rvDefaultRecommendLot = ViewBindings.findChildViewById(rootView, id);
      if (rvDefaultRecommendLot == null) {
        break missingId;
      }

      id = R.id.tv_trade_label;
      // The AppTextView type is checked when the result is assigned, so a tv_trade_label of
      // another TextView class fails with a ClassCastException.
      AppTextView tvTradeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeLabel == null) {
        break missingId;
      }

      id = R.id.v_default_recommend_lot_space;
      View vDefaultRecommendLotSpace = ViewBindings.findChildViewById(rootView, id);
      if (vDefaultRecommendLotSpace == null) {
        break missingId;
      }

      // The root is cast again, and the same view arrives as both rootView and rootLayout.
      return new TradeLotsSettingParentBinding((LinearLayoutCompat) rootView,
          ivDefaultRecommendLot, llDefaultRecommendLot, rootLayout, rvDefaultRecommendLot,
          tvTradeLabel, vDefaultRecommendLotSpace);
    }
    // For example, if only v_default_recommend_lot_space is absent, every earlier lookup succeeds,
    // id keeps that spacer's id, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

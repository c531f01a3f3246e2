/*
 * Binds the item_option_trade_child_history layout: a LinearLayoutCompat root, eight child views
 * found by ID, and llContent, which is the root itself. The inflate overloads build the tree and
 * pass it to bind. bind resolves each ID in turn and throws a NullPointerException naming the
 * first one that is absent; otherwise it fills the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemOptionTradeChildHistoryBinding implements ViewBinding {
  /**
   * Refers to the same object as llContent, because bind casts the one root view for both.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivDirection;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvPositionBuildingTime;

  /**
   * Not looked up by ID. It is another reference to the root, so a change made through it and one
   * made through getRoot affect the same view.
   */
  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final TextView tvSafeMsg;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final ImageView ivIsJuan;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfitOrLoss;

  private ItemOptionTradeChildHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivDirection, @NonNull ImageView ivIcon,
      @NonNull TextView tvPositionBuildingTime, @NonNull LinearLayoutCompat llContent,
      @NonNull TextView tvSafeMsg, @NonNull TextView tvDirection, @NonNull ImageView ivIsJuan,
      @NonNull TextView tvName, @NonNull TextView tvProfitOrLoss) {
    this.rootView = rootView;
    this.ivDirection = ivDirection;
    this.ivIcon = ivIcon;
    this.tvPositionBuildingTime = tvPositionBuildingTime;
    this.llContent = llContent;
    this.tvSafeMsg = tvSafeMsg;
    this.tvDirection = tvDirection;
    this.ivIsJuan = ivIsJuan;
    this.tvName = tvName;
    this.tvProfitOrLoss = tvProfitOrLoss;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOptionTradeChildHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given container layout parameters nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOptionTradeChildHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_option_trade_child_history, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOptionTradeChildHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it holds the ID that failed, which is then
    // turned into the exception message.
    missingId: {
      id = R.id.iv_direction;
      ImageView ivDirection = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDirection == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_isJuan;
      ImageView ivIsJuan = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIsJuan == null) {
        break missingId;
      }

      // Taken from the root instead of being searched for, so it can never trigger the missing-ID
      // path. The cast runs before the later lookups, so a root that is not a LinearLayoutCompat
      // fails with ClassCastException even when every remaining ID is present.
      LinearLayoutCompat llContent = (LinearLayoutCompat) rootView;

      id = R.id.tv_direction;
      TextView tvDirection = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position_building_time;
      TextView tvPositionBuildingTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPositionBuildingTime == null) {
        break missingId;
      }

      id = R.id.tv_profit_or_loss;
      TextView tvProfitOrLoss = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfitOrLoss == null) {
        break missingId;
      }

      id = R.id.tv_safe_msg;
      TextView tvSafeMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSafeMsg == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. Six of them are
      // TextViews, so swapping two would still compile but would bind the wrong views.
      return new ItemOptionTradeChildHistoryBinding((LinearLayoutCompat) rootView, ivDirection,
          ivIcon, tvPositionBuildingTime, llContent, tvSafeMsg, tvDirection, ivIsJuan, tvName,
          tvProfitOrLoss);
    }
    // Builds the message from the resource name of the ID stored in id when the loop broke, e.g.
    // one ending in id/tv_safe_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the wallet_dialog_item_trade_coupons item, a FrameLayout root containing a selection
 * ImageView, a background RelativeLayout, and amount, time and type TextViews. inflate creates the
 * tree and hands it to bind, which resolves the five ids in order. bind returns a binding only
 * when all five exist; otherwise it throws NullPointerException with the first missing id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class WalletTradeCouponsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView selectImage;

  @NonNull
  public final RelativeLayout bgLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView typeText;

  private WalletTradeCouponsItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout rlBg, @NonNull TextView tvAmount, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.selectImage = ivSelect;
    this.bgLayout = rlBg;
    this.amountText = tvAmount;
    this.timeText = tvTime;
    this.typeText = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletTradeCouponsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletTradeCouponsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. It is attached afterwards by addView so the
    // returned root is the item view, and a null parent must come with attachToParent false.
    View root = inflater.inflate(R.layout.wallet_dialog_item_trade_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletTradeCouponsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // This background id comes from a library's R class rather than the app's, unlike the other
      // four ids in this method.
      id = com.netease.nim.uikit.R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the background RelativeLayout is a child, separate from
      // the root.
      return new WalletTradeCouponsItemBinding((FrameLayout) rootView, ivSelect, rlBg, tvAmount,
          tvTime, tvType);
    }
    // For example, when tv_time is absent, id holds R.id.tv_time after the first three lookups
    // succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

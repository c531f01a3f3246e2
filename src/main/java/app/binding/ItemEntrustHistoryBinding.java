/*
 * Binds one item_entrust_history row. inflate builds it unattached, adds it to a parent only when
 * asked, and calls bind, which finds six TextView children in order and keeps them with the root.
 * The root is a TintLinearLayout, and getRoot returns it with that type. The first child not found
 * ends binding with a NullPointerException naming the resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class ItemEntrustHistoryBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TextView textLimitprice;

  @NonNull
  public final TextView tvBuyCount;

  @NonNull
  public final TextView tvMakeMoney;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeBuy;

  private ItemEntrustHistoryBinding(@NonNull TintLinearLayout rootView,
      @NonNull TextView textLimitprice, @NonNull TextView tvBuyCount, @NonNull TextView tvMakeMoney,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvTypeBuy) {
    this.rootView = rootView;
    this.textLimitprice = textLimitprice;
    this.tvBuyCount = tvBuyCount;
    this.tvMakeMoney = tvMakeMoney;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTypeBuy = tvTypeBuy;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntrustHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntrustHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the row's own root, which bind needs for its
    // child lookups and final cast.
    View root = inflater.inflate(R.layout.item_entrust_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntrustHistoryBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.text_limitprice;
      TextView textLimitprice = ViewBindings.findChildViewById(rootView, id);
      if (textLimitprice == null) {
        break missingId;
      }

      id = R.id.tv_buyCount;
      TextView tvBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyCount == null) {
        break missingId;
      }

      id = R.id.tv_makeMoney;
      TextView tvMakeMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeMoney == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This id comes from a library module's R class rather than the app's own, so the lookup
      // matches whatever view in this layout carries that integer id.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_typeBuy;
      TextView tvTypeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeBuy == null) {
        break missingId;
      }

      // The cast to TintLinearLayout happens only after all six children are found.
      return new ItemEntrustHistoryBinding((TintLinearLayout) rootView, textLimitprice, tvBuyCount,
          tvMakeMoney, tvTime, tvTitle, tvTypeBuy);
    }
    // If tv_time is missing, the lookups for the title and type views never run, and the message
    // names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

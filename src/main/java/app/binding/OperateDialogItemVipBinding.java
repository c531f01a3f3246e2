/*
 * Binds one operate_dialog_item_vip layout: a LinearLayout root holding a buy button, a background
 * RelativeLayout, and title and description text views. Both inflate overloads end in bind, which
 * finds the four views by id in order. It stops at the first absent view and throws with its
 * resource name; otherwise it constructs the binding. The constructor is private, so every
 * instance comes through that check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class OperateDialogItemVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnOperateBuy;

  @NonNull
  public final RelativeLayout rlOperateBg;

  @NonNull
  public final TextView tvOperateVipDesc;

  @NonNull
  public final TextView tvOperateVipTitle;

  private OperateDialogItemVipBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnOperateBuy, @NonNull RelativeLayout rlOperateBg,
      @NonNull TextView tvOperateVipDesc, @NonNull TextView tvOperateVipTitle) {
    this.rootView = rootView;
    this.btnOperateBuy = btnOperateBuy;
    this.rlOperateBg = rlOperateBg;
    this.tvOperateVipDesc = tvOperateVipDesc;
    this.tvOperateVipTitle = tvOperateVipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperateDialogItemVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperateDialogItemVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take parent's layout params; addView
    // below attaches it only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.operate_dialog_item_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperateDialogItemVipBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    missingId: {
      // If btn_operate_buy is missing, id still holds it when the block is left, so the message
      // names btn_operate_buy even when later views are missing too.
      id = R.id.btn_operate_buy;
      AppButton btnOperateBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnOperateBuy == null) {
        break missingId;
      }

      id = R.id.rl_operate_bg;
      RelativeLayout rlOperateBg = ViewBindings.findChildViewById(rootView, id);
      if (rlOperateBg == null) {
        break missingId;
      }

      id = R.id.tv_operate_vip_desc;
      TextView tvOperateVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_operate_vip_title;
      TextView tvOperateVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateVipTitle == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout.
      return new OperateDialogItemVipBinding((LinearLayout) rootView, btnOperateBuy, rlOperateBg,
          tvOperateVipDesc, tvOperateVipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

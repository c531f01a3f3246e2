/*
 * Gives typed access to the dialog_popup_alert layout: a LinearLayout root, one AppButton and
 * three TextViews. The path is the same as in the other bindings: inflate leads to bind, and bind
 * leads to the private constructor only when btn_confirm, tv_msg, tv_percent and tv_title are all
 * found, checked in that order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class PopupAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton btnConfirm;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitle;

  private PopupAlertBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnConfirm,
      @NonNull TextView tvMsg, @NonNull TextView tvPercent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvMsg = tvMsg;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for LayoutParams. Attaching happens on the next line, and that
    // line needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_popup_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAlertBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's own. The layout's title
      // view must carry exactly that id, and a failure here is reported under that package's
      // resource name.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a different root
      // type throws ClassCastException rather than the missing-view message.
      return new PopupAlertBinding((LinearLayout) rootView, btnConfirm, tvMsg, tvPercent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

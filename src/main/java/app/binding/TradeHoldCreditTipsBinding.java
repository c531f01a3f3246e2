/*
 * Binds a tips layout whose LinearLayout root holds a close ImageView and a TextView under
 * tv_credit_icon. The ids come from two R classes: iv_close from the imported one, and the layout
 * and tv_credit_icon from the fully qualified app R. Both inflate overloads feed bind, which
 * checks both ids in order and throws with the first missing one's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landaria.echatsdk.R;

public final class TradeHoldCreditTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCreditIcon;

  private TradeHoldCreditTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvCreditIcon) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCreditIcon = tvCreditIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeHoldCreditTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeHoldCreditTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is written fully qualified because the imported R belongs to another package.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.layout_trade_hold_credit_tips,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root may already be in parent.
    return bind(root);
  }

  @NonNull
  public static TradeHoldCreditTipsBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // This id is read from the imported R class, so the layout's close view must carry that same
      // id to be found.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Written fully qualified because the bare R here names the imported class, not the app's.
      id = com.rynatsa.xtrendlite.R.id.tv_credit_icon;
      TextView tvCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditIcon == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed.
      return new TradeHoldCreditTipsBinding((LinearLayout) rootView, ivClose, tvCreditIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view_cashout_fee_state layout, a RelativeLayout root with an arrow image and a fee
 * description text. bind checks each child id in order and throws a NullPointerException naming
 * the first missing one, and the constructor only runs once both lookups succeed. The root is also
 * stored as rltFeeState, so two fields reference the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ViewCashoutFeeStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final RelativeLayout rltFeeState;

  @NonNull
  public final TextView tvFeeDesc;

  private ViewCashoutFeeStateBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull RelativeLayout rltFeeState,
      @NonNull TextView tvFeeDesc) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rltFeeState = rltFeeState;
    this.tvFeeDesc = tvFeeDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCashoutFeeStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCashoutFeeStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The root is added to parent only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_cashout_fee_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCashoutFeeStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_arrow is checked first, so a layout missing both children reports that id.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Taken from the root by cast between the two lookups, with no id check. A wrong root class
      // fails here with ClassCastException rather than through the missing-id path.
      RelativeLayout rltFeeState = (RelativeLayout) rootView;

      id = R.id.tv_fee_desc;
      TextView tvFeeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeDesc == null) {
        break missingId;
      }

      return new ViewCashoutFeeStateBinding((RelativeLayout) rootView, ivArrow, rltFeeState,
          tvFeeDesc);
    }
    // This is reached only by a break, and the resource name of the failing id is placed in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

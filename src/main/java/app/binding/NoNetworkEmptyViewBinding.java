/*
 * Binds the no_network_empty_view layout, a RelativeLayout root, to the ImageView found by
 * iv_bg_no_network and the TextView found by tv_no_network_desc. A third field refers to the root
 * itself. inflate builds the tree and passes the root to bind, which fills the fields or throws an
 * exception naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class NoNetworkEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noNetworkImage;

  /**
   * This is the same object as rootView, because bind fills both fields from the root. A change
   * made through this field therefore changes the root layout itself.
   */
  @NonNull
  public final RelativeLayout noNetworkLayout;

  @NonNull
  public final TextView noNetworkDesc;

  private NoNetworkEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBgNoNetwork, @NonNull RelativeLayout rlNoNetworkBg,
      @NonNull TextView tvNoNetworkDesc) {
    this.rootView = rootView;
    this.noNetworkImage = ivBgNoNetwork;
    this.noNetworkLayout = rlNoNetworkBg;
    this.noNetworkDesc = tvNoNetworkDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetworkEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root, and parent only provides layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.no_network_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The ImageView is checked first, so when both child views are missing the message names
      // iv_bg_no_network.
      id = R.id.iv_bg_no_network;
      ImageView ivBgNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivBgNoNetwork == null) {
        break missingId;
      }

      // There is no lookup here: ViewBindings.findChildViewById searches only below rootView and
      // never matches the root itself, so the root is cast and reused. id is not updated because
      // this step cannot report a missing view.
      RelativeLayout rlNoNetworkBg = (RelativeLayout) rootView;

      id = R.id.tv_no_network_desc;
      TextView tvNoNetworkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetworkDesc == null) {
        break missingId;
      }

      // The same cast appears twice, once for rootView and once for noNetworkLayout above, so a
      // root that is not a RelativeLayout fails with a ClassCastException.
      return new NoNetworkEmptyViewBinding((RelativeLayout) rootView, ivBgNoNetwork, rlNoNetworkBg,
          tvNoNetworkDesc);
    }
    // Reached only when one of the two lookups returns null; id then holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds R.layout.upgrade_dialog_rule: a RelativeLayout root, two ImageViews, a nested
 * RelativeLayout, a TextView and a SimpleWebView. Both inflate overloads finish in bind. bind
 * looks up the five ids in a set order and either builds the binding through the private
 * constructor or throws, naming the first missing id. Fields are final and non-null once built.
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
import com.brilaria.xtrendlite.view.webview.SimpleWebView;

public final class UpgradeDialogRuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ibDialogDismiss;

  @NonNull
  public final ImageView ivBgNoNetwork;

  @NonNull
  public final RelativeLayout rlNoNetwork;

  @NonNull
  public final TextView tvNoNetworkDesc;

  /**
   * Typed as SimpleWebView, so the view with id wv_dialog_content must be that class; bind fails
   * with ClassCastException otherwise.
   */
  @NonNull
  public final SimpleWebView wvDialogContent;

  /**
   * Reached only from bind after all five views were found, so nothing here needs a null check.
   */
  private UpgradeDialogRuleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ibDialogDismiss, @NonNull ImageView ivBgNoNetwork,
      @NonNull RelativeLayout rlNoNetwork, @NonNull TextView tvNoNetworkDesc,
      @NonNull SimpleWebView wvDialogContent) {
    this.rootView = rootView;
    this.ibDialogDismiss = ibDialogDismiss;
    this.ivBgNoNetwork = ivBgNoNetwork;
    this.rlNoNetwork = rlNoNetwork;
    this.tvNoNetworkDesc = tvNoNetworkDesc;
    this.wvDialogContent = wvDialogContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeDialogRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and no attach; the caller must place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDialogRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root, and any attach happens by hand just after.
    View root = inflater.inflate(R.layout.upgrade_dialog_rule, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDialogRuleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Order decides the report: if both ib_dialog_dismiss and wv_dialog_content are missing,
      // only ib_dialog_dismiss is named.
      id = R.id.ib_dialog_dismiss;
      ImageView ibDialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ibDialogDismiss == null) {
        break missingId;
      }

      id = R.id.iv_bg_no_network;
      ImageView ivBgNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (ivBgNoNetwork == null) {
        break missingId;
      }

      id = R.id.rl_no_network;
      RelativeLayout rlNoNetwork = ViewBindings.findChildViewById(rootView, id);
      if (rlNoNetwork == null) {
        break missingId;
      }

      id = R.id.tv_no_network_desc;
      TextView tvNoNetworkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoNetworkDesc == null) {
        break missingId;
      }

      id = R.id.wv_dialog_content;
      SimpleWebView wvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (wvDialogContent == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new UpgradeDialogRuleBinding((RelativeLayout) rootView, ibDialogDismiss, ivBgNoNetwork,
          rlNoNetwork, tvNoNetworkDesc, wvDialogContent);
    }
    // Turns the failed id into its package:id/entry name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the frag_welfare layout, whose top view is a RelativeLayout holding a frame layout, two
 * linear layouts and a web view. inflate builds the tree and delegates to bind, which finds the
 * four children by id in order and throws on the first one missing. The constructor is private, so
 * bind is the only way to create the holder and no field is left unset.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.webview.DisableParentWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WelfareFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout flActivities;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llWeb;

  /**
   * Typed as DisableParentWebView, so the view under the webview id must be that class; a plain
   * WebView there makes bind throw ClassCastException.
   */
  @NonNull
  public final DisableParentWebView webview;

  private WelfareFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flActivities, @NonNull LinearLayout llBtn, @NonNull LinearLayout llWeb,
      @NonNull DisableParentWebView webview) {
    this.root = rootView;
    this.flActivities = flActivities;
    this.llBtn = llBtn;
    this.llWeb = llWeb;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelfareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the new tree, not the parent, reaches bind. Attaching
    // happens below only when requested.
    View root = inflater.inflate(R.layout.frag_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_activities;
      FrameLayout flActivities = ViewBindings.findChildViewById(rootView, id);
      if (flActivities == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      // Last lookup: reaching the return means all four ids were found.
      id = R.id.webview;
      DisableParentWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout at the top of frag_welfare.
      return new WelfareFragmentBinding((RelativeLayout) rootView, flActivities, llBtn, llWeb,
          webview);
    }
    // The message names the first missing id, for example "<package>:id/ll_web" when only ll_web
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

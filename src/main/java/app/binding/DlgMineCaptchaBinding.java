/*
 * Binds the dlg_mine_captcha layout: a FrameLayout root holding one required MyWebViewDensity
 * child. bind casts the root, looks up webview1, and either returns a binding or throws naming the
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.webview.MyWebViewDensity;

public final class DlgMineCaptchaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, cast rather than looked up.
   */
  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final MyWebViewDensity webview1;

  private DlgMineCaptchaBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDialogRoot, @NonNull MyWebViewDensity webview1) {
    this.rootView = rootView;
    this.flDialogRoot = flDialogRoot;
    this.webview1 = webview1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgMineCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgMineCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false, so the layout root is returned. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dlg_mine_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgMineCaptchaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      // Runs before id is assigned. A root that is not a FrameLayout throws ClassCastException
      // here instead of reaching the exception below.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = R.id.webview1;
      MyWebViewDensity webview1 = ViewBindings.findChildViewById(rootView, id);
      if (webview1 == null) {
        break missingId;
      }

      return new DlgMineCaptchaBinding((FrameLayout) rootView, flDialogRoot, webview1);
    }
    // Reachable only when webview1 was not found, so id is always R.id.webview1 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dlg_bounty_rules layout, a FrameLayout root holding a close image, a title, a continue
 * text, a bottom view and a WebView, to public final fields. Both inflate overloads inflate the
 * layout and pass the root to bind, which can also take a view inflated elsewhere. bind treats the
 * root itself as the dialog root field, then looks up five children by ID and throws on the first
 * missing one, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class DlgBountyRulesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a separate child: bind casts the root into this field, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final ImageView ivCloseDismiss;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppTextView tvContinue;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final WebView webview1;

  /**
   * Takes tvContinue before tvTitle, unlike the field order; bind passes its arguments in this
   * constructor order.
   */
  private DlgBountyRulesBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flDialogRoot,
      @NonNull ImageView ivCloseDismiss, @NonNull AppTextView tvContinue, @NonNull TextView tvTitle,
      @NonNull View viewBottom, @NonNull WebView webview1) {
    this.rootView = rootView;
    this.flDialogRoot = flDialogRoot;
    this.ivCloseDismiss = ivCloseDismiss;
    this.tvTitle = tvTitle;
    this.tvContinue = tvContinue;
    this.viewBottom = viewBottom;
    this.webview1 = webview1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgBountyRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgBountyRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still building layout params from parent;
    // addView attaches only when asked.
    View root = inflater.inflate(R.layout.dlg_bounty_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgBountyRulesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the error below can name the missing view.
    int id;
    // A failed lookup breaks out with id naming the missing view, skipping the return and reaching
    // the throw.
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before a missing child can be reported.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = R.id.iv_close_dismiss;
      ImageView ivCloseDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDismiss == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // This ID is read from the library R class by full package path rather than the app R.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.webview1;
      WebView webview1 = ViewBindings.findChildViewById(rootView, id);
      if (webview1 == null) {
        break missingId;
      }

      // flDialogRoot and the first argument are the same root object passed twice.
      return new DlgBountyRulesBinding((FrameLayout) rootView, flDialogRoot, ivCloseDismiss, tvContinue, tvTitle, viewBottom, webview1);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

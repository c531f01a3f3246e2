/*
 * Wraps the trade_sign_click_tips_dialog layout, a FrameLayout root holding two buttons and two
 * text views, in typed fields. inflate creates the tree and hands its root to bind. bind resolves
 * the four children in order, using ids from both this app's R class and the uikit library's R
 * class, and throws on the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeSignClickTipsDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppButton btnCancel;

  @NonNull
  public final AppButton btnCommit;

  /**
   * This is the same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubTitle;

  private TradeSignClickTipsDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppButton btnCancel, @NonNull AppButton btnCommit,
      @NonNull FrameLayout flDialogRoot, @NonNull TextView tvContent,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCommit = btnCommit;
    this.flDialogRoot = flDialogRoot;
    this.tvContent = tvContent;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeSignClickTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeSignClickTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the dialog root, not the parent; attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.trade_sign_click_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeSignClickTipsDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // This id comes from the uikit library's R class, so the layout's button must carry that
      // exact id or the lookup fails.
      id = com.netease.nim.uikit.R.id.btn_commit;
      AppButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      // The root is itself this view, so it is taken by cast instead of a child lookup; a root
      // that is not a FrameLayout throws ClassCastException.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = com.netease.nim.uikit.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new TradeSignClickTipsDialogBinding((FrameLayout) rootView, btnCancel, btnCommit,
          flDialogRoot, tvContent, tvSubTitle);
    }
    // The message names the first id that failed, which may be a library id such as tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

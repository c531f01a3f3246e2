/*
 * Binds the signal info dialog layout: a close icon, a content container, a signal data layout and
 * a title under a top-level FrameLayout that is also exposed as flDialogRoot. inflate creates the
 * tree and bind checks the four children in order, returning the binding only if all exist and
 * otherwise throwing a NullPointerException with the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.view.SignalDataLayout;

public final class SignalInfoDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final ImageView ivCloseDismiss;

  @NonNull
  public final LinearLayout llDlgContent;

  @NonNull
  public final SignalDataLayout sdlSignalsInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * When called from bind, rootView and flDialogRoot are the same FrameLayout.
   */
  private SignalInfoDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDialogRoot, @NonNull ImageView ivCloseDismiss,
      @NonNull LinearLayout llDlgContent, @NonNull SignalDataLayout sdlSignalsInfo,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.flDialogRoot = flDialogRoot;
    this.ivCloseDismiss = ivCloseDismiss;
    this.llDlgContent = llDlgContent;
    this.sdlSignalsInfo = sdlSignalsInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SignalInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the dialog tree with no parent, leaving it to the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignalInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflation, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dlg_signal_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignalInfoDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      // Needs no lookup, since the root is the view itself; it throws ClassCastException if the
      // layout's root is not a FrameLayout.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = R.id.iv_close_dismiss;
      ImageView ivCloseDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDismiss == null) {
        break missingId;
      }

      id = R.id.ll_dlg_content;
      LinearLayout llDlgContent = ViewBindings.findChildViewById(rootView, id);
      if (llDlgContent == null) {
        break missingId;
      }

      id = R.id.sdl_signals_info;
      SignalDataLayout sdlSignalsInfo = ViewBindings.findChildViewById(rootView, id);
      if (sdlSignalsInfo == null) {
        break missingId;
      }

      // Uses an id from another module's R class, so the layout must tag its title with that
      // module's id.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SignalInfoDialogBinding((FrameLayout) rootView, flDialogRoot, ivCloseDismiss,
          llDlgContent, sdlSignalsInfo, tvTitle);
    }
    // If the title is missing, id is that module's tv_title and getResourceName reports its full
    // package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

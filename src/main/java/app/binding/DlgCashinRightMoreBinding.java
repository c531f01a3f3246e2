/*
 * Binds a dialog layout whose FrameLayout root contains a body LinearLayout, a close image, two
 * RelativeLayout rows and a title. inflate inflates the layout and hands the root to bind. bind
 * looks up five children by id and stops at the first missing one to throw with its name. The
 * flDialogRoot field is not looked up by id; bind takes it from the root, so it and getRoot return
 * the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class DlgCashinRightMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is a LinearLayout despite its prefix. The type must match the view in the layout,
   * or bind's assignment throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout flDialogBody;

  /**
   * The same object as rootView. It lets callers reach the root as a public field as well as
   * through getRoot.
   */
  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutCommonQa;

  @NonNull
  public final RelativeLayout layoutOnline;

  @NonNull
  public final TextView tvDigTitle;

  private DlgCashinRightMoreBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout flDialogBody, @NonNull FrameLayout flDialogRoot,
      @NonNull ImageView ivClose, @NonNull RelativeLayout layoutCommonQa,
      @NonNull RelativeLayout layoutOnline, @NonNull TextView tvDigTitle) {
    this.rootView = rootView;
    this.flDialogBody = flDialogBody;
    this.flDialogRoot = flDialogRoot;
    this.ivClose = ivClose;
    this.layoutCommonQa = layoutCommonQa;
    this.layoutOnline = layoutOnline;
    this.tvDigTitle = tvDigTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCashinRightMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCashinRightMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself. The manual addView below does that, so the
    // value returned here is always the layout root.
    View root = inflater.inflate(R.layout.dlg_cashin_right_more, parent, false);
    if (attachToParent) {
      // Calling with attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCashinRightMoreBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.fl_dialog_body;
      LinearLayout flDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (flDialogBody == null) {
        break missingId;
      }

      // Filled from the root rather than by lookup, because findChildViewById searches only the
      // root's children and would not match the root itself. No null check is needed, since
      // rootView is non-null. The cast does need the root to be a FrameLayout.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      // Lookups run in this order. If the body and the close image are both missing, only the body
      // is reported.
      id = com.landaria.echatsdk.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_common_qa;
      RelativeLayout layoutCommonQa = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonQa == null) {
        break missingId;
      }

      id = R.id.layout_online;
      RelativeLayout layoutOnline = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnline == null) {
        break missingId;
      }

      id = R.id.tv_dig_title;
      TextView tvDigTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDigTitle == null) {
        break missingId;
      }

      // The root is passed twice: once as the private rootView and once as flDialogRoot.
      return new DlgCashinRightMoreBinding((FrameLayout) rootView, flDialogBody, flDialogRoot,
          ivClose, layoutCommonQa, layoutOnline, tvDigTitle);
    }
    // Reached only through a break. id names the first view that was not found, and
    // getResourceName turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

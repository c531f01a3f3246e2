/*
 * Binds the web share dialog layout to typed fields: a LinearLayout root holding a cancel button
 * and four share rows. inflate creates the tree and hands the root to bind, which finds the five
 * children in a fixed order. If one is absent, bind throws a NullPointerException with that id's
 * resource name; otherwise the private constructor keeps all five.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from the btn_sharecancle id. The field and the id are spelled differently, so any search
   * of the layout must use the id's spelling.
   */
  @NonNull
  public final AppCompatButton btnShareCancel;

  /**
   * Each share row is bound as a LinearLayout, so the field refers to the whole row container.
   */
  @NonNull
  public final LinearLayout shareWhatsappLine;

  @NonNull
  public final LinearLayout shareCopyLine;

  @NonNull
  public final LinearLayout shareFbLine;

  @NonNull
  public final LinearLayout shareMessengerLine;

  /**
   * Parameters of the same LinearLayout type follow each other, so their order must stay aligned
   * with bind's final call.
   */
  private WebShareDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSharecancle, @NonNull LinearLayout lineShareWhatsapp,
      @NonNull LinearLayout lineSharecopy, @NonNull LinearLayout lineSharefb,
      @NonNull LinearLayout lineSharemessenger) {
    this.root = rootView;
    this.btnShareCancel = btnSharecancle;
    this.shareWhatsappLine = lineShareWhatsapp;
    this.shareCopyLine = lineSharecopy;
    this.shareFbLine = lineSharefb;
    this.shareMessengerLine = lineSharemessenger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, because inflating with attachment would return the parent
    // instead of this root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_webshare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebShareDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_sharecancle;
      AppCompatButton btnSharecancle = ViewBindings.findChildViewById(rootView, id);
      if (btnSharecancle == null) {
        break missingId;
      }

      id = R.id.line_share_whatsapp;
      LinearLayout lineShareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (lineShareWhatsapp == null) {
        break missingId;
      }

      id = R.id.line_sharecopy;
      LinearLayout lineSharecopy = ViewBindings.findChildViewById(rootView, id);
      if (lineSharecopy == null) {
        break missingId;
      }

      id = R.id.line_sharefb;
      LinearLayout lineSharefb = ViewBindings.findChildViewById(rootView, id);
      if (lineSharefb == null) {
        break missingId;
      }

      id = R.id.line_sharemessenger;
      LinearLayout lineSharemessenger = ViewBindings.findChildViewById(rootView, id);
      if (lineSharemessenger == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last step, so a root of another type throws
      // ClassCastException only after all five children were found.
      return new WebShareDialogBinding((LinearLayout) rootView, btnSharecancle, lineShareWhatsapp,
          lineSharecopy, lineSharefb, lineSharemessenger);
    }
    // id here is the one from the check that broke out. If only line_sharefb is missing, the
    // message names that id's resource, and line_sharemessenger was never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the dialog_input_email_bind layout: a confirm button, an email input
 * inside its TextInputLayout, a close image and a tip text. A caller either inflates the layout,
 * which then runs bind, or calls bind directly on an inflated tree. bind looks up the children one
 * by one and throws, naming the first one missing. Otherwise it returns a binding whose fields are
 * all non-null. One id is taken from a library module's R class, so the layout's matching view
 * must use that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;

public final class DialogEmailBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppButton confirmButton;

  /**
   * This is the inner text field. emailLayout holds the TextInputLayout that wraps it, and each
   * has its own id in the layout.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView emailInput;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextView tipText;

  private DialogEmailBindBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnConfirm,
      @NonNull AppCompatAutoCompleteTextView etEmail, @NonNull ImageView ivClose,
      @NonNull TextInputLayout tilEmail, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.confirmButton = btnConfirm;
    this.emailInput = etEmail;
    this.closeButton = ivClose;
    this.emailLayout = tilEmail;
    this.tipText = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmailBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflated LinearLayout root is returned rather than the parent. Attaching, if
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_input_email_bind, parent, false);
    // Here parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailBindBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order decides the error. If both btn_confirm and tv_tip were missing, only
      // btn_confirm would be reported.
      id = R.id.btn_confirm;
      AppButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatAutoCompleteTextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // This id comes from the com.landaria.echatsdk R class, not the app's own. The layout's
      // close view must carry that id for the lookup to find it.
      id = com.landaria.echatsdk.R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The wrapper is checked after the field inside it. If both were missing, et_email is the
      // one the exception names.
      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout. Another root type throws
      // ClassCastException once all five children are found.
      return new DialogEmailBindBinding((LinearLayout) rootView, btnConfirm, etEmail, ivClose,
          tilEmail, tvTip);
    }
    // The numeric id held at the break is turned into its resource name, so the message shows a
    // readable id, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

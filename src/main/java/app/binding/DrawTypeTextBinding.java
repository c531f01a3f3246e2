/*
 * Binds the text-entry dialog layout: a FrameLayout root with a submit text, an edit field and a
 * clear icon. Both inflate overloads feed bind, which looks up each child by id. It stops at the
 * first one that is absent and otherwise builds the binding through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class DrawTypeTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etDrawText;

  /**
   * Refers to the root itself; bind does not search for a child with its own id here.
   */
  @NonNull
  public final FrameLayout flDialogRoot;

  @NonNull
  public final ImageView ivDrawClear;

  private DrawTypeTextBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText etDrawText, @NonNull FrameLayout flDialogRoot,
      @NonNull ImageView ivDrawClear) {
    this.root = rootView;
    this.btnSubmit = btnSubmit;
    this.etDrawText = etDrawText;
    this.flDialogRoot = flDialogRoot;
    this.ivDrawClear = ivDrawClear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DrawTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawTypeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_draw_type_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawTypeTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_draw_text;
      EditText etDrawText = ViewBindings.findChildViewById(rootView, id);
      if (etDrawText == null) {
        break missingId;
      }

      // The root is cast between lookups, after btn_submit and et_draw_text have been found.
      // Because the root is not searched, this step cannot trigger the missing-id message, but a
      // non-FrameLayout root throws ClassCastException here.
      FrameLayout flDialogRoot = (FrameLayout) rootView;

      id = R.id.iv_draw_clear;
      ImageView ivDrawClear = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawClear == null) {
        break missingId;
      }

      return new DrawTypeTextBinding((FrameLayout) rootView, btnSubmit, etDrawText, flDialogRoot,
          ivDrawClear);
    }
    // id still holds the id that failed, for example R.id.iv_draw_clear when only the clear icon
    // is absent. getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

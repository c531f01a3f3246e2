/*
 * Binds the dialog_quick_close_empty layout, whose LinearLayout root holds an image, a message
 * text and a text button, to typed fields. inflate creates the layout and calls bind. bind looks
 * up the three children by id and throws a NullPointerException naming the first missing one. The
 * root serves as both rootView and viewEmpty.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class DialogQuickCloseEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final AppTextView textButton;

  /**
   * Refers to the same LinearLayout as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout viewEmpty;

  private DialogQuickCloseEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyMessage,
      @NonNull AppTextView textButton, @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyMessage = emptyMessage;
    this.textButton = textButton;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickCloseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The inflater is always told not to
   * attach, so the parent only shapes LayoutParams until addView runs.
   */
  @NonNull
  public static DialogQuickCloseEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quick_close_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickCloseEmptyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw, with id still set to the view that was not found. The
    // lookups run in the order image, message, button.
    missingId: {
      id = R.id.iv_empty_img;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.iv_empty_msg;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.text_button;
      // AppTextView is a library subclass. A view with this id of another class throws
      // ClassCastException here instead of breaking.
      AppTextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      // viewEmpty is the root itself, taken by cast because the lookups only search below the
      // root. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout viewEmpty = (LinearLayout) rootView;

      return new DialogQuickCloseEmptyBinding((LinearLayout) rootView, emptyImage, emptyMessage,
          textButton, viewEmpty);
    }
    // Builds a readable message from the resource name of the first missing id, such as
    // <package>:id/text_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

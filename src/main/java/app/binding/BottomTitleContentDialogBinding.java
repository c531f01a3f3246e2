/*
 * Binds dialog_bottom_title_content_layout, whose root FrameLayout doubles as dialogRoot, and
 * exposes a close image, a LinearLayout with id ll_copy_loss, and title and content text views.
 * Callers go through inflate, which creates the root and delegates to bind, or call bind on an
 * existing view. bind returns only when all four children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class BottomTitleContentDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the root itself here rather than searching for a child.
   */
  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout copyLossLayout;

  @NonNull
  public final AppCompatTextView dialogContent;

  @NonNull
  public final AppCompatTextView dialogTitle;

  private BottomTitleContentDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dialogRoot, @NonNull ImageView closeImage,
      @NonNull LinearLayout copyLossLayout, @NonNull AppCompatTextView dialogContent,
      @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.closeImage = closeImage;
    this.copyLossLayout = copyLossLayout;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTitleContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater builds no layout params for the root from its layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTitleContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_title_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTitleContentDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // This cast runs before id is ever assigned, so a root of another type throws
      // ClassCastException here rather than the missing-view exception. Every break comes after an
      // assignment, so id is always set when the throw below reads it.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.img_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_copy_loss;
      LinearLayout copyLossLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLossLayout == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      AppCompatTextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new BottomTitleContentDialogBinding((FrameLayout) rootView, dialogRoot, closeImage,
          copyLossLayout, dialogContent, dialogTitle);
    }
    // id is the first of img_close, ll_copy_loss, tv_dialog_content and tv_dialog_title that was
    // not found; later ones are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

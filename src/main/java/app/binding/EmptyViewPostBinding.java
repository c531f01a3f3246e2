/*
 * Holds the views of the empty_view_post_layout layout, whose FrameLayout root contains a
 * LinearLayout container, an image, a message text view and an AppTextView button. Callers either
 * inflate through one of the two overloads or pass an existing root straight to bind. Both routes
 * end in bind, which resolves the four children in a fixed order. The binding is built only when
 * all four exist.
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

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class EmptyViewPostBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmptyImg;

  @NonNull
  public final TextView ivEmptyMsg;

  @NonNull
  public final AppTextView textButton;

  @NonNull
  public final LinearLayout viewEmpty;

  private EmptyViewPostBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmptyImg,
      @NonNull TextView ivEmptyMsg, @NonNull AppTextView textButton,
      @NonNull LinearLayout viewEmpty) {
    this.rootView = rootView;
    this.ivEmptyImg = ivEmptyImg;
    this.ivEmptyMsg = ivEmptyMsg;
    this.textButton = textButton;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so root is the layout's own top view even when a
    // parent is supplied. The parent then receives it through addView, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_view_post_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewPostBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's ID. For example,
    // if iv_empty_img is found but iv_empty_msg is not, the text_button and view_empty lookups
    // never run and the exception names iv_empty_msg.
    missingId: {
      id = R.id.iv_empty_img;
      ImageView ivEmptyImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyImg == null) {
        break missingId;
      }

      id = R.id.iv_empty_msg;
      TextView ivEmptyMsg = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyMsg == null) {
        break missingId;
      }

      id = R.id.text_button;
      AppTextView textButton = (AppTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.view_empty;
      LinearLayout viewEmpty = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout; a root of any other type fails with a
      // ClassCastException rather than the missing-view error.
      return new EmptyViewPostBinding((FrameLayout) rootView, ivEmptyImg, ivEmptyMsg, textButton,
          viewEmpty);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

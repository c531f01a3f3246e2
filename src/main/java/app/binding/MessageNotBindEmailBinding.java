/*
 * Wraps message_not_bind_email, whose LinearLayout root is also exposed as emptyView and holds an
 * image, a tips text and a submit text view. inflate builds the views and passes the root to bind.
 * bind casts the root, resolves img_emptysource, text_emptytips and tv_submit in order, and
 * returns the binding or throws, naming the first ID not found.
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

public final class MessageNotBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView imgEmptysource;

  @NonNull
  public final TextView textEmptytips;

  @NonNull
  public final AppTextView tvSubmit;

  private MessageNotBindEmailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull ImageView imgEmptysource,
      @NonNull TextView textEmptytips, @NonNull AppTextView tvSubmit) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.imgEmptysource = imgEmptysource;
    this.textEmptytips = textEmptytips;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNotBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNotBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached manually after inflating with attach false, so bind sees the layout
    // root; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.message_not_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNotBindEmailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The root comes from a cast, since findChildViewById searches only below rootView; a
      // non-LinearLayout root throws ClassCastException before any lookup.
      LinearLayout emptyView = (LinearLayout) rootView;

      // id is updated before each search, so if img_emptysource is found but text_emptytips is
      // not, the message names text_emptytips.
      id = R.id.img_emptysource;
      ImageView imgEmptysource = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptysource == null) {
        break missingId;
      }

      id = R.id.text_emptytips;
      TextView textEmptytips = ViewBindings.findChildViewById(rootView, id);
      if (textEmptytips == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded, and rootView and emptyView receive
      // the same view.
      return new MessageNotBindEmailBinding((LinearLayout) rootView, emptyView, imgEmptysource,
          textEmptytips, tvSubmit);
    }
    // The numeric ID becomes its full resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

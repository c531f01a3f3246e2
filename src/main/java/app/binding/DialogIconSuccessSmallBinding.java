/*
 * Binds a small dialog layout whose root is an RCRelativeLayout and which exposes an image view
 * and a text view. inflate builds it from the app layout and passes it to bind. bind looks up the
 * image, then the text, and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.facebook.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class DialogIconSuccessSmallBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppTextView titleHit;

  private DialogIconSuccessSmallBinding(@NonNull RCRelativeLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppTextView titleHit) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleHit = titleHit;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIconSuccessSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIconSuccessSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from the app's own R, written out in full because the imported R belongs
    // to another package.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_icon_success_small, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIconSuccessSmallBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing id is reported by name.
    int id;
    missingId: {
      // R here is the imported library R, not the app's, so this looks up that library's icon id;
      // the dialog layout must use that same id for the lookup to succeed.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Unlike icon, titleHit is resolved through the app's R.
      id = com.rynatsa.xtrendlite.R.id.titleHit;
      AppTextView titleHit = ViewBindings.findChildViewById(rootView, id);
      if (titleHit == null) {
        break missingId;
      }

      // A root that is not an RCRelativeLayout fails here with ClassCastException.
      return new DialogIconSuccessSmallBinding((RCRelativeLayout) rootView, icon, titleHit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

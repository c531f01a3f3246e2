/*
 * Binds a snackbar message layout that is inflated straight into a caller-given parent rather than
 * into a root of its own. inflate adds the layout's contents to parent and then binds parent
 * itself. So getRoot returns that parent, and the image button and text are found beneath it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class SnackbarMessageBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageButton snackbarRightImage;

  @NonNull
  public final TextView snackbarText;

  private SnackbarMessageBinding(@NonNull View rootView, @NonNull ImageButton snackbarRightImage,
      @NonNull TextView snackbarText) {
    this.root = rootView;
    this.snackbarRightImage = snackbarRightImage;
    this.snackbarText = snackbarText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SnackbarMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit test makes a null
    // parent fail with the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is given
    // parent rather than a separate root.
    inflater.inflate(R.layout.toast_snackbar_message_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SnackbarMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    missingId: {
      id = R.id.snackbar_right_image;
      ImageButton snackbarRightImage = ViewBindings.findChildViewById(rootView, id);
      if (snackbarRightImage == null) {
        break missingId;
      }

      // This text id comes from another module's R class, not the app's, so the layout must use
      // that id for the lookup to succeed.
      id = com.netease.nim.uikit.R.id.snackbar_text;
      TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
      if (snackbarText == null) {
        break missingId;
      }

      return new SnackbarMessageBinding(rootView, snackbarRightImage, snackbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

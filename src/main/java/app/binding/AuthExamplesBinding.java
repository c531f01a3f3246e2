/*
 * Gives typed access to the image view of the auth-examples dialog layout. Each inflate overload
 * builds the view tree and passes its root to bind, which checks that the child is present before
 * it constructs the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class AuthExamplesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView examplesImage;

  private AuthExamplesBinding(@NonNull LinearLayout rootView, @NonNull ImageView examplesImage) {
    this.root = rootView;
    this.examplesImage = examplesImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AuthExamplesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      ImageView examplesImage = ViewBindings.findChildViewById(rootView, R.id.iv_examples);
      if (examplesImage == null) {
        id = R.id.iv_examples;
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException here instead of the missing-view error.
      return new AuthExamplesBinding((LinearLayout) rootView, examplesImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AuthExamplesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthExamplesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than parent, so bind
    // searches the right tree, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_auth_examples_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

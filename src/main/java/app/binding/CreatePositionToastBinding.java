/*
 * Gives typed handles to the image and text views of a layout whose root is a LinearLayout.
 * inflate creates the views and passes the root to bind. bind looks up each child by ID and builds
 * the binding only when every lookup succeeds; otherwise it throws and names the first missing ID.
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

import com.rynatsa.xtrendlite.R;

/**
 * Class containing named references to the views found in the "dialog_create_position_toast.xml" layout file.
 */
public final class CreatePositionToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCreatePosition;

  @NonNull
  public final TextView tvCreatePosition;

  private CreatePositionToastBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCreatePosition, @NonNull TextView tvCreatePosition) {
    this.rootView = rootView;
    this.ivCreatePosition = ivCreatePosition;
    this.tvCreatePosition = tvCreatePosition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePositionToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatePositionToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added through addView, so a true attachToParent with
    // a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_create_position_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePositionToastBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id on the first view not
    // found. For example, if only tv_create_position is absent, the message ends in
    // id/tv_create_position.
    missingId: {
      id = R.id.iv_create_position;
      ImageView ivCreatePosition = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatePosition == null) {
        break missingId;
      }

      id = R.id.tv_create_position;
      TextView tvCreatePosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePosition == null) {
        break missingId;
      }

      return new CreatePositionToastBinding((LinearLayout) rootView, ivCreatePosition,
          tvCreatePosition);
    }
    // getResourceName turns the int ID into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_nonetwork layout: inflate builds the view tree and passes its root to bind,
 * which finds the TextView titleHit beneath that root. It stores both in final fields, so callers
 * get the root from getRoot and the text view from the public field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class NoNetworkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleHit;

  private NoNetworkDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleHit) {
    this.rootView = rootView;
    this.titleHit = titleHit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoNetworkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoNetworkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached still lets a non-null parent supply layout params for the root. The
    // explicit addView then attaches it, and bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_nonetwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoNetworkDialogBinding bind(@NonNull View rootView) {
    TextView titleHit = ViewBindings.findChildViewById(rootView, R.id.titleHit);
    if (titleHit == null) {
      String missingId = rootView.getResources().getResourceName(R.id.titleHit);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout root is a LinearLayout; any other root class throws
    // ClassCastException here.
    return new NoNetworkDialogBinding((LinearLayout) rootView, titleHit);
  }
}

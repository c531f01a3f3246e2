/*
 * Wraps the pull progress bar layout: a LinearLayout root with a TextView and an ImageView child.
 * Either inflate overload builds the tree and passes it to bind. bind finds both children by id in
 * order and throws a NullPointerException naming the first one missing, so a returned binding
 * always has both views.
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

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PullProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apptextview;

  @NonNull
  public final ImageView imgView;

  private PullProgressBarBinding(@NonNull LinearLayout rootView, @NonNull TextView apptextview,
      @NonNull ImageView imgView) {
    this.rootView = rootView;
    this.apptextview = apptextview;
    this.imgView = imgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. A non-null parent only supplies layout params, and
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.layout_pull_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullProgressBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Looked up before imgView, so this id is reported when both are absent.
      id = R.id.apptextview;
      TextView apptextview = ViewBindings.findChildViewById(rootView, id);
      if (apptextview == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new PullProgressBarBinding((LinearLayout) rootView, apptextview, imgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

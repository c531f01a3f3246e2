/*
 * Wraps an inflated back_bar view and its one required child as a typed field. Either inflate,
 * which inflates the layout and then binds it, or bind on a view already inflated yields the
 * binding, and bind fails at once when the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * Binding for back_bar, the back bar included at the top of a screen. flBack holds the back
 * button, so hiding it hides the way back (landscape charts do so).
 */
public final class BackBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBack;

  private BackBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBack) {
    this.rootView = rootView;
    this.flBack = flBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach, so the parent only
    // supplies layout parameters; the view is added by hand below, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.back_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_back;
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id);
      if (flBack == null) {
        break missingId;
      }

      // The cast requires back_bar's root to be a FrameLayout.
      return new BackBarBinding((FrameLayout) rootView, flBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the home_cashin layout: inflate builds the view tree and
 * hands it to bind, which looks up the one required child by id. If that child is absent, bind
 * throws with the id's resource name. The root is exposed both through getRoot and as the public
 * rootLayout, and the two hold the same RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class CashinHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cashinFrame;

  @NonNull
  public final RelativeLayout rootLayout;

  private CashinHomeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameCashin,
      @NonNull RelativeLayout layoutRoot) {
    this.rootView = rootView;
    this.cashinFrame = frameCashin;
    this.rootLayout = layoutRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashinHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashinHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the root detached. The attach happens below only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_cashin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashinHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.frame_cashin;
      FrameLayout cashinFrame = ViewBindings.findChildViewById(rootView, id);
      if (cashinFrame == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a child, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new CashinHomeBinding((RelativeLayout) rootView, cashinFrame, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

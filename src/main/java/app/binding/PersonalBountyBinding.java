/*
 * Binds a RelativeLayout-rooted layout that has one required child, a LinearLayout under ll_web.
 * Both inflate overloads build the tree and pass it to bind. bind looks up that child and returns
 * an instance only if the child exists, otherwise throwing a NullPointerException with its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class PersonalBountyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The sole required child; a view of another class under ll_web throws ClassCastException in
   * bind instead of the missing-view error.
   */
  @NonNull
  public final LinearLayout webLayout;

  private PersonalBountyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout webLayout) {
    this.rootView = rootView;
    this.webLayout = webLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalBountyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a non-null parent is required; the detached root is then added as
   * the parent's last child.
   */
  @NonNull
  public static PersonalBountyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_personal_bounty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalBountyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ll_web;
      LinearLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds, so a missing ll_web is reported before
      // a wrong root type.
      return new PersonalBountyBinding((RelativeLayout) rootView, webLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

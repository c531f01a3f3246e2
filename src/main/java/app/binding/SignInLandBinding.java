/*
 * Binds the fragment_signin_land layout, a LinearLayout root around one custom nested scroll view.
 * bind casts the root, finds the scroll view by ID and returns a binding. The binding exposes the
 * root both through getRoot and through the public rootView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.mission.view.TaskLandSignInNestedScrollView;

public final class SignInLandBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The same LinearLayout as root; it gives callers a typed handle to the root as a public field.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TaskLandSignInNestedScrollView scTaskSignInLand;

  private SignInLandBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootView,
      @NonNull TaskLandSignInNestedScrollView scTaskSignInLand) {
    this.root = root;
    this.rootView = rootView;
    this.scTaskSignInLand = scTaskSignInLand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SignInLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_signin_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before the lookup, so a root that is not a LinearLayout fails with a
      // ClassCastException before any ID is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.sc_task_sign_in_land;
      TaskLandSignInNestedScrollView scTaskSignInLand =
          (TaskLandSignInNestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scTaskSignInLand == null) {
        break missingId;
      }

      return new SignInLandBinding((LinearLayout) rootView, rootView_, scTaskSignInLand);
    }
    // Reached only when the scroll view lookup returns null, so id always equals
    // R.id.sc_task_sign_in_land here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

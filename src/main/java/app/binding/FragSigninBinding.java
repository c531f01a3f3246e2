/*
 * Gives typed access to the fragment_signin layout. inflate builds the tree unattached, adds it to
 * the parent only when asked, and passes it to bind, which checks for the one required child and
 * stores it with the root. A missing child ends in a NullPointerException naming its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.mission.view.TaskSignInNestedScrollView;

public final class FragSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout signInLayout;

  @NonNull
  public final TaskSignInNestedScrollView scTaskSignIn;

  private FragSigninBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout signInLayout,
      @NonNull TaskSignInNestedScrollView scTaskSignIn) {
    this.rootView = rootView;
    this.signInLayout = signInLayout;
    this.scTaskSignIn = scTaskSignIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSigninBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // signInLayout is the root view itself, so the root must be a LinearLayout, or this cast
      // throws ClassCastException before any lookup runs.
      LinearLayout signInLayout = (LinearLayout) rootView;
      // Only this one child is looked up; id is set before the lookup so the error path can name
      // it.
      id = R.id.sc_task_sign_in;
      TaskSignInNestedScrollView scTaskSignIn = ViewBindings.findChildViewById(rootView, id);
      if (scTaskSignIn == null) {
        break missingId;
      }

      return new FragSigninBinding((LinearLayout) rootView, signInLayout, scTaskSignIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

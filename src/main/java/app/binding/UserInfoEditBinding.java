/*
 * Binds the user-info edit screen, a LinearLayout holding a commit button and an
 * AppCompatEditText. bind looks up btnCommit and then editText and throws with the name of the
 * first one missing; the inflate overloads create the tree and pass its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class UserInfoEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppButton commitButton;

  @NonNull
  public final AppCompatEditText editText;

  private UserInfoEditBinding(@NonNull LinearLayout rootView, @NonNull AppButton commitButton,
      @NonNull AppCompatEditText editText) {
    this.root = rootView;
    this.commitButton = commitButton;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserInfoEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // btnCommit is checked first, so a layout lacking both views reports only btnCommit.
      AppButton commitButton = ViewBindings.findChildViewById(rootView, R.id.btnCommit);
      if (commitButton == null) {
        id = R.id.btnCommit;
        break missingId;
      }

      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, R.id.editText);
      if (editText == null) {
        id = R.id.editText;
        break missingId;
      }

      // The root cast requires a LinearLayout top element, and LinearLayout subclasses also pass.
      return new UserInfoEditBinding((LinearLayout) rootView, commitButton, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Without a parent, the root's XML layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static UserInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the returned view is the layout root that
    // bind needs; attaching happens through addView only if requested.
    View root = inflater.inflate(R.layout.act_userinfo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

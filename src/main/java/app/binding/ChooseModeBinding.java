/*
 * Binds the act_choose_mode layout to typed view references. The inflate methods build the view
 * tree and pass its root to bind. bind looks up the two required children and wraps them, with the
 * root, in a ChooseModeBinding. If a lookup finds nothing, bind throws a NullPointerException that
 * names the missing id, so a returned binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashin.view.ChooseModePullToRefreshView;

public final class ChooseModeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChooseModePullToRefreshView prvCm;

  @NonNull
  public final AppCompatTextView tvSkip;

  private ChooseModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChooseModePullToRefreshView prvCm,
      @NonNull AppCompatTextView tvSkip) {
    this.rootView = rootView;
    this.prvCm = prvCm;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The parent only supplies layout params, and
    // the addView below attaches explicitly, which needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.act_choose_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseModeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.prvCm;
      ChooseModePullToRefreshView prvCm = ViewBindings.findChildViewById(rootView, id);
      if (prvCm == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new ChooseModeBinding((ConstraintLayout) rootView, prvCm,
          tvSkip);
    }
    // Reached only through a break. id still holds the lookup that failed, and getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

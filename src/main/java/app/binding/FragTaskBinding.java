/*
 * Binds the task fragment layout, whose LinearLayout root is exposed both through getRoot and as
 * the rootTaskView field, plus one scroll view found by id. bind fails with a NullPointerException
 * naming pull_task_nsc if that view cannot be found.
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
import com.brilaria.xtrendlite.moudle.mission.view.TaskMissionNestedScrollView;

/**
 * A view binding for {@code R.layout.frag_task}.
 */
public final class FragTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TaskMissionNestedScrollView pullTaskNsc;

  /**
   * The same object as getRoot's result, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout rootTaskView;

  private FragTaskBinding(@NonNull LinearLayout rootView,
      @NonNull TaskMissionNestedScrollView pullTaskNsc, @NonNull LinearLayout rootTaskView) {
    this.rootView = rootView;
    this.pullTaskNsc = pullTaskNsc;
    this.rootTaskView = rootTaskView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only id lookup, so pull_task_nsc is the only id the exception can name.
      id = R.id.pull_task_nsc;
      TaskMissionNestedScrollView pullTaskNsc = ViewBindings.findChildViewById(rootView, id);
      if (pullTaskNsc == null) {
        break missingId;
      }

      // No search happens here: the root itself is used, so this step fails only on the cast if
      // the root is not a LinearLayout.
      LinearLayout rootTaskView = (LinearLayout) rootView;

      return new FragTaskBinding((LinearLayout) rootView, pullTaskNsc, rootTaskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps a layout whose LinearLayout root holds one pull-to-refresh swipe list. inflate builds the
 * layout and bind confirms that the list exists, throwing an exception with the id's resource name
 * when it does not.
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
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshSwipeRecyclerView;

public final class ThirdWayBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshSwipeRecyclerView thirdBindList;

  private ThirdWayBindBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshSwipeRecyclerView thirdBindList) {
    this.rootView = rootView;
    this.thirdBindList = thirdBindList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdWayBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdWayBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_third_way_bind_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdWayBindBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the block can name it if it is missing.
    int id;
    missingId: {
      id = R.id.prsrv_third_bind;
      PullToRefreshSwipeRecyclerView thirdBindList = ViewBindings.findChildViewById(rootView, id);
      if (thirdBindList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ThirdWayBindBinding((LinearLayout) rootView, thirdBindList);
    }
    // Reached only when the list lookup returned null; the id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_economics_tips layout, a RelativeLayout root with one required TextView.
 * inflate builds the tree, and bind looks up that single view. bind returns the binding, or throws
 * a NullPointerException naming the ID when the view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutEconomicsTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child reference. bind guarantees it is non-null and a TextView or subclass.
   */
  @NonNull
  public final TextView tvCalendarTime;

  private LayoutEconomicsTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCalendarTime) {
    this.rootView = rootView;
    this.tvCalendarTime = tvCalendarTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEconomicsTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given container layout parameters nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEconomicsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_economics_tips, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEconomicsTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_calendar_time;
      TextView tvCalendarTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so another root class throws ClassCastException
      // rather than the missing-view error.
      return new LayoutEconomicsTipsBinding((RelativeLayout) rootView, tvCalendarTime);
    }
    // With a single lookup, the ID reported here can only be tv_calendar_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

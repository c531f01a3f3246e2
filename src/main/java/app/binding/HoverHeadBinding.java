/*
 * Binds the layout_hover_head layout, whose root must be an RVNestHorizontalScrollView, to the
 * single LinearLayout found by hover_right_scroll. inflate builds the tree and passes its root to
 * bind, which either returns a complete binding or throws an exception naming the missing id.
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
import com.brilaria.xtrendlite.view.rvnesthsv.RVNestHorizontalScrollView;

public final class HoverHeadBinding implements ViewBinding {
  @NonNull
  private final RVNestHorizontalScrollView rootView;

  @NonNull
  public final LinearLayout hoverRightScroll;

  private HoverHeadBinding(@NonNull RVNestHorizontalScrollView rootView,
      @NonNull LinearLayout hoverRightScroll) {
    this.rootView = rootView;
    this.hoverRightScroll = hoverRightScroll;
  }

  @Override
  @NonNull
  public RVNestHorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HoverHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoverHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, even when attaching is requested, so inflate returns the
    // new root. parent only supplies layout params, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_hover_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoverHeadBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // With only one lookup, the break here can report only hover_right_scroll.
    missingId: {
      id = R.id.hover_right_scroll;
      LinearLayout hoverRightScroll = ViewBindings.findChildViewById(rootView, id);
      if (hoverRightScroll == null) {
        break missingId;
      }

      // A root of any other type, for example a plain LinearLayout, is found by the lookup above
      // but then fails this cast with a ClassCastException.
      return new HoverHeadBinding((RVNestHorizontalScrollView) rootView, hoverRightScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_full_image2 layout, a RelativeLayout root holding a dot row and a
 * RollViewPager. Inflate creates the tree and calls bind, which looks up ll_dots and then vp and
 * throws on whichever is missing first.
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
import com.brilaria.xtrendlite.view.RollViewPager;

public final class FullImage2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDots;

  /**
   * Resolved from the id vp, not from a name matching the field.
   */
  @NonNull
  public final RollViewPager viewPager;

  private FullImage2Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llDots,
      @NonNull RollViewPager viewPager) {
    this.rootView = rootView;
    this.llDots = llDots;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullImage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullImage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens afterwards and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_full_image2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullImage2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout llDots = ViewBindings.findChildViewById(rootView, R.id.ll_dots);
      if (llDots == null) {
        id = R.id.ll_dots;
        break missingId;
      }
      RollViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.vp);
      if (viewPager == null) {
        id = R.id.vp;
        break missingId;
      }
      // The root is cast to RelativeLayout, so binding a tree with another root type fails at this
      // point.
      return new FullImage2Binding((RelativeLayout) rootView, llDots, viewPager);
    }
    // Example: with ll_dots missing, id holds R.id.ll_dots and the message carries its resource
    // name; vp is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

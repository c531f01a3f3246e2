/*
 * Wraps the act_product_level layout, whose LinearLayout root holds one required child, a
 * ProductLeverNestedScrollView. inflate builds the tree and passes it to bind, which either
 * returns a binding with that child set or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.view.ProductLeverNestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActProductLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductLeverNestedScrollView pullProductLever;

  private ActProductLevelBinding(@NonNull LinearLayout rootView,
      @NonNull ProductLeverNestedScrollView pullProductLever) {
    this.rootView = rootView;
    this.pullProductLever = pullProductLever;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActProductLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProductLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself; parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.act_product_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProductLevelBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.pull_product_lever;
      // A view with this id but of another type makes the cast throw ClassCastException before the
      // null check runs.
      ProductLeverNestedScrollView pullProductLever = (ProductLeverNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (pullProductLever == null) {
        break missingId;
      }

      return new ActProductLevelBinding((LinearLayout) rootView, pullProductLever);
    }
    // Only reached after the break, so id is the pull_product_lever id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

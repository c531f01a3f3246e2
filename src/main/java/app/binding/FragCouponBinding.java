/*
 * Binds the coupon fragment layout: a RelativeLayout root that holds an included empty-state
 * layout and a pull-to-refresh list. The include is exposed as a nested TradeEmptyviewBinding
 * rather than a raw view, so callers reach its children through inclEmpty. bind checks incl_empty
 * first and pull_refresh_list second, and throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

/**
 * A view binding for {@code R.layout.frag_coupon}.
 */
public final class FragCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by TradeEmptyviewBinding.bind on the include's root, not inflated on its own.
   */
  @NonNull
  public final TradeEmptyviewBinding inclEmpty;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshList;

  private FragCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull TradeEmptyviewBinding inclEmpty,
      @NonNull PullToRefreshRecyclerView pullRefreshList) {
    this.rootView = rootView;
    this.inclEmpty = inclEmpty;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false; the frag_coupon root
    // is returned and attached by hand when asked.
    View root = inflater.inflate(R.layout.frag_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCouponBinding bind(@NonNull View rootView) {
    // Holds whichever id is being looked up, so a break reports that one.
    int id;
    missingId: {
      // The include's root is found by the include tag's id and wrapped by
      // TradeEmptyviewBinding.bind before pull_refresh_list is looked up. If that bind throws,
      // the second lookup never runs and the error comes from there.
      id = R.id.incl_empty;
      View inclEmpty = ViewBindings.findChildViewById(rootView, id);
      if (inclEmpty == null) {
        break missingId;
      }
      TradeEmptyviewBinding binding_inclEmpty = TradeEmptyviewBinding.bind(inclEmpty);

      id = R.id.pull_refresh_list;
      PullToRefreshRecyclerView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new FragCouponBinding((RelativeLayout) rootView, binding_inclEmpty, pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

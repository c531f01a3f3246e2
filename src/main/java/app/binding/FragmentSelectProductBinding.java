/*
 * Wraps the fragment_select_product layout: a LinearLayout root with a RecyclerView, a divider
 * view and a ViewPager. inflate creates the tree, adds it to a parent only on request, and passes
 * it to bind. bind verifies the three children in order and throws naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rynatsa.xtrendlite.R;

public final class FragmentSelectProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMarketThree;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vNavDivider;

  @NonNull
  public final ViewPager vpMarketThreeList;

  private FragmentSelectProductBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMarketThree, @NonNull View vNavDivider,
      @NonNull ViewPager vpMarketThreeList) {
    this.rootView = rootView;
    this.rvMarketThree = rvMarketThree;
    this.vNavDivider = vNavDivider;
    this.vpMarketThreeList = vpMarketThreeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here affects only layout params. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_select_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If only v_nav_divider is absent, id is R.id.v_nav_divider at the break and the ViewPager
    // lookup is skipped.
    missingId: {
      id = R.id.rv_market_three;
      RecyclerView rvMarketThree = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketThree == null) {
        break missingId;
      }

      id = R.id.v_nav_divider;
      View vNavDivider = ViewBindings.findChildViewById(rootView, id);
      if (vNavDivider == null) {
        break missingId;
      }

      id = R.id.vp_market_three_list;
      ViewPager vpMarketThreeList = ViewBindings.findChildViewById(rootView, id);
      if (vpMarketThreeList == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new FragmentSelectProductBinding((LinearLayout) rootView, rvMarketThree, vNavDivider,
          vpMarketThreeList);
    }
    // getResourceName supplies a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_quick_trade_history screen layout: a divider, two LinearLayout sections, a
 * custom TabLayout and a NoScrollViewPager. inflate turns the layout into views and hands the root
 * to bind. bind checks five child ids in a fixed order, throws on the first missing one, and
 * otherwise builds an instance whose final fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.viewpager.NoScrollViewPager;
import com.brilaria.xtrendlite.view.widget.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickTradeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout lineType;

  @NonNull
  public final LinearLayout skeletonView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  private QuickTradeHistoryBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull LinearLayout lineTypechange, @NonNull LinearLayout skeletonBindView,
      @NonNull TabLayout tabTrade, @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.lineType = lineTypechange;
    this.skeletonView = skeletonBindView;
    this.tabLayout = tabTrade;
    this.viewPager = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTradeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickTradeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own LinearLayout root.
    // Attaching to a non-null parent happens afterwards if requested.
    View root = inflater.inflate(R.layout.activity_quick_trade_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTradeHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Any null lookup breaks out with id still set, and the code after the block turns that id
    // into the error. Finding all five views returns from inside the block.
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.line_typechange;
      // line_typechange is bound as lineType, so the field name differs from the id the layout
      // must use.
      LinearLayout lineTypechange = ViewBindings.findChildViewById(rootView, id);
      if (lineTypechange == null) {
        break missingId;
      }

      id = R.id.skeleton_bind_view;
      LinearLayout skeletonBindView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBindView == null) {
        break missingId;
      }

      id = R.id.tab_trade;
      TabLayout tabTrade = ViewBindings.findChildViewById(rootView, id);
      if (tabTrade == null) {
        break missingId;
      }

      id = R.id.vp;
      // The view under id vp must be a NoScrollViewPager, the project's own pager class. A plain
      // ViewPager under this id would not match the declared type.
      NoScrollViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. Any other top-level element type in the layout throws
      // ClassCastException here.
      return new QuickTradeHistoryBinding((LinearLayout) rootView, dividerView, lineTypechange,
          skeletonBindView, tabTrade, vp);
    }
    // Only the first missing id in lookup order is named, in package-qualified form such as one
    // ending in "id/divider_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

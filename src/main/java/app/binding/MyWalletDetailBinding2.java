/*
 * Binds the mywallet_detail_layout_coodinator layout, whose root is a CoordinatorLayout. It
 * exposes a header LinearLayout, a ViewPager, a TabLayout from the app's widget package, three
 * balance TextViews and two divider Views. inflate builds the tree and passes it to bind, which
 * resolves the eight children in a fixed order. bind either returns a fully populated binding or
 * throws, so callers never see a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.TabLayout;

public final class MyWalletDetailBinding2 implements ViewBinding {
  /**
   * The root is private and is returned only through getRoot, whose CoordinatorLayout return type
   * narrows the ViewBinding contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView activeBalanceText;

  @NonNull
  public final TextView expiredBalanceText;

  @NonNull
  public final TextView usageBalanceText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividingLine;

  /**
   * The constructor is private so instances come only from bind, after every lookup has succeeded.
   * Parameters follow the layout ids while fields carry shorter names; for example, hisViewPager
   * becomes viewPager.
   */
  private MyWalletDetailBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout headerView, @NonNull ViewPager hisViewPager,
      @NonNull TabLayout tabLayout, @NonNull TextView textActiveBalance,
      @NonNull TextView textExpiredBalance, @NonNull TextView textUsageBalance,
      @NonNull View vDividerTop, @NonNull View viewDividingLine) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.viewPager = hisViewPager;
    this.tabLayout = tabLayout;
    this.activeBalanceText = textActiveBalance;
    this.expiredBalanceText = textExpiredBalance;
    this.usageBalanceText = textUsageBalance;
    this.dividerTop = vDividerTop;
    this.dividingLine = viewDividingLine;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWalletDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWalletDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater returns the
    // parent instead of the inflated view. The parent still supplies layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mywallet_detail_layout_coodinator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWalletDetailBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // missing. Lookups run top to bottom and stop at the first absent one; a layout lacking
    // tab_layout reports that id even if later views are also absent.
    missingId: {
      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.hisViewPager;
      ViewPager hisViewPager = ViewBindings.findChildViewById(rootView, id);
      if (hisViewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_active_balance;
      TextView textActiveBalance = ViewBindings.findChildViewById(rootView, id);
      if (textActiveBalance == null) {
        break missingId;
      }

      id = R.id.text_expired_balance;
      TextView textExpiredBalance = ViewBindings.findChildViewById(rootView, id);
      if (textExpiredBalance == null) {
        break missingId;
      }

      id = R.id.text_usage_balance;
      TextView textUsageBalance = ViewBindings.findChildViewById(rootView, id);
      if (textUsageBalance == null) {
        break missingId;
      }

      id = R.id.v_divider_top;
      View vDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (vDividerTop == null) {
        break missingId;
      }

      id = R.id.view_dividing_line;
      View viewDividingLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDividingLine == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a CoordinatorLayout, so binding a tree with some
      // other root fails here with ClassCastException even when all children match.
      return new MyWalletDetailBinding2((CoordinatorLayout) rootView, headerView, hisViewPager,
          tabLayout, textActiveBalance, textExpiredBalance, textUsageBalance, vDividerTop,
          viewDividingLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

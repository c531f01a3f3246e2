/*
 * Inflates act_my_coupon and exposes its required children as fields, with the view under
 * backLayout wrapped in an AppLayoutCommonTitle4Binding. Both inflate overloads end in bind, which
 * resolves each id in order and stops with a NullPointerException naming the first one missing.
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
import com.brilaria.xtrendlite.view.viewpager.NoScrollViewPager;
import com.brilaria.xtrendlite.view.widget.TabLayout;

public final class MyCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppLayoutCommonTitle4Binding backLayout;

  @NonNull
  public final LinearLayout lineCoupon;

  @NonNull
  public final TabLayout tabCoupon;

  @NonNull
  public final NoScrollViewPager vpCoupon;

  private MyCouponBinding(@NonNull LinearLayout rootView,
      @NonNull AppLayoutCommonTitle4Binding backLayout, @NonNull LinearLayout lineCoupon,
      @NonNull TabLayout tabCoupon, @NonNull NoScrollViewPager vpCoupon) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.lineCoupon = lineCoupon;
    this.tabCoupon = tabCoupon;
    this.vpCoupon = vpCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts to
    // LinearLayout. Attachment happens on the next line instead, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.act_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the id last tried, which is the one named in the exception below after a
    // break.
    missingId: {
      id = R.id.backLayout;
      View backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }
      // Built only once the included view is found; any exception from this nested bind propagates
      // unchanged.
      AppLayoutCommonTitle4Binding binding_backLayout = AppLayoutCommonTitle4Binding.bind(backLayout);

      id = R.id.line_coupon;
      LinearLayout lineCoupon = ViewBindings.findChildViewById(rootView, id);
      if (lineCoupon == null) {
        break missingId;
      }

      id = R.id.tab_coupon;
      TabLayout tabCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tabCoupon == null) {
        break missingId;
      }

      id = R.id.vp_coupon;
      NoScrollViewPager vpCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vpCoupon == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the bound view is not a LinearLayout, even
      // when all children were found.
      return new MyCouponBinding((LinearLayout) rootView, binding_backLayout, lineCoupon, tabCoupon,
          vpCoupon);
    }
    // For example, if line_coupon and tab_coupon are both absent, line_coupon is checked first and
    // is the id reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the cash-out screen layout and exposes its eleven child views as final fields,
 * with the LinearLayout root available through getRoot. Both inflate overloads end in bind, which
 * looks each child up by id in a fixed order. It stops at the first view that is absent and throws
 * a NullPointerException naming that id. A binding is built only after every lookup has succeeded,
 * so none of its fields is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashout.view.InterceptTouchTabLayout;
import com.brilaria.xtrendlite.view.badge.BadgeView;
import com.brilaria.xtrendlite.view.marqueeview.MarqueeView;
import com.brilaria.xtrendlite.view.widget.CustomViewPager;

/**
 * A view binding for {@code R.layout.act_cash_out}.
 */
public final class CashOutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final BadgeView badgeCustomerService;

  @NonNull
  public final FrameLayout btnHelp;

  @NonNull
  public final ImageView gobackView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout lineCashoutTitle;

  @NonNull
  public final LinearLayout llStatusHeight;

  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final InterceptTouchTabLayout tabLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final CustomViewPager vp;

  /**
   * Private, so instances come only from bind after all twelve views are in hand; it just stores
   * the references.
   */
  private CashOutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backLayout,
      @NonNull BadgeView badgeCustomerService, @NonNull FrameLayout btnHelp,
      @NonNull ImageView gobackView, @NonNull ImageView ivHelp,
      @NonNull LinearLayout lineCashoutTitle, @NonNull LinearLayout llStatusHeight,
      @NonNull MarqueeView marqueeView, @NonNull InterceptTouchTabLayout tabLayout,
      @NonNull TextView titleTv, @NonNull CustomViewPager vp) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.badgeCustomerService = badgeCustomerService;
    this.btnHelp = btnHelp;
    this.gobackView = gobackView;
    this.ivHelp = ivHelp;
    this.lineCashoutTitle = lineCashoutTitle;
    this.llStatusHeight = llStatusHeight;
    this.marqueeView = marqueeView;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root's layout_ attributes are not turned
   * into layout params.
   */
  @NonNull
  public static CashOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachToRoot stays false. Attaching is done by hand below, so inflate returns the inflated
    // root and not the parent.
    View root = inflater.inflate(R.layout.act_cash_out, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashOutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Every break jumps past the return to the throw at the end, so the lookups form an ordered
    // chain that ends at the first miss. For example, if btn_help is absent, backLayout and
    // badge_customer_service are found first. The id is left at R.id.btn_help, and the eight views
    // after it are never searched.
    missingId: {
      id = R.id.backLayout;
      FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.badge_customer_service;
      BadgeView badgeCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (badgeCustomerService == null) {
        break missingId;
      }

      id = R.id.btn_help;
      FrameLayout btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.gobackView;
      ImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.line_cashout_title;
      LinearLayout lineCashoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (lineCashoutTitle == null) {
        break missingId;
      }

      id = R.id.ll_status_height;
      LinearLayout llStatusHeight = ViewBindings.findChildViewById(rootView, id);
      if (llStatusHeight == null) {
        break missingId;
      }

      id = R.id.marquee_view;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      InterceptTouchTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.vp;
      // The local is named viewPager, but it is stored in the vp field.
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the layout's root to be
      // a LinearLayout.
      return new CashOutBinding((LinearLayout) rootView, backLayout, badgeCustomerService, btnHelp,
          gobackView, ivHelp, lineCashoutTitle, llStatusHeight, marqueeView, tabLayout, titleTv,
          viewPager);
    }
    // Turns the numeric id left by the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a screen made of a title bar and a tabbed pager. Under a LinearLayout root it holds a back
 * button area, a title, right-side image and text actions, a divider, a tab layout and a
 * NoScrollViewPager. The inflate overloads build that tree and hand its root to bind. bind
 * resolves nine ids in order and throws a NullPointerException with the name of the first id it
 * cannot find. The binding only stores the views; it does not link the tab layout to the pager.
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

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.viewpager.NoScrollViewPager;
import com.brilaria.xtrendlite.view.widget.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WaitClaimedBountyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TintImageView gobackView;

  @NonNull
  public final ImageView ivActionBarRight;

  @NonNull
  public final LinearLayout lineTypechange;

  /**
   * This TabLayout is the class imported from the app's own widget package, not a library class of
   * the same name.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final AppTextView tvActionBarRight;

  @NonNull
  public final NoScrollViewPager vp;

  private WaitClaimedBountyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backLayout,
      @NonNull View dividerView, @NonNull TintImageView gobackView,
      @NonNull ImageView ivActionBarRight, @NonNull LinearLayout lineTypechange,
      @NonNull TabLayout tabLayout, @NonNull TextView titleTv,
      @NonNull AppTextView tvActionBarRight, @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.dividerView = dividerView;
    this.gobackView = gobackView;
    this.ivActionBarRight = ivActionBarRight;
    this.lineTypechange = lineTypechange;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
    this.tvActionBarRight = tvActionBarRight;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitClaimedBountyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params and is left detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitClaimedBountyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching through addView afterwards keeps the returned
    // root as the bound LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.act_wait_claimedbounty, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitClaimedBountyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookups start with backLayout and end with vp. Each result is cast to its declared type on
    // assignment, so a layout element of the wrong class throws ClassCastException rather than the
    // missing-view error.
    missingId: {
      id = R.id.backLayout;
      FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.gobackView;
      TintImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = R.id.iv_action_bar_right;
      ImageView ivActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBarRight == null) {
        break missingId;
      }

      id = R.id.line_typechange;
      LinearLayout lineTypechange = ViewBindings.findChildViewById(rootView, id);
      if (lineTypechange == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_action_bar_right;
      AppTextView tvActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarRight == null) {
        break missingId;
      }

      id = R.id.vp;
      NoScrollViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned views. The cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new WaitClaimedBountyBinding((LinearLayout) rootView, backLayout, dividerView,
          gobackView, ivActionBarRight, lineTypechange, tabLayout, titleTv, tvActionBarRight,
          vp);
    }
    // getResourceName gives the full resource name for the message, and it throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates act_trade_create_pending, whose root is a FrameLayout, and binds its title views, tab
 * layout and ViewPager2 by id. Unlike the other bindings here, backLayout is held as a plain
 * FrameLayout. gobackView, title_opt_full_name and title_tv are looked up directly from the root
 * rather than through a nested binding. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.TabLayout;

public final class TradeCreatePendingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as the FrameLayout itself. The views below are all searched for from the root, not from
   * this container.
   */
  @NonNull
  public final FrameLayout backLayout;

  @NonNull
  public final TintImageView gobackView;

  @NonNull
  public final TextView titleOptFullName;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TabLayout tlTradeCpTitle;

  @NonNull
  public final ViewPager2 vp2TradeContent;

  private TradeCreatePendingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout backLayout, @NonNull TintImageView gobackView,
      @NonNull TextView titleOptFullName, @NonNull TextView titleTv, @NonNull TabLayout tlTradeCpTitle,
      @NonNull ViewPager2 vp2TradeContent) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.gobackView = gobackView;
    this.titleOptFullName = titleOptFullName;
    this.titleTv = titleTv;
    this.tlTradeCpTitle = tlTradeCpTitle;
    this.vp2TradeContent = vp2TradeContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeCreatePendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeCreatePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, which the FrameLayout cast in bind
    // needs. Any parent only supplies layout params here.
    View root = inflater.inflate(R.layout.act_trade_create_pending, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static TradeCreatePendingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backLayout;
      FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.gobackView;
      TintImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = R.id.title_opt_full_name;
      TextView titleOptFullName = ViewBindings.findChildViewById(rootView, id);
      if (titleOptFullName == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tl_trade_cp_title;
      TabLayout tlTradeCpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlTradeCpTitle == null) {
        break missingId;
      }

      id = R.id.vp2_trade_content;
      // The lookup result is cast to ViewPager2, so a different widget under vp2_trade_content
      // throws ClassCastException instead of the missing-view error.
      ViewPager2 vp2TradeContent = ViewBindings.findChildViewById(rootView, id);
      if (vp2TradeContent == null) {
        break missingId;
      }

      // Casting the root to FrameLayout comes last, after every child was found.
      return new TradeCreatePendingBinding((FrameLayout) rootView, backLayout, gobackView,
          titleOptFullName, titleTv, tlTradeCpTitle, vp2TradeContent);
    }
    // For example, with title_tv and tl_trade_cp_title both absent, title_tv is checked first and
    // is the id named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

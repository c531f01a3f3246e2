/*
 * Binds the wallet screen layout, rooted in a RelativeLayout, to nine typed child views: two image
 * views, four linear layouts, a pull-to-refresh view and two text views. Both inflate overloads
 * inflate R.layout.act_mywallet and pass the result to bind. bind finds each child by id and
 * either builds the binding or throws an exception naming the first absent id. Callers can also
 * call bind directly on a view they inflated themselves, as long as its root is a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.wallet.view.WalletPullToRefreshView;

public final class MyWalletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView walletServiceCloseIcon;

  @NonNull
  public final ImageView walletServiceHideIcon;

  @NonNull
  public final LinearLayout exchangeRewardTab;

  @NonNull
  public final LinearLayout taskCenterTab;

  @NonNull
  public final LinearLayout tradeTab;

  @NonNull
  public final LinearLayout walletServiceShowLayout;

  /**
   * Because the field is typed as WalletPullToRefreshView, the view with id pull_refresh_list must
   * be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final WalletPullToRefreshView pullRefreshView;

  @NonNull
  public final TextView walletServiceHelpText;

  @NonNull
  public final TextView walletServiceTitleText;

  /**
   * Parameter order matches the lookup order in bind; swapping two arguments of the same type,
   * such as the four LinearLayouts, would still compile but would point fields at the wrong views.
   */
  private MyWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWalletServiceClose, @NonNull ImageView ivWalletServiceHide,
      @NonNull LinearLayout lineTabExchangeReward, @NonNull LinearLayout lineTabTaskcenter,
      @NonNull LinearLayout lineTabTrade, @NonNull LinearLayout llWalletServiceShow,
      @NonNull WalletPullToRefreshView pullRefreshList, @NonNull TextView tvWalletServiceHelp,
      @NonNull TextView tvWalletServiceTitle) {
    this.rootView = rootView;
    this.walletServiceCloseIcon = ivWalletServiceClose;
    this.walletServiceHideIcon = ivWalletServiceHide;
    this.exchangeRewardTab = lineTabExchangeReward;
    this.taskCenterTab = lineTabTaskcenter;
    this.tradeTab = lineTabTrade;
    this.walletServiceShowLayout = llWalletServiceShow;
    this.pullRefreshView = pullRefreshList;
    this.walletServiceHelpText = tvWalletServiceHelp;
    this.walletServiceTitleText = tvWalletServiceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order and stop at the first failure, so only one missing id is reported
   * even when several views are absent.
   */
  @NonNull
  public static MyWalletBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.iv_wallet_service_close;
      ImageView ivWalletServiceClose = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletServiceClose == null) {
        break missingId;
      }

      id = R.id.iv_wallet_service_hide;
      ImageView ivWalletServiceHide = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletServiceHide == null) {
        break missingId;
      }

      id = R.id.line_tab_exchange_reward;
      LinearLayout lineTabExchangeReward = ViewBindings.findChildViewById(rootView, id);
      if (lineTabExchangeReward == null) {
        break missingId;
      }

      id = R.id.line_tab_taskcenter;
      LinearLayout lineTabTaskcenter = ViewBindings.findChildViewById(rootView, id);
      if (lineTabTaskcenter == null) {
        break missingId;
      }

      id = R.id.line_tab_trade;
      LinearLayout lineTabTrade = ViewBindings.findChildViewById(rootView, id);
      if (lineTabTrade == null) {
        break missingId;
      }

      id = R.id.ll_wallet_service_show;
      LinearLayout llWalletServiceShow = ViewBindings.findChildViewById(rootView, id);
      if (llWalletServiceShow == null) {
        break missingId;
      }

      // The layout id and the field name differ: this view is found through pull_refresh_list but
      // exposed as pullRefreshView.
      id = R.id.pull_refresh_list;
      WalletPullToRefreshView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      id = R.id.tv_wallet_service_help;
      TextView tvWalletServiceHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletServiceHelp == null) {
        break missingId;
      }

      id = R.id.tv_wallet_service_title;
      TextView tvWalletServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletServiceTitle == null) {
        break missingId;
      }

      // Because the cast comes after all nine lookups, a root that is not a RelativeLayout is only
      // detected once every child has been found.
      return new MyWalletBinding((RelativeLayout) rootView, ivWalletServiceClose, ivWalletServiceHide,
          lineTabExchangeReward, lineTabTaskcenter, lineTabTrade, llWalletServiceShow,
          pullRefreshList, tvWalletServiceHelp, tvWalletServiceTitle);
    }
    // If id is not a known resource, getResourceName throws Resources.NotFoundException, and that
    // exception is raised instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; the view is added by hand so that bind receives the
    // inflated RelativeLayout rather than parent, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.act_mywallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

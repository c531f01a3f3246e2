/*
 * Maps the views of the fragment_home_market_hold_list_extra layout onto typed final fields of a
 * binding rooted at a FrameLayout. The inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, and then call bind, which also accepts a root inflated elsewhere.
 * bind performs twelve lookups by id in the order the constructor takes them, and turns the
 * included progress bar into its own AppCommonProgressbarBinding. The first id that cannot be
 * found ends binding with a NullPointerException carrying that id's resource name.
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

import com.common.lib.language.AppButton;
import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.market.view.ParentDisallowRecyclerView;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshSwipeRecyclerView;

/**
 * fragment_home_market_hold_list_extra 布局的 ViewBinding。
 */
public final class HomeMarketHoldListBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppButton addOptionButton;

  @NonNull
  public final ImageView emptyDataImage;

  /**
   * A nested binding object rather than a view; the included layout's views are reached through
   * it, not through fields of this class.
   */
  @NonNull
  public final AppCommonProgressbarBinding progressInclude;

  @NonNull
  public final ImageView shadowImage;

  @NonNull
  public final LinearLayout optionalEmptyLayout;

  @NonNull
  public final PullToRefreshSwipeRecyclerView refreshListView;

  @NonNull
  public final ParentDisallowRecyclerView marketRecyclerView;

  /**
   * Bound from R.id.tv_market_four_bottom_view and typed only as View, so only View methods are
   * available through it.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView marketMsgText;

  /**
   * Bound from R.id.tv_market_sort; it is a TintImageView, and the assignment in bind throws
   * ClassCastException if that id holds another view type.
   */
  @NonNull
  public final TintImageView sortImage;

  @NonNull
  public final TextView tradeTimeText;

  @NonNull
  public final TextView refreshMsgText;

  /**
   * Private, so the only way to build one is bind, after every lookup has succeeded.
   */
  private HomeMarketHoldListBinding(@NonNull FrameLayout rootView,
      @NonNull AppButton btnOptionAdd, @NonNull ImageView imgEmptyData4Tradehistory,
      @NonNull AppCommonProgressbarBinding includeProgressbar, @NonNull ImageView ivMarketFourShad,
      @NonNull LinearLayout llOptionalViewEmpty, @NonNull PullToRefreshSwipeRecyclerView pullRefreshListOpt,
      @NonNull ParentDisallowRecyclerView rvMarketFour, @NonNull View tvMarketFourBottomView,
      @NonNull TextView tvMarketMsg, @NonNull TintImageView tvMarketSort,
      @NonNull TextView tvMarketTradeTime, @NonNull TextView tvRefreshMsg) {
    this.root = rootView;
    this.addOptionButton = btnOptionAdd;
    this.emptyDataImage = imgEmptyData4Tradehistory;
    this.progressInclude = includeProgressbar;
    this.shadowImage = ivMarketFourShad;
    this.optionalEmptyLayout = llOptionalViewEmpty;
    this.refreshListView = pullRefreshListOpt;
    this.marketRecyclerView = rvMarketFour;
    this.bottomDivider = tvMarketFourBottomView;
    this.marketMsgText = tvMarketMsg;
    this.sortImage = tvMarketSort;
    this.tradeTimeText = tvMarketTradeTime;
    this.refreshMsgText = tvRefreshMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeMarketHoldListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no LayoutParams from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMarketHoldListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root instead of parent; passing
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_home_market_hold_list_extra, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMarketHoldListBinding bind(@NonNull View rootView) {
    int id;
    // Any break below leaves this block with id set to the lookup that failed, skipping the
    // return.
    missingId: {
      id = R.id.btn_option_add;
      AppButton btnOptionAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionAdd == null) {
        break missingId;
      }

      id = R.id.img_empty_data4_tradehistory;
      ImageView imgEmptyData4Tradehistory = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyData4Tradehistory == null) {
        break missingId;
      }

      id = R.id.include_progressbar;
      // The include tag's id is looked up as a plain View because its concrete type is decided by
      // the included layout.
      View includeProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressbar == null) {
        break missingId;
      }
      // Runs before the later lookups, so an exception thrown while binding the included layout
      // comes before any of the checks below.
      AppCommonProgressbarBinding progressInclude = AppCommonProgressbarBinding.bind(includeProgressbar);

      id = R.id.iv_market_four_shad;
      ImageView ivMarketFourShad = ViewBindings.findChildViewById(rootView, id);
      if (ivMarketFourShad == null) {
        break missingId;
      }

      id = R.id.ll_optional_view_empty;
      LinearLayout llOptionalViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llOptionalViewEmpty == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list_opt;
      PullToRefreshSwipeRecyclerView pullRefreshListOpt = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshListOpt == null) {
        break missingId;
      }

      id = R.id.rv_market_four;
      ParentDisallowRecyclerView rvMarketFour = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketFour == null) {
        break missingId;
      }

      id = R.id.tv_market_four_bottom_view;
      View tvMarketFourBottomView = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketFourBottomView == null) {
        break missingId;
      }

      id = R.id.tv_market_msg;
      TextView tvMarketMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketMsg == null) {
        break missingId;
      }

      id = R.id.tv_market_sort;
      TintImageView tvMarketSort = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketSort == null) {
        break missingId;
      }

      id = R.id.tv_market_trade_time;
      TextView tvMarketTradeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketTradeTime == null) {
        break missingId;
      }

      id = R.id.tv_refresh_msg;
      TextView tvRefreshMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshMsg == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is the FrameLayout root of this layout.
      return new HomeMarketHoldListBinding((FrameLayout) rootView, btnOptionAdd,
          imgEmptyData4Tradehistory, progressInclude, ivMarketFourShad, llOptionalViewEmpty,
          pullRefreshListOpt, rvMarketFour, tvMarketFourBottomView, tvMarketMsg, tvMarketSort,
          tvMarketTradeTime, tvRefreshMsg);
    }
    // Converts the failing numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

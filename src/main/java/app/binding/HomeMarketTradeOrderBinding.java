/*
 * Binds the R.layout.fragment_home_market_trade_order tree: a FrameLayout root with a countdown
 * view, hour, minute and second text views, two card layouts with their text and close views, a
 * pull-to-refresh view and an included banner. bind resolves thirteen children by id in field
 * order and builds the instance only once every one is found. Both inflate methods lead into bind.
 * The banner differs from the others: it is found as a plain view and then wrapped in its own
 * MarketOrderBannerBinding. So this binding holds a nested binding for it rather than the view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.order.view.TradeOrderPullToRefreshView;
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeMarketTradeOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as MyCountdownView, so the view under count_down must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyCountdownView countDown;

  @NonNull
  public final AppCompatImageView ivCredit2Close;

  /**
   * Holds the nested binding built from the layout_recharge_banner view, not the view itself. Use
   * the nested binding's own fields to reach the banner's contents.
   */
  @NonNull
  public final MarketOrderBannerBinding layoutRechargeBanner;

  @NonNull
  public final CardView llBigDealLayout;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final CardView llCredit2Layout;

  /**
   * Typed as TradeOrderPullToRefreshView, so the toprv_trade_order element must be that class for
   * bind's assignment to succeed.
   */
  @NonNull
  public final TradeOrderPullToRefreshView toprvTradeOrder;

  @NonNull
  public final AppCompatTextView tvBigDealContent;

  @NonNull
  public final AppCompatTextView tvCredit2Content;

  @NonNull
  public final AppCompatTextView tvCredit2Use;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  private HomeMarketTradeOrderBinding(@NonNull FrameLayout rootView,
      @NonNull MyCountdownView countDown, @NonNull AppCompatImageView ivCredit2Close,
      @NonNull MarketOrderBannerBinding layoutRechargeBanner, @NonNull CardView llBigDealLayout,
      @NonNull LinearLayout llCountDown, @NonNull CardView llCredit2Layout,
      @NonNull TradeOrderPullToRefreshView toprvTradeOrder,
      @NonNull AppCompatTextView tvBigDealContent, @NonNull AppCompatTextView tvCredit2Content,
      @NonNull AppCompatTextView tvCredit2Use, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.ivCredit2Close = ivCredit2Close;
    this.layoutRechargeBanner = layoutRechargeBanner;
    this.llBigDealLayout = llBigDealLayout;
    this.llCountDown = llCountDown;
    this.llCredit2Layout = llCredit2Layout;
    this.toprvTradeOrder = toprvTradeOrder;
    this.tvBigDealContent = tvBigDealContent;
    this.tvCredit2Content = tvCredit2Content;
    this.tvCredit2Use = tvCredit2Use;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static HomeMarketTradeOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this block to the single throw below. The
    // first missing id in field order is the one reported; later ids are never checked.
    missingId: {
      MyCountdownView countDown = ViewBindings.findChildViewById(rootView, R.id.count_down);
      if (countDown == null) {
        id = R.id.count_down;
        break missingId;
      }
      AppCompatImageView ivCredit2Close = ViewBindings.findChildViewById(rootView, R.id.iv_credit_2_close);
      if (ivCredit2Close == null) {
        id = R.id.iv_credit_2_close;
        break missingId;
      }
      // Fetched as a plain View because it only needs to exist here; the typed access comes from
      // wrapping it in its own binding next.
      View layoutRechargeBanner = ViewBindings.findChildViewById(rootView, R.id.layout_recharge_banner);
      if (layoutRechargeBanner == null) {
        id = R.id.layout_recharge_banner;
        break missingId;
      }
      // The nested bind runs before the remaining lookups in this method. If it throws, that
      // exception surfaces even when later ids such as tv_hour are also absent.
      MarketOrderBannerBinding binding_layoutRechargeBanner = MarketOrderBannerBinding.bind(layoutRechargeBanner);
      CardView llBigDealLayout = ViewBindings.findChildViewById(rootView, R.id.ll_big_deal_layout);
      if (llBigDealLayout == null) {
        id = R.id.ll_big_deal_layout;
        break missingId;
      }
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, R.id.ll_count_down);
      if (llCountDown == null) {
        id = R.id.ll_count_down;
        break missingId;
      }
      CardView llCredit2Layout = ViewBindings.findChildViewById(rootView, R.id.ll_credit_2_layout);
      if (llCredit2Layout == null) {
        id = R.id.ll_credit_2_layout;
        break missingId;
      }
      TradeOrderPullToRefreshView toprvTradeOrder = ViewBindings.findChildViewById(rootView, R.id.toprv_trade_order);
      if (toprvTradeOrder == null) {
        id = R.id.toprv_trade_order;
        break missingId;
      }
      AppCompatTextView tvBigDealContent = ViewBindings.findChildViewById(rootView, R.id.tv_big_deal_content);
      if (tvBigDealContent == null) {
        id = R.id.tv_big_deal_content;
        break missingId;
      }
      AppCompatTextView tvCredit2Content = ViewBindings.findChildViewById(rootView, R.id.tv_credit_2_content);
      if (tvCredit2Content == null) {
        id = R.id.tv_credit_2_content;
        break missingId;
      }
      AppCompatTextView tvCredit2Use = ViewBindings.findChildViewById(rootView, R.id.tv_credit_2_use);
      if (tvCredit2Use == null) {
        id = R.id.tv_credit_2_use;
        break missingId;
      }
      TextView tvHour = ViewBindings.findChildViewById(rootView, R.id.tv_hour);
      if (tvHour == null) {
        id = R.id.tv_hour;
        break missingId;
      }
      TextView tvMinute = ViewBindings.findChildViewById(rootView, R.id.tv_minute);
      if (tvMinute == null) {
        id = R.id.tv_minute;
        break missingId;
      }
      TextView tvSecond = ViewBindings.findChildViewById(rootView, R.id.tv_second);
      if (tvSecond == null) {
        id = R.id.tv_second;
        break missingId;
      }
      // Reached only when all thirteen lookups succeeded. The cast requires the root handed to
      // bind to be a FrameLayout.
      return new HomeMarketTradeOrderBinding((FrameLayout) rootView, countDown, ivCredit2Close,
          binding_layoutRechargeBanner, llBigDealLayout, llCountDown, llCredit2Layout,
          toprvTradeOrder, tvBigDealContent, tvCredit2Content, tvCredit2Use, tvHour, tvMinute,
          tvSecond);
    }
    // Only reached through a break. It converts the stored numeric id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeMarketTradeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMarketTradeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. The manual addView below then attaches,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_market_trade_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

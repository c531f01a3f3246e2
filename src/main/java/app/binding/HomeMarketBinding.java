/*
 * Collects the typed views of a FrameLayout-rooted layout. They include a countdown with separate
 * hour, minute and second labels, three CardView layouts with their texts and a close image, a
 * list, a pager, and one included banner bound through its own binding class. inflate passes the
 * tree to bind, which resolves every child by id in a fixed order and stops at the first missing
 * one, throwing with that id's name. Only a tree holding all seventeen children yields an
 * instance, and its final fields are never reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView;

public final class HomeMarketBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Requires a MyCountdownView under count_down; nothing here links it to hourText, minuteText and
   * secondText, which come from separate lookups.
   */
  @NonNull
  public final MyCountdownView countDown;

  @NonNull
  public final AppCompatImageView credit2CloseImage;

  /**
   * Unlike the other fields, this holds a nested binding, not a view; it is built from the view at
   * layout_recharge_banner, and the banner's own views are reached through it.
   */
  @NonNull
  public final MarketOrderBannerBinding rechargeBanner;

  @NonNull
  public final CardView bigDealLayout;

  @NonNull
  public final LinearLayout countDownLayout;

  @NonNull
  public final CardView credit2Layout;

  @NonNull
  public final CardView noLoginGuideLayout;

  /**
   * Both this RecyclerView and marketThreePager are required, so bind fails unless the layout
   * contains both rv_market_three and vp_market_three_list.
   */
  @NonNull
  public final RecyclerView marketThreeList;

  @NonNull
  public final AppCompatTextView bigDealContentText;

  @NonNull
  public final AppCompatTextView credit2ContentText;

  @NonNull
  public final AppCompatTextView credit2UseText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final AppCompatTextView noLoginContentText;

  @NonNull
  public final TextView secondText;

  /**
   * The view under tv_soon_claim must be an AppTextView or a subclass; a plain TextView there
   * throws ClassCastException in bind.
   */
  @NonNull
  public final AppTextView soonClaimText;

  @NonNull
  public final ViewPager marketThreePager;

  /**
   * Private, so instances come only from bind, which supplies all eighteen arguments after
   * checking each looked-up one for null.
   */
  private HomeMarketBinding(@NonNull FrameLayout rootView, @NonNull MyCountdownView countDown,
      @NonNull AppCompatImageView credit2CloseImage,
      @NonNull MarketOrderBannerBinding rechargeBanner, @NonNull CardView bigDealLayout,
      @NonNull LinearLayout countDownLayout, @NonNull CardView credit2Layout,
      @NonNull CardView noLoginGuideLayout, @NonNull RecyclerView marketThreeList,
      @NonNull AppCompatTextView bigDealContentText,
      @NonNull AppCompatTextView credit2ContentText, @NonNull AppCompatTextView credit2UseText,
      @NonNull TextView hourText, @NonNull TextView minuteText,
      @NonNull AppCompatTextView noLoginContentText, @NonNull TextView secondText,
      @NonNull AppTextView soonClaimText, @NonNull ViewPager marketThreePager) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.credit2CloseImage = credit2CloseImage;
    this.rechargeBanner = rechargeBanner;
    this.bigDealLayout = bigDealLayout;
    this.countDownLayout = countDownLayout;
    this.credit2Layout = credit2Layout;
    this.noLoginGuideLayout = noLoginGuideLayout;
    this.marketThreeList = marketThreeList;
    this.bigDealContentText = bigDealContentText;
    this.credit2ContentText = credit2ContentText;
    this.credit2UseText = credit2UseText;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.noLoginContentText = noLoginContentText;
    this.secondText = secondText;
    this.soonClaimText = soonClaimText;
    this.marketThreePager = marketThreePager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The root is inflated detached and added
   * afterwards, which makes it the parent's last child.
   */
  @NonNull
  public static HomeMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is a separate search below the root, seventeen in all; keeping the returned
   * instance avoids repeating them.
   */
  @NonNull
  public static HomeMarketBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.count_down;
      MyCountdownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.iv_credit_2_close;
      AppCompatImageView credit2CloseImage = ViewBindings.findChildViewById(rootView, id);
      if (credit2CloseImage == null) {
        break missingId;
      }

      id = R.id.layout_recharge_banner;
      // Looked up as a plain View because only the nested binding needs its type; the null check
      // still reports a missing layout_recharge_banner through the message below.
      View rechargeBannerView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBannerView == null) {
        break missingId;
      }
      // This call sits outside the null checks, so any exception thrown by
      // MarketOrderBannerBinding.bind propagates directly and does not pass through the missing-id
      // message below.
      MarketOrderBannerBinding rechargeBanner = MarketOrderBannerBinding.bind(rechargeBannerView);

      id = R.id.ll_big_deal_layout;
      CardView bigDealLayout = ViewBindings.findChildViewById(rootView, id);
      if (bigDealLayout == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.ll_credit_2_layout;
      CardView credit2Layout = ViewBindings.findChildViewById(rootView, id);
      if (credit2Layout == null) {
        break missingId;
      }

      id = R.id.ll_no_login_guide_layout;
      CardView noLoginGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLoginGuideLayout == null) {
        break missingId;
      }

      id = R.id.rv_market_three;
      RecyclerView marketThreeList = ViewBindings.findChildViewById(rootView, id);
      if (marketThreeList == null) {
        break missingId;
      }

      id = R.id.tv_big_deal_content;
      AppCompatTextView bigDealContentText = ViewBindings.findChildViewById(rootView, id);
      if (bigDealContentText == null) {
        break missingId;
      }

      id = R.id.tv_credit_2_content;
      AppCompatTextView credit2ContentText = ViewBindings.findChildViewById(rootView, id);
      if (credit2ContentText == null) {
        break missingId;
      }

      id = R.id.tv_credit_2_use;
      AppCompatTextView credit2UseText = ViewBindings.findChildViewById(rootView, id);
      if (credit2UseText == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.tv_no_login_content;
      AppCompatTextView noLoginContentText = ViewBindings.findChildViewById(rootView, id);
      if (noLoginContentText == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_soon_claim;
      AppTextView soonClaimText = ViewBindings.findChildViewById(rootView, id);
      if (soonClaimText == null) {
        break missingId;
      }

      id = R.id.vp_market_three_list;
      ViewPager marketThreePager = ViewBindings.findChildViewById(rootView, id);
      if (marketThreePager == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout fails here with
      // ClassCastException, after all seventeen lookups have succeeded.
      return new HomeMarketBinding((FrameLayout) rootView, countDown, credit2CloseImage,
          rechargeBanner, bigDealLayout, countDownLayout, credit2Layout, noLoginGuideLayout,
          marketThreeList, bigDealContentText, credit2ContentText, credit2UseText, hourText,
          minuteText, noLoginContentText, secondText, soonClaimText, marketThreePager);
    }
    // id still holds the failed lookup's id. For example, it is tv_minute when count_down through
    // tv_hour were all found, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_sign_in_gift_vertical layout, whose FrameLayout root holds nineteen required
 * child views, among them a countdown view, tinted containers and a strike-through text view. The
 * two inflate overloads build the tree and pass it to bind. bind searches for every ID and stops
 * with a NullPointerException naming the first one it cannot find; otherwise it passes all
 * references to the private constructor. Several field names differ from their IDs, so the
 * assignments in bind are the reliable guide to which view each field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSignInGiftVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from tv_gift_buy_price, not from an ID named after the field.
   */
  @NonNull
  public final AppCompatTextView tvBuyPrice;

  @NonNull
  public final LinearLayout llPriceDiscount;

  @NonNull
  public final AppCompatTextView tvGiftPrice;

  /**
   * Bound from ll_sign_gift_btn but cast to TintLinearLayout, so the view with that ID must be a
   * TintLinearLayout or a subclass.
   */
  @NonNull
  public final TintLinearLayout tllSignGiftBtn;

  @NonNull
  public final AppCompatTextView tvSignGiftDetail;

  @NonNull
  public final LinearLayout llSignInGift;

  @NonNull
  public final AppCompatTextView tvLastBuy;

  @NonNull
  public final ImageView ivSignInLeft;

  /**
   * Bound from tv_count_down; the countdown widget itself is countDown, bound from count_down.
   */
  @NonNull
  public final AppCompatTextView tvCountDownText;

  @NonNull
  public final MyCountdownView countDown;

  @NonNull
  public final LinearLayout llNextComing;

  @NonNull
  public final LinearLayout llSignInRight;

  /**
   * Bound from tll_gift_bg; like tllSignGiftBtn, it must be a TintLinearLayout.
   */
  @NonNull
  public final TintLinearLayout tllGiftBg;

  @NonNull
  public final AppCompatTextView tvSignGift;

  @NonNull
  public final LinearLayout llGiftVertical;

  @NonNull
  public final AppCompatTextView tvSignTime;

  /**
   * Bound from tv_old_price and cast to StrikeThruTextview, so a plain text view with that ID
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final StrikeThruTextview tvBuyOldPrice;

  /**
   * Bound from tv_gift_buy_left.
   */
  @NonNull
  public final AppCompatTextView tvBuyLeft;

  @NonNull
  public final AppCompatTextView tvSignTitle;

  /**
   * Private, so instances come only from bind, which passes only non-null references it has
   * checked.
   */
  private ItemSignInGiftVerticalBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvBuyPrice, @NonNull LinearLayout llPriceDiscount,
      @NonNull AppCompatTextView tvGiftPrice, @NonNull TintLinearLayout tllSignGiftBtn,
      @NonNull AppCompatTextView tvSignGiftDetail, @NonNull LinearLayout llSignInGift,
      @NonNull AppCompatTextView tvLastBuy, @NonNull ImageView ivSignInLeft,
      @NonNull AppCompatTextView tvCountDownText, @NonNull MyCountdownView countDown,
      @NonNull LinearLayout llNextComing, @NonNull LinearLayout llSignInRight,
      @NonNull TintLinearLayout tllGiftBg, @NonNull AppCompatTextView tvSignGift,
      @NonNull LinearLayout llGiftVertical, @NonNull AppCompatTextView tvSignTime,
      @NonNull StrikeThruTextview tvBuyOldPrice, @NonNull AppCompatTextView tvBuyLeft,
      @NonNull AppCompatTextView tvSignTitle) {
    this.rootView = rootView;
    this.tvBuyPrice = tvBuyPrice;
    this.llPriceDiscount = llPriceDiscount;
    this.tvGiftPrice = tvGiftPrice;
    this.tllSignGiftBtn = tllSignGiftBtn;
    this.tvSignGiftDetail = tvSignGiftDetail;
    this.llSignInGift = llSignInGift;
    this.tvLastBuy = tvLastBuy;
    this.ivSignInLeft = ivSignInLeft;
    this.tvCountDownText = tvCountDownText;
    this.countDown = countDown;
    this.llNextComing = llNextComing;
    this.llSignInRight = llSignInRight;
    this.tllGiftBg = tllGiftBg;
    this.tvSignGift = tvSignGift;
    this.llGiftVertical = llGiftVertical;
    this.tvSignTime = tvSignTime;
    this.tvBuyOldPrice = tvBuyOldPrice;
    this.tvBuyLeft = tvBuyLeft;
    this.tvSignTitle = tvSignTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignInGiftVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container to create its layout parameters and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInGiftVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false lets the inflater produce layout parameters for
    // that parent's type while leaving the attach decision to the next lines.
    View root = inflater.inflate(R.layout.item_sign_in_gift_vertical, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInGiftVerticalBinding bind(@NonNull View rootView) {
    int id;
    // Before each search the ID is stored in id, so breaking out leaves the failing ID in place.
    // IDs are checked in alphabetical order of their names, so when several are missing, only the
    // earliest, such as count_down, is reported.
    missingId: {
      id = R.id.count_down;
      MyCountdownView countDown = (MyCountdownView) ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.iv_sign_in_left;
      ImageView ivSignInLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSignInLeft == null) {
        break missingId;
      }

      id = R.id.ll_gift_vertical;
      LinearLayout llGiftVertical = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGiftVertical == null) {
        break missingId;
      }

      id = R.id.ll_next_coming;
      LinearLayout llNextComing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNextComing == null) {
        break missingId;
      }

      id = R.id.ll_price_discount;
      LinearLayout llPriceDiscount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPriceDiscount == null) {
        break missingId;
      }

      id = R.id.ll_sign_gift_btn;
      // The cast happens only after the null check passes. A view with this ID that is not a
      // TintLinearLayout therefore throws ClassCastException, not the missing-view exception.
      TintLinearLayout tllSignGiftBtn = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tllSignGiftBtn == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_gift;
      LinearLayout llSignInGift = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSignInGift == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_right;
      LinearLayout llSignInRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSignInRight == null) {
        break missingId;
      }

      id = R.id.tll_gift_bg;
      TintLinearLayout tllGiftBg = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tllGiftBg == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDownText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownText == null) {
        break missingId;
      }

      id = R.id.tv_gift_buy_left;
      AppCompatTextView tvBuyLeft = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyLeft == null) {
        break missingId;
      }

      id = R.id.tv_gift_buy_price;
      AppCompatTextView tvBuyPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      AppCompatTextView tvGiftPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tv_last_buy;
      AppCompatTextView tvLastBuy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLastBuy == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      // Same pattern: presence is checked by the null test, and the view's class is checked by
      // this cast.
      StrikeThruTextview tvBuyOldPrice = (StrikeThruTextview) ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_sign_gift;
      AppCompatTextView tvSignGift = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignGift == null) {
        break missingId;
      }

      id = R.id.tv_sign_gift_detail;
      AppCompatTextView tvSignGiftDetail = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignGiftDetail == null) {
        break missingId;
      }

      id = R.id.tv_sign_time;
      AppCompatTextView tvSignTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignTime == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      AppCompatTextView tvSignTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above. Thirteen
      // of them are AppCompatTextView, so swapping two would compile and silently bind the wrong
      // views.
      return new ItemSignInGiftVerticalBinding((FrameLayout) rootView, tvBuyPrice, llPriceDiscount,
          tvGiftPrice, tllSignGiftBtn, tvSignGiftDetail, llSignInGift, tvLastBuy, ivSignInLeft,
          tvCountDownText, countDown, llNextComing, llSignInRight, tllGiftBg, tvSignGift,
          llGiftVertical, tvSignTime, tvBuyOldPrice, tvBuyLeft, tvSignTitle);
    }
    // getResourceName turns the stored ID into a full package:id/entry name, so a missing
    // tv_sign_title gives a message ending in id/tv_sign_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown instead of returning null, so callers never get a binding with absent
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

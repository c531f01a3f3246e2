/*
 * Binds the views of the horizontal sign-in gift item layout, including a countdown view, check
 * and icon images, several layouts and four AppCompatTextViews. inflate creates the layout and
 * passes its root to bind. bind checks ten children in a fixed order, takes the root itself by
 * cast, and returns a binding only when every lookup succeeds; otherwise it throws naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView;

public final class SignInGiftItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same RelativeLayout that signInGiftRootLayout refers to, since
   * bind passes the cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyCountdownView countDown;

  @NonNull
  public final ImageView giftChecked;

  @NonNull
  public final ImageView rightIconUnchecked;

  @NonNull
  public final LinearLayout discountCountdownLayout;

  @NonNull
  public final LinearLayout leftSignUncheckLayout;

  @NonNull
  public final TintLinearLayout signInGiftLayout;

  /**
   * Not looked up: bind assigns it by casting the root view, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout signInGiftRootLayout;

  @NonNull
  public final AppCompatTextView countDownText;

  @NonNull
  public final AppCompatTextView lastBuyText;

  @NonNull
  public final AppCompatTextView signCardContentText;

  @NonNull
  public final AppCompatTextView signCardTitleText;

  /**
   * The parameter names, such as ivGiftChecked and tvSignCardTitleUn, differ from the field names;
   * each value lands in its field by position. The four AppCompatTextView parameters must stay in
   * order, as a swap would compile unnoticed.
   */
  private SignInGiftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MyCountdownView countDown, @NonNull ImageView ivGiftChecked,
      @NonNull ImageView ivRightIconUn, @NonNull LinearLayout llDiscountCountdown,
      @NonNull LinearLayout llLeftSignUncheck, @NonNull TintLinearLayout llSignInGift,
      @NonNull RelativeLayout rlSignInGift, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvLastBuy, @NonNull AppCompatTextView tvSignCardContentUn,
      @NonNull AppCompatTextView tvSignCardTitleUn) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.giftChecked = ivGiftChecked;
    this.rightIconUnchecked = ivRightIconUn;
    this.discountCountdownLayout = llDiscountCountdown;
    this.leftSignUncheckLayout = llLeftSignUncheck;
    this.signInGiftLayout = llSignInGift;
    this.signInGiftRootLayout = rlSignInGift;
    this.countDownText = tvCountDown;
    this.lastBuyText = tvLastBuy;
    this.signCardContentText = tvSignCardContentUn;
    this.signCardTitleText = tvSignCardTitleUn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the XML root's layout params are discarded; the caller, for example a list
   * adapter, must give params when placing getRoot().
   */
  @NonNull
  public static SignInGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached but with the parent lets LayoutInflater build matching layout params.
    // The addView call requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign_in_gift_horizontal_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any tree holding these ids is accepted, but its root must be a RelativeLayout for the casts
   * below.
   */
  @NonNull
  public static SignInGiftItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each step stores the id before its lookup, so on break id identifies the missing view.
    // Checks follow a fixed order: if both count_down and tv_last_buy are absent, only count_down
    // is reported.
    missingId: {
      id = R.id.count_down;
      MyCountdownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.iv_gift_checked;
      ImageView giftChecked = ViewBindings.findChildViewById(rootView, id);
      if (giftChecked == null) {
        break missingId;
      }

      id = R.id.iv_right_icon_un;
      ImageView rightIconUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (rightIconUnchecked == null) {
        break missingId;
      }

      id = R.id.ll_discount_countdown;
      LinearLayout discountCountdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountCountdownLayout == null) {
        break missingId;
      }

      id = R.id.ll_left_sign_uncheck;
      LinearLayout leftSignUncheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftSignUncheckLayout == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_gift;
      // findChildViewById returns the declared type without a check, so if the view with this id
      // is not a TintLinearLayout the assignment throws ClassCastException.
      TintLinearLayout signInGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInGiftLayout == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, so the root itself is taken by
      // cast, not by a lookup.
      RelativeLayout signInGiftRootLayout = (RelativeLayout) rootView;

      id = R.id.tv_count_down;
      AppCompatTextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.tv_last_buy;
      AppCompatTextView lastBuyText = ViewBindings.findChildViewById(rootView, id);
      if (lastBuyText == null) {
        break missingId;
      }

      id = R.id.tv_sign_card_content_un;
      AppCompatTextView signCardContentText = ViewBindings.findChildViewById(rootView, id);
      if (signCardContentText == null) {
        break missingId;
      }

      id = R.id.tv_sign_card_title_un;
      AppCompatTextView signCardTitleText = ViewBindings.findChildViewById(rootView, id);
      if (signCardTitleText == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned non-null. The argument order must match
      // the constructor's parameter order exactly.
      return new SignInGiftItemBinding((RelativeLayout) rootView, countDown, giftChecked,
          rightIconUnchecked, discountCountdownLayout, leftSignUncheckLayout, signInGiftLayout,
          signInGiftRootLayout, countDownText, lastBuyText, signCardContentText, signCardTitleText);
    }
    // The numeric id becomes its full resource name, so the thrown message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_sign_in_gift_horizontal_selected_op layout, whose root is a RelativeLayout, to
 * typed fields for its countdown, icons, labels and text views. The inflate overloads build the
 * tree and always end in bind, which finds thirteen views below the root in a fixed order. bind
 * also takes the root itself as one field. When every id is found, bind returns a binding that
 * holds the root twice: privately for getRoot and publicly as signInGiftContainer. If a required
 * id is missing, it throws a NullPointerException naming the first one.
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
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

public final class ItemSignInGiftHorizontalSelectedOpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * A custom countdown view. Its timing behaviour is in MyCountdownView, not in this binding.
   */
  @NonNull
  public final MyCountdownView countDown;

  @NonNull
  public final ImageView giftCheckedIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * signCardExtraLabel and signCardExtraText are separate views: the first from
   * label_sign_card_extra, the second a strike-through text view from tv_sign_card_extra.
   */
  @NonNull
  public final AppCompatTextView signCardExtraLabel;

  @NonNull
  public final LinearLayout discountCountdownLayout;

  @NonNull
  public final LinearLayout leftSignCheckedLayout;

  @NonNull
  public final LinearLayout signCardExtraLayout;

  /**
   * Typed as the library's TintLinearLayout rather than a plain LinearLayout, so calls specific to
   * that class are available without a cast.
   */
  @NonNull
  public final TintLinearLayout signInGiftLayout;

  /**
   * Holds the same object as the private root. Changes made through either reference affect one
   * view.
   */
  @NonNull
  public final RelativeLayout signInGiftContainer;

  @NonNull
  public final AppCompatTextView countDownText;

  @NonNull
  public final AppCompatTextView lastBuyText;

  @NonNull
  public final AppCompatTextView signCardContentText;

  @NonNull
  public final StrikeThruTextview signCardExtraText;

  @NonNull
  public final AppCompatTextView signCardTitleText;

  private ItemSignInGiftHorizontalSelectedOpBinding(@NonNull RelativeLayout rootView,
      @NonNull MyCountdownView countDown, @NonNull ImageView ivGiftChecked,
      @NonNull ImageView ivRightIcon, @NonNull AppCompatTextView labelSignCardExtra,
      @NonNull LinearLayout llDiscountCountdown, @NonNull LinearLayout llLeftSignChecked,
      @NonNull LinearLayout llSignCardExtra, @NonNull TintLinearLayout llSignInGift,
      @NonNull RelativeLayout rlSignInGift, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvLastBuy, @NonNull AppCompatTextView tvSignCardContent,
      @NonNull StrikeThruTextview tvSignCardExtra, @NonNull AppCompatTextView tvSignCardTitle) {
    // rootView and rlSignInGift arrive as the same object from bind, so root and
    // signInGiftContainer are identical references.
    this.root = rootView;
    this.countDown = countDown;
    this.giftCheckedIcon = ivGiftChecked;
    this.rightIcon = ivRightIcon;
    this.signCardExtraLabel = labelSignCardExtra;
    this.discountCountdownLayout = llDiscountCountdown;
    this.leftSignCheckedLayout = llLeftSignChecked;
    this.signCardExtraLayout = llSignCardExtra;
    this.signInGiftLayout = llSignInGift;
    this.signInGiftContainer = rlSignInGift;
    this.countDownText = tvCountDown;
    this.lastBuyText = tvLastBuy;
    this.signCardContentText = tvSignCardContent;
    this.signCardExtraText = tvSignCardExtra;
    this.signCardTitleText = tvSignCardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSignInGiftHorizontalSelectedOpBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the RelativeLayout root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignInGiftHorizontalSelectedOpBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Passing false keeps the returned view the item root.
    View root = inflater.inflate(R.layout.item_sign_in_gift_horizontal_selected_op, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignInGiftHorizontalSelectedOpBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // The lookups follow the constructor's order. The first missing id breaks out and skips the
    // rest.
    missingId: {
      id = R.id.count_down;
      // The generic lookup casts to the declared type. A view of another class under this id
      // throws ClassCastException, not the missing-view error.
      MyCountdownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.iv_gift_checked;
      ImageView ivGiftChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftChecked == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.label_sign_card_extra;
      AppCompatTextView labelSignCardExtra = ViewBindings.findChildViewById(rootView, id);
      if (labelSignCardExtra == null) {
        break missingId;
      }

      id = R.id.ll_discount_countdown;
      LinearLayout llDiscountCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountCountdown == null) {
        break missingId;
      }

      id = R.id.ll_left_sign_checked;
      LinearLayout llLeftSignChecked = ViewBindings.findChildViewById(rootView, id);
      if (llLeftSignChecked == null) {
        break missingId;
      }

      id = R.id.ll_sign_card_extra;
      LinearLayout llSignCardExtra = ViewBindings.findChildViewById(rootView, id);
      if (llSignCardExtra == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_gift;
      // TintLinearLayout is a LinearLayout subtype, so the layout must declare this exact class
      // under ll_sign_in_gift.
      TintLinearLayout llSignInGift = ViewBindings.findChildViewById(rootView, id);
      if (llSignInGift == null) {
        break missingId;
      }

      // The root view itself serves as the sign-in gift container.
      RelativeLayout rlSignInGift = (RelativeLayout) rootView;

      // The lookups resume after the root assignment. That step cannot fail, so it never sets id.
      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_last_buy;
      AppCompatTextView tvLastBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvLastBuy == null) {
        break missingId;
      }

      id = R.id.tv_sign_card_content;
      AppCompatTextView tvSignCardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCardContent == null) {
        break missingId;
      }

      id = R.id.tv_sign_card_extra;
      StrikeThruTextview tvSignCardExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCardExtra == null) {
        break missingId;
      }

      id = R.id.tv_sign_card_title;
      AppCompatTextView tvSignCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignCardTitle == null) {
        break missingId;
      }

      // Only reached when all thirteen lookups succeeded. rootView is cast again here, giving the
      // same object already held in rlSignInGift.
      return new ItemSignInGiftHorizontalSelectedOpBinding((RelativeLayout) rootView, countDown,
          ivGiftChecked, ivRightIcon, labelSignCardExtra, llDiscountCountdown, llLeftSignChecked,
          llSignCardExtra, llSignInGift, rlSignInGift, tvCountDown, tvLastBuy, tvSignCardContent,
          tvSignCardExtra, tvSignCardTitle);
    }
    // If the first eight lookups succeed and tv_count_down is absent, id is R.id.tv_count_down
    // here and the message names it. The views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_cashin_special layout, whose root is a RelativeLayout, to nineteen child views,
 * among them deposit and reward text views, hour, minute and second text views, and a
 * ConstraintLayout with id rl_root. inflate builds the view tree and hands its root to bind. bind
 * looks up each child by id in a fixed order and passes them all, with the root, to the private
 * constructor. The first child that cannot be found stops the lookups and raises a
 * NullPointerException naming its id, so a returned binding never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.RotateTextView;

public final class CashinSpecialItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStarLogo;

  @NonNull
  public final LinearLayout layoutDesc;

  /**
   * findChildViewById is generic, so the RotateTextView type is checked only when its result is
   * assigned in bind; a view with id layout_fire_target of another class fails there with a
   * ClassCastException.
   */
  @NonNull
  public final RotateTextView layoutFireTarget;

  @NonNull
  public final LinearLayout llAddCredit;

  @NonNull
  public final LinearLayout llCountDown;

  /**
   * Found by id beneath the root, so it is a descendant ConstraintLayout and not the
   * RelativeLayout that getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rlRoot;

  @NonNull
  public final TextView textAddCredit;

  @NonNull
  public final TextView textAddCreditTime;

  @NonNull
  public final TextView textDepositAmount;

  @NonNull
  public final TextView textRewardAmount;

  @NonNull
  public final TextView tvChoose;

  /**
   * tvDesc, tvDescReward and the hour, minute and second fields are typed as TintTextView, so a
   * plain TextView carrying one of those ids fails the cast in bind.
   */
  @NonNull
  public final TintTextView tvDesc;

  @NonNull
  public final TintTextView tvDescReward;

  @NonNull
  public final TextView tvGiftTagDsc;

  @NonNull
  public final TintTextView tvHour;

  @NonNull
  public final TintTextView tvMinute;

  @NonNull
  public final TintTextView tvSecond;

  /**
   * viewInputLine and viewMarginHeight are held as plain View, so any view class carrying those
   * ids is accepted.
   */
  @NonNull
  public final View viewInputLine;

  @NonNull
  public final View viewMarginHeight;

  private CashinSpecialItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStarLogo, @NonNull LinearLayout layoutDesc,
      @NonNull RotateTextView layoutFireTarget, @NonNull LinearLayout llAddCredit,
      @NonNull LinearLayout llCountDown, @NonNull ConstraintLayout rlRoot,
      @NonNull TextView textAddCredit, @NonNull TextView textAddCreditTime,
      @NonNull TextView textDepositAmount, @NonNull TextView textRewardAmount,
      @NonNull TextView tvChoose, @NonNull TintTextView tvDesc, @NonNull TintTextView tvDescReward,
      @NonNull TextView tvGiftTagDsc, @NonNull TintTextView tvHour, @NonNull TintTextView tvMinute,
      @NonNull TintTextView tvSecond, @NonNull View viewInputLine, @NonNull View viewMarginHeight) {
    this.rootView = rootView;
    this.ivStarLogo = ivStarLogo;
    this.layoutDesc = layoutDesc;
    this.layoutFireTarget = layoutFireTarget;
    this.llAddCredit = llAddCredit;
    this.llCountDown = llCountDown;
    this.rlRoot = rlRoot;
    this.textAddCredit = textAddCredit;
    this.textAddCreditTime = textAddCreditTime;
    this.textDepositAmount = textDepositAmount;
    this.textRewardAmount = textRewardAmount;
    this.tvChoose = tvChoose;
    this.tvDesc = tvDesc;
    this.tvDescReward = tvDescReward;
    this.tvGiftTagDsc = tvGiftTagDsc;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.viewInputLine = viewInputLine;
    this.viewMarginHeight = viewMarginHeight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashinSpecialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashinSpecialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when asked, so parent may be null
    // only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_cashin_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashinSpecialItemBinding bind(@NonNull View rootView) {
    // The last looked-up id names the missing child view in the exception.
    int id;
    missingId: {
      // Lookups run in ascending order of id name, from iv_star_logo to view_margin_height, and
      // this order decides which id is reported when several children are absent. A layout lacking
      // both tv_desc and tv_hour reports tv_desc, because the block is left at the first miss.
      id = R.id.iv_star_logo;
      ImageView ivStarLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStarLogo == null) {
        break missingId;
      }

      id = R.id.layout_desc;
      LinearLayout layoutDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDesc == null) {
        break missingId;
      }

      id = R.id.layout_fire_target;
      RotateTextView layoutFireTarget = ViewBindings.findChildViewById(rootView, id);
      if (layoutFireTarget == null) {
        break missingId;
      }

      id = R.id.ll_add_credit;
      LinearLayout llAddCredit = ViewBindings.findChildViewById(rootView, id);
      if (llAddCredit == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.rl_root;
      ConstraintLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.text_add_credit;
      TextView textAddCredit = ViewBindings.findChildViewById(rootView, id);
      if (textAddCredit == null) {
        break missingId;
      }

      id = R.id.text_add_credit_time;
      TextView textAddCreditTime = ViewBindings.findChildViewById(rootView, id);
      if (textAddCreditTime == null) {
        break missingId;
      }

      id = R.id.text_deposit_amount;
      TextView textDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (textDepositAmount == null) {
        break missingId;
      }

      id = R.id.text_reward_amount;
      TextView textRewardAmount = ViewBindings.findChildViewById(rootView, id);
      if (textRewardAmount == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvChoose == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TintTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_reward;
      TintTextView tvDescReward = ViewBindings.findChildViewById(rootView, id);
      if (tvDescReward == null) {
        break missingId;
      }

      id = R.id.tv_gift_tag_dsc;
      TextView tvGiftTagDsc = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTagDsc == null) {
        break missingId;
      }

      // The hour, minute and second views are looked up one after another. If tv_minute is absent,
      // tv_second is never searched, and the message names tv_minute.
      id = R.id.tv_hour;
      TintTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TintTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TintTextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.view_input_line;
      View viewInputLine = ViewBindings.findChildViewById(rootView, id);
      if (viewInputLine == null) {
        break missingId;
      }

      id = R.id.view_margin_height;
      View viewMarginHeight = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginHeight == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child has been found. A root of
      // the wrong type therefore passes all the lookups and then fails with a ClassCastException
      // rather than the missing-view error.
      return new CashinSpecialItemBinding((RelativeLayout) rootView, ivStarLogo, layoutDesc,
          layoutFireTarget, llAddCredit, llCountDown, rlRoot, textAddCredit, textAddCreditTime,
          textDepositAmount, textRewardAmount, tvChoose, tvDesc, tvDescReward, tvGiftTagDsc, tvHour,
          tvMinute, tvSecond, viewInputLine, viewMarginHeight);
    }
    // getResourceName turns the int id into its full package:id/name string. For example, a
    // missing view_input_line yields a message ending in id/view_input_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

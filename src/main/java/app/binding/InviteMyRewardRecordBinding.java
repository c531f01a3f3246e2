/*
 * Connects the invite_my_reward_record layout to typed fields. Both inflate overloads build the
 * view tree and pass it to bind, which finds eight required views below the root by id and hands
 * them to the private constructor. Code that already has an inflated view can call bind directly,
 * and the same lookup rules apply. If any required view is absent, no binding is created and a
 * NullPointerException naming the first missing id is thrown.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.common.lib.language.AppTextView;
import com.google.android.material.tabs.TabLayout;
import com.rynatsa.xtrendlite.R;

public final class InviteMyRewardRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TabLayout tabReward;

  @NonNull
  public final AppTextView creditTitle;

  /**
   * Field names differ from the view ids they hold: creditValue comes from tv_credit_val,
   * dreamValue from tv_dream_val and rewardList from vp2_reward_list.
   */
  @NonNull
  public final AppTextView creditValue;

  @NonNull
  public final AppTextView dreamTitle;

  @NonNull
  public final AppTextView dreamValue;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final AppTextView totalRewardTitle;

  /**
   * Declared and looked up as a ViewPager, so adapter and page-change code must use the ViewPager
   * API.
   */
  @NonNull
  public final ViewPager rewardList;

  private InviteMyRewardRecordBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabReward,
      @NonNull AppTextView tvCreditTitle, @NonNull AppTextView tvCreditVal,
      @NonNull AppTextView tvDreamTitle, @NonNull AppTextView tvDreamVal,
      @NonNull TextView tvSymbol, @NonNull AppTextView tvTotalRewardTitle,
      @NonNull ViewPager vp2RewardList) {
    this.root = rootView;
    this.tabReward = tabReward;
    this.creditTitle = tvCreditTitle;
    this.creditValue = tvCreditVal;
    this.dreamTitle = tvDreamTitle;
    this.dreamValue = tvDreamVal;
    this.symbol = tvSymbol;
    this.totalRewardTitle = tvTotalRewardTitle;
    this.rewardList = vp2RewardList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InviteMyRewardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from XML have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteMyRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated from it. Attaching is
    // left false here and done by hand below, so the returned view is always the inflated root and
    // never the parent.
    View root = inflater.inflate(R.layout.invite_my_reward_record, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteMyRewardRecordBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Any break leaves this block with id still holding the lookup that failed. The code after the
    // block runs only on a miss, because success returns from inside it.
    missingId: {
      id = R.id.tab_reward;
      TabLayout tabReward = ViewBindings.findChildViewById(rootView, id);
      if (tabReward == null) {
        break missingId;
      }

      id = R.id.tv_credit_title;
      AppTextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = R.id.tv_credit_val;
      AppTextView tvCreditVal = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditVal == null) {
        break missingId;
      }

      id = R.id.tv_dream_title;
      AppTextView tvDreamTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDreamTitle == null) {
        break missingId;
      }

      id = R.id.tv_dream_val;
      AppTextView tvDreamVal = ViewBindings.findChildViewById(rootView, id);
      if (tvDreamVal == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_total_reward_title;
      AppTextView tvTotalRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRewardTitle == null) {
        break missingId;
      }

      id = R.id.vp2_reward_list;
      ViewPager rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type raises
      // ClassCastException here, after every lookup has succeeded.
      return new InviteMyRewardRecordBinding((LinearLayout) rootView, tabReward, tvCreditTitle,
          tvCreditVal, tvDreamTitle, tvDreamVal, tvSymbol, tvTotalRewardTitle, rewardList);
    }
    // If tab_reward and tv_credit_title are found but tv_credit_val is not, id holds
    // R.id.tv_credit_val at this point. The message then ends with a name of the form
    // package:id/tv_credit_val, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

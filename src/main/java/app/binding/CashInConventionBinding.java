/*
 * Holds typed references to the views of the frag_cashin_convention layout, so callers do not
 * repeat findViewById calls. Callers either use an inflate overload, which inflates the layout and
 * passes the new root to bind, or call bind directly on a root inflated elsewhere. bind looks up
 * fourteen child views by id in a fixed order, casts the root to TintLinearLayout and hands
 * everything to the private constructor. Every public field is therefore assigned once from a
 * reference already checked for null. If an id cannot be found, binding stops at that id and a
 * NullPointerException names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashin.view.CashInEditTextView;

/**
 * frag_cashin_convention 布局的 ViewBinding。
 */
public final class CashInConventionBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it with its concrete TintLinearLayout
   * type.
   */
  @NonNull
  private final TintLinearLayout root;

  /**
   * Bound from R.id.cietv_edit_amount; like every field here it is set once in the constructor and
   * lies in the same view tree as root.
   */
  @NonNull
  public final CashInEditTextView editAmount;

  @NonNull
  public final LinearLayout giveAmountCreditLayout;

  /**
   * Bound from R.id.ll_in_more_cash as a FrameLayout; if the layout gives that id another view
   * type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout moreCashLayout;

  @NonNull
  public final RelativeLayout recommendLayout;

  @NonNull
  public final RecyclerView amountList;

  @NonNull
  public final AppCompatTextView giveAmountCreditText;

  @NonNull
  public final AppCompatTextView moreCashText;

  @NonNull
  public final AppCompatTextView minAmountText;

  @NonNull
  public final AppCompatTextView recommendAmountText;

  @NonNull
  public final AppCompatTextView recommendPromptText;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final AppCompatTextView yhSubTitleText;

  @NonNull
  public final AppCompatTextView yhTitleText;

  @NonNull
  public final View noRecommendSpace;

  /**
   * Private, so instances come only from bind, which has already rejected null for every argument;
   * the parameter names follow the layout ids while the fields use descriptive names.
   */
  private CashInConventionBinding(@NonNull TintLinearLayout rootView,
      @NonNull CashInEditTextView cietvEditAmount,
      @NonNull LinearLayout llInGiveAmountAndCredit, @NonNull FrameLayout llInMoreCash,
      @NonNull RelativeLayout rlInRecommend, @NonNull RecyclerView rvInAmountList,
      @NonNull AppCompatTextView tvInGivAmountCredit, @NonNull AppCompatTextView tvInMoreCash,
      @NonNull AppCompatTextView tvMinAmount, @NonNull AppCompatTextView tvRecommendAmount,
      @NonNull AppCompatTextView tvRecommendPrompt, @NonNull TextView tvTips,
      @NonNull AppCompatTextView tvYhSubTitle, @NonNull AppCompatTextView tvYhTitle,
      @NonNull View viewNoRecommendSpace) {
    this.root = rootView;
    this.editAmount = cietvEditAmount;
    this.giveAmountCreditLayout = llInGiveAmountAndCredit;
    this.moreCashLayout = llInMoreCash;
    this.recommendLayout = rlInRecommend;
    this.amountList = rvInAmountList;
    this.giveAmountCreditText = tvInGivAmountCredit;
    this.moreCashText = tvInMoreCash;
    this.minAmountText = tvMinAmount;
    this.recommendAmountText = tvRecommendAmount;
    this.recommendPromptText = tvRecommendPrompt;
    this.tipsText = tvTips;
    this.yhSubTitleText = tvYhSubTitle;
    this.yhTitleText = tvYhTitle;
    this.noRecommendSpace = viewNoRecommendSpace;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater builds no LayoutParams from the root's layout_ attributes, and
   * the caller must attach the returned root itself.
   */
  @NonNull
  public static CashInConventionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static CashInConventionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the code below, because an inflater told to attach returns the
    // parent instead of the inflated root; passing parent still lets it build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.frag_cashin_convention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is absent the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id, so when a lookup returns null the break leaves the
   * block with that id still set for the error message.
   */
  @NonNull
  public static CashInConventionBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every break jumps past the return to the throw after the block.
    missingId: {
      id = R.id.cietv_edit_amount;
      CashInEditTextView editAmount = ViewBindings.findChildViewById(rootView, id);
      if (editAmount == null) {
        break missingId;
      }

      id = R.id.ll_in_give_amount_and_credit;
      LinearLayout giveAmountCreditLayout = ViewBindings.findChildViewById(rootView, id);
      if (giveAmountCreditLayout == null) {
        break missingId;
      }

      id = R.id.ll_in_more_cash;
      FrameLayout moreCashLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreCashLayout == null) {
        break missingId;
      }

      id = R.id.rl_in_recommend;
      RelativeLayout recommendLayout = ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.rv_in_amount_list;
      RecyclerView amountList = ViewBindings.findChildViewById(rootView, id);
      if (amountList == null) {
        break missingId;
      }

      id = R.id.tv_in_giv_amount_credit;
      AppCompatTextView giveAmountCreditText = ViewBindings.findChildViewById(rootView, id);
      if (giveAmountCreditText == null) {
        break missingId;
      }

      id = R.id.tv_in_more_cash;
      AppCompatTextView moreCashText = ViewBindings.findChildViewById(rootView, id);
      if (moreCashText == null) {
        break missingId;
      }

      id = R.id.tv_min_amount;
      AppCompatTextView minAmountText = ViewBindings.findChildViewById(rootView, id);
      if (minAmountText == null) {
        break missingId;
      }

      id = R.id.tv_recommend_amount;
      AppCompatTextView recommendAmountText = ViewBindings.findChildViewById(rootView, id);
      if (recommendAmountText == null) {
        break missingId;
      }

      id = R.id.tv_recommend_prompt;
      AppCompatTextView recommendPromptText = ViewBindings.findChildViewById(rootView, id);
      if (recommendPromptText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_yh_sub_title;
      AppCompatTextView yhSubTitleText = ViewBindings.findChildViewById(rootView, id);
      if (yhSubTitleText == null) {
        break missingId;
      }

      id = R.id.tv_yh_title;
      AppCompatTextView yhTitleText = ViewBindings.findChildViewById(rootView, id);
      if (yhTitleText == null) {
        break missingId;
      }

      id = R.id.view_no_recommend_space;
      View noRecommendSpace = ViewBindings.findChildViewById(rootView, id);
      if (noRecommendSpace == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not this layout's TintLinearLayout root, for
      // example when a child view is passed by mistake.
      return new CashInConventionBinding((TintLinearLayout) rootView, editAmount,
          giveAmountCreditLayout, moreCashLayout, recommendLayout, amountList,
          giveAmountCreditText, moreCashText, minAmountText, recommendAmountText,
          recommendPromptText, tipsText, yhSubTitleText, yhTitleText, noRecommendSpace);
    }
    // getResourceName returns the full package:type/entry name; for example, if tv_tips is absent,
    // the message ends in ":id/tv_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the trade_order_hold_header layout and gives typed access to 37 child views plus its
 * LinearLayout root. Callers use an inflate overload, which inflates with the optional parent's
 * layout params, attaches by hand when asked, and hands the root to bind; or they call bind on a
 * view they inflated themselves. bind searches for each child id in a fixed order and stops at the
 * first absent one, throwing with that id's resource name. So a binding exists only when every
 * listed view was found. Afterwards the final fields hold references to those views in the live
 * tree.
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
import androidx.appcompat.widget.AppCompatTextView;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeOrderHoldHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppButton btnCompleteProfile;

  @NonNull
  public final AppButton btnDeposit;

  /**
   * Declared as an AppCompatTextView although its name starts with btn, so only TextView methods
   * are available on it without a cast.
   */
  @NonNull
  public final AppCompatTextView btnGetRegvoucher;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivMoneywarningArrow;

  @NonNull
  public final ImageView ivNoviceProfitClose;

  @NonNull
  public final ImageView ivSafetySwitch;

  /**
   * Field types follow each view's class in the layout, not its name prefix. This line_ view and
   * lineRegVoucherinfo are RelativeLayouts, while lineMarginLevel and lineProfileStatus are
   * LinearLayouts.
   */
  @NonNull
  public final RelativeLayout lineCountdown;

  @NonNull
  public final LinearLayout lineMarginLevel;

  @NonNull
  public final LinearLayout lineProfileStatus;

  @NonNull
  public final RelativeLayout lineRegVoucherinfo;

  @NonNull
  public final LinearLayout llAnchor;

  @NonNull
  public final LinearLayout llAnchorParent;

  /**
   * Typed as TintLinearLayout and bound from id ll_cahsout_info; the field keeps that spelling.
   */
  @NonNull
  public final TintLinearLayout llCahsoutInfo;

  @NonNull
  public final LinearLayout llFloatProfit;

  @NonNull
  public final LinearLayout llMoneywarning;

  @NonNull
  public final LinearLayout llNoviceProfit3;

  /**
   * Despite the ll prefix, this field and llNoviceProfitUse are TextViews, found under ids
   * ll_novice_profit_amount and ll_novice_profit_use.
   */
  @NonNull
  public final TextView llNoviceProfitAmount;

  @NonNull
  public final TextView llNoviceProfitUse;

  /**
   * Bound from the mixed-case id ll_totalMoney. The related text fields use tv_totalMoney and
   * tv_totalMoney_title, and the id spellings must match exactly.
   */
  @NonNull
  public final LinearLayout llTotalMoney;

  @NonNull
  public final RelativeLayout rlCashoutParent;

  @NonNull
  public final TextView textMoneywarning;

  /**
   * Six text fields are typed AppTextView rather than TextView: this one, tvAvailableTitle,
   * tvBlueShield, tvFloatProfit, tvMarginLevelTitle and tvTotalMoney.
   */
  @NonNull
  public final AppTextView textProfileContent;

  @NonNull
  public final AppCompatTextView textVoucherAmount;

  @NonNull
  public final TextView tvAvailFunds;

  @NonNull
  public final AppTextView tvAvailableTitle;

  @NonNull
  public final AppTextView tvBlueShield;

  @NonNull
  public final AppTextView tvFloatProfit;

  @NonNull
  public final TextView tvHoldFunds;

  @NonNull
  public final TextView tvMarginLevel;

  @NonNull
  public final AppTextView tvMarginLevelTitle;

  @NonNull
  public final TextView tvPackageCountdownCredit;

  @NonNull
  public final TextView tvPackageCountdownDeposit;

  @NonNull
  public final TextView tvPackageCountdownTime;

  @NonNull
  public final AppTextView tvTotalMoney;

  @NonNull
  public final TextView tvTotalMoneyTitle;

  @NonNull
  public final TextView tvWithdraw;

  /**
   * Parameter order matches the single call at the end of bind. Many parameters share a type, so
   * swapping two of the same type would still compile but put views in the wrong fields.
   */
  private TradeOrderHoldHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppButton btnCompleteProfile, @NonNull AppButton btnDeposit,
      @NonNull AppCompatTextView btnGetRegvoucher, @NonNull ImageView ivBanner,
      @NonNull ImageView ivMoneywarningArrow, @NonNull ImageView ivNoviceProfitClose,
      @NonNull ImageView ivSafetySwitch, @NonNull RelativeLayout lineCountdown,
      @NonNull LinearLayout lineMarginLevel, @NonNull LinearLayout lineProfileStatus,
      @NonNull RelativeLayout lineRegVoucherinfo, @NonNull LinearLayout llAnchor,
      @NonNull LinearLayout llAnchorParent, @NonNull TintLinearLayout llCahsoutInfo,
      @NonNull LinearLayout llFloatProfit, @NonNull LinearLayout llMoneywarning,
      @NonNull LinearLayout llNoviceProfit3, @NonNull TextView llNoviceProfitAmount,
      @NonNull TextView llNoviceProfitUse, @NonNull LinearLayout llTotalMoney,
      @NonNull RelativeLayout rlCashoutParent, @NonNull TextView textMoneywarning,
      @NonNull AppTextView textProfileContent, @NonNull AppCompatTextView textVoucherAmount,
      @NonNull TextView tvAvailFunds, @NonNull AppTextView tvAvailableTitle,
      @NonNull AppTextView tvBlueShield, @NonNull AppTextView tvFloatProfit,
      @NonNull TextView tvHoldFunds, @NonNull TextView tvMarginLevel,
      @NonNull AppTextView tvMarginLevelTitle, @NonNull TextView tvPackageCountdownCredit,
      @NonNull TextView tvPackageCountdownDeposit, @NonNull TextView tvPackageCountdownTime,
      @NonNull AppTextView tvTotalMoney, @NonNull TextView tvTotalMoneyTitle,
      @NonNull TextView tvWithdraw) {
    // Nothing is validated here; the constructor relies on bind to pass only views it has already
    // found and null-checked.
    this.root = rootView;
    this.btnCompleteProfile = btnCompleteProfile;
    this.btnDeposit = btnDeposit;
    this.btnGetRegvoucher = btnGetRegvoucher;
    this.ivBanner = ivBanner;
    this.ivMoneywarningArrow = ivMoneywarningArrow;
    this.ivNoviceProfitClose = ivNoviceProfitClose;
    this.ivSafetySwitch = ivSafetySwitch;
    this.lineCountdown = lineCountdown;
    this.lineMarginLevel = lineMarginLevel;
    this.lineProfileStatus = lineProfileStatus;
    this.lineRegVoucherinfo = lineRegVoucherinfo;
    this.llAnchor = llAnchor;
    this.llAnchorParent = llAnchorParent;
    this.llCahsoutInfo = llCahsoutInfo;
    this.llFloatProfit = llFloatProfit;
    this.llMoneywarning = llMoneywarning;
    this.llNoviceProfit3 = llNoviceProfit3;
    this.llNoviceProfitAmount = llNoviceProfitAmount;
    this.llNoviceProfitUse = llNoviceProfitUse;
    this.llTotalMoney = llTotalMoney;
    this.rlCashoutParent = rlCashoutParent;
    this.textMoneywarning = textMoneywarning;
    this.textProfileContent = textProfileContent;
    this.textVoucherAmount = textVoucherAmount;
    this.tvAvailFunds = tvAvailFunds;
    this.tvAvailableTitle = tvAvailableTitle;
    this.tvBlueShield = tvBlueShield;
    this.tvFloatProfit = tvFloatProfit;
    this.tvHoldFunds = tvHoldFunds;
    this.tvMarginLevel = tvMarginLevel;
    this.tvMarginLevelTitle = tvMarginLevelTitle;
    this.tvPackageCountdownCredit = tvPackageCountdownCredit;
    this.tvPackageCountdownDeposit = tvPackageCountdownDeposit;
    this.tvPackageCountdownTime = tvPackageCountdownTime;
    this.tvTotalMoney = tvTotalMoney;
    this.tvTotalMoneyTitle = tvTotalMoneyTitle;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TradeOrderHoldHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no layout params from a parent and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOrderHoldHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so inflate returns the root rather than the
    // parent, which bind needs. The parent still supplies layout params. With attachToParent true,
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.trade_order_hold_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any view already inflated from this layout. rootView must be non-null and a
   * LinearLayout, and must contain every id searched below.
   */
  @NonNull
  public static TradeOrderHoldHeaderBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Every step writes id before its search, so on a break id holds the id that failed and all
    // later steps are skipped. For example, with the first fifteen views present and
    // ll_moneywarning absent, id is R.id.ll_moneywarning when control leaves the block.
    missingId: {
      id = R.id.btn_complete_profile;
      // findChildViewById infers AppButton from this declaration. A view with this id but another
      // class throws ClassCastException here instead of reaching the missing-id path, and the same
      // holds for every lookup below.
      AppButton btnCompleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnCompleteProfile == null) {
        break missingId;
      }

      id = R.id.btn_deposit;
      AppButton btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btn_get_regvoucher;
      AppCompatTextView btnGetRegvoucher = ViewBindings.findChildViewById(rootView, id);
      if (btnGetRegvoucher == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_moneywarning_arrow;
      ImageView ivMoneywarningArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneywarningArrow == null) {
        break missingId;
      }

      id = R.id.iv_novice_profit_close;
      ImageView ivNoviceProfitClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNoviceProfitClose == null) {
        break missingId;
      }

      id = R.id.iv_safety_switch;
      ImageView ivSafetySwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSafetySwitch == null) {
        break missingId;
      }

      // Lookups run in sorted id order. That order only decides which id the exception reports
      // when several are absent; it does not affect a successful bind.
      id = R.id.line_countdown;
      RelativeLayout lineCountdown = ViewBindings.findChildViewById(rootView, id);
      if (lineCountdown == null) {
        break missingId;
      }

      id = R.id.line_margin_level;
      LinearLayout lineMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (lineMarginLevel == null) {
        break missingId;
      }

      id = R.id.line_profile_status;
      LinearLayout lineProfileStatus = ViewBindings.findChildViewById(rootView, id);
      if (lineProfileStatus == null) {
        break missingId;
      }

      id = R.id.line_reg_voucherinfo;
      RelativeLayout lineRegVoucherinfo = ViewBindings.findChildViewById(rootView, id);
      if (lineRegVoucherinfo == null) {
        break missingId;
      }

      id = R.id.ll_anchor;
      LinearLayout llAnchor = ViewBindings.findChildViewById(rootView, id);
      if (llAnchor == null) {
        break missingId;
      }

      // ll_anchor_parent gets its own search from rootView, independent of the ll_anchor result
      // above.
      id = R.id.ll_anchor_parent;
      LinearLayout llAnchorParent = ViewBindings.findChildViewById(rootView, id);
      if (llAnchorParent == null) {
        break missingId;
      }

      id = R.id.ll_cahsout_info;
      TintLinearLayout llCahsoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCahsoutInfo == null) {
        break missingId;
      }

      id = R.id.ll_float_profit;
      LinearLayout llFloatProfit = ViewBindings.findChildViewById(rootView, id);
      if (llFloatProfit == null) {
        break missingId;
      }

      id = R.id.ll_moneywarning;
      LinearLayout llMoneywarning = ViewBindings.findChildViewById(rootView, id);
      if (llMoneywarning == null) {
        break missingId;
      }

      // ll_novice_profit_3 sorts before ll_novice_profit_amount because a digit precedes a letter,
      // so it is reported first when both are missing.
      id = R.id.ll_novice_profit_3;
      LinearLayout llNoviceProfit3 = ViewBindings.findChildViewById(rootView, id);
      if (llNoviceProfit3 == null) {
        break missingId;
      }

      id = R.id.ll_novice_profit_amount;
      TextView llNoviceProfitAmount = ViewBindings.findChildViewById(rootView, id);
      if (llNoviceProfitAmount == null) {
        break missingId;
      }

      id = R.id.ll_novice_profit_use;
      TextView llNoviceProfitUse = ViewBindings.findChildViewById(rootView, id);
      if (llNoviceProfitUse == null) {
        break missingId;
      }

      id = R.id.ll_totalMoney;
      LinearLayout llTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (llTotalMoney == null) {
        break missingId;
      }

      id = R.id.rl_cashout_parent;
      RelativeLayout rlCashoutParent = ViewBindings.findChildViewById(rootView, id);
      if (rlCashoutParent == null) {
        break missingId;
      }

      id = R.id.text_moneywarning;
      TextView textMoneywarning = ViewBindings.findChildViewById(rootView, id);
      if (textMoneywarning == null) {
        break missingId;
      }

      id = R.id.text_profileContent;
      AppTextView textProfileContent = ViewBindings.findChildViewById(rootView, id);
      if (textProfileContent == null) {
        break missingId;
      }

      id = R.id.text_voucher_amount;
      AppCompatTextView textVoucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (textVoucherAmount == null) {
        break missingId;
      }

      // tv_avail_funds comes before tv_available_title because the underscore sorts before the
      // letter a.
      id = R.id.tv_avail_funds;
      TextView tvAvailFunds = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailFunds == null) {
        break missingId;
      }

      id = R.id.tv_available_title;
      AppTextView tvAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableTitle == null) {
        break missingId;
      }

      id = R.id.tv_blue_shield;
      AppTextView tvBlueShield = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueShield == null) {
        break missingId;
      }

      id = R.id.tv_float_profit;
      AppTextView tvFloatProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatProfit == null) {
        break missingId;
      }

      id = R.id.tv_hold_funds;
      TextView tvHoldFunds = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldFunds == null) {
        break missingId;
      }

      id = R.id.tv_margin_level;
      TextView tvMarginLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevel == null) {
        break missingId;
      }

      id = R.id.tv_margin_level_title;
      AppTextView tvMarginLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarginLevelTitle == null) {
        break missingId;
      }

      id = R.id.tv_package_countdown_credit;
      TextView tvPackageCountdownCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageCountdownCredit == null) {
        break missingId;
      }

      id = R.id.tv_package_countdown_deposit;
      TextView tvPackageCountdownDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageCountdownDeposit == null) {
        break missingId;
      }

      id = R.id.tv_package_countdown_time;
      TextView tvPackageCountdownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageCountdownTime == null) {
        break missingId;
      }

      id = R.id.tv_totalMoney;
      AppTextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_totalMoney_title;
      TextView tvTotalMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. The root cast throws
      // ClassCastException if the layout's top-level view is not a LinearLayout.
      return new TradeOrderHoldHeaderBinding((LinearLayout) rootView, btnCompleteProfile, btnDeposit,
          btnGetRegvoucher, ivBanner, ivMoneywarningArrow, ivNoviceProfitClose, ivSafetySwitch,
          lineCountdown, lineMarginLevel, lineProfileStatus, lineRegVoucherinfo, llAnchor,
          llAnchorParent, llCahsoutInfo, llFloatProfit, llMoneywarning, llNoviceProfit3,
          llNoviceProfitAmount, llNoviceProfitUse, llTotalMoney, rlCashoutParent, textMoneywarning,
          textProfileContent, textVoucherAmount, tvAvailFunds, tvAvailableTitle, tvBlueShield,
          tvFloatProfit, tvHoldFunds, tvMarginLevel, tvMarginLevelTitle, tvPackageCountdownCredit,
          tvPackageCountdownDeposit, tvPackageCountdownTime, tvTotalMoney, tvTotalMoneyTitle,
          tvWithdraw);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name, for example one ending in id/ll_moneywarning, so the message shows the layout id
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

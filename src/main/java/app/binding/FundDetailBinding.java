/*
 * Holds one typed reference to each view of the dialog_fund_detail layout, so callers can reach
 * the views without looking up ids again. Callers build an instance only through the static
 * factories. inflate builds the view tree and hands its root to bind. bind finds every required
 * child by id, stops at the first one that is absent, and passes all of them to the private
 * constructor. The root must be a TintLinearLayout, which getRoot and the lineRoot field both
 * expose. After construction the instance only holds final references; any change to view state is
 * made by callers directly on the views.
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

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements the ViewBinding contract, whose only required member is getRoot. The class is final
 * and its constructor private, so bind is the single place where the non-null guarantee on every
 * field is established.
 */
public final class FundDetailBinding implements ViewBinding {
  /**
   * The top of the bound tree, returned by getRoot. It is private, unlike the child fields,
   * because callers reach it through getRoot or through lineRoot, which points to the same object.
   */
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TextView btnCancelWithdraw;

  @NonNull
  public final ImageView imgViewExpend;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final AppCompatTextView labelDepositTime;

  @NonNull
  public final AppCompatTextView labelPayMethod;

  @NonNull
  public final LinearLayout lineDeposit;

  @NonNull
  public final LinearLayout lineMt4Transfer;

  /**
   * The same object as rootView. bind assigns it by casting the root rather than by an id lookup,
   * so it never causes a missing-view failure.
   */
  @NonNull
  public final TintLinearLayout lineRoot;

  @NonNull
  public final LinearLayout lineViewExpend;

  @NonNull
  public final LinearLayout lineVip;

  @NonNull
  public final LinearLayout lineWithdrawal;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCopyDetail;

  @NonNull
  public final LinearLayout llCopyEarnings;

  /**
   * Declared as TintLinearLayout rather than LinearLayout, matching the class the layout puts at
   * this id. The generic lookup in bind returns whatever type is assigned to it, so if the layout
   * places an incompatible class at this id, the failure is a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final TintLinearLayout llDepositRemark;

  @NonNull
  public final LinearLayout llIdCopy;

  @NonNull
  public final LinearLayout llPayType;

  @NonNull
  public final TintLinearLayout llRemark;

  @NonNull
  public final RelativeLayout rlCopyEarnings;

  @NonNull
  public final TextView textDepositRemark;

  @NonNull
  public final TextView textDepositTime;

  @NonNull
  public final TextView textDepositTimeOrGiveTime;

  /**
   * Uses the library type AppTextView, as do several other text fields. The field types must stay
   * in step with the classes the layout uses, because bind assigns each looked-up view straight to
   * a variable of that declared type.
   */
  @NonNull
  public final AppTextView textFundid;

  @NonNull
  public final AppTextView textFundidVip;

  @NonNull
  public final TextView textPaymethod;

  @NonNull
  public final TextView textPaymethodOrUsemethod;

  @NonNull
  public final AppTextView textPaymethodVip;

  @NonNull
  public final AppTextView textPaymethodWd;

  @NonNull
  public final AppTextView textProcessfulTime;

  @NonNull
  public final AppTextView textPurchaseTime;

  @NonNull
  public final TextView textRemark;

  @NonNull
  public final AppTextView textReviewedtime;

  @NonNull
  public final AppTextView textTransferTime;

  @NonNull
  public final TextView textViewExpend;

  @NonNull
  public final AppTextView textWithdrawlTime;

  @NonNull
  public final AppCompatTextView tvCopyId;

  @NonNull
  public final TextView tvDepositMoreTranslation;

  @NonNull
  public final TextView tvDepositRemarkTitle;

  @NonNull
  public final AppCompatTextView tvDepositTime;

  @NonNull
  public final AppCompatTextView tvDetail;

  @NonNull
  public final AppTextView tvFee;

  @NonNull
  public final AppTextView tvFeesOrId;

  @NonNull
  public final TextView tvMoreTranslation;

  @NonNull
  public final AppTextView tvMt4Transferin;

  @NonNull
  public final AppTextView tvMt4TransferinLab;

  @NonNull
  public final AppTextView tvMt4Transferout;

  @NonNull
  public final AppTextView tvMt4TransferoutLab;

  @NonNull
  public final AppTextView tvNetAmount;

  @NonNull
  public final AppTextView tvNetAmountTitle;

  @NonNull
  public final AppCompatTextView tvPayMethod;

  @NonNull
  public final AppTextView tvPrice;

  @NonNull
  public final AppTextView tvPriceOrigin;

  @NonNull
  public final AppCompatTextView tvRemark;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalMoney;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final AppTextView tvTypeVip;

  @NonNull
  public final AppTextView tvWithdrawTimeTitle;

  /**
   * Typed as a plain View because only the view itself is referenced, not any subclass behavior.
   * bind still requires it to be present like every other field.
   */
  @NonNull
  public final View vMiddle;

  @NonNull
  public final ImageView viewClose;

  @NonNull
  public final View viewDepositBottom;

  /**
   * Private so the only way to get an instance is through bind, which has already checked every
   * argument against null. The long parameter list follows the order of the field declarations,
   * and bind passes its arguments in that same order. Because many parameters share a type,
   * swapping two same-typed arguments would still compile but would silently cross-wire the
   * fields.
   */
  private FundDetailBinding(@NonNull TintLinearLayout rootView, @NonNull TextView btnCancelWithdraw,
      @NonNull ImageView imgViewExpend, @NonNull ImageView ivCopy,
      @NonNull AppCompatTextView labelDepositTime, @NonNull AppCompatTextView labelPayMethod,
      @NonNull LinearLayout lineDeposit, @NonNull LinearLayout lineMt4Transfer,
      @NonNull TintLinearLayout lineRoot, @NonNull LinearLayout lineViewExpend,
      @NonNull LinearLayout lineVip, @NonNull LinearLayout lineWithdrawal,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCopyDetail,
      @NonNull LinearLayout llCopyEarnings, @NonNull TintLinearLayout llDepositRemark,
      @NonNull LinearLayout llIdCopy, @NonNull LinearLayout llPayType,
      @NonNull TintLinearLayout llRemark, @NonNull RelativeLayout rlCopyEarnings,
      @NonNull TextView textDepositRemark, @NonNull TextView textDepositTime,
      @NonNull TextView textDepositTimeOrGiveTime, @NonNull AppTextView textFundid,
      @NonNull AppTextView textFundidVip, @NonNull TextView textPaymethod,
      @NonNull TextView textPaymethodOrUsemethod, @NonNull AppTextView textPaymethodVip,
      @NonNull AppTextView textPaymethodWd, @NonNull AppTextView textProcessfulTime,
      @NonNull AppTextView textPurchaseTime, @NonNull TextView textRemark,
      @NonNull AppTextView textReviewedtime, @NonNull AppTextView textTransferTime,
      @NonNull TextView textViewExpend, @NonNull AppTextView textWithdrawlTime,
      @NonNull AppCompatTextView tvCopyId, @NonNull TextView tvDepositMoreTranslation,
      @NonNull TextView tvDepositRemarkTitle, @NonNull AppCompatTextView tvDepositTime,
      @NonNull AppCompatTextView tvDetail, @NonNull AppTextView tvFee,
      @NonNull AppTextView tvFeesOrId, @NonNull TextView tvMoreTranslation,
      @NonNull AppTextView tvMt4Transferin, @NonNull AppTextView tvMt4TransferinLab,
      @NonNull AppTextView tvMt4Transferout, @NonNull AppTextView tvMt4TransferoutLab,
      @NonNull AppTextView tvNetAmount, @NonNull AppTextView tvNetAmountTitle,
      @NonNull AppCompatTextView tvPayMethod, @NonNull AppTextView tvPrice,
      @NonNull AppTextView tvPriceOrigin, @NonNull AppCompatTextView tvRemark,
      @NonNull TextView tvRemarkTitle, @NonNull TextView tvStatus, @NonNull TextView tvTotalMoney,
      @NonNull TextView tvType, @NonNull AppTextView tvTypeVip,
      @NonNull AppTextView tvWithdrawTimeTitle, @NonNull View vMiddle, @NonNull ImageView viewClose,
      @NonNull View viewDepositBottom) {
    // Plain assignments with no copying or checks. Every argument has already been verified as
    // non-null by bind before it reaches here.
    this.rootView = rootView;
    this.btnCancelWithdraw = btnCancelWithdraw;
    this.imgViewExpend = imgViewExpend;
    this.ivCopy = ivCopy;
    this.labelDepositTime = labelDepositTime;
    this.labelPayMethod = labelPayMethod;
    this.lineDeposit = lineDeposit;
    this.lineMt4Transfer = lineMt4Transfer;
    this.lineRoot = lineRoot;
    this.lineViewExpend = lineViewExpend;
    this.lineVip = lineVip;
    this.lineWithdrawal = lineWithdrawal;
    this.llBottom = llBottom;
    this.llCopyDetail = llCopyDetail;
    this.llCopyEarnings = llCopyEarnings;
    this.llDepositRemark = llDepositRemark;
    this.llIdCopy = llIdCopy;
    this.llPayType = llPayType;
    this.llRemark = llRemark;
    this.rlCopyEarnings = rlCopyEarnings;
    this.textDepositRemark = textDepositRemark;
    this.textDepositTime = textDepositTime;
    this.textDepositTimeOrGiveTime = textDepositTimeOrGiveTime;
    this.textFundid = textFundid;
    this.textFundidVip = textFundidVip;
    this.textPaymethod = textPaymethod;
    this.textPaymethodOrUsemethod = textPaymethodOrUsemethod;
    this.textPaymethodVip = textPaymethodVip;
    this.textPaymethodWd = textPaymethodWd;
    this.textProcessfulTime = textProcessfulTime;
    this.textPurchaseTime = textPurchaseTime;
    this.textRemark = textRemark;
    this.textReviewedtime = textReviewedtime;
    this.textTransferTime = textTransferTime;
    this.textViewExpend = textViewExpend;
    this.textWithdrawlTime = textWithdrawlTime;
    this.tvCopyId = tvCopyId;
    this.tvDepositMoreTranslation = tvDepositMoreTranslation;
    this.tvDepositRemarkTitle = tvDepositRemarkTitle;
    this.tvDepositTime = tvDepositTime;
    this.tvDetail = tvDetail;
    this.tvFee = tvFee;
    this.tvFeesOrId = tvFeesOrId;
    this.tvMoreTranslation = tvMoreTranslation;
    this.tvMt4Transferin = tvMt4Transferin;
    this.tvMt4TransferinLab = tvMt4TransferinLab;
    this.tvMt4Transferout = tvMt4Transferout;
    this.tvMt4TransferoutLab = tvMt4TransferoutLab;
    this.tvNetAmount = tvNetAmount;
    this.tvNetAmountTitle = tvNetAmountTitle;
    this.tvPayMethod = tvPayMethod;
    this.tvPrice = tvPrice;
    this.tvPriceOrigin = tvPriceOrigin;
    this.tvRemark = tvRemark;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvStatus = tvStatus;
    this.tvTotalMoney = tvTotalMoney;
    this.tvType = tvType;
    this.tvTypeVip = tvTypeVip;
    this.tvWithdrawTimeTitle = tvWithdrawTimeTitle;
    this.vMiddle = vMiddle;
    this.viewClose = viewClose;
    this.viewDepositBottom = viewDepositBottom;
  }

  /**
   * Narrows the return type from View to TintLinearLayout. Callers can therefore use the tinting
   * layout methods without a cast, for example when adding the root to a dialog.
   */
  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that passes no parent and does not attach. The root is then inflated
   * without parent layout params, and the caller must add it to a window or container itself.
   */
  @NonNull
  public static FundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the code below
   * calls parent.addView directly. When parent is null, attachToParent has to be false.
   */
  @NonNull
  public static FundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, even when the caller asked to attach.
    // With true, LayoutInflater would return the parent rather than the inflated layout, and bind
    // needs the layout root. Passing parent still lets the inflater build layout params suited to
    // that container.
    View root = inflater.inflate(R.layout.dialog_fund_detail, parent, false);
    // Attaching manually after inflation gives the same end result as letting the inflater attach.
    // The returned view is still the layout root that bind expects.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflation path ends in bind, so the same missing-view check applies whether the caller
    // inflates here or binds a view it already has.
    return bind(root);
  }

  /**
   * Binds a tree that already exists, such as one inflated elsewhere from the same layout.
   * rootView must be a TintLinearLayout, because it is cast twice below. The method either returns
   * a fully populated binding or throws; it never returns null.
   */
  @NonNull
  public static FundDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    // The labelled block lets any failed lookup jump to the code after it with id still holding
    // the id that failed. The successful path leaves the block only through the return statement.
    // For example, if btn_cancel_withdraw is found but img_view_expend is not, id ends as
    // R.id.img_view_expend and only that name appears in the error.
    missingId: {
      // id is updated before each lookup, not after, so that when the null check breaks out, id
      // names the view that was just searched for.
      id = R.id.btn_cancel_withdraw;
      // Searches rootView's descendants for this id and returns null when none matches. The result
      // is assigned to a variable of the declared field type without an explicit cast.
      TextView btnCancelWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelWithdraw == null) {
        break missingId;
      }

      id = R.id.img_view_expend;
      ImageView imgViewExpend = ViewBindings.findChildViewById(rootView, id);
      if (imgViewExpend == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.label_deposit_time;
      AppCompatTextView labelDepositTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDepositTime == null) {
        break missingId;
      }

      id = R.id.label_pay_method;
      AppCompatTextView labelPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (labelPayMethod == null) {
        break missingId;
      }

      id = R.id.line_deposit;
      LinearLayout lineDeposit = ViewBindings.findChildViewById(rootView, id);
      if (lineDeposit == null) {
        break missingId;
      }

      id = R.id.line_mt4_transfer;
      LinearLayout lineMt4Transfer = ViewBindings.findChildViewById(rootView, id);
      if (lineMt4Transfer == null) {
        break missingId;
      }

      // The root itself is not searched for by id. It is cast directly, so a root of another class
      // fails here with ClassCastException rather than with the missing-id exception thrown at the
      // end.
      TintLinearLayout lineRoot = (TintLinearLayout) rootView;

      // Lookups resume after the root cast in the same order as the constructor parameters. That
      // order only decides which missing view is reported first when several are absent.
      id = R.id.line_view_expend;
      LinearLayout lineViewExpend = ViewBindings.findChildViewById(rootView, id);
      if (lineViewExpend == null) {
        break missingId;
      }

      id = R.id.line_vip;
      LinearLayout lineVip = ViewBindings.findChildViewById(rootView, id);
      if (lineVip == null) {
        break missingId;
      }

      id = R.id.line_withdrawal;
      LinearLayout lineWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (lineWithdrawal == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_copy_detail;
      LinearLayout llCopyDetail = ViewBindings.findChildViewById(rootView, id);
      if (llCopyDetail == null) {
        break missingId;
      }

      id = R.id.ll_copy_earnings;
      LinearLayout llCopyEarnings = ViewBindings.findChildViewById(rootView, id);
      if (llCopyEarnings == null) {
        break missingId;
      }

      // Like llRemark, the layout is expected to hold a TintLinearLayout at this id. A view of a
      // different class here would fail at assignment with a cast error rather than reaching the
      // missing-view path.
      id = R.id.ll_deposit_remark;
      TintLinearLayout llDepositRemark = ViewBindings.findChildViewById(rootView, id);
      if (llDepositRemark == null) {
        break missingId;
      }

      id = R.id.ll_id_copy;
      LinearLayout llIdCopy = ViewBindings.findChildViewById(rootView, id);
      if (llIdCopy == null) {
        break missingId;
      }

      id = R.id.ll_pay_type;
      LinearLayout llPayType = ViewBindings.findChildViewById(rootView, id);
      if (llPayType == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      TintLinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.rl_copy_earnings;
      RelativeLayout rlCopyEarnings = ViewBindings.findChildViewById(rootView, id);
      if (rlCopyEarnings == null) {
        break missingId;
      }

      id = R.id.text_deposit_remark;
      TextView textDepositRemark = ViewBindings.findChildViewById(rootView, id);
      if (textDepositRemark == null) {
        break missingId;
      }

      id = R.id.text_deposit_time;
      TextView textDepositTime = ViewBindings.findChildViewById(rootView, id);
      if (textDepositTime == null) {
        break missingId;
      }

      id = R.id.text_deposit_time_or_give_time;
      TextView textDepositTimeOrGiveTime = ViewBindings.findChildViewById(rootView, id);
      if (textDepositTimeOrGiveTime == null) {
        break missingId;
      }

      // From here on several lookups are typed AppTextView. Those ids must be bound to that class
      // in the layout for the assignments to succeed.
      id = R.id.text_fundid;
      AppTextView textFundid = ViewBindings.findChildViewById(rootView, id);
      if (textFundid == null) {
        break missingId;
      }

      id = R.id.text_fundid_vip;
      AppTextView textFundidVip = ViewBindings.findChildViewById(rootView, id);
      if (textFundidVip == null) {
        break missingId;
      }

      id = R.id.text_paymethod;
      TextView textPaymethod = ViewBindings.findChildViewById(rootView, id);
      if (textPaymethod == null) {
        break missingId;
      }

      id = R.id.text_paymethod_or_usemethod;
      TextView textPaymethodOrUsemethod = ViewBindings.findChildViewById(rootView, id);
      if (textPaymethodOrUsemethod == null) {
        break missingId;
      }

      id = R.id.text_paymethod_vip;
      AppTextView textPaymethodVip = ViewBindings.findChildViewById(rootView, id);
      if (textPaymethodVip == null) {
        break missingId;
      }

      id = R.id.text_paymethod_wd;
      AppTextView textPaymethodWd = ViewBindings.findChildViewById(rootView, id);
      if (textPaymethodWd == null) {
        break missingId;
      }

      id = R.id.text_processful_time;
      AppTextView textProcessfulTime = ViewBindings.findChildViewById(rootView, id);
      if (textProcessfulTime == null) {
        break missingId;
      }

      id = R.id.text_purchase_time;
      AppTextView textPurchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (textPurchaseTime == null) {
        break missingId;
      }

      id = R.id.text_remark;
      TextView textRemark = ViewBindings.findChildViewById(rootView, id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.text_reviewedtime;
      AppTextView textReviewedtime = ViewBindings.findChildViewById(rootView, id);
      if (textReviewedtime == null) {
        break missingId;
      }

      id = R.id.text_transfer_time;
      AppTextView textTransferTime = ViewBindings.findChildViewById(rootView, id);
      if (textTransferTime == null) {
        break missingId;
      }

      id = R.id.text_view_expend;
      TextView textViewExpend = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpend == null) {
        break missingId;
      }

      id = R.id.text_withdrawl_time;
      AppTextView textWithdrawlTime = ViewBindings.findChildViewById(rootView, id);
      if (textWithdrawlTime == null) {
        break missingId;
      }

      // This lookup and the ones after it follow the same find, check and break pattern. Any one
      // of them coming back null skips construction entirely, so there is never a partially filled
      // binding.
      id = R.id.tv_copy_id;
      AppCompatTextView tvCopyId = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyId == null) {
        break missingId;
      }

      id = R.id.tv_deposit_more_translation;
      TextView tvDepositMoreTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositMoreTranslation == null) {
        break missingId;
      }

      id = R.id.tv_deposit_remark_title;
      TextView tvDepositRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_deposit_time;
      AppCompatTextView tvDepositTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTime == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      AppCompatTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      AppTextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fees_or_id;
      AppTextView tvFeesOrId = ViewBindings.findChildViewById(rootView, id);
      if (tvFeesOrId == null) {
        break missingId;
      }

      id = R.id.tv_more_translation;
      TextView tvMoreTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreTranslation == null) {
        break missingId;
      }

      id = R.id.tv_mt4_transferin;
      AppTextView tvMt4Transferin = ViewBindings.findChildViewById(rootView, id);
      if (tvMt4Transferin == null) {
        break missingId;
      }

      id = R.id.tv_mt4_transferin_lab;
      AppTextView tvMt4TransferinLab = ViewBindings.findChildViewById(rootView, id);
      if (tvMt4TransferinLab == null) {
        break missingId;
      }

      id = R.id.tv_mt4_transferout;
      AppTextView tvMt4Transferout = ViewBindings.findChildViewById(rootView, id);
      if (tvMt4Transferout == null) {
        break missingId;
      }

      id = R.id.tv_mt4_transferout_lab;
      AppTextView tvMt4TransferoutLab = ViewBindings.findChildViewById(rootView, id);
      if (tvMt4TransferoutLab == null) {
        break missingId;
      }

      id = R.id.tv_net_amount;
      AppTextView tvNetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAmount == null) {
        break missingId;
      }

      id = R.id.tv_net_amount_title;
      AppTextView tvNetAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNetAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_method;
      AppCompatTextView tvPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMethod == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_origin;
      AppTextView tvPriceOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOrigin == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_remark_title;
      TextView tvRemarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkTitle == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_totalMoney;
      TextView tvTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoney == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_type_vip;
      AppTextView tvTypeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeVip == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_time_title;
      AppTextView tvWithdrawTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTimeTitle == null) {
        break missingId;
      }

      // Lookups are not limited to text or layout views. This one accepts any View class, so it
      // cannot fail on type, only on absence.
      id = R.id.v_middle;
      View vMiddle = ViewBindings.findChildViewById(rootView, id);
      if (vMiddle == null) {
        break missingId;
      }

      id = R.id.view_close;
      ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means all the lookups before it produced
      // non-null views.
      id = R.id.view_deposit_bottom;
      View viewDepositBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewDepositBottom == null) {
        break missingId;
      }

      // rootView is cast again for the private field; it is the same object already held in
      // lineRoot. Argument order must match the constructor parameter list exactly.
      return new FundDetailBinding((TintLinearLayout) rootView, btnCancelWithdraw, imgViewExpend,
          ivCopy, labelDepositTime, labelPayMethod, lineDeposit, lineMt4Transfer, lineRoot,
          lineViewExpend, lineVip, lineWithdrawal, llBottom, llCopyDetail, llCopyEarnings,
          llDepositRemark, llIdCopy, llPayType, llRemark, rlCopyEarnings, textDepositRemark,
          textDepositTime, textDepositTimeOrGiveTime, textFundid, textFundidVip, textPaymethod,
          textPaymethodOrUsemethod, textPaymethodVip, textPaymethodWd, textProcessfulTime,
          textPurchaseTime, textRemark, textReviewedtime, textTransferTime, textViewExpend,
          textWithdrawlTime, tvCopyId, tvDepositMoreTranslation, tvDepositRemarkTitle,
          tvDepositTime, tvDetail, tvFee, tvFeesOrId, tvMoreTranslation, tvMt4Transferin,
          tvMt4TransferinLab, tvMt4Transferout, tvMt4TransferoutLab, tvNetAmount, tvNetAmountTitle,
          tvPayMethod, tvPrice, tvPriceOrigin, tvRemark, tvRemarkTitle, tvStatus, tvTotalMoney,
          tvType, tvTypeVip, tvWithdrawTimeTitle, vMiddle, viewClose, viewDepositBottom);
    }
    // Only reached through a break, so id is the first id whose lookup returned null.
    // getResourceName converts the integer id into its readable resource name, which keeps the
    // error useful. It can itself throw if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException naming the missing view, rather than by
    // returning null. Callers that inflate a layout without one of these ids therefore fail
    // immediately at bind time instead of later when they use a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

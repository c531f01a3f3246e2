/*
 * Binds the cash-in amount layout to typed view references. inflate creates the layout's view tree
 * and hands its root to bind, which looks up each required child by id in a fixed order and passes
 * them all to the private constructor. The lookup stops at the first absent id and raises a
 * NullPointerException naming that id's resource, so a built instance never holds a missing view.
 * The title area is an included layout that gets its own binding from the found view. The root is
 * stored twice, as root and as rootLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.common.lib.language.AppButton;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashin.view.CashInEditTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, so every public field refers to a view inside the tree returned by
 * getRoot.
 */
public final class CashInSimpleAmountBinding implements ViewBinding {
  /**
   * Top of the inflated tree; the same object is also exposed publicly as rootLayout.
   */
  @NonNull
  private final TintLinearLayout root;

  @NonNull
  public final AppButton submitButton;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final CashInEditTextView amountEditView;

  /**
   * Holds a nested binding rather than a raw View; bind builds it from the child carrying the
   * included title id.
   */
  @NonNull
  public final SimpleCashinBinding includedTitle;

  @NonNull
  public final ImageView allowRedPacketIcon;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final TintLinearLayout giftPacketLayout;

  @NonNull
  public final LinearLayout redHeadLayout;

  /**
   * Not looked up by id: bind fills it by casting the root view itself.
   */
  @NonNull
  public final TintLinearLayout rootLayout;

  @NonNull
  public final View realPayLine;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout rateBoxLayout;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final AppCompatTextView awaitPacketText;

  @NonNull
  public final AppCompatTextView minAmountText;

  @NonNull
  public final AppCompatTextView rechargeAmountText;

  @NonNull
  public final AppCompatTextView selectRedPacketText;

  @NonNull
  public final TextView tipsText;

  /**
   * Receives views that bind has already checked for null and only stores them. Its parameter
   * order must match the call at the end of bind.
   */
  private CashInSimpleAmountBinding(@NonNull TintLinearLayout rootView,
      @NonNull AppButton btnSubmit, @NonNull CheckBox cbAgreement,
      @NonNull CashInEditTextView cietvEditAmount, @NonNull SimpleCashinBinding incluedTitle,
      @NonNull ImageView ivAllowRedPacket, @NonNull LinearLayout layoutAmount,
      @NonNull TintLinearLayout layoutGiftPacket, @NonNull LinearLayout layoutRedHead,
      @NonNull TintLinearLayout layoutRoot, @NonNull View lineRealPay,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlBoxRate,
      @NonNull TextView tvAgreement, @NonNull AppCompatTextView tvAwitPacket,
      @NonNull AppCompatTextView tvMinAmount, @NonNull AppCompatTextView tvRechargeAmount,
      @NonNull AppCompatTextView tvSelectRedPacket, @NonNull TextView tvTips) {
    this.root = rootView;
    this.submitButton = btnSubmit;
    this.agreementCheckBox = cbAgreement;
    this.amountEditView = cietvEditAmount;
    this.includedTitle = incluedTitle;
    this.allowRedPacketIcon = ivAllowRedPacket;
    this.amountLayout = layoutAmount;
    this.giftPacketLayout = layoutGiftPacket;
    this.redHeadLayout = layoutRedHead;
    this.rootLayout = layoutRoot;
    this.realPayLine = lineRealPay;
    this.bottomLayout = llBottom;
    this.rateBoxLayout = rlBoxRate;
    this.agreementText = tvAgreement;
    this.awaitPacketText = tvAwitPacket;
    this.minAmountText = tvMinAmount;
    this.rechargeAmountText = tvRechargeAmount;
    this.selectRedPacketText = tvSelectRedPacket;
    this.tipsText = tvTips;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CashInSimpleAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashInSimpleAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters, and attaching is done
    // below. Inflating with attachment would return the parent instead of this layout's root, and
    // bind needs the root. When attachToParent is true, parent must be non-null, because addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.act_cashin_new_simple_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashInSimpleAmountBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches the children of rootView and not rootView itself, so ids may
      // sit at any depth below the root but never on the root.
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.cietv_edit_amount;
      CashInEditTextView cietvEditAmount = ViewBindings.findChildViewById(rootView, id);
      if (cietvEditAmount == null) {
        break missingId;
      }

      id = R.id.inclued_title;
      View incluedTitle = ViewBindings.findChildViewById(rootView, id);
      if (incluedTitle == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding at once, so the constructor receives that
      // binding rather than the View. This happens in the middle of the sequence, before the
      // remaining lookups.
      SimpleCashinBinding binding_incluedTitle = SimpleCashinBinding.bind(incluedTitle);

      id = R.id.iv_allow_red_packet;
      ImageView ivAllowRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivAllowRedPacket == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layout_gift_packet;
      TintLinearLayout layoutGiftPacket = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftPacket == null) {
        break missingId;
      }

      id = R.id.layout_red_head;
      LinearLayout layoutRedHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedHead == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because the child search never returns the root
      // itself.
      TintLinearLayout layoutRoot = (TintLinearLayout) rootView;

      id = R.id.line_real_pay;
      View lineRealPay = ViewBindings.findChildViewById(rootView, id);
      if (lineRealPay == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl_box_rate;
      RelativeLayout rlBoxRate = ViewBindings.findChildViewById(rootView, id);
      if (rlBoxRate == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_awit_packet;
      AppCompatTextView tvAwitPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvAwitPacket == null) {
        break missingId;
      }

      id = R.id.tv_min_amount;
      AppCompatTextView tvMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinAmount == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount;
      AppCompatTextView tvRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmount == null) {
        break missingId;
      }

      id = R.id.tv_select_red_packet;
      AppCompatTextView tvSelectRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The same root is cast again here, so this argument and layoutRoot are one object.
      return new CashInSimpleAmountBinding((TintLinearLayout) rootView, btnSubmit, cbAgreement,
          cietvEditAmount, binding_incluedTitle, ivAllowRedPacket, layoutAmount, layoutGiftPacket,
          layoutRedHead, layoutRoot, lineRealPay, llBottom, rlBoxRate, tvAgreement, tvAwitPacket,
          tvMinAmount, tvRechargeAmount, tvSelectRedPacket, tvTips);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null. For
    // example, if btn_submit is found but cb_agreement is not, id equals R.id.cb_agreement and the
    // message ends with that id's full resource name. getResourceName throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

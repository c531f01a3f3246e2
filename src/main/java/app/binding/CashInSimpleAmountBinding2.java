/*
 * Wraps the act_cashin_simple_amount layout so callers reach its views through fields instead of
 * their own lookups. The two inflate methods build the view tree and pass its root to bind. bind
 * looks up each required child by id in a fixed order, builds the nested title binding, and hands
 * everything to the private constructor. The root must be a TintLinearLayout, which is kept for
 * getRoot and also exposed as layoutRoot. If any id is absent, bind throws rather than returning a
 * partial object, so every field is set once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashin.view.CashInEditTextView;

public final class CashInSimpleAmountBinding2 implements ViewBinding {
  /**
   * The same object as layoutRoot, since bind passes the root view for both.
   */
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final CashInEditTextView cietvEditAmount;

  /**
   * Holds the binding made by SimpleCashinBinding.bind from the view with id inclued_title, not
   * that view itself.
   */
  @NonNull
  public final SimpleCashinBinding incluedTitle;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final TintLinearLayout layoutGive;

  /**
   * Not looked up by id: bind casts the root view passed in to fill it.
   */
  @NonNull
  public final TintLinearLayout layoutRoot;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlBoxRate;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final AppCompatTextView tvMinAmount;

  @NonNull
  public final AppCompatTextView tvRealGive;

  @NonNull
  public final AppCompatTextView tvRechargeAmount;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has succeeded.
   */
  private CashInSimpleAmountBinding2(@NonNull TintLinearLayout rootView,
      @NonNull AppButton btnSubmit, @NonNull CheckBox cbAgreement,
      @NonNull CashInEditTextView cietvEditAmount, @NonNull SimpleCashinBinding incluedTitle,
      @NonNull LinearLayout layoutAmount, @NonNull TintLinearLayout layoutGive,
      @NonNull TintLinearLayout layoutRoot, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlBoxRate, @NonNull TextView tvAgreement,
      @NonNull AppCompatTextView tvMinAmount, @NonNull AppCompatTextView tvRealGive,
      @NonNull AppCompatTextView tvRechargeAmount, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbAgreement = cbAgreement;
    this.cietvEditAmount = cietvEditAmount;
    this.incluedTitle = incluedTitle;
    this.layoutAmount = layoutAmount;
    this.layoutGive = layoutGive;
    this.layoutRoot = layoutRoot;
    this.llBottom = llBottom;
    this.rlBoxRate = rlBoxRate;
    this.tvAgreement = tvAgreement;
    this.tvMinAmount = tvMinAmount;
    this.tvRealGive = tvRealGive;
    this.tvRechargeAmount = tvRechargeAmount;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout_ attributes against, so
   * those XML values are dropped and the view is returned detached.
   */
  @NonNull
  public static CashInSimpleAmountBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashInSimpleAmountBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand lets the parent still supply layout params
    // while bind always runs on the returned root. parent must be non-null when attachToParent is
    // true, or addView fails.
    View root = inflater.inflate(R.layout.act_cashin_simple_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing view ends the search. For example, if tv_min_amount and tv_tips are both
   * absent, id still holds R.id.tv_min_amount when the block is left, so the error names only that
   * one.
   */
  @NonNull
  public static CashInSimpleAmountBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_submit;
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
      View includedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includedTitle == null) {
        break missingId;
      }
      // This binding is built before the later checks, so if a later view is missing, it is
      // dropped along with everything else.
      SimpleCashinBinding includedTitleBinding = SimpleCashinBinding.bind(includedTitle);

      id = R.id.layout_amount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layout_give;
      TintLinearLayout layoutGive = ViewBindings.findChildViewById(rootView, id);
      if (layoutGive == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a TintLinearLayout.
      TintLinearLayout layoutRoot = (TintLinearLayout) rootView;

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

      id = R.id.tv_min_amount;
      AppCompatTextView tvMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinAmount == null) {
        break missingId;
      }

      id = R.id.tv_real_give;
      AppCompatTextView tvRealGive = ViewBindings.findChildViewById(rootView, id);
      if (tvRealGive == null) {
        break missingId;
      }

      id = R.id.tv_recharge_amount;
      AppCompatTextView tvRechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeAmount == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new CashInSimpleAmountBinding2((TintLinearLayout) rootView, btnSubmit, cbAgreement,
          cietvEditAmount, includedTitleBinding, layoutAmount, layoutGive, layoutRoot,
          llBottom, rlBoxRate, tvAgreement, tvMinAmount, tvRealGive, tvRechargeAmount,
          tvTips);
    }
    // getResourceName returns the full name in the form package:id/entry, so the message names the
    // exact missing id. It throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

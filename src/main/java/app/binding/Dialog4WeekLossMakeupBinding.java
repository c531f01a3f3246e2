/*
 * Binds the dialog_4week_loss_makeup layout, a LinearLayout root with eleven named children, to
 * public final fields for the code that shows the dialog. Both inflate overloads inflate the
 * layout and hand the root to bind, which can also be called on a view inflated elsewhere. bind
 * resolves the children one at a time; the first missing one ends the search and raises an
 * exception naming it, so a returned binding never has a null field. The class fills no text and
 * handles no clicks; callers do that through the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

public final class Dialog4WeekLossMakeupBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView immClose;

  @NonNull
  public final TintRelativeLayout rlBg;

  @NonNull
  public final AppTextView textCashBack;

  @NonNull
  public final TextView textDepositAmount;

  @NonNull
  public final TextView textFeedback1;

  @NonNull
  public final TextView textFeedback2;

  @NonNull
  public final TextView tvAmountCredit;

  @NonNull
  public final AppTextView tvButtom;

  @NonNull
  public final TextView tvCashinGiverate;

  @NonNull
  public final TextView tvMakeUpAmount;

  @NonNull
  public final AppTextView tvRemarks;

  /**
   * Arguments arrive in the order bind passes them, and bind has already checked each one for null
   * before calling.
   */
  private Dialog4WeekLossMakeupBinding(@NonNull LinearLayout rootView, @NonNull ImageView immClose,
      @NonNull TintRelativeLayout rlBg, @NonNull AppTextView textCashBack,
      @NonNull TextView textDepositAmount, @NonNull TextView textFeedback1,
      @NonNull TextView textFeedback2, @NonNull TextView tvAmountCredit,
      @NonNull AppTextView tvButtom, @NonNull TextView tvCashinGiverate,
      @NonNull TextView tvMakeUpAmount, @NonNull AppTextView tvRemarks) {
    this.rootView = rootView;
    this.immClose = immClose;
    this.rlBg = rlBg;
    this.textCashBack = textCashBack;
    this.textDepositAmount = textDepositAmount;
    this.textFeedback1 = textFeedback1;
    this.textFeedback2 = textFeedback2;
    this.tvAmountCredit = tvAmountCredit;
    this.tvButtom = tvButtom;
    this.tvCashinGiverate = tvCashinGiverate;
    this.tvMakeUpAmount = tvMakeUpAmount;
    this.tvRemarks = tvRemarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dialog4WeekLossMakeupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dialog4WeekLossMakeupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; when attachToParent is true, addView attaches the
    // root afterwards using the layout params built against parent.
    View root = inflater.inflate(R.layout.dialog_4week_loss_makeup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dialog4WeekLossMakeupBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the error below can name the missing view.
    int id;
    // Each break below leaves this block with id set to the view that was not found; only the
    // return at the end skips the throw.
    missingId: {
      id = R.id.imm_close;
      ImageView immClose = ViewBindings.findChildViewById(rootView, id);
      if (immClose == null) {
        break missingId;
      }

      // This ID comes from the library R class named by its full package instead of the app R, so
      // the lookup uses whatever value that class holds for rl_bg.
      id = com.netease.nim.uikit.R.id.rl_bg;
      TintRelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.text_cash_back;
      AppTextView textCashBack = ViewBindings.findChildViewById(rootView, id);
      if (textCashBack == null) {
        break missingId;
      }

      id = R.id.text_deposit_amount;
      TextView textDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (textDepositAmount == null) {
        break missingId;
      }

      id = R.id.text_feedback1;
      TextView textFeedback1 = ViewBindings.findChildViewById(rootView, id);
      if (textFeedback1 == null) {
        break missingId;
      }

      id = R.id.text_feedback2;
      TextView textFeedback2 = ViewBindings.findChildViewById(rootView, id);
      if (textFeedback2 == null) {
        break missingId;
      }

      id = R.id.tv_amount_credit;
      TextView tvAmountCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountCredit == null) {
        break missingId;
      }

      // Lookups run in field order, so if several views are missing the error reports only the
      // first, for example imm_close before tv_buttom.
      id = R.id.tv_buttom;
      AppTextView tvButtom = ViewBindings.findChildViewById(rootView, id);
      if (tvButtom == null) {
        break missingId;
      }

      id = R.id.tv_cashin_giverate;
      TextView tvCashinGiverate = ViewBindings.findChildViewById(rootView, id);
      if (tvCashinGiverate == null) {
        break missingId;
      }

      id = R.id.tv_make_up_amount;
      TextView tvMakeUpAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeUpAmount == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      AppTextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new Dialog4WeekLossMakeupBinding((LinearLayout) rootView, immClose, rlBg,
          textCashBack, textDepositAmount, textFeedback1, textFeedback2, tvAmountCredit,
          tvButtom, tvCashinGiverate, tvMakeUpAmount, tvRemarks);
    }
    // getResourceName gives the full package:type/entry name; if only tv_remarks were absent, the
    // message would name that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

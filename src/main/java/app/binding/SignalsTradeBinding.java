/*
 * Binds signals_trade_layout, a LinearLayout root with eighteen required descendants: a
 * ButtonRoundClick, a CheckBox, an AppCompatEditText, nine AppCompatTextViews, three
 * LinearLayouts, a ConstraintLayout and two RelativeLayouts. Both inflate overloads reach bind,
 * which resolves the eighteen ids in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. Only when all are found does the private constructor build an
 * instance, so no field is ever null. Each lookup takes its type from the local it is assigned to,
 * so a view of another class under the same id fails with ClassCastException rather than null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.textview.ButtonRoundClick;

public final class SignalsTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonRoundClick btnSubmit;

  @NonNull
  public final CheckBox cbSignalsSlTp;

  /**
   * Held as an AppCompatTextView; etSignalsNewLot is the only AppCompatEditText in this binding.
   */
  @NonNull
  public final AppCompatTextView edSignalsNewLever;

  @NonNull
  public final AppCompatEditText etSignalsNewLot;

  @NonNull
  public final LinearLayout llNewTitle;

  @NonNull
  public final LinearLayout llSignalsFee;

  @NonNull
  public final LinearLayout llSignalsTrade;

  /**
   * Typed ConstraintLayout although the neighbouring ll fields are LinearLayouts; the layout must
   * declare ll_signals_trade_new as a ConstraintLayout or subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llSignalsTradeNew;

  @NonNull
  public final RelativeLayout rlSignalsNewLever;

  @NonNull
  public final RelativeLayout rlSignalsNewLot;

  @NonNull
  public final AppCompatTextView tvSignalsDeposit;

  @NonNull
  public final AppCompatTextView tvSignalsFee;

  @NonNull
  public final AppCompatTextView tvSignalsNewLeverTitle;

  @NonNull
  public final AppCompatTextView tvSignalsNewLotMore;

  @NonNull
  public final AppCompatTextView tvSignalsNewLotTitle;

  @NonNull
  public final AppCompatTextView tvSignalsPoint;

  @NonNull
  public final AppCompatTextView tvSignalsPointDown;

  @NonNull
  public final AppCompatTextView tvSignalsPointUp;

  /**
   * Only bind calls this, after every lookup returned non-null. Argument order must match the call
   * in bind: many parameters share a type, so a swap would compile and silently bind views to the
   * wrong fields.
   */
  private SignalsTradeBinding(@NonNull LinearLayout rootView, @NonNull ButtonRoundClick btnSubmit,
      @NonNull CheckBox cbSignalsSlTp, @NonNull AppCompatTextView edSignalsNewLever,
      @NonNull AppCompatEditText etSignalsNewLot, @NonNull LinearLayout llNewTitle,
      @NonNull LinearLayout llSignalsFee, @NonNull LinearLayout llSignalsTrade,
      @NonNull ConstraintLayout llSignalsTradeNew, @NonNull RelativeLayout rlSignalsNewLever,
      @NonNull RelativeLayout rlSignalsNewLot, @NonNull AppCompatTextView tvSignalsDeposit,
      @NonNull AppCompatTextView tvSignalsFee,
      @NonNull AppCompatTextView tvSignalsNewLeverTitle,
      @NonNull AppCompatTextView tvSignalsNewLotMore,
      @NonNull AppCompatTextView tvSignalsNewLotTitle, @NonNull AppCompatTextView tvSignalsPoint,
      @NonNull AppCompatTextView tvSignalsPointDown,
      @NonNull AppCompatTextView tvSignalsPointUp) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbSignalsSlTp = cbSignalsSlTp;
    this.edSignalsNewLever = edSignalsNewLever;
    this.etSignalsNewLot = etSignalsNewLot;
    this.llNewTitle = llNewTitle;
    this.llSignalsFee = llSignalsFee;
    this.llSignalsTrade = llSignalsTrade;
    this.llSignalsTradeNew = llSignalsTradeNew;
    this.rlSignalsNewLever = rlSignalsNewLever;
    this.rlSignalsNewLot = rlSignalsNewLot;
    this.tvSignalsDeposit = tvSignalsDeposit;
    this.tvSignalsFee = tvSignalsFee;
    this.tvSignalsNewLeverTitle = tvSignalsNewLeverTitle;
    this.tvSignalsNewLotMore = tvSignalsNewLotMore;
    this.tvSignalsNewLotTitle = tvSignalsNewLotTitle;
    this.tvSignalsPoint = tvSignalsPoint;
    this.tvSignalsPointDown = tvSignalsPointDown;
    this.tvSignalsPointUp = tvSignalsPointUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignalsTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignalsTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching happens through addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.signals_trade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignalsTradeBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, leaves the block with its id.
    int id;
    missingId: {
      // btn_submit is checked first and tv_signals_point_up last. For example, if ll_signals_fee
      // and tv_signals_fee are both missing, the checks stop at ll_signals_fee and only that id is
      // reported.
      id = R.id.btn_submit;
      ButtonRoundClick btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_signals_sl_tp;
      CheckBox cbSignalsSlTp = ViewBindings.findChildViewById(rootView, id);
      if (cbSignalsSlTp == null) {
        break missingId;
      }

      id = R.id.ed_signals_new_lever;
      AppCompatTextView edSignalsNewLever = ViewBindings.findChildViewById(rootView, id);
      if (edSignalsNewLever == null) {
        break missingId;
      }

      id = R.id.et_signals_new_lot;
      AppCompatEditText etSignalsNewLot = ViewBindings.findChildViewById(rootView, id);
      if (etSignalsNewLot == null) {
        break missingId;
      }

      id = R.id.ll_new_title;
      LinearLayout llNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (llNewTitle == null) {
        break missingId;
      }

      id = R.id.ll_signals_fee;
      LinearLayout llSignalsFee = ViewBindings.findChildViewById(rootView, id);
      if (llSignalsFee == null) {
        break missingId;
      }

      id = R.id.ll_signals_trade;
      LinearLayout llSignalsTrade = ViewBindings.findChildViewById(rootView, id);
      if (llSignalsTrade == null) {
        break missingId;
      }

      id = R.id.ll_signals_trade_new;
      // Assigned to a ConstraintLayout local, so the unchecked result of findChildViewById is cast
      // here.
      ConstraintLayout llSignalsTradeNew = ViewBindings.findChildViewById(rootView, id);
      if (llSignalsTradeNew == null) {
        break missingId;
      }

      id = R.id.rl_signals_new_lever;
      RelativeLayout rlSignalsNewLever = ViewBindings.findChildViewById(rootView, id);
      if (rlSignalsNewLever == null) {
        break missingId;
      }

      id = R.id.rl_signals_new_lot;
      RelativeLayout rlSignalsNewLot = ViewBindings.findChildViewById(rootView, id);
      if (rlSignalsNewLot == null) {
        break missingId;
      }

      id = R.id.tv_signals_deposit;
      AppCompatTextView tvSignalsDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalsDeposit == null) {
        break missingId;
      }

      id = R.id.tv_signals_fee;
      AppCompatTextView tvSignalsFee = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalsFee == null) {
        break missingId;
      }

      id = R.id.tv_signals_new_lever_title;
      AppCompatTextView tvSignalsNewLeverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalsNewLeverTitle == null) {
        break missingId;
      }

      id = R.id.tv_signals_new_lot_more;
      AppCompatTextView tvSignalsNewLotMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalsNewLotMore == null) {
        break missingId;
      }

      id = R.id.tv_signals_new_lot_title;
      AppCompatTextView tvSignalsNewLotTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalsNewLotTitle == null) {
        break missingId;
      }

      id = R.id.tv_signals_point;
      AppCompatTextView tvSignalsPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalsPoint == null) {
        break missingId;
      }

      id = R.id.tv_signals_point_down;
      AppCompatTextView tvSignalsPointDown = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalsPointDown == null) {
        break missingId;
      }

      id = R.id.tv_signals_point_up;
      AppCompatTextView tvSignalsPointUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalsPointUp == null) {
        break missingId;
      }

      // Reached only after all eighteen checks pass; the cast of the root to LinearLayout is
      // unchecked and throws ClassCastException for any other root type.
      return new SignalsTradeBinding((LinearLayout) rootView, btnSubmit, cbSignalsSlTp,
          edSignalsNewLever, etSignalsNewLot, llNewTitle, llSignalsFee, llSignalsTrade,
          llSignalsTradeNew, rlSignalsNewLever, rlSignalsNewLot, tvSignalsDeposit, tvSignalsFee,
          tvSignalsNewLeverTitle, tvSignalsNewLotMore, tvSignalsNewLotTitle, tvSignalsPoint,
          tvSignalsPointDown, tvSignalsPointUp);
    }
    // id holds the first id that was not found, and getResourceName renders it as package:id/name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

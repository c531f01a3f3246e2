/*
 * Wraps one inflated loss_close_resson_head layout and keeps direct references to its twelve
 * AppCompatTextView children, so callers do not look them up again. Both inflate overloads end in
 * bind, and bind is the only caller of the private constructor. bind looks up every required id
 * under the root and either builds the object or throws, naming the first id it could not find.
 * The root must be a LinearLayout because bind casts it. An instance holds only these final
 * references, so it stays tied to the view tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class LossCloseResonHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView lossBalance;

  @NonNull
  public final AppCompatTextView lossCashin;

  @NonNull
  public final AppCompatTextView lossEquityT1;

  @NonNull
  public final AppCompatTextView lossEquityT2;

  @NonNull
  public final AppCompatTextView lossEquityT3;

  @NonNull
  public final AppCompatTextView lossMarginScale;

  @NonNull
  public final AppCompatTextView lossNetValue;

  @NonNull
  public final AppCompatTextView lossPl;

  @NonNull
  public final AppCompatTextView lossTop1;

  @NonNull
  public final AppCompatTextView lossTop2;

  @NonNull
  public final AppCompatTextView lossUseMargin;

  @NonNull
  public final AppCompatTextView totalMoneyLabel;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; each tvX parameter is stored in the field named X without the tv prefix.
   */
  private LossCloseResonHeadBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvLossBalance,
      @NonNull AppCompatTextView tvLossCashin, @NonNull AppCompatTextView tvLossEquityT1,
      @NonNull AppCompatTextView tvLossEquityT2, @NonNull AppCompatTextView tvLossEquityT3,
      @NonNull AppCompatTextView tvLossMarginScale, @NonNull AppCompatTextView tvLossNetValue,
      @NonNull AppCompatTextView tvLossPl, @NonNull AppCompatTextView tvLossTop1,
      @NonNull AppCompatTextView tvLossTop2, @NonNull AppCompatTextView tvLossUseMargin,
      @NonNull AppCompatTextView tvTotalMoneyLabel) {
    this.rootView = rootView;
    this.lossBalance = tvLossBalance;
    this.lossCashin = tvLossCashin;
    this.lossEquityT1 = tvLossEquityT1;
    this.lossEquityT2 = tvLossEquityT2;
    this.lossEquityT3 = tvLossEquityT3;
    this.lossMarginScale = tvLossMarginScale;
    this.lossNetValue = tvLossNetValue;
    this.lossPl = tvLossPl;
    this.lossTop1 = tvLossTop1;
    this.lossTop2 = tvLossTop2;
    this.lossUseMargin = tvLossUseMargin;
    this.totalMoneyLabel = tvTotalMoneyLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LossCloseResonHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LossCloseResonHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply layout params for the root while keeping attachment a
    // separate step; the inflater then returns the layout root itself rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.loss_close_resson_head, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; the root is added after parent's existing
      // children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LossCloseResonHeadBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error below.
    int id;
    missingId: {
      // Ids are checked in this fixed order and only the first missing one is reported: with
      // tv_loss_top1 and tv_totalMoney_label both absent, the block is left at tv_loss_top1 and
      // the message names it.
      id = R.id.tv_loss_balance;
      AppCompatTextView tvLossBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvLossBalance == null) {
        break missingId;
      }

      id = R.id.tv_loss_cashin;
      AppCompatTextView tvLossCashin = ViewBindings.findChildViewById(rootView, id);
      if (tvLossCashin == null) {
        break missingId;
      }

      id = R.id.tv_loss_equity_t1;
      AppCompatTextView tvLossEquityT1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLossEquityT1 == null) {
        break missingId;
      }

      id = R.id.tv_loss_equity_t2;
      AppCompatTextView tvLossEquityT2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLossEquityT2 == null) {
        break missingId;
      }

      id = R.id.tv_loss_equity_t3;
      AppCompatTextView tvLossEquityT3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLossEquityT3 == null) {
        break missingId;
      }

      id = R.id.tv_loss_margin_scale;
      AppCompatTextView tvLossMarginScale = ViewBindings.findChildViewById(rootView, id);
      if (tvLossMarginScale == null) {
        break missingId;
      }

      id = R.id.tv_loss_net_value;
      AppCompatTextView tvLossNetValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLossNetValue == null) {
        break missingId;
      }

      id = R.id.tv_loss_pl;
      AppCompatTextView tvLossPl = ViewBindings.findChildViewById(rootView, id);
      if (tvLossPl == null) {
        break missingId;
      }

      id = R.id.tv_loss_top1;
      AppCompatTextView tvLossTop1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLossTop1 == null) {
        break missingId;
      }

      id = R.id.tv_loss_top2;
      AppCompatTextView tvLossTop2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLossTop2 == null) {
        break missingId;
      }

      id = R.id.tv_loss_use_margin;
      AppCompatTextView tvLossUseMargin = ViewBindings.findChildViewById(rootView, id);
      if (tvLossUseMargin == null) {
        break missingId;
      }

      id = R.id.tv_totalMoney_label;
      AppCompatTextView tvTotalMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalMoneyLabel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a LinearLayout fails
      // here with ClassCastException, after the lookups.
      return new LossCloseResonHeadBinding((LinearLayout) rootView, tvLossBalance, tvLossCashin,
          tvLossEquityT1, tvLossEquityT2, tvLossEquityT3, tvLossMarginScale, tvLossNetValue,
          tvLossPl, tvLossTop1, tvLossTop2, tvLossUseMargin, tvTotalMoneyLabel);
    }
    // getResourceName gives the full package:id/entry form of the id left by the break, so the
    // message names the absent view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

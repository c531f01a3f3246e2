/*
 * Binds the act_quick_add_simulation_amount layout: a LinearLayout root holding an amount
 * EditText, a RecyclerView, a skeleton view, three text views and a line view. Both inflate
 * methods end in bind. bind looks up the seven views by id in order and builds the instance only
 * when all of them are found. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ActQuickAddSimulationAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amount;

  /**
   * Bound to id rv_money_choose.
   */
  @NonNull
  public final RecyclerView moneyChoices;

  /**
   * Bound to id skeleton_view.
   */
  @NonNull
  public final View skeleton;

  @NonNull
  public final AppTextView deposit;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView tip;

  @NonNull
  public final View line;

  private ActQuickAddSimulationAmountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAmount, @NonNull RecyclerView rvMoneyChoose, @NonNull View skeletonView,
      @NonNull AppTextView tvDeposit, @NonNull TextView tvSymbol, @NonNull TextView tvTip,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.amount = etAmount;
    this.moneyChoices = rvMoneyChoose;
    this.skeleton = skeletonView;
    this.deposit = tvDeposit;
    this.symbol = tvSymbol;
    this.tip = tvTip;
    this.line = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActQuickAddSimulationAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActQuickAddSimulationAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root for bind. Attaching happens
    // below only when requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.act_quick_add_simulation_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActQuickAddSimulationAmountBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error below.
    int id;
    // id is updated before each lookup, so on a break it holds the id that failed. For example, if
    // et_amount is missing, the very first check breaks and no other view is searched.
    missingId: {
      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.rv_money_choose;
      RecyclerView rvMoneyChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvMoneyChoose == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      View skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      AppTextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws a
      // ClassCastException here, after every lookup has succeeded.
      return new ActQuickAddSimulationAmountBinding((LinearLayout) rootView, etAmount,
          rvMoneyChoose, skeletonView, tvDeposit, tvSymbol, tvTip, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

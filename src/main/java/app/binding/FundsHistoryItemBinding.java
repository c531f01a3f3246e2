/*
 * Holds typed references to the twelve child views of one inflated funds-history row and to its
 * TintLinearLayout root, so callers use fields instead of id lookups. Both inflate overloads build
 * the row and pass it to bind. bind finds each child by id and either builds the binding through
 * the private constructor or throws with the name of the first id it could not find. The binding
 * keeps no other state: every field is final and is set once in the constructor.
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

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView;

public final class FundsHistoryItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the given view to TintLinearLayout, so a
   * root of another type fails with a ClassCastException, but only after all twelve lookups have
   * succeeded.
   */
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final MyCountdownView countDown;

  @NonNull
  public final LinearLayout llBottomRight;

  @NonNull
  public final LinearLayout llCountDown;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvFundTime;

  @NonNull
  public final TextView tvFundWithdraw;

  @NonNull
  public final TextView tvFundstate;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTypefund;

  /**
   * Private, so bind is the only way to create a binding. Arguments arrive in the order bind looks
   * them up, and each has already been checked for null.
   */
  private FundsHistoryItemBinding(@NonNull TintLinearLayout rootView,
      @NonNull MyCountdownView countDown, @NonNull LinearLayout llBottomRight,
      @NonNull LinearLayout llCountDown, @NonNull TextView tvAmount, @NonNull TextView tvCredit,
      @NonNull TextView tvFundTime, @NonNull TextView tvFundWithdraw, @NonNull TextView tvFundstate,
      @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvSecond,
      @NonNull TextView tvTypefund) {
    this.rootView = rootView;
    this.countDown = countDown;
    this.llBottomRight = llBottomRight;
    this.llCountDown = llCountDown;
    this.tvAmount = tvAmount;
    this.tvCredit = tvCredit;
    this.tvFundTime = tvFundTime;
    this.tvFundWithdraw = tvFundWithdraw;
    this.tvFundstate = tvFundstate;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.tvTypefund = tvTypefund;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root gets no layout params
   * from one and stays detached.
   */
  @NonNull
  public static FundsHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundsHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the returned View is the layout root itself and
    // never the parent. A parent, when given, only supplies layout params, and attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.item_funds_history, parent, false);
    // attachToParent set to true with a null parent fails at addView, so any caller that wants the
    // row attached must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FundsHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block is left by break only on failure; reaching its end means all twelve views
    // were found and the method returns. id always holds the id of the lookup in progress, so
    // after a break it names the one that came back null. If several views are missing, only the
    // first in this order is reported.
    missingId: {
      id = R.id.count_down;
      MyCountdownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.ll_bottom_right;
      LinearLayout llBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (llBottomRight == null) {
        break missingId;
      }

      id = R.id.ll_count_down;
      LinearLayout llCountDown = ViewBindings.findChildViewById(rootView, id);
      if (llCountDown == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_fund_time;
      TextView tvFundTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFundTime == null) {
        break missingId;
      }

      id = R.id.tv_fund_withdraw;
      TextView tvFundWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvFundWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_fundstate;
      TextView tvFundstate = ViewBindings.findChildViewById(rootView, id);
      if (tvFundstate == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_typefund;
      TextView tvTypefund = ViewBindings.findChildViewById(rootView, id);
      if (tvTypefund == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a TintLinearLayout, matching the rootView
      // field type.
      return new FundsHistoryItemBinding((TintLinearLayout) rootView, countDown, llBottomRight,
          llCountDown, tvAmount, tvCredit, tvFundTime, tvFundWithdraw, tvFundstate, tvHour,
          tvMinute, tvSecond, tvTypefund);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, a missing tv_hour gives a message ending in id/tv_hour.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

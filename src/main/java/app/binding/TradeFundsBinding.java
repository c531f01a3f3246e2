/*
 * Holds typed references to a screen under a RelativeLayout root: a totals row, a horizontal
 * scroll container, a pull-to-refresh list, five underlined text views, two amount texts and a
 * plain view. inflate builds the view tree from its layout and passes it to bind, which resolves
 * the eleven children in field order. bind either returns a binding with every field set or throws
 * a NullPointerException naming the first id it could not find, so callers never see a partly
 * filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.UnderLineTextView;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshListView;

public final class TradeFundsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TintLinearLayout lineFundsTotal;

  @NonNull
  public final HorizontalScrollView lineQuerytype;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  @NonNull
  public final UnderLineTextView tvAll;

  @NonNull
  public final TextView tvDepositAmount;

  @NonNull
  public final UnderLineTextView tvFailed;

  @NonNull
  public final UnderLineTextView tvProcessing;

  @NonNull
  public final UnderLineTextView tvSuccess;

  @NonNull
  public final UnderLineTextView tvToBePaid;

  @NonNull
  public final TextView tvWithdrawalAmount;

  /**
   * Typed as plain View, so the lookup accepts any view class for this id.
   */
  @NonNull
  public final View view;

  /**
   * Only bind calls this, passing the eleven lookup results in field order, none of them null.
   */
  private TradeFundsBinding(@NonNull RelativeLayout rootView,
      @NonNull TintLinearLayout lineFundsTotal,
      @NonNull HorizontalScrollView lineQuerytype,
      @NonNull PullToRefreshListView pullRefreshList, @NonNull UnderLineTextView tvAll,
      @NonNull TextView tvDepositAmount, @NonNull UnderLineTextView tvFailed,
      @NonNull UnderLineTextView tvProcessing, @NonNull UnderLineTextView tvSuccess,
      @NonNull UnderLineTextView tvToBePaid, @NonNull TextView tvWithdrawalAmount,
      @NonNull View view) {
    this.rootView = rootView;
    this.lineFundsTotal = lineFundsTotal;
    this.lineQuerytype = lineQuerytype;
    this.pullRefreshList = pullRefreshList;
    this.tvAll = tvAll;
    this.tvDepositAmount = tvDepositAmount;
    this.tvFailed = tvFailed;
    this.tvProcessing = tvProcessing;
    this.tvSuccess = tvSuccess;
    this.tvToBePaid = tvToBePaid;
    this.tvWithdrawalAmount = tvWithdrawalAmount;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeFundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeFundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached; attaching is done below and
    // requires parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trade_funds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeFundsBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing id is reported by name.
    int id;
    // The eleven lookups run in field order, and each miss breaks out of this block with id set to
    // the failing id, so later ids are not checked.
    missingId: {
      id = R.id.line_funds_total;
      TintLinearLayout lineFundsTotal = ViewBindings.findChildViewById(rootView, id);
      if (lineFundsTotal == null) {
        break missingId;
      }

      id = R.id.line_querytype;
      HorizontalScrollView lineQuerytype = ViewBindings.findChildViewById(rootView, id);
      if (lineQuerytype == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      // The view under pull_refresh_list is cast to PullToRefreshListView; a different class there
      // throws ClassCastException rather than reaching the missing-id path.
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      // The underlined and amount texts are checked in the order tv_all, tv_deposit_amount,
      // tv_failed, tv_processing, tv_success, tv_to_be_paid, tv_withdrawal_amount; if only
      // tv_processing is absent, the first three are found and the message names tv_processing.
      id = R.id.tv_all;
      UnderLineTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_deposit_amount;
      TextView tvDepositAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositAmount == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      UnderLineTextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_processing;
      UnderLineTextView tvProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessing == null) {
        break missingId;
      }

      id = R.id.tv_success;
      UnderLineTextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_to_be_paid;
      UnderLineTextView tvToBePaid = ViewBindings.findChildViewById(rootView, id);
      if (tvToBePaid == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_amount;
      TextView tvWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalAmount == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root must be a RelativeLayout to match
      // getRoot.
      return new TradeFundsBinding((RelativeLayout) rootView, lineFundsTotal, lineQuerytype,
          pullRefreshList, tvAll, tvDepositAmount, tvFailed, tvProcessing, tvSuccess, tvToBePaid,
          tvWithdrawalAmount, view);
    }
    // getResourceName maps the failing id to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the cashout credit card method item layout to typed fields, so callers reach
 * each child without calling findViewById themselves. Both inflate overloads build the view tree
 * and then pass it to bind. bind looks up twelve child ids in a fixed order and builds the object
 * only if all of them are found. Otherwise it throws a NullPointerException naming the first id
 * that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class CashoutCreditcardMethodBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts whatever view it receives to LinearLayout, so the
   * layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View checkView;

  @NonNull
  public final AppCompatImageView imgBank;

  @NonNull
  public final AppCompatImageView ivWalletUnConfirm;

  @NonNull
  public final LinearLayout lineCashoutMethod;

  @NonNull
  public final LinearLayout llBankInfo;

  @NonNull
  public final LinearLayout llCashoutInfo;

  @NonNull
  public final ConstraintLayout llWallet;

  @NonNull
  public final TextView textLimitamout;

  @NonNull
  public final TextView tvAddressConfirmStatus;

  @NonNull
  public final TextView tvBankname;

  @NonNull
  public final TextView tvCardLimitamout;

  @NonNull
  public final View viewSpiltLine;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup returned a view; every public field is therefore non-null.
   */
  private CashoutCreditcardMethodBinding(@NonNull LinearLayout rootView,
      @NonNull View checkView, @NonNull AppCompatImageView imgBank,
      @NonNull AppCompatImageView ivWalletUnConfirm, @NonNull LinearLayout lineCashoutMethod,
      @NonNull LinearLayout llBankInfo, @NonNull LinearLayout llCashoutInfo,
      @NonNull ConstraintLayout llWallet, @NonNull TextView textLimitamout,
      @NonNull TextView tvAddressConfirmStatus, @NonNull TextView tvBankname,
      @NonNull TextView tvCardLimitamout, @NonNull View viewSpiltLine) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.imgBank = imgBank;
    this.ivWalletUnConfirm = ivWalletUnConfirm;
    this.lineCashoutMethod = lineCashoutMethod;
    this.llBankInfo = llBankInfo;
    this.llCashoutInfo = llCashoutInfo;
    this.llWallet = llWallet;
    this.textLimitamout = textLimitamout;
    this.tvAddressConfirmStatus = tvAddressConfirmStatus;
    this.tvBankname = tvBankname;
    this.tvCardLimitamout = tvCardLimitamout;
    this.viewSpiltLine = viewSpiltLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashoutCreditcardMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashoutCreditcardMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; the parent is
    // still passed so it can supply layout params, and the view is added by hand below. If
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_cashout_creditcard_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashoutCreditcardMethodBinding bind(@NonNull View rootView) {
    // Each step writes its id here before the lookup, so when a break leaves the block, id holds
    // the first id that was not found; the order of the steps decides which id gets reported when
    // several are absent.
    int id;
    missingId: {
      id = R.id.checkView;
      // ViewBindings.findChildViewById searches the root's descendants, not the root view itself.
      View checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.img_bank;
      AppCompatImageView imgBank = ViewBindings.findChildViewById(rootView, id);
      if (imgBank == null) {
        break missingId;
      }

      id = R.id.iv_wallet_un_confirm;
      AppCompatImageView ivWalletUnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletUnConfirm == null) {
        break missingId;
      }

      id = R.id.line_cashout_method;
      LinearLayout lineCashoutMethod = ViewBindings.findChildViewById(rootView, id);
      if (lineCashoutMethod == null) {
        break missingId;
      }

      id = R.id.ll_bank_info;
      LinearLayout llBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBankInfo == null) {
        break missingId;
      }

      id = R.id.ll_cashout_info;
      LinearLayout llCashoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCashoutInfo == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      ConstraintLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.text_limitamout;
      TextView textLimitamout = ViewBindings.findChildViewById(rootView, id);
      if (textLimitamout == null) {
        break missingId;
      }

      id = R.id.tv_address_confirm_status;
      TextView tvAddressConfirmStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressConfirmStatus == null) {
        break missingId;
      }

      id = R.id.tv_bankname;
      TextView tvBankname = ViewBindings.findChildViewById(rootView, id);
      if (tvBankname == null) {
        break missingId;
      }

      id = R.id.tv_card_limitamout;
      TextView tvCardLimitamout = ViewBindings.findChildViewById(rootView, id);
      if (tvCardLimitamout == null) {
        break missingId;
      }

      id = R.id.view_spilt_line;
      View viewSpiltLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSpiltLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the NullPointerException below, if the bound view
      // is not a LinearLayout.
      return new CashoutCreditcardMethodBinding((LinearLayout) rootView, checkView, imgBank,
          ivWalletUnConfirm, lineCashoutMethod, llBankInfo, llCashoutInfo, llWallet, textLimitamout,
          tvAddressConfirmStatus, tvBankname, tvCardLimitamout, viewSpiltLine);
    }
    // getResourceName returns the full package:type/entry form, for example a name ending in
    // ":id/img_bank" when the image lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the frag_cashoutbc_spilt_addnew layout, exposing its root LinearLayout and six
 * CashOutAddCardInputView fields: bank account, bank address, bank name, beneficiary address,
 * beneficiary name and SWIFT code. Callers go through inflate or bind, and inflate creates the
 * view tree and passes it to bind. Bind looks up each required view in a fixed order and builds
 * the holder only once all six are found. Otherwise it throws with the first absent id, so it
 * never returns a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CashOutAddCardInputView;

public final class FragCashoutSplitAddnewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CashOutAddCardInputView cardinputBankAccount;

  @NonNull
  public final CashOutAddCardInputView cardinputBankAddress;

  @NonNull
  public final CashOutAddCardInputView cardinputBankName;

  @NonNull
  public final CashOutAddCardInputView cardinputBeneficiaryAddress;

  @NonNull
  public final CashOutAddCardInputView cardinputBeneficiaryName;

  @NonNull
  public final CashOutAddCardInputView cardinputSwiftCode;

  /**
   * Private, so instances come only from bind, where every argument has already passed a null
   * check.
   */
  private FragCashoutSplitAddnewBinding(@NonNull LinearLayout rootView,
      @NonNull CashOutAddCardInputView cardinputBankAccount,
      @NonNull CashOutAddCardInputView cardinputBankAddress,
      @NonNull CashOutAddCardInputView cardinputBankName,
      @NonNull CashOutAddCardInputView cardinputBeneficiaryAddress,
      @NonNull CashOutAddCardInputView cardinputBeneficiaryName,
      @NonNull CashOutAddCardInputView cardinputSwiftCode) {
    this.rootView = rootView;
    this.cardinputBankAccount = cardinputBankAccount;
    this.cardinputBankAddress = cardinputBankAddress;
    this.cardinputBankName = cardinputBankName;
    this.cardinputBeneficiaryAddress = cardinputBeneficiaryAddress;
    this.cardinputBeneficiaryName = cardinputBeneficiaryName;
    this.cardinputSwiftCode = cardinputSwiftCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCashoutSplitAddnewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCashoutSplitAddnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the inflated root itself; the manual
    // addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_cashoutbc_spilt_addnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCashoutSplitAddnewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Example: if cardinput_bank_name is absent, the first two lookups succeed, and id is left
      // at R.id.cardinput_bank_name when the break fires. The exception then ends with that id's
      // resource name, in the form "<package>:id/cardinput_bank_name".
      id = R.id.cardinput_bank_account;
      CashOutAddCardInputView cardinputBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (cardinputBankAccount == null) {
        break missingId;
      }

      id = R.id.cardinput_bank_address;
      CashOutAddCardInputView cardinputBankAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardinputBankAddress == null) {
        break missingId;
      }

      id = R.id.cardinput_bank_name;
      CashOutAddCardInputView cardinputBankName = ViewBindings.findChildViewById(rootView, id);
      if (cardinputBankName == null) {
        break missingId;
      }

      id = R.id.cardinput_beneficiary_address;
      CashOutAddCardInputView cardinputBeneficiaryAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardinputBeneficiaryAddress == null) {
        break missingId;
      }

      id = R.id.cardinput_beneficiary_name;
      CashOutAddCardInputView cardinputBeneficiaryName = ViewBindings.findChildViewById(rootView, id);
      if (cardinputBeneficiaryName == null) {
        break missingId;
      }

      id = R.id.cardinput_swift_code;
      CashOutAddCardInputView cardinputSwiftCode = ViewBindings.findChildViewById(rootView, id);
      if (cardinputSwiftCode == null) {
        break missingId;
      }

      // All six card arguments share one type, so a swapped pair here would still compile and bind
      // the wrong input to a field. Their order must match the constructor's parameter order.
      return new FragCashoutSplitAddnewBinding((LinearLayout) rootView, cardinputBankAccount,
          cardinputBankAddress, cardinputBankName, cardinputBeneficiaryAddress,
          cardinputBeneficiaryName, cardinputSwiftCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

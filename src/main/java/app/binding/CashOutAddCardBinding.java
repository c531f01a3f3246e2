/*
 * Binds the cash-out add-card layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up the submit button, six input views and the
 * submit container by id, then passes them to the private constructor. If any of the eight ids is
 * absent, bind fails with a NullPointerException naming it, so no field is left null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CashOutAddCardInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CashOutAddCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppButton submitButton;

  @NonNull
  public final CashOutAddCardInputView bankAccountInput;

  @NonNull
  public final CashOutAddCardInputView bankAddressInput;

  @NonNull
  public final CashOutAddCardInputView bankNameInput;

  @NonNull
  public final CashOutAddCardInputView beneficiaryAddressInput;

  @NonNull
  public final CashOutAddCardInputView beneficiaryNameInput;

  @NonNull
  public final CashOutAddCardInputView swiftCodeInput;

  @NonNull
  public final RelativeLayout submitLayout;

  /**
   * Reached only from bind, so every argument has already been found and checked. The argument
   * order must match that call, since six parameters share one type and swapping them would still
   * compile.
   */
  private CashOutAddCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull CashOutAddCardInputView cardinputBankAccount,
      @NonNull CashOutAddCardInputView cardinputBankAddress,
      @NonNull CashOutAddCardInputView cardinputBankName,
      @NonNull CashOutAddCardInputView cardinputBeneficiaryAddress,
      @NonNull CashOutAddCardInputView cardinputBeneficiaryName,
      @NonNull CashOutAddCardInputView cardinputSwiftCode, @NonNull RelativeLayout rltSubmit) {
    this.rootView = rootView;
    this.submitButton = btnSubmit;
    this.bankAccountInput = cardinputBankAccount;
    this.bankAddressInput = cardinputBankAddress;
    this.bankNameInput = cardinputBankName;
    this.beneficiaryAddressInput = cardinputBeneficiaryAddress;
    this.beneficiaryNameInput = cardinputBeneficiaryName;
    this.swiftCodeInput = cardinputSwiftCode;
    this.submitLayout = rltSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashOutAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root can take layout
   * parameters from it without being added. The root is added here only when attachToParent is
   * true, and then parent must be non-null or addView throws.
   */
  @NonNull
  public static CashOutAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_cashout_addcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashOutAddCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the id that was not
    // found. Only a full set of views reaches the return inside it. For example, if bank_name is
    // absent, the first three lookups succeed, id stays at cardinput_bank_name, and the message
    // names that resource.
    missingId: {
      id = R.id.btn_submit;
      // If a view with this id exists but has another type, the cast throws ClassCastException
      // rather than the missing-view error. findChildViewById searches only the root's
      // descendants, not the root itself.
      AppButton btnSubmit = (AppButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cardinput_bank_account;
      CashOutAddCardInputView cardinputBankAccount = (CashOutAddCardInputView) ViewBindings.findChildViewById(rootView, id);
      if (cardinputBankAccount == null) {
        break missingId;
      }

      id = R.id.cardinput_bank_address;
      CashOutAddCardInputView cardinputBankAddress = (CashOutAddCardInputView) ViewBindings.findChildViewById(rootView, id);
      if (cardinputBankAddress == null) {
        break missingId;
      }

      id = R.id.cardinput_bank_name;
      CashOutAddCardInputView cardinputBankName = (CashOutAddCardInputView) ViewBindings.findChildViewById(rootView, id);
      if (cardinputBankName == null) {
        break missingId;
      }

      id = R.id.cardinput_beneficiary_address;
      CashOutAddCardInputView cardinputBeneficiaryAddress =
          (CashOutAddCardInputView) ViewBindings.findChildViewById(rootView, id);
      if (cardinputBeneficiaryAddress == null) {
        break missingId;
      }

      id = R.id.cardinput_beneficiary_name;
      CashOutAddCardInputView cardinputBeneficiaryName =
          (CashOutAddCardInputView) ViewBindings.findChildViewById(rootView, id);
      if (cardinputBeneficiaryName == null) {
        break missingId;
      }

      id = R.id.cardinput_swift_code;
      CashOutAddCardInputView cardinputSwiftCode = (CashOutAddCardInputView) ViewBindings.findChildViewById(rootView, id);
      if (cardinputSwiftCode == null) {
        break missingId;
      }

      id = R.id.rlt_submit;
      RelativeLayout rltSubmit = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltSubmit == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a top view that is not a
      // ConstraintLayout fails with ClassCastException.
      return new CashOutAddCardBinding((ConstraintLayout) rootView, btnSubmit, cardinputBankAccount,
          cardinputBankAddress, cardinputBankName, cardinputBeneficiaryAddress,
          cardinputBeneficiaryName, cardinputSwiftCode, rltSubmit);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

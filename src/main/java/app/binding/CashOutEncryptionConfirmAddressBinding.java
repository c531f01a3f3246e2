/*
 * Binds the confirm-address screen's view tree to typed fields: a submit button, a
 * LinearLayoutCompat child and a RecyclerView. Both inflate overloads build the tree and pass it
 * to bind. bind looks up each child by id and hands them, with the root, to the private
 * constructor. A missing child ends bind with a NullPointerException naming that child's id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class CashOutEncryptionConfirmAddressBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. It is a different object from the public rootView field, which
   * is a child found by the id root_view.
   */
  @NonNull
  private final LinearLayoutCompat rootView_;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvwEncryptionList;

  private CashOutEncryptionConfirmAddressBinding(@NonNull LinearLayoutCompat rootView_,
      @NonNull AppButton btnSubmit, @NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvwEncryptionList) {
    this.rootView_ = rootView_;
    this.btnSubmit = btnSubmit;
    this.rootView = rootView;
    this.rvwEncryptionList = rvwEncryptionList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView_;
  }

  @NonNull
  public static CashOutEncryptionConfirmAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashOutEncryptionConfirmAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can size the root's layout params; attaching
    // happens separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_cash_out_encryption_confirm_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashOutEncryptionConfirmAddressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.root_view;
      LinearLayoutCompat rootViewChild = ViewBindings.findChildViewById(rootView, id);
      if (rootViewChild == null) {
        break missingId;
      }

      id = R.id.rvw_encryption_list;
      RecyclerView rvwEncryptionList = ViewBindings.findChildViewById(rootView, id);
      if (rvwEncryptionList == null) {
        break missingId;
      }

      // The root itself must be a LinearLayoutCompat, otherwise this cast throws
      // ClassCastException.
      return new CashOutEncryptionConfirmAddressBinding((LinearLayoutCompat) rootView, btnSubmit,
          rootViewChild, rvwEncryptionList);
    }
    // id still holds the id whose lookup failed, because every step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

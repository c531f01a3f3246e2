/*
 * Holds typed references to three children of an inflated LinearLayoutCompat: an AppButton, an
 * ImageView and a RecyclerView. Callers obtain an instance through inflate, which always ends in
 * bind, or through bind on an existing view. bind finds all three children before it calls the
 * private constructor, so a returned instance has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class FundsDialogSelectBinding implements ViewBinding {
  /**
   * Exposed through getRoot as LinearLayoutCompat, so callers get the compat type without casting.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppButton btnFundsSure;

  @NonNull
  public final ImageView ibFundsDismiss;

  @NonNull
  public final RecyclerView rcvFundsList;

  /**
   * Reached only from bind after all three lookups succeed.
   */
  private FundsDialogSelectBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppButton btnFundsSure, @NonNull ImageView ibFundsDismiss,
      @NonNull RecyclerView rcvFundsList) {
    this.rootView = rootView;
    this.btnFundsSure = btnFundsSure;
    this.ibFundsDismiss = ibFundsDismiss;
    this.rcvFundsList = rcvFundsList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FundsDialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundsDialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attachment is done by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.funds_dialog_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundsDialogSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookup order is btn_funds_sure, then ib_funds_dismiss, then rcv_funds_list, and the first
      // one missing ends the search.
      id = R.id.btn_funds_sure;
      AppButton btnFundsSure = ViewBindings.findChildViewById(rootView, id);
      if (btnFundsSure == null) {
        break missingId;
      }

      id = R.id.ib_funds_dismiss;
      ImageView ibFundsDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ibFundsDismiss == null) {
        break missingId;
      }

      id = R.id.rcv_funds_list;
      RecyclerView rcvFundsList = ViewBindings.findChildViewById(rootView, id);
      if (rcvFundsList == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; another class throws ClassCastException.
      return new FundsDialogSelectBinding((LinearLayoutCompat) rootView, btnFundsSure,
          ibFundsDismiss, rcvFundsList);
    }
    // id is left at the failed lookup. For example, with rcv_funds_list absent, the first two
    // lookups pass and the message names rcv_funds_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

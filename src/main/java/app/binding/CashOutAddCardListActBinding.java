/*
 * Binds the cash_out_add_card_list_act layout, a ConstraintLayout holding a RecyclerView, a
 * RelativeLayout and an AppButton. inflate creates the tree and passes it to bind. bind resolves
 * each child by id and stops at the first one not found and throws; otherwise it passes the three
 * views with the root to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CashOutAddCardListActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addCardList;

  @NonNull
  public final RelativeLayout rltSubmit;

  @NonNull
  public final AppButton btnSubmit;

  /**
   * The parameter order (list, container, button) differs from the order bind finds them in, so
   * bind passes them by position to match this signature.
   */
  private CashOutAddCardListActBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addCardList, @NonNull RelativeLayout rltSubmit,
      @NonNull AppButton btnSubmit) {
    this.rootView = rootView;
    this.addCardList = addCardList;
    this.rltSubmit = rltSubmit;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashOutAddCardListActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashOutAddCardListActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the addView below attaches only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.cash_out_add_card_list_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashOutAddCardListActBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups go btn_submit, rlt_submit, rv_add_list; if only rv_add_list is absent, the two
    // earlier finds succeed and the message names rv_add_list.
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rlt_submit;
      RelativeLayout rltSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rltSubmit == null) {
        break missingId;
      }

      id = R.id.rv_add_list;
      RecyclerView addCardList = ViewBindings.findChildViewById(rootView, id);
      if (addCardList == null) {
        break missingId;
      }

      return new CashOutAddCardListActBinding((ConstraintLayout) rootView, addCardList, rltSubmit,
          btnSubmit);
    }
    // Resolving the name from rootView's resources turns the saved integer id into text for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the cash-out layout's views to typed fields so callers skip per-view lookups. Either
 * inflate overload creates the view tree and hands it to bind, which finds each required child by
 * id in a fixed order and binds the nested submit area through its own binding. The instance is
 * built only if every view exists; one missing view stops the lookups with a NullPointerException
 * naming that id. Fields are final, so an instance stays tied to the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.ListViewForScrollView;

public final class CashOutFastFragmentBinding implements ViewBinding {
  /**
   * Same object as rootLayout; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TintLinearLayout lineAddNewcard;

  @NonNull
  public final LinearLayout lineQa;

  @NonNull
  public final ListViewForScrollView listBank;

  /**
   * Wraps the included submit area; its own bind checks that area's children, so a missing view
   * there fails inside that call with the inner id.
   */
  @NonNull
  public final SubmitCashoutBinding llBtnSubmit;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView textLimitExplain;

  @NonNull
  public final TextView tvTopMsg;

  private CashOutFastFragmentBinding(@NonNull RelativeLayout root,
      @NonNull TintLinearLayout lineAddNewcard, @NonNull LinearLayout lineQa,
      @NonNull ListViewForScrollView listBank, @NonNull SubmitCashoutBinding llBtnSubmit,
      @NonNull RelativeLayout rootLayout, @NonNull TextView textLimitExplain,
      @NonNull TextView tvTopMsg) {
    this.root = root;
    this.lineAddNewcard = lineAddNewcard;
    this.lineQa = lineQa;
    this.listBank = listBank;
    this.llBtnSubmit = llBtnSubmit;
    this.rootLayout = rootLayout;
    this.textLimitExplain = textLimitExplain;
    this.tvTopMsg = tvTopMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CashOutFastFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashOutFastFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit it; attaching is left to the next
    // step, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_cash_out_fast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashOutFastFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    missingId: {
      id = R.id.line_add_newcard;
      TintLinearLayout lineAddNewcard = ViewBindings.findChildViewById(rootView, id);
      if (lineAddNewcard == null) {
        break missingId;
      }

      id = R.id.line_qa;
      LinearLayout lineQa = ViewBindings.findChildViewById(rootView, id);
      if (lineQa == null) {
        break missingId;
      }

      id = R.id.list_bank;
      ListViewForScrollView listBank = ViewBindings.findChildViewById(rootView, id);
      if (listBank == null) {
        break missingId;
      }

      id = R.id.ll_btn_submit;
      // Held as a plain View because it is the root of an included layout that the nested binding
      // wraps next.
      View llBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llBtnSubmit == null) {
        break missingId;
      }
      SubmitCashoutBinding binding_llBtnSubmit = SubmitCashoutBinding.bind(llBtnSubmit);

      // The root itself, not a lookup; the cast throws ClassCastException if the layout's
      // top-level view is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.text_limit_explain;
      TextView textLimitExplain = ViewBindings.findChildViewById(rootView, id);
      if (textLimitExplain == null) {
        break missingId;
      }

      id = R.id.tv_top_msg;
      TextView tvTopMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopMsg == null) {
        break missingId;
      }

      return new CashOutFastFragmentBinding((RelativeLayout) rootView, lineAddNewcard, lineQa,
          listBank, binding_llBtnSubmit, rootLayout, textLimitExplain, tvTopMsg);
    }
    // Example: if ll_btn_submit is absent, id still holds R.id.ll_btn_submit and the message ends
    // with that resource's full name, in the form package:id/ll_btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

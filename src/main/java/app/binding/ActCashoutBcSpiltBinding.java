/*
 * Binds the views of the act_cashout_bc_spilt layout to typed fields so callers can reach them
 * without their own lookups. Callers get an instance from an inflate overload, which inflates the
 * layout and hands its root to bind, or they call bind directly on a view they already inflated.
 * bind looks up six required children by id in a fixed order. It either builds a binding whose
 * fields never change afterwards, or throws with the resource name of the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.UnderLineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActCashoutBcSpiltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final LinearLayout fragContainer;

  @NonNull
  public final UnderLineTextView itemCashoutBcAddnew;

  @NonNull
  public final UnderLineTextView itemCashoutBcExist;

  @NonNull
  public final RecyclerView recyclerCurrency;

  @NonNull
  public final TextView textTitleinfo;

  /**
   * Private, so every instance comes from bind, which has already null-checked each view before
   * passing it here.
   */
  private ActCashoutBcSpiltBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnSubmit,
      @NonNull LinearLayout fragContainer, @NonNull UnderLineTextView itemCashoutBcAddnew,
      @NonNull UnderLineTextView itemCashoutBcExist, @NonNull RecyclerView recyclerCurrency,
      @NonNull TextView textTitleinfo) {
    this.root = rootView;
    this.btnSubmit = btnSubmit;
    this.fragContainer = fragContainer;
    this.itemCashoutBcAddnew = itemCashoutBcAddnew;
    this.itemCashoutBcExist = itemCashoutBcExist;
    this.recyclerCurrency = recyclerCurrency;
    this.textTitleinfo = textTitleinfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActCashoutBcSpiltBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCashoutBcSpiltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so inflate returns the root view itself rather
    // than the parent, and bind needs that root. The parent only supplies layout params, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.act_cashout_bc_spilt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCashoutBcSpiltBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id
    // naming the absent view, and the later lookups are skipped. findChildViewById is generic and
    // its result is cast to the local's declared type, so a view of another class throws
    // ClassCastException instead of taking the missing-id path.
    missingId: {
      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.frag_container;
      LinearLayout fragContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragContainer == null) {
        break missingId;
      }

      id = R.id.item_cashout_bc_addnew;
      UnderLineTextView itemCashoutBcAddnew = ViewBindings.findChildViewById(rootView, id);
      if (itemCashoutBcAddnew == null) {
        break missingId;
      }

      id = R.id.item_cashout_bc_exist;
      UnderLineTextView itemCashoutBcExist = ViewBindings.findChildViewById(rootView, id);
      if (itemCashoutBcExist == null) {
        break missingId;
      }

      id = R.id.recycler_currency;
      RecyclerView recyclerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCurrency == null) {
        break missingId;
      }

      id = R.id.text_titleinfo;
      TextView textTitleinfo = ViewBindings.findChildViewById(rootView, id);
      if (textTitleinfo == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout or a subclass of it;
      // any other root throws ClassCastException.
      return new ActCashoutBcSpiltBinding((LinearLayout) rootView, btnSubmit, fragContainer,
          itemCashoutBcAddnew, itemCashoutBcExist, recyclerCurrency, textTitleinfo);
    }
    // Reached only through a break. For example, if btn_submit and frag_container are found but
    // item_cashout_bc_addnew is not, id still holds R.id.item_cashout_bc_addnew, and the message
    // ends with its full resource name, ending in id/item_cashout_bc_addnew.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the item_cash_out_card layout: a LinearLayout root holding an arrow text view
 * and a card input view, both of custom view types. Either inflate overload creates the layout and
 * hands its root to bind. bind looks up both children by ID and throws a NullPointerException
 * naming the first absent ID. Otherwise it returns a binding whose public fields give direct
 * access to the two children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CashOutAddCardInputView;
import com.brilaria.xtrendlite.view.CashOutAddCardTextView;

public final class CashOutCardItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CashOutAddCardTextView coactvArrow;

  @NonNull
  public final CashOutAddCardInputView coadcivInput;

  private CashOutCardItemBinding(@NonNull LinearLayout rootView,
      @NonNull CashOutAddCardTextView coactvArrow, @NonNull CashOutAddCardInputView coadcivInput) {
    this.rootView = rootView;
    this.coactvArrow = coactvArrow;
    this.coadcivInput = coadcivInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashOutCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashOutCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it. Attaching is
    // done by hand afterwards so that root stays this layout's own top view, which is what bind
    // must receive. Passing true for attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cash_out_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashOutCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this labelled block with id still set to the ID that returned
    // null, so the code after the block knows which view was absent.
    missingId: {
      id = R.id.coactv_arrow;
      CashOutAddCardTextView coactvArrow =
          (CashOutAddCardTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coactvArrow == null) {
        break missingId;
      }

      id = R.id.coadciv_input;
      CashOutAddCardInputView coadcivInput =
          (CashOutAddCardInputView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coadcivInput == null) {
        break missingId;
      }

      return new CashOutCardItemBinding((LinearLayout) rootView, coactvArrow, coadcivInput);
    }
    // Reached only through a break, so id is the ID of the first child that could not be found,
    // for example R.id.coadciv_input when the arrow view exists but the input view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

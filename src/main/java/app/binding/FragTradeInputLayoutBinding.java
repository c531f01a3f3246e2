/*
 * Wraps the frag_trade_input_layout layout, giving typed access to an edit field, a
 * SelectShipSpaceLayout, a LinearLayout and six text views under a LinearLayout root. Callers get
 * an instance from inflate, which builds the tree detached and optionally adds it to a parent, or
 * from bind on an existing view. bind checks all nine children in a fixed order and throws on the
 * first one absent, so a returned binding never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.view.SelectShipSpaceLayout;

public final class FragTradeInputLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etTradeEdit;

  @NonNull
  public final SelectShipSpaceLayout llSelectShipSpace;

  @NonNull
  public final LinearLayout llTradeLeverLayout;

  @NonNull
  public final AppCompatTextView tvTradeAmount;

  @NonNull
  public final AppCompatTextView tvTradeEditError;

  @NonNull
  public final AppCompatTextView tvTradeLever;

  @NonNull
  public final AppCompatTextView tvTradeLeverHelp;

  @NonNull
  public final AppCompatTextView tvTradeLot;

  @NonNull
  public final AppCompatTextView tvTradeNumber;

  /**
   * Private so every instance passes through bind's null checks first.
   */
  private FragTradeInputLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etTradeEdit, @NonNull SelectShipSpaceLayout llSelectShipSpace,
      @NonNull LinearLayout llTradeLeverLayout, @NonNull AppCompatTextView tvTradeAmount,
      @NonNull AppCompatTextView tvTradeEditError, @NonNull AppCompatTextView tvTradeLever,
      @NonNull AppCompatTextView tvTradeLeverHelp, @NonNull AppCompatTextView tvTradeLot,
      @NonNull AppCompatTextView tvTradeNumber) {
    this.rootView = rootView;
    this.etTradeEdit = etTradeEdit;
    this.llSelectShipSpace = llSelectShipSpace;
    this.llTradeLeverLayout = llTradeLeverLayout;
    this.tvTradeAmount = tvTradeAmount;
    this.tvTradeEditError = tvTradeEditError;
    this.tvTradeLever = tvTradeLever;
    this.tvTradeLeverHelp = tvTradeLeverHelp;
    this.tvTradeLot = tvTradeLot;
    this.tvTradeNumber = tvTradeNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTradeInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTradeInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs layout params here. The view is added by the check below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_trade_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTradeInputLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Before each search, id is set to the view being sought. For example, if tv_trade_lever is
    // absent, the block breaks with id equal to R.id.tv_trade_lever and the last three lookups
    // never run.
    missingId: {
      id = R.id.et_trade_edit;
      // The lookup is generic and its result is cast on assignment. A view of a different class
      // under this id fails with a ClassCastException here rather than with the missing-view
      // error.
      AppCompatEditText etTradeEdit = ViewBindings.findChildViewById(rootView, id);
      if (etTradeEdit == null) {
        break missingId;
      }

      id = R.id.ll_select_ship_space;
      SelectShipSpaceLayout llSelectShipSpace = ViewBindings.findChildViewById(rootView, id);
      if (llSelectShipSpace == null) {
        break missingId;
      }

      id = R.id.ll_trade_lever_layout;
      LinearLayout llTradeLeverLayout = ViewBindings.findChildViewById(rootView, id);
      if (llTradeLeverLayout == null) {
        break missingId;
      }

      id = R.id.tv_trade_amount;
      AppCompatTextView tvTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeAmount == null) {
        break missingId;
      }

      id = R.id.tv_trade_edit_error;
      AppCompatTextView tvTradeEditError = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeEditError == null) {
        break missingId;
      }

      id = R.id.tv_trade_lever;
      AppCompatTextView tvTradeLever = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeLever == null) {
        break missingId;
      }

      id = R.id.tv_trade_lever_help;
      AppCompatTextView tvTradeLeverHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeLeverHelp == null) {
        break missingId;
      }

      id = R.id.tv_trade_lot;
      AppCompatTextView tvTradeLot = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeLot == null) {
        break missingId;
      }

      id = R.id.tv_trade_number;
      AppCompatTextView tvTradeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTradeNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragTradeInputLayoutBinding((LinearLayout) rootView, etTradeEdit,
          llSelectShipSpace, llTradeLeverLayout, tvTradeAmount, tvTradeEditError, tvTradeLever,
          tvTradeLeverHelp, tvTradeLot, tvTradeNumber);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

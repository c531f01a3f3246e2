/*
 * Binds the views of the card-number input layout to typed fields so callers need no lookups of
 * their own. Either inflate overload inflates the layout and hands the new root to bind, which
 * resolves four child views by id and builds the instance. bind can also be called on a view
 * inflated elsewhere. A binding is created only once every lookup succeeds, so all public fields
 * are non-null for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.textinput.MTextInputLayout;

public final class CashoutAddcardInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText etFastInput;

  @NonNull
  public final MTextInputLayout mtilCardNumber;

  @NonNull
  public final TextView tvFastRemark;

  @NonNull
  public final TextView tvFastTitle;

  private CashoutAddcardInputBinding(@NonNull LinearLayout root, @NonNull EditText etFastInput,
      @NonNull MTextInputLayout mtilCardNumber, @NonNull TextView tvFastRemark,
      @NonNull TextView tvFastTitle) {
    this.root = root;
    this.etFastInput = etFastInput;
    this.mtilCardNumber = mtilCardNumber;
    this.tvFastRemark = tvFastRemark;
    this.tvFastTitle = tvFastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CashoutAddcardInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashoutAddcardInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build the root's layout
    // params from parent without adding it. Attaching is done on the next lines instead, and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_cashout_addcard_input_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashoutAddcardInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of this block, skipping the
    // return. So if both tv_fast_remark and tv_fast_title are absent, the message names
    // tv_fast_remark.
    missingId: {
      id = R.id.et_fast_input;
      EditText etFastInput = ViewBindings.findChildViewById(rootView, id);
      if (etFastInput == null) {
        break missingId;
      }

      id = R.id.mtil_card_number;
      MTextInputLayout mtilCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (mtilCardNumber == null) {
        break missingId;
      }

      id = R.id.tv_fast_remark;
      TextView tvFastRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvFastRemark == null) {
        break missingId;
      }

      id = R.id.tv_fast_title;
      TextView tvFastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFastTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type fails here with
      // ClassCastException after all four children were found.
      return new CashoutAddcardInputBinding((LinearLayout) rootView, etFastInput, mtilCardNumber,
          tvFastRemark, tvFastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed references to the views of the dialog_4split_cashout_order layout, whose root must
 * be a LinearLayout. inflate builds the tree and hands it to bind. bind resolves the RecyclerView,
 * the TextView and the two AppButton children by id in that order, throwing a NullPointerException
 * that names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class DialogCashoutOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final AppButton textCancel;

  @NonNull
  public final AppButton textCashout;

  private DialogCashoutOrderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textAmount,
      @NonNull AppButton textCancel, @NonNull AppButton textCashout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textAmount = textAmount;
    this.textCancel = textCancel;
    this.textCashout = textCashout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashoutOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCashoutOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root, which bind
    // needs; attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.dialog_4split_cashout_order, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashoutOrderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still set, for the error message below.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      // textCancel and textCashout are both AppButton, so the constructor must receive them in
      // this order; swapped arguments would compile silently.
      AppButton textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_cashout;
      AppButton textCashout = ViewBindings.findChildViewById(rootView, id);
      if (textCashout == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four lookups succeed, so a root of another type
      // throws ClassCastException here.
      return new DialogCashoutOrderBinding((LinearLayout) rootView, recyclerView, textAmount,
          textCancel, textCashout);
    }
    // getResourceName resolves the id of the failed lookup to its full name, and throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

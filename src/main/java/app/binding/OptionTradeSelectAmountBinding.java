/*
 * Wraps the option trade amount-selection layout: a LinearLayout root with an arrow ImageView and
 * a RecyclerView child. Either inflate overload builds the tree and then calls bind. bind resolves
 * both children by id in order and throws a NullPointerException naming the first id it cannot
 * find, so a returned binding never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OptionTradeSelectAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelectamountRightarrow;

  @NonNull
  public final RecyclerView recyclerAmount;

  private OptionTradeSelectAmountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSelectamountRightarrow, @NonNull RecyclerView recyclerAmount) {
    this.rootView = rootView;
    this.imgSelectamountRightarrow = imgSelectamountRightarrow;
    this.recyclerAmount = recyclerAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionTradeSelectAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionTradeSelectAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent is used only for layout params unless attachToParent
    // asks for a manual addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_optiontrade_selectamout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionTradeSelectAmountBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checked before recycler_amount. When both views are absent, this id is the one reported.
      id = R.id.img_selectamount_rightarrow;
      ImageView imgSelectamountRightarrow = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectamountRightarrow == null) {
        break missingId;
      }

      id = R.id.recycler_amount;
      RecyclerView recyclerAmount = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAmount == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a tree whose root is another type throws a
      // ClassCastException here.
      return new OptionTradeSelectAmountBinding((LinearLayout) rootView,
          imgSelectamountRightarrow, recyclerAmount);
    }
    // The message carries the resource name of the failed lookup, in package:id/name form, not the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

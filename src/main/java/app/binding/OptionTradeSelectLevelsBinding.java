/*
 * Wraps a LinearLayout root with an ImageView, an inner LinearLayout and two text views, inflated
 * from R.layout.item_optiontrade_select_levels, a layout name that differs from the class name.
 * bind finds each child by id and fails on the first absent one. Both inflate overloads end in
 * bind, and the private constructor only stores the results.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class OptionTradeSelectLevelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Found by id under the root, unlike rootView, which is the bound view itself.
   */
  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final TextView textAmount;

  @NonNull
  public final TextView textPips;

  private OptionTradeSelectLevelsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llAmount, @NonNull TextView textAmount, @NonNull TextView textPips) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llAmount = llAmount;
    this.textAmount = textAmount;
    this.textPips = textPips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionTradeSelectLevelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_amount;
      LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      // For example, a tree that has iv_select and ll_amount but lacks text_amount breaks here,
      // and text_pips is never searched.
      id = R.id.text_amount;
      TextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_pips;
      TextView textPips = ViewBindings.findChildViewById(rootView, id);
      if (textPips == null) {
        break missingId;
      }

      return new OptionTradeSelectLevelsBinding((LinearLayout) rootView, ivSelect, llAmount,
          textAmount, textPips);
    }
    // id still holds the failed lookup's identifier, and its resource name completes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OptionTradeSelectLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionTradeSelectLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params suited to parent, while the
    // explicit addView decides attachment. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_optiontrade_select_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

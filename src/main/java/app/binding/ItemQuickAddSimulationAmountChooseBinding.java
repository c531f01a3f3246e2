/*
 * Holds typed references to a FrameLayout root and its two children, a text view and a
 * LinearLayout, from the item_quick_add_simulation_amount_choose layout. inflate builds the tree
 * and calls bind, which looks up btn_text and then ll_root. It returns the binding or throws,
 * naming the first ID that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ItemQuickAddSimulationAmountChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final LinearLayout llRoot;

  private ItemQuickAddSimulationAmountChooseBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnText, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickAddSimulationAmountChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached and keeps no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickAddSimulationAmountChooseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and addView is done by hand so that bind receives the layout
    // root; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_quick_add_simulation_amount_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickAddSimulationAmountChooseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // If btn_text is found but ll_root is not, id still holds ll_root when the block is exited, so
    // the message names ll_root.
    missingId: {
      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ItemQuickAddSimulationAmountChooseBinding((FrameLayout) rootView, btnText, llRoot);
    }
    // This line is reached only through a break, so id is always the ID of a lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the item_add_simulation_amount_choose layout: a FrameLayout root with a TextView child and
 * a LinearLayout child. inflate builds the tree, adds it to a parent only on request, and passes
 * it to bind, which checks both children and throws naming the first missing id.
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

public final class ItemAddSimulationAmountChooseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnText;

  /**
   * A child found by the ll_root id, not the binding's root; getRoot returns the enclosing
   * FrameLayout instead.
   */
  @NonNull
  public final LinearLayout llRoot;

  private ItemAddSimulationAmountChooseBinding(@NonNull FrameLayout rootView,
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
  public static ItemAddSimulationAmountChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddSimulationAmountChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Attaching is left to addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_add_simulation_amount_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddSimulationAmountChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If btn_text is absent, the block breaks with id at R.id.btn_text and ll_root is never
    // searched.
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

      return new ItemAddSimulationAmountChooseBinding((FrameLayout) rootView, btnText, llRoot);
    }
    // Turns id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

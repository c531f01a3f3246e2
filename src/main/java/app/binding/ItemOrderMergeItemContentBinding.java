/*
 * Wraps an inflated LinearLayout without looking up any children, so the binding holds only the
 * root. Both inflate methods end in bind, which checks for null, casts, and constructs the
 * instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

public final class ItemOrderMergeItemContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemOrderMergeItemContentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderMergeItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderMergeItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; attaching is left to addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_order_merge_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderMergeItemContentBinding bind(@NonNull View rootView) {
    // With no child lookups to touch rootView, this check is what rejects null; without it the
    // cast below would accept null and return a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check; a root of another class throws ClassCastException.
    return new ItemOrderMergeItemContentBinding((LinearLayout) rootView);
  }
}

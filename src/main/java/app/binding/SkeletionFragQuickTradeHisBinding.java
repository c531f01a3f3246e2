/*
 * Binds the skeletion_frag_quick_trade_his layout, which exposes no child views: the binding only
 * carries the root LinearLayout. inflate creates the tree, and bind wraps it without any id
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;

public final class SkeletionFragQuickTradeHisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SkeletionFragQuickTradeHisBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletionFragQuickTradeHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletionFragQuickTradeHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.skeletion_frag_quick_trade_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletionFragQuickTradeHisBinding bind(@NonNull View rootView) {
    // @NonNull alone is not enforced at runtime, so this explicit check raises a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are required, so the only failure left is a ClassCastException when the root is
    // not a LinearLayout.
    return new SkeletionFragQuickTradeHisBinding((LinearLayout) rootView);
  }
}

/*
 * Wraps the skeletion_quick_trade_his layout and exposes only its LinearLayout root, with no child
 * views. inflate builds the tree, and bind only checks and casts the root, so no id lookup can
 * fail here.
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

public final class SkeletonQuickTradeHisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private SkeletonQuickTradeHisBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonQuickTradeHisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonQuickTradeHisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name is spelled skeletion here even though the class says Skeleton; the spelling
    // must match the resource.
    View root = inflater.inflate(R.layout.skeletion_quick_trade_his, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonQuickTradeHisBinding bind(@NonNull View rootView) {
    // This check is explicit because there are no child lookups to fail first. A null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout throws ClassCastException here.
    return new SkeletonQuickTradeHisBinding((LinearLayout) rootView);
  }
}

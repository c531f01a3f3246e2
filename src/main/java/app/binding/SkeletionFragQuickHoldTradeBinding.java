/*
 * Wraps the root of the skeletion_frag_quick_hold_trade layout, which exposes no child views, so
 * the binding keeps only its LinearLayout root. inflate builds the view tree and passes it to
 * bind. bind checks for null and casts.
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

public final class SkeletionFragQuickHoldTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  private SkeletionFragQuickHoldTradeBinding(@NonNull LinearLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletionFragQuickHoldTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletionFragQuickHoldTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for LayoutParams only; adding the view to it is left to the flag.
    View root = inflater.inflate(R.layout.skeletion_frag_quick_hold_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletionFragQuickHoldTradeBinding bind(@NonNull View rootView) {
    // This layout has no id lookups, so this null check is the only validation bind does before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a LinearLayout, or the cast throws ClassCastException.
    return new SkeletionFragQuickHoldTradeBinding((LinearLayout) rootView);
  }
}

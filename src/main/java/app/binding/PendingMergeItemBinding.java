/*
 * Binds the pending merge item layout to two fields. Only one child is looked up; the root itself
 * fills the second field. bind throws a NullPointerException if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class PendingMergeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHoldOtherInfo;

  /**
   * Same object as rootView, assigned from the cast root in bind.
   */
  @NonNull
  public final LinearLayout llPendingItemBg;

  private PendingMergeItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flHoldOtherInfo, @NonNull LinearLayout llPendingItemBg) {
    this.rootView = rootView;
    this.flHoldOtherInfo = flHoldOtherInfo;
    this.llPendingItemBg = llPendingItemBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingMergeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingMergeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pending_merge_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingMergeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup here, so this id is the only one the exception below can report.
      id = R.id.fl_hold_other_info;
      FrameLayout flHoldOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (flHoldOtherInfo == null) {
        break missingId;
      }

      // The root layout doubles as the item background view
      LinearLayout llPendingItemBg = (LinearLayout) rootView;

      // The first and third arguments are the same instance.
      return new PendingMergeItemBinding((LinearLayout) rootView, flHoldOtherInfo,
          llPendingItemBg);
    }
    // Reached only when the lookup for fl_hold_other_info returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the quick-close pending dialog layout: a FrameLayout root holding one RecycleViewNestHSv
 * list of pending trades. inflate builds the layout and passes its root to bind, which checks that
 * the list exists and throws NullPointerException with the missing ID's resource name if it does
 * not. The root is exposed both through getRoot and as contentRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv;

public final class DialogQuickClosePendingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentRoot;

  /**
   * This is the only child view that bind requires.
   */
  @NonNull
  public final RecycleViewNestHSv rvTradePendList;

  private DialogQuickClosePendingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentRoot, @NonNull RecycleViewNestHSv rvTradePendList) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.rvTradePendList = rvTradePendList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickClosePendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickClosePendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root, which the optional addView
    // then attaches.
    View root = inflater.inflate(R.layout.dialog_quick_close_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickClosePendingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself becomes contentRoot. A root that is not a FrameLayout fails here with
      // ClassCastException before any ID lookup.
      FrameLayout contentRoot = (FrameLayout) rootView;

      // With one required child, id can only name rv_trade_pend_list when the block breaks.
      id = R.id.rv_trade_pend_list;
      RecycleViewNestHSv rvTradePendList = ViewBindings.findChildViewById(rootView, id);
      if (rvTradePendList == null) {
        break missingId;
      }

      return new DialogQuickClosePendingBinding((FrameLayout) rootView, contentRoot,
          rvTradePendList);
    }
    // This is reached only through the break above, where rvTradePendList was not found beneath
    // the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

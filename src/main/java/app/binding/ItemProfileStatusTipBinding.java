/*
 * Binds the item_profile_status_tip layout, whose only required child is the tv_profile_tips text
 * view. inflate creates the tree and calls bind, and bind either wraps the LinearLayout root with
 * that view or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ItemProfileStatusTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Bound from tv_profile_tips and typed as a plain TextView.
   */
  @NonNull
  public final TextView profileTips;

  private ItemProfileStatusTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvProfileTips) {
    this.root = rootView;
    this.profileTips = tvProfileTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemProfileStatusTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileStatusTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root, not the parent. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.item_profile_status_tip, parent, false);
    // When true, a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileStatusTipBinding bind(@NonNull View rootView) {
    // The id is set before the lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_profile_tips;
      // The search looks below the root only, so the root's own id cannot satisfy it.
      TextView tvProfileTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemProfileStatusTipBinding((LinearLayout) rootView, tvProfileTips);
    }
    // Reached only when tv_profile_tips was not found, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

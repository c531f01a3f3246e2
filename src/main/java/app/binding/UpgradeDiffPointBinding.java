/*
 * Wraps the upgrade diff point layout: a LinearLayoutCompat root with a close image, two point
 * TextViews and an upgrade AppTextView. Either inflate overload creates the tree and hands it to
 * bind. bind looks up the four children by id in order and throws a NullPointerException naming
 * the first one absent. The root is also exposed as rootUpgradePoint.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpgradeDiffPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView ivUpgradeClose;

  /**
   * Not found by id lookup. bind assigns the root here, so this is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat rootUpgradePoint;

  @NonNull
  public final TextView tvCurrentPoint;

  @NonNull
  public final TextView tvEnjoyPoint;

  @NonNull
  public final AppTextView tvUpgrade;

  private UpgradeDiffPointBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView ivUpgradeClose, @NonNull LinearLayoutCompat rootUpgradePoint,
      @NonNull TextView tvCurrentPoint, @NonNull TextView tvEnjoyPoint,
      @NonNull AppTextView tvUpgrade) {
    this.rootView = rootView;
    this.ivUpgradeClose = ivUpgradeClose;
    this.rootUpgradePoint = rootUpgradePoint;
    this.tvCurrentPoint = tvCurrentPoint;
    this.tvEnjoyPoint = tvEnjoyPoint;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeDiffPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDiffPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, addView does it afterward and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_upgrade_diff_point_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDiffPointBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The first lookup. If it is absent, no later lookup runs, and iv_upgrade_close is the id
      // reported.
      id = R.id.iv_upgrade_close;
      ImageView ivUpgradeClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgradeClose == null) {
        break missingId;
      }

      // A cast of the root, not a lookup. A root of another type fails here with a
      // ClassCastException, between the first and second id checks.
      LinearLayoutCompat rootUpgradePoint = (LinearLayoutCompat) rootView;

      id = R.id.tv_current_point;
      TextView tvCurrentPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPoint == null) {
        break missingId;
      }

      id = R.id.tv_enjoy_point;
      TextView tvEnjoyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvEnjoyPoint == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      AppTextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rootUpgradePoint refer to one view.
      return new UpgradeDiffPointBinding((LinearLayoutCompat) rootView, ivUpgradeClose,
          rootUpgradePoint, tvCurrentPoint, tvEnjoyPoint, tvUpgrade);
    }
    // id still holds the failed lookup. For example, if tv_enjoy_point is missing but the earlier
    // views are found, the name ends in id/tv_enjoy_point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

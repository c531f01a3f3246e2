/*
 * Binds layout_upgrade_diff_point: a LinearLayoutCompat showing current and enjoyed point values
 * plus an AppTextView upgrade label. The root doubles as the upgradePoint field, so bind looks up
 * only the three text views and throws, naming the first absent one. inflate creates the tree from
 * that layout and hands it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpgradeDiffPointBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final LinearLayoutCompat upgradePoint;

  @NonNull
  public final TextView currentPoint;

  @NonNull
  public final TextView enjoyPoint;

  @NonNull
  public final AppTextView upgrade;

  private UpgradeDiffPointBinding2(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat rootUpgradePoint, @NonNull TextView tvCurrentPoint,
      @NonNull TextView tvEnjoyPoint, @NonNull AppTextView tvUpgrade) {
    this.root = rootView;
    this.upgradePoint = rootUpgradePoint;
    this.currentPoint = tvCurrentPoint;
    this.enjoyPoint = tvEnjoyPoint;
    this.upgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static UpgradeDiffPointBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // upgradePoint needs no lookup because it is the root cast to LinearLayoutCompat. A root of
      // another type throws ClassCastException before any child is checked.
      LinearLayoutCompat rootUpgradePoint = (LinearLayoutCompat) rootView;

      id = R.id.tv_current_point;
      TextView tvCurrentPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPoint == null) {
        break missingId;
      }

      id = R.id.tv_enjoy_point;
      TextView tvEnjoyPoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnjoyPoint == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      // The found view is cast to AppTextView, so tv_upgrade must be declared in the layout as
      // that class or a subclass, not as a plain TextView.
      AppTextView tvUpgrade = (AppTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      return new UpgradeDiffPointBinding2((LinearLayoutCompat) rootView, rootUpgradePoint,
          tvCurrentPoint, tvEnjoyPoint, tvUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UpgradeDiffPointBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDiffPointBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind expects this layout. Passing another view to bind directly works only if it has the
    // same root type and all three ids.
    View root = inflater.inflate(R.layout.layout_upgrade_diff_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

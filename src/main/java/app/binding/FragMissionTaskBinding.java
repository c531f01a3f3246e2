/*
 * Binds a layout whose root is a NestedScrollView to typed fields for a swipe list, several text
 * views and containers, and two plain Views. inflate creates the view tree and passes the root to
 * bind. bind checks eight descendants by id and throws with the name of the first missing one. The
 * root is held twice: the private rootView_ returned by getRoot and the public rootView field,
 * which bind fills with the same object.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

public final class FragMissionTaskBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView_;

  @NonNull
  public final FrameLayout layoutExpireDesc;

  @NonNull
  public final LinearLayout layoutRechargeTips;

  /**
   * Public alias of the root, so binding.rootView is the scroll view itself and not a child of it.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final SwipeRecyclerView rvMission;

  @NonNull
  public final TextView tvExpireDesc;

  @NonNull
  public final TextView tvFreshTime;

  @NonNull
  public final TextView tvRechargeTips;

  @NonNull
  public final View vOptionRechargeSpace;

  @NonNull
  public final View vRechargeSpace;

  private FragMissionTaskBinding(@NonNull NestedScrollView rootView_,
      @NonNull FrameLayout layoutExpireDesc, @NonNull LinearLayout layoutRechargeTips,
      @NonNull NestedScrollView rootView, @NonNull SwipeRecyclerView rvMission,
      @NonNull TextView tvExpireDesc, @NonNull TextView tvFreshTime,
      @NonNull TextView tvRechargeTips, @NonNull View vOptionRechargeSpace,
      @NonNull View vRechargeSpace) {
    this.rootView_ = rootView_;
    this.layoutExpireDesc = layoutExpireDesc;
    this.layoutRechargeTips = layoutRechargeTips;
    this.rootView = rootView;
    this.rvMission = rvMission;
    this.tvExpireDesc = tvExpireDesc;
    this.tvFreshTime = tvFreshTime;
    this.tvRechargeTips = tvRechargeTips;
    this.vOptionRechargeSpace = vOptionRechargeSpace;
    this.vRechargeSpace = vRechargeSpace;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragMissionTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMissionTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params, then attaches by
    // hand. When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.frag_mission_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMissionTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first lookup to return null leaves its id in place. For example, a layout without
      // rv_mission stops after the two containers, with id set to R.id.rv_mission.
      id = R.id.layout_expire_desc;
      FrameLayout layoutExpireDesc = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpireDesc == null) {
        break missingId;
      }

      id = R.id.layout_recharge_tips;
      LinearLayout layoutRechargeTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutRechargeTips == null) {
        break missingId;
      }

      // Cast mid-lookup: a root of another type throws ClassCastException before rv_mission and
      // the later ids are checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.rv_mission;
      SwipeRecyclerView rvMission = ViewBindings.findChildViewById(rootView, id);
      if (rvMission == null) {
        break missingId;
      }

      id = R.id.tv_expire_desc;
      TextView tvExpireDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDesc == null) {
        break missingId;
      }

      id = R.id.tv_fresh_time;
      TextView tvFreshTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFreshTime == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tips;
      TextView tvRechargeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTips == null) {
        break missingId;
      }

      id = R.id.v_option_recharge_space;
      View vOptionRechargeSpace = ViewBindings.findChildViewById(rootView, id);
      if (vOptionRechargeSpace == null) {
        break missingId;
      }

      id = R.id.v_recharge_space;
      View vRechargeSpace = ViewBindings.findChildViewById(rootView, id);
      if (vRechargeSpace == null) {
        break missingId;
      }

      // The first argument and scrollView are one object, filling rootView_ and rootView.
      return new FragMissionTaskBinding((NestedScrollView) rootView, layoutExpireDesc,
          layoutRechargeTips, scrollView, rvMission, tvExpireDesc, tvFreshTime, tvRechargeTips,
          vOptionRechargeSpace, vRechargeSpace);
    }
    // Only reached through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

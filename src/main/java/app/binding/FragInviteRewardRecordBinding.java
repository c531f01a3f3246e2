/*
 * Wraps the frag_invite_reward_record layout: a RelativeLayout root with a single required child,
 * a pull-to-refresh list. bind looks that child up and either returns the binding or throws naming
 * its id; both inflate overloads end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragInviteRewardRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child view exposed; bind guarantees it was found under the root.
   */
  @NonNull
  public final PullToRefreshRecyclerView rvInviteRewardList;

  private FragInviteRewardRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshRecyclerView rvInviteRewardList) {
    this.rootView = rootView;
    this.rvInviteRewardList = rvInviteRewardList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragInviteRewardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInviteRewardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. Attaching waits for the addView call, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_invite_reward_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragInviteRewardRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With one lookup, id at the throw is always R.id.rv_invite_reward_list.
    missingId: {
      id = R.id.rv_invite_reward_list;
      PullToRefreshRecyclerView rvInviteRewardList = ViewBindings.findChildViewById(rootView, id);
      if (rvInviteRewardList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragInviteRewardRecordBinding((RelativeLayout) rootView, rvInviteRewardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the frag_mission_history layout: a RelativeLayout root, a pull-to-refresh recycler view,
 * and an included sub-layout wrapped in its own EmptyMissionRecordBinding. bind finds the
 * include's root by id and passes it to that binding's bind before it checks the recycler view, so
 * the nested holder is built first.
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

public final class FragMissionHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmptyMissionRecordBinding includeEmpty;

  @NonNull
  public final PullToRefreshRecyclerView rvMissionRecord;

  private FragMissionHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyMissionRecordBinding includeEmpty,
      @NonNull PullToRefreshRecyclerView rvMissionRecord) {
    this.rootView = rootView;
    this.includeEmpty = includeEmpty;
    this.rvMissionRecord = rvMissionRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMissionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMissionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view itself when requested. In that case parent
    // must be non-null.
    View root = inflater.inflate(R.layout.frag_mission_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMissionHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_empty;
      // Found as a plain View because its typed children are bound by EmptyMissionRecordBinding,
      // not here.
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Runs before rv_mission_record is checked. If the nested bind throws, its exception
      // propagates and the recycler lookup is never reached.
      EmptyMissionRecordBinding binding_includeEmpty = EmptyMissionRecordBinding.bind(includeEmpty);

      id = R.id.rv_mission_record;
      PullToRefreshRecyclerView rvMissionRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvMissionRecord == null) {
        break missingId;
      }

      return new FragMissionHistoryBinding((RelativeLayout) rootView, binding_includeEmpty,
          rvMissionRecord);
    }
    // Reached only through a break, with id still set to the id that failed. getResourceName gives
    // its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

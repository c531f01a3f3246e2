/*
 * Binds the layout_my_be_invite_award tree, a ConstraintLayout root holding a pull-to-refresh list
 * and an empty-state view. inflate builds the tree detached, optionally adds it to the parent, and
 * then delegates to bind. bind must find both children before the private constructor runs, so the
 * two public fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;
import com.brilaria.xtrendlite.view.widget.MyInviteUserEmptyView;

/**
 * 功能说明：被邀请奖励记录 layout_my_be_invite_award ViewBinding 类定义
 */
public final class MyBeInviteAwardBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final PullToRefreshRecyclerView awardHistoryList;

	@NonNull
	public final MyInviteUserEmptyView emptyView;

	private MyBeInviteAwardBinding(
			@NonNull ConstraintLayout rootView,
			@NonNull PullToRefreshRecyclerView rvAwardHistory,
			@NonNull MyInviteUserEmptyView viewEmpty) {
		this.rootView = rootView;
		this.awardHistoryList = rvAwardHistory;
		this.emptyView = viewEmpty;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static MyBeInviteAwardBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is given, so no parent layout params apply and nothing is attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static MyBeInviteAwardBinding inflate(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent,
			boolean attachToParent) {
		// parent only supplies layout params here; with attachToParent true it must be non-null,
		// since addView is called on it.
		View root = inflater.inflate(R.layout.layout_my_be_invite_award, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static MyBeInviteAwardBinding bind(@NonNull View rootView) {
		int id;
		// id tracks the lookup in progress: if the list is absent, the message names
		// rv_award_history and view_empty is never checked.
		missingId: {
			id = R.id.rv_award_history;
			PullToRefreshRecyclerView rvAwardHistory = ViewBindings.findChildViewById(rootView, id);
			if (rvAwardHistory == null) {
				break missingId;
			}

			id = R.id.view_empty;
			MyInviteUserEmptyView viewEmpty = ViewBindings.findChildViewById(rootView, id);
			if (viewEmpty == null) {
				break missingId;
			}

			// Only reached when both lookups returned views; a root of another class than
			// ConstraintLayout throws ClassCastException.
			return new MyBeInviteAwardBinding((ConstraintLayout) rootView, rvAwardHistory,
					viewEmpty);
		}
		// getResourceName turns the int id into its package:type/entry name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

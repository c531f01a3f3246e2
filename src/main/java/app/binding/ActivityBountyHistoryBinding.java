/*
 * Gives typed access to the bounty-history screen. Its RelativeLayout root contains a
 * HorizontalScrollView, four UnderLineTextViews, a pull-to-refresh list, an empty-state
 * LinearLayout and TextView, and a plain View. The inflate overloads create the tree and delegate
 * to bind. bind resolves the nine children by ID in declaration order and either builds the
 * binding or throws, naming the missing ID. Nothing here sets visibility, text or listeners;
 * callers do that through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.UnderLineTextView;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityBountyHistoryBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final HorizontalScrollView queryTypeLine;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final PullToRefreshRecyclerView refreshList;

  @NonNull
  public final UnderLineTextView claimRecordText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final UnderLineTextView expireText;

  @NonNull
  public final UnderLineTextView hadClaimText;

  @NonNull
  public final UnderLineTextView usageRecordText;

  /**
   * Looked up by the ID named view and typed as plain View, so any widget with that ID satisfies
   * it.
   */
  @NonNull
  public final View divider;

  /**
   * Four parameters share the UnderLineTextView type, so swapping two of them in the call from
   * bind would compile and silently bind the wrong views to those fields.
   */
  private ActivityBountyHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView lineQuerytype, @NonNull LinearLayout llEmptyView,
      @NonNull PullToRefreshRecyclerView pullRefreshList, @NonNull UnderLineTextView tvClaimRecord,
      @NonNull TextView tvEmptyView, @NonNull UnderLineTextView tvExpire,
      @NonNull UnderLineTextView tvHadClaim, @NonNull UnderLineTextView tvUsageRecord,
      @NonNull View view) {
    this.root = rootView;
    this.queryTypeLine = lineQuerytype;
    this.emptyLayout = llEmptyView;
    this.refreshList = pullRefreshList;
    this.claimRecordText = tvClaimRecord;
    this.emptyText = tvEmptyView;
    this.expireText = tvExpire;
    this.hadClaimText = tvHadClaim;
    this.usageRecordText = tvUsageRecord;
    this.divider = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBountyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBountyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type without adding the view. addView below does the adding when asked, and throws
    // on a null parent.
    View root = inflater.inflate(R.layout.activity_bounty_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBountyHistoryBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, for the error message below.
    int id;
    // The order is line_querytype, ll_empty_view, pull_refresh_list, then the tv_ views, then
    // view. A layout missing both tv_expire and view reports tv_expire, because it is checked
    // first.
    missingId: {
      id = R.id.line_querytype;
      HorizontalScrollView lineQuerytype = ViewBindings.findChildViewById(rootView, id);
      if (lineQuerytype == null) {
        break missingId;
      }

      id = R.id.ll_empty_view;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      PullToRefreshRecyclerView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      id = R.id.tv_claim_record;
      UnderLineTextView tvClaimRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimRecord == null) {
        break missingId;
      }

      id = R.id.tv_empty_view;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      id = R.id.tv_expire;
      UnderLineTextView tvExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvExpire == null) {
        break missingId;
      }

      id = R.id.tv_had_claim;
      UnderLineTextView tvHadClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvHadClaim == null) {
        break missingId;
      }

      id = R.id.tv_usage_record;
      UnderLineTextView tvUsageRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvUsageRecord == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityBountyHistoryBinding((RelativeLayout) rootView, lineQuerytype,
          llEmptyView, pullRefreshList, tvClaimRecord, tvEmptyView, tvExpire, tvHadClaim,
          tvUsageRecord, view);
    }
    // The block label and this local variable are both named missingId. Labels and variables live
    // in separate namespaces, so this compiles.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

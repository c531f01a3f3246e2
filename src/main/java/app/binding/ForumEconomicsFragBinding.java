/*
 * Binds the forum_economics_frag layout, a RelativeLayout root, into one holder of seven required
 * child views. inflate builds the tree and hands it to bind, which resolves each id in turn. On
 * the first id it cannot find, bind throws a NullPointerException naming it. No holder is built
 * from a partial match, so callers receive either all seven views or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshLinearGroupLayout;

public final class ForumEconomicsFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flEconomicTrade;

  @NonNull
  public final ImageView ivEmptyIcon;

  @NonNull
  public final LinearLayout llEconomicsEmpty;

  /**
   * Declared as the custom pull-to-refresh layout. If the view carrying this id is of another
   * class, the assignment in bind throws ClassCastException rather than returning null.
   */
  @NonNull
  public final PullToRefreshLinearGroupLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView rvForumEconomics;

  @NonNull
  public final TextView tvEmptyContext;

  @NonNull
  public final TextView tvEmptyTitle;

  private ForumEconomicsFragBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flEconomicTrade, @NonNull ImageView ivEmptyIcon,
      @NonNull LinearLayout llEconomicsEmpty,
      @NonNull PullToRefreshLinearGroupLayout pullRefreshLayout,
      @NonNull RecyclerView rvForumEconomics, @NonNull TextView tvEmptyContext,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.flEconomicTrade = flEconomicTrade;
    this.ivEmptyIcon = ivEmptyIcon;
    this.llEconomicsEmpty = llEconomicsEmpty;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rvForumEconomics = rvForumEconomics;
    this.tvEmptyContext = tvEmptyContext;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumEconomicsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForumEconomicsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still receives parent even when not attaching, so layout params can be built
    // from it. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.forum_economics_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumEconomicsFragBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the error path reports the first missing id. The checks
    // run in field order, starting with fl_economic_trade and ending with tv_empty_title.
    int id;
    missingId: {
      id = R.id.fl_economic_trade;
      FrameLayout flEconomicTrade = ViewBindings.findChildViewById(rootView, id);
      if (flEconomicTrade == null) {
        break missingId;
      }

      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ll_economics_empty;
      LinearLayout llEconomicsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEconomicsEmpty == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      // A null here means no descendant has pull_refresh_layout, and the break skips every later
      // lookup.
      PullToRefreshLinearGroupLayout pullRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_forum_economics;
      RecyclerView rvForumEconomics = ViewBindings.findChildViewById(rootView, id);
      if (rvForumEconomics == null) {
        break missingId;
      }

      id = R.id.tv_empty_context;
      TextView tvEmptyContext = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContext == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only after all seven lookups succeed. A root of
      // another type throws ClassCastException at this point.
      return new ForumEconomicsFragBinding((RelativeLayout) rootView, flEconomicTrade, ivEmptyIcon,
          llEconomicsEmpty, pullRefreshLayout, rvForumEconomics, tvEmptyContext, tvEmptyTitle);
    }
    // Only reached through a break. The resource name of the last assigned id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

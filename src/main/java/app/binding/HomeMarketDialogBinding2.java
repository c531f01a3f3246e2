/*
 * Binds the home_market_dialog_fragment_op layout. inflate creates the tree and bind resolves
 * eight child views by id in order, throwing on the first one absent. The close icon's id comes
 * from the imported R class, while the layout and every other id use the fully qualified one, so
 * the close icon in the layout must carry that imported id for the lookup to match.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.landaria.echatsdk.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;
import com.brilaria.xtrendlite.view.widget.AppLoadingLottieLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeMarketDialogBinding2 implements ViewBinding {
  /**
   * The top view of the inflated tree. It is distinct from rootContainer even though that child's
   * id is root_view.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final AppLoadingLottieLayout lottLoading;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshRv;

  /**
   * Found through findChildViewById, which searches only below the passed view. This is therefore
   * a nested LinearLayout, never the same object as root.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final RecyclerView rvMarketThree;

  @NonNull
  public final TextView tvCanTradeDesc;

  @NonNull
  public final View vLeft;

  private HomeMarketDialogBinding2(@NonNull LinearLayout root, @NonNull ImageView ivClose,
      @NonNull LinearLayout llLoading, @NonNull AppLoadingLottieLayout lottLoading,
      @NonNull PullToRefreshRecyclerView pullRefreshRv, @NonNull LinearLayout rootContainer,
      @NonNull RecyclerView rvMarketThree, @NonNull TextView tvCanTradeDesc, @NonNull View vLeft) {
    this.root = root;
    this.ivClose = ivClose;
    this.llLoading = llLoading;
    this.lottLoading = lottLoading;
    this.pullRefreshRv = pullRefreshRv;
    this.rootContainer = rootContainer;
    this.rvMarketThree = rvMarketThree;
    this.tvCanTradeDesc = tvCanTradeDesc;
    this.vLeft = vLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeMarketDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMarketDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Named through the fully qualified R class because the imported R refers to a different
    // package's resources.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.home_market_dialog_fragment_op,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMarketDialogBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this lookup uses the imported R class. If the layout's close icon carries an id from
      // the other class, the lookup returns null and bind throws naming iv_close.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.lott_loading;
      AppLoadingLottieLayout lottLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottLoading == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.pull_refresh_rv;
      PullToRefreshRecyclerView pullRefreshRv = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshRv == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.root_view;
      LinearLayout rootContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootContainer == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rv_market_three;
      RecyclerView rvMarketThree = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketThree == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_can_trade_desc;
      TextView tvCanTradeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCanTradeDesc == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.v_left;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      // The cast to LinearLayout means a layout whose top view is another type throws
      // ClassCastException instead of the missing-view error.
      return new HomeMarketDialogBinding2((LinearLayout) rootView, ivClose, llLoading, lottLoading,
          pullRefreshRv, rootContainer, rvMarketThree, tvCanTradeDesc, vLeft);
    }
    // The name resolves from whichever R class supplied the failed id. For example, a missing
    // v_left gives "Missing required view with ID: <package>:id/v_left".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

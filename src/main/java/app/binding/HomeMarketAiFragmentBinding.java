/*
 * Binds the market AI fragment layout: a checkbox, images, empty and abnormal-state panels, a
 * pull-to-refresh list, a nested recycler, toast text and a nested progress-bar binding. inflate
 * creates the tree and passes it to bind, which looks up thirteen required views in a fixed order
 * and hands the included progress bar to its own binding's bind. The first view that cannot be
 * found stops the lookups and is named in a NullPointerException, so a caller never receives a
 * partly filled binding. Every field is final and refers to views inside one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.market.view.ParentDisallowRecyclerView;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

public final class HomeMarketAiFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CheckBox cbUpgradeXrp;

  @NonNull
  public final ImageView imgAngle;

  @NonNull
  public final ImageView imgEmptyData4Tradehistory;

  /**
   * Nested binding for the included progress-bar layout; its views are reached through this object
   * rather than as fields here.
   */
  @NonNull
  public final AppCommonProgressbarBinding includeProgressbar;

  @NonNull
  public final LinearLayout llAbnormalLayout;

  @NonNull
  public final LinearLayout llAiViewEmpty;

  @NonNull
  public final PullToRefreshRecyclerView pullRefreshListAi;

  @NonNull
  public final LinearLayout rlAiToast;

  @NonNull
  public final RelativeLayout rlAiTop;

  @NonNull
  public final ParentDisallowRecyclerView rvMarketFour;

  @NonNull
  public final TextView tvAbnormalTime;

  @NonNull
  public final TextView tvMarketAiToast;

  @NonNull
  public final TextView tvRefreshMsg;

  /**
   * Receives the root and the thirteen views in the order bind resolves them; all must be
   * non-null, which bind checks before calling.
   */
  private HomeMarketAiFragmentBinding(@NonNull RelativeLayout root, @NonNull CheckBox cbUpgradeXrp,
      @NonNull ImageView imgAngle, @NonNull ImageView imgEmptyData4Tradehistory,
      @NonNull AppCommonProgressbarBinding includeProgressbar,
      @NonNull LinearLayout llAbnormalLayout, @NonNull LinearLayout llAiViewEmpty,
      @NonNull PullToRefreshRecyclerView pullRefreshListAi, @NonNull LinearLayout rlAiToast,
      @NonNull RelativeLayout rlAiTop, @NonNull ParentDisallowRecyclerView rvMarketFour,
      @NonNull TextView tvAbnormalTime, @NonNull TextView tvMarketAiToast,
      @NonNull TextView tvRefreshMsg) {
    this.root = root;
    this.cbUpgradeXrp = cbUpgradeXrp;
    this.imgAngle = imgAngle;
    this.imgEmptyData4Tradehistory = imgEmptyData4Tradehistory;
    this.includeProgressbar = includeProgressbar;
    this.llAbnormalLayout = llAbnormalLayout;
    this.llAiViewEmpty = llAiViewEmpty;
    this.pullRefreshListAi = pullRefreshListAi;
    this.rlAiToast = rlAiToast;
    this.rlAiTop = rlAiTop;
    this.rvMarketFour = rvMarketFour;
    this.tvAbnormalTime = tvAbnormalTime;
    this.tvMarketAiToast = tvMarketAiToast;
    this.tvRefreshMsg = tvRefreshMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeMarketAiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller must add it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMarketAiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied afterwards by addView, so passing true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_home_market_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMarketAiFragmentBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first view that was not found.
    int id;
    // Label on the block that every failed lookup breaks out of; the code after the block runs
    // only on failure.
    missingId: {
      id = R.id.cb_upgrade_xrp;
      CheckBox cbUpgradeXrp = ViewBindings.findChildViewById(rootView, id);
      if (cbUpgradeXrp == null) {
        break missingId;
      }

      id = R.id.img_angle;
      ImageView imgAngle = ViewBindings.findChildViewById(rootView, id);
      if (imgAngle == null) {
        break missingId;
      }

      id = R.id.img_empty_data4_tradehistory;
      ImageView imgEmptyData4Tradehistory = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyData4Tradehistory == null) {
        break missingId;
      }

      id = R.id.include_progressbar;
      // Found as a plain View because the include's root is what the nested binding binds; a
      // missing include fails here with include_progressbar, while a missing view inside it fails
      // in the nested bind with that inner id.
      View includeProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (includeProgressbar == null) {
        break missingId;
      }
      AppCommonProgressbarBinding binding_includeProgressbar = AppCommonProgressbarBinding.bind(includeProgressbar);

      id = R.id.ll_abnormal_layout;
      LinearLayout llAbnormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAbnormalLayout == null) {
        break missingId;
      }

      id = R.id.ll_ai_view_empty;
      LinearLayout llAiViewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llAiViewEmpty == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list_ai;
      // The lookup result is cast to the declared variable type, so a view with this id but a
      // different class fails with ClassCastException, not the missing-view exception.
      PullToRefreshRecyclerView pullRefreshListAi = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshListAi == null) {
        break missingId;
      }

      id = R.id.rl_ai_toast;
      LinearLayout rlAiToast = ViewBindings.findChildViewById(rootView, id);
      if (rlAiToast == null) {
        break missingId;
      }

      id = R.id.rl_ai_top;
      RelativeLayout rlAiTop = ViewBindings.findChildViewById(rootView, id);
      if (rlAiTop == null) {
        break missingId;
      }

      id = R.id.rv_market_four;
      ParentDisallowRecyclerView rvMarketFour = ViewBindings.findChildViewById(rootView, id);
      if (rvMarketFour == null) {
        break missingId;
      }

      id = R.id.tv_abnormal_time;
      TextView tvAbnormalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAbnormalTime == null) {
        break missingId;
      }

      id = R.id.tv_market_ai_toast;
      TextView tvMarketAiToast = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketAiToast == null) {
        break missingId;
      }

      id = R.id.tv_refresh_msg;
      TextView tvRefreshMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshMsg == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast throws ClassCastException
      // if the layout's top-level view is not a RelativeLayout.
      return new HomeMarketAiFragmentBinding((RelativeLayout) rootView, cbUpgradeXrp, imgAngle,
          imgEmptyData4Tradehistory, binding_includeProgressbar, llAbnormalLayout, llAiViewEmpty,
          pullRefreshListAi, rlAiToast, rlAiTop, rvMarketFour, tvAbnormalTime, tvMarketAiToast,
          tvRefreshMsg);
    }
    // Example: with cb_upgrade_xrp present but img_angle absent, id still equals R.id.img_angle
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

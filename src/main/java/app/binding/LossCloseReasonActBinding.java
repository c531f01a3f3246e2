/*
 * Binds the loss_close_resson_act layout: a LinearLayout root holding two included sub-layouts and
 * the RecycleViewNestHSv found by rv_trade_order_list. Each included view is found by its include
 * id and then passed to the matching binding class's bind, so includeOpenTitle and includeTop are
 * bindings rather than plain views. inflate passes the new root to bind, and bind returns only
 * when all three parts are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rvnesthsv.RecycleViewNestHSv;

public final class LossCloseReasonActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the view with id include_open_title; its children are reached through this nested
   * binding, not through fields of this class.
   */
  @NonNull
  public final LossCloseReasonTitleBinding includeOpenTitle;

  @NonNull
  public final LossCloseResonHeadBinding includeTop;

  @NonNull
  public final RecycleViewNestHSv tradeOrderList;

  /**
   * rvTradeOrderList is stored as tradeOrderList; the field name drops the rv_ prefix of its id.
   */
  private LossCloseReasonActBinding(@NonNull LinearLayout rootView,
      @NonNull LossCloseReasonTitleBinding includeOpenTitle,
      @NonNull LossCloseResonHeadBinding includeTop,
      @NonNull RecycleViewNestHSv rvTradeOrderList) {
    this.rootView = rootView;
    this.includeOpenTitle = includeOpenTitle;
    this.includeTop = includeTop;
    this.tradeOrderList = rvTradeOrderList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LossCloseReasonActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LossCloseReasonActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root; the optional addView below is the only
    // place the root is attached.
    View root = inflater.inflate(R.layout.loss_close_resson_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LossCloseReasonActBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.include_open_title;
      View includeOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeOpenTitle == null) {
        break missingId;
      }
      // The nested bind runs before include_top is looked up. Any exception it throws propagates
      // from here, and the missing-id message below covers only the three ids this method looks up
      // itself.
      LossCloseReasonTitleBinding binding_includeOpenTitle = LossCloseReasonTitleBinding.bind(includeOpenTitle);

      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // The same rule applies here: a failure inside the nested bind propagates before
      // rv_trade_order_list is checked.
      LossCloseResonHeadBinding binding_includeTop = LossCloseResonHeadBinding.bind(includeTop);

      id = R.id.rv_trade_order_list;
      RecycleViewNestHSv tradeOrderList = ViewBindings.findChildViewById(rootView, id);
      if (tradeOrderList == null) {
        break missingId;
      }

      return new LossCloseReasonActBinding((LinearLayout) rootView, binding_includeOpenTitle,
          binding_includeTop, tradeOrderList);
    }
    // Example: if include_top is absent, id holds that id and the message names it. Any binding
    // already built for include_open_title is dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

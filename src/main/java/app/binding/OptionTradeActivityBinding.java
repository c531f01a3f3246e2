/*
 * Binds the frag_option_trade_activity layout, rooted in a RelativeLayout, to typed fields for its
 * empty states, record area, type list and pager. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up six child views by id and throws with the resource name of
 * the first missing one. The root fills two slots: bind casts it once for allLayout and again for
 * the private root, so both refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.viewpager.NoScrollViewPager;

public final class OptionTradeActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout activityEmpty;

  @NonNull
  public final LinearLayout transactionRecordsNoEmpty;

  /**
   * This is the same object that getRoot returns, not a separate child layout.
   */
  @NonNull
  public final RelativeLayout allLayout;

  @NonNull
  public final RelativeLayout transactionRecordsLayout;

  @NonNull
  public final RecyclerView activityTypeList;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final NoScrollViewPager activityPager;

  private OptionTradeActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityEmpty, @NonNull LinearLayout llTransactionRecordsNoEmpty,
      @NonNull RelativeLayout rlAll, @NonNull RelativeLayout rlTransactionRecords,
      @NonNull RecyclerView rvActivityType, @NonNull View vSpace,
      @NonNull NoScrollViewPager vpActivity) {
    this.root = rootView;
    this.activityEmpty = activityEmpty;
    this.transactionRecordsNoEmpty = llTransactionRecordsNoEmpty;
    this.allLayout = rlAll;
    this.transactionRecordsLayout = rlTransactionRecords;
    this.activityTypeList = rvActivityType;
    this.spaceView = vSpace;
    this.activityPager = vpActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static OptionTradeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionTradeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand so that bind receives the layout root;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.frag_option_trade_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionTradeActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.activity_empty;
      LinearLayout activityEmpty = ViewBindings.findChildViewById(rootView, id);
      if (activityEmpty == null) {
        break missingId;
      }

      id = R.id.ll_transaction_records_no_empty;
      LinearLayout llTransactionRecordsNoEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llTransactionRecordsNoEmpty == null) {
        break missingId;
      }

      // The cast sits between lookups. If activity_empty or ll_transaction_records_no_empty is
      // missing, the missing-id error comes first; otherwise a root that is not a RelativeLayout
      // throws ClassCastException here, before the later ids are checked.
      RelativeLayout rlAll = (RelativeLayout) rootView;

      id = R.id.rl_transaction_records;
      RelativeLayout rlTransactionRecords = ViewBindings.findChildViewById(rootView, id);
      if (rlTransactionRecords == null) {
        break missingId;
      }

      id = R.id.rv_activity_type;
      RecyclerView rvActivityType = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityType == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.vp_activity;
      NoScrollViewPager vpActivity = ViewBindings.findChildViewById(rootView, id);
      if (vpActivity == null) {
        break missingId;
      }

      return new OptionTradeActivityBinding((RelativeLayout) rootView, activityEmpty,
          llTransactionRecordsNoEmpty, rlAll, rlTransactionRecords, rvActivityType, vSpace,
          vpActivity);
    }
    // id names the lookup that returned null, since each lookup sets id just before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

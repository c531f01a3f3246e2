/*
 * Binds the frag_quick_trade_select_amount layout, rooted at a TintRelativeLayout. inflate builds
 * the tree and hands the root to bind. bind checks six children by id in field order and casts the
 * root once more to fill rlAll. On the first missing child it throws, naming that id, so rlAll and
 * getRoot() return the same object whenever a binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

public final class FragQuickTradeSelectAmountBinding implements ViewBinding {
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final ImageView ivQuickSelectClose;

  @NonNull
  public final LinearLayout layoutHead;

  /**
   * Typed RelativeLayout, so the layout's view with this id must be one, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llSelectList;

  @NonNull
  public final RecyclerView recyclerAmounts;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final TintRelativeLayout rlAll;

  @NonNull
  public final TextView tvAccountBalance;

  @NonNull
  public final TextView tvRecharge;

  private FragQuickTradeSelectAmountBinding(@NonNull TintRelativeLayout rootView,
      @NonNull ImageView ivQuickSelectClose, @NonNull LinearLayout layoutHead,
      @NonNull RelativeLayout llSelectList, @NonNull RecyclerView recyclerAmounts,
      @NonNull TintRelativeLayout rlAll, @NonNull TextView tvAccountBalance,
      @NonNull TextView tvRecharge) {
    this.rootView = rootView;
    this.ivQuickSelectClose = ivQuickSelectClose;
    this.layoutHead = layoutHead;
    this.llSelectList = llSelectList;
    this.recyclerAmounts = recyclerAmounts;
    this.rlAll = rlAll;
    this.tvAccountBalance = tvAccountBalance;
    this.tvRecharge = tvRecharge;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQuickTradeSelectAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQuickTradeSelectAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the inflated root is returned. attachToParent true needs a non-null
    // parent for the manual addView.
    View root = inflater.inflate(R.layout.frag_quick_trade_select_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQuickTradeSelectAmountBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is written before each lookup so that, after a break, it names the view not found.
      // For example, a missing layout_head leaves id at R.id.layout_head.
      id = R.id.iv_quick_select_close;
      ImageView ivQuickSelectClose = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickSelectClose == null) {
        break missingId;
      }

      id = R.id.layout_head;
      LinearLayout layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.ll_select_list;
      RelativeLayout llSelectList = ViewBindings.findChildViewById(rootView, id);
      if (llSelectList == null) {
        break missingId;
      }

      id = R.id.recycler_amounts;
      RecyclerView recyclerAmounts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAmounts == null) {
        break missingId;
      }

      // A cast, not a lookup: it leaves id unchanged and cannot break out. A wrong root type
      // throws ClassCastException here.
      TintRelativeLayout rlAll = (TintRelativeLayout) rootView;

      id = R.id.tv_account_balance;
      TextView tvAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBalance == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      TextView tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. rootView goes in both as the root and as
      // rlAll.
      return new FragQuickTradeSelectAmountBinding((TintRelativeLayout) rootView, ivQuickSelectClose,
          layoutHead, llSelectList, recyclerAmounts, rlAll, tvAccountBalance, tvRecharge);
    }
    // Maps id to its resource name so that the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

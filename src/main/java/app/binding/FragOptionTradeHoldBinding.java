/*
 * Wraps the frag_option_trade_hold layout, whose RelativeLayout root holds a hold list container,
 * a RecyclerView, a credit tip text and a spacer view. It exposes five fields. Four of them come
 * from id lookups in bind. The fifth, rlAll, is the root itself cast to RelativeLayout, so it and
 * getRoot() refer to the same object. As with the other lookups, bind throws a
 * NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class FragOptionTradeHoldBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llHoldList;

  @NonNull
  public final RecyclerView recyclerViewHold;

  /**
   * The same object as rootView, not a separate child; changes made through rlAll act on the root
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final TextView tvCreditTip;

  @NonNull
  public final View vSpace;

  /**
   * Takes the root twice, as rootView and as rlAll; bind passes the same reference for both.
   */
  private FragOptionTradeHoldBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llHoldList, @NonNull RecyclerView recyclerViewHold,
      @NonNull RelativeLayout rlAll, @NonNull TextView tvCreditTip, @NonNull View vSpace) {
    this.rootView = rootView;
    this.llHoldList = llHoldList;
    this.recyclerViewHold = recyclerViewHold;
    this.rlAll = rlAll;
    this.tvCreditTip = tvCreditTip;
    this.vSpace = vSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOptionTradeHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOptionTradeHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_option_trade_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOptionTradeHoldBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // Lookups run in field order, so a layout missing both recycler_view_hold and v_space reports
    // recycler_view_hold.
    missingId: {
      id = R.id.ll_hold_list;
      LinearLayout llHoldList = ViewBindings.findChildViewById(rootView, id);
      if (llHoldList == null) {
        break missingId;
      }

      id = R.id.recycler_view_hold;
      RecyclerView recyclerViewHold = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHold == null) {
        break missingId;
      }

      // rlAll is taken from rootView rather than found by id, so it can never be missing and needs
      // no null check or break.
      RelativeLayout rlAll = (RelativeLayout) rootView;

      id = R.id.tv_credit_tip;
      TextView tvCreditTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTip == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // Reached only when the four looked-up views are non-null; the cast repeats the one made for
      // rlAll and yields the same object.
      return new FragOptionTradeHoldBinding((RelativeLayout) rootView, llHoldList, recyclerViewHold,
          rlAll, tvCreditTip, vSpace);
    }
    // id still holds the last id tried, the one whose lookup returned null, and it is turned into
    // its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

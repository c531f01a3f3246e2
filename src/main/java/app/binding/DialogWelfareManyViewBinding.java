/*
 * Binds the dialog_welfare_many_view_new layout into a holder of thirteen required child views
 * plus its TintLinearLayout root. inflate builds the tree and calls bind, which looks up every
 * child by id in a fixed order. At the first one absent it stops and throws a NullPointerException
 * naming it, so a caller gets either every field filled or no holder at all. bind checks only that
 * each view exists with the declared type; it does not look at visibility or content.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;
import com.brilaria.xtrendlite.view.recyclerview.MaxHeightRecyclerView;

public final class DialogWelfareManyViewBinding implements ViewBinding {
  /**
   * The outer view returned by getRoot(). It is a different object from rootView1, which is a
   * descendant found by id.
   */
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final LinearLayout llHaveData;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llTitleData;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final RCRelativeLayout rltClaim;

  @NonNull
  public final RCRelativeLayout rltHandleView;

  @NonNull
  public final RelativeLayout rltHead;

  /**
   * This is a descendant found by the root_view id, not the inflated top-level view. Code that
   * needs the top-level view should use getRoot() instead.
   */
  @NonNull
  public final ConstraintLayout rootView1;

  @NonNull
  public final TextView tvCash;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDollarBonus;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvTitle;

  private DialogWelfareManyViewBinding(@NonNull TintLinearLayout rootView,
      @NonNull LinearLayout llHaveData, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llTitleData, @NonNull MaxHeightRecyclerView recyclerView,
      @NonNull RCRelativeLayout rltClaim, @NonNull RCRelativeLayout rltHandleView,
      @NonNull RelativeLayout rltHead, @NonNull ConstraintLayout rootView1,
      @NonNull TextView tvCash, @NonNull TextView tvClaim, @NonNull TextView tvDollarBonus,
      @NonNull TextView tvEmptyHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llHaveData = llHaveData;
    this.llNoData = llNoData;
    this.llTitleData = llTitleData;
    this.recyclerView = recyclerView;
    this.rltClaim = rltClaim;
    this.rltHandleView = rltHandleView;
    this.rltHead = rltHead;
    this.rootView1 = rootView1;
    this.tvCash = tvCash;
    this.tvClaim = tvClaim;
    this.tvDollarBonus = tvDollarBonus;
    this.tvEmptyHint = tvEmptyHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelfareManyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelfareManyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater create layout params from it.
    // Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_welfare_many_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelfareManyViewBinding bind(@NonNull View rootView) {
    // id always holds the id currently being resolved, so the error path reports the exact child
    // that failed. For example, if ll_have_data exists but ll_no_data does not, the second check
    // breaks and ll_no_data is named.
    int id;
    missingId: {
      id = R.id.ll_have_data;
      LinearLayout llHaveData = ViewBindings.findChildViewById(rootView, id);
      if (llHaveData == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_title_data;
      LinearLayout llTitleData = ViewBindings.findChildViewById(rootView, id);
      if (llTitleData == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic lookup result is cast on assignment. A view with this id but of another class
      // throws ClassCastException instead of returning null.
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlt_claim;
      RCRelativeLayout rltClaim = ViewBindings.findChildViewById(rootView, id);
      if (rltClaim == null) {
        break missingId;
      }

      id = R.id.rlt_handle_view;
      RCRelativeLayout rltHandleView = ViewBindings.findChildViewById(rootView, id);
      if (rltHandleView == null) {
        break missingId;
      }

      id = R.id.rlt_head;
      RelativeLayout rltHead = ViewBindings.findChildViewById(rootView, id);
      if (rltHead == null) {
        break missingId;
      }

      id = R.id.root_view;
      ConstraintLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = R.id.tv_claim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tv_dollar_bonus;
      TextView tvDollarBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvDollarBonus == null) {
        break missingId;
      }

      id = R.id.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      // tv_title is resolved through another library's R class. The search still runs over this
      // layout's tree, so the layout must contain a view carrying that id.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to TintLinearLayout here. bind given a view of another type throws
      // ClassCastException at this point, after every child lookup has passed.
      return new DialogWelfareManyViewBinding((TintLinearLayout) rootView, llHaveData, llNoData,
          llTitleData, recyclerView, rltClaim, rltHandleView, rltHead, rootView1, tvCash, tvClaim,
          tvDollarBonus, tvEmptyHint, tvTitle);
    }
    // Reached only through a break. getResourceName converts the int id into its package:id/name
    // form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

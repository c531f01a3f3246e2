/*
 * Turns the dialog_welfare layout into a typed holder. inflate builds the tree and passes the root
 * to bind. bind finds fourteen children by id in declaration order, then casts the root to
 * TintLinearLayout for the private constructor. The first id that cannot be found stops bind with
 * a NullPointerException naming it. The root is reachable only through getRoot, while
 * constraintRoot is a separate view found inside it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.landaria.echatsdk.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;
import com.brilaria.xtrendlite.view.recyclerview.MaxHeightRecyclerView;

/**
 * Holds the views of dialog_welfare. R is imported from com.landaria.echatsdk, so the unqualified
 * iv_close comes from that class, while most other ids are qualified with the app package. Every
 * field is non-null once bind returns.
 */
public final class WelfareDialogBinding2 implements ViewBinding {
  /**
   * Returned by getRoot; no public field refers to the same object.
   */
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llHaveData;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayout llTitleData;

  /**
   * The list view of the dialog. It is found by id like the others, and its content is not set
   * here.
   */
  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final RCRelativeLayout rltClaim;

  @NonNull
  public final RCRelativeLayout rltHandleView;

  @NonNull
  public final RelativeLayout rltHead;

  /**
   * Found among the root's children by the id root_view. It is therefore a view inside the root,
   * not the rootView object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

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

  /**
   * Private and called only from bind, once all fourteen lookups have succeeded.
   */
  private WelfareDialogBinding2(@NonNull TintLinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llHaveData, @NonNull LinearLayout llNoData,
      @NonNull LinearLayout llTitleData, @NonNull MaxHeightRecyclerView recyclerView,
      @NonNull RCRelativeLayout rltClaim, @NonNull RCRelativeLayout rltHandleView,
      @NonNull RelativeLayout rltHead, @NonNull ConstraintLayout constraintRoot,
      @NonNull TextView tvCash, @NonNull TextView tvClaim, @NonNull TextView tvDollarBonus,
      @NonNull TextView tvEmptyHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llHaveData = llHaveData;
    this.llNoData = llNoData;
    this.llTitleData = llTitleData;
    this.recyclerView = recyclerView;
    this.rltClaim = rltClaim;
    this.rltHandleView = rltHandleView;
    this.rltHead = rltHead;
    this.constraintRoot = constraintRoot;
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
  public static WelfareDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes from XML are dropped and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareDialogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id must be qualified with the app package here, because the unqualified R in this
    // class is the imported echatsdk one. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before it runs, so when the block is left, id names the first absent
   * view. For example, if tv_cash and tv_claim are both missing, only tv_cash is reported.
   */
  @NonNull
  public static WelfareDialogBinding2 bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_have_data;
      LinearLayout llHaveData = ViewBindings.findChildViewById(rootView, id);
      if (llHaveData == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.ll_title_data;
      LinearLayout llTitleData = ViewBindings.findChildViewById(rootView, id);
      if (llTitleData == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.recycler_view;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rlt_claim;
      RCRelativeLayout rltClaim = ViewBindings.findChildViewById(rootView, id);
      if (rltClaim == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rlt_handle_view;
      RCRelativeLayout rltHandleView = ViewBindings.findChildViewById(rootView, id);
      if (rltHandleView == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.rlt_head;
      RelativeLayout rltHead = ViewBindings.findChildViewById(rootView, id);
      if (rltHead == null) {
        break missingId;
      }

      // The id's name is root_view, but this looks among the root's children, so it never matches
      // the root itself.
      id = com.rynatsa.xtrendlite.R.id.root_view;
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_cash;
      TextView tvCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCash == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_claim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_dollar_bonus;
      TextView tvDollarBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvDollarBonus == null) {
        break missingId;
      }

      id = com.rynatsa.xtrendlite.R.id.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      // A third R class supplies this id, so the layout's title text must use the
      // com.netease.nim.uikit id value to be found.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a TintLinearLayout. This cast runs
      // only after every child lookup has passed.
      return new WelfareDialogBinding2((TintLinearLayout) rootView, ivClose, llHaveData, llNoData,
          llTitleData, recyclerView, rltClaim, rltHandleView, rltHead, constraintRoot, tvCash,
          tvClaim, tvDollarBonus, tvEmptyHint, tvTitle);
    }
    // getResourceName returns a name such as package:id/tv_claim, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

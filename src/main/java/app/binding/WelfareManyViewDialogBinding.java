/*
 * Binds a dialog layout with a RelativeLayout root and twelve required descendants, including a
 * MyCountdownView, four LinearLayouts, a NestedScrollView and a RecyclerView. Callers get a
 * binding either by inflating through one of the inflate overloads or by calling bind on a tree
 * they already have. bind fetches every view by id and does not build a partial binding. Because
 * all fields are final and set together in the private constructor, code using the binding can
 * treat each reference as non-null for the binding's lifetime.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView;

public final class WelfareManyViewDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final MyCountdownView countDown;

  @NonNull
  public final LinearLayout llHaveData;

  @NonNull
  public final LinearLayout llHeadTop;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * A descendant found by id and therefore a different object from the private root field, which
   * is the view passed to bind.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NestedScrollView nestScrollview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBtnTop;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvLabelTitle;

  @NonNull
  public final TextView tvSelectOn;

  /**
   * Typed as plain View, so any view class with this id in the layout satisfies the lookup.
   */
  @NonNull
  public final View viewSpace;

  private WelfareManyViewDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull MyCountdownView countDown, @NonNull LinearLayout llHaveData,
      @NonNull LinearLayout llHeadTop, @NonNull LinearLayout llNoData, @NonNull LinearLayout llRoot,
      @NonNull NestedScrollView nestScrollview, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvBtnTop, @NonNull TextView tvClaim, @NonNull TextView tvLabelTitle,
      @NonNull TextView tvSelectOn, @NonNull View viewSpace) {
    this.root = rootView;
    this.countDown = countDown;
    this.llHaveData = llHaveData;
    this.llHeadTop = llHeadTop;
    this.llNoData = llNoData;
    this.llRoot = llRoot;
    this.nestScrollview = nestScrollview;
    this.recyclerView = recyclerView;
    this.tvBtnTop = tvBtnTop;
    this.tvClaim = tvClaim;
    this.tvLabelTitle = tvLabelTitle;
    this.tvSelectOn = tvSelectOn;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WelfareManyViewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout parameters come from a container at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareManyViewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false and attachment is done by hand below, which requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_welfare_many_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareManyViewDialogBinding bind(@NonNull View rootView) {
    int id;
    // All twelve lookups share one id variable; each break leaves it at the id that just failed.
    missingId: {
      id = R.id.count_down;
      // The result is cast to the declared local type, so a layout element of another class under
      // this id causes a ClassCastException here rather than the missing-view error.
      MyCountdownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.ll_have_data;
      LinearLayout llHaveData = ViewBindings.findChildViewById(rootView, id);
      if (llHaveData == null) {
        break missingId;
      }

      id = R.id.ll_head_top;
      LinearLayout llHeadTop = ViewBindings.findChildViewById(rootView, id);
      if (llHeadTop == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.nest_scrollview;
      NestedScrollView nestScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_btn_top;
      TextView tvBtnTop = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTop == null) {
        break missingId;
      }

      id = R.id.tv_claim;
      TextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tv_label_title;
      TextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_on;
      TextView tvSelectOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectOn == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the root cast to RelativeLayout is the
      // last check.
      return new WelfareManyViewDialogBinding((RelativeLayout) rootView, countDown, llHaveData,
          llHeadTop, llNoData, llRoot, nestScrollview, recyclerView, tvBtnTop, tvClaim, tvLabelTitle,
          tvSelectOn, viewSpace);
    }
    // For instance, with recycler_view absent but the six views before it present, id equals
    // R.id.recycler_view here and the message names it; the five views after it are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

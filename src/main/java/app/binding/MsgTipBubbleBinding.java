/*
 * Builds a typed holder for the tip bubble layout: the LinearLayout root, a title LinearLayout, a
 * RelativeLayout body, four TriangleView views and four text views. inflate creates the tree from
 * msg_tip_bubble_layout and passes its root to bind. bind fetches each child by id in a fixed
 * order and stops at the first one absent, reporting its resource name in a NullPointerException.
 * A returned holder has every field set to a view from that one tree.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.TriangleView;

public final class MsgTipBubbleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clTipTitle;

  /**
   * This is the same object as rootView, because bind takes the root itself here instead of
   * looking it up. getRoot() and llTipRoot therefore return the same view.
   */
  @NonNull
  public final LinearLayout llTipRoot;

  @NonNull
  public final RelativeLayout rlTipBody;

  /**
   * All four TriangleView fields are required. bind throws if any one of them is missing from the
   * layout, even if a caller only ever uses one of them.
   */
  @NonNull
  public final TriangleView triangleDown;

  @NonNull
  public final TriangleView triangleLeft;

  @NonNull
  public final TriangleView triangleRight;

  @NonNull
  public final TriangleView triangleUp;

  @NonNull
  public final TextView tvTipBoldTitle;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * This field and tvTipsMore are typed as AppCompatTextView. The views with these ids must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvTipsClose;

  @NonNull
  public final AppCompatTextView tvTipsMore;

  private MsgTipBubbleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clTipTitle,
      @NonNull LinearLayout llTipRoot, @NonNull RelativeLayout rlTipBody,
      @NonNull TriangleView triangleDown, @NonNull TriangleView triangleLeft,
      @NonNull TriangleView triangleRight, @NonNull TriangleView triangleUp,
      @NonNull TextView tvTipBoldTitle, @NonNull TextView tvTipTitle,
      @NonNull AppCompatTextView tvTipsClose, @NonNull AppCompatTextView tvTipsMore) {
    this.rootView = rootView;
    this.clTipTitle = clTipTitle;
    this.llTipRoot = llTipRoot;
    this.rlTipBody = rlTipBody;
    this.triangleDown = triangleDown;
    this.triangleLeft = triangleLeft;
    this.triangleRight = triangleRight;
    this.triangleUp = triangleUp;
    this.tvTipBoldTitle = tvTipBoldTitle;
    this.tvTipTitle = tvTipTitle;
    this.tvTipsClose = tvTipsClose;
    this.tvTipsMore = tvTipsMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgTipBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgTipBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that match the parent.
    // Attaching is left to addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.msg_tip_bubble_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgTipBubbleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in the order of the assignments below. For example, if triangle_left is absent,
    // the lookups for cl_tip_title, rl_tip_body and triangle_down have already passed, id holds
    // R.id.triangle_left when the break runs, and the remaining views are never searched.
    missingId: {
      id = R.id.cl_tip_title;
      LinearLayout clTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTipTitle == null) {
        break missingId;
      }

      // The root is cast directly, with no lookup, so it never changes id and cannot trigger the
      // missing-view error. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llTipRoot = (LinearLayout) rootView;

      id = R.id.rl_tip_body;
      RelativeLayout rlTipBody = ViewBindings.findChildViewById(rootView, id);
      if (rlTipBody == null) {
        break missingId;
      }

      id = R.id.triangle_down;
      TriangleView triangleDown = ViewBindings.findChildViewById(rootView, id);
      if (triangleDown == null) {
        break missingId;
      }

      id = R.id.triangle_left;
      TriangleView triangleLeft = ViewBindings.findChildViewById(rootView, id);
      if (triangleLeft == null) {
        break missingId;
      }

      id = R.id.triangle_right;
      TriangleView triangleRight = ViewBindings.findChildViewById(rootView, id);
      if (triangleRight == null) {
        break missingId;
      }

      id = R.id.triangle_up;
      TriangleView triangleUp = ViewBindings.findChildViewById(rootView, id);
      if (triangleUp == null) {
        break missingId;
      }

      id = R.id.tv_tip_bold_title;
      TextView tvTipBoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipBoldTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips_close;
      AppCompatTextView tvTipsClose = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsClose == null) {
        break missingId;
      }

      id = R.id.tv_tips_more;
      AppCompatTextView tvTipsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsMore == null) {
        break missingId;
      }

      // This is reached only when all nine lookups found a view. The root appears twice, as
      // rootView and as llTipRoot.
      return new MsgTipBubbleBinding((LinearLayout) rootView, clTipTitle, llTipRoot, rlTipBody,
          triangleDown, triangleLeft, triangleRight, triangleUp, tvTipBoldTitle, tvTipTitle,
          tvTipsClose, tvTipsMore);
    }
    // This is reached only through a break. id still names the first view that was not found, and
    // getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

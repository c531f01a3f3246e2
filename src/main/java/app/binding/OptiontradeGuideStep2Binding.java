/*
 * Binds the R.layout.optiontrade_guide_step2 tree to typed fields: a ConstraintLayout root, three
 * ImageViews, one nested ConstraintLayout and eight fields typed only as View. Both inflate
 * overloads end in bind. bind looks up the twelve ids in a set order and either builds the
 * instance through the private constructor or throws, naming the first missing id. The fields are
 * final, so a binding stays tied to the one tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class OptiontradeGuideStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgOptiontradeGuideBreath;

  @NonNull
  public final ImageView imgOptiontradeGuideTriangleLeft;

  @NonNull
  public final ImageView ivQuickClose;

  /**
   * Typed as ConstraintLayout, so the view with id rlt_middle_middle must be of that class; any
   * other class fails with ClassCastException inside bind.
   */
  @NonNull
  public final ConstraintLayout rltMiddleMiddle;

  /**
   * Declared only as View, so bind accepts any view class under this id. The same goes for the
   * seven other View fields, and callers get only View methods on them without a cast.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLinePlaceholder;

  @NonNull
  public final View viewMarginMiddleMiddle;

  @NonNull
  public final View viewMiddleLeft;

  @NonNull
  public final View viewMiddleMiddle;

  @NonNull
  public final View viewMiddleRight;

  @NonNull
  public final View viewMiddleTop;

  @NonNull
  public final View viewTop;

  /**
   * Called only from bind, after every lookup has returned a view, so each stored field is
   * non-null.
   */
  private OptiontradeGuideStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgOptiontradeGuideBreath,
      @NonNull ImageView imgOptiontradeGuideTriangleLeft, @NonNull ImageView ivQuickClose,
      @NonNull ConstraintLayout rltMiddleMiddle, @NonNull View viewBottom,
      @NonNull View viewLinePlaceholder, @NonNull View viewMarginMiddleMiddle,
      @NonNull View viewMiddleLeft, @NonNull View viewMiddleMiddle, @NonNull View viewMiddleRight,
      @NonNull View viewMiddleTop, @NonNull View viewTop) {
    this.rootView = rootView;
    this.imgOptiontradeGuideBreath = imgOptiontradeGuideBreath;
    this.imgOptiontradeGuideTriangleLeft = imgOptiontradeGuideTriangleLeft;
    this.ivQuickClose = ivQuickClose;
    this.rltMiddleMiddle = rltMiddleMiddle;
    this.viewBottom = viewBottom;
    this.viewLinePlaceholder = viewLinePlaceholder;
    this.viewMarginMiddleMiddle = viewMarginMiddleMiddle;
    this.viewMiddleLeft = viewMiddleLeft;
    this.viewMiddleMiddle = viewMiddleMiddle;
    this.viewMiddleRight = viewMiddleRight;
    this.viewMiddleTop = viewMiddleTop;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptiontradeGuideStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller places getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptiontradeGuideStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root and parent only supplies
    // LayoutParams for it.
    View root = inflater.inflate(R.layout.optiontrade_guide_step2, parent, false);
    // Manual attach: when attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root, since it is cast to that type once all
   * twelve lookups pass.
   */
  @NonNull
  public static OptiontradeGuideStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves id holding the failed lookup, which the code after the block turns into a
    // name.
    missingId: {
      // Order matters only for reporting: with both this id and view_top missing, the message
      // names img_optiontrade_guide_breath.
      id = R.id.img_optiontrade_guide_breath;
      ImageView imgOptiontradeGuideBreath = ViewBindings.findChildViewById(rootView, id);
      if (imgOptiontradeGuideBreath == null) {
        break missingId;
      }

      id = R.id.img_optiontrade_guide_triangle_left;
      ImageView imgOptiontradeGuideTriangleLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgOptiontradeGuideTriangleLeft == null) {
        break missingId;
      }

      id = R.id.iv_quick_close;
      ImageView ivQuickClose = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickClose == null) {
        break missingId;
      }

      id = R.id.rlt_middle_middle;
      ConstraintLayout rltMiddleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rltMiddleMiddle == null) {
        break missingId;
      }

      // From here each lookup asks only for View, so these eight can fail only by being absent,
      // never by their class.
      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_line_placeholder;
      View viewLinePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePlaceholder == null) {
        break missingId;
      }

      id = R.id.view_margin_middle_middle;
      View viewMarginMiddleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMarginMiddleMiddle == null) {
        break missingId;
      }

      id = R.id.view_middle_left;
      View viewMiddleLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleLeft == null) {
        break missingId;
      }

      id = R.id.view_middle_middle;
      View viewMiddleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleMiddle == null) {
        break missingId;
      }

      id = R.id.view_middle_right;
      View viewMiddleRight = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleRight == null) {
        break missingId;
      }

      id = R.id.view_middle_top;
      View viewMiddleTop = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleTop == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the arguments follow the constructor's
      // order.
      return new OptiontradeGuideStep2Binding((ConstraintLayout) rootView,
          imgOptiontradeGuideBreath, imgOptiontradeGuideTriangleLeft, ivQuickClose, rltMiddleMiddle,
          viewBottom, viewLinePlaceholder, viewMarginMiddleMiddle, viewMiddleLeft, viewMiddleMiddle,
          viewMiddleRight, viewMiddleTop, viewTop);
    }
    // Resolves the last id tried into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's NonNull return, so callers never test the result for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

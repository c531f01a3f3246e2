/*
 * Binds a layout whose root is a FrameLayout to typed public fields for its child views: two
 * DrawStrokeWidthView previews, a RoundImageView, seven ImageViews and three TintLinearLayout
 * containers. Callers get an instance only through inflate or bind. inflate builds the view tree
 * and hands the root to bind. bind looks up every required child by ID and passes them all to the
 * private constructor. A missing child stops binding with an exception naming the absent ID, so a
 * returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.kchart.view.DrawStrokeWidthView;
import com.brilaria.xtrendlite.view.RoundImageView;

public final class LineDrawUtilViewBinding implements ViewBinding {

  /**
   * The inflated root that getRoot returns. bind passes rootView for both this field and
   * dragLineUtil, so they are the same object.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not found by an ID lookup. bind casts the root itself into this field, because the child
   * search it uses looks only below the root and never matches the root's own ID.
   */
  @NonNull
  public final FrameLayout dragLineUtil;

  @NonNull
  public final DrawStrokeWidthView drawDottedLineView;

  @NonNull
  public final ImageView drawDottedLineArrow;

  @NonNull
  public final DrawStrokeWidthView lineDrawBoldView;

  @NonNull
  public final ImageView lineDrawBoldArrow;

  @NonNull
  public final RoundImageView lineDrawColorView;

  @NonNull
  public final ImageView lineDrawColorArrow;

  @NonNull
  public final ImageView lineDrawCopy;

  @NonNull
  public final ImageView lineDrawDelete;

  @NonNull
  public final ImageView lineDrawEye;

  @NonNull
  public final ImageView lineDrawLock;

  @NonNull
  public final TintLinearLayout drawDottedLineLayout;

  @NonNull
  public final TintLinearLayout lineDrawBoldLayout;

  @NonNull
  public final TintLinearLayout lineDrawColorLayout;

  /**
   * Private, so instances come only from bind after every view has been checked as non-null. Each
   * argument is stored once in a final field.
   */
  private LineDrawUtilViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dragLineUtil,
      @NonNull DrawStrokeWidthView drawDottedLineView, @NonNull ImageView drawDottedLineArrow,
      @NonNull DrawStrokeWidthView lineDrawBoldView, @NonNull ImageView lineDrawBoldArrow,
      @NonNull RoundImageView lineDrawColorView, @NonNull ImageView lineDrawColorArrow,
      @NonNull ImageView lineDrawCopy, @NonNull ImageView lineDrawDelete,
      @NonNull ImageView lineDrawEye, @NonNull ImageView lineDrawLock,
      @NonNull TintLinearLayout drawDottedLineLayout, @NonNull TintLinearLayout lineDrawBoldLayout,
      @NonNull TintLinearLayout lineDrawColorLayout) {
    this.rootView = rootView;
    this.dragLineUtil = dragLineUtil;
    this.drawDottedLineView = drawDottedLineView;
    this.drawDottedLineArrow = drawDottedLineArrow;
    this.lineDrawBoldView = lineDrawBoldView;
    this.lineDrawBoldArrow = lineDrawBoldArrow;
    this.lineDrawColorView = lineDrawColorView;
    this.lineDrawColorArrow = lineDrawColorArrow;
    this.lineDrawCopy = lineDrawCopy;
    this.lineDrawDelete = lineDrawDelete;
    this.lineDrawEye = lineDrawEye;
    this.lineDrawLock = lineDrawLock;
    this.drawDottedLineLayout = drawDottedLineLayout;
    this.lineDrawBoldLayout = lineDrawBoldLayout;
    this.lineDrawColorLayout = lineDrawColorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and is attached
   * nowhere.
   */
  @NonNull
  public static LineDrawUtilViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineDrawUtilViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to the
    // parent while returning the layout root itself, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.line_dreaw_util_view_layout, parent, false);
    // Attaching is done by hand here. A true flag with a null parent ends in a
    // NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineDrawUtilViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, for the message below.
    int id;
    // Each lookup assigns id first and breaks out of this block on null. Reaching the return
    // inside means all thirteen lookups succeeded.
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even when children are also missing.
      FrameLayout dragLineUtil = (FrameLayout) rootView;
      id = R.id.iv_draw_dotted_line;
      // findChildViewById searches the root's descendants and returns a generic type that is cast
      // implicitly to the declared type. A view of another class under this ID therefore throws
      // ClassCastException rather than breaking out.
      DrawStrokeWidthView drawDottedLineView = ViewBindings.findChildViewById(rootView, id);
      if (drawDottedLineView == null) {
        break missingId;
      }

      id = R.id.iv_draw_dotted_line_arrow;
      ImageView drawDottedLineArrow = ViewBindings.findChildViewById(rootView, id);
      if (drawDottedLineArrow == null) {
        break missingId;
      }

      id = R.id.iv_line_draw_bold;
      DrawStrokeWidthView lineDrawBoldView = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawBoldView == null) {
        break missingId;
      }

      id = R.id.iv_line_draw_bold_arrow;
      ImageView lineDrawBoldArrow = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawBoldArrow == null) {
        break missingId;
      }

      id = R.id.iv_line_draw_color;
      RoundImageView lineDrawColorView = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawColorView == null) {
        break missingId;
      }

      id = R.id.iv_line_draw_color_arrow;
      ImageView lineDrawColorArrow = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawColorArrow == null) {
        break missingId;
      }

      id = R.id.iv_line_draw_copy;
      ImageView lineDrawCopy = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawCopy == null) {
        break missingId;
      }

      id = R.id.iv_line_draw_delete;
      ImageView lineDrawDelete = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawDelete == null) {
        break missingId;
      }

      id = R.id.iv_line_draw_eye;
      ImageView lineDrawEye = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawEye == null) {
        break missingId;
      }

      id = R.id.iv_line_draw_lock;
      ImageView lineDrawLock = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawLock == null) {
        break missingId;
      }

      // The three containers are checked last. If both an arrow icon and a container are missing,
      // the reported ID is the icon's.
      id = R.id.ll_draw_dotted_line;
      TintLinearLayout drawDottedLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawDottedLineLayout == null) {
        break missingId;
      }

      id = R.id.ll_line_draw_bold;
      TintLinearLayout lineDrawBoldLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawBoldLayout == null) {
        break missingId;
      }

      id = R.id.ll_line_draw_color;
      TintLinearLayout lineDrawColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineDrawColorLayout == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout again for the root field; it is the same object already
      // held in dragLineUtil.
      return new LineDrawUtilViewBinding((FrameLayout) rootView, dragLineUtil, drawDottedLineView,
          drawDottedLineArrow, lineDrawBoldView, lineDrawBoldArrow, lineDrawColorView,
          lineDrawColorArrow, lineDrawCopy, lineDrawDelete, lineDrawEye, lineDrawLock,
          drawDottedLineLayout, lineDrawBoldLayout, lineDrawColorLayout);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // package:id/entry name, so a missing eye icon yields a message ending in id/iv_line_draw_eye.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the dlg_common_lsit_layout layout, whose root is a RelativeLayout. It exposes ten required
 * children: a RecyclerView, two AppCompatImageViews, a TintLinearLayout, three Space views, a
 * subtitle TextView and two FrameLayouts. Both inflate overloads delegate to bind. bind tries each
 * id in turn and either builds the object from all ten views or throws a NullPointerException
 * naming the first id with no match. The object is immutable once built: every field is final and
 * set only in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

/**
 * Keeps typed references to the ten children so callers can reach the list, the header views and
 * the spacer views without looking them up by id.
 */
public final class DlgCommonListLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that type; getRoot returns it with the
   * same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView dialogRecyclerview;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatImageView ivIcTop;

  @NonNull
  public final TintLinearLayout llDialogBg;

  /**
   * The three Space fields are plain views with no drawing of their own; they are still required,
   * so bind fails if any of them is absent.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceHead;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvHeaderSubtitle;

  @NonNull
  public final FrameLayout viewListBottom;

  @NonNull
  public final FrameLayout viewListTop;

  /**
   * Only bind calls this, after confirming each view is non-null, so the constructor stores values
   * without checking them.
   */
  private DlgCommonListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dialogRecyclerview, @NonNull AppCompatImageView imgClose,
      @NonNull AppCompatImageView ivIcTop, @NonNull TintLinearLayout llDialogBg,
      @NonNull Space spaceBottom, @NonNull Space spaceHead, @NonNull Space spaceTop,
      @NonNull TextView tvHeaderSubtitle, @NonNull FrameLayout viewListBottom,
      @NonNull FrameLayout viewListTop) {
    this.rootView = rootView;
    this.dialogRecyclerview = dialogRecyclerview;
    this.imgClose = imgClose;
    this.ivIcTop = ivIcTop;
    this.llDialogBg = llDialogBg;
    this.spaceBottom = spaceBottom;
    this.spaceHead = spaceHead;
    this.spaceTop = spaceTop;
    this.tvHeaderSubtitle = tvHeaderSubtitle;
    this.viewListBottom = viewListBottom;
    this.viewListTop = viewListTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCommonListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attachment is done by addView below, so bind
    // receives the inflated RelativeLayout and not the parent.
    View root = inflater.inflate(R.layout.dlg_common_lsit_layout, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload always passes false
    // and null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup follows the order of the fields; for example, if both space_head and view_list_top were
   * absent, the error would name space_head because it is checked first.
   */
  @NonNull
  public static DlgCommonListLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // Each break leaves id set to the failing lookup, which the code after the block uses to build
    // the message.
    missingId: {
      id = R.id.dialog_recyclerview;
      RecyclerView dialogRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dialogRecyclerview == null) {
        break missingId;
      }

      id = R.id.img_close;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_ic_top;
      AppCompatImageView ivIcTop = ViewBindings.findChildViewById(rootView, id);
      if (ivIcTop == null) {
        break missingId;
      }

      id = R.id.ll_dialog_bg;
      TintLinearLayout llDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (llDialogBg == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_head;
      Space spaceHead = ViewBindings.findChildViewById(rootView, id);
      if (spaceHead == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_header_subtitle;
      TextView tvHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.view_list_bottom;
      FrameLayout viewListBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewListBottom == null) {
        break missingId;
      }

      id = R.id.view_list_top;
      FrameLayout viewListTop = ViewBindings.findChildViewById(rootView, id);
      if (viewListTop == null) {
        break missingId;
      }

      // Reached only after all ten lookups; the cast of rootView throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new DlgCommonListLayoutBinding((RelativeLayout) rootView, dialogRecyclerview,
          imgClose, ivIcTop, llDialogBg, spaceBottom, spaceHead, spaceTop, tvHeaderSubtitle,
          viewListBottom, viewListTop);
    }
    // The numeric id is turned into a readable resource name so the exception tells which element
    // of the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

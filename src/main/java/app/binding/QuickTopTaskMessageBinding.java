/*
 * Builds a typed holder for layout_quick_top_task_message: a RelativeLayout root and thirteen
 * child views, made up of image views, relative and frame layouts, and text views. inflate builds
 * the tree and passes its root to bind, which looks up every child by id in a fixed order. The
 * first id not found ends the lookups and is reported by resource name in a NullPointerException.
 * No field refers to the root, so getRoot is the only way to reach it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class QuickTopTaskMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a RelativeLayout. The view with id btn_msg_center must be a RelativeLayout or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnMsgCenter;

  @NonNull
  public final ImageView imgCreditBack;

  @NonNull
  public final ImageView imgMsgCenter;

  @NonNull
  public final ImageView imgNewcomer;

  @NonNull
  public final ImageView imgTaskCenter;

  @NonNull
  public final RelativeLayout layoutNewcomer;

  @NonNull
  public final RelativeLayout layoutTaskCenter;

  /**
   * An ImageView that, like every field here, is required. bind fails if the layout lacks the id
   * rd_main_topright_msgcenter.
   */
  @NonNull
  public final ImageView rdMainToprightMsgcenter;

  @NonNull
  public final RelativeLayout rlCreditBack;

  /**
   * Held as a FrameLayout, so the view with id rl_task must be a FrameLayout or subclass for bind
   * to succeed.
   */
  @NonNull
  public final FrameLayout rlTask;

  /**
   * This field and tvRedNewcomer are typed as AppTextView. The views with these ids must be that
   * type, which the assignments in bind check at run time.
   */
  @NonNull
  public final AppTextView tvRedNew;

  @NonNull
  public final AppTextView tvRedNewcomer;

  @NonNull
  public final TextView tvTopTitle;

  private QuickTopTaskMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnMsgCenter, @NonNull ImageView imgCreditBack,
      @NonNull ImageView imgMsgCenter, @NonNull ImageView imgNewcomer,
      @NonNull ImageView imgTaskCenter, @NonNull RelativeLayout layoutNewcomer,
      @NonNull RelativeLayout layoutTaskCenter, @NonNull ImageView rdMainToprightMsgcenter,
      @NonNull RelativeLayout rlCreditBack, @NonNull FrameLayout rlTask,
      @NonNull AppTextView tvRedNew, @NonNull AppTextView tvRedNewcomer,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.btnMsgCenter = btnMsgCenter;
    this.imgCreditBack = imgCreditBack;
    this.imgMsgCenter = imgMsgCenter;
    this.imgNewcomer = imgNewcomer;
    this.imgTaskCenter = imgTaskCenter;
    this.layoutNewcomer = layoutNewcomer;
    this.layoutTaskCenter = layoutTaskCenter;
    this.rdMainToprightMsgcenter = rdMainToprightMsgcenter;
    this.rlCreditBack = rlCreditBack;
    this.rlTask = rlTask;
    this.tvRedNew = tvRedNew;
    this.tvRedNewcomer = tvRedNewcomer;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickTopTaskMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickTopTaskMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params. addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_quick_top_task_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickTopTaskMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups follow the assignment order below. For example, if rl_task is absent, the nine
    // lookups before it have passed, id holds R.id.rl_task when the break runs, and tv_red_new and
    // the views after it are never searched.
    missingId: {
      id = R.id.btn_msg_center;
      // findChildViewById is generic, so a view with this id of another type throws
      // ClassCastException here instead of being treated as missing.
      RelativeLayout btnMsgCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnMsgCenter == null) {
        break missingId;
      }

      id = R.id.img_credit_back;
      ImageView imgCreditBack = ViewBindings.findChildViewById(rootView, id);
      if (imgCreditBack == null) {
        break missingId;
      }

      id = R.id.img_msg_center;
      ImageView imgMsgCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgMsgCenter == null) {
        break missingId;
      }

      id = R.id.img_newcomer;
      ImageView imgNewcomer = ViewBindings.findChildViewById(rootView, id);
      if (imgNewcomer == null) {
        break missingId;
      }

      id = R.id.img_task_center;
      ImageView imgTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgTaskCenter == null) {
        break missingId;
      }

      id = R.id.layout_newcomer;
      RelativeLayout layoutNewcomer = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewcomer == null) {
        break missingId;
      }

      id = R.id.layout_task_center;
      RelativeLayout layoutTaskCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskCenter == null) {
        break missingId;
      }

      id = R.id.rd_main_topright_msgcenter;
      ImageView rdMainToprightMsgcenter = ViewBindings.findChildViewById(rootView, id);
      if (rdMainToprightMsgcenter == null) {
        break missingId;
      }

      id = R.id.rl_credit_back;
      RelativeLayout rlCreditBack = ViewBindings.findChildViewById(rootView, id);
      if (rlCreditBack == null) {
        break missingId;
      }

      id = R.id.rl_task;
      FrameLayout rlTask = ViewBindings.findChildViewById(rootView, id);
      if (rlTask == null) {
        break missingId;
      }

      id = R.id.tv_red_new;
      AppTextView tvRedNew = ViewBindings.findChildViewById(rootView, id);
      if (tvRedNew == null) {
        break missingId;
      }

      id = R.id.tv_red_newcomer;
      AppTextView tvRedNewcomer = ViewBindings.findChildViewById(rootView, id);
      if (tvRedNewcomer == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups succeeded. The root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new QuickTopTaskMessageBinding((RelativeLayout) rootView, btnMsgCenter, imgCreditBack,
          imgMsgCenter, imgNewcomer, imgTaskCenter, layoutNewcomer, layoutTaskCenter,
          rdMainToprightMsgcenter, rlCreditBack, rlTask, tvRedNew, tvRedNewcomer, tvTopTitle);
    }
    // This is reached only through a break. getResourceName expands the saved id to
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

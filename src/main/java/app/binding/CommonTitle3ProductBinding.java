/*
 * Gives typed references to the views of the app_layout_common_title3_product layout. inflate
 * builds the tree and bind resolves 11 required children by id beneath the root, throwing a
 * NullPointerException that names the first one not found. The root must be a TintRelativeLayout,
 * and that same object is exposed through both getRoot and the backLayout field, so a change made
 * through one is seen through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintImageView;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

public final class CommonTitle3ProductBinding implements ViewBinding {
  @NonNull
  private final TintRelativeLayout rootView;

  /**
   * Refers to the same object as rootView; it is never looked up as a separate child.
   */
  @NonNull
  public final TintRelativeLayout backLayout;

  @NonNull
  public final FrameLayout flVarietyModule;

  @NonNull
  public final TintImageView gobackView;

  @NonNull
  public final TintImageView ivActionBarRight;

  @NonNull
  public final ImageView ivHoldReminder;

  @NonNull
  public final TintImageView ivVarietyAdd;

  @NonNull
  public final TintImageView ivVarietyCancel;

  @NonNull
  public final LinearLayout lineTitleChangePro;

  @NonNull
  public final ImageView rdProdetailTopright;

  @NonNull
  public final ImageView redRightOneTrade;

  @NonNull
  public final AppTextView titleTv;

  @NonNull
  public final AppTextView tvActionBarRight;

  /**
   * Private, so instances come only from bind, which supplies rootView for both the first and
   * second parameters.
   */
  private CommonTitle3ProductBinding(@NonNull TintRelativeLayout rootView,
      @NonNull TintRelativeLayout backLayout, @NonNull FrameLayout flVarietyModule,
      @NonNull TintImageView gobackView, @NonNull TintImageView ivActionBarRight,
      @NonNull ImageView ivHoldReminder, @NonNull TintImageView ivVarietyAdd,
      @NonNull TintImageView ivVarietyCancel, @NonNull LinearLayout lineTitleChangePro,
      @NonNull ImageView rdProdetailTopright, @NonNull ImageView redRightOneTrade,
      @NonNull AppTextView titleTv, @NonNull AppTextView tvActionBarRight) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.flVarietyModule = flVarietyModule;
    this.gobackView = gobackView;
    this.ivActionBarRight = ivActionBarRight;
    this.ivHoldReminder = ivHoldReminder;
    this.ivVarietyAdd = ivVarietyAdd;
    this.ivVarietyCancel = ivVarietyCancel;
    this.lineTitleChangePro = lineTitleChangePro;
    this.rdProdetailTopright = rdProdetailTopright;
    this.redRightOneTrade = redRightOneTrade;
    this.titleTv = titleTv;
    this.tvActionBarRight = tvActionBarRight;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitle3ProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitle3ProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root, not the parent, is returned and
    // bound, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.app_layout_common_title3_product, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing child, so only one id is reported
   * even if several are absent.
   */
  @NonNull
  public static CommonTitle3ProductBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still set, for the error message below.
    int id;
    missingId: {
      // The root view itself serves as the back layout.
      TintRelativeLayout backLayout = (TintRelativeLayout) rootView;

      // The TintRelativeLayout cast above runs before any lookup, so a root of the wrong type
      // fails with ClassCastException before any missing child can be reported. The searches below
      // cover only descendants of the root.
      id = R.id.fl_variety_module;
      FrameLayout flVarietyModule = ViewBindings.findChildViewById(rootView, id);
      if (flVarietyModule == null) {
        break missingId;
      }

      id = R.id.gobackView;
      TintImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = R.id.iv_action_bar_right;
      TintImageView ivActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivActionBarRight == null) {
        break missingId;
      }

      id = R.id.iv_hold_reminder;
      ImageView ivHoldReminder = ViewBindings.findChildViewById(rootView, id);
      if (ivHoldReminder == null) {
        break missingId;
      }

      id = R.id.iv_variety_add;
      TintImageView ivVarietyAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivVarietyAdd == null) {
        break missingId;
      }

      id = R.id.iv_variety_cancel;
      TintImageView ivVarietyCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivVarietyCancel == null) {
        break missingId;
      }

      id = R.id.line_title_change_pro;
      LinearLayout lineTitleChangePro = ViewBindings.findChildViewById(rootView, id);
      if (lineTitleChangePro == null) {
        break missingId;
      }

      id = R.id.rd_prodetail_topright;
      ImageView rdProdetailTopright = ViewBindings.findChildViewById(rootView, id);
      if (rdProdetailTopright == null) {
        break missingId;
      }

      id = R.id.red_right_one_trade;
      ImageView redRightOneTrade = ViewBindings.findChildViewById(rootView, id);
      if (redRightOneTrade == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all 11 children were found.
      id = R.id.tv_action_bar_right;
      AppTextView tvActionBarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvActionBarRight == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as backLayout. Several adjacent
      // parameters share TintImageView or ImageView, so a reordering would compile but bind the
      // wrong views.
      return new CommonTitle3ProductBinding((TintRelativeLayout) rootView, backLayout,
          flVarietyModule, gobackView, ivActionBarRight, ivHoldReminder, ivVarietyAdd,
          ivVarietyCancel, lineTitleChangePro, rdProdetailTopright, redRightOneTrade, titleTv,
          tvActionBarRight);
    }
    // Reached only by a break, with id still holding the failed lookup's value, which
    // getResourceName turns into a full name such as package:id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a dialog layout with a RelativeLayout root to typed fields for its twelve child views.
 * Both inflate overloads inflate the layout and hand the root to bind. bind looks up every child
 * by id and builds the object only when all twelve are present; otherwise it throws, naming the
 * first missing id. The constructor is private, so every instance comes from bind and every public
 * field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class DlgSignBuySuccessOpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgDlgClose;

  @NonNull
  public final AppCompatTextView labelCredit;

  @NonNull
  public final AppCompatTextView labelJuan;

  @NonNull
  public final LinearLayout layoutJuan;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final AppTextView tvContent;

  @NonNull
  public final AppCompatTextView tvCredit;

  @NonNull
  public final AppCompatTextView tvGoingTime;

  @NonNull
  public final AppCompatTextView tvJuan;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvbDetail;

  @NonNull
  public final AppTextView tvbSign;

  private DlgSignBuySuccessOpBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgDlgClose, @NonNull AppCompatTextView labelCredit,
      @NonNull AppCompatTextView labelJuan, @NonNull LinearLayout layoutJuan,
      @NonNull LinearLayout llBottom, @NonNull AppTextView tvContent,
      @NonNull AppCompatTextView tvCredit, @NonNull AppCompatTextView tvGoingTime,
      @NonNull AppCompatTextView tvJuan, @NonNull AppTextView tvTitle,
      @NonNull AppTextView tvbDetail, @NonNull AppTextView tvbSign) {
    this.rootView = rootView;
    this.imgDlgClose = imgDlgClose;
    this.labelCredit = labelCredit;
    this.labelJuan = labelJuan;
    this.layoutJuan = layoutJuan;
    this.llBottom = llBottom;
    this.tvContent = tvContent;
    this.tvCredit = tvCredit;
    this.tvGoingTime = tvGoingTime;
    this.tvJuan = tvJuan;
    this.tvTitle = tvTitle;
    this.tvbDetail = tvbDetail;
    this.tvbSign = tvbSign;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSignBuySuccessOpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSignBuySuccessOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; attaching is done by hand below so the same root reaches bind
    // either way. When attachToParent is true, parent must be non-null because addView is called
    // on it.
    View root = inflater.inflate(R.layout.dlg_sign_buy_success_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSignBuySuccessOpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, and the first null decides the message. For example, if
      // tv_credit were absent, the five earlier views would be found and id would still hold
      // R.id.tv_credit when the block is left.
      id = R.id.img_dlg_close;
      AppCompatImageView imgDlgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDlgClose == null) {
        break missingId;
      }

      id = R.id.label_credit;
      AppCompatTextView labelCredit = ViewBindings.findChildViewById(rootView, id);
      if (labelCredit == null) {
        break missingId;
      }

      id = R.id.label_juan;
      AppCompatTextView labelJuan = ViewBindings.findChildViewById(rootView, id);
      if (labelJuan == null) {
        break missingId;
      }

      id = R.id.layout_juan;
      LinearLayout layoutJuan = ViewBindings.findChildViewById(rootView, id);
      if (layoutJuan == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // This id, and the one for tv_title below, is read from a different R class than the rest,
      // so that library's resources must declare it and the layout must use it.
      id = com.netease.nim.uikit.R.id.tv_content;
      AppTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      AppCompatTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_going_time;
      AppCompatTextView tvGoingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGoingTime == null) {
        break missingId;
      }

      id = R.id.tv_juan;
      AppCompatTextView tvJuan = ViewBindings.findChildViewById(rootView, id);
      if (tvJuan == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.tv_title;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvb_detail;
      AppTextView tvbDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvbDetail == null) {
        break missingId;
      }

      id = R.id.tvb_sign;
      AppTextView tvbSign = ViewBindings.findChildViewById(rootView, id);
      if (tvbSign == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded; a root that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view error.
      return new DlgSignBuySuccessOpBinding((RelativeLayout) rootView, imgDlgClose, labelCredit,
          labelJuan, layoutJuan, llBottom, tvContent, tvCredit, tvGoingTime, tvJuan, tvTitle,
          tvbDetail, tvbSign);
    }
    // Reached only through a break, so id is the first missing view; getResourceName turns it into
    // the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

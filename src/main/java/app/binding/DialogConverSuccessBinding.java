/*
 * Binds the dialog_conver_success layout: a FrameLayout root holding two buttons, a top icon, a
 * content container, a tinted row and three text views. inflate creates the tree and passes its
 * root to bind. bind looks up the eight children in a fixed order and builds the object only when
 * all of them are found. Otherwise it throws a NullPointerException naming the first id that
 * failed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.tint.TintRelativeLayout;
import com.rynatsa.xtrendlite.R;

public final class DialogConverSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppButton cancelButton;

  @NonNull
  public final AppButton submitButton;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TintRelativeLayout firstLayout;

  @NonNull
  public final TextView operateAmount;

  @NonNull
  public final TextView sendCreditDesc;

  @NonNull
  public final TextView title;

  private DialogConverSuccessBinding(@NonNull FrameLayout rootView, @NonNull AppButton btnCancel,
      @NonNull AppButton btnSubmit, @NonNull ImageView ivIcTop, @NonNull LinearLayout llContent,
      @NonNull TintRelativeLayout rlFirst, @NonNull TextView tvOperateAmount,
      @NonNull TextView tvSendCreditDesc, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.cancelButton = btnCancel;
    this.submitButton = btnSubmit;
    this.iconTop = ivIcTop;
    this.content = llContent;
    this.firstLayout = rlFirst;
    this.operateAmount = tvOperateAmount;
    this.sendCreditDesc = tvSendCreditDesc;
    this.title = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogConverSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConverSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so the inflated root itself comes back rather than parent. Parent
    // still supplies layout params, and the view is added to it only if the caller asks.
    View root = inflater.inflate(R.layout.dialog_conver_success, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConverSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById infers its return type from the variable. A view of another class under
      // this id therefore fails with ClassCastException on assignment instead of yielding null.
      AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_ic_top;
      ImageView ivIcTop = ViewBindings.findChildViewById(rootView, id);
      if (ivIcTop == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_first;
      TintRelativeLayout rlFirst = ViewBindings.findChildViewById(rootView, id);
      if (rlFirst == null) {
        break missingId;
      }

      id = R.id.tv_operate_amount;
      TextView tvOperateAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateAmount == null) {
        break missingId;
      }

      id = R.id.tv_send_credit_desc;
      TextView tvSendCreditDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCreditDesc == null) {
        break missingId;
      }

      // tv_title is resolved through a separate module's R class rather than this app's, so its
      // integer value comes from that module.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root must also be a FrameLayout for
      // this cast to hold.
      return new DialogConverSuccessBinding((FrameLayout) rootView, btnCancel, btnSubmit, ivIcTop,
          llContent, rlFirst, tvOperateAmount, tvSendCreditDesc, tvTitle);
    }
    // After a break, id holds the first missing view in lookup order. For example, with btn_cancel
    // present and btn_submit absent, btn_submit is reported as a name of the form
    // package:id/btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

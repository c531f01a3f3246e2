/*
 * Binds the dialog_news_controller_layout, a RelativeLayout-rooted dialog with left and right
 * buttons, two button containers, content and background layouts, several Space and plain View
 * fields, a close image, a top icon, two button labels and a ViewStub. inflate produces the tree
 * and passes its root to bind. bind resolves nineteen children in a fixed order and constructs the
 * binding only if every one is present. The root itself is exposed twice, through getRoot and
 * through dialogRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class DialogNewsControllerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Bound from btn_layout. buttonContainer is a different view, bound from ll_btn_layout.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final AppButton leftButton;

  @NonNull
  public final AppButton rightButton;

  @NonNull
  public final LinearLayout contentBackground;

  @NonNull
  public final LinearLayout dialogContent;

  @NonNull
  public final FrameLayout dialogBackground;

  /**
   * Holds the same object as root, because bind passes the root view for both.
   */
  @NonNull
  public final RelativeLayout dialogRoot;

  @NonNull
  public final Space dialogBottomSpace;

  @NonNull
  public final Space dialogButtonBottomSpace;

  /**
   * Declared as plain View, unlike the neighbouring Space fields, so any view type the layout
   * places under dialog_space_btn_mid is accepted.
   */
  @NonNull
  public final View dialogButtonMidSpace;

  @NonNull
  public final Space dialogHeadTopSpace;

  @NonNull
  public final Space dialogTopSpace;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final ImageView iconTop;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Like dialogButtonMidSpace, this field and topSpace are plain View, bound from space_middle and
   * space_top.
   */
  @NonNull
  public final View middleSpace;

  @NonNull
  public final View topSpace;

  @NonNull
  public final AppTextView firstButtonText;

  @NonNull
  public final AppTextView secondButtonText;

  /**
   * A ViewStub removes itself from its parent when inflated, so this field keeps pointing at the
   * stub, not at the view it later produces.
   */
  @NonNull
  public final ViewStub bottomCloseStub;

  private DialogNewsControllerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout btnLayout, @NonNull AppButton btnLeft, @NonNull AppButton btnRight,
      @NonNull LinearLayout contentLayoutBg, @NonNull LinearLayout dialogContentLayout,
      @NonNull FrameLayout dialogLayoutBg, @NonNull RelativeLayout dialogLayoutRoot,
      @NonNull Space dialogSpaceBottom, @NonNull Space dialogSpaceBtnBottom,
      @NonNull View dialogSpaceBtnMid, @NonNull Space dialogSpaceHeadTop,
      @NonNull Space dialogSpaceTop, @NonNull AppCompatImageView dilogImgClose,
      @NonNull ImageView ivIcTop, @NonNull LinearLayout llBtnLayout, @NonNull View spaceMiddle,
      @NonNull View spaceTop, @NonNull AppTextView tvDlgBtnFirst,
      @NonNull AppTextView tvDlgBtnSecond, @NonNull ViewStub vsIcCloseBottom) {
    this.root = rootView;
    this.buttonLayout = btnLayout;
    this.leftButton = btnLeft;
    this.rightButton = btnRight;
    this.contentBackground = contentLayoutBg;
    this.dialogContent = dialogContentLayout;
    this.dialogBackground = dialogLayoutBg;
    this.dialogRoot = dialogLayoutRoot;
    this.dialogBottomSpace = dialogSpaceBottom;
    this.dialogButtonBottomSpace = dialogSpaceBtnBottom;
    this.dialogButtonMidSpace = dialogSpaceBtnMid;
    this.dialogHeadTopSpace = dialogSpaceHeadTop;
    this.dialogTopSpace = dialogSpaceTop;
    this.closeImage = dilogImgClose;
    this.iconTop = ivIcTop;
    this.buttonContainer = llBtnLayout;
    this.middleSpace = spaceMiddle;
    this.topSpace = spaceTop;
    // firstButtonText and secondButtonText hold tv_dlg_btn_first and tv_dlg_btn_second. They are
    // separate views from leftButton and rightButton.
    this.firstButtonText = tvDlgBtnFirst;
    this.secondButtonText = tvDlgBtnSecond;
    this.bottomCloseStub = vsIcCloseBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogNewsControllerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewsControllerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields this layout's own root, with layout params fitted to
    // parent. The view is added to parent only on request below.
    View root = inflater.inflate(R.layout.dialog_news_controller_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewsControllerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_layout;
      // Lookup order decides which id is reported when several views are missing: only the first
      // failure in this sequence reaches the exception.
      ConstraintLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_left;
      AppButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.content_layout_bg;
      LinearLayout contentLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutBg == null) {
        break missingId;
      }

      id = R.id.dialog_content_layout;
      LinearLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentLayout == null) {
        break missingId;
      }

      id = R.id.dialog_layout_bg;
      FrameLayout dialogLayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayoutBg == null) {
        break missingId;
      }

      // The root is cast rather than looked up and becomes dialogRoot. A root of another type
      // throws ClassCastException here, after the first six lookups have passed.
      RelativeLayout dialogLayoutRoot = (RelativeLayout) rootView;

      id = R.id.dialog_space_bottom;
      Space dialogSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpaceBottom == null) {
        break missingId;
      }

      id = R.id.dialog_space_btn_bottom;
      Space dialogSpaceBtnBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpaceBtnBottom == null) {
        break missingId;
      }

      id = R.id.dialog_space_btn_mid;
      // Assigned to View, so this lookup can fail only on absence, never on type.
      View dialogSpaceBtnMid = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpaceBtnMid == null) {
        break missingId;
      }

      id = R.id.dialog_space_head_top;
      Space dialogSpaceHeadTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpaceHeadTop == null) {
        break missingId;
      }

      id = R.id.dialog_space_top;
      Space dialogSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (dialogSpaceTop == null) {
        break missingId;
      }

      id = R.id.dilog_img_close;
      AppCompatImageView dilogImgClose = ViewBindings.findChildViewById(rootView, id);
      if (dilogImgClose == null) {
        break missingId;
      }

      id = R.id.iv_ic_top;
      ImageView ivIcTop = ViewBindings.findChildViewById(rootView, id);
      if (ivIcTop == null) {
        break missingId;
      }

      id = R.id.ll_btn_layout;
      LinearLayout llBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLayout == null) {
        break missingId;
      }

      id = R.id.space_middle;
      View spaceMiddle = ViewBindings.findChildViewById(rootView, id);
      if (spaceMiddle == null) {
        break missingId;
      }

      id = R.id.space_top;
      View spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_dlg_btn_first;
      AppTextView tvDlgBtnFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgBtnFirst == null) {
        break missingId;
      }

      id = R.id.tv_dlg_btn_second;
      AppTextView tvDlgBtnSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgBtnSecond == null) {
        break missingId;
      }

      id = R.id.vs_ic_close_bottom;
      // The stub is found only while it is still in the tree, since once inflated it removes
      // itself from its parent.
      ViewStub vsIcCloseBottom = ViewBindings.findChildViewById(rootView, id);
      if (vsIcCloseBottom == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The constructor stores each reference
      // without further checks.
      return new DialogNewsControllerLayoutBinding(dialogLayoutRoot, btnLayout, btnLeft,
          btnRight, contentLayoutBg, dialogContentLayout, dialogLayoutBg,
          dialogLayoutRoot, dialogSpaceBottom, dialogSpaceBtnBottom, dialogSpaceBtnMid,
          dialogSpaceHeadTop, dialogSpaceTop, dilogImgClose, ivIcTop, llBtnLayout, spaceMiddle,
          spaceTop, tvDlgBtnFirst, tvDlgBtnSecond, vsIcCloseBottom);
    }
    // getResourceName turns the failing integer id into its package:id/name form. For example, it
    // gives package:id/btn_right if btn_layout and btn_left were found but btn_right was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the root RelativeLayout and 37 descendant views of the
 * act_bank_card_auth_result layout, so callers need no lookups of their own. Control runs from
 * either inflate overload into bind, and bind reaches the private constructor only after every
 * required child has been found. bind therefore either returns a binding whose fields are all set,
 * or throws and returns nothing. Each field is final and assigned once, so a binding stays tied to
 * the single view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.DashView;
import com.brilaria.xtrendlite.view.RoundImageView;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;
import com.brilaria.xtrendlite.view.webview.PdfWebView;

public final class BankCardAuthResultBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind, cast to RelativeLayout. It is private and exposed
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgCashoutResStepdone;

  @NonNull
  public final RoundImageView ivBackPhoto;

  @NonNull
  public final ImageView ivBackUnderReview;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final RoundImageView ivPositivePhoto;

  @NonNull
  public final ImageView ivPositiveUnderReview;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final DashView lineFour;

  @NonNull
  public final DashView lineOne;

  @NonNull
  public final DashView lineThree;

  @NonNull
  public final RCRelativeLayout rltBackPhoto;

  @NonNull
  public final RCRelativeLayout rltBackPhotoMask;

  @NonNull
  public final RelativeLayout rltHeadStatus;

  @NonNull
  public final RelativeLayout rltPhoto;

  @NonNull
  public final RCRelativeLayout rltPositivePhoto;

  @NonNull
  public final RCRelativeLayout rltPositivePhotoMask;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppTextView tvBackPhotoMask;

  @NonNull
  public final TextView tvFourText;

  @NonNull
  public final TextView tvFourTextSub;

  @NonNull
  public final TextView tvFourTextSubSub;

  @NonNull
  public final TextView tvPhotoContentHint;

  @NonNull
  public final TextView tvPhotoHint;

  @NonNull
  public final AppTextView tvPositivePhotoMask;

  @NonNull
  public final TintTextView tvReUpload;

  @NonNull
  public final TextView tvThreeText;

  @NonNull
  public final TextView tvThreeTextSub;

  @NonNull
  public final TextView tvThreeTextSubSub;

  @NonNull
  public final TextView tvTitleResult;

  @NonNull
  public final TextView tvTitleResultDate;

  @NonNull
  public final TextView tvTranslateRemark;

  @NonNull
  public final TextView tvTwoText;

  @NonNull
  public final TextView tvTwoTextSub;

  @NonNull
  public final View viewLine;

  @NonNull
  public final PdfWebView webviewBackResource;

  @NonNull
  public final PdfWebView webviewPositiveResource;

  /**
   * The constructor stores its arguments as given and does no checks, so the non-null promise
   * rests entirely on bind. Many parameters share a type (ImageView, TextView, DashView), so two
   * swapped arguments would still compile but would wire the wrong views. The order here must
   * match the argument list in bind exactly.
   */
  private BankCardAuthResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgCashoutResStepdone, @NonNull RoundImageView ivBackPhoto,
      @NonNull ImageView ivBackUnderReview, @NonNull ImageView ivFour,
      @NonNull RoundImageView ivPositivePhoto, @NonNull ImageView ivPositiveUnderReview,
      @NonNull ImageView ivThree, @NonNull ImageView ivTwo, @NonNull DashView lineFour,
      @NonNull DashView lineOne, @NonNull DashView lineThree,
      @NonNull RCRelativeLayout rltBackPhoto, @NonNull RCRelativeLayout rltBackPhotoMask,
      @NonNull RelativeLayout rltHeadStatus, @NonNull RelativeLayout rltPhoto,
      @NonNull RCRelativeLayout rltPositivePhoto, @NonNull RCRelativeLayout rltPositivePhotoMask,
      @NonNull NestedScrollView scrollView, @NonNull AppTextView tvBackPhotoMask,
      @NonNull TextView tvFourText, @NonNull TextView tvFourTextSub,
      @NonNull TextView tvFourTextSubSub, @NonNull TextView tvPhotoContentHint,
      @NonNull TextView tvPhotoHint, @NonNull AppTextView tvPositivePhotoMask,
      @NonNull TintTextView tvReUpload, @NonNull TextView tvThreeText,
      @NonNull TextView tvThreeTextSub, @NonNull TextView tvThreeTextSubSub,
      @NonNull TextView tvTitleResult, @NonNull TextView tvTitleResultDate,
      @NonNull TextView tvTranslateRemark, @NonNull TextView tvTwoText,
      @NonNull TextView tvTwoTextSub, @NonNull View viewLine, @NonNull PdfWebView webviewBackResource,
      @NonNull PdfWebView webviewPositiveResource) {
    this.rootView = rootView;
    this.imgCashoutResStepdone = imgCashoutResStepdone;
    this.ivBackPhoto = ivBackPhoto;
    this.ivBackUnderReview = ivBackUnderReview;
    this.ivFour = ivFour;
    this.ivPositivePhoto = ivPositivePhoto;
    this.ivPositiveUnderReview = ivPositiveUnderReview;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.lineFour = lineFour;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.rltBackPhoto = rltBackPhoto;
    this.rltBackPhotoMask = rltBackPhotoMask;
    this.rltHeadStatus = rltHeadStatus;
    this.rltPhoto = rltPhoto;
    this.rltPositivePhoto = rltPositivePhoto;
    this.rltPositivePhotoMask = rltPositivePhotoMask;
    this.scrollView = scrollView;
    this.tvBackPhotoMask = tvBackPhotoMask;
    this.tvFourText = tvFourText;
    this.tvFourTextSub = tvFourTextSub;
    this.tvFourTextSubSub = tvFourTextSubSub;
    this.tvPhotoContentHint = tvPhotoContentHint;
    this.tvPhotoHint = tvPhotoHint;
    this.tvPositivePhotoMask = tvPositivePhotoMask;
    this.tvReUpload = tvReUpload;
    this.tvThreeText = tvThreeText;
    this.tvThreeTextSub = tvThreeTextSub;
    this.tvThreeTextSubSub = tvThreeTextSubSub;
    this.tvTitleResult = tvTitleResult;
    this.tvTitleResultDate = tvTitleResultDate;
    this.tvTranslateRemark = tvTranslateRemark;
    this.tvTwoText = tvTwoText;
    this.tvTwoTextSub = tvTwoTextSub;
    this.viewLine = viewLine;
    this.webviewBackResource = webviewBackResource;
    this.webviewPositiveResource = webviewPositiveResource;
  }

  /**
   * This overrides ViewBinding's View-returning getRoot with the concrete RelativeLayout type, so
   * callers get layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's own layout_
   * attributes are dropped. The caller must attach the returned root itself, for example as an
   * activity's content view.
   */
  @NonNull
  public static BankCardAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build LayoutParams that suit that parent even when
   * attachToParent is false. If attachToParent is true, parent must be non-null, because addView
   * is called on it directly.
   */
  @NonNull
  public static BankCardAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that attaching happens in one place below. It
    // is done by hand only when the caller asks for it.
    View root = inflater.inflate(R.layout.act_bank_card_auth_result, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. If bind then throws, the partly usable root stays
      // attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind accepts any view tree, not only one made by inflate. The tree must hold every id below,
   * and its root must be a RelativeLayout. The root's type is checked only by the cast at the end,
   * so a tree that has every id but a different root type fails with ClassCastException rather
   * than with the missing-view message.
   */
  @NonNull
  public static BankCardAuthResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The block is left only by a break, because success returns from inside it. Code after the
    // block therefore runs only when a lookup came back null, and id then holds the id that
    // failed.
    missingId: {
      id = R.id.img_cashout_res_stepdone;
      // findChildViewById searches the root's descendants, not the root itself. The generic result
      // is cast to the declared type on assignment, so a view with the right id but the wrong
      // class throws ClassCastException here instead of being treated as missing.
      ImageView imgCashoutResStepdone = ViewBindings.findChildViewById(rootView, id);
      if (imgCashoutResStepdone == null) {
        break missingId;
      }

      id = R.id.iv_back_photo;
      RoundImageView ivBackPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivBackPhoto == null) {
        break missingId;
      }

      id = R.id.iv_back_under_review;
      ImageView ivBackUnderReview = ViewBindings.findChildViewById(rootView, id);
      if (ivBackUnderReview == null) {
        break missingId;
      }

      // Lookups stop at the first failure. If iv_four is absent, the three lookups before it
      // succeed, id becomes R.id.iv_four, and the 33 lookups after it never run. When several
      // views are missing, only the first in this order is reported.
      id = R.id.iv_four;
      ImageView ivFour = ViewBindings.findChildViewById(rootView, id);
      if (ivFour == null) {
        break missingId;
      }

      id = R.id.iv_positive_photo;
      RoundImageView ivPositivePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPositivePhoto == null) {
        break missingId;
      }

      id = R.id.iv_positive_under_review;
      ImageView ivPositiveUnderReview = ViewBindings.findChildViewById(rootView, id);
      if (ivPositiveUnderReview == null) {
        break missingId;
      }

      id = R.id.iv_three;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.line_four;
      DashView lineFour = ViewBindings.findChildViewById(rootView, id);
      if (lineFour == null) {
        break missingId;
      }

      id = R.id.line_one;
      DashView lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_three;
      DashView lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.rlt_back_photo;
      RCRelativeLayout rltBackPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rltBackPhoto == null) {
        break missingId;
      }

      id = R.id.rlt_back_photo_mask;
      RCRelativeLayout rltBackPhotoMask = ViewBindings.findChildViewById(rootView, id);
      if (rltBackPhotoMask == null) {
        break missingId;
      }

      id = R.id.rlt_head_status;
      RelativeLayout rltHeadStatus = ViewBindings.findChildViewById(rootView, id);
      if (rltHeadStatus == null) {
        break missingId;
      }

      id = R.id.rlt_photo;
      RelativeLayout rltPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rltPhoto == null) {
        break missingId;
      }

      id = R.id.rlt_positive_photo;
      RCRelativeLayout rltPositivePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rltPositivePhoto == null) {
        break missingId;
      }

      id = R.id.rlt_positive_photo_mask;
      RCRelativeLayout rltPositivePhotoMask = ViewBindings.findChildViewById(rootView, id);
      if (rltPositivePhotoMask == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_back_photo_mask;
      AppTextView tvBackPhotoMask = ViewBindings.findChildViewById(rootView, id);
      if (tvBackPhotoMask == null) {
        break missingId;
      }

      id = R.id.tv_four_text;
      TextView tvFourText = ViewBindings.findChildViewById(rootView, id);
      if (tvFourText == null) {
        break missingId;
      }

      id = R.id.tv_four_text_sub;
      TextView tvFourTextSub = ViewBindings.findChildViewById(rootView, id);
      if (tvFourTextSub == null) {
        break missingId;
      }

      id = R.id.tv_four_text_sub_sub;
      TextView tvFourTextSubSub = ViewBindings.findChildViewById(rootView, id);
      if (tvFourTextSubSub == null) {
        break missingId;
      }

      id = R.id.tv_photo_content_hint;
      TextView tvPhotoContentHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoContentHint == null) {
        break missingId;
      }

      id = R.id.tv_photo_hint;
      TextView tvPhotoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoHint == null) {
        break missingId;
      }

      id = R.id.tv_positive_photo_mask;
      AppTextView tvPositivePhotoMask = ViewBindings.findChildViewById(rootView, id);
      if (tvPositivePhotoMask == null) {
        break missingId;
      }

      id = R.id.tv_re_upload;
      TintTextView tvReUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvReUpload == null) {
        break missingId;
      }

      id = R.id.tv_three_text;
      TextView tvThreeText = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeText == null) {
        break missingId;
      }

      id = R.id.tv_three_text_sub;
      TextView tvThreeTextSub = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeTextSub == null) {
        break missingId;
      }

      id = R.id.tv_three_text_sub_sub;
      TextView tvThreeTextSubSub = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeTextSubSub == null) {
        break missingId;
      }

      id = R.id.tv_title_result;
      TextView tvTitleResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResult == null) {
        break missingId;
      }

      id = R.id.tv_title_result_date;
      TextView tvTitleResultDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleResultDate == null) {
        break missingId;
      }

      id = R.id.tv_translate_remark;
      TextView tvTranslateRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslateRemark == null) {
        break missingId;
      }

      id = R.id.tv_two_text;
      TextView tvTwoText = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoText == null) {
        break missingId;
      }

      id = R.id.tv_two_text_sub;
      TextView tvTwoTextSub = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoTextSub == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.webview_back_resource;
      PdfWebView webviewBackResource = ViewBindings.findChildViewById(rootView, id);
      if (webviewBackResource == null) {
        break missingId;
      }

      id = R.id.webview_positive_resource;
      PdfWebView webviewPositiveResource = ViewBindings.findChildViewById(rootView, id);
      if (webviewPositiveResource == null) {
        break missingId;
      }

      // The root is cast only here, after all 37 children have been found.
      return new BankCardAuthResultBinding((RelativeLayout) rootView, imgCashoutResStepdone,
          ivBackPhoto, ivBackUnderReview, ivFour, ivPositivePhoto, ivPositiveUnderReview, ivThree,
          ivTwo, lineFour, lineOne, lineThree, rltBackPhoto, rltBackPhotoMask, rltHeadStatus,
          rltPhoto, rltPositivePhoto, rltPositivePhotoMask, scrollView, tvBackPhotoMask, tvFourText,
          tvFourTextSub, tvFourTextSubSub, tvPhotoContentHint, tvPhotoHint, tvPositivePhotoMask,
          tvReUpload, tvThreeText, tvThreeTextSub, tvThreeTextSubSub, tvTitleResult,
          tvTitleResultDate, tvTranslateRemark, tvTwoText, tvTwoTextSub, viewLine,
          webviewBackResource, webviewPositiveResource);
    }
    // getResourceName gives the full package:type/entry form, so a missing iv_four is reported
    // with a name ending in id/iv_four. An id that the resources cannot resolve throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with this message is the single failure signal for a missing view.
    // Callers that catch it can read which id was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

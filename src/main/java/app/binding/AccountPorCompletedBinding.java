/*
 * Holds typed references to the views of the act_profile_account_por_completed layout, so callers
 * use fields instead of repeated findViewById calls. Callers get an instance from inflate, which
 * inflates the layout and hands the new root to bind, or from bind on an already inflated root.
 * bind finds each required child by ID in a fixed order, casts it to its declared type and passes
 * them all to the private constructor, so an instance exists only when every listed child was
 * found. The root RelativeLayout is held twice, in the private root returned by getRoot and in the
 * public rootView field. One included section is held as its own nested AuditProcessViewBinding
 * rather than as a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppButton;
import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CornerTextView;
import com.brilaria.xtrendlite.view.RoundImageView;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;
import com.brilaria.xtrendlite.view.textview.PdfWebViewRoundClick;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances cannot change: every field is final and set once in the private constructor, and bind
 * is the only shown caller of that constructor, so no field of a returned binding is null.
 */
public final class AccountPorCompletedBinding implements ViewBinding {
  /**
   * The inflated layout root. getRoot returns it, and it is the same object that is stored in the
   * public rootView field.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * bind casts the found view to AppButton, so btn_submit must be declared with that type or a
   * subtype; otherwise binding throws ClassCastException rather than reporting a missing ID.
   */
  @NonNull
  public final AppButton btnSubmit;

  @NonNull
  public final LinearLayout framSubmit;

  @NonNull
  public final RoundImageView imageView;

  @NonNull
  public final RoundImageView imageView2;

  @NonNull
  public final RoundImageView ivShade1;

  @NonNull
  public final RoundImageView ivShade2;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivStatus2;

  @NonNull
  public final TextView labelRejectReason;

  @NonNull
  public final TextView labelTranslation;

  /**
   * Not a view but the binding of an included layout, built in bind from the view with ID
   * layout_audit_process_view; that layout's own children are reached through this object.
   */
  @NonNull
  public final AuditProcessViewBinding layoutAuditProcessView;

  @NonNull
  public final LinearLayout llPassportTip;

  @NonNull
  public final LinearLayout llPdf;

  @NonNull
  public final LinearLayout llPdfSecond;

  @NonNull
  public final LinearLayout llPoiTitle;

  @NonNull
  public final LinearLayout llPorTitle;

  @NonNull
  public final LinearLayout llRejectReason;

  @NonNull
  public final TintLinearLayout llTranslationTxt;

  @NonNull
  public final RCRelativeLayout rl1;

  @NonNull
  public final RCRelativeLayout rl2;

  @NonNull
  public final RelativeLayout rltMarkTag;

  @NonNull
  public final RCRelativeLayout rltResources1Img;

  @NonNull
  public final RCRelativeLayout rltResources2Img;

  /**
   * Refers to the same RelativeLayout as root. bind passes the one root view twice, once for root
   * and once as rootView2 for this field, so changes through either field affect a single view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCloseTranslation;

  @NonNull
  public final TextView tvHintAuthProve;

  @NonNull
  public final TextView tvHintAuthProveText;

  @NonNull
  public final TextView tvOverdue;

  @NonNull
  public final TextView tvProfileOneStatus;

  @NonNull
  public final TextView tvProfileTwoStatus;

  @NonNull
  public final AppTextView tvReUpload;

  @NonNull
  public final TextView tvRejectReason;

  @NonNull
  public final TextView txtTranslationResult;

  /**
   * Typed as plain View, so bind stores whatever view carries view_com_line without a cast;
   * viewSubmitLine is handled the same way.
   */
  @NonNull
  public final View viewComLine;

  @NonNull
  public final CornerTextView viewPdf;

  @NonNull
  public final CornerTextView viewPdfSecond;

  @NonNull
  public final View viewSubmitLine;

  /**
   * The two PdfWebViewRoundClick fields are looked up last in bind, so a layout that lacks either
   * one fails only after every other check has passed.
   */
  @NonNull
  public final PdfWebViewRoundClick webview2ImageView;

  @NonNull
  public final PdfWebViewRoundClick webviewImageView;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found. Many
   * parameters share a type, so the argument order in bind must match this list exactly: swapping
   * two TextViews would still compile but would fill the wrong fields.
   */
  private AccountPorCompletedBinding(@NonNull RelativeLayout root, @NonNull AppButton btnSubmit,
      @NonNull LinearLayout framSubmit, @NonNull RoundImageView imageView,
      @NonNull RoundImageView imageView2, @NonNull RoundImageView ivShade1,
      @NonNull RoundImageView ivShade2, @NonNull ImageView ivStatus, @NonNull ImageView ivStatus2,
      @NonNull TextView labelRejectReason, @NonNull TextView labelTranslation,
      @NonNull AuditProcessViewBinding layoutAuditProcessView, @NonNull LinearLayout llPassportTip,
      @NonNull LinearLayout llPdf, @NonNull LinearLayout llPdfSecond,
      @NonNull LinearLayout llPoiTitle, @NonNull LinearLayout llPorTitle,
      @NonNull LinearLayout llRejectReason, @NonNull TintLinearLayout llTranslationTxt,
      @NonNull RCRelativeLayout rl1, @NonNull RCRelativeLayout rl2,
      @NonNull RelativeLayout rltMarkTag, @NonNull RCRelativeLayout rltResources1Img,
      @NonNull RCRelativeLayout rltResources2Img, @NonNull RelativeLayout rootView,
      @NonNull ScrollView scrollView, @NonNull TextView tvCloseTranslation,
      @NonNull TextView tvHintAuthProve, @NonNull TextView tvHintAuthProveText,
      @NonNull TextView tvOverdue, @NonNull TextView tvProfileOneStatus,
      @NonNull TextView tvProfileTwoStatus, @NonNull AppTextView tvReUpload,
      @NonNull TextView tvRejectReason, @NonNull TextView txtTranslationResult,
      @NonNull View viewComLine, @NonNull CornerTextView viewPdf, @NonNull CornerTextView viewPdfSecond,
      @NonNull View viewSubmitLine, @NonNull PdfWebViewRoundClick webview2ImageView,
      @NonNull PdfWebViewRoundClick webviewImageView) {
    this.root = root;
    this.btnSubmit = btnSubmit;
    this.framSubmit = framSubmit;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.ivShade1 = ivShade1;
    this.ivShade2 = ivShade2;
    this.ivStatus = ivStatus;
    this.ivStatus2 = ivStatus2;
    this.labelRejectReason = labelRejectReason;
    this.labelTranslation = labelTranslation;
    this.layoutAuditProcessView = layoutAuditProcessView;
    this.llPassportTip = llPassportTip;
    this.llPdf = llPdf;
    this.llPdfSecond = llPdfSecond;
    this.llPoiTitle = llPoiTitle;
    this.llPorTitle = llPorTitle;
    this.llRejectReason = llRejectReason;
    this.llTranslationTxt = llTranslationTxt;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rltMarkTag = rltMarkTag;
    this.rltResources1Img = rltResources1Img;
    this.rltResources2Img = rltResources2Img;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvCloseTranslation = tvCloseTranslation;
    this.tvHintAuthProve = tvHintAuthProve;
    this.tvHintAuthProveText = tvHintAuthProveText;
    this.tvOverdue = tvOverdue;
    this.tvProfileOneStatus = tvProfileOneStatus;
    this.tvProfileTwoStatus = tvProfileTwoStatus;
    this.tvReUpload = tvReUpload;
    this.tvRejectReason = tvRejectReason;
    this.txtTranslationResult = txtTranslationResult;
    this.viewComLine = viewComLine;
    this.viewPdf = viewPdf;
    this.viewPdfSecond = viewPdfSecond;
    this.viewSubmitLine = viewSubmitLine;
    this.webview2ImageView = webview2ImageView;
    this.webviewImageView = webviewImageView;
  }

  /**
   * Meets the ViewBinding contract with the narrower RelativeLayout type, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_* attributes get no
   * parent LayoutParams, and the caller must attach the returned root itself.
   */
  @NonNull
  public static AccountPorCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that parent only supplies LayoutParams for the root, then
   * adds the view itself when attachToParent is true. In that case parent must not be null, or
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static AccountPorCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_profile_account_por_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated view whose tree matches this layout, not only on one made by inflate.
   * Children are checked in field-name order, and rootView must itself be a RelativeLayout.
   */
  @NonNull
  public static AccountPorCompletedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets each failed lookup break straight to the error path while id still
    // holds the ID that failed; reaching the return inside means every lookup succeeded.
    missingId: {
      // Because of this order, when several children are absent only the first one in the sequence
      // is named: if btn_submit and tv_overdue are both missing, the message names btn_submit.
      id = R.id.btn_submit;
      // findChildViewById searches the views below rootView, so the root's own ID is not matched
      // here. The cast runs on the result before the null check, so a view of the wrong type
      // throws ClassCastException instead of the missing-ID error.
      AppButton btnSubmit = (AppButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.fram_submit;
      LinearLayout framSubmit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (framSubmit == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundImageView imageView = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      RoundImageView imageView2 = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_shade1;
      RoundImageView ivShade1 = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShade1 == null) {
        break missingId;
      }

      id = R.id.iv_shade2;
      RoundImageView ivShade2 = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShade2 == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_status2;
      ImageView ivStatus2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus2 == null) {
        break missingId;
      }

      id = R.id.label_reject_reason;
      TextView labelRejectReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelRejectReason == null) {
        break missingId;
      }

      id = R.id.label_translation;
      TextView labelTranslation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTranslation == null) {
        break missingId;
      }

      id = R.id.layout_audit_process_view;
      // Fetched as plain View because it is the root of an included layout; here only its presence
      // is checked.
      View layoutAuditProcessView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAuditProcessView == null) {
        break missingId;
      }
      // Wrapped in its own binding at once, so any failure raised by AuditProcessViewBinding.bind
      // comes up here, before ll_passport_tip and every later ID are checked.
      AuditProcessViewBinding binding__layout_auditProcessView = AuditProcessViewBinding.bind(layoutAuditProcessView);

      id = R.id.ll_passport_tip;
      LinearLayout llPassportTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPassportTip == null) {
        break missingId;
      }

      id = R.id.ll_pdf;
      LinearLayout llPdf = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPdf == null) {
        break missingId;
      }

      id = R.id.ll_pdf_second;
      LinearLayout llPdfSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPdfSecond == null) {
        break missingId;
      }

      id = R.id.ll_poi_title;
      LinearLayout llPoiTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPoiTitle == null) {
        break missingId;
      }

      id = R.id.ll_por_title;
      LinearLayout llPorTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPorTitle == null) {
        break missingId;
      }

      id = R.id.ll_reject_reason;
      LinearLayout llRejectReason = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRejectReason == null) {
        break missingId;
      }

      id = R.id.ll_translation_txt;
      TintLinearLayout llTranslationTxt = (TintLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTranslationTxt == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RCRelativeLayout rl1 = (RCRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RCRelativeLayout rl2 = (RCRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rlt_mark_tag;
      RelativeLayout rltMarkTag = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltMarkTag == null) {
        break missingId;
      }

      id = R.id.rlt_resources1_img;
      RCRelativeLayout rltResources1Img = (RCRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltResources1Img == null) {
        break missingId;
      }

      id = R.id.rlt_resources2_img;
      RCRelativeLayout rltResources2Img = (RCRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rltResources2Img == null) {
        break missingId;
      }

      // The root needs no lookup and is cast directly. Because this cast sits among the lookups, a
      // root that is not a RelativeLayout throws ClassCastException before scroll_view and the
      // later IDs are checked.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_close_translation;
      TextView tvCloseTranslation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTranslation == null) {
        break missingId;
      }

      id = R.id.tv_hint_auth_prove;
      TextView tvHintAuthProve = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHintAuthProve == null) {
        break missingId;
      }

      id = R.id.tv_hint_auth_prove_text;
      TextView tvHintAuthProveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHintAuthProveText == null) {
        break missingId;
      }

      id = R.id.tv_overdue;
      TextView tvOverdue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      id = R.id.tv_profile_one_status;
      TextView tvProfileOneStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfileOneStatus == null) {
        break missingId;
      }

      id = R.id.tv_profile_two_status;
      TextView tvProfileTwoStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTwoStatus == null) {
        break missingId;
      }

      id = R.id.tv_re_upload;
      AppTextView tvReUpload = (AppTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReUpload == null) {
        break missingId;
      }

      id = R.id.tv_reject_reason;
      TextView tvRejectReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReason == null) {
        break missingId;
      }

      id = R.id.txt_translation_result;
      TextView txtTranslationResult = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTranslationResult == null) {
        break missingId;
      }

      id = R.id.view_com_line;
      // No cast is applied, so any view type with this ID is accepted; only its absence fails.
      View viewComLine = ViewBindings.findChildViewById(rootView, id);
      if (viewComLine == null) {
        break missingId;
      }

      id = R.id.view_pdf;
      CornerTextView viewPdf = (CornerTextView) ViewBindings.findChildViewById(rootView, id);
      if (viewPdf == null) {
        break missingId;
      }

      id = R.id.view_pdf_second;
      CornerTextView viewPdfSecond = (CornerTextView) ViewBindings.findChildViewById(rootView, id);
      if (viewPdfSecond == null) {
        break missingId;
      }

      id = R.id.view_submit_line;
      View viewSubmitLine = ViewBindings.findChildViewById(rootView, id);
      if (viewSubmitLine == null) {
        break missingId;
      }

      id = R.id.webview2_imageView;
      PdfWebViewRoundClick webview2ImageView = (PdfWebViewRoundClick) ViewBindings.findChildViewById(rootView, id);
      if (webview2ImageView == null) {
        break missingId;
      }

      id = R.id.webview_imageView;
      PdfWebViewRoundClick webviewImageView = (PdfWebViewRoundClick) ViewBindings.findChildViewById(rootView, id);
      if (webviewImageView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The first argument and rootView2 are the same
      // object cast twice, and they fill root and rootView.
      return new AccountPorCompletedBinding((RelativeLayout) rootView, btnSubmit, framSubmit,
          imageView, imageView2, ivShade1, ivShade2, ivStatus, ivStatus2, labelRejectReason,
          labelTranslation, binding__layout_auditProcessView, llPassportTip, llPdf, llPdfSecond,
          llPoiTitle, llPorTitle, llRejectReason, llTranslationTxt, rl1, rl2, rltMarkTag,
          rltResources1Img, rltResources2Img, rootView2, scrollView, tvCloseTranslation,
          tvHintAuthProve, tvHintAuthProveText, tvOverdue, tvProfileOneStatus, tvProfileTwoStatus,
          tvReUpload, tvRejectReason, txtTranslationResult, viewComLine, viewPdf, viewPdfSecond,
          viewSubmitLine, webview2ImageView, webviewImageView);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name, which ends in
    // id/ followed by the entry name; for example, a missing iv_status is reported with a name
    // ending in id/iv_status.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers that guard
    // against a mismatched layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

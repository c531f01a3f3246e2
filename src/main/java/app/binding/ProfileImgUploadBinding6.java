/*
 * Holds typed references to the views of an upload card. It covers sample and view-PDF buttons,
 * image views for the upload, status, shade and default photo, layouts for buttons, PDF, photo and
 * a card-remove overlay, a progress bar, and several text labels. Both inflate overloads end in
 * bind, which looks up each child in a fixed order and stops at the first one missing, throwing an
 * exception with its resource name. The root appears twice, through getRoot and as rootLayout, and
 * both refer to the same RCRelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CornerTextView;
import com.brilaria.xtrendlite.view.RoundImageView;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class ProfileImgUploadBinding6 implements ViewBinding {
  /**
   * Root of the card, returned by getRoot; the same object as rootLayout.
   */
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final CornerTextView btnSample;

  @NonNull
  public final FrameLayout fltContentLayout;

  @NonNull
  public final RoundImageView ivShade;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RoundImageView ivUpload;

  /**
   * Typed as a LinearLayout, so callers handle it as a container rather than an image.
   */
  @NonNull
  public final LinearLayout ivUploadSuccess;

  @NonNull
  public final LinearLayout llBtnLayout;

  @NonNull
  public final LinearLayout llPdf;

  /**
   * Typed as a FrameLayout; the layout must declare a FrameLayout or a subclass under this id.
   */
  @NonNull
  public final FrameLayout llUpload;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RCRelativeLayout rltCardRemove;

  @NonNull
  public final RCRelativeLayout rltShade;

  /**
   * Not looked up by id: bind sets it from the root itself, so it can never be reported as
   * missing.
   */
  @NonNull
  public final RCRelativeLayout rootLayout;

  @NonNull
  public final TextView cardRemoveText;

  /**
   * Typed as ImageView, so a view of another class under this id makes bind throw
   * ClassCastException at its lookup.
   */
  @NonNull
  public final ImageView uploadDeleteImage;

  @NonNull
  public final TextView pdfNameText;

  /**
   * Also typed as ImageView, with the same ClassCastException risk in bind if the layout declares
   * another class.
   */
  @NonNull
  public final ImageView photoDefaultImage;

  @NonNull
  public final TextView reUploadText;

  @NonNull
  public final TextView resetUploadText;

  @NonNull
  public final TextView uploadText;

  @NonNull
  public final TextView galleryText;

  @NonNull
  public final TextView pdfText;

  @NonNull
  public final LinearLayout photoLayout;

  @NonNull
  public final CornerTextView viewPdfText;

  /**
   * Private; the parameters follow the field order, so adding a view means changing the fields,
   * this list and the call in bind together.
   */
  private ProfileImgUploadBinding6(@NonNull RCRelativeLayout rootView,
      @NonNull CornerTextView btnSample, @NonNull FrameLayout fltContentLayout,
      @NonNull RoundImageView ivShade, @NonNull ImageView ivStatus,
      @NonNull RoundImageView ivUpload, @NonNull LinearLayout ivUploadSuccess,
      @NonNull LinearLayout llBtnLayout, @NonNull LinearLayout llPdf, @NonNull FrameLayout llUpload,
      @NonNull ProgressBar loading, @NonNull RCRelativeLayout rltCardRemove,
      @NonNull RCRelativeLayout rltShade, @NonNull RCRelativeLayout rootLayout,
      @NonNull TextView cardRemoveText, @NonNull ImageView uploadDeleteImage,
      @NonNull TextView pdfNameText, @NonNull ImageView photoDefaultImage,
      @NonNull TextView reUploadText, @NonNull TextView resetUploadText,
      @NonNull TextView uploadText, @NonNull TextView galleryText, @NonNull TextView pdfText,
      @NonNull LinearLayout photoLayout, @NonNull CornerTextView viewPdfText) {
    this.rootView = rootView;
    this.btnSample = btnSample;
    this.fltContentLayout = fltContentLayout;
    this.ivShade = ivShade;
    this.ivStatus = ivStatus;
    this.ivUpload = ivUpload;
    this.ivUploadSuccess = ivUploadSuccess;
    this.llBtnLayout = llBtnLayout;
    this.llPdf = llPdf;
    this.llUpload = llUpload;
    this.loading = loading;
    this.rltCardRemove = rltCardRemove;
    this.rltShade = rltShade;
    this.rootLayout = rootLayout;
    this.cardRemoveText = cardRemoveText;
    this.uploadDeleteImage = uploadDeleteImage;
    this.pdfNameText = pdfNameText;
    this.photoDefaultImage = photoDefaultImage;
    this.reUploadText = reUploadText;
    this.resetUploadText = resetUploadText;
    this.uploadText = uploadText;
    this.galleryText = galleryText;
    this.pdfText = pdfText;
    this.photoLayout = photoLayout;
    this.viewPdfText = viewPdfText;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileImgUploadBinding6 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileImgUploadBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_profile_img_upload_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileImgUploadBinding6 bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break from any check skips the return, leaving id set to the failed lookup for the error
    // below.
    missingId: {
      id = R.id.btn_sample;
      CornerTextView btnSample = ViewBindings.findChildViewById(rootView, id);
      if (btnSample == null) {
        break missingId;
      }

      id = R.id.flt_content_layout;
      FrameLayout fltContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fltContentLayout == null) {
        break missingId;
      }

      id = R.id.iv_shade;
      RoundImageView ivShade = ViewBindings.findChildViewById(rootView, id);
      if (ivShade == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      RoundImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.iv_upload_success;
      LinearLayout ivUploadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadSuccess == null) {
        break missingId;
      }

      id = R.id.ll_btn_layout;
      LinearLayout llBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBtnLayout == null) {
        break missingId;
      }

      id = R.id.ll_pdf;
      LinearLayout llPdf = ViewBindings.findChildViewById(rootView, id);
      if (llPdf == null) {
        break missingId;
      }

      id = R.id.ll_upload;
      FrameLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      // This id comes from another package's R class, not this module's, so the layout must use
      // that shared id for its progress bar.
      id = com.netease.nim.uikit.R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rlt_card_remove;
      RCRelativeLayout rltCardRemove = ViewBindings.findChildViewById(rootView, id);
      if (rltCardRemove == null) {
        break missingId;
      }

      id = R.id.rlt_shade;
      RCRelativeLayout rltShade = ViewBindings.findChildViewById(rootView, id);
      if (rltShade == null) {
        break missingId;
      }

      // The root is cast before the later lookups run, so a root that is not an RCRelativeLayout
      // throws ClassCastException here, before the card-remove text and the views after it are
      // checked.
      RCRelativeLayout rootLayout = (RCRelativeLayout) rootView;

      // id still holds the last lookup's id until this line, but the root cast above never breaks,
      // so the error path always sees a real lookup's id.
      id = R.id.tv_card_remove;
      TextView cardRemoveText = ViewBindings.findChildViewById(rootView, id);
      if (cardRemoveText == null) {
        break missingId;
      }

      id = R.id.tv_img_upload_delete;
      ImageView uploadDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (uploadDeleteImage == null) {
        break missingId;
      }

      id = R.id.tv_pdf_name;
      TextView pdfNameText = ViewBindings.findChildViewById(rootView, id);
      if (pdfNameText == null) {
        break missingId;
      }

      id = R.id.tv_photo_default;
      ImageView photoDefaultImage = ViewBindings.findChildViewById(rootView, id);
      if (photoDefaultImage == null) {
        break missingId;
      }

      id = R.id.tv_re_upload;
      TextView reUploadText = ViewBindings.findChildViewById(rootView, id);
      if (reUploadText == null) {
        break missingId;
      }

      id = R.id.tv_reset_upload;
      TextView resetUploadText = ViewBindings.findChildViewById(rootView, id);
      if (resetUploadText == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView uploadText = ViewBindings.findChildViewById(rootView, id);
      if (uploadText == null) {
        break missingId;
      }

      id = R.id.v_gallery;
      // Typed as TextView; the layout must declare a TextView or a subclass under this id.
      TextView galleryText = ViewBindings.findChildViewById(rootView, id);
      if (galleryText == null) {
        break missingId;
      }

      id = R.id.v_pdf;
      TextView pdfText = ViewBindings.findChildViewById(rootView, id);
      if (pdfText == null) {
        break missingId;
      }

      id = R.id.v_photo;
      LinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.view_pdf;
      CornerTextView viewPdfText = ViewBindings.findChildViewById(rootView, id);
      if (viewPdfText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView and rootLayout are the same object
      // passed twice.
      return new ProfileImgUploadBinding6((RCRelativeLayout) rootView, btnSample,
          fltContentLayout, ivShade, ivStatus, ivUpload, ivUploadSuccess, llBtnLayout, llPdf,
          llUpload, loading, rltCardRemove, rltShade, rootLayout, cardRemoveText, uploadDeleteImage,
          pdfNameText, photoDefaultImage, reUploadText, resetUploadText, uploadText, galleryText,
          pdfText, photoLayout, viewPdfText);
    }
    // The resource name of the failed id is put in the message so the missing view can be found in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

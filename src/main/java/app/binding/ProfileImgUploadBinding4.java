/*
 * Binds a panel of twenty child views of image, text, layout and progress types, used for photo
 * and PDF upload. Unlike a detached inflation, inflate requires a parent, adds the layout's
 * contents straight into it and then binds against that parent, so the parent becomes the root.
 * bind checks the children in the order the fields are declared. It throws a NullPointerException
 * naming the first absent id. It performs no cast on the root, so any View whose descendants carry
 * all twenty ids is accepted.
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

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CornerTextView;
import com.brilaria.xtrendlite.view.RoundImageView;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileImgUploadBinding4 implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the caller supplied, not a node of the
   * layout file.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CornerTextView btnSample;

  @NonNull
  public final RoundImageView ivShade;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RoundImageView ivUpload;

  /**
   * Typed as LinearLayout; field types here follow the layout, not the field names.
   */
  @NonNull
  public final LinearLayout ivUploadSuccess;

  @NonNull
  public final LinearLayout llBtnLayout;

  @NonNull
  public final LinearLayout llPdf;

  @NonNull
  public final FrameLayout llUpload;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RCRelativeLayout rltShade;

  /**
   * An ImageView, like tvPhotoDefault below, even though its name begins with tv.
   */
  @NonNull
  public final ImageView tvImgUploadDelete;

  @NonNull
  public final TextView tvPdfName;

  @NonNull
  public final ImageView tvPhotoDefault;

  @NonNull
  public final TextView tvReUpload;

  @NonNull
  public final TextView tvResetUpload;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView vGallery;

  @NonNull
  public final TextView vPdf;

  @NonNull
  public final LinearLayout vPhoto;

  @NonNull
  public final CornerTextView viewPdf;

  private ProfileImgUploadBinding4(@NonNull View rootView, @NonNull CornerTextView btnSample,
      @NonNull RoundImageView ivShade, @NonNull ImageView ivStatus,
      @NonNull RoundImageView ivUpload, @NonNull LinearLayout ivUploadSuccess,
      @NonNull LinearLayout llBtnLayout, @NonNull LinearLayout llPdf,
      @NonNull FrameLayout llUpload, @NonNull ProgressBar loading,
      @NonNull RCRelativeLayout rltShade, @NonNull ImageView tvImgUploadDelete,
      @NonNull TextView tvPdfName, @NonNull ImageView tvPhotoDefault, @NonNull TextView tvReUpload,
      @NonNull TextView tvResetUpload, @NonNull TextView tvUpload, @NonNull TextView vGallery,
      @NonNull TextView vPdf, @NonNull LinearLayout vPhoto, @NonNull CornerTextView viewPdf) {
    this.rootView = rootView;
    this.btnSample = btnSample;
    this.ivShade = ivShade;
    this.ivStatus = ivStatus;
    this.ivUpload = ivUpload;
    this.ivUploadSuccess = ivUploadSuccess;
    this.llBtnLayout = llBtnLayout;
    this.llPdf = llPdf;
    this.llUpload = llUpload;
    this.loading = loading;
    this.rltShade = rltShade;
    this.tvImgUploadDelete = tvImgUploadDelete;
    this.tvPdfName = tvPdfName;
    this.tvPhotoDefault = tvPhotoDefault;
    this.tvReUpload = tvReUpload;
    this.tvResetUpload = tvResetUpload;
    this.tvUpload = tvUpload;
    this.vGallery = vGallery;
    this.vPdf = vPdf;
    this.vPhoto = vPhoto;
    this.viewPdf = viewPdf;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking overload exists, because the layout is added into parent instead of
   * producing its own root.
   */
  @NonNull
  public static ProfileImgUploadBinding4 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", before inflation, since parent is
    // both the attach target and the root bound below.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to a non-null parent, so the layout's views become
    // descendants of parent. Its return value is not kept because bind works from parent.
    inflater.inflate(R.layout.layout_profile_img_upload_v3, parent);
    // Lookups cover every descendant of parent, including views it held before this call. For a
    // repeated id, the first match in child order is returned.
    return bind(parent);
  }

  @NonNull
  public static ProfileImgUploadBinding4 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_sample;
      CornerTextView btnSample = ViewBindings.findChildViewById(rootView, id);
      if (btnSample == null) {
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

      // This id is read from a different R class than the rest. It must equal the id the layout
      // gives the ProgressBar for the lookup to succeed.
      id = com.netease.nim.uikit.R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rlt_shade;
      RCRelativeLayout rltShade = ViewBindings.findChildViewById(rootView, id);
      if (rltShade == null) {
        break missingId;
      }

      id = R.id.tv_img_upload_delete;
      ImageView tvImgUploadDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvImgUploadDelete == null) {
        break missingId;
      }

      id = R.id.tv_pdf_name;
      TextView tvPdfName = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfName == null) {
        break missingId;
      }

      id = R.id.tv_photo_default;
      ImageView tvPhotoDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoDefault == null) {
        break missingId;
      }

      id = R.id.tv_re_upload;
      TextView tvReUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvReUpload == null) {
        break missingId;
      }

      id = R.id.tv_reset_upload;
      TextView tvResetUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvResetUpload == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.v_gallery;
      TextView vGallery = ViewBindings.findChildViewById(rootView, id);
      if (vGallery == null) {
        break missingId;
      }

      id = R.id.v_pdf;
      TextView vPdf = ViewBindings.findChildViewById(rootView, id);
      if (vPdf == null) {
        break missingId;
      }

      id = R.id.v_photo;
      LinearLayout vPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vPhoto == null) {
        break missingId;
      }

      id = R.id.view_pdf;
      CornerTextView viewPdf = ViewBindings.findChildViewById(rootView, id);
      if (viewPdf == null) {
        break missingId;
      }

      // rootView is passed uncast, so getRoot returns the caller's parent.
      return new ProfileImgUploadBinding4(rootView, btnSample, ivShade, ivStatus, ivUpload,
          ivUploadSuccess, llBtnLayout, llPdf, llUpload, loading, rltShade, tvImgUploadDelete,
          tvPdfName, tvPhotoDefault, tvReUpload, tvResetUpload, tvUpload, vGallery, vPdf, vPhoto,
          viewPdf);
    }
    // Example: if the first seventeen children are present but v_pdf is absent, the block exits at
    // that check with id equal to R.id.v_pdf. The message names v_pdf, and view_pdf is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

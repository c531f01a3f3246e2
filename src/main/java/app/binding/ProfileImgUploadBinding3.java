/*
 * Binds the profile image-upload layout, which is inflated straight into a caller-supplied parent
 * rather than into a root of its own. The single inflate method adds the layout's children to that
 * parent and then passes the parent itself to bind. The parent becomes the binding's root, and the
 * nineteen child lookups run across everything under it. bind walks the IDs in a fixed order and
 * either builds the holder or throws naming the first absent one, and getRoot returns whatever
 * view bind was given.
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

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileImgUploadBinding3 implements ViewBinding {
  /**
   * Typed as plain View and never cast, because the root is the caller's parent and can be any
   * container type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CornerTextView btnSample;

  @NonNull
  public final ImageView ivShade;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RoundImageView ivUpload;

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

  /**
   * Receives every child already resolved by bind. None is looked up again later, so the fields
   * keep pointing at the views that were present when bind ran.
   */
  private ProfileImgUploadBinding3(@NonNull View rootView, @NonNull CornerTextView btnSample,
      @NonNull ImageView ivShade, @NonNull ImageView ivStatus, @NonNull RoundImageView ivUpload,
      @NonNull LinearLayout ivUploadSuccess, @NonNull LinearLayout llBtnLayout,
      @NonNull LinearLayout llPdf, @NonNull FrameLayout llUpload, @NonNull ProgressBar loading,
      @NonNull ImageView tvImgUploadDelete, @NonNull TextView tvPdfName,
      @NonNull ImageView tvPhotoDefault, @NonNull TextView tvReUpload,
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
   * Unlike the other bindings here, the root is not cast, so bind accepts any view; the lookups
   * search the root's descendants.
   */
  @NonNull
  public static ProfileImgUploadBinding3 bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // For example, with btn_sample and iv_shade present but iv_status absent, id stops at
    // R.id.iv_status and the throw names that resource without checking the remaining sixteen.
    missingId: {
      id = R.id.btn_sample;
      CornerTextView btnSample = ViewBindings.findChildViewById(rootView, id);
      if (btnSample == null) {
        break missingId;
      }

      id = R.id.iv_shade;
      ImageView ivShade = ViewBindings.findChildViewById(rootView, id);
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

      // This ID comes from a library's R class rather than the app's R, so the layout's progress
      // bar must carry that library's loading ID for the lookup to succeed.
      id = com.netease.nim.uikit.R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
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

      // All nineteen lookups succeeded. rootView is passed as it is, so getRoot later returns the
      // parent that was given to inflate.
      return new ProfileImgUploadBinding3(rootView, btnSample, ivShade, ivStatus, ivUpload,
          ivUploadSuccess, llBtnLayout, llPdf, llUpload, loading, tvImgUploadDelete, tvPdfName,
          tvPhotoDefault, tvReUpload, tvResetUpload, tvUpload, vGallery, vPdf, vPhoto, viewPdf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no parent-less overload: the layout must be inflated into a container, and parent
   * must not be null.
   */
  @NonNull
  public static ProfileImgUploadBinding3 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails early with a message naming parent, before the inflater is called.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the children to parent, so the views are already in the
    // tree before bind checks them.
    inflater.inflate(R.layout.layout_profile_img_upload_v2, parent);
    // Binding the parent rather than the inflater's return value means the lookups cover all of
    // parent, including any views it held before this call.
    return bind(parent);
  }
}

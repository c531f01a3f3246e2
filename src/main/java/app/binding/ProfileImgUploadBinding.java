/*
 * Binds the layout_profile_img_new_upload layout, keeping eighteen child views of several types
 * (images, text views, linear and frame layouts, a progress bar and two custom views) in public
 * final fields. Unlike a detached inflate, inflate here merges the layout into a caller-supplied
 * parent and binds that parent, so getRoot returns the parent itself as a plain View. bind
 * requires every child below the given root and throws a NullPointerException naming the first id
 * it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CornerTextView;
import com.brilaria.xtrendlite.view.RoundImageView;

import java.util.Objects;

public final class ProfileImgUploadBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever view bind received; it is
   * never cast.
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

  /**
   * Field types follow the view classes in the layout, not the name prefixes. ll_upload must be a
   * FrameLayout and tv_img_upload_delete an ImageView, or bind throws ClassCastException.
   */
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

  private ProfileImgUploadBinding(@NonNull View rootView, @NonNull CornerTextView btnSample,
      @NonNull ImageView ivShade, @NonNull ImageView ivStatus, @NonNull RoundImageView ivUpload,
      @NonNull LinearLayout ivUploadSuccess, @NonNull LinearLayout llBtnLayout,
      @NonNull LinearLayout llPdf, @NonNull FrameLayout llUpload, @NonNull ProgressBar loading,
      @NonNull ImageView tvImgUploadDelete, @NonNull TextView tvPdfName,
      @NonNull ImageView tvPhotoDefault, @NonNull TextView tvResetUpload,
      @NonNull TextView tvUpload, @NonNull TextView vGallery, @NonNull TextView vPdf,
      @NonNull LinearLayout vPhoto, @NonNull CornerTextView viewPdf) {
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

  // The layout is inflated straight into parent, which then serves as the root.
  @NonNull
  public static ProfileImgUploadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent before inflating, so a null parent fails with a NullPointerException whose
    // message is "parent" rather than inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // This two-argument inflate attaches the layout to parent and returns parent, so its result is
    // not needed. bind then searches everything beneath parent, including any views parent already
    // held.
    inflater.inflate(R.layout.layout_profile_img_new_upload, parent);
    // Binding parent makes getRoot return it. Inflating twice into the same parent adds the layout
    // twice, and each lookup then returns the first matching view found.
    return bind(parent);
  }

  /**
   * Also usable on a view that already contains this layout; rootView is stored as given.
   */
  @NonNull
  public static ProfileImgUploadBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Eighteen lookups run in field order, each breaking out on null, so only the first missing id
    // is reported.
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

      // This id comes from com.netease.nim.uikit.R rather than the app's R. The layout's progress
      // bar must therefore carry that library's loading id.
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

      // rootView is passed without a cast, so any View containing all eighteen children is
      // accepted.
      return new ProfileImgUploadBinding(rootView, btnSample, ivShade, ivStatus, ivUpload,
          ivUploadSuccess, llBtnLayout, llPdf, llUpload, loading, tvImgUploadDelete, tvPdfName,
          tvPhotoDefault, tvResetUpload, tvUpload, vGallery, vPdf, vPhoto, viewPdf);
    }
    // id names the failed lookup. For example, it is tv_pdf_name when the ten lookups before it
    // succeeded and that one did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

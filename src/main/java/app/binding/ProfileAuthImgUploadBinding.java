/*
 * Binds eighteen child views of an upload layout: buttons, image and text views, a progress bar
 * and several containers. Unlike the other bindings, inflate has no attach flag and no standalone
 * variant. It inflates the layout straight into the given parent and binds the parent itself, so
 * getRoot returns that parent as a plain View. bind checks the eighteen IDs one after another and
 * builds the binding only when all are found; the private constructor just stores them.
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

/** view binding */
public final class ProfileAuthImgUploadBinding implements ViewBinding {
  /** source view*/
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

  private ProfileAuthImgUploadBinding(@NonNull View rootView, @NonNull CornerTextView btnSample, @NonNull
      ImageView ivShade, @NonNull ImageView ivStatus, @NonNull RoundImageView ivUpload, @NonNull LinearLayout ivUploadSuccess,
      @NonNull LinearLayout llBtnLayout, @NonNull LinearLayout llPdf, @NonNull FrameLayout llUpload, @NonNull
      ProgressBar loading, @NonNull ImageView tvImgUploadDelete, @NonNull TextView tvPdfName, @NonNull ImageView tvPhotoDefault, @NonNull
      TextView tvResetUpload, @NonNull TextView tvUpload, @NonNull TextView vGallery, @NonNull TextView vPdf, @NonNull
      LinearLayout vPhoto, @NonNull CornerTextView viewPdf) {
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
    return this.rootView;
  }

  /** Inflates the layout into the parent and binds the parent's views. */
  @NonNull
  public static ProfileAuthImgUploadBinding inflate(@NonNull LayoutInflater inflater, @NonNull
      ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent" when no parent is given,
    // before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent because parent is non-null,
    // so the new views end up as descendants of parent.
    inflater.inflate(R.layout.layout_profile_auth_img_upload, parent);
    // bind receives the parent, not a separate inflated root. The binding's root is therefore the
    // parent, and the lookups run over all of the parent's descendants, including views it held
    // before this call.
    return bind(parent);
  }

  /** Binds the views of an inflated layout; throws if a required view is missing. */
  @NonNull
  public static ProfileAuthImgUploadBinding bind(@NonNull View rootView) {
    // Each branch records the next ID before its lookup, so the thrown message names the first of
    // the eighteen that is missing. If everything up to ll_upload is found but the progress bar is
    // not, id holds the library's loading ID and getResourceName reports that name.
    int id= R.id.btn_sample;
    CornerTextView btnSample=ViewBindings.findChildViewById(rootView, R.id.btn_sample);
    if (btnSample != null) {
      id= R.id.iv_shade;
      ImageView ivShade=ViewBindings.findChildViewById(rootView, R.id.iv_shade);
      if (ivShade != null) {
        id= R.id.iv_status;
        ImageView ivStatus=ViewBindings.findChildViewById(rootView, R.id.iv_status);
        if (ivStatus != null) {
          id= R.id.iv_upload;
          // The lookup result is assigned to the custom widget type, so a view of another class
          // under this ID fails with ClassCastException instead of the missing-view exception.
          RoundImageView ivUpload=ViewBindings.findChildViewById(rootView, R.id.iv_upload);
          if (ivUpload != null) {
            id= R.id.iv_upload_success;
            LinearLayout ivUploadSuccess=ViewBindings.findChildViewById(rootView, R.id.iv_upload_success);
            if (ivUploadSuccess != null) {
              id= R.id.ll_btn_layout;
              LinearLayout llBtnLayout=ViewBindings.findChildViewById(rootView, R.id.ll_btn_layout);
              if (llBtnLayout != null) {
                id= R.id.ll_pdf;
                LinearLayout llPdf=ViewBindings.findChildViewById(rootView, R.id.ll_pdf);
                if (llPdf != null) {
                  id= R.id.ll_upload;
                  FrameLayout llUpload=ViewBindings.findChildViewById(rootView, R.id.ll_upload);
                  if (llUpload != null) {
                    // This ID comes from a library's R class rather than the app's, so the layout
                    // must declare the progress bar with that shared identifier.
                    id= com.netease.nim.uikit.R.id.loading;
                    ProgressBar loading=ViewBindings.findChildViewById(rootView, com.netease.nim.uikit.R.id.loading);
                    if (loading != null) {
                      id= R.id.tv_img_upload_delete;
                      ImageView tvImgUploadDelete=ViewBindings.findChildViewById(rootView, R.id.tv_img_upload_delete);
                      if (tvImgUploadDelete != null) {
                        id= R.id.tv_pdf_name;
                        TextView tvPdfName=ViewBindings.findChildViewById(rootView, R.id.tv_pdf_name);
                        if (tvPdfName != null) {
                          id= R.id.tv_photo_default;
                          ImageView tvPhotoDefault=ViewBindings.findChildViewById(rootView, R.id.tv_photo_default);
                          if (tvPhotoDefault != null) {
                            id= R.id.tv_reset_upload;
                            TextView tvResetUpload=ViewBindings.findChildViewById(rootView, R.id.tv_reset_upload);
                            if (tvResetUpload != null) {
                              id= R.id.tv_upload;
                              TextView tvUpload=ViewBindings.findChildViewById(rootView, R.id.tv_upload);
                              if (tvUpload != null) {
                                id= R.id.v_gallery;
                                TextView vGallery=ViewBindings.findChildViewById(rootView, R.id.v_gallery);
                                if (vGallery != null) {
                                  id= R.id.v_pdf;
                                  TextView vPdf=ViewBindings.findChildViewById(rootView, R.id.v_pdf);
                                  if (vPdf != null) {
                                    id= R.id.v_photo;
                                    LinearLayout vPhoto=ViewBindings.findChildViewById(rootView, R.id.v_photo);
                                    if (vPhoto != null) {
                                      id= R.id.view_pdf;
                                      CornerTextView viewPdf=ViewBindings.findChildViewById(rootView, R.id.view_pdf);
                                      if (viewPdf != null) {
                                        // Reached only when all eighteen lookups succeeded.
                                        // rootView is passed as is, whatever its class.
                                        return new ProfileAuthImgUploadBinding(rootView, btnSample, ivShade, ivStatus, ivUpload, ivUploadSuccess, llBtnLayout, llPdf, llUpload, loading, tvImgUploadDelete, tvPdfName, tvPhotoDefault, tvResetUpload, tvUpload, vGallery, vPdf, vPhoto, viewPdf);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Runs only after a null lookup; the nesting means every view checked before id was set had
    // been found.
    String missingId=rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds an upload-card layout rooted at a LinearLayoutCompat and exposes twenty-two looked-up
 * children plus the root as final fields. bind searches for the children in a fixed order, from
 * btn_sample through view_pdf. It stops at the first missing one with a NullPointerException that
 * names it, and builds the binding only when every lookup succeeds. inflate creates the tree from
 * the layout resource and hands the unattached root to bind. The root fills two fields, rootView
 * and rootView2, so both refer to one object.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CornerTextView;
import com.brilaria.xtrendlite.view.RoundImageView;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class ProfileImgUploadBinding5 implements ViewBinding {

    /**
     * Private root returned by getRoot; the public rootView2 holds the same view.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Bound from the first id bind searches, so a missing btn_sample is reported before any other
     * child.
     */
    @NonNull
    public final CornerTextView btnSample;

    @NonNull
    public final RoundImageView ivShade;

    @NonNull
    public final ImageView ivStatus;

    /**
     * A LinearLayout despite the iv prefix; bind finds it under iv_upload_success.
     */
    @NonNull
    public final LinearLayout ivUploadSuccess;

    @NonNull
    public final LinearLayout llBtnLayout;

    @NonNull
    public final LinearLayout llPdf;

    /**
     * A FrameLayout, found under ll_upload.
     */
    @NonNull
    public final FrameLayout llUpload;

    /**
     * The only child whose id comes from a different R class than the app's; see its lookup in
     * bind.
     */
    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final RCRelativeLayout rltCardRemove;

    @NonNull
    public final RCRelativeLayout rltShade;

    /**
     * Not looked up: bind passes the cast root here, so rootView2 and rootView always refer to the
     * same view.
     */
    @NonNull
    public final LinearLayoutCompat rootView2;

    @NonNull
    public final TextView tvCardRemove;

    /**
     * An ImageView, found under tv_img_upload_delete.
     */
    @NonNull
    public final ImageView tvImgUploadDelete;

    @NonNull
    public final TextView tvPdfName;

    /**
     * An ImageView, found under tv_photo_default.
     */
    @NonNull
    public final ImageView tvPhotoDefault;

    @NonNull
    public final TextView tvReUpload;

    @NonNull
    public final TextView tvResetUpload;

    @NonNull
    public final TextView tvUpload;

    /**
     * Filled from the id iv_upload, whose name does not match the field's; it is the fifth
     * constructor argument, right after ivStatus.
     */
    @NonNull
    public final RoundImageView uploadImage;

    @NonNull
    public final TextView vGallery;

    @NonNull
    public final TextView vPdf;

    @NonNull
    public final LinearLayout vPhoto;

    @NonNull
    public final CornerTextView viewPdf;

    /**
     * Argument order follows the lookup order in bind, not the field declaration order:
     * uploadImage is fifth and rootView2 is thirteenth. A new child must go in the same position
     * here, in the assignments below and in bind's final call, or views land in the wrong fields.
     */
    private ProfileImgUploadBinding5(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull CornerTextView cornerTextView, @NonNull RoundImageView roundImageView, @NonNull ImageView imageView, @NonNull RoundImageView roundImageView2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull FrameLayout frameLayout, @NonNull ProgressBar progressBar, @NonNull RCRelativeLayout rCRelativeLayout, @NonNull RCRelativeLayout rCRelativeLayout2, @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull TextView textView, @NonNull ImageView imageView2, @NonNull TextView textView2, @NonNull ImageView imageView3, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull LinearLayout linearLayout4, @NonNull CornerTextView cornerTextView2) {
        this.rootView = linearLayoutCompat;
        this.btnSample = cornerTextView;
        this.ivShade = roundImageView;
        this.ivStatus = imageView;
        this.uploadImage = roundImageView2;
        this.ivUploadSuccess = linearLayout;
        this.llBtnLayout = linearLayout2;
        this.llPdf = linearLayout3;
        this.llUpload = frameLayout;
        this.loading = progressBar;
        this.rltCardRemove = rCRelativeLayout;
        this.rltShade = rCRelativeLayout2;
        this.rootView2 = linearLayoutCompat2;
        this.tvCardRemove = textView;
        this.tvImgUploadDelete = imageView2;
        this.tvPdfName = textView2;
        this.tvPhotoDefault = imageView3;
        this.tvReUpload = textView3;
        this.tvResetUpload = textView4;
        this.tvUpload = textView5;
        this.vGallery = textView6;
        this.vPdf = textView7;
        this.vPhoto = linearLayout4;
        this.viewPdf = cornerTextView2;
    }

    @NonNull
    public static ProfileImgUploadBinding5 bind(@NonNull View view) {
        // i is updated before every lookup so the throw at the end reports the id that was being
        // searched when the chain broke. Example: if btn_sample through ll_upload are found but
        // the progress bar is not, i holds the loading id and the message names that resource.
        int i = R.id.btn_sample;
        CornerTextView cornerTextView = (CornerTextView) ViewBindings.findChildViewById(view, R.id.btn_sample);
        if (cornerTextView != null) {
            i = R.id.iv_shade;
            RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, R.id.iv_shade);
            if (roundImageView != null) {
                i = R.id.iv_status;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_status);
                if (imageView != null) {
                    i = R.id.iv_upload;
                    // Stored in uploadImage, not ivShade; the two RoundImageView locals are told
                    // apart only by their suffix and their position in the constructor call.
                    RoundImageView roundImageView2 = (RoundImageView) ViewBindings.findChildViewById(view, R.id.iv_upload);
                    if (roundImageView2 != null) {
                        i = R.id.iv_upload_success;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.iv_upload_success);
                        if (linearLayout != null) {
                            i = R.id.ll_btn_layout;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_btn_layout);
                            if (linearLayout2 != null) {
                                i = R.id.ll_pdf;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_pdf);
                                if (linearLayout3 != null) {
                                    i = R.id.ll_upload;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ll_upload);
                                    if (frameLayout != null) {
                                        // This progress bar id is taken from another package's R
                                        // class, so the layout must use that same id for the
                                        // lookup to succeed.
                                        i = com.netease.nim.uikit.R.id.loading;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, com.netease.nim.uikit.R.id.loading);
                                        if (progressBar != null) {
                                            i = R.id.rlt_card_remove;
                                            RCRelativeLayout rCRelativeLayout = (RCRelativeLayout) ViewBindings.findChildViewById(view, R.id.rlt_card_remove);
                                            if (rCRelativeLayout != null) {
                                                i = R.id.rlt_shade;
                                                RCRelativeLayout rCRelativeLayout2 = (RCRelativeLayout) ViewBindings.findChildViewById(view, R.id.rlt_shade);
                                                if (rCRelativeLayout2 != null) {
                                                    // The root is cast here, after eleven lookups have
                                                    // succeeded, so a root of another type gives
                                                    // ClassCastException only when those eleven children
                                                    // exist.
                                                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;
                                                    i = R.id.tv_card_remove;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_card_remove);
                                                    // First lookup after the cast; from here on a
                                                    // missing child is reported with the root already
                                                    // confirmed as a LinearLayoutCompat.
                                                    if (textView != null) {
                                                        i = R.id.tv_img_upload_delete;
                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.tv_img_upload_delete);
                                                        if (imageView2 != null) {
                                                            i = R.id.tv_pdf_name;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_pdf_name);
                                                            if (textView2 != null) {
                                                                i = R.id.tv_photo_default;
                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.tv_photo_default);
                                                                if (imageView3 != null) {
                                                                    i = R.id.tv_re_upload;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_re_upload);
                                                                    if (textView3 != null) {
                                                                        i = R.id.tv_reset_upload;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_reset_upload);
                                                                        if (textView4 != null) {
                                                                            i = R.id.tv_upload;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_upload);
                                                                            if (textView5 != null) {
                                                                                i = R.id.v_gallery;
                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.v_gallery);
                                                                                if (textView6 != null) {
                                                                                    i = R.id.v_pdf;
                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.v_pdf);
                                                                                    if (textView7 != null) {
                                                                                        i = R.id.v_photo;
                                                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.v_photo);
                                                                                        if (linearLayout4 != null) {
                                                                                            i = R.id.view_pdf;
                                                                                            // Last lookup; once view_pdf is found, every child
                                                                                            // is present and the binding is built.
                                                                                            CornerTextView cornerTextView2 = (CornerTextView) ViewBindings.findChildViewById(view, R.id.view_pdf);
                                                                                            if (cornerTextView2 != null) {
                                                                                                // Twenty-four arguments, with linearLayoutCompat
                                                                                                // passed first as the root and again thirteenth as
                                                                                                // rootView2.
                                                                                                return new ProfileImgUploadBinding5(linearLayoutCompat, cornerTextView, roundImageView, imageView, roundImageView2, linearLayout, linearLayout2, linearLayout3, frameLayout, progressBar, rCRelativeLayout, rCRelativeLayout2, linearLayoutCompat, textView, imageView2, textView2, imageView3, textView3, textView4, textView5, textView6, textView7, linearLayout4, cornerTextView2);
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
                    }
                }
            }
        }
        // Reached from any of the twenty-two failed checks; getResourceName turns the stored id
        // into a package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ProfileImgUploadBinding5 inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, leaving the caller to place getRoot() in a container.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ProfileImgUploadBinding5 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root, which bind
        // needs. When attachToParent is true, attaching is done by hand and viewGroup must be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_profile_img_upload_v4, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}

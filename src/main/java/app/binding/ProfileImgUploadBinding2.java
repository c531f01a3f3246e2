/*
 * Binds the profile image upload layout to nineteen typed child views. Unlike the other bindings,
 * inflate has no attach flag. It always inflates the layout into the given parent and then binds
 * parent itself, so parent becomes the root that getRoot returns. bind checks each required child
 * in a fixed sequence, and the first null stops the search and throws with that id's resource
 * name. All child references come from searching under that root, so the binding holds views owned
 * by parent.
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

    /**
     * All fields are final and set once by the private constructor; no method here changes them
     * after bind returns.
     */
    public final class ProfileImgUploadBinding2 implements ViewBinding
    {
        @NonNull
        public final CornerTextView btnSample;
        /**
         * Typed as a plain View because the root is whatever container was passed in, not a view
         * created by this layout.
         */
        @NonNull
        private final View rootView;
        @NonNull
        public final ImageView ivShade;
        @NonNull
        public final ImageView ivStatus;
        @NonNull
        public final RoundImageView ivUpload;
        /**
         * The name prefixes here do not follow the types: ivUploadSuccess and vPhoto are
         * LinearLayouts, tvImgUploadDelete and tvPhotoDefault are ImageViews, and vGallery is a
         * TextView.
         */
        @NonNull
        public final LinearLayout ivUploadSuccess;
        @NonNull
        public final LinearLayout llBtnLayout;
        @NonNull
        public final LinearLayout llPdf;
        @NonNull
        public final FrameLayout llUpload;
        /**
         * The id for this ProgressBar comes from another module's R class, not the app's own.
         */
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
         * The parameter order must match the argument order in bind; many parameters share a type,
         * such as six TextViews and four ImageViews, so a swapped argument would compile and bind
         * the wrong view to a field.
         */
        private ProfileImgUploadBinding2(@NonNull View rootView, @NonNull CornerTextView btnSample, @NonNull ImageView ivShade, @NonNull ImageView ivStatus, @NonNull RoundImageView ivUpload, @NonNull LinearLayout ivUploadSuccess, @NonNull LinearLayout llBtnLayout, @NonNull LinearLayout llPdf, @NonNull FrameLayout llUpload, @NonNull ProgressBar loading, @NonNull ImageView tvImgUploadDelete, @NonNull TextView tvPdfName, @NonNull ImageView tvPhotoDefault, @NonNull TextView tvReUpload, @NonNull TextView tvResetUpload, @NonNull TextView tvUpload, @NonNull TextView vGallery, @NonNull TextView vPdf, @NonNull LinearLayout vPhoto, @NonNull CornerTextView viewPdf)
        {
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

        @NonNull
        public static ProfileImgUploadBinding2 bind(@NonNull View rootView)
        {
            // i always holds the id of the lookup in progress, so when a check fails the code
            // after the nested ifs can name it; if tv_upload is missing, i equals R.id.tv_upload
            // there.
            int i = R.id.btn_sample;
            CornerTextView cornerTextView = (CornerTextView)ViewBindings.findChildViewById(rootView, i);
            if (cornerTextView != null)
            {
                i = R.id.iv_shade;
                ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(rootView, i);
                if (imageView1 != null)
                {
                    i = R.id.iv_status;
                    ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(rootView, i);
                    if (imageView2 != null)
                    {
                        i = R.id.iv_upload;
                        RoundImageView roundImageView = (RoundImageView)ViewBindings.findChildViewById(rootView, i);
                        if (roundImageView != null)
                        {
                            i = R.id.iv_upload_success;
                            LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(rootView, i);
                            if (linearLayout1 != null)
                            {
                                i = R.id.ll_btn_layout;
                                LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(rootView, i);
                                if (linearLayout2 != null)
                                {
                                    i = R.id.ll_pdf;
                                    LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(rootView, i);
                                    if (linearLayout3 != null)
                                    {
                                        i = R.id.ll_upload;
                                        FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, i);
                                        if (frameLayout != null)
                                        {
                                            // This id is resolved from a different R class, so the
                                            // layout must use that module's loading id, and the
                                            // error message would show that package's resource
                                            // name.
                                            i = com.netease.nim.uikit.R.id.loading;
                                            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, i);
                                            if (progressBar != null)
                                            {
                                                i = R.id.tv_img_upload_delete;
                                                ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                if (imageView3 != null)
                                                {
                                                    // The TextView locals are numbered out of lookup
                                                    // order; in the constructor call textView5 becomes
                                                    // tvPdfName, textView4 tvReUpload, textView3
                                                    // tvResetUpload, textView2 tvUpload, textView1
                                                    // vGallery and textView7 vPdf.
                                                    i = R.id.tv_pdf_name;
                                                    TextView textView5 = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                    if (textView5 != null)
                                                    {
                                                        i = R.id.tv_photo_default;
                                                        ImageView imageView4 = (ImageView)ViewBindings.findChildViewById(rootView, i);
                                                        if (imageView4 != null)
                                                        {
                                                            i = R.id.tv_re_upload;
                                                            TextView textView4 = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                            if (textView4 != null)
                                                            {
                                                                i = R.id.tv_reset_upload;
                                                                TextView textView3 = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                if (textView3 != null)
                                                                {
                                                                    i = R.id.tv_upload;
                                                                    TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                    if (textView2 != null)
                                                                    {
                                                                        i = R.id.v_gallery;
                                                                        TextView textView1 = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                        if (textView1 != null)
                                                                        {
                                                                            i = R.id.v_pdf;
                                                                            TextView textView7 = (TextView)ViewBindings.findChildViewById(rootView, i);
                                                                            if (textView7 != null)
                                                                            {
                                                                                i = R.id.v_photo;
                                                                                LinearLayout linearLayout4 = (LinearLayout)ViewBindings.findChildViewById(rootView, i);
                                                                                if (linearLayout4 != null)
                                                                                {
                                                                                    i = R.id.view_pdf;
                                                                                    CornerTextView cornerTextView2 = (CornerTextView)ViewBindings.findChildViewById(rootView, i);
                                                                                    // rootView is passed without a cast, so any View
                                                                                    // works as the root here, while every child must
                                                                                    // still be present under it.
                                                                                    if (cornerTextView2 != null)
                                                                                        return new ProfileImgUploadBinding2(rootView, cornerTextView, imageView1, imageView2, roundImageView, linearLayout1, linearLayout2, linearLayout3, frameLayout, progressBar, imageView3, textView5, imageView4, textView4, textView3, textView2, textView1, textView7, linearLayout4, cornerTextView2);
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
            // Reached only when a lookup returns null; getResourceName converts the last tried id
            // into its resource name for the message.
            String str = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(str));
        }

        /**
         * parent is required, not optional as in the other bindings, because the layout is always
         * inflated into it and it becomes the binding's root.
         */
        @NonNull
        public static ProfileImgUploadBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent)
        {
            // This fails with a NullPointerException whose message names parent, before any
            // inflation happens.
            Objects.requireNonNull(parent, "parent");
            // Passing a non-null root makes inflate attach the new content to parent, so the views
            // bind looks for are children of parent.
            inflater.inflate(R.layout.layout_profile_img_upload, parent);
            // bind receives parent, not the inflated result, and searches all of parent's
            // children, including any that were there before this call.
            return bind(parent);
        }

        @Override
        @NonNull
        public View getRoot()
        {
            // Returns the parent given to inflate, or the view given to bind.
            return this.rootView;
        }
    }

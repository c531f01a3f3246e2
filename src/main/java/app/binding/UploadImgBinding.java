/*
 * Binds layout_upload_img, a FrameLayout root holding two ImageViews, a ProgressBar, three
 * TextViews and three LinearLayouts. inflate creates the tree and passes it to bind, which
 * resolves all nine children in field order and returns a binding only if each one is present. A
 * missing child ends the labeled block early, and the thrown message names its resource ID.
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

public final class UploadImgBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * An ImageView, not a Button, despite the name.
     */
    @NonNull
    public final ImageView btnUpload;
    /**
     * Filled from the view with ID iv; the field name differs from the ID, so look for iv in the
     * layout, not image.
     */
    @NonNull
    public final ImageView image;
    @NonNull
    public final ProgressBar pbUploading;
    @NonNull
    public final TextView tvUpload;
    @NonNull
    public final TextView tvUploadFail;
    @NonNull
    public final TextView tvUploading;
    @NonNull
    public final LinearLayout viewUpload;
    @NonNull
    public final LinearLayout viewUploadFail;
    @NonNull
    public final LinearLayout viewUploading;

    /**
     * bind passes arguments positionally in this order; the three TextViews and three
     * LinearLayouts share types, so a mismatched order would swap views without a compile error.
     */
    private UploadImgBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView btnUpload,
            @NonNull ImageView iv,
            @NonNull ProgressBar pbUploading,
            @NonNull TextView tvUpload,
            @NonNull TextView tvUploadFail,
            @NonNull TextView tvUploading,
            @NonNull LinearLayout viewUpload,
            @NonNull LinearLayout viewUploadFail,
            @NonNull LinearLayout viewUploading) {
        this.rootView = rootView;
        this.btnUpload = btnUpload;
        this.image = iv;
        this.pbUploading = pbUploading;
        this.tvUpload = tvUpload;
        this.tvUploadFail = tvUploadFail;
        this.tvUploading = tvUploading;
        this.viewUpload = viewUpload;
        this.viewUploadFail = viewUploadFail;
        this.viewUploading = viewUploading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UploadImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; false keeps the returned view the inflated root.
        View root = inflater.inflate(R.layout.layout_upload_img, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadImgBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment precedes its lookup, so after a break id names the first absent view;
        // e.g. a layout lacking tv_uploading and view_uploading reports tv_uploading.
        missingId: {
            id = R.id.btn_upload;
            ImageView btnUpload = ViewBindings.findChildViewById(rootView, id);
            if (btnUpload == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.pb_uploading;
            ProgressBar pbUploading = ViewBindings.findChildViewById(rootView, id);
            if (pbUploading == null) {
                break missingId;
            }

            id = R.id.tv_upload;
            TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvUpload == null) {
                break missingId;
            }

            id = R.id.tv_upload_fail;
            TextView tvUploadFail = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadFail == null) {
                break missingId;
            }

            id = R.id.tv_uploading;
            TextView tvUploading = ViewBindings.findChildViewById(rootView, id);
            if (tvUploading == null) {
                break missingId;
            }

            id = R.id.view_upload;
            LinearLayout viewUpload = ViewBindings.findChildViewById(rootView, id);
            if (viewUpload == null) {
                break missingId;
            }

            id = R.id.view_upload_fail;
            LinearLayout viewUploadFail = ViewBindings.findChildViewById(rootView, id);
            if (viewUploadFail == null) {
                break missingId;
            }

            id = R.id.view_uploading;
            LinearLayout viewUploading = ViewBindings.findChildViewById(rootView, id);
            if (viewUploading == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all nine children are found, and throws
            // ClassCastException for any other root type.
            return new UploadImgBinding((FrameLayout) rootView, btnUpload, iv, pbUploading, tvUpload,
                    tvUploadFail, tvUploading, viewUpload, viewUploadFail, viewUploading);
        }
        // getResourceName turns the failed ID into package:id/name text for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

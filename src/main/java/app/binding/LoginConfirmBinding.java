/*
 * Binds a layout whose LinearLayout root holds two buttons, two images and a text view, exposing
 * them as typed fields. inflate builds the tree and delegates to bind. bind checks each required
 * child in turn and throws a NullPointerException naming the first missing id, so a caller gets
 * either every view or no binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class LoginConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppButton btnCancel;

    @NonNull
    public final AppButton btnCommit;

    @NonNull
    public final ImageView imgTop;

    @NonNull
    public final ImageView ivClose;

    /**
     * titleHit is looked up through the app's own R class, like btn_cancel and img_top.
     */
    @NonNull
    public final TextView titleHit;

    private LoginConfirmBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnCancel,
            @NonNull AppButton btnCommit, @NonNull ImageView imgTop, @NonNull ImageView ivClose,
            @NonNull TextView titleHit) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnCommit = btnCommit;
        this.imgTop = imgTop;
        this.ivClose = ivClose;
        this.titleHit = titleHit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes get no parent to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here, so bind receives the layout's own root rather than the
        // parent. The manual addView then attaches it, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_login_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginConfirmBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves id set to the missing view and breaks past the return, straight
        // to the error below.
        missingId: {
            id = R.id.btn_cancel;
            AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // btn_commit and iv_close are read from other R classes. The layout must use those
            // same ids, or these lookups return null.
            id = com.netease.nim.uikit.R.id.btn_commit;
            AppButton btnCommit = ViewBindings.findChildViewById(rootView, id);
            if (btnCommit == null) {
                break missingId;
            }

            id = R.id.img_top;
            ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
            if (imgTop == null) {
                break missingId;
            }

            id = com.landaria.echatsdk.R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.titleHit;
            TextView titleHit = ViewBindings.findChildViewById(rootView, id);
            if (titleHit == null) {
                break missingId;
            }

            // The cast needs the layout's top element to be a LinearLayout; otherwise it throws
            // ClassCastException, not the missing-view error.
            return new LoginConfirmBinding((LinearLayout) rootView, btnCancel, btnCommit, imgTop,
                    ivClose, titleHit);
        }
        // Example: if only img_top is absent, id still holds that constant here, and the message
        // ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Collects typed references to the update-version dialog's views: the FrameLayout root, a close
 * image and an icon image, a bottom bar, a scrolling message area, a confirm text, and message and
 * version texts. inflate builds the dialog from its layout and passes the root to bind, which
 * reuses the root as dialogLayout and looks up the seven other views by ID in order. A missing
 * view ends binding with a NullPointerException carrying that view's resource name, so a holder
 * with null fields is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.landaria.echatsdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpdateVersionDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * bind stores the root in both this field and the private rootView, so dialogLayout and
     * getRoot() return the same object.
     */
    @NonNull
    public final FrameLayout dialogLayout;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ScrollView messageScroll;

    @NonNull
    public final AppCompatTextView confirmText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView versionText;

    private UpdateVersionDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flDialogRoot,
            @NonNull ImageView ivClose, @NonNull ImageView ivIcon, @NonNull LinearLayout llBottom,
            @NonNull ScrollView scMsg, @NonNull AppCompatTextView tvConfirm,
            @NonNull TextView tvMessage, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.dialogLayout = flDialogRoot;
        this.closeIcon = ivClose;
        this.icon = ivIcon;
        this.bottomLayout = llBottom;
        this.messageScroll = scMsg;
        this.confirmText = tvConfirm;
        this.messageText = tvMessage;
        this.versionText = tvVersion;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpdateVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater only reads layout params from parent. addView below
        // attaches on request and needs a non-null parent.
        View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dialog_land_update_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateVersionDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            // No lookup is made for the root. Casting it here means a root that is not a
            // FrameLayout throws ClassCastException before any child is searched.
            FrameLayout flDialogRoot = (FrameLayout) rootView;

            // Unlike the six IDs after it, this one comes from the imported R class rather than
            // the fully qualified one, so the close icon in the layout must carry the ID value
            // that class holds.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = com.rynatsa.xtrendlite.R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = com.rynatsa.xtrendlite.R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            // sc_msg must be a ScrollView. If it and all earlier lookups succeed but tv_confirm is
            // missing, id holds tv_confirm's ID when the break lands at the throw.
            id = com.rynatsa.xtrendlite.R.id.sc_msg;
            ScrollView scMsg = ViewBindings.findChildViewById(rootView, id);
            if (scMsg == null) {
                break missingId;
            }

            id = com.rynatsa.xtrendlite.R.id.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = com.rynatsa.xtrendlite.R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = com.rynatsa.xtrendlite.R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            return new UpdateVersionDialogBinding((FrameLayout) rootView, flDialogRoot, ivClose, ivIcon,
                    llBottom, scMsg, tvConfirm, tvMessage, tvVersion);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

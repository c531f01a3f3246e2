/*
 * Binds layout_push_invite_notification, whose ConstraintLayout root is also exposed as rootLayout
 * and holds an icon, a content text and a detail text. inflate creates the tree and defers to
 * bind. bind casts the root first, then resolves the three children in order, throwing with the
 * resource name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class PushInviteNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind passes the root view for both.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView detailText;

    private PushInviteNotificationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRootLayout,
            @NonNull ImageView ivIcon,
            @NonNull TextView tvContent,
            @NonNull TextView tvDetail) {
        this.rootView = rootView;
        this.rootLayout = clRootLayout;
        this.iconImage = ivIcon;
        this.contentText = tvContent;
        this.detailText = tvDetail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PushInviteNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PushInviteNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; false keeps the returned view the inflated root.
        View root = inflater.inflate(R.layout.layout_push_invite_notification, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PushInviteNotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast precedes the lookups, so a root that is not a ConstraintLayout fails with
            // ClassCastException before any ID is checked.
            ConstraintLayout clRootLayout = (ConstraintLayout) rootView;

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // This ID comes from a library module's R class rather than the app's, so the layout
            // must use that module's tv_content; the failure message still resolves its name
            // through the root's resources.
            id = com.netease.nim.uikit.R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_detail;
            TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDetail == null) {
                break missingId;
            }

            return new PushInviteNotificationBinding((ConstraintLayout) rootView, clRootLayout,
                    ivIcon, tvContent, tvDetail);
        }
        // id holds iv_icon, the library tv_content or tv_detail, whichever lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

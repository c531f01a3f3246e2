/*
 * Wraps the view_bind_receiving_mail_tips layout, a RelativeLayout root with one required text
 * view exposed as tvContent. The inflate overloads build the tree and pass it to bind, which finds
 * that view or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewBindReceivingMailTipsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvContent;

    private ViewBindReceivingMailTipsBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBindReceivingMailTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBindReceivingMailTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named through the fully qualified app R class because the imported R
        // belongs to another package; attach stays false so the returned root is the inflated
        // layout.
        View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.view_bind_receiving_mail_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBindReceivingMailTipsBinding bind(@NonNull View rootView) {
        // The id of the first required view that is not found is reported below.
        int id;
        missingId: {
            // This id comes from the imported R class, not the app R class used for the layout; if
            // the view is not found, the block is left and the throw names this id.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new ViewBindReceivingMailTipsBinding((RelativeLayout) rootView, tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

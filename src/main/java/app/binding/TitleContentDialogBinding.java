/*
 * Binds a dialog layout that holds a title TextView and a content TextView under a LinearLayout
 * root. inflate takes its layout from one package's resource constants, while bind reads both view
 * IDs from another package's. The views in that layout must therefore carry IDs that match the
 * second package's constants.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class TitleContentDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;

    private TitleContentDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TitleContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return TitleContentDialogBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static TitleContentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout reference is fully qualified because the imported constants belong to the
        // other package; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(com.rynatsa.xtrendlite.R.layout.app_dialog_show_titlecontent_2btn, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static TitleContentDialogBinding bind(@NonNull View rootView) {
        // tv_content is checked before tv_title, so if both are absent the exception names
        // tv_content.
        int id = R.id.tv_content;
        TextView tvContent = ViewBindings.findChildViewById(rootView, id);
        if (tvContent != null) {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle != null) {
                // A root that is not a LinearLayout makes this cast throw ClassCastException.
                return new TitleContentDialogBinding((LinearLayout) rootView, tvContent, tvTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

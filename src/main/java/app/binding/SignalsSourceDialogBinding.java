/*
 * Binds the dialog_signals_source_layout: a FrameLayout root, also exposed as flDialogRoot, with a
 * close ImageView, a LinearLayout content area and two AppCompatTextViews for the source text and
 * the title. Instances come only from bind, reached directly or after one of the inflate
 * overloads. bind throws before construction if any lookup fails, so every field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class SignalsSourceDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as rootView, so this field and getRoot() return the inflated root.
     */
    @NonNull
    public final FrameLayout flDialogRoot;

    @NonNull
    public final ImageView ivCloseDismiss;

    @NonNull
    public final LinearLayout llDlgContent;

    @NonNull
    public final AppCompatTextView tvSourceContent;

    @NonNull
    public final AppCompatTextView tvTitle;

    private SignalsSourceDialogBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flDialogRoot, @NonNull ImageView ivCloseDismiss,
            @NonNull LinearLayout llDlgContent, @NonNull AppCompatTextView tvSourceContent,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.flDialogRoot = flDialogRoot;
        this.ivCloseDismiss = ivCloseDismiss;
        this.llDlgContent = llDlgContent;
        this.tvSourceContent = tvSourceContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignalsSourceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignalsSourceDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_signals_source_layout, parent, false);
        // Needs a non-null parent; the one-argument inflate never reaches this branch because it
        // passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignalsSourceDialogBinding bind(@NonNull View rootView) {
        // Looks up each child view; breaks out with the id of the first one that is missing.
        int id;
        missingId: {
            // Cast ahead of the lookups, so a root of the wrong class fails at once with
            // ClassCastException, before any id is checked.
            FrameLayout flDialogRoot = (FrameLayout) rootView;

            id = R.id.iv_close_dismiss;
            ImageView ivCloseDismiss = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseDismiss == null) {
                break missingId;
            }

            id = R.id.ll_dlg_content;
            LinearLayout llDlgContent = ViewBindings.findChildViewById(rootView, id);
            if (llDlgContent == null) {
                break missingId;
            }

            id = R.id.tv_source_content;
            AppCompatTextView tvSourceContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSourceContent == null) {
                break missingId;
            }

            // The title id is taken by full name from com.netease.nim.uikit.R, while the other ids
            // use the imported app R.
            id = com.netease.nim.uikit.R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new SignalsSourceDialogBinding((FrameLayout) rootView, flDialogRoot,
                    ivCloseDismiss, llDlgContent, tvSourceContent, tvTitle);
        }
        // getResourceName resolves id through the root's Resources, so the message shows the
        // resource name of the first absent child rather than its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

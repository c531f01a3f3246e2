/*
 * Binds the dialog_auth_id_layout resource to typed fields: a submit AppButton, a cancel ImageView
 * and a message TextView under a LinearLayout root. Callers either inflate the layout through one
 * of the two inflate overloads or pass an existing view to bind. Either way the object is built
 * only after every child has been found, so no field is null.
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

/**
 * id验证提示弹窗
 */
public final class AuthIdDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppButton btnSubmit;

    @NonNull
    public final ImageView ivAuthCancel;

    @NonNull
    public final TextView tvAuthMsg;

    private AuthIdDialogBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnSubmit,
            @NonNull ImageView ivAuthCancel, @NonNull TextView tvAuthMsg) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.ivAuthCancel = ivAuthCancel;
        this.tvAuthMsg = tvAuthMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthIdDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no parent-derived layout
        // params and the caller must add it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuthIdDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_auth_id_layout, parent, false);
        // Adding happens before bind, so if a child is absent the exception is thrown after the
        // view is already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuthIdDialogBinding bind(@NonNull View rootView) {
        // Looks up each child view; breaks out with the id of the first one that is missing.
        int id;
        missingId: {
            id = R.id.btn_submit;
            AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.iv_auth_cancel;
            ImageView ivAuthCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivAuthCancel == null) {
                break missingId;
            }

            id = R.id.tv_auth_msg;
            TextView tvAuthMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthMsg == null) {
                break missingId;
            }

            return new AuthIdDialogBinding((LinearLayout) rootView, btnSubmit, ivAuthCancel,
                    tvAuthMsg);
        }
        // id still holds the resource id of the lookup that failed, so the message names exactly
        // that view. For example, it is R.id.iv_auth_cancel when the button was found but the
        // cancel icon was not. No binding is returned on this path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

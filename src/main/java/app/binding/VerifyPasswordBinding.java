/*
 * Holds typed references to the password verification screen's views: a submit button, the
 * password field and its TextInputLayout, and a forgot-password text. inflate creates the view
 * tree from its layout and hands the root to bind, which finds the four children by ID and returns
 * a holder only when all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VerifyPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppButton btnSubmit;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final TextView textForgetPwd;

    @NonNull
    public final TextInputLayout tilPassword;

    private VerifyPasswordBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnSubmit,
            @NonNull TextInputEditText etPassword, @NonNull TextView textForgetPwd,
            @NonNull TextInputLayout tilPassword) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etPassword = etPassword;
        this.textForgetPwd = textForgetPwd;
        this.tilPassword = tilPassword;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so layout params from the root XML element are not generated
        // against any container; the caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_verifypwd_bupdategpwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyPasswordBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Lookups follow alphabetical ID order, matching the constructor. The first null jumps
        // past the return with id naming that view, so a missing et_password is reported even if
        // text_forget_pwd is also absent.
        missingId: {
            id = R.id.btn_submit;
            AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_password;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.text_forget_pwd;
            TextView textForgetPwd = ViewBindings.findChildViewById(rootView, id);
            if (textForgetPwd == null) {
                break missingId;
            }

            id = R.id.til_password;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all four children are found, so a root
            // of another type throws ClassCastException instead of the missing-view error.
            return new VerifyPasswordBinding((LinearLayout) rootView, btnSubmit, etPassword, textForgetPwd,
                    tilPassword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

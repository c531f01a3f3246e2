/*
 * Gives typed access to the two text views of the include_login_options layout under a
 * LinearLayout root. inflate passes that root to bind, which checks for both children before
 * building the binding and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class IncludeLoginOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvPhone;

    private IncludeLoginOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmail,
            @NonNull TextView tvPhone) {
        // Fields are final and only set here, which bind calls after both lookups succeed.
        this.rootView = rootView;
        this.tvEmail = tvEmail;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is deferred (false) so that bind gets the inflated root itself; addView below
        // attaches it when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.include_login_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLoginOptionsBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.tv_email;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            // The cast needs the layout root to be a LinearLayout; both text views are already
            // known to be non-null here.
            return new IncludeLoginOptionsBinding((LinearLayout) rootView, tvEmail, tvPhone);
        }
        // If tv_email is missing, tv_phone is never looked up and the message names tv_email.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the act_notice_setting_header layout. Its binding holds only the root LinearLayout,
 * because no child views are bound. The inflate overloads build the tree and pass it to bind,
 * which checks for null and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;

public final class ActNoticeSettingHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActNoticeSettingHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActNoticeSettingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActNoticeSettingHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_notice_setting_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActNoticeSettingHeaderBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null root is rejected here with the parameter
        // name as the message instead of being stored.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActNoticeSettingHeaderBinding((LinearLayout) rootView);
    }
}

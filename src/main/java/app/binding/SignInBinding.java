/*
 * Binds the dlg_sign_in layout, a LinearLayout root with three AppTextView children for content,
 * reward and title, to typed fields. inflate produces the tree and calls bind. bind finds each
 * child by id and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.netease.nim.uikit.R;

public final class SignInBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppTextView tvContent;

    @NonNull
    public final AppTextView tvReward;

    @NonNull
    public final AppTextView tvTitle;

    private SignInBinding(@NonNull LinearLayout rootView, @NonNull AppTextView tvContent, @NonNull AppTextView tvReward, @NonNull AppTextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvReward = tvReward;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SignInBinding bind(@NonNull View rootView) {
        // i follows each lookup so the exception names the failing id. For example, with
        // tv_content present and tv_reward absent, the message gives the tv_reward resource name.
        // tv_reward comes from a different R class than the other two ids.
        int i = R.id.tv_content;
        AppTextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
        if (tvContent != null) {
            i = com.rynatsa.xtrendlite.R.id.tv_reward;
            AppTextView tvReward = ViewBindings.findChildViewById(rootView, com.rynatsa.xtrendlite.R.id.tv_reward);
            if (tvReward != null) {
                i = R.id.tv_title;
                AppTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                if (tvTitle != null) {
                    // The root cast happens only after all three children were found, so a missing
                    // child is reported before a wrong root type.
                    return new SignInBinding((LinearLayout) rootView, tvContent, tvReward, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dlg_sign_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

/*
 * Holds typed references to the views of the act_third_app_login layout. inflate builds the tree
 * and passes its root to bind, which looks up five required children in order. bind throws a
 * NullPointerException naming the first missing id, so a returned binding always has every field
 * set. The root must be a LinearLayout for the final cast.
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

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RoundImageView;

public final class ThirdAppLoginBinding implements ViewBinding {
    /**
     * The layout's top view, cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * From id iv_head_img; that view must be a RoundImageView.
     */
    @NonNull
    public final RoundImageView headImage;

    /**
     * From id iv_third_icon; that view must be an ImageView.
     */
    @NonNull
    public final ImageView thirdIcon;

    /**
     * From id text_login_title; that view must be a TextView.
     */
    @NonNull
    public final TextView loginTitle;

    /**
     * From id tv_more; that view must be a TextView.
     */
    @NonNull
    public final TextView moreText;

    /**
     * From id tv_third_msg; that view must be a TextView.
     */
    @NonNull
    public final TextView thirdMessage;

    private ThirdAppLoginBinding(@NonNull LinearLayout rootView,
            @NonNull RoundImageView ivHeadImg, @NonNull ImageView ivThirdIcon,
            @NonNull TextView textLoginTitle, @NonNull TextView tvMore,
            @NonNull TextView tvThirdMsg) {
        this.root = rootView;
        this.headImage = ivHeadImg;
        this.thirdIcon = ivThirdIcon;
        this.loginTitle = textLoginTitle;
        this.moreText = tvMore;
        this.thirdMessage = tvThirdMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ThirdAppLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThirdAppLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; attaching is done by hand, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.act_third_app_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThirdAppLoginBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view is reported by name below.
        int id;
        // A break skips the return and lands on the throw. If, for example, tv_more is absent, the
        // three earlier views are found, tv_third_msg is never searched, and the message names
        // tv_more.
        missingId: {
            id = R.id.iv_head_img;
            RoundImageView ivHeadImg = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadImg == null) {
                break missingId;
            }

            id = R.id.iv_third_icon;
            ImageView ivThirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdIcon == null) {
                break missingId;
            }

            id = R.id.text_login_title;
            TextView textLoginTitle = ViewBindings.findChildViewById(rootView, id);
            if (textLoginTitle == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_third_msg;
            TextView tvThirdMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvThirdMsg == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even after
            // every child is found.
            return new ThirdAppLoginBinding((LinearLayout) rootView, ivHeadImg, ivThirdIcon,
                    textLoginTitle, tvMore, tvThirdMsg);
        }
        // Reached only through a break; the failing id becomes its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

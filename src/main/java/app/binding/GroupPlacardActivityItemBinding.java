/*
 * Gives typed access to the children of the group_placard_activity_item_3 layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass its root to bind. bind resolves
 * ten required children by id in declaration order and builds the binding through the private
 * constructor, or throws naming the first id it could not find. The fields are final, so they keep
 * the views found at bind time.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CircleImageView;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class GroupPlacardActivityItemBinding implements ViewBinding {
    /**
     * Private and returned only by getRoot; its declared type matches the layout root so callers
     * get a LinearLayout without casting.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHeadBg;

    @NonNull
    public final CircleImageView ivUserLogo;

    @NonNull
    public final AppCompatImageView ivUserQrcode;

    @NonNull
    public final LinearLayout llBottomLayout;

    @NonNull
    public final RCRelativeLayout rltHeadBg;

    @NonNull
    public final RCRelativeLayout rltUserLogo;

    @NonNull
    public final TextView tvSharDetail;

    @NonNull
    public final TextView tvSharQrcodeSubtitle;

    @NonNull
    public final TextView tvSharQrcodeTitle;

    @NonNull
    public final TextView tvUserNickname;

    /**
     * Private so that bind is the only way to create an instance, which ensures no field is null;
     * values are stored unchanged.
     */
    private GroupPlacardActivityItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeadBg,
            @NonNull CircleImageView ivUserLogo, @NonNull AppCompatImageView ivUserQrcode,
            @NonNull LinearLayout llBottomLayout, @NonNull RCRelativeLayout rltHeadBg,
            @NonNull RCRelativeLayout rltUserLogo, @NonNull TextView tvSharDetail,
            @NonNull TextView tvSharQrcodeSubtitle, @NonNull TextView tvSharQrcodeTitle,
            @NonNull TextView tvUserNickname) {
        this.rootView = rootView;
        this.ivHeadBg = ivHeadBg;
        this.ivUserLogo = ivUserLogo;
        this.ivUserQrcode = ivUserQrcode;
        this.llBottomLayout = llBottomLayout;
        this.rltHeadBg = rltHeadBg;
        this.rltUserLogo = rltUserLogo;
        this.tvSharDetail = tvSharDetail;
        this.tvSharQrcodeSubtitle = tvSharQrcodeSubtitle;
        this.tvSharQrcodeTitle = tvSharQrcodeTitle;
        this.tvUserNickname = tvUserNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupPlacardActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container; pass a parent through the other overload when one is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupPlacardActivityItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for the root
        // while leaving attachment to the explicit addView below.
        View root = inflater.inflate(R.layout.group_placard_activity_item_3, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupPlacardActivityItemBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.iv_head_bg;
            ImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadBg == null) {
                break missingId;
            }

            id = R.id.iv_user_logo;
            // The generic lookup is cast to CircleImageView on assignment; a view of a different
            // class with this id throws ClassCastException here instead of reaching the
            // missing-view error.
            CircleImageView ivUserLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivUserLogo == null) {
                break missingId;
            }

            id = R.id.iv_user_qrcode;
            AppCompatImageView ivUserQrcode = ViewBindings.findChildViewById(rootView, id);
            if (ivUserQrcode == null) {
                break missingId;
            }

            id = R.id.ll_bottom_layout;
            LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (llBottomLayout == null) {
                break missingId;
            }

            id = R.id.rlt_head_bg;
            // Both RCRelativeLayout fields come from separate ids, rlt_head_bg here and
            // rlt_user_logo next, so each is checked and reported on its own.
            RCRelativeLayout rltHeadBg = ViewBindings.findChildViewById(rootView, id);
            if (rltHeadBg == null) {
                break missingId;
            }

            id = R.id.rlt_user_logo;
            RCRelativeLayout rltUserLogo = ViewBindings.findChildViewById(rootView, id);
            if (rltUserLogo == null) {
                break missingId;
            }

            id = R.id.tv_shar_detail;
            TextView tvSharDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvSharDetail == null) {
                break missingId;
            }

            id = R.id.tv_shar_qrcode_subtitle;
            TextView tvSharQrcodeSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSharQrcodeSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_shar_qrcode_title;
            TextView tvSharQrcodeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSharQrcodeTitle == null) {
                break missingId;
            }

            id = R.id.tv_user_nickname;
            TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvUserNickname == null) {
                break missingId;
            }

            // Only reached once all ten lookups succeed; rootView must itself be a LinearLayout
            // for this cast to pass.
            return new GroupPlacardActivityItemBinding((LinearLayout) rootView, ivHeadBg,
                    ivUserLogo, ivUserQrcode, llBottomLayout, rltHeadBg, rltUserLogo, tvSharDetail,
                    tvSharQrcodeSubtitle, tvSharQrcodeTitle, tvUserNickname);
        }
        // id is the value set just before the failing lookup. For example, if iv_head_bg and
        // iv_user_logo exist but iv_user_qrcode does not, the message names iv_user_qrcode and the
        // remaining seven lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds item_sign_reward, a LinearLayout root with a reward image and a reward text. inflate
 * builds and optionally attaches the tree, and bind resolves both children before building the
 * binding, or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class SignRewardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as AppCompatImageView, so the view under img_item_reward must be that class or a
     * subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final AppCompatImageView itemRewardImage;
    @NonNull
    public final AppTextView itemRewardText;

    private SignRewardBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imgItemReward,
            @NonNull AppTextView tvItemReward) {
        this.rootView = rootView;
        this.itemRewardImage = imgItemReward;
        this.itemRewardText = tvItemReward;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; false keeps the returned view the inflated root.
        View root = inflater.inflate(R.layout.item_sign_reward, parent, false);
        // A true attachToParent requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignRewardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // img_item_reward is checked before tv_item_reward, so when both are absent only the
            // image ID is reported.
            id = R.id.img_item_reward;
            AppCompatImageView imgItemReward = ViewBindings.findChildViewById(rootView, id);
            if (imgItemReward == null) {
                break missingId;
            }

            id = R.id.tv_item_reward;
            AppTextView tvItemReward = ViewBindings.findChildViewById(rootView, id);
            if (tvItemReward == null) {
                break missingId;
            }

            // The root cast follows both lookups and throws ClassCastException for a
            // non-LinearLayout root.
            return new SignRewardBinding((LinearLayout) rootView, imgItemReward, tvItemReward);
        }
        // Converts the failed numeric ID to its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

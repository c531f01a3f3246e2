/*
 * Binds the sign_new_get_many_item_rewards layout: a LinearLayout root with an icon ImageView and
 * an AppCompatTextView for the rewards text. The root is exposed twice, once through getRoot and
 * once as collectSignLayout, because bind casts the same view for both. bind searches the icon
 * first and the text second, and throws with the first missing id named. Inflation through either
 * inflate method ends in that same check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignNewGetManyItemRewardsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Same object as rootView, not a separate child, since bind passes the cast root for it.
     */
    @NonNull
    public final LinearLayout collectSignLayout;

    @NonNull
    public final AppCompatTextView rewardsText;

    private SignNewGetManyItemRewardsBinding(
        @NonNull LinearLayout rootView,
        @NonNull ImageView ivIcon,
        @NonNull LinearLayout llCollectSignAdd,
        @NonNull AppCompatTextView tvItemRewards
    ) {
        this.rootView = rootView;
        this.icon = ivIcon;
        this.collectSignLayout = llCollectSignAdd;
        this.rewardsText = tvItemRewards;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignNewGetManyItemRewardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignNewGetManyItemRewardsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // With attachToRoot false the inflater returns the layout's own root. That root is what
        // bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.sign_new_get_many_item_rewards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignNewGetManyItemRewardsBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because findChildViewById only looks at
            // descendants and would not find the root. A root of another type throws
            // ClassCastException at this point, before the text lookup runs.
            LinearLayout llCollectSignAdd = (LinearLayout) rootView;

            // Stored before the lookup so that, if the icon was found but this text is not, the
            // message names tv_item_rewards.
            id = R.id.tv_item_rewards;
            AppCompatTextView tvItemRewards = ViewBindings.findChildViewById(rootView, id);
            if (tvItemRewards == null) {
                break missingId;
            }

            // rootView and llCollectSignAdd are the same view cast twice, so both fields hold one
            // object.
            return new SignNewGetManyItemRewardsBinding((LinearLayout) rootView, ivIcon,
                llCollectSignAdd, tvItemRewards);
        }
        // Only reached after a break, with id set to whichever of iv_icon or tv_item_rewards
        // failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

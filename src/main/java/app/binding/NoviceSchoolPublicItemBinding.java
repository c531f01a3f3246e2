/*
 * Binds item_novice_school_public, a LinearLayout-rooted row holding a rounded icon, a right-side
 * image, an inner layout, a nested swipe list and two texts. The inflate overloads create the
 * views and hand them to bind. bind searches six ids in order and throws a NullPointerException
 * naming the first missing one. When none are missing, it passes them with the cast root to the
 * private constructor. One id constant comes from a different R class than the rest, so the layout
 * must use that id for the title view.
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
import com.brilaria.xtrendlite.view.swipe.SwipeRecyclerView;

public final class NoviceSchoolPublicItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundImageView iconImage;

    @NonNull
    public final ImageView rightImage;

    /**
     * Filled from the view whose id is ll; the field name is the only hint of its role.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * A nested list inside the row, kept so callers can set its adapter through the binding.
     */
    @NonNull
    public final SwipeRecyclerView subRecyclerView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private NoviceSchoolPublicItemBinding(@NonNull LinearLayout rootView,
            @NonNull RoundImageView ivIcon,
            @NonNull ImageView ivRight, @NonNull LinearLayout ll,
            @NonNull SwipeRecyclerView subRecyclerview, @NonNull TextView tvSubtitle,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.iconImage = ivIcon;
        this.rightImage = ivRight;
        this.contentLayout = ll;
        this.subRecyclerView = subRecyclerview;
        this.subtitleText = tvSubtitle;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoviceSchoolPublicItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoviceSchoolPublicItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the root manually when attachToParent is true.
        // In that case parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.item_novice_school_public, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoviceSchoolPublicItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The six lookups stop at the first null. If iv_icon and tv_title are both absent, the
            // reported id is iv_icon.
            id = R.id.iv_icon;
            RoundImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.sub_recyclerview;
            SwipeRecyclerView subRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (subRecyclerView == null) {
                break missingId;
            }

            id = R.id.tv_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // This id constant is taken from another package's R class rather than the app's. The
            // layout's title view must carry exactly that id, or this lookup returns null and bind
            // throws.
            id = com.netease.nim.uikit.R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; otherwise
            // ClassCastException is thrown after all six lookups pass.
            return new NoviceSchoolPublicItemBinding((LinearLayout) rootView, iconImage, rightImage,
                    contentLayout, subRecyclerView, subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

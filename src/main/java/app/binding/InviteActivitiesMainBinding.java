/*
 * Binds invite_activities_main_act, whose root is a RelativeLayout, to typed fields for a back
 * container, its image and a custom scroll view. The inflate overloads build the tree and pass it
 * to bind. bind resolves the three ids in order and throws a NullPointerException naming the first
 * one it cannot find. Otherwise it calls the private constructor, which keeps the root for
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.inviteactivities.view.InviteFriendsNestedScrollView;

public final class InviteActivitiesMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout backLayout;

    @NonNull
    public final ImageView gobackImage;

    @NonNull
    public final InviteFriendsNestedScrollView inviteScrollView;

    /**
     * Parameter names follow the layout ids: gobackView is stored as gobackImage and
     * llInviteScroll as inviteScrollView.
     */
    private InviteActivitiesMainBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout backLayout,
            @NonNull ImageView gobackView, @NonNull InviteFriendsNestedScrollView llInviteScroll) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.gobackImage = gobackView;
        this.inviteScrollView = llInviteScroll;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteActivitiesMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteActivitiesMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; attaching happens through
        // addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.invite_activities_main_act, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteActivitiesMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checked in the order backLayout, gobackView, ll_invite_scroll, so the earliest
            // absent id is the one named in the exception.
            id = R.id.backLayout;
            RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.gobackView;
            ImageView gobackImage = ViewBindings.findChildViewById(rootView, id);
            if (gobackImage == null) {
                break missingId;
            }

            id = R.id.ll_invite_scroll;
            InviteFriendsNestedScrollView inviteScrollView = ViewBindings.findChildViewById(rootView, id);
            if (inviteScrollView == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout, or this cast throws ClassCastException
            // even though all three children were found.
            return new InviteActivitiesMainBinding((RelativeLayout) rootView, backLayout,
                    gobackImage, inviteScrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the item_my_invite_user layout to typed fields so that list or screen code
 * can fill in a user entry without its own findViewById calls. inflate and inflateAndAttach create
 * the tree from that layout and delegate to bind. bind performs fifteen nested lookups in a fixed
 * order and builds the binding only when every one succeeds. Otherwise it throws an exception
 * naming the first missing id. One field, contentLayout, is not looked up at all: bind fills it
 * with the root view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RoundImageView;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class MyInviteUserBinding implements ViewBinding {
    /**
     * Root of the tree and the value of getRoot. bind casts the given root to ConstraintLayout, so
     * the layout's root element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AppCompatImageView. If the layout puts a plain ImageView under iv_is_checked, the
     * cast in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivIsChecked;

    @NonNull
    public final RoundImageView ivUserLogo;

    @NonNull
    public final LinearLayoutCompat llInviteDetail;

    /**
     * Declared as ConstraintLayout. The layout element with id ll_send_message_lump must be that
     * class for the cast in bind to succeed.
     */
    @NonNull
    public final ConstraintLayout llSendMessageLump;

    @NonNull
    public final ConstraintLayout llUserDetails;

    /**
     * Three fields share the RCRelativeLayout type, and each comes from its own id lookup in bind.
     */
    @NonNull
    public final RCRelativeLayout llUserInfo;

    @NonNull
    public final RCRelativeLayout rltSendMessage;

    @NonNull
    public final RCRelativeLayout rltUserLogo;

    /**
     * bind passes the root view here, so contentLayout and getRoot() refer to the same object.
     * Changing one, such as its padding or visibility, changes the other.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Only the view reference is bound. Nothing in this class sets an adapter or layout manager,
     * so callers must do that before items can show.
     */
    @NonNull
    public final RecyclerView rvTaskList;

    /**
     * Six text fields are bound, each from its own id, in the order tv_send_message_hint,
     * tv_serial_number, tv_user_complete_count, tv_user_name, tv_user_register_date,
     * tvr_send_message.
     */
    @NonNull
    public final TextView tvSendMessageHint;

    @NonNull
    public final TextView tvSerialNumber;

    @NonNull
    public final TextView tvUserCompleteCount;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final TextView tvUserRegisterDate;

    @NonNull
    public final TextView tvrSendMessage;

    /**
     * Arguments follow the field order. bind passes the root twice, first as rootView and again as
     * contentLayout.
     */
    private MyInviteUserBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivIsChecked,
                                @NonNull RoundImageView ivUserLogo, @NonNull LinearLayoutCompat llInviteDetail,
                                @NonNull ConstraintLayout llSendMessageLump, @NonNull ConstraintLayout llUserDetails,
                                @NonNull RCRelativeLayout llUserInfo, @NonNull RCRelativeLayout rltSendMessage,
                                @NonNull RCRelativeLayout rltUserLogo, @NonNull ConstraintLayout contentLayout,
                                @NonNull RecyclerView rvTaskList, @NonNull TextView tvSendMessageHint,
                                @NonNull TextView tvSerialNumber, @NonNull TextView tvUserCompleteCount,
                                @NonNull TextView tvUserName, @NonNull TextView tvUserRegisterDate,
                                @NonNull TextView tvrSendMessage) {
        this.rootView = rootView;
        this.ivIsChecked = ivIsChecked;
        this.ivUserLogo = ivUserLogo;
        this.llInviteDetail = llInviteDetail;
        this.llSendMessageLump = llSendMessageLump;
        this.llUserDetails = llUserDetails;
        this.llUserInfo = llUserInfo;
        this.rltSendMessage = rltSendMessage;
        this.rltUserLogo = rltUserLogo;
        this.contentLayout = contentLayout;
        this.rvTaskList = rvTaskList;
        this.tvSendMessageHint = tvSendMessageHint;
        this.tvSerialNumber = tvSerialNumber;
        this.tvUserCompleteCount = tvUserCompleteCount;
        this.tvUserName = tvUserName;
        this.tvUserRegisterDate = tvUserRegisterDate;
        this.tvrSendMessage = tvrSendMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyInviteUserBinding bind(@NonNull View rootView) {
        // Each step stores the next id in i before its lookup. When a lookup returns null, control
        // drops out of every nested if to the throw with i still naming that view. For example, if
        // the first eight views are found but rv_task_list is not, the exception names
        // rv_task_list.
        int i = R.id.iv_is_checked;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
        if (appCompatImageView != null) {
            i = R.id.iv_user_logo;
            RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(rootView, i);
            if (roundImageView != null) {
                i = R.id.ll_invite_detail;
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, i);
                if (linearLayoutCompat != null) {
                    i = R.id.ll_send_message_lump;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (constraintLayout != null) {
                        i = R.id.ll_user_details;
                        ConstraintLayout constraintLayout1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                        if (constraintLayout1 != null) {
                            i = R.id.ll_user_info;
                            RCRelativeLayout rCRelativeLayout = (RCRelativeLayout) ViewBindings.findChildViewById(rootView, i);
                            if (rCRelativeLayout != null) {
                                i = R.id.rlt_send_message;
                                RCRelativeLayout rCRelativeLayout2 = (RCRelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                if (rCRelativeLayout2 != null) {
                                    i = R.id.rlt_user_logo;
                                    RCRelativeLayout rCRelativeLayout3 = (RCRelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (rCRelativeLayout3 != null) {
                                        // This cast runs only after the first eight lookups
                                        // succeed. A root that is not a ConstraintLayout throws
                                        // ClassCastException here, rather than a missing-view
                                        // error for any later child.
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;
                                        i = R.id.rv_task_list;
                                        // The lookup covers the whole subtree under the root, so
                                        // the list can sit at any depth in the layout.
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                        if (recyclerView != null) {
                                            i = R.id.tv_send_message_hint;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                            if (textView != null) {
                                                i = R.id.tv_serial_number;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                if (textView2 != null) {
                                                    i = R.id.tv_user_complete_count;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (textView3 != null) {
                                                        i = R.id.tv_user_name;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (textView4 != null) {
                                                            i = R.id.tv_user_register_date;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                            if (textView5 != null) {
                                                                i = R.id.tvr_send_message;
                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                if (textView6 != null) {
                                                                    // Reached only when all fifteen lookups found a
                                                                    // view. The same root is cast again for rootView,
                                                                    // matching the earlier cast used for contentLayout.
                                                                    return new MyInviteUserBinding((ConstraintLayout) rootView, appCompatImageView,
                                                                            roundImageView, linearLayoutCompat, constraintLayout, constraintLayout1,
                                                                            rCRelativeLayout, rCRelativeLayout2, rCRelativeLayout3, constraintLayout2,
                                                                            recyclerView, textView, textView2, textView3, textView4, textView5, textView6);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first failed lookup. getResourceName turns the stored id into
        // package:id/name for the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static MyInviteUserBinding inflateAndAttach(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params for the inflated root. Whether to attach is decided
        // by the next lines.
        View root = inflater.inflate(R.layout.item_my_invite_user, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyInviteUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not applied until the
        // caller adds it somewhere.
        return inflateAndAttach(inflater, null, false);
    }

}

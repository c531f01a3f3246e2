/*
 * Binds the item_recharge_red_packet layout: a RelativeLayout root, eleven children found by id,
 * and the root exposed a second time as rlPayOnlyLayout. inflate creates the tree and calls bind.
 * bind checks the children in field order and throws a NullPointerException naming the first
 * absent id, otherwise it builds the holder. All fields are final, so one holder always maps to
 * one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ItemRechargeRedPacketBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Looked up as a plain View, so any view class under checkView is accepted.
     */
    @NonNull
    public final View checkView;

    @NonNull
    public final LinearLayout layoutPacket;

    @NonNull
    public final LinearLayout layoutPacketAmt;

    /**
     * lineRoot is a ConstraintLayout child inside the RelativeLayout root; the lookup fails with
     * ClassCastException if the view under line_root is another type.
     */
    @NonNull
    public final ConstraintLayout lineRoot;

    /**
     * rlPayOnlyLayout is the root itself, not a child: bind assigns it from the root view, so this
     * field and getRoot() return the same object.
     */
    @NonNull
    public final RelativeLayout rlPayOnlyLayout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNotUse;

    @NonNull
    public final TextView tvPacketAmt;

    @NonNull
    public final TextView tvPacketDes;

    @NonNull
    public final TextView tvSub;

    @NonNull
    public final TextView tvSubDesc;

    @NonNull
    public final TextView tvValidity;

    /**
     * Receives the same RelativeLayout twice, as rootView and as rlPayOnlyLayout, and stores both
     * without checks.
     */
    private ItemRechargeRedPacketBinding(
            @NonNull RelativeLayout rootView,
            @NonNull View checkView,
            @NonNull LinearLayout layoutPacket,
            @NonNull LinearLayout layoutPacketAmt,
            @NonNull ConstraintLayout lineRoot,
            @NonNull RelativeLayout rlPayOnlyLayout,
            @NonNull TextView tvName,
            @NonNull TextView tvNotUse,
            @NonNull TextView tvPacketAmt,
            @NonNull TextView tvPacketDes,
            @NonNull TextView tvSub,
            @NonNull TextView tvSubDesc,
            @NonNull TextView tvValidity
    ) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.layoutPacket = layoutPacket;
        this.layoutPacketAmt = layoutPacketAmt;
        this.lineRoot = lineRoot;
        this.rlPayOnlyLayout = rlPayOnlyLayout;
        this.tvName = tvName;
        this.tvNotUse = tvNotUse;
        this.tvPacketAmt = tvPacketAmt;
        this.tvPacketDes = tvPacketDes;
        this.tvSub = tvSub;
        this.tvSubDesc = tvSubDesc;
        this.tvValidity = tvValidity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRechargeRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached view with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRechargeRedPacketBinding inflate(
            @NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against the parent without attaching gives the root parent-suited layout
        // params; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_recharge_red_packet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRechargeRedPacketBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id holding the first missing view, which
        // the error path reports.
        missingId:
        {
            id = R.id.checkView;
            View checkView = ViewBindings.findChildViewById(rootView, id);
            if (checkView == null) {
                break missingId;
            }

            id = R.id.layout_packet;
            LinearLayout layoutPacket = ViewBindings.findChildViewById(rootView, id);
            if (layoutPacket == null) {
                break missingId;
            }

            id = R.id.layout_packet_amt;
            LinearLayout layoutPacketAmt = ViewBindings.findChildViewById(rootView, id);
            if (layoutPacketAmt == null) {
                break missingId;
            }

            id = R.id.line_root;
            ConstraintLayout lineRoot = ViewBindings.findChildViewById(rootView, id);
            if (lineRoot == null) {
                break missingId;
            }

            // The cast comes after four successful lookups but before the rest. If the root is not
            // a RelativeLayout and tv_name is also missing, the caller sees ClassCastException,
            // not the missing-view message, because this line runs before the tv_name check.
            RelativeLayout rlPayOnlyLayout = (RelativeLayout) rootView;

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_not_use;
            TextView tvNotUse = ViewBindings.findChildViewById(rootView, id);
            if (tvNotUse == null) {
                break missingId;
            }

            id = R.id.tv_packet_amt;
            TextView tvPacketAmt = ViewBindings.findChildViewById(rootView, id);
            if (tvPacketAmt == null) {
                break missingId;
            }

            id = R.id.tv_packet_des;
            TextView tvPacketDes = ViewBindings.findChildViewById(rootView, id);
            if (tvPacketDes == null) {
                break missingId;
            }

            id = R.id.tv_sub;
            TextView tvSub = ViewBindings.findChildViewById(rootView, id);
            if (tvSub == null) {
                break missingId;
            }

            id = R.id.tv_sub_desc;
            TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSubDesc == null) {
                break missingId;
            }

            id = R.id.tv_validity;
            TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
            if (tvValidity == null) {
                break missingId;
            }

            // rlPayOnlyLayout is passed twice on purpose of the field layout: once as the root and
            // once as the field of the same name, both the same object.
            return new ItemRechargeRedPacketBinding(rlPayOnlyLayout, checkView, layoutPacket,
                    layoutPacketAmt, lineRoot, rlPayOnlyLayout, tvName, tvNotUse, tvPacketAmt,
                    tvPacketDes, tvSub, tvSubDesc, tvValidity);
        }
        // Reached only through a break; id names the first required child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

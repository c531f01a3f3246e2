/*
 * Binds group_placard_invite_item, whose root is an RCRelativeLayout containing a QR card, logo
 * and QR images, a QR container and four texts. The inflate overloads build the tree and pass it
 * to bind. bind finds eight child ids in order and throws a NullPointerException naming the first
 * one absent. rootLayout is not looked up: it is the root view itself, cast once, so rootLayout
 * and getRoot() return the same object. The private constructor then stores everything in final
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

public final class PlacardInviteItemBinding implements ViewBinding {
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final CardView qrCard;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final AppCompatImageView userQrcodeImage;

    @NonNull
    public final ConstraintLayout qrCodeLayout;

    /**
     * Same instance as rootView, exposed under a field named after the rlt_root_view parameter; no
     * separate child view backs it.
     */
    @NonNull
    public final RCRelativeLayout rootLayout;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView amountDescText;

    @NonNull
    public final TextView codeHintText;

    @NonNull
    public final TextView descText;

    /**
     * rltRootView receives the cast root, so this parameter and rootView are the same object when
     * called from bind.
     */
    private PlacardInviteItemBinding(@NonNull RCRelativeLayout rootView,
            @NonNull CardView cardQr,
            @NonNull AppCompatImageView ivLogoImg, @NonNull AppCompatImageView ivUserQrcode,
            @NonNull ConstraintLayout llQrCode, @NonNull RCRelativeLayout rltRootView,
            @NonNull TextView tvAmount, @NonNull TextView tvAmountDesc,
            @NonNull TextView tvCodeHint, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.qrCard = cardQr;
        this.logoImage = ivLogoImg;
        this.userQrcodeImage = ivUserQrcode;
        this.qrCodeLayout = llQrCode;
        this.rootLayout = rltRootView;
        this.amountText = tvAmount;
        this.amountDescText = tvAmountDesc;
        this.codeHintText = tvCodeHint;
        this.descText = tvDesc;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacardInviteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlacardInviteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the later addView does, and it needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.group_placard_invite_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlacardInviteItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The first four ids are checked, then the root is cast, then the last four ids. If
            // card_qr and tv_desc are both absent, only card_qr is reported.
            id = R.id.card_qr;
            CardView qrCard = ViewBindings.findChildViewById(rootView, id);
            if (qrCard == null) {
                break missingId;
            }

            id = R.id.iv_logo_img;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.iv_user_qrcode;
            AppCompatImageView userQrcodeImage = ViewBindings.findChildViewById(rootView, id);
            if (userQrcodeImage == null) {
                break missingId;
            }

            id = R.id.ll_qr_code;
            ConstraintLayout qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeLayout == null) {
                break missingId;
            }

            // Cast here, midway through the lookups. A root of another type throws
            // ClassCastException before tv_amount and the later ids are checked, so those missing
            // views are not reported.
            RCRelativeLayout rootLayout = (RCRelativeLayout) rootView;

            id = R.id.tv_amount;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.tv_amount_desc;
            TextView amountDescText = ViewBindings.findChildViewById(rootView, id);
            if (amountDescText == null) {
                break missingId;
            }

            id = R.id.tv_code_hint;
            TextView codeHintText = ViewBindings.findChildViewById(rootView, id);
            if (codeHintText == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            // rootView is cast a second time and passed as the root, with rootLayout as the same
            // object in another slot.
            return new PlacardInviteItemBinding((RCRelativeLayout) rootView, qrCard, logoImage,
                    userQrcodeImage, qrCodeLayout, rootLayout, amountText, amountDescText,
                    codeHintText, descText);
        }
        // getResourceName converts the int id from the last assignment into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

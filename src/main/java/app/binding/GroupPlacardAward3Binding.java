/*
 * Exposes the award placard layout through typed public fields: a frame root with a QR code image,
 * an award-amount row and its text, and hint and title texts. inflate builds the tree from the
 * layout resource and forwards it to bind. bind looks up seven children in order and throws a
 * NullPointerException naming the first id that yields no view. The title's id is read from a
 * different R class than the others, so that lookup uses whatever value that class gives the name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

/**
 * View binding for the group placard award item layout.
 */
public final class GroupPlacardAward3Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivQrcode;

    @NonNull
    public final LinearLayout llAwardAmount;

    @NonNull
    public final TextView tvAwardAmount;

    @NonNull
    public final TextView tvAwardHint;

    @NonNull
    public final TextView tvRegisterAwardHint;

    @NonNull
    public final TextView tvRegisterHint;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, with bind as the sole caller, so an instance always holds all seven views.
     */
    private GroupPlacardAward3Binding(@NonNull FrameLayout rootView,
                                      @NonNull AppCompatImageView ivQrcode,
                                      @NonNull LinearLayout llAwardAmount,
                                      @NonNull TextView tvAwardAmount,
                                      @NonNull TextView tvAwardHint,
                                      @NonNull TextView tvRegisterAwardHint,
                                      @NonNull TextView tvRegisterHint,
                                      @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivQrcode = ivQrcode;
        this.llAwardAmount = llAwardAmount;
        this.tvAwardAmount = tvAwardAmount;
        this.tvAwardHint = tvAwardHint;
        this.tvRegisterAwardHint = tvRegisterAwardHint;
        this.tvRegisterHint = tvRegisterHint;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupPlacardAward3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupPlacardAward3Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater never attaches. With attachToParent true the view is added afterwards,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.group_placard_award_item_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupPlacardAward3Binding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor and reaches the error path with
        // id set to the failed lookup.
        missingId:
        {
            id = R.id.iv_qrcode;
            // A null result means no descendant of the root carries this id; a view of the wrong
            // class throws ClassCastException instead.
            AppCompatImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrcode == null) {
                break missingId;
            }

            id = R.id.ll_award_amount;
            LinearLayout llAwardAmount = ViewBindings.findChildViewById(rootView, id);
            if (llAwardAmount == null) {
                break missingId;
            }

            id = R.id.tv_award_amount;
            TextView tvAwardAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAwardAmount == null) {
                break missingId;
            }

            id = R.id.tv_award_hint;
            TextView tvAwardHint = ViewBindings.findChildViewById(rootView, id);
            if (tvAwardHint == null) {
                break missingId;
            }

            id = R.id.tv_register_award_hint;
            TextView tvRegisterAwardHint = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterAwardHint == null) {
                break missingId;
            }

            id = R.id.tv_register_hint;
            TextView tvRegisterHint = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterHint == null) {
                break missingId;
            }

            // Unlike the other ids, this constant comes from another package's R class, so the
            // lookup matches only a view whose id equals that class's value.
            id = com.netease.nim.uikit.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast, not looked up, because the search excludes the root; it must be a
            // FrameLayout.
            return new GroupPlacardAward3Binding((FrameLayout) rootView, ivQrcode, llAwardAmount,
                    tvAwardAmount, tvAwardHint, tvRegisterAwardHint, tvRegisterHint, tvTitle);
        }
        // getResourceName resolves the id through the root's resources, giving a package:type/name
        // string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

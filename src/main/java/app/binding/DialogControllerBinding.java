/*
 * Binds the controller dialog layout, exposing a button row with left and right buttons, two
 * content containers, top and bottom Space views, a close image and two plain spacer views.
 * inflate builds the tree and passes it to bind, which checks ten descendant IDs in a fixed order
 * and fails on the first one it does not find. The root FrameLayout is stored twice, as rootView
 * and as dialogLayoutBg, so both name one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class DialogControllerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout btnLayout;
    @NonNull
    public final AppButton btnLeft;
    @NonNull
    public final AppButton btnRight;
    @NonNull
    public final LinearLayout contentLayoutBg;
    @NonNull
    public final LinearLayout dialogContentLayout;
    /**
     * Holds the same reference as rootView, so a change made through this field shows through
     * getRoot as well.
     */
    @NonNull
    public final FrameLayout dialogLayoutBg;
    @NonNull
    public final Space dialogSpaceBottom;
    @NonNull
    public final Space dialogSpaceTop;
    @NonNull
    public final AppCompatImageView dilogImgClose;
    /**
     * Typed as plain View, so only View members are reachable on it without a cast.
     */
    @NonNull
    public final View spaceMiddle;
    @NonNull
    public final View spaceTop;

    private DialogControllerBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout btnLayout,
            @NonNull AppButton btnLeft,
            @NonNull AppButton btnRight,
            @NonNull LinearLayout contentLayoutBg,
            @NonNull LinearLayout dialogContentLayout,
            @NonNull FrameLayout dialogLayoutBg,
            @NonNull Space dialogSpaceBottom,
            @NonNull Space dialogSpaceTop,
            @NonNull AppCompatImageView dilogImgClose,
            @NonNull View spaceMiddle,
            @NonNull View spaceTop) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.contentLayoutBg = contentLayoutBg;
        this.dialogContentLayout = dialogContentLayout;
        this.dialogLayoutBg = dialogLayoutBg;
        this.dialogSpaceBottom = dialogSpaceBottom;
        this.dialogSpaceTop = dialogSpaceTop;
        this.dilogImgClose = dilogImgClose;
        this.spaceMiddle = spaceMiddle;
        this.spaceTop = spaceTop;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogControllerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container supplies layout params and the view is left
        // unattached.
        return DialogControllerBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static DialogControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params and addView
        // below does the attaching; when attachToParent is true, parent must be non-null.
        View view = inflater.inflate(R.layout.dialog_conteroller_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogControllerBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so it still holds the ID of the first view not found
        // when the chain exits: with btn_layout and btn_left present but btn_right absent, the
        // message names btn_right.
        int id = R.id.btn_layout;
        ConstraintLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
        if (btnLayout != null) {
            id = R.id.btn_left;
            AppButton btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft != null) {
                id = R.id.btn_right;
                AppButton btnRight = ViewBindings.findChildViewById(rootView, id);
                if (btnRight != null) {
                    id = R.id.content_layout_bg;
                    LinearLayout contentLayoutBg = ViewBindings.findChildViewById(rootView, id);
                    if (contentLayoutBg != null) {
                        id = R.id.dialog_content_layout;
                        LinearLayout dialogContentLayout = ViewBindings.findChildViewById(rootView, id);
                        if (dialogContentLayout != null) {
                            // The root view itself is the dialog background layout.
                            FrameLayout dialogLayoutBg = (FrameLayout) rootView;
                            // The cast above throws ClassCastException for a root that is not a
                            // FrameLayout, before any later view is checked; the root is cast and
                            // not looked up because findChildViewById searches only descendants.
                            id = R.id.dialog_space_bottom;
                            Space dialogSpaceBottom = ViewBindings.findChildViewById(rootView, id);
                            if (dialogSpaceBottom != null) {
                                id = R.id.dialog_space_top;
                                Space dialogSpaceTop = ViewBindings.findChildViewById(rootView, id);
                                if (dialogSpaceTop != null) {
                                    id = R.id.dilog_img_close;
                                    AppCompatImageView dilogImgClose = ViewBindings.findChildViewById(rootView, id);
                                    if (dilogImgClose != null) {
                                        id = R.id.space_middle;
                                        View spaceMiddle = ViewBindings.findChildViewById(rootView, id);
                                        if (spaceMiddle != null) {
                                            id = R.id.space_top;
                                            View spaceTop = ViewBindings.findChildViewById(rootView, id);
                                            if (spaceTop != null) {
                                                // rootView is cast a second time here; since
                                                // dialogLayoutBg is that same reference, both fields
                                                // hold one view.
                                                return new DialogControllerBinding((FrameLayout) rootView, btnLayout, btnLeft, btnRight, contentLayoutBg, dialogContentLayout, dialogLayoutBg, dialogSpaceBottom, dialogSpaceTop, dilogImgClose, spaceMiddle, spaceTop);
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
        // getResourceName turns the ID left by the chain into a full package:type/entry name for
        // the message; an ID with no matching resource makes it throw NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

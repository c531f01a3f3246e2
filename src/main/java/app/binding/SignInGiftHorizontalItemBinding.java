/*
 * Binds a horizontal sign-in gift item whose RelativeLayout root holds a countdown view, image
 * views, several LinearLayouts and text views, fourteen public view fields in all. Both inflate
 * overloads finish in bind, which looks up thirteen children in a fixed order and throws naming
 * the first missing id. The root itself fills two fields: the private rootView returned by getRoot
 * and the public signInGiftRoot, so both refer to the same object. A constructed binding therefore
 * holds every view, with no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.countdownview.MyCountdownView;
import com.brilaria.xtrendlite.view.widget.StrikeThruTextview;

/**
 * View binding for {@code item_sign_in_gift_horizontal_selected}.
 */
public final class SignInGiftHorizontalItemBinding implements ViewBinding {
    /**
     * Same object as signInGiftRoot, because bind passes the cast root for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A custom countdown view, separate from the tvCountDown text view below; both are required.
     */
    @NonNull
    public final MyCountdownView countDown;

    @NonNull
    public final ImageView giftChecked;

    @NonNull
    public final ImageView rightIcon;

    /**
     * An AppCompatTextView kept next to tvSignCardExtra, which is a StrikeThruTextview with its
     * own id.
     */
    @NonNull
    public final AppCompatTextView labelSignCardExtra;

    @NonNull
    public final LinearLayout discountCountdownLayout;

    @NonNull
    public final LinearLayout leftSignCheckedLayout;

    @NonNull
    public final LinearLayout signCardExtraLayout;

    /**
     * Typed as TintLinearLayout, so the view under ll_sign_in_gift must be that class or a
     * subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final TintLinearLayout signInGiftLayout;

    /**
     * Not looked up by id: it is the root cast, so it always matches what getRoot returns.
     */
    @NonNull
    public final RelativeLayout signInGiftRoot;

    @NonNull
    public final AppCompatTextView tvCountDown;

    @NonNull
    public final AppCompatTextView tvLastBuy;

    @NonNull
    public final AppCompatTextView tvSignCardContent;

    @NonNull
    public final StrikeThruTextview tvSignCardExtra;

    @NonNull
    public final AppCompatTextView tvSignCardTitle;

    /**
     * The first and tenth arguments receive the same RelativeLayout from bind.
     */
    private SignInGiftHorizontalItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull MyCountdownView countDown,
            @NonNull ImageView ivGiftChecked,
            @NonNull ImageView ivRightIcon,
            @NonNull AppCompatTextView labelSignCardExtra,
            @NonNull LinearLayout llDiscountCountdown,
            @NonNull LinearLayout llLeftSignChecked,
            @NonNull LinearLayout llSignCardExtra,
            @NonNull TintLinearLayout llSignInGift,
            @NonNull RelativeLayout rlSignInGift,
            @NonNull AppCompatTextView tvCountDown,
            @NonNull AppCompatTextView tvLastBuy,
            @NonNull AppCompatTextView tvSignCardContent,
            @NonNull StrikeThruTextview tvSignCardExtra,
            @NonNull AppCompatTextView tvSignCardTitle
    ) {
        this.rootView = rootView;
        this.countDown = countDown;
        this.giftChecked = ivGiftChecked;
        this.rightIcon = ivRightIcon;
        this.labelSignCardExtra = labelSignCardExtra;
        this.discountCountdownLayout = llDiscountCountdown;
        this.leftSignCheckedLayout = llLeftSignChecked;
        this.signCardExtraLayout = llSignCardExtra;
        this.signInGiftLayout = llSignInGift;
        this.signInGiftRoot = rlSignInGift;
        this.tvCountDown = tvCountDown;
        this.tvLastBuy = tvLastBuy;
        this.tvSignCardContent = tvSignCardContent;
        this.tvSignCardExtra = tvSignCardExtra;
        this.tvSignCardTitle = tvSignCardTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignInGiftHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignInGiftHorizontalItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only shapes the root's layout params here, and no attaching happens at this
        // step.
        View root = inflater.inflate(R.layout.item_sign_in_gift_horizontal_selected, parent, false);
        // With attachToParent true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignInGiftHorizontalItemBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup. The root cast in the middle does not change it,
        // since the cast involves no lookup.
        int id;
        missingId:
        {
            // Lookups run in field order, so the first missing view in that order is the one
            // reported.
            id = R.id.count_down;
            MyCountdownView countDown = ViewBindings.findChildViewById(rootView, id);
            if (countDown == null) {
                break missingId;
            }

            id = R.id.iv_gift_checked;
            ImageView ivGiftChecked = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftChecked == null) {
                break missingId;
            }

            id = R.id.iv_right_icon;
            ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRightIcon == null) {
                break missingId;
            }

            // The label and tvSignCardExtra are separate views under separate ids, and each is
            // checked on its own.
            id = R.id.label_sign_card_extra;
            AppCompatTextView labelSignCardExtra = ViewBindings.findChildViewById(rootView, id);
            if (labelSignCardExtra == null) {
                break missingId;
            }

            id = R.id.ll_discount_countdown;
            LinearLayout llDiscountCountdown = ViewBindings.findChildViewById(rootView, id);
            if (llDiscountCountdown == null) {
                break missingId;
            }

            id = R.id.ll_left_sign_checked;
            LinearLayout llLeftSignChecked = ViewBindings.findChildViewById(rootView, id);
            if (llLeftSignChecked == null) {
                break missingId;
            }

            id = R.id.ll_sign_card_extra;
            LinearLayout llSignCardExtra = ViewBindings.findChildViewById(rootView, id);
            if (llSignCardExtra == null) {
                break missingId;
            }

            // The view under this id must be a TintLinearLayout, not just any LinearLayout.
            id = R.id.ll_sign_in_gift;
            TintLinearLayout llSignInGift = ViewBindings.findChildViewById(rootView, id);
            if (llSignInGift == null) {
                break missingId;
            }

            // The root view itself is the RelativeLayout rl_sign_in_gift.
            RelativeLayout rlSignInGift = (RelativeLayout) rootView;

            // Runs after the root cast, so a root that is not a RelativeLayout fails with a
            // ClassCastException before any of the remaining text views are checked.
            id = R.id.tv_count_down;
            AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tv_last_buy;
            AppCompatTextView tvLastBuy = ViewBindings.findChildViewById(rootView, id);
            if (tvLastBuy == null) {
                break missingId;
            }

            id = R.id.tv_sign_card_content;
            AppCompatTextView tvSignCardContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSignCardContent == null) {
                break missingId;
            }

            // The view under tv_sign_card_extra must be a StrikeThruTextview or a subclass for
            // this assignment to succeed.
            id = R.id.tv_sign_card_extra;
            StrikeThruTextview tvSignCardExtra = ViewBindings.findChildViewById(rootView, id);
            if (tvSignCardExtra == null) {
                break missingId;
            }

            id = R.id.tv_sign_card_title;
            AppCompatTextView tvSignCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSignCardTitle == null) {
                break missingId;
            }

            // rlSignInGift appears twice, as rootView and as signInGiftRoot.
            return new SignInGiftHorizontalItemBinding(
                    rlSignInGift,
                    countDown,
                    ivGiftChecked,
                    ivRightIcon,
                    labelSignCardExtra,
                    llDiscountCountdown,
                    llLeftSignChecked,
                    llSignCardExtra,
                    llSignInGift,
                    rlSignInGift,
                    tvCountDown,
                    tvLastBuy,
                    tvSignCardContent,
                    tvSignCardExtra,
                    tvSignCardTitle
            );
        }
        // Example: if ll_discount_countdown is absent, the four lookups before it succeed, id
        // holds R.id.ll_discount_countdown, and the message ends with that resource name.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}

/*
 * Binds item_sign_in_gift_horizontal: inflate builds the tree and bind runs ten child lookups in a
 * fixed nested order, returning a holder whose public fields give direct access to each view.
 * These include a MyCountdownView, a TintLinearLayout and several AppCompatTextViews. The first
 * lookup that returns null ends the chain, and bind throws with that view's resource name. The
 * root RelativeLayout is stored both privately for getRoot and publicly as rlSignInGift, so the
 * two fields refer to the same object.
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

public final class ItemSignInGiftHorizontalBinding implements ViewBinding {
    @NonNull
    public final MyCountdownView countDown;
    @NonNull
    public final ImageView ivGiftChecked;
    @NonNull
    public final ImageView ivRightIconUn;
    @NonNull
    public final LinearLayout llDiscountCountdown;
    @NonNull
    public final LinearLayout llLeftSignUncheck;
    @NonNull
    public final TintLinearLayout llSignInGift;
    /**
     * Same object as rootView: bind casts the root into this field rather than searching for it.
     */
    @NonNull
    public final RelativeLayout rlSignInGift;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppCompatTextView tvCountDown;
    @NonNull
    public final AppCompatTextView tvLastBuy;
    @NonNull
    public final AppCompatTextView tvSignCardContentUn;
    @NonNull
    public final AppCompatTextView tvSignCardTitleUn;

    /**
     * Only bind calls this, after all ten lookups have succeeded. rootView and rlSignInGift
     * receive the same instance.
     */
    private ItemSignInGiftHorizontalBinding(@NonNull RelativeLayout rootView, @NonNull MyCountdownView countDown, @NonNull ImageView ivGiftChecked, @NonNull ImageView ivRightIconUn, @NonNull LinearLayout llDiscountCountdown, @NonNull LinearLayout llLeftSignUncheck, @NonNull TintLinearLayout llSignInGift, @NonNull RelativeLayout rlSignInGift, @NonNull AppCompatTextView tvCountDown, @NonNull AppCompatTextView tvLastBuy, @NonNull AppCompatTextView tvSignCardContentUn, @NonNull AppCompatTextView tvSignCardTitleUn) {
        this.rootView = rootView;
        this.countDown = countDown;
        this.ivGiftChecked = ivGiftChecked;
        this.ivRightIconUn = ivRightIconUn;
        this.llDiscountCountdown = llDiscountCountdown;
        this.llLeftSignUncheck = llLeftSignUncheck;
        this.llSignInGift = llSignInGift;
        this.rlSignInGift = rlSignInGift;
        this.tvCountDown = tvCountDown;
        this.tvLastBuy = tvLastBuy;
        this.tvSignCardContentUn = tvSignCardContentUn;
        this.tvSignCardTitleUn = tvSignCardTitleUn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemSignInGiftHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSignInGiftHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached, with parent used only for layout params, and is added to
        // parent afterwards when asked. A null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.item_sign_in_gift_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSignInGiftHorizontalBinding bind(@NonNull View rootView) {
        // i is overwritten before every lookup, so a null result leaves it holding the missing
        // view's id. Example: if the first eight views are found but tv_sign_card_content_un is
        // absent, i equals R.id.tv_sign_card_content_un at the throw.
        int i = R.id.count_down;
        MyCountdownView countDown = (MyCountdownView) ViewBindings.findChildViewById(rootView, i);
        if (countDown != null) {
            i = R.id.iv_gift_checked;
            ImageView ivGiftChecked = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivGiftChecked != null) {
                i = R.id.iv_right_icon_un;
                ImageView ivRightIconUn = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (ivRightIconUn != null) {
                    i = R.id.ll_discount_countdown;
                    LinearLayout llDiscountCountdown = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (llDiscountCountdown != null) {
                        i = R.id.ll_left_sign_uncheck;
                        LinearLayout llLeftSignUncheck = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (llLeftSignUncheck != null) {
                            i = R.id.ll_sign_in_gift;
                            // The cast needs the concrete TintLinearLayout type. A plain
                            // LinearLayout under this id throws ClassCastException instead of
                            // producing the missing-view message.
                            TintLinearLayout llSignInGift = (TintLinearLayout) ViewBindings.findChildViewById(rootView, i);
                            if (llSignInGift != null) {
                                // The root is cast in the middle of the chain and is never looked
                                // up. i is left unchanged, and a non-RelativeLayout root throws
                                // ClassCastException here.
                                RelativeLayout rlSignInGift = (RelativeLayout) rootView;
                                i = R.id.tv_count_down;
                                AppCompatTextView tvCountDown = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvCountDown != null) {
                                    i = R.id.tv_last_buy;
                                    AppCompatTextView tvLastBuy = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                    if (tvLastBuy != null) {
                                        i = R.id.tv_sign_card_content_un;
                                        AppCompatTextView tvSignCardContentUn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                        if (tvSignCardContentUn != null) {
                                            i = R.id.tv_sign_card_title_un;
                                            AppCompatTextView tvSignCardTitleUn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                                            if (tvSignCardTitleUn != null) {
                                                // rlSignInGift is passed twice, as the private
                                                // getRoot value and as the public rlSignInGift
                                                // field.
                                                return new ItemSignInGiftHorizontalBinding(rlSignInGift, countDown, ivGiftChecked, ivRightIconUn, llDiscountCountdown, llLeftSignUncheck, llSignInGift, rlSignInGift, tvCountDown, tvLastBuy, tvSignCardContentUn, tvSignCardTitleUn);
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
        // Reached only after a null lookup. It converts the id left in i to its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

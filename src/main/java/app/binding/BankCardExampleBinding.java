/*
 * Holds typed references to the views of the bank card example dialog layout: a confirm button, a
 * background card image, a rounded container and two hint text views. inflate builds the view tree
 * from the layout and passes its root to bind. bind looks up each of the five children by ID in a
 * fixed order, then either returns a populated holder or throws naming the first ID it could not
 * find. getRoot hands back the RelativeLayout root for use as dialog content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.tint.TintButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.rclayout.RCRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BankCardExampleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TintButton btnMyGotIt;

    @NonNull
    public final ImageView ivBgCard;

    @NonNull
    public final RCRelativeLayout rltExample;

    @NonNull
    public final TextView tvCardNumberHint;

    @NonNull
    public final TextView tvTitleHint;

    private BankCardExampleBinding(@NonNull RelativeLayout rootView, @NonNull TintButton btnMyGotIt,
            @NonNull ImageView ivBgCard, @NonNull RCRelativeLayout rltExample,
            @NonNull TextView tvCardNumberHint, @NonNull TextView tvTitleHint) {
        this.rootView = rootView;
        this.btnMyGotIt = btnMyGotIt;
        this.ivBgCard = ivBgCard;
        this.rltExample = rltExample;
        this.tvCardNumberHint = tvCardNumberHint;
        this.tvTitleHint = tvTitleHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankCardExampleBinding inflate(@NonNull LayoutInflater inflater) {
        // This form inflates with no parent and does not attach, so the caller must add getRoot()
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankCardExampleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attaching, so the inflater uses parent only for
        // layout params and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.dialog_bank_card_example, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankCardExampleBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Lookups run in declaration order and stop at the first miss. For example, if iv_bg_card
        // is absent, id still holds that ID when the break lands below, and the later three views
        // are never searched.
        missingId: {
            id = R.id.btn_my_got_it;
            TintButton btnMyGotIt = ViewBindings.findChildViewById(rootView, id);
            if (btnMyGotIt == null) {
                break missingId;
            }

            id = R.id.iv_bg_card;
            ImageView ivBgCard = ViewBindings.findChildViewById(rootView, id);
            if (ivBgCard == null) {
                break missingId;
            }

            id = R.id.rlt_example;
            RCRelativeLayout rltExample = ViewBindings.findChildViewById(rootView, id);
            if (rltExample == null) {
                break missingId;
            }

            id = R.id.tv_card_number_hint;
            TextView tvCardNumberHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumberHint == null) {
                break missingId;
            }

            id = R.id.tv_title_hint;
            TextView tvTitleHint = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleHint == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups succeed, so a root that is not a
            // RelativeLayout fails with ClassCastException rather than the missing-view message.
            return new BankCardExampleBinding((RelativeLayout) rootView, btnMyGotIt, ivBgCard,
                    rltExample, tvCardNumberHint, tvTitleHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the trade-advice notice screen: a nested scroll view holding two included
 * sections, buyer and seller images and texts, two radio-style relative layouts and an advice
 * text. Callers either inflate the layout resource or pass an existing tree to bind. bind resolves
 * the nine children in declaration order and wraps each included section in its own binding. It
 * stops at the first missing id with a NullPointerException that names it, and the resulting
 * holder's public fields never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

/**
 * View binding for the product notice trade-advice fragment layout.
 */
public final class FragProductNoticeTradeAdviceBinding implements ViewBinding {
    /**
     * The scroll view root. Only getRoot exposes it, since in this layout no public field
     * duplicates it.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Wraps the view found under incl_add; NoticeAddSubtractBinding.bind resolves that section's
     * own children.
     */
    @NonNull
    public final NoticeAddSubtractBinding inclAdd;

    @NonNull
    public final NoticeSendWayBinding inclSend;

    @NonNull
    public final ImageView ivTradeBuyer;

    @NonNull
    public final ImageView ivTradeSeller;

    @NonNull
    public final RelativeLayout layoutLeftRadio;

    @NonNull
    public final RelativeLayout layoutRightRadio;

    @NonNull
    public final AppTextView tvTradeAdvice;

    @NonNull
    public final AppTextView tvTradeBuyer;

    @NonNull
    public final AppTextView tvTradeSeller;

    /**
     * Private, and bind passes every resolved view to it, so no field can be null.
     */
    private FragProductNoticeTradeAdviceBinding(@NonNull NestedScrollView rootView,
                                                @NonNull NoticeAddSubtractBinding inclAdd,
                                                @NonNull NoticeSendWayBinding inclSend,
                                                @NonNull ImageView ivTradeBuyer,
                                                @NonNull ImageView ivTradeSeller,
                                                @NonNull RelativeLayout layoutLeftRadio,
                                                @NonNull RelativeLayout layoutRightRadio,
                                                @NonNull AppTextView tvTradeAdvice,
                                                @NonNull AppTextView tvTradeBuyer,
                                                @NonNull AppTextView tvTradeSeller) {
        this.rootView = rootView;
        this.inclAdd = inclAdd;
        this.inclSend = inclSend;
        this.ivTradeBuyer = ivTradeBuyer;
        this.ivTradeSeller = ivTradeSeller;
        this.layoutLeftRadio = layoutLeftRadio;
        this.layoutRightRadio = layoutRightRadio;
        this.tvTradeAdvice = tvTradeAdvice;
        this.tvTradeBuyer = tvTradeBuyer;
        this.tvTradeSeller = tvTradeSeller;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragProductNoticeTradeAdviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragProductNoticeTradeAdviceBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // Passing false keeps the inflater from attaching. When attachToParent is true, the root
        // is added below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_product_notice_trade_advice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragProductNoticeTradeAdviceBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set, so the error names
        // exactly the first absent view, and views later in the order are not checked.
        missingId:
        {
            id = R.id.incl_add;
            View inclAddView = ViewBindings.findChildViewById(rootView, id);
            if (inclAddView == null) {
                break missingId;
            }
            // The nested bind may throw for an id missing inside the included section before
            // incl_send is looked at.
            NoticeAddSubtractBinding inclAdd = NoticeAddSubtractBinding.bind(inclAddView);

            id = R.id.incl_send;
            View inclSendView = ViewBindings.findChildViewById(rootView, id);
            if (inclSendView == null) {
                break missingId;
            }
            NoticeSendWayBinding inclSend = NoticeSendWayBinding.bind(inclSendView);

            id = R.id.iv_trade_buyer;
            ImageView ivTradeBuyer = ViewBindings.findChildViewById(rootView, id);
            if (ivTradeBuyer == null) {
                break missingId;
            }

            id = R.id.iv_trade_seller;
            ImageView ivTradeSeller = ViewBindings.findChildViewById(rootView, id);
            if (ivTradeSeller == null) {
                break missingId;
            }

            id = R.id.layout_left_radio;
            // findChildViewById returns null both when no descendant has the id and when the root
            // has no children to search; either case takes the break.
            RelativeLayout layoutLeftRadio = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeftRadio == null) {
                break missingId;
            }

            id = R.id.layout_right_radio;
            RelativeLayout layoutRightRadio = ViewBindings.findChildViewById(rootView, id);
            if (layoutRightRadio == null) {
                break missingId;
            }

            id = R.id.tv_trade_advice;
            // The generic lookup casts to AppTextView, so a view of another type under this id
            // throws ClassCastException rather than breaking.
            AppTextView tvTradeAdvice = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeAdvice == null) {
                break missingId;
            }

            id = R.id.tv_trade_buyer;
            AppTextView tvTradeBuyer = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeBuyer == null) {
                break missingId;
            }

            id = R.id.tv_trade_seller;
            AppTextView tvTradeSeller = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeSeller == null) {
                break missingId;
            }

            // The root is cast instead of looked up because the child search never returns the
            // root itself. A root that is not a NestedScrollView throws ClassCastException.
            return new FragProductNoticeTradeAdviceBinding((NestedScrollView) rootView, inclAdd,
                    inclSend, ivTradeBuyer, ivTradeSeller, layoutLeftRadio, layoutRightRadio,
                    tvTradeAdvice, tvTradeBuyer, tvTradeSeller);
        }
        // getResourceName maps the saved id to its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

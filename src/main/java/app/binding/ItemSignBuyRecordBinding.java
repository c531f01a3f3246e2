/*
 * Gives typed access to the children of the item_sign_buy_record layout, whose root is a
 * ConstraintLayout. inflate hands the inflated root to bind. bind looks up a divider and four
 * AppTextView children in order, then builds the binding through the private constructor or throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ItemSignBuyRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Plain View type, so any view class under divider_view satisfies the lookup.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final AppTextView tvBuyTime;

    @NonNull
    public final AppTextView tvCycle;

    @NonNull
    public final AppTextView tvGiftAmount;

    @NonNull
    public final AppTextView tvGiftStatus;

    /**
     * Private so only bind creates instances, after all five children are found.
     */
    private ItemSignBuyRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
            @NonNull AppTextView tvBuyTime, @NonNull AppTextView tvCycle,
            @NonNull AppTextView tvGiftAmount, @NonNull AppTextView tvGiftStatus) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.tvBuyTime = tvBuyTime;
        this.tvCycle = tvCycle;
        this.tvGiftAmount = tvGiftAmount;
        this.tvGiftStatus = tvGiftStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSignBuyRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout params are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSignBuyRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; addView below attaches the root when asked
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_sign_buy_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSignBuyRecordBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.tv_buy_time;
            // The assignment casts to AppTextView, so a view of another class under this id throws
            // ClassCastException rather than reporting a missing view.
            AppTextView tvBuyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBuyTime == null) {
                break missingId;
            }

            id = R.id.tv_cycle;
            AppTextView tvCycle = ViewBindings.findChildViewById(rootView, id);
            if (tvCycle == null) {
                break missingId;
            }

            id = R.id.tv_gift_amount;
            AppTextView tvGiftAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftAmount == null) {
                break missingId;
            }

            id = R.id.tv_gift_status;
            AppTextView tvGiftStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftStatus == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed; rootView must be a ConstraintLayout for
            // the cast.
            return new ItemSignBuyRecordBinding((ConstraintLayout) rootView, dividerView, tvBuyTime,
                    tvCycle, tvGiftAmount, tvGiftStatus);
        }
        // For example, with divider_view, tv_buy_time and tv_cycle present but tv_gift_amount
        // absent, id is R.id.tv_gift_amount and tv_gift_status is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the five required children of the item_hrm_level layout and to its
 * ConstraintLayout root. inflate creates the view tree and delegates to bind, which looks up each
 * child in a fixed order. bind either returns a fully populated holder or throws for the first id
 * it cannot find. Fields are final and set once, so a holder always describes exactly one inflated
 * view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ItemHrmLevelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNoticeStatus;

    @NonNull
    public final AppTextView tvAdjustTime;

    @NonNull
    public final AppTextView tvDate;

    @NonNull
    public final AppTextView tvMaxLever;

    /**
     * Looked up as a plain View, so any view class under v_bottom_line satisfies the binding.
     */
    @NonNull
    public final View vBottomLine;

    private ItemHrmLevelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView ivNoticeStatus,
            @NonNull AppTextView tvAdjustTime,
            @NonNull AppTextView tvDate,
            @NonNull AppTextView tvMaxLever,
            @NonNull View vBottomLine
    ) {
        this.rootView = rootView;
        this.ivNoticeStatus = ivNoticeStatus;
        this.tvAdjustTime = tvAdjustTime;
        this.tvDate = tvDate;
        this.tvMaxLever = tvMaxLever;
        this.vBottomLine = vBottomLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHrmLevelBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form that creates a detached view with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHrmLevelBinding inflate(
            @NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent without attaching gives the root parent-appropriate layout
        // params; attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_hrm_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHrmLevelBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in declaration order. For example, if both tv_date and tv_max_lever are
        // absent, the exception names tv_date because its check breaks out first.
        missingId:
        {
            id = R.id.iv_notice_status;
            ImageView ivNoticeStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivNoticeStatus == null) {
                break missingId;
            }

            id = R.id.tv_adjust_time;
            // The AppTextView type is enforced by the implicit cast on assignment, so a view of
            // another class under tv_adjust_time raises ClassCastException rather than the
            // missing-view message.
            AppTextView tvAdjustTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAdjustTime == null) {
                break missingId;
            }

            id = R.id.tv_date;
            AppTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_max_lever;
            AppTextView tvMaxLever = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxLever == null) {
                break missingId;
            }

            id = R.id.v_bottom_line;
            View vBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (vBottomLine == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; it runs only after all five children were
            // found, so missing children are reported before a wrong root type.
            return new ItemHrmLevelBinding((ConstraintLayout) rootView, ivNoticeStatus, tvAdjustTime,
                    tvDate, tvMaxLever, vBottomLine);
        }
        // The failing id is turned into its resource name only here, after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

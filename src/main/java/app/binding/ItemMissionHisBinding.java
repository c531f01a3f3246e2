/*
 * Gives typed access to the four children of the item_mission_his layout under a ConstraintLayout
 * root. inflate hands the inflated root to bind. bind checks each child by id in order and builds
 * the binding, or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ItemMissionHisBinding implements ViewBinding {
    /**
     * Declared as ConstraintLayout to match the layout root, and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout layoutAward;

    @NonNull
    public final AppTextView tvHisTime;

    @NonNull
    public final AppTextView tvTaskName;

    /**
     * Private, so bind is the only source of instances and every field is non-null once set.
     */
    private ItemMissionHisBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
            @NonNull LinearLayout layoutAward, @NonNull AppTextView tvHisTime,
            @NonNull AppTextView tvTaskName) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.layoutAward = layoutAward;
        this.tvHisTime = tvHisTime;
        this.tvTaskName = tvTaskName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMissionHisBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMissionHisBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflated root itself goes to bind; the parent only supplies
        // layout params, and must be non-null when attachToParent is true because addView is
        // called on it.
        View root = inflater.inflate(R.layout.item_mission_his, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMissionHisBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.layout_award;
            LinearLayout layoutAward = ViewBindings.findChildViewById(rootView, id);
            if (layoutAward == null) {
                break missingId;
            }

            id = R.id.tv_his_time;
            // The assignment casts the lookup result to AppTextView, so the view at this id must
            // be that class or a subclass.
            AppTextView tvHisTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHisTime == null) {
                break missingId;
            }

            id = R.id.tv_task_name;
            AppTextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskName == null) {
                break missingId;
            }

            // All four children are confirmed here; rootView must be a ConstraintLayout for the
            // cast.
            return new ItemMissionHisBinding((ConstraintLayout) rootView, dividerView, layoutAward,
                    tvHisTime, tvTaskName);
        }
        // If divider_view is absent, the message names divider_view and none of the other three
        // are checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds item_invite_reward_record, whose root is a TintRelativeLayout, to four text views: an
 * AppTextView description and three plain TextViews for number, time and title. bind runs the four
 * lookups in order and throws NullPointerException with the resource name of the first id not
 * found. Otherwise it casts the root and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

@SuppressWarnings("ALL")
public final class ItemInviteRewardRecordBinding implements ViewBinding {
    /**
     * Typed as TintRelativeLayout, so bind's final cast fails with ClassCastException if the
     * inflated root is any other class.
     */
    @NonNull
    private final com.common.lib.tint.TintRelativeLayout rootView;

    @NonNull
    public final com.common.lib.language.AppTextView tvTicketDesc;

    @NonNull
    public final android.widget.TextView tvTicketNum;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.TextView tvTitle;

    private ItemInviteRewardRecordBinding(@NonNull com.common.lib.tint.TintRelativeLayout rootView, @NonNull com.common.lib.language.AppTextView tvTicketDesc, @NonNull android.widget.TextView tvTicketNum, @NonNull android.widget.TextView tvTime, @NonNull android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.tvTicketDesc = tvTicketDesc;
        this.tvTicketNum = tvTicketNum;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public com.common.lib.tint.TintRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInviteRewardRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInviteRewardRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because addView is called on it.
        View view = inflater.inflate(R.layout.item_invite_reward_record, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemInviteRewardRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_ticket_desc;
            com.common.lib.language.AppTextView tvTicketDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketDesc == null) {
                break missingId;
            }

            id = R.id.tv_ticket_num;
            android.widget.TextView tvTicketNum = ViewBindings.findChildViewById(rootView, id);
            if (tvTicketNum == null) {
                break missingId;
            }

            id = R.id.tv_time;
            android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // This id comes from the uikit library's R class, not the app's, so the lookup
            // succeeds only if the layout's title view carries that library id.
            id = com.netease.nim.uikit.R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemInviteRewardRecordBinding((com.common.lib.tint.TintRelativeLayout) rootView, tvTicketDesc, tvTicketNum, tvTime, tvTitle);
        }
        // Converts the failing numeric id to its resource name for the message; for example, a
        // missing tv_time gives a message ending in id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

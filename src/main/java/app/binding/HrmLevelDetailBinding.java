/*
 * Binds the HRM level detail dialog layout: a linear root with a close image and four text views.
 * It mixes resource classes. The layout and the four text ids come from the app's R class, while
 * the close image id comes from the imported R of another package. inflate creates the tree and
 * calls bind, which resolves the five children in order and throws a NullPointerException naming
 * the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landaria.echatsdk.R;

/**
 * View binding for the HRM level detail dialog layout.
 */
public final class HrmLevelDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvHmrAdjustTime;

    @NonNull
    public final TextView tvHmrNoticeLevel;

    @NonNull
    public final TextView tvHmrNoticeMe;

    @NonNull
    public final TextView tvHrmDate;

    private HrmLevelDetailBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView ivClose,
                                  @NonNull TextView tvHmrAdjustTime,
                                  @NonNull TextView tvHmrNoticeLevel,
                                  @NonNull TextView tvHmrNoticeMe,
                                  @NonNull TextView tvHrmDate) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvHmrAdjustTime = tvHmrAdjustTime;
        this.tvHmrNoticeLevel = tvHmrNoticeLevel;
        this.tvHmrNoticeMe = tvHmrNoticeMe;
        this.tvHrmDate = tvHrmDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HrmLevelDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HrmLevelDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The layout id is fully qualified because the imported R is a different class. Passing
        // false means the inflater uses the parent only for layout parameters, and attaching with
        // a true flag needs a non-null parent.
        View root = inflater.inflate(com.rynatsa.xtrendlite.R.layout.dlg_hrm_level_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HrmLevelDetailBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the most recent lookup so the break path can report it; only the first missing
        // view is named.
        missingId:
        {
            // Resolved through the imported R class, unlike the four text ids below, so it matches
            // only a view whose id equals that class's value for iv_close.
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = com.rynatsa.xtrendlite.R.id.tv_hmr_adjust_time;
            // A view under this id that is not a TextView raises ClassCastException from the
            // generic cast rather than taking the break.
            TextView tvHmrAdjustTime = ViewBindings.findChildViewById(rootView, id);
            if (tvHmrAdjustTime == null) {
                break missingId;
            }

            id = com.rynatsa.xtrendlite.R.id.tv_hmr_notice_level;
            TextView tvHmrNoticeLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvHmrNoticeLevel == null) {
                break missingId;
            }

            id = com.rynatsa.xtrendlite.R.id.tv_hmr_notice_me;
            TextView tvHmrNoticeMe = ViewBindings.findChildViewById(rootView, id);
            if (tvHmrNoticeMe == null) {
                break missingId;
            }

            id = com.rynatsa.xtrendlite.R.id.tv_hrm_date;
            TextView tvHrmDate = ViewBindings.findChildViewById(rootView, id);
            if (tvHrmDate == null) {
                break missingId;
            }

            // The root is cast, not searched for: the child search excludes the root, which must
            // be a LinearLayout.
            return new HrmLevelDetailBinding((LinearLayout) rootView, ivClose, tvHmrAdjustTime,
                    tvHmrNoticeLevel, tvHmrNoticeMe, tvHrmDate);
        }
        // Reached only after a break; it turns the integer id into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the market_notice_switch_item layout: a RelativeLayout root holding a Switch and an
 * AppTextView. inflate builds the tree and defers to bind, which finds both children by id and
 * builds the holder, or throws naming the missing id. The references are fixed at construction, so
 * callers read the public fields after a single inflate or bind call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class MarketNoticeSwitchItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final Switch switchStatus;

    @NonNull
    public final AppTextView tvNoticeCode;

    private MarketNoticeSwitchItemBinding(@NonNull RelativeLayout rootView, @NonNull Switch switchStatus,
            @NonNull AppTextView tvNoticeCode) {
        this.root = rootView;
        this.switchStatus = switchStatus;
        this.tvNoticeCode = tvNoticeCode;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static MarketNoticeSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MarketNoticeSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here so the returned view is the item root; when attachToParent
        // is true, the root is added to the parent afterwards, and that parent must not be null.
        View root = inflater.inflate(R.layout.market_notice_switch_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MarketNoticeSwitchItemBinding.bind(root);
    }

    @NonNull
    public static MarketNoticeSwitchItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The switch is looked up before the text view. If both are absent, only switch_status
        // appears in the error.
        missingId: {
            id = R.id.switch_status;
            Switch switchStatus = ViewBindings.findChildViewById(rootView, id);
            if (switchStatus == null) {
                break missingId;
            }

            id = R.id.tv_notice_code;
            AppTextView tvNoticeCode = ViewBindings.findChildViewById(rootView, id);
            if (tvNoticeCode == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type fails
            // with ClassCastException.
            return new MarketNoticeSwitchItemBinding((RelativeLayout) rootView, switchStatus, tvNoticeCode);
        }
        // The message carries the resource name of whichever id was stored last before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

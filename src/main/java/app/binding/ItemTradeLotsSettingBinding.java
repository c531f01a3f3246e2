/*
 * Binds the item_trade_lots_setting layout: a LinearLayoutCompat root with three required
 * children. The root is stored twice, privately as rootView_ for getRoot() and publicly as the
 * field rootView, so both refer to the same object. inflate creates the tree and calls bind, which
 * checks children in order and throws for the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ItemTradeLotsSettingBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Two fields cannot share a name, so the private root behind getRoot() carries a trailing
     * underscore beside the public rootView field; both hold the same view.
     */
    @NonNull
    private final LinearLayoutCompat rootView_;

    @NonNull
    public final FrameLayout flSwitch;

    @NonNull
    public final ImageView ivSwitch;

    /**
     * Public alias of the root: bind assigns it the root view, not a child found by id.
     */
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppTextView tvNum;

    private ItemTradeLotsSettingBinding(
            @NonNull LinearLayoutCompat rootView_,
            @NonNull FrameLayout flSwitch,
            @NonNull ImageView ivSwitch,
            @NonNull LinearLayoutCompat rootView,
            @NonNull AppTextView tvNum
    ) {
        this.rootView_ = rootView_;
        this.flSwitch = flSwitch;
        this.ivSwitch = ivSwitch;
        this.rootView = rootView;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView_;
    }

    @NonNull
    public static ItemTradeLotsSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached view with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTradeLotsSettingBinding inflate(
            @NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToParent true with a null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.item_trade_lots_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTradeLotsSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.fl_switch;
            FrameLayout flSwitch = ViewBindings.findChildViewById(rootView, id);
            if (flSwitch == null) {
                break missingId;
            }

            id = R.id.iv_switch;
            ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }

            // The cast runs after fl_switch and iv_switch were found but before tv_num is checked,
            // so a root of the wrong type raises ClassCastException even when tv_num is missing.
            LinearLayoutCompat rootView_ = (LinearLayoutCompat) rootView;

            id = R.id.tv_num;
            AppTextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // The cast root fills rootView_ and the local rootView_ fills the public rootView;
            // both arguments are the same object.
            return new ItemTradeLotsSettingBinding((LinearLayoutCompat) rootView, flSwitch, ivSwitch,
                    rootView_, tvNum);
        }
        // id still holds the first missing child's id when the break lands here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

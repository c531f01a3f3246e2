/*
 * Binds a lots setting layout with a LinearLayoutCompat root, a close image, a RecyclerView, an
 * AppTextView button, a title TextView and a spacer View. Both inflate overloads end in bind,
 * which checks five children in order and throws naming the first missing id. The root is not
 * looked up but cast and used twice, as the private rootView and as the public contentLayout, so
 * both point to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

/**
 * View binding for {@code layout_trade_lots_setting}.
 */
public final class TradeLotsSettingBinding implements ViewBinding {
    /**
     * Same object as contentLayout.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView guideClose;

    /**
     * Filled from the root cast rather than from an id lookup, so changing the root type affects
     * this field and getRoot together.
     */
    @NonNull
    public final LinearLayoutCompat contentLayout;

    /**
     * Bound from rv_lot_setting_parent.
     */
    @NonNull
    public final RecyclerView lotSettingList;

    /**
     * AppTextView comes from a shared library, so the view under tv_dlg_btn_first must be that
     * class or a subclass.
     */
    @NonNull
    public final AppTextView dlgBtnFirst;

    @NonNull
    public final TextView title;

    @NonNull
    public final View space;

    private TradeLotsSettingBinding(
            @NonNull LinearLayoutCompat rootView,
            @NonNull ImageView ivGuideClose,
            @NonNull LinearLayoutCompat contentLayout,
            @NonNull RecyclerView rvLotSettingParent,
            @NonNull AppTextView tvDlgBtnFirst,
            @NonNull TextView tvTitle,
            @NonNull View vSpace
    ) {
        this.rootView = rootView;
        this.guideClose = ivGuideClose;
        this.contentLayout = contentLayout;
        this.lotSettingList = rvLotSettingParent;
        this.dlgBtnFirst = tvDlgBtnFirst;
        this.title = tvTitle;
        this.space = vSpace;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeLotsSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeLotsSettingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.layout_trade_lots_setting, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeLotsSettingBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it names the view that was not found.
        int id;
        missingId:
        {
            // The close icon is looked up before the root cast, so a missing icon is reported even
            // when the root has the wrong type.
            id = R.id.iv_guide_close;
            ImageView ivGuideClose = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideClose == null) {
                break missingId;
            }

            // The root view itself is the LinearLayoutCompat content layout.
            LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

            // Runs after the cast, so a root that is not a LinearLayoutCompat has already thrown a
            // ClassCastException by this point.
            id = R.id.rv_lot_setting_parent;
            RecyclerView rvLotSettingParent = ViewBindings.findChildViewById(rootView, id);
            if (rvLotSettingParent == null) {
                break missingId;
            }

            id = R.id.tv_dlg_btn_first;
            AppTextView tvDlgBtnFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvDlgBtnFirst == null) {
                break missingId;
            }

            // The title id constant comes from a library R class, not the app's, so the layout
            // must use that id name for the title.
            id = com.netease.nim.uikit.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_space;
            View vSpace = ViewBindings.findChildViewById(rootView, id);
            if (vSpace == null) {
                break missingId;
            }

            // contentLayout fills both the root parameter and the content parameter.
            return new TradeLotsSettingBinding(
                    contentLayout,
                    ivGuideClose,
                    contentLayout,
                    rvLotSettingParent,
                    tvDlgBtnFirst,
                    tvTitle,
                    vSpace
            );
        }
        // Example: if v_space is absent, the four earlier lookups succeed and id still holds
        // R.id.v_space for the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}

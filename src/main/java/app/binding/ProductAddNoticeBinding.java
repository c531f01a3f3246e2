/*
 * Holds typed references to the named views of a layout whose LinearLayout root contains two
 * buttons, an image, a tab layout, a pager and several containers. The two inflate methods create
 * the tree and call bind. bind resolves the ten children one after another by id and builds the
 * binding only when all are found. The first missing child ends the search and is reported by
 * resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.view.DisableClickTabLayout;
import com.brilaria.xtrendlite.view.viewpager.NoScrollViewPager;

public final class ProductAddNoticeBinding implements ViewBinding {
    /**
     * getRoot returns this field. It is not looked up by id; it is the view passed to bind, cast
     * to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppButton btnCancel;

    @NonNull
    public final AppButton btnSave;

    @NonNull
    public final ImageView gobackView;

    @NonNull
    public final LinearLayout layoutBottom;

    @NonNull
    public final RelativeLayout layoutHeadview;

    @NonNull
    public final LinearLayout layoutTab;

    @NonNull
    public final DisableClickTabLayout tabLayout;

    @NonNull
    public final TextView textPnTitle;

    /**
     * Typed only as View, so any view class carrying the top_view id satisfies the lookup.
     */
    @NonNull
    public final View topView;

    /**
     * The pager and tabLayout are separate fields here; any link between them is set up by the
     * caller.
     */
    @NonNull
    public final NoScrollViewPager vp;

    private ProductAddNoticeBinding(@NonNull LinearLayout rootView, @NonNull AppButton btnCancel,
            @NonNull AppButton btnSave, @NonNull ImageView gobackView,
            @NonNull LinearLayout layoutBottom, @NonNull RelativeLayout layoutHeadview,
            @NonNull LinearLayout layoutTab, @NonNull DisableClickTabLayout tabLayout,
            @NonNull TextView textPnTitle, @NonNull View topView, @NonNull NoScrollViewPager vp) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.gobackView = gobackView;
        this.layoutBottom = layoutBottom;
        this.layoutHeadview = layoutHeadview;
        this.layoutTab = layoutTab;
        this.tabLayout = tabLayout;
        this.textPnTitle = textPnTitle;
        this.topView = topView;
        this.vp = vp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductAddNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent overload: the root's layout attributes get no parent to build layout
        // params from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductAddNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; attaching happens below. With
        // attachToParent true and a null parent, addView throws before bind runs.
        View root = inflater.inflate(R.layout.dialog_product_add_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductAddNoticeBinding bind(@NonNull View rootView) {
        int id;
        // Children are checked in field order, and id is updated before each lookup. The error
        // therefore names whichever child is absent first: if gobackView and vp are both missing,
        // gobackView is reported.
        missingId: {
            id = R.id.btn_cancel;
            AppButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // btn_save and layout_bottom come from another R class than the other ids. The layout
            // must carry those exact ids.
            id = com.netease.nim.uikit.R.id.btn_save;
            AppButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.gobackView;
            ImageView gobackView = ViewBindings.findChildViewById(rootView, id);
            if (gobackView == null) {
                break missingId;
            }

            id = com.netease.nim.uikit.R.id.layout_bottom;
            LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layout_headview;
            RelativeLayout layoutHeadview = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeadview == null) {
                break missingId;
            }

            id = R.id.layout_tab;
            LinearLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
            if (layoutTab == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            DisableClickTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.text_pn_title;
            TextView textPnTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPnTitle == null) {
                break missingId;
            }

            id = R.id.top_view;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = R.id.vp;
            NoScrollViewPager vp = ViewBindings.findChildViewById(rootView, id);
            if (vp == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout; any other root
            // fails here with ClassCastException.
            return new ProductAddNoticeBinding((LinearLayout) rootView, btnCancel, btnSave,
                    gobackView, layoutBottom, layoutHeadview, layoutTab, tabLayout, textPnTitle,
                    topView, vp);
        }
        // id still holds the constant of the failed lookup, and getResourceName turns it into a
        // readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

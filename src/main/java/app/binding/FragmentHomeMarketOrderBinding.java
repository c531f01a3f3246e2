/*
 * Binds the home market-order screen: a frame root with a tab menu, a view pager, search,
 * message-center, newcomer and task-center controls, and two red-dot text views. inflate creates
 * the tree from the layout resource and calls bind. bind looks up twelve child views in a fixed
 * order, takes the root itself by cast, and aborts with a NullPointerException naming the first id
 * it cannot resolve. The root appears twice, through getRoot and as layoutRoot, and both are the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.TabLayout;

/**
 * View binding for the home market-order fragment layout.
 */
public final class FragmentHomeMarketOrderBinding implements ViewBinding {
    /**
     * Same instance as layoutRoot, because the constructor receives the one cast root for both
     * parameters.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout btnMsgCenter;

    @NonNull
    public final ImageView imgMsgCenter;

    @NonNull
    public final ImageView imgNewcomer;

    @NonNull
    public final ImageView imgTaskCenter;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final RelativeLayout layoutNewcomer;

    /**
     * Not found by id: bind fills it with the root view itself.
     */
    @NonNull
    public final FrameLayout layoutRoot;

    @NonNull
    public final RelativeLayout layoutTaskCenter;

    @NonNull
    public final ImageView rdMainToprightMsgcenter;

    /**
     * Typed as the TabLayout class imported from the app's widget package; the binding only stores
     * the reference.
     */
    @NonNull
    public final TabLayout tabMenu;

    @NonNull
    public final AppTextView tvRedNew;

    @NonNull
    public final AppTextView tvRedNewcomer;

    @NonNull
    public final ViewPager vpMarketOrder;

    /**
     * Private constructor that only bind calls, after all twelve lookups have succeeded.
     */
    private FragmentHomeMarketOrderBinding(@NonNull FrameLayout rootView,
                                           @NonNull RelativeLayout btnMsgCenter,
                                           @NonNull ImageView imgMsgCenter,
                                           @NonNull ImageView imgNewcomer,
                                           @NonNull ImageView imgTaskCenter,
                                           @NonNull ImageView ivSearch,
                                           @NonNull RelativeLayout layoutNewcomer,
                                           @NonNull FrameLayout layoutRoot,
                                           @NonNull RelativeLayout layoutTaskCenter,
                                           @NonNull ImageView rdMainToprightMsgcenter,
                                           @NonNull TabLayout tabMenu,
                                           @NonNull AppTextView tvRedNew,
                                           @NonNull AppTextView tvRedNewcomer,
                                           @NonNull ViewPager vpMarketOrder) {
        this.rootView = rootView;
        this.btnMsgCenter = btnMsgCenter;
        this.imgMsgCenter = imgMsgCenter;
        this.imgNewcomer = imgNewcomer;
        this.imgTaskCenter = imgTaskCenter;
        this.ivSearch = ivSearch;
        this.layoutNewcomer = layoutNewcomer;
        this.layoutRoot = layoutRoot;
        this.layoutTaskCenter = layoutTaskCenter;
        this.rdMainToprightMsgcenter = rdMainToprightMsgcenter;
        this.tabMenu = tabMenu;
        this.tvRedNew = tvRedNew;
        this.tvRedNewcomer = tvRedNewcomer;
        this.vpMarketOrder = vpMarketOrder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeMarketOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeMarketOrderBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflated without attaching, so the parent contributes only layout parameters. A true
        // attachToParent then adds the root by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home_market_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeMarketOrderBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so on a break it holds the id that returned null.
        // Views found earlier are discarded, and later ones are never searched.
        missingId:
        {
            id = R.id.btn_msg_center;
            // The search covers the root's descendants, not the root, and yields null if the root
            // is not a ViewGroup, which ends the block at this first lookup.
            RelativeLayout btnMsgCenter = ViewBindings.findChildViewById(rootView, id);
            if (btnMsgCenter == null) {
                break missingId;
            }

            id = R.id.img_msg_center;
            ImageView imgMsgCenter = ViewBindings.findChildViewById(rootView, id);
            if (imgMsgCenter == null) {
                break missingId;
            }

            id = R.id.img_newcomer;
            ImageView imgNewcomer = ViewBindings.findChildViewById(rootView, id);
            if (imgNewcomer == null) {
                break missingId;
            }

            id = R.id.img_task_center;
            ImageView imgTaskCenter = ViewBindings.findChildViewById(rootView, id);
            if (imgTaskCenter == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.layout_newcomer;
            RelativeLayout layoutNewcomer = ViewBindings.findChildViewById(rootView, id);
            if (layoutNewcomer == null) {
                break missingId;
            }

            // The cast comes between lookups, so a root that is not a FrameLayout throws
            // ClassCastException before layout_task_center is checked.
            FrameLayout layoutRoot = (FrameLayout) rootView;

            id = R.id.layout_task_center;
            RelativeLayout layoutTaskCenter = ViewBindings.findChildViewById(rootView, id);
            if (layoutTaskCenter == null) {
                break missingId;
            }

            id = R.id.rd_main_topright_msgcenter;
            ImageView rdMainToprightMsgcenter = ViewBindings.findChildViewById(rootView, id);
            if (rdMainToprightMsgcenter == null) {
                break missingId;
            }

            id = R.id.tab_menu;
            // A view of another class under tab_menu fails with ClassCastException from the
            // generic cast instead of the missing-id error.
            TabLayout tabMenu = ViewBindings.findChildViewById(rootView, id);
            if (tabMenu == null) {
                break missingId;
            }

            id = R.id.tv_red_new;
            AppTextView tvRedNew = ViewBindings.findChildViewById(rootView, id);
            if (tvRedNew == null) {
                break missingId;
            }

            id = R.id.tv_red_newcomer;
            AppTextView tvRedNewcomer = ViewBindings.findChildViewById(rootView, id);
            if (tvRedNewcomer == null) {
                break missingId;
            }

            id = R.id.vp_market_order;
            ViewPager vpMarketOrder = ViewBindings.findChildViewById(rootView, id);
            if (vpMarketOrder == null) {
                break missingId;
            }

            // layoutRoot is passed twice, filling both rootView and the public layoutRoot field
            // with the same view.
            return new FragmentHomeMarketOrderBinding(layoutRoot, btnMsgCenter, imgMsgCenter,
                    imgNewcomer, imgTaskCenter, ivSearch, layoutNewcomer, layoutRoot,
                    layoutTaskCenter, rdMainToprightMsgcenter, tabMenu, tvRedNew, tvRedNewcomer,
                    vpMarketOrder);
        }
        // Runs only after a break; the resource name makes the message readable instead of showing
        // a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

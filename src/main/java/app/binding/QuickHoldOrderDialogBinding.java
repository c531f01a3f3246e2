/*
 * Binds the quick hold-order dialog layout: a go-back image, a skeleton view, a tab bar, a top
 * view and a paging view. inflate hands the new tree to bind, which checks five descendant IDs in
 * a fixed order. bind either returns a binding with every field set or throws, naming the first ID
 * it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.viewpager.NoScrollViewPager;
import com.brilaria.xtrendlite.view.widget.TabLayout;

public final class QuickHoldOrderDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView gobackView;
    /**
     * skeletonView and topView are typed as plain View, so any view class under those IDs matches,
     * but only View members are reachable without a cast.
     */
    @NonNull
    public final View skeletonView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final View topView;
    @NonNull
    public final NoScrollViewPager vp;

    private QuickHoldOrderDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView gobackView,
            @NonNull View skeletonView,
            @NonNull TabLayout tabLayout,
            @NonNull View topView,
            @NonNull NoScrollViewPager vp) {
        this.rootView = rootView;
        this.gobackView = gobackView;
        this.skeletonView = skeletonView;
        this.tabLayout = tabLayout;
        this.topView = topView;
        this.vp = vp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static QuickHoldOrderDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return QuickHoldOrderDialogBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static QuickHoldOrderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params; when
        // attachToParent is true, parent must be non-null for addView.
        View view = inflater.inflate(R.layout.dialog_quick_hold_order, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static QuickHoldOrderDialogBinding bind(@NonNull View rootView) {
        // id is updated before each search, so if gobackView and skeleton_view are found but
        // tab_layout is not, id holds tab_layout when the chain exits and the message names it.
        int id = R.id.gobackView;
        ImageView gobackView = ViewBindings.findChildViewById(rootView, id);
        if (gobackView != null) {
            id = R.id.skeleton_view;
            View skeletonView = ViewBindings.findChildViewById(rootView, id);
            if (skeletonView != null) {
                id = R.id.tab_layout;
                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                if (tabLayout != null) {
                    id = R.id.top_view;
                    View topView = ViewBindings.findChildViewById(rootView, id);
                    if (topView != null) {
                        id = R.id.vp;
                        NoScrollViewPager vp = ViewBindings.findChildViewById(rootView, id);
                        if (vp != null) {
                            // A root that is not a LinearLayout makes this cast throw
                            // ClassCastException.
                            return new QuickHoldOrderDialogBinding((LinearLayout) rootView, gobackView, skeletonView, tabLayout, topView, vp);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

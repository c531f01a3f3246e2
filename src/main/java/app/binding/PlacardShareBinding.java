/*
 * Binds the placard share screen's view tree into one holder of fourteen typed child views plus
 * the ConstraintLayout root: close icons, placard and share sections, two RecyclerViews, copy
 * controls, a next button and a ViewPager2 for placard content. inflate builds the tree from its
 * layout and passes the root to bind, which checks each child ID in order and stops at the first
 * absent one. Code that uses the holder can rely on every public field being non-null, because
 * bind throws rather than return a partial holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.ShapeTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlacardShareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flBottomLayout;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivShareClose;

    @NonNull
    public final LinearLayout llPlacardBottomBlock;

    @NonNull
    public final LinearLayout llPlacardContent;

    /**
     * This field is declared as ConstraintLayout, so the view behind ll_share_bottom_block must be
     * a ConstraintLayout or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llShareBottomBlock;

    /**
     * This field and rvShareList are both RecyclerViews, so swapping their constructor arguments
     * would compile and bind the wrong list to each field.
     */
    @NonNull
    public final RecyclerView recyclePlacardList;

    @NonNull
    public final RecyclerView rvShareList;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvCopyLink;

    @NonNull
    public final ShapeTextView tvNext;

    @NonNull
    public final AppCompatTextView tvShareTargetText;

    @NonNull
    public final ConstraintLayout viewShareCopyBg;

    /**
     * The ViewPager2 is only looked up by ID here; setting its adapter and pages is left to the
     * caller.
     */
    @NonNull
    public final ViewPager2 vpPlacardContent;

    private PlacardShareBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flBottomLayout,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivShareClose,
            @NonNull LinearLayout llPlacardBottomBlock, @NonNull LinearLayout llPlacardContent,
            @NonNull ConstraintLayout llShareBottomBlock, @NonNull RecyclerView recyclePlacardList,
            @NonNull RecyclerView rvShareList, @NonNull TextView tvCopy, @NonNull TextView tvCopyLink,
            @NonNull ShapeTextView tvNext, @NonNull AppCompatTextView tvShareTargetText,
            @NonNull ConstraintLayout viewShareCopyBg, @NonNull ViewPager2 vpPlacardContent) {
        this.rootView = rootView;
        this.flBottomLayout = flBottomLayout;
        this.ivClose = ivClose;
        this.ivShareClose = ivShareClose;
        this.llPlacardBottomBlock = llPlacardBottomBlock;
        this.llPlacardContent = llPlacardContent;
        this.llShareBottomBlock = llShareBottomBlock;
        this.recyclePlacardList = recyclePlacardList;
        this.rvShareList = rvShareList;
        this.tvCopy = tvCopy;
        this.tvCopyLink = tvCopyLink;
        this.tvNext = tvNext;
        this.tvShareTargetText = tvShareTargetText;
        this.viewShareCopyBg = viewShareCopyBg;
        this.vpPlacardContent = vpPlacardContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlacardShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlacardShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false here and addView below attaches when requested, which requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.act_shar_placard_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlacardShareBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Fourteen lookups run in field order, and the first null breaks out with id still set to
        // that view's ID. For a missing tv_copy, the message names tv_copy and the five views
        // after it are not searched.
        missingId: {
            id = R.id.fl_bottom_layout;
            FrameLayout flBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (flBottomLayout == null) {
                break missingId;
            }

            // This ID is taken from a different R class than the others, so the close icon in the
            // layout must carry the ID value this field holds or the lookup returns null.
            id = com.landaria.echatsdk.R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_share_close;
            AppCompatImageView ivShareClose = ViewBindings.findChildViewById(rootView, id);
            if (ivShareClose == null) {
                break missingId;
            }

            id = R.id.ll_placard_bottom_block;
            LinearLayout llPlacardBottomBlock = ViewBindings.findChildViewById(rootView, id);
            if (llPlacardBottomBlock == null) {
                break missingId;
            }

            id = R.id.ll_placard_content;
            LinearLayout llPlacardContent = ViewBindings.findChildViewById(rootView, id);
            if (llPlacardContent == null) {
                break missingId;
            }

            id = R.id.ll_share_bottom_block;
            ConstraintLayout llShareBottomBlock = ViewBindings.findChildViewById(rootView, id);
            if (llShareBottomBlock == null) {
                break missingId;
            }

            id = R.id.recycle_placard_list;
            RecyclerView recyclePlacardList = ViewBindings.findChildViewById(rootView, id);
            if (recyclePlacardList == null) {
                break missingId;
            }

            id = R.id.rv_share_list;
            RecyclerView rvShareList = ViewBindings.findChildViewById(rootView, id);
            if (rvShareList == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_copy_link;
            TextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyLink == null) {
                break missingId;
            }

            // tv_next is fetched as a ShapeTextView, so any other widget under this ID fails the
            // implicit cast on assignment.
            id = R.id.tv_next;
            ShapeTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_share_target_text;
            AppCompatTextView tvShareTargetText = ViewBindings.findChildViewById(rootView, id);
            if (tvShareTargetText == null) {
                break missingId;
            }

            id = R.id.view_share_copy_bg;
            ConstraintLayout viewShareCopyBg = ViewBindings.findChildViewById(rootView, id);
            if (viewShareCopyBg == null) {
                break missingId;
            }

            id = R.id.vp_placard_content;
            ViewPager2 vpPlacardContent = ViewBindings.findChildViewById(rootView, id);
            if (vpPlacardContent == null) {
                break missingId;
            }

            // The root is cast only here, after all children are found, so a root that is not a
            // ConstraintLayout is reported by ClassCastException rather than the missing-view
            // message.
            return new PlacardShareBinding((ConstraintLayout) rootView, flBottomLayout, ivClose, ivShareClose,
                    llPlacardBottomBlock, llPlacardContent, llShareBottomBlock, recyclePlacardList, rvShareList,
                    tvCopy, tvCopyLink, tvNext, tvShareTargetText, viewShareCopyBg, vpPlacardContent);
        }
        // getResourceName throws Resources.NotFoundException if the ID is unknown to the root's
        // resources, and in that case that exception replaces the missing-view message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the sixteen child views of the layout_bounty_intro_land layout and to
 * its LinearLayoutCompat root, so callers need no lookups of their own. Both inflate overloads
 * inflate that layout detached and hand it to bind, which searches the root's subtree for each ID
 * in a fixed order. The instance is built only when every search finds a view. The first absent ID
 * stops the search and is reported in a NullPointerException, and all fields are final and set
 * once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RatioFrameLayout;

import tv.danmaku.ijk.media.widget.IPCVideoView;

public final class BountyIntroLandBinding implements ViewBinding {
    @NonNull
    public final AppTextView btnGo;

    @NonNull
    public final LinearLayout bufferingPrompt;

    /**
     * Private and reached only through getRoot; it is the view passed to bind, cast to
     * LinearLayoutCompat, so a root of any other class fails with ClassCastException after all
     * child lookups have succeeded.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final FrameLayout ivGuideClose;

    @NonNull
    public final LinearLayout layoutCreditDesc;

    @NonNull
    public final LinearLayout llComplete;

    @NonNull
    public final LinearLayout llRestart;

    /**
     * Bound from the ID rfl, so this field's name does not follow its ID the way the others do.
     */
    @NonNull
    public final RatioFrameLayout ratioFrameLayout;

    /**
     * Bound from the ID root_view; despite that ID it is a descendant found by search, and it is
     * separate from the rootView field that holds the outermost view.
     */
    @NonNull
    public final LinearLayout contentRoot;

    @NonNull
    public final AppTextView tvCreditHas;

    @NonNull
    public final AppTextView tvCreditTitle;

    @NonNull
    public final TextView tvGuideTitle;

    @NonNull
    public final TextView tvRestart;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final View vLeft;

    @NonNull
    public final ImageView videoCover;

    @NonNull
    public final IPCVideoView videoView;

    /**
     * Private, so instances come only from bind, which passes nothing but found views; the
     * constructor only stores the references and checks none of them.
     */
    private BountyIntroLandBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppTextView btnGo,
            @NonNull LinearLayout bufferingPrompt, @NonNull FrameLayout ivGuideClose,
            @NonNull LinearLayout layoutCreditDesc, @NonNull LinearLayout llComplete,
            @NonNull LinearLayout llRestart, @NonNull RatioFrameLayout ratioFrameLayout,
            @NonNull LinearLayout contentRoot, @NonNull AppTextView tvCreditHas,
            @NonNull AppTextView tvCreditTitle, @NonNull TextView tvGuideTitle,
            @NonNull TextView tvRestart, @NonNull TextView tvSubTitle, @NonNull View vLeft,
            @NonNull ImageView videoCover, @NonNull IPCVideoView videoView) {
        this.rootView = rootView;
        this.btnGo = btnGo;
        this.bufferingPrompt = bufferingPrompt;
        this.ivGuideClose = ivGuideClose;
        this.layoutCreditDesc = layoutCreditDesc;
        this.llComplete = llComplete;
        this.llRestart = llRestart;
        this.ratioFrameLayout = ratioFrameLayout;
        this.contentRoot = contentRoot;
        this.tvCreditHas = tvCreditHas;
        this.tvCreditTitle = tvCreditTitle;
        this.tvGuideTitle = tvGuideTitle;
        this.tvRestart = tvRestart;
        this.tvSubTitle = tvSubTitle;
        this.vLeft = vLeft;
        this.videoCover = videoCover;
        this.videoView = videoView;
    }

    /**
     * Searches an existing view tree and never inflates anything, so it can bind any tree whose
     * root is a LinearLayoutCompat containing all sixteen IDs.
     */
    @NonNull
    public static BountyIntroLandBinding bind(@NonNull View rootView) {
        // Keeps the ID being searched, so that after a break the code below the block still knows
        // which view was missing.
        int id;
        // Each null result breaks out of this labeled block and skips its return. Example: if
        // ll_complete is absent, the five earlier lookups have succeeded, id is left at the
        // ll_complete ID, and ll_restart and the later IDs are never searched.
        missingId: {
            id = R.id.btn_go;
            // findChildViewById returns null when no descendant has the ID; its generic result is
            // cast to the variable's type, so a view of the wrong class throws ClassCastException
            // here rather than breaking out.
            AppTextView btnGo = ViewBindings.findChildViewById(rootView, id);
            if (btnGo == null) {
                break missingId;
            }

            id = R.id.buffering_prompt;
            LinearLayout bufferingPrompt = ViewBindings.findChildViewById(rootView, id);
            if (bufferingPrompt == null) {
                break missingId;
            }

            id = R.id.iv_guide_close;
            FrameLayout ivGuideClose = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideClose == null) {
                break missingId;
            }

            id = R.id.layout_credit_desc;
            LinearLayout layoutCreditDesc = ViewBindings.findChildViewById(rootView, id);
            if (layoutCreditDesc == null) {
                break missingId;
            }

            id = R.id.ll_complete;
            LinearLayout llComplete = ViewBindings.findChildViewById(rootView, id);
            if (llComplete == null) {
                break missingId;
            }

            id = R.id.ll_restart;
            LinearLayout llRestart = ViewBindings.findChildViewById(rootView, id);
            if (llRestart == null) {
                break missingId;
            }

            id = R.id.rfl;
            RatioFrameLayout ratioFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratioFrameLayout == null) {
                break missingId;
            }

            id = R.id.root_view;
            LinearLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
            if (contentRoot == null) {
                break missingId;
            }

            id = R.id.tv_credit_has;
            AppTextView tvCreditHas = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditHas == null) {
                break missingId;
            }

            id = R.id.tv_credit_title;
            AppTextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditTitle == null) {
                break missingId;
            }

            id = R.id.tv_guide_title;
            TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideTitle == null) {
                break missingId;
            }

            id = R.id.tv_restart;
            TextView tvRestart = ViewBindings.findChildViewById(rootView, id);
            if (tvRestart == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.v_left;
            View vLeft = ViewBindings.findChildViewById(rootView, id);
            if (vLeft == null) {
                break missingId;
            }

            id = R.id.video_cover;
            ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
            if (videoCover == null) {
                break missingId;
            }

            id = R.id.video_view;
            IPCVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups found views; the cast of rootView is the last
            // check made before construction.
            return new BountyIntroLandBinding((LinearLayoutCompat) rootView, btnGo, bufferingPrompt, ivGuideClose, layoutCreditDesc, llComplete, llRestart, ratioFrameLayout, contentRoot, tvCreditHas, tvCreditTitle, tvGuideTitle, tvRestart, tvSubTitle, vLeft, videoCover, videoView);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // shows the layout ID rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        // No partly built binding is ever returned; callers get either a full instance or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passing no parent means layout_ attributes on the layout's root are not resolved against any
     * container, and the view is returned detached.
     */
    @NonNull
    public static BountyIntroLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BountyIntroLandBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, so the inflater returns the
        // layout's own root, not the parent; a non-null parent is still used to build layout
        // params for that root.
        View root = inflater.inflate(R.layout.layout_bounty_intro_land, parent, false);
        if (attachToParent) {
            // Attaching separately keeps root as the inflated view, which is what bind needs.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayoutCompat, matching the cast in bind, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}

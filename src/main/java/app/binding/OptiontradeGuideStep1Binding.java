/*
 * Exposes the views of the optiontrade_guide_step1 layout: a ConstraintLayout root with three
 * ImageViews and five views typed only as View. inflate creates the tree and calls bind. bind
 * resolves all eight ids in turn and either returns the populated holder or throws, naming the
 * first id that is absent. The private constructor and final fields mean the references are set
 * once. Callers get instances only through inflate or bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class OptiontradeGuideStep1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imgOptiontradeGuideBreath;

    @NonNull
    public final ImageView imgOptiontradeGuideTriangle;

    @NonNull
    public final ImageView ivQuickClose;

    /**
     * Typed as plain View, so this lookup and the four like it accept whatever widget class the
     * layout uses at that id.
     */
    @NonNull
    public final View viewBottom;

    /**
     * A second View-typed reference; bind checks only that it exists, not its class.
     */
    @NonNull
    public final View viewLinePlaceholder;

    @NonNull
    public final View viewTopLeft;

    @NonNull
    public final View viewTopMiddle;

    @NonNull
    public final View viewTopRight;

    private OptiontradeGuideStep1Binding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgOptiontradeGuideBreath, @NonNull ImageView imgOptiontradeGuideTriangle,
            @NonNull ImageView ivQuickClose, @NonNull View viewBottom, @NonNull View viewLinePlaceholder,
            @NonNull View viewTopLeft, @NonNull View viewTopMiddle, @NonNull View viewTopRight) {
        this.root = rootView;
        this.imgOptiontradeGuideBreath = imgOptiontradeGuideBreath;
        this.imgOptiontradeGuideTriangle = imgOptiontradeGuideTriangle;
        this.ivQuickClose = ivQuickClose;
        this.viewBottom = viewBottom;
        this.viewLinePlaceholder = viewLinePlaceholder;
        this.viewTopLeft = viewTopLeft;
        this.viewTopMiddle = viewTopMiddle;
        this.viewTopRight = viewTopRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OptiontradeGuideStep1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OptiontradeGuideStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false returns the guide root itself. Attaching to the parent
        // happens afterwards, and only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.optiontrade_guide_step1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return OptiontradeGuideStep1Binding.bind(root);
    }

    @NonNull
    public static OptiontradeGuideStep1Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The eight lookups run in field order. Example: if view_line_placeholder is missing, the
        // three image views and view_bottom are already found, and the error names
        // view_line_placeholder.
        missingId: {
            // The image lookups assign the result to ImageView, so a differently typed view at
            // these ids would fail the assignment with ClassCastException, not the null check.
            id = R.id.img_optiontrade_guide_breath;
            ImageView imgOptiontradeGuideBreath = ViewBindings.findChildViewById(rootView, id);
            if (imgOptiontradeGuideBreath == null) {
                break missingId;
            }

            id = R.id.img_optiontrade_guide_triangle;
            ImageView imgOptiontradeGuideTriangle = ViewBindings.findChildViewById(rootView, id);
            if (imgOptiontradeGuideTriangle == null) {
                break missingId;
            }

            id = R.id.iv_quick_close;
            ImageView ivQuickClose = ViewBindings.findChildViewById(rootView, id);
            if (ivQuickClose == null) {
                break missingId;
            }

            // From here on the results are assigned to View, so any view with the id passes; only
            // absence triggers the error path.
            id = R.id.view_bottom;
            View viewBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewBottom == null) {
                break missingId;
            }

            id = R.id.view_line_placeholder;
            View viewLinePlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (viewLinePlaceholder == null) {
                break missingId;
            }

            id = R.id.view_top_left;
            View viewTopLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewTopLeft == null) {
                break missingId;
            }

            id = R.id.view_top_middle;
            View viewTopMiddle = ViewBindings.findChildViewById(rootView, id);
            if (viewTopMiddle == null) {
                break missingId;
            }

            id = R.id.view_top_right;
            View viewTopRight = ViewBindings.findChildViewById(rootView, id);
            if (viewTopRight == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; another root type throws
            // ClassCastException.
            return new OptiontradeGuideStep1Binding((ConstraintLayout) rootView, imgOptiontradeGuideBreath,
                    imgOptiontradeGuideTriangle, ivQuickClose, viewBottom, viewLinePlaceholder, viewTopLeft,
                    viewTopMiddle, viewTopRight);
        }
        // Converts the stored id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

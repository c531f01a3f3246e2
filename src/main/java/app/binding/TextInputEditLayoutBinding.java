/*
 * Wraps the text_input_edit_layout layout: an edit field inside a FrameLayout root, together with
 * a close icon, a right arrow icon, a tip text view and a view_selected view. The inflate
 * overloads build the tree and pass it to bind, which checks each required child in order and
 * builds the binding only when all are found. The root serves two fields: rootView, which backs
 * getRoot, and the public llInputBg.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextInputEditLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TintImageView close;

    @NonNull
    public final EditText edit;

    @NonNull
    public final TintImageView ivRightArrow;

    /**
     * Holds the same FrameLayout as the private root field; bind sets it from the root rather than
     * from an id lookup.
     */
    @NonNull
    public final FrameLayout llInputBg;

    @NonNull
    public final TextView tip;

    @NonNull
    public final View viewSelected;

    private TextInputEditLayoutBinding(@NonNull FrameLayout rootView, @NonNull TintImageView close,
            @NonNull EditText edit, @NonNull TintImageView ivRightArrow,
            @NonNull FrameLayout llInputBg, @NonNull TextView tip, @NonNull View viewSelected) {
        this.rootView = rootView;
        this.close = close;
        this.edit = edit;
        this.ivRightArrow = ivRightArrow;
        this.llInputBg = llInputBg;
        this.tip = tip;
        this.viewSelected = viewSelected;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextInputEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching, so the caller must add getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextInputEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so a given parent only supplies layout params and the returned root
        // is the inflated layout itself.
        View root = inflater.inflate(R.layout.text_input_edit_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextInputEditLayoutBinding bind(@NonNull View rootView) {
        // The id of the first required view that is not found is reported below.
        int id;
        // Storing id before each lookup means a break from this block leaves id at the view not
        // found. For example, a layout with no tip view passes the close, edit and arrow checks
        // and then reports R.id.tip.
        missingId: {
            id = R.id.close;
            TintImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.edit;
            EditText edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.iv_right_arrow;
            TintImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRightArrow == null) {
                break missingId;
            }

            // Taken from the root by cast because findChildViewById only searches descendants and
            // never matches the root. It throws ClassCastException if the root is not a
            // FrameLayout, as does the cast in the return.
            FrameLayout llInputBg = (FrameLayout) rootView;

            id = R.id.tip;
            TextView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }

            id = R.id.view_selected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }

            return new TextInputEditLayoutBinding((FrameLayout) rootView, close, edit,
                    ivRightArrow, llInputBg, tip, viewSelected);
        }
        // The numeric id becomes its resource name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

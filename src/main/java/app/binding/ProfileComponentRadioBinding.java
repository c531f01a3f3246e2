/*
 * Binds the profile_component_radio layout: a LinearLayout root holding a RadioGroup and a label
 * TextView. Callers either inflate the layout through one of the two inflate methods or bind an
 * existing view. bind looks up the radio group and then the label, so if both are absent the error
 * names the radio group. Only a full match returns a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileComponentRadioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final TextView labelText;

    /**
     * Both children are guaranteed non-null here, because bind only calls this after both lookups
     * succeed.
     */
    private ProfileComponentRadioBinding(
        @NonNull LinearLayout rootView,
        @NonNull RadioGroup radioGroup,
        @NonNull TextView tvLabel
    ) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.labelText = tvLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileComponentRadioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileComponentRadioBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only provides layout params during inflation. Attachment happens by hand, so
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.profile_component_radio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileComponentRadioBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // The labelled block lets any failed lookup skip straight to the error path with id naming
        // the view that was missing.
        missingId: {
            id = R.id.radio_group;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            id = R.id.tv_label;
            // Declared as TextView, so any TextView subclass under tv_label is accepted.
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // The root is cast last, so a wrongly typed root with both children present throws
            // ClassCastException instead of the missing-view error.
            return new ProfileComponentRadioBinding((LinearLayout) rootView, radioGroup, tvLabel);
        }
        // Reached only through a break. id holds R.id.radio_group or R.id.tv_label, whichever
        // lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

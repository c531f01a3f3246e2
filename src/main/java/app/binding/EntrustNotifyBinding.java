/*
 * Binds the layout_entrust_notify layout, a LinearLayout root with a description text, two
 * AppButton views, a text named for acknowledging and a time text. inflate builds the view tree
 * and hands it to bind, which looks up the five children in a fixed order. It returns a binding
 * only when all five are found; otherwise it throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class EntrustNotifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView descText;
    /**
     * The view declared under text_pnn_gooptional must be an AppButton, because the generic lookup
     * result is cast to this type on assignment and a different class fails with
     * ClassCastException.
     */
    @NonNull
    public final AppButton optionalButton;
    @NonNull
    public final AppButton orderButton;
    @NonNull
    public final TextView iKnowText;
    @NonNull
    public final TextView timeText;

    private EntrustNotifyBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textDesc,
            @NonNull AppButton textPnnGooptional,
            @NonNull AppButton textPnnGoorder,
            @NonNull TextView textPnnIknow,
            @NonNull TextView textPnnTime) {
        this.rootView = rootView;
        this.descText = textDesc;
        this.optionalButton = textPnnGooptional;
        this.orderButton = textPnnGoorder;
        this.iKnowText = textPnnIknow;
        this.timeText = textPnnTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EntrustNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EntrustNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; false keeps the inflater from attaching, so the
        // returned view is always the inflated root.
        View root = inflater.inflate(R.layout.layout_entrust_notify, parent, false);
        // A true attachToParent requires a non-null parent, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EntrustNotifyBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in field order, so if several children are missing only the first one,
        // starting with text_desc, appears in the exception.
        missingId: {
            id = R.id.text_desc;
            TextView textDesc = ViewBindings.findChildViewById(rootView, id);
            if (textDesc == null) {
                break missingId;
            }

            id = R.id.text_pnn_gooptional;
            AppButton textPnnGooptional = ViewBindings.findChildViewById(rootView, id);
            if (textPnnGooptional == null) {
                break missingId;
            }

            id = R.id.text_pnn_goorder;
            AppButton textPnnGoorder = ViewBindings.findChildViewById(rootView, id);
            if (textPnnGoorder == null) {
                break missingId;
            }

            id = R.id.text_pnn_iknow;
            TextView textPnnIknow = ViewBindings.findChildViewById(rootView, id);
            if (textPnnIknow == null) {
                break missingId;
            }

            id = R.id.text_pnn_time;
            TextView textPnnTime = ViewBindings.findChildViewById(rootView, id);
            if (textPnnTime == null) {
                break missingId;
            }

            // The root cast comes only after every child is found, so a root of the wrong type
            // shows as ClassCastException rather than as a missing-ID error.
            return new EntrustNotifyBinding((LinearLayout) rootView, textDesc, textPnnGooptional,
                    textPnnGoorder, textPnnIknow, textPnnTime);
        }
        // getResourceName turns the numeric ID into a package:id/name string for the message, e.g.
        // ending in id/text_pnn_time when only the time text is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

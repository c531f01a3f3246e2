/*
 * Gives typed, non-null handles to the seven id-carrying views of the activity_not_recharged_quest
 * layout under its LinearLayout root: a submit button, a reason text field, four radio buttons and
 * their radio group. Both inflate overloads produce the view tree and pass it to bind, which can
 * also wrap a root inflated elsewhere. bind checks the ids one after another, builds the instance
 * only when all seven are found, and otherwise throws a NullPointerException naming the first id
 * that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.DisAllowInterceptEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once in the private constructor, so an instance stays tied to the
 * root it was built from.
 */
public final class NotRechargedQuestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppButton btnSubmit;

    /**
     * A project-specific view type; the view under et_reason_content must be this class or a
     * subclass, because the lookup result is cast to it in bind.
     */
    @NonNull
    public final DisAllowInterceptEditText etReasonContent;

    @NonNull
    public final RadioButton rbReasonT1;

    @NonNull
    public final RadioButton rbReasonT2;

    @NonNull
    public final RadioButton rbReasonT3;

    @NonNull
    public final RadioButton rbReasonT4;

    /**
     * The group is looked up by its own id, separately from the four buttons and after them, so a
     * missing group is reported only once all the buttons were found.
     */
    @NonNull
    public final RadioGroup rbgReason;

    private NotRechargedQuestBinding(@NonNull LinearLayout rootView,
            @NonNull AppButton btnSubmit, @NonNull DisAllowInterceptEditText etReasonContent,
            @NonNull RadioButton rbReasonT1, @NonNull RadioButton rbReasonT2,
            @NonNull RadioButton rbReasonT3, @NonNull RadioButton rbReasonT4,
            @NonNull RadioGroup rbgReason) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etReasonContent = etReasonContent;
        this.rbReasonT1 = rbReasonT1;
        this.rbReasonT2 = rbReasonT2;
        this.rbReasonT3 = rbReasonT3;
        this.rbReasonT4 = rbReasonT4;
        this.rbgReason = rbgReason;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotRechargedQuestBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotRechargedQuestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false during inflation and the view is added afterwards; with attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_not_recharged_quest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotRechargedQuestBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps in id the first view that was not found.
        int id;
        missingId: {
            // The order of these checks decides which id an error names; the submit button is
            // tested first.
            id = R.id.btn_submit;
            AppButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.et_reason_content;
            DisAllowInterceptEditText etReasonContent = ViewBindings.findChildViewById(rootView, id);
            if (etReasonContent == null) {
                break missingId;
            }

            id = R.id.rb_reason_t1;
            RadioButton rbReasonT1 = ViewBindings.findChildViewById(rootView, id);
            if (rbReasonT1 == null) {
                break missingId;
            }

            id = R.id.rb_reason_t2;
            RadioButton rbReasonT2 = ViewBindings.findChildViewById(rootView, id);
            if (rbReasonT2 == null) {
                break missingId;
            }

            id = R.id.rb_reason_t3;
            RadioButton rbReasonT3 = ViewBindings.findChildViewById(rootView, id);
            if (rbReasonT3 == null) {
                break missingId;
            }

            id = R.id.rb_reason_t4;
            RadioButton rbReasonT4 = ViewBindings.findChildViewById(rootView, id);
            if (rbReasonT4 == null) {
                break missingId;
            }

            id = R.id.rbg_reason;
            RadioGroup rbgReason = ViewBindings.findChildViewById(rootView, id);
            if (rbgReason == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all seven lookups, so a root of
            // another type throws a ClassCastException rather than the missing-view message.
            return new NotRechargedQuestBinding((LinearLayout) rootView, btnSubmit,
                    etReasonContent, rbReasonT1, rbReasonT2, rbReasonT3, rbReasonT4, rbgReason);
        }
        // Example: if the four buttons exist but rbg_reason does not, id holds R.id.rbg_reason and
        // the thrown message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

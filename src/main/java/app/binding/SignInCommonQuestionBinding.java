/*
 * Binds the four AppCompatTextView children of item_sign_in_common_question, holding a question's
 * content, extra content, index and title, under a LinearLayout root. inflate and inflateAndAttach
 * create the tree and then call bind. bind resolves the ids in a fixed order and either returns
 * the binding or throws an exception naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class SignInCommonQuestionBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to LinearLayout, so the layout's root element must
     * be of that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * All four text fields are typed AppCompatTextView. A plain TextView under any of these ids
     * makes the cast in bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvQuestionContent;

    @NonNull
    public final AppCompatTextView tvQuestionExtraContent;

    @NonNull
    public final AppCompatTextView tvQuestionIndex;

    @NonNull
    public final AppCompatTextView tvQuestionTitle;

    /**
     * Arguments follow the field order: content, extra content, index, title.
     */
    private SignInCommonQuestionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvQuestionContent,
                                        @NonNull AppCompatTextView tvQuestionExtraContent, @NonNull AppCompatTextView tvQuestionIndex,
                                        @NonNull AppCompatTextView tvQuestionTitle) {
        this.rootView = rootView;
        this.tvQuestionContent = tvQuestionContent;
        this.tvQuestionExtraContent = tvQuestionExtraContent;
        this.tvQuestionIndex = tvQuestionIndex;
        this.tvQuestionTitle = tvQuestionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignInCommonQuestionBinding bind(@NonNull View rootView) {
        // The locals reuse the field names but are separate variables, and they reach the fields
        // only through the constructor call below. The lookup order is content, extra content,
        // index, title.
        int i = R.id.tv_question_content;
        AppCompatTextView tvQuestionContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
        if (tvQuestionContent != null) {
            i = R.id.tv_question_extra_content;
            // If this lookup returns null, i holds tv_question_extra_content, and the thrown
            // message names it even if later views are also missing.
            AppCompatTextView tvQuestionExtraContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
            if (tvQuestionExtraContent != null) {
                i = R.id.tv_question_index;
                AppCompatTextView tvQuestionIndex = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                if (tvQuestionIndex != null) {
                    i = R.id.tv_question_title;
                    AppCompatTextView tvQuestionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvQuestionTitle != null) {
                        // Reached only after all four lookups found a view.
                        return new SignInCommonQuestionBinding((LinearLayout) rootView, tvQuestionContent,
                                tvQuestionExtraContent, tvQuestionIndex, tvQuestionTitle);
                    }
                }
            }
        }
        // Reached on the first failed lookup. The resource name in package:id/name form is
        // appended to the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static SignInCommonQuestionBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                               @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater compute the root's layout params. Attaching is decided
        // separately below.
        View root = inflater.inflate(R.layout.item_sign_in_common_question, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignInCommonQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the tree without a parent, so the caller must attach getRoot() itself.
        return inflateAndAttach(inflater, null, false);
    }

}

/*
 * Binds the three required children of the item_close_account_question layout (an image, an inner
 * linear layout and a text view) to typed fields, so callers avoid repeated id lookups. A caller
 * either inflates through inflate or inflateAndAttach, or passes an already inflated root to bind.
 * Both paths end in bind, which looks up each child in turn and either builds the binding or
 * throws an exception naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class CloseAccountQuestionBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts the root to LinearLayout, so a
     * layout whose root is another class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivQuestion;

    @NonNull
    public final LinearLayout llItemQuestion;

    @NonNull
    public final TextView tvQuestionName;

    private CloseAccountQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQuestion,
                                        @NonNull LinearLayout llItemQuestion, @NonNull TextView tvQuestionName) {
        this.rootView = rootView;
        this.ivQuestion = ivQuestion;
        this.llItemQuestion = llItemQuestion;
        this.tvQuestionName = tvQuestionName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CloseAccountQuestionBinding bind(@NonNull View rootView) {
        // i always holds the id of the latest lookup, so the throw below names the exact view that
        // was absent. For example, if iv_question is found but ll_item_question is not, the
        // message names ll_item_question.
        int i = R.id.iv_question;
        // findChildViewById searches the root's descendants, not the root view itself.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.ll_item_question;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (linearLayout != null) {
                i = R.id.tv_question_name;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView != null) {
                    return new CloseAccountQuestionBinding((LinearLayout) rootView, imageView, linearLayout, textView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CloseAccountQuestionBinding inflateAndAttach(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater build the root's layout
        // params for that parent. With a null parent, those root layout attributes are not
        // applied.
        View root = inflater.inflate(R.layout.item_close_account_question, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because addView is called
            // on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CloseAccountQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached here, so the caller must add getRoot() to a hierarchy itself.
        return inflateAndAttach(inflater, null, false);
    }

}

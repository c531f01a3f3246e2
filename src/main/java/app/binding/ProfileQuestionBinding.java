/*
 * Binds the five required children of layout_profile_question under a LinearLayout root: an expand
 * image, two inner linear layouts and two text views. inflate and inflateAndAttach create the tree
 * and hand it to bind. bind looks the ids up in a fixed order and builds the binding only when all
 * five are present. A missing view ends the lookup chain with an exception that names its id. The
 * binding holds references only, so expanding, collapsing and filling text are left to the caller.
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

public final class ProfileQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgQueOptionsExpand;

    /**
     * lineQueOptions and relQueOptionsExpand are both LinearLayout fields but come from different
     * ids, so the layout must keep the two ids distinct.
     */
    @NonNull
    public final LinearLayout lineQueOptions;

    @NonNull
    public final LinearLayout relQueOptionsExpand;

    /**
     * There are two text fields: textQueOptionsExpand from text_que_options_expand and
     * textQuestionTitle from text_question_title.
     */
    @NonNull
    public final TextView textQueOptionsExpand;

    @NonNull
    public final TextView textQuestionTitle;

    private ProfileQuestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgQueOptionsExpand,
                                   @NonNull LinearLayout lineQueOptions, @NonNull LinearLayout relQueOptionsExpand,
                                   @NonNull TextView textQueOptionsExpand, @NonNull TextView textQuestionTitle) {
        this.rootView = rootView;
        this.imgQueOptionsExpand = imgQueOptionsExpand;
        this.lineQueOptions = lineQueOptions;
        this.relQueOptionsExpand = relQueOptionsExpand;
        this.textQueOptionsExpand = textQueOptionsExpand;
        this.textQuestionTitle = textQuestionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileQuestionBinding bind(@NonNull View rootView) {
        // The order is img_que_options_expand, line_que_options, rel_que_options_expand,
        // text_que_options_expand, text_question_title. If, say, the third and fifth are both
        // absent, i holds rel_que_options_expand when the chain breaks, and only that id is
        // reported.
        int i = R.id.img_que_options_expand;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.line_que_options;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
            if (linearLayout != null) {
                i = R.id.rel_que_options_expand;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (linearLayout2 != null) {
                    i = R.id.text_que_options_expand;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView != null) {
                        i = R.id.text_question_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (textView2 != null) {
                            // Reached only when all five lookups succeed. The root is cast to
                            // LinearLayout here.
                            return new ProfileQuestionBinding((LinearLayout) rootView, imageView, linearLayout,
                                    linearLayout2, textView, textView2);
                        }
                    }
                }
            }
        }
        // The message carries the full package:id/name form of the id stored in i.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ProfileQuestionBinding inflateAndAttach(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only, since attach is passed as false.
        View root = inflater.inflate(R.layout.layout_profile_question, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates standalone, so no layout params from a parent are applied to the root.
        return inflateAndAttach(inflater, null, false);
    }

}

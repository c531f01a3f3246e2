/*
 * Binds the product_item_intro_indic layout: a LinearLayout root and two AppTextViews for a title
 * and a value. The llItemIndic field refers to the root view itself, so root and llItemIndic are
 * the same object. inflate builds the tree and calls bind, which looks up the two text views by id
 * and throws, naming the id, if either is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class ProductItemIntroIndicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * The same object as root; bind casts rootView once for each field rather than looking this
     * view up.
     */
    @NonNull
    public final LinearLayout llItemIndic;

    @NonNull
    public final AppTextView tvIndicTitle;

    @NonNull
    public final AppTextView tvIndicValue;

    private ProductItemIntroIndicBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItemIndic,
            @NonNull AppTextView tvIndicTitle, @NonNull AppTextView tvIndicValue) {
        this.root = rootView;
        this.llItemIndic = llItemIndic;
        this.tvIndicTitle = tvIndicTitle;
        this.tvIndicValue = tvIndicValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProductItemIntroIndicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductItemIntroIndicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so bind gets the item root; a true attachToParent then adds it to a
        // parent that must not be null.
        View root = inflater.inflate(R.layout.product_item_intro_indic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ProductItemIntroIndicBinding.bind(root);
    }

    @NonNull
    public static ProductItemIntroIndicBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // findChildViewById only searches below rootView, so the root's own id cannot be found
            // that way; the root is cast instead. Nothing can break before this point, so id needs
            // no value yet.
            LinearLayout llItemIndic = (LinearLayout) rootView;

            // Title is checked before value; if both are missing, only tv_indic_title is reported.
            id = R.id.tv_indic_title;
            AppTextView tvIndicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIndicTitle == null) {
                break missingId;
            }

            id = R.id.tv_indic_value;
            AppTextView tvIndicValue = ViewBindings.findChildViewById(rootView, id);
            if (tvIndicValue == null) {
                break missingId;
            }

            // Both constructor arguments here come from the same rootView, so root and llItemIndic
            // always match.
            return new ProductItemIntroIndicBinding((LinearLayout) rootView, llItemIndic, tvIndicTitle, tvIndicValue);
        }
        // id always holds a text view id when this is reached, because only those lookups can
        // break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the views of the item_cashin_simple layout so callers reach them through typed fields
 * instead of repeated lookups. Callers either inflate the layout, optionally attaching it to a
 * parent, or hand an already inflated root to bind. bind finds each required child, then builds
 * the holder, whose fields are fixed at construction. A missing child stops binding with an
 * exception that names the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ItemCashinSimpleBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btnText;

    /**
     * flItem is not a separate child: bind assigns it the root itself, so it and getRoot() return
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout flItem;

    @NonNull
    public final ImageView ivAmountFire;

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final AppCompatTextView tvPrompt;

    private ItemCashinSimpleBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatTextView btnText,
            @NonNull LinearLayout flItem,
            @NonNull ImageView ivAmountFire,
            @NonNull LinearLayout llItem,
            @NonNull AppCompatTextView tvPrompt
    ) {
        this.rootView = rootView;
        this.btnText = btnText;
        this.flItem = flItem;
        this.ivAmountFire = ivAmountFire;
        this.llItem = llItem;
        this.tvPrompt = tvPrompt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCashinSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCashinSimpleBinding inflate(
            @NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attach forced to false lets the inflater build layout params suited
        // to the parent while attaching is done separately below; attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.item_cashin_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCashinSimpleBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it still holds the id of the first view
        // not found; the labeled block lets any failed check jump straight to the error path.
        int id;
        missingId:
        {
            id = R.id.btn_text;
            AppCompatTextView btnText = ViewBindings.findChildViewById(rootView, id);
            if (btnText == null) {
                break missingId;
            }

            // The root itself serves as flItem. This cast runs only after btn_text was found, so a
            // missing btn_text is reported before a root of the wrong type would raise
            // ClassCastException.
            LinearLayout flItem = (LinearLayout) rootView;

            id = R.id.iv_amount_fire;
            ImageView ivAmountFire = ViewBindings.findChildViewById(rootView, id);
            if (ivAmountFire == null) {
                break missingId;
            }

            id = R.id.ll_item;
            LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
            if (llItem == null) {
                break missingId;
            }

            // This id is taken from a different package's R class than the other lookups.
            id = com.netease.nim.uikit.R.id.tv_prompt;
            AppCompatTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            return new ItemCashinSimpleBinding((LinearLayout) rootView, btnText, flItem, ivAmountFire,
                    llItem, tvPrompt);
        }
        // The numeric id is turned into its full resource name only on this error path, so the
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

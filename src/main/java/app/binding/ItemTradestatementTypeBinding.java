/*
 * Binds item_tradestatement_type, a LinearLayout root with a single AppCompatTextView, so that the
 * text view is reachable as typenameText. inflate delegates to bind, which makes one lookup and
 * throws NullPointerException with the resource name if text_typename is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

@SuppressWarnings("ALL")
public final class ItemTradestatementTypeBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Named typenameText although its layout id is text_typename.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView typenameText;

    private ItemTradestatementTypeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.AppCompatTextView textTypename) {
        this.rootView = rootView;
        this.typenameText = textTypename;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTradestatementTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTradestatementTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since the view is added to it
        // directly.
        View view = inflater.inflate(R.layout.item_tradestatement_type, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemTradestatementTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so a break here always reports text_typename.
            id = R.id.text_typename;
            androidx.appcompat.widget.AppCompatTextView textTypename = ViewBindings.findChildViewById(rootView, id);
            if (textTypename == null) {
                break missingId;
            }

            return new ItemTradestatementTypeBinding((android.widget.LinearLayout) rootView, textTypename);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

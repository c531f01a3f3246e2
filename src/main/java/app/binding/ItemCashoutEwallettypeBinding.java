/*
 * Binds item_cashout_ewallettype, a LinearLayout row, to typed fields for a check ImageView, the
 * row itself and a method-name TextView. bind finds iv_check and text_method_name beneath the root
 * and throws NullPointerException naming the first missing id. The row reference is the root cast
 * to LinearLayout rather than a lookup result.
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
public final class ItemCashoutEwallettypeBinding implements ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;

    /**
     * Field names differ from the layout ids: checkIcon holds iv_check, selectMethodLayout holds
     * the root and methodNameText holds text_method_name.
     */
    @NonNull
    public final android.widget.ImageView checkIcon;

    @NonNull
    public final android.widget.LinearLayout selectMethodLayout;

    @NonNull
    public final android.widget.TextView methodNameText;

    /**
     * The parameters keep the id-derived names and are mapped onto the renamed fields, so the
     * argument order in bind decides which view lands in which field.
     */
    private ItemCashoutEwallettypeBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView ivCheck, @NonNull android.widget.LinearLayout lineSelectMethod, @NonNull android.widget.TextView textMethodName) {
        this.rootView = rootView;
        this.checkIcon = ivCheck;
        this.selectMethodLayout = lineSelectMethod;
        this.methodNameText = textMethodName;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCashoutEwallettypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCashoutEwallettypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_cashout_ewallettype, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemCashoutEwallettypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_check;
            android.widget.ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            // The row is the root itself, which findChildViewById never returns, so it is obtained
            // by cast; lineSelectMethod and rootView end up as the same object.
            android.widget.LinearLayout lineSelectMethod = (android.widget.LinearLayout) rootView;

            id = R.id.text_method_name;
            android.widget.TextView textMethodName = ViewBindings.findChildViewById(rootView, id);
            if (textMethodName == null) {
                break missingId;
            }

            return new ItemCashoutEwallettypeBinding((android.widget.LinearLayout) rootView, ivCheck, lineSelectMethod, textMethodName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

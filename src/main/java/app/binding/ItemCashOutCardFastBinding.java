/*
 * Binds the item_cash_out_card_fast layout, a LinearLayout root holding one CashOutAddCardTextView
 * and one CashOutAddCardInputEditView. The layout is inflated without attaching and optionally
 * added to the parent by hand. bind then looks up both children and fails with a
 * NullPointerException naming the first id not found.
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

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.CashOutAddCardInputEditView;
import com.brilaria.xtrendlite.view.CashOutAddCardTextView;

public final class ItemCashOutCardFastBinding implements ViewBinding {
    @NonNull
    public final CashOutAddCardTextView arrowText;
    @NonNull
    public final CashOutAddCardInputEditView inputEditCard;
    @NonNull
    private final LinearLayout root;

    private ItemCashOutCardFastBinding(@NonNull LinearLayout rootView, @NonNull CashOutAddCardTextView arrowText, @NonNull CashOutAddCardInputEditView inputEditCard) {
        this.root = rootView;
        this.arrowText = arrowText;
        this.inputEditCard = inputEditCard;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemCashOutCardFastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCashOutCardFastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given but attachToParent is false, the parent only shapes the layout
        // params. Passing true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_cash_out_card_fast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCashOutCardFastBinding bind(@NonNull View rootView) {
        // Lookups run arrow first, then the input view, and i keeps the last id tried. A missing
        // arrow therefore reports coactv_arrow, and the input view is never searched.
        int i = R.id.coactv_arrow;
        CashOutAddCardTextView arrowText = (CashOutAddCardTextView) ViewBindings.findChildViewById(rootView, i);
        if (arrowText != null) {
            i = R.id.input_edit_card;
            CashOutAddCardInputEditView inputEditCard = (CashOutAddCardInputEditView) ViewBindings.findChildViewById(rootView, i);
            if (inputEditCard != null) {
                return new ItemCashOutCardFastBinding((LinearLayout) rootView, arrowText, inputEditCard);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

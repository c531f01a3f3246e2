/*
 * Wraps the quick_pop_stock_select layout, whose root is a ZShadowLayout holding three text views
 * bound as utdBoll, utdEma and utdSma. The inflate overloads create the tree and pass it to bind,
 * which finds the three views in order and builds the binding only if all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.widget.ZShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickPopStockSelectBinding implements ViewBinding {
    @NonNull
    private final ZShadowLayout rootView;

    @NonNull
    public final TextView utdBoll;

    @NonNull
    public final TextView utdEma;

    @NonNull
    public final TextView utdSma;

    private QuickPopStockSelectBinding(@NonNull ZShadowLayout rootView, @NonNull TextView utdBoll,
            @NonNull TextView utdEma, @NonNull TextView utdSma) {
        this.rootView = rootView;
        this.utdBoll = utdBoll;
        this.utdEma = utdEma;
        this.utdSma = utdSma;
    }

    @Override
    @NonNull
    public ZShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickPopStockSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickPopStockSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept at false, so a given parent contributes only layout params and the
        // returned root is the inflated layout; attaching is done by hand when requested.
        View root = inflater.inflate(R.layout.quick_pop_stock_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickPopStockSelectBinding bind(@NonNull View rootView) {
        // The id of the first required view that is not found is reported below.
        int id;
        // Each id is assigned before its lookup, so a break out of this block leaves id naming the
        // view not found. If utd_ema is absent, utd_boll is found, id stays R.id.utd_ema and the
        // exception reports it.
        missingId: {
            id = R.id.utd_boll;
            TextView utdBoll = ViewBindings.findChildViewById(rootView, id);
            if (utdBoll == null) {
                break missingId;
            }

            id = R.id.utd_ema;
            TextView utdEma = ViewBindings.findChildViewById(rootView, id);
            if (utdEma == null) {
                break missingId;
            }

            id = R.id.utd_sma;
            TextView utdSma = ViewBindings.findChildViewById(rootView, id);
            if (utdSma == null) {
                break missingId;
            }

            // The root must be a ZShadowLayout, or this cast throws ClassCastException.
            return new QuickPopStockSelectBinding((ZShadowLayout) rootView, utdBoll, utdEma,
                    utdSma);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

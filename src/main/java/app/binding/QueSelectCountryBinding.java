/*
 * Binds item_que_selectcontry, a LinearLayout root with no children exposed, so the binding only
 * gives typed access to that root after inflating it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

public final class QueSelectCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private QueSelectCountryBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QueSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QueSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is done in the branch below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_que_selectcontry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QueSelectCountryBinding bind(@NonNull View rootView) {
        // Explicit null check; with no child lookups there is no missing-ID path, so this check
        // and the cast below are the only failures bind can raise.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new QueSelectCountryBinding((LinearLayout) rootView);
    }
}

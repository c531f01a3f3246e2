/*
 * Wraps the layout_keyboard_view layout, whose root is itself the CashinKeyboardView, so this
 * binding has no child fields and holds only that root; inflate builds the layout and passes it to
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashin.keyboard.CashinKeyboardView;

import java.util.Objects;

public final class KeyboardViewBinding implements ViewBinding {
    @NonNull
    private final CashinKeyboardView rootView;

    private KeyboardViewBinding(@NonNull CashinKeyboardView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static KeyboardViewBinding bind(@NonNull View rootView) {
        // No child IDs are searched, so the only checks are this non-null test and the cast, which
        // throws ClassCastException for a root of any other class.
        Objects.requireNonNull(rootView, "rootView");
        return new KeyboardViewBinding((CashinKeyboardView) rootView);
    }

    @NonNull
    public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_keyboard_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CashinKeyboardView getRoot() {
        return rootView;
    }
}

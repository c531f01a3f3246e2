/*
 * Wraps a layout that binds no child views. inflate adds the layout's content straight into parent
 * and returns a binding whose root is parent itself, not a newly created view; bind only rejects
 * null before wrapping whatever view it gets.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rynatsa.xtrendlite.R;

import java.util.Objects;

public final class AppLayoutCommonLineBinding implements ViewBinding {
    @NonNull
    private final View root;

    private AppLayoutCommonLineBinding(@NonNull View rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AppLayoutCommonLineBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent this overload attaches the inflated content; its return value is
        // dropped because bind receives parent.
        inflater.inflate(R.layout.app_layout_common_line, parent);
        return bind(parent);
    }

    @NonNull
    public static AppLayoutCommonLineBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new AppLayoutCommonLineBinding(rootView);
    }
}

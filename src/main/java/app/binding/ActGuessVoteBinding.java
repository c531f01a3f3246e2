/*
 * Wraps the inflated act_guess_vote layout, whose root must be a LinearLayout, and exposes only
 * that root because no child view is looked up by id. Both inflate methods end in bind, and bind
 * can also be called on a view that was inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rynatsa.xtrendlite.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ActGuessVoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActGuessVoteBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActGuessVoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActGuessVoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can supply layout params. Attaching is done by hand
        // below, so a true attachToParent needs a non-null parent or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.act_guess_vote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActGuessVoteBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");

        // A root that is not a LinearLayout fails this cast with ClassCastException.
        return new ActGuessVoteBinding((LinearLayout) rootView);
    }
}

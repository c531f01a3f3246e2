/*
 * Binds a tab layout whose RelativeLayout root holds two required children, an UnderLineTextView
 * and a TintTextView. inflate builds the tree and passes it to bind. bind either fails with a
 * NullPointerException naming the first missing child or returns a binding whose fields are all
 * set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintTextView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.UnderLineTextView;

public final class CashinTabBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final UnderLineTextView tvCashinTab;

    @NonNull
    public final TintTextView tvCashinTabLimitTime;

    private CashinTabBinding(@NonNull RelativeLayout relativeLayout, @NonNull UnderLineTextView underLineTextView, @NonNull TintTextView tintTextView) {
        this.rootView = relativeLayout;
        this.tvCashinTab = underLineTextView;
        this.tvCashinTabLimitTime = tintTextView;
    }

    @NonNull
    public static CashinTabBinding bind(@NonNull View view) {
        // Set before each lookup so the exception reports whichever of the two ids was missing;
        // for example, if only tv_cashin_tab_limit_time is absent, i holds that id when the throw
        // is reached.
        int i = R.id.tv_cashin_tab;
        UnderLineTextView underLineTextView = (UnderLineTextView) ViewBindings.findChildViewById(view, R.id.tv_cashin_tab);
        if (underLineTextView != null) {
            i = R.id.tv_cashin_tab_limit_time;
            TintTextView tintTextView = (TintTextView) ViewBindings.findChildViewById(view, R.id.tv_cashin_tab_limit_time);
            if (tintTextView != null) {
                return new CashinTabBinding((RelativeLayout) view, underLineTextView, tintTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CashinTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CashinTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated unattached so the returned view is the tab root itself; attaching, when
        // requested, is done by hand below and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_tab_cashin, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds the views of the funds source layout, whose root is itself a LinearLayout and is also
 * exposed as fundsContentLayout. The inflate overloads build the layout and pass its root to bind.
 * bind casts the root, looks up three required children in order and throws a NullPointerException
 * naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class FundsSourceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root view itself.
     */
    @NonNull
    public final LinearLayout fundsContentLayout;

    /**
     * Typed LinearLayoutCompat, so the view with ll_funds_select must be of that type or a
     * subclass, or the lookup throws ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat llFundsSelect;

    @NonNull
    public final LinearLayout llPfvParent;

    @NonNull
    public final AppTextView tvFundsSource;

    private FundsSourceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout fundsContentLayout,
                               @NonNull LinearLayoutCompat llFundsSelect, @NonNull LinearLayout llPfvParent,
                               @NonNull AppTextView tvFundsSource) {
        this.rootView = rootView;
        this.fundsContentLayout = fundsContentLayout;
        this.llFundsSelect = llFundsSelect;
        this.llPfvParent = llPfvParent;
        this.tvFundsSource = tvFundsSource;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FundsSourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FundsSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent only supplies layout params, and the add below is done by hand. parent must
        // be non-null when attachToParent is true, since it is dereferenced then.
        View root = inflater.inflate(R.layout.funds_frag_souce_decl, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundsSourceBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        LinearLayout fundsContentLayout = (LinearLayout) rootView;
        int id;
        // The root was cast before this block, so a root that is not a LinearLayout fails with
        // ClassCastException before any child lookup. The same object is later passed twice to the
        // constructor, as rootView and as fundsContentLayout.
        missingId: {
            id = R.id.ll_funds_select;
            LinearLayoutCompat llFundsSelect = ViewBindings.findChildViewById(rootView, id);
            if (llFundsSelect == null) {
                break missingId;
            }

            id = R.id.ll_pfv_parent;
            LinearLayout llPfvParent = ViewBindings.findChildViewById(rootView, id);
            if (llPfvParent == null) {
                break missingId;
            }

            id = R.id.tv_funds_source;
            AppTextView tvFundsSource = ViewBindings.findChildViewById(rootView, id);
            if (tvFundsSource == null) {
                break missingId;
            }

            return new FundsSourceBinding((LinearLayout) rootView, fundsContentLayout, llFundsSelect,
                    llPfvParent, tvFundsSource);
        }
        // id holds the lookup that broke out, so the message names the first absent child. For
        // example, it names ll_pfv_parent when ll_funds_select is present but ll_pfv_parent is
        // not, and tv_funds_source is then never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

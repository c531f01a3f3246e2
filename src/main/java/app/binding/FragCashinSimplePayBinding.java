/*
 * Holds the view tree of the cash-in simple pay screen: a tinted root layout, two included
 * sub-layouts wrapped in their own bindings, and a custom nested scroll view. inflate builds the
 * tree from the layout resource and delegates to bind. bind looks up each child in a fixed order
 * and binds the included sections through their own bind methods. It throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.cashin.view.CashinSimplePayNestedScrollView;

/**
 * View binding for the cash-in simple pay fragment layout.
 */
public final class FragCashinSimplePayBinding implements ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    /**
     * Holds the binding built from the view found under incl_steleton, not that view itself, so
     * the section's children are reached through it.
     */
    @NonNull
    public final FragCashinSimplePaySkeletonBinding inclSteleton;

    @NonNull
    public final SimpleCashinBinding incluedTitle;

    @NonNull
    public final CashinSimplePayNestedScrollView payScrollview;

    private FragCashinSimplePayBinding(@NonNull TintLinearLayout rootView,
                                       @NonNull FragCashinSimplePaySkeletonBinding inclSteleton,
                                       @NonNull SimpleCashinBinding incluedTitle,
                                       @NonNull CashinSimplePayNestedScrollView payScrollview) {
        this.rootView = rootView;
        this.inclSteleton = inclSteleton;
        this.incluedTitle = incluedTitle;
        this.payScrollview = payScrollview;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCashinSimplePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragCashinSimplePayBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent only lends layout parameters here. Attaching is done separately, so bind
        // always receives the inflated root.
        View root = inflater.inflate(R.layout.frag_cashin_simple_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragCashinSimplePayBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.incl_steleton;
            View inclSteletonView = ViewBindings.findChildViewById(rootView, id);
            if (inclSteletonView == null) {
                break missingId;
            }
            // Binding the included layout right away means a view missing inside it throws from
            // the nested bind before this layout's remaining ids are checked.
            FragCashinSimplePaySkeletonBinding inclSteleton = FragCashinSimplePaySkeletonBinding.bind(inclSteletonView);

            id = R.id.inclued_title;
            View incluedTitleView = ViewBindings.findChildViewById(rootView, id);
            if (incluedTitleView == null) {
                break missingId;
            }
            SimpleCashinBinding incluedTitle = SimpleCashinBinding.bind(incluedTitleView);

            id = R.id.pay_scrollview;
            // The lookup is typed to the custom scroll class, so a different kind of view under
            // this id fails with ClassCastException.
            CashinSimplePayNestedScrollView payScrollview =
                    ViewBindings.findChildViewById(rootView, id);
            if (payScrollview == null) {
                break missingId;
            }

            // The root is cast, not searched for, since the child search skips the root; it must
            // be a TintLinearLayout.
            return new FragCashinSimplePayBinding((TintLinearLayout) rootView, inclSteleton,
                    incluedTitle, payScrollview);
        }
        // Reached only through a break, when id still holds the id of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

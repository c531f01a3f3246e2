/*
 * Binds the frag_cashin_simple_pay_skeleton layout to typed fields: three RoundImageView icons and
 * nine views grouped as three title rows of three. Each row uses a base id plus the suffixes 1 and
 * 2, for example tv_title_1, tv_title_11 and tv_title_12. inflate builds the layout and calls
 * bind, which looks up all twelve children in order. If a child is missing, bind throws a
 * NullPointerException naming the first absent id. The title views are held only as View, so
 * callers must cast them to use anything beyond View methods.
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
import com.brilaria.xtrendlite.view.RoundImageView;

public final class FragCashinSimplePaySkeletonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The riv_icon id maps here. riv_icon1 maps to iconSecondary and riv_icon2 to iconTertiary.
     */
    @NonNull
    public final RoundImageView iconPrimary;

    @NonNull
    public final RoundImageView iconSecondary;

    @NonNull
    public final RoundImageView iconTertiary;

    /**
     * Typed View, not TextView, so only generic calls such as setVisibility work without a cast.
     * The lookup also accepts a view of any class for this id.
     */
    @NonNull
    public final View titleOne;

    /**
     * Bound from tv_title_11. The A and B suffixes follow the layout's 1 and 2 suffixes, so
     * titleTwoB is tv_title_22 and titleThreeA is tv_title_31.
     */
    @NonNull
    public final View titleOneA;

    @NonNull
    public final View titleOneB;

    @NonNull
    public final View titleTwo;

    @NonNull
    public final View titleTwoA;

    @NonNull
    public final View titleTwoB;

    @NonNull
    public final View titleThree;

    @NonNull
    public final View titleThreeA;

    @NonNull
    public final View titleThreeB;

    /**
     * Private, so every instance comes from bind with all twelve views already found. It copies
     * the references without checking them.
     */
    private FragCashinSimplePaySkeletonBinding(@NonNull LinearLayout rootView,
        @NonNull RoundImageView iconPrimary, @NonNull RoundImageView iconSecondary,
        @NonNull RoundImageView iconTertiary,
        @NonNull View titleOne, @NonNull View titleOneA,
        @NonNull View titleOneB,
        @NonNull View titleTwo, @NonNull View titleTwoA,
        @NonNull View titleTwoB,
        @NonNull View titleThree, @NonNull View titleThreeA,
        @NonNull View titleThreeB) {
        this.rootView = rootView;
        this.iconPrimary = iconPrimary;
        this.iconSecondary = iconSecondary;
        this.iconTertiary = iconTertiary;
        this.titleOne = titleOne;
        this.titleOneA = titleOneA;
        this.titleOneB = titleOneB;
        this.titleTwo = titleTwo;
        this.titleTwoA = titleTwoA;
        this.titleTwoB = titleTwoB;
        this.titleThree = titleThree;
        this.titleThreeA = titleThreeA;
        this.titleThreeB = titleThreeB;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragCashinSimplePaySkeletonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragCashinSimplePaySkeletonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. When attachToParent is true, parent must be non-null for the
        // addView that follows, and bind then sees the same root either way.
        View root = inflater.inflate(R.layout.frag_cashin_simple_pay_skeleton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragCashinSimplePaySkeletonBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any null lookup jumps to the throw, with id left at the failing resource.
        // With several ids missing, the order icons, then title rows 1 to 3, decides which one is
        // named.
        missingId: {
            id = R.id.riv_icon;
            RoundImageView iconPrimary = ViewBindings.findChildViewById(rootView, id);
            if (iconPrimary == null) {
                break missingId;
            }

            id = R.id.riv_icon1;
            RoundImageView iconSecondary = ViewBindings.findChildViewById(rootView, id);
            if (iconSecondary == null) {
                break missingId;
            }

            id = R.id.riv_icon2;
            RoundImageView iconTertiary = ViewBindings.findChildViewById(rootView, id);
            if (iconTertiary == null) {
                break missingId;
            }

            id = R.id.tv_title_1;
            // Because the declared type is View, any view class carrying tv_title_1 passes this
            // check. Only a missing id breaks out.
            View titleOne = ViewBindings.findChildViewById(rootView, id);
            if (titleOne == null) {
                break missingId;
            }

            id = R.id.tv_title_11;
            View titleOneA = ViewBindings.findChildViewById(rootView, id);
            if (titleOneA == null) {
                break missingId;
            }

            id = R.id.tv_title_12;
            View titleOneB = ViewBindings.findChildViewById(rootView, id);
            if (titleOneB == null) {
                break missingId;
            }

            id = R.id.tv_title_2;
            View titleTwo = ViewBindings.findChildViewById(rootView, id);
            if (titleTwo == null) {
                break missingId;
            }

            id = R.id.tv_title_21;
            View titleTwoA = ViewBindings.findChildViewById(rootView, id);
            if (titleTwoA == null) {
                break missingId;
            }

            id = R.id.tv_title_22;
            View titleTwoB = ViewBindings.findChildViewById(rootView, id);
            if (titleTwoB == null) {
                break missingId;
            }

            id = R.id.tv_title_3;
            View titleThree = ViewBindings.findChildViewById(rootView, id);
            if (titleThree == null) {
                break missingId;
            }

            id = R.id.tv_title_31;
            View titleThreeA = ViewBindings.findChildViewById(rootView, id);
            if (titleThreeA == null) {
                break missingId;
            }

            id = R.id.tv_title_32;
            View titleThreeB = ViewBindings.findChildViewById(rootView, id);
            if (titleThreeB == null) {
                break missingId;
            }

            // All nine title arguments share the type View. A swapped pair would compile and bind
            // the wrong view without any error, so the order must follow the constructor exactly.
            return new FragCashinSimplePaySkeletonBinding((LinearLayout) rootView,
                iconPrimary, iconSecondary, iconTertiary,
                titleOne, titleOneA, titleOneB, titleTwo, titleTwoA, titleTwoB, titleThree,
                titleThreeA, titleThreeB);
        }
        // Resolves the failing id to its resource name. For example, a missing tv_title_22 reports
        // <package>:id/tv_title_22 in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

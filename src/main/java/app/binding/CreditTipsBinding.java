/*
 * Binds the four required children of layout_credit_itemdecoration_tips to typed fields: a close
 * image, an arrow image, a message container and a title text view. inflate and inflateAndAttach
 * create the view tree and hand it to bind. bind resolves the ids one by one and stops at the
 * first one that is missing. The finished binding only holds references to the views, so all
 * content and click handling belong to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class CreditTipsBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's root element must be that type or a
     * subclass of it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The two image fields come from separate lookups, so the layout must give them distinct ids.
     */
    @NonNull
    public final ImageView ivCreditClose;

    @NonNull
    public final ImageView ivTopArrow;

    @NonNull
    public final LinearLayout llCreditTipsMsg;

    @NonNull
    public final TextView tvWalletTitle;

    private CreditTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCreditClose,
                              @NonNull ImageView ivTopArrow, @NonNull LinearLayout llCreditTipsMsg,
                              @NonNull TextView tvWalletTitle) {
        this.rootView = rootView;
        this.ivCreditClose = ivCreditClose;
        this.ivTopArrow = ivTopArrow;
        this.llCreditTipsMsg = llCreditTipsMsg;
        this.tvWalletTitle = tvWalletTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditTipsBinding bind(@NonNull View rootView) {
        // The lookup order is iv_credit_close, iv_top_arrow, ll_credit_tips_msg, tv_wallet_title.
        // When several views are missing, only the first in this order is reported. For example,
        // if both iv_top_arrow and tv_wallet_title are absent, the message names iv_top_arrow.
        int i = R.id.iv_credit_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.iv_top_arrow;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView2 != null) {
                i = R.id.ll_credit_tips_msg;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                if (linearLayout != null) {
                    i = R.id.tv_wallet_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView != null) {
                        // Reached only when all four lookups returned a view.
                        return new CreditTipsBinding((LinearLayout) rootView, imageView, imageView2,
                                linearLayout, textView);
                    }
                }
            }
        }
        // The resource name comes back in package:id/name form and is appended to the message.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CreditTipsBinding inflateAndAttach(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach set to false, so it only supplies layout params. Attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.layout_credit_itemdecoration_tips, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

}

/*
 * Binds the item_copycower_recharge_content layout: inflate builds the view tree and bind looks up
 * nine named children, returning a holder with one public final field per view. The lookups run as
 * a fixed nested chain. The first one that returns null leaves the chain, and bind then throws
 * with that view's resource name. The root RelativeLayout is held twice, privately for getRoot and
 * publicly as rlPayOnlyLayout, so both fields point to the same object. Instances can only come
 * from bind, because the constructor is private.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.RoundImageView;

public final class ItemCopycowerRechargeContentBinding implements ViewBinding {
    @NonNull
    public final View checkView;
    @NonNull
    public final RelativeLayout flRechargeIoc;
    @NonNull
    public final ConstraintLayout lineRoot;
    @NonNull
    public final RoundImageView rechargeIoc;
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Same object as rootView: bind casts the root itself into this field instead of searching for
     * it among the children.
     */
    @NonNull
    public final RelativeLayout rlPayOnlyLayout;
    @NonNull
    public final TextView tvContext;
    @NonNull
    public final TextView tvFreesecret;
    @NonNull
    public final TextView tvImmediatePayment;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView viewRecommend;

    /**
     * Called only from bind, after every lookup has returned a view, so each field is non-null
     * once built. rootView and rlPayOnlyLayout receive the same instance.
     */
    private ItemCopycowerRechargeContentBinding(@NonNull RelativeLayout rootView, @NonNull View checkView, @NonNull RelativeLayout flRechargeIoc, @NonNull ConstraintLayout lineRoot, @NonNull RoundImageView rechargeIoc, @NonNull RelativeLayout rlPayOnlyLayout, @NonNull TextView tvContext, @NonNull TextView tvFreesecret, @NonNull TextView tvImmediatePayment, @NonNull TextView tvTitle, @NonNull TextView viewRecommend) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.flRechargeIoc = flRechargeIoc;
        this.lineRoot = lineRoot;
        this.rechargeIoc = rechargeIoc;
        this.rlPayOnlyLayout = rlPayOnlyLayout;
        this.tvContext = tvContext;
        this.tvFreesecret = tvFreesecret;
        this.tvImmediatePayment = tvImmediatePayment;
        this.tvTitle = tvTitle;
        this.viewRecommend = viewRecommend;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemCopycowerRechargeContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCopycowerRechargeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated detached, with parent used only for layout params, and is added
        // afterwards when asked. A null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.item_copycower_recharge_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCopycowerRechargeContentBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress, because each step overwrites it before
        // searching. When a lookup returns null and control drops out of the nested ifs, i names
        // exactly the missing view. Example: if checkView, fl_recharge_ioc, line_root and
        // recharge_ioc are found but tv_context is absent, i equals R.id.tv_context at the throw,
        // and the message names tv_context.
        int i = R.id.checkView;
        View checkView = ViewBindings.findChildViewById(rootView, i);
        if (checkView != null) {
            i = R.id.fl_recharge_ioc;
            RelativeLayout flRechargeIoc = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
            if (flRechargeIoc != null) {
                i = R.id.line_root;
                ConstraintLayout lineRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                if (lineRoot != null) {
                    i = R.id.recharge_ioc;
                    RoundImageView rechargeIoc = (RoundImageView) ViewBindings.findChildViewById(rootView, i);
                    if (rechargeIoc != null) {
                        // The root is cast, not looked up, so this step cannot trigger the
                        // missing-view message and leaves i unchanged. A root that is not a
                        // RelativeLayout throws ClassCastException here instead.
                        RelativeLayout rlPayOnlyLayout = (RelativeLayout) rootView;
                        i = R.id.tv_context;
                        TextView tvContext = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvContext != null) {
                            i = R.id.tv_freesecret;
                            TextView tvFreesecret = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvFreesecret != null) {
                                i = R.id.tv_immediate_payment;
                                TextView tvImmediatePayment = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvImmediatePayment != null) {
                                    // This id comes from another library's R class rather than the
                                    // app's, so the layout's title view must carry the id name
                                    // that library defines.
                                    i = com.netease.nim.uikit.R.id.tv_title;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (tvTitle != null) {
                                        i = R.id.view_recommend;
                                        TextView viewRecommend = (TextView) ViewBindings.findChildViewById(rootView, i);
                                        if (viewRecommend != null) {
                                            return new ItemCopycowerRechargeContentBinding((RelativeLayout) rootView, checkView, flRechargeIoc, lineRoot, rechargeIoc, rlPayOnlyLayout, tvContext, tvFreesecret, tvImmediatePayment, tvTitle, viewRecommend);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric id in i
        // into its package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

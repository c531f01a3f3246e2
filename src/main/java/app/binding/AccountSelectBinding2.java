/*
 * Holds typed references to every required view of the nsv_account_select layout so screens can
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind, or a caller hands an already inflated root straight to bind. bind looks up each
 * child by resource id in a fixed order and builds an instance only when every lookup succeeds;
 * otherwise it throws, naming the first id it could not find. The root itself must be a
 * NestedScrollView and is exposed both through getRoot and the public scrollView field. Every
 * reference is final and set once in the private constructor, so an instance always describes one
 * view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

/**
 * Instances come only from bind, since the constructor is private; both inflate overloads end in
 * bind.
 */
public final class AccountSelectBinding2 implements ViewBinding {
    /**
     * Private root returned by getRoot; after bind it is the same object as the public scrollView
     * field.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Uses the AppButton type from the shared library, so bind requires the view with this id to
     * be an AppButton and not a plain Button.
     */
    @NonNull
    public final AppButton btnLeftSubmit;

    @NonNull
    public final AppButton btnRightSubmit;

    /**
     * The two frag FrameLayouts and the two head FrameLayouts are plain containers here; this
     * class only locates them and puts nothing in them.
     */
    @NonNull
    public final FrameLayout fragLeftAccount;

    @NonNull
    public final FrameLayout fragRightAccount;

    @NonNull
    public final FrameLayout headLeftAccount;

    @NonNull
    public final FrameLayout headRightAccount;

    /**
     * The layout fields come in groups named layoutX, layoutXLab and layoutXLine for advantage,
     * fit, level, low invest, low recharge and product, each matched by a textLeftX and textRightX
     * field below.
     */
    @NonNull
    public final LinearLayout layoutAccountContent;

    @NonNull
    public final LinearLayout layoutAdvantage;

    @NonNull
    public final LinearLayout layoutAdvantageLab;

    @NonNull
    public final LinearLayout layoutAdvantageLine;

    @NonNull
    public final LinearLayout layoutChoose;

    @NonNull
    public final LinearLayout layoutFit;

    @NonNull
    public final LinearLayout layoutFitLab;

    @NonNull
    public final LinearLayout layoutFitLine;

    @NonNull
    public final LinearLayout layoutLevel;

    @NonNull
    public final LinearLayout layoutLevelLab;

    @NonNull
    public final LinearLayout layoutLevelLine;

    @NonNull
    public final LinearLayout layoutLowInvest;

    @NonNull
    public final LinearLayout layoutLowInvestLab;

    @NonNull
    public final LinearLayout layoutLowInvestLine;

    @NonNull
    public final LinearLayout layoutLowRecharge;

    @NonNull
    public final LinearLayout layoutLowRechargeLab;

    @NonNull
    public final LinearLayout layoutLowRechargeLine;

    @NonNull
    public final LinearLayout layoutProduct;

    @NonNull
    public final LinearLayout layoutProductLab;

    @NonNull
    public final LinearLayout layoutProductLine;

    /**
     * Same object as the private rootView, kept as a public field so callers can reach the scroll
     * view without calling getRoot.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Text fields are named text* while their ids and constructor parameters use tv*, so searches
     * by id should use the tv_ form.
     */
    @NonNull
    public final TextView textAccountSelectDesc;

    @NonNull
    public final TextView textAlertMsg;

    @NonNull
    public final TextView textLeftAccountName;

    @NonNull
    public final TextView textLeftAdvantage;

    @NonNull
    public final TextView textLeftFit;

    @NonNull
    public final TextView textLeftLevel;

    @NonNull
    public final TextView textLeftLowInvest;

    @NonNull
    public final TextView textLeftLowRecharge;

    @NonNull
    public final TextView textLeftProduct;

    @NonNull
    public final TextView textRightAccountName;

    @NonNull
    public final TextView textRightAdvantage;

    @NonNull
    public final TextView textRightFit;

    @NonNull
    public final TextView textRightLevel;

    @NonNull
    public final TextView textRightLowInvest;

    @NonNull
    public final TextView textRightLowRecharge;

    @NonNull
    public final TextView textRightProduct;

    /**
     * Typed as plain View, so bind accepts any view class for this id and only checks that it
     * exists.
     */
    @NonNull
    public final View viewAccountSpace;

    /**
     * Parameters follow field order; the root appears twice, as rootView_ for the private field
     * and rootView for scrollView, and bind passes the same cast root for both.
     */
    private AccountSelectBinding2(@NonNull NestedScrollView rootView_,
            @NonNull AppButton btnLeftSubmit, @NonNull AppButton btnRightSubmit,
            @NonNull FrameLayout fragLeftAccount, @NonNull FrameLayout fragRightAccount,
            @NonNull FrameLayout headLeftAccount, @NonNull FrameLayout headRightAccount,
            @NonNull LinearLayout layoutAccountContent, @NonNull LinearLayout layoutAdvantage,
            @NonNull LinearLayout layoutAdvantageLab, @NonNull LinearLayout layoutAdvantageLine,
            @NonNull LinearLayout layoutChoose, @NonNull LinearLayout layoutFit,
            @NonNull LinearLayout layoutFitLab, @NonNull LinearLayout layoutFitLine,
            @NonNull LinearLayout layoutLevel, @NonNull LinearLayout layoutLevelLab,
            @NonNull LinearLayout layoutLevelLine, @NonNull LinearLayout layoutLowInvest,
            @NonNull LinearLayout layoutLowInvestLab, @NonNull LinearLayout layoutLowInvestLine,
            @NonNull LinearLayout layoutLowRecharge, @NonNull LinearLayout layoutLowRechargeLab,
            @NonNull LinearLayout layoutLowRechargeLine, @NonNull LinearLayout layoutProduct,
            @NonNull LinearLayout layoutProductLab, @NonNull LinearLayout layoutProductLine,
            @NonNull NestedScrollView rootView, @NonNull TextView tvAccountSelectDesc,
            @NonNull TextView tvAlertMsg, @NonNull TextView tvLeftAccountName,
            @NonNull TextView tvLeftAdvantage, @NonNull TextView tvLeftFit,
            @NonNull TextView tvLeftLevel, @NonNull TextView tvLeftLowInvest,
            @NonNull TextView tvLeftLowRecharge, @NonNull TextView tvLeftProduct,
            @NonNull TextView tvRightAccountName, @NonNull TextView tvRightAdvantage,
            @NonNull TextView tvRightFit, @NonNull TextView tvRightLevel,
            @NonNull TextView tvRightLowInvest, @NonNull TextView tvRightLowRecharge,
            @NonNull TextView tvRightProduct, @NonNull View viewAccountSpace) {
        // rootView_ goes to the private field, while the parameter named rootView is stored in
        // scrollView further down.
        this.rootView = rootView_;
        this.btnLeftSubmit = btnLeftSubmit;
        this.btnRightSubmit = btnRightSubmit;
        this.fragLeftAccount = fragLeftAccount;
        this.fragRightAccount = fragRightAccount;
        this.headLeftAccount = headLeftAccount;
        this.headRightAccount = headRightAccount;
        this.layoutAccountContent = layoutAccountContent;
        this.layoutAdvantage = layoutAdvantage;
        this.layoutAdvantageLab = layoutAdvantageLab;
        this.layoutAdvantageLine = layoutAdvantageLine;
        this.layoutChoose = layoutChoose;
        this.layoutFit = layoutFit;
        this.layoutFitLab = layoutFitLab;
        this.layoutFitLine = layoutFitLine;
        this.layoutLevel = layoutLevel;
        this.layoutLevelLab = layoutLevelLab;
        this.layoutLevelLine = layoutLevelLine;
        this.layoutLowInvest = layoutLowInvest;
        this.layoutLowInvestLab = layoutLowInvestLab;
        this.layoutLowInvestLine = layoutLowInvestLine;
        this.layoutLowRecharge = layoutLowRecharge;
        this.layoutLowRechargeLab = layoutLowRechargeLab;
        this.layoutLowRechargeLine = layoutLowRechargeLine;
        this.layoutProduct = layoutProduct;
        this.layoutProductLab = layoutProductLab;
        this.layoutProductLine = layoutProductLine;
        // The second root parameter fills scrollView, which is why the first root parameter
        // carries a trailing underscore.
        this.scrollView = rootView;
        // From here the tv* parameters fill the text* fields one to one, in the same order as they
        // are declared.
        this.textAccountSelectDesc = tvAccountSelectDesc;
        this.textAlertMsg = tvAlertMsg;
        this.textLeftAccountName = tvLeftAccountName;
        this.textLeftAdvantage = tvLeftAdvantage;
        this.textLeftFit = tvLeftFit;
        this.textLeftLevel = tvLeftLevel;
        this.textLeftLowInvest = tvLeftLowInvest;
        this.textLeftLowRecharge = tvLeftLowRecharge;
        this.textLeftProduct = tvLeftProduct;
        this.textRightAccountName = tvRightAccountName;
        this.textRightAdvantage = tvRightAdvantage;
        this.textRightFit = tvRightFit;
        this.textRightLevel = tvRightLevel;
        this.textRightLowInvest = tvRightLowInvest;
        this.textRightLowRecharge = tvRightLowRecharge;
        this.textRightProduct = tvRightProduct;
        this.viewAccountSpace = viewAccountSpace;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot from View to NestedScrollView, so callers can
     * use scroll methods without a cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater ignores the layout_* attributes on the layout's root, and the
     * caller must attach getRoot to a window or container itself.
     */
    @NonNull
    public static AccountSelectBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; any missing required view surfaces as the exception thrown
     * by bind.
     */
    @NonNull
    public static AccountSelectBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so this method controls attachment and bind
        // always receives the layout root rather than the parent; a non-null parent still supplies
        // matching LayoutParams to the root.
        View root = inflater.inflate(R.layout.nsv_account_select, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView is called on
        // null and a NullPointerException is thrown before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a NestedScrollView whose children include every id looked up below
     * with the expected type; each lookup returns early on failure, so at most one missing id is
     * ever reported.
     */
    @NonNull
    public static AccountSelectBinding2 bind(@NonNull View rootView) {

        // Declared outside the labeled block so the id of the failed lookup is still available
        // after the break.
        int id;
        // A labeled block acts as a single exit for all failures: any break skips the constructor
        // call and falls through to the throw after the block.
        missingId: {
            // id is set before each lookup so that, if the lookup returns null, it names exactly
            // the view that was missing.
            id = R.id.btn_left_submit;
            // findChildViewById is generic, so the cast to AppButton happens at this assignment; a
            // view with this id but a different class fails here with a ClassCastException instead
            // of the missing-id exception.
            AppButton btnLeftSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnLeftSubmit == null) {
                break missingId;
            }

            id = R.id.btn_right_submit;
            AppButton btnRightSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnRightSubmit == null) {
                break missingId;
            }

            id = R.id.frag_left_account;
            FrameLayout fragLeftAccount = ViewBindings.findChildViewById(rootView, id);
            if (fragLeftAccount == null) {
                break missingId;
            }

            id = R.id.frag_right_account;
            FrameLayout fragRightAccount = ViewBindings.findChildViewById(rootView, id);
            if (fragRightAccount == null) {
                break missingId;
            }

            id = R.id.head_left_account;
            FrameLayout headLeftAccount = ViewBindings.findChildViewById(rootView, id);
            if (headLeftAccount == null) {
                break missingId;
            }

            id = R.id.head_right_account;
            FrameLayout headRightAccount = ViewBindings.findChildViewById(rootView, id);
            if (headRightAccount == null) {
                break missingId;
            }

            // Lookups run in the order the constructor takes its arguments, so if several ids are
            // missing, the one listed first here is the one reported.
            id = R.id.layout_account_content;
            LinearLayout layoutAccountContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutAccountContent == null) {
                break missingId;
            }

            // Each row group is looked up as its container, its Lab part and its Line part, and
            // all three must exist for binding to succeed.
            id = R.id.layout_advantage;
            LinearLayout layoutAdvantage = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdvantage == null) {
                break missingId;
            }

            id = R.id.layout_advantage_lab;
            LinearLayout layoutAdvantageLab = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdvantageLab == null) {
                break missingId;
            }

            id = R.id.layout_advantage_line;
            LinearLayout layoutAdvantageLine = ViewBindings.findChildViewById(rootView, id);
            if (layoutAdvantageLine == null) {
                break missingId;
            }

            id = R.id.layout_choose;
            LinearLayout layoutChoose = ViewBindings.findChildViewById(rootView, id);
            if (layoutChoose == null) {
                break missingId;
            }

            id = R.id.layout_fit;
            LinearLayout layoutFit = ViewBindings.findChildViewById(rootView, id);
            if (layoutFit == null) {
                break missingId;
            }

            id = R.id.layout_fit_lab;
            LinearLayout layoutFitLab = ViewBindings.findChildViewById(rootView, id);
            if (layoutFitLab == null) {
                break missingId;
            }

            id = R.id.layout_fit_line;
            LinearLayout layoutFitLine = ViewBindings.findChildViewById(rootView, id);
            if (layoutFitLine == null) {
                break missingId;
            }

            id = R.id.layout_level;
            LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
            if (layoutLevel == null) {
                break missingId;
            }

            id = R.id.layout_level_lab;
            LinearLayout layoutLevelLab = ViewBindings.findChildViewById(rootView, id);
            if (layoutLevelLab == null) {
                break missingId;
            }

            id = R.id.layout_level_line;
            LinearLayout layoutLevelLine = ViewBindings.findChildViewById(rootView, id);
            if (layoutLevelLine == null) {
                break missingId;
            }

            id = R.id.layout_low_invest;
            LinearLayout layoutLowInvest = ViewBindings.findChildViewById(rootView, id);
            if (layoutLowInvest == null) {
                break missingId;
            }

            id = R.id.layout_low_invest_lab;
            LinearLayout layoutLowInvestLab = ViewBindings.findChildViewById(rootView, id);
            if (layoutLowInvestLab == null) {
                break missingId;
            }

            id = R.id.layout_low_invest_line;
            LinearLayout layoutLowInvestLine = ViewBindings.findChildViewById(rootView, id);
            if (layoutLowInvestLine == null) {
                break missingId;
            }

            id = R.id.layout_low_recharge;
            LinearLayout layoutLowRecharge = ViewBindings.findChildViewById(rootView, id);
            if (layoutLowRecharge == null) {
                break missingId;
            }

            id = R.id.layout_low_recharge_lab;
            LinearLayout layoutLowRechargeLab = ViewBindings.findChildViewById(rootView, id);
            if (layoutLowRechargeLab == null) {
                break missingId;
            }

            id = R.id.layout_low_recharge_line;
            LinearLayout layoutLowRechargeLine = ViewBindings.findChildViewById(rootView, id);
            if (layoutLowRechargeLine == null) {
                break missingId;
            }

            id = R.id.layout_product;
            LinearLayout layoutProduct = ViewBindings.findChildViewById(rootView, id);
            if (layoutProduct == null) {
                break missingId;
            }

            id = R.id.layout_product_lab;
            LinearLayout layoutProductLab = ViewBindings.findChildViewById(rootView, id);
            if (layoutProductLab == null) {
                break missingId;
            }

            id = R.id.layout_product_line;
            LinearLayout layoutProductLine = ViewBindings.findChildViewById(rootView, id);
            if (layoutProductLine == null) {
                break missingId;
            }

            // The root is cast, not looked up, because it is the scroll view itself; a root of
            // another class throws ClassCastException here, but only after the earlier child
            // lookups have all succeeded.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            // TextView lookups also accept subclasses such as EditText or Button, since those
            // extend TextView and pass the implicit cast.
            id = R.id.tv_account_select_desc;
            TextView textAccountSelectDesc = ViewBindings.findChildViewById(rootView, id);
            if (textAccountSelectDesc == null) {
                break missingId;
            }

            id = R.id.tv_alert_msg;
            TextView textAlertMsg = ViewBindings.findChildViewById(rootView, id);
            if (textAlertMsg == null) {
                break missingId;
            }

            // Left and right account text views are found one side after the other, first every
            // left id, then every right id in the same row order.
            id = R.id.tv_left_account_name;
            TextView textLeftAccountName = ViewBindings.findChildViewById(rootView, id);
            if (textLeftAccountName == null) {
                break missingId;
            }

            id = R.id.tv_left_advantage;
            TextView textLeftAdvantage = ViewBindings.findChildViewById(rootView, id);
            if (textLeftAdvantage == null) {
                break missingId;
            }

            id = R.id.tv_left_fit;
            TextView textLeftFit = ViewBindings.findChildViewById(rootView, id);
            if (textLeftFit == null) {
                break missingId;
            }

            id = R.id.tv_left_level;
            TextView textLeftLevel = ViewBindings.findChildViewById(rootView, id);
            if (textLeftLevel == null) {
                break missingId;
            }

            id = R.id.tv_left_low_invest;
            TextView textLeftLowInvest = ViewBindings.findChildViewById(rootView, id);
            if (textLeftLowInvest == null) {
                break missingId;
            }

            id = R.id.tv_left_low_recharge;
            TextView textLeftLowRecharge = ViewBindings.findChildViewById(rootView, id);
            if (textLeftLowRecharge == null) {
                break missingId;
            }

            id = R.id.tv_left_product;
            TextView textLeftProduct = ViewBindings.findChildViewById(rootView, id);
            if (textLeftProduct == null) {
                break missingId;
            }

            id = R.id.tv_right_account_name;
            TextView textRightAccountName = ViewBindings.findChildViewById(rootView, id);
            if (textRightAccountName == null) {
                break missingId;
            }

            id = R.id.tv_right_advantage;
            TextView textRightAdvantage = ViewBindings.findChildViewById(rootView, id);
            if (textRightAdvantage == null) {
                break missingId;
            }

            id = R.id.tv_right_fit;
            TextView textRightFit = ViewBindings.findChildViewById(rootView, id);
            if (textRightFit == null) {
                break missingId;
            }

            id = R.id.tv_right_level;
            TextView textRightLevel = ViewBindings.findChildViewById(rootView, id);
            if (textRightLevel == null) {
                break missingId;
            }

            id = R.id.tv_right_low_invest;
            TextView textRightLowInvest = ViewBindings.findChildViewById(rootView, id);
            if (textRightLowInvest == null) {
                break missingId;
            }

            id = R.id.tv_right_low_recharge;
            TextView textRightLowRecharge = ViewBindings.findChildViewById(rootView, id);
            if (textRightLowRecharge == null) {
                break missingId;
            }

            id = R.id.tv_right_product;
            TextView textRightProduct = ViewBindings.findChildViewById(rootView, id);
            if (textRightProduct == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all required children were found.
            id = R.id.view_account_space;
            View viewAccountSpace = ViewBindings.findChildViewById(rootView, id);
            if (viewAccountSpace == null) {
                break missingId;
            }

            // The cast root is passed twice, once for the private root and once as scrollView, so
            // both fields hold the same object.
            return new AccountSelectBinding2((NestedScrollView) rootView, btnLeftSubmit,
                    btnRightSubmit, fragLeftAccount, fragRightAccount, headLeftAccount,
                    headRightAccount, layoutAccountContent, layoutAdvantage, layoutAdvantageLab,
                    layoutAdvantageLine, layoutChoose, layoutFit, layoutFitLab, layoutFitLine,
                    layoutLevel, layoutLevelLab, layoutLevelLine, layoutLowInvest, layoutLowInvestLab,
                    layoutLowInvestLine, layoutLowRecharge, layoutLowRechargeLab,
                    layoutLowRechargeLine, layoutProduct, layoutProductLab, layoutProductLine,
                    scrollView, textAccountSelectDesc, textAlertMsg, textLeftAccountName,
                    textLeftAdvantage, textLeftFit, textLeftLevel, textLeftLowInvest,
                    textLeftLowRecharge, textLeftProduct, textRightAccountName, textRightAdvantage,
                    textRightFit, textRightLevel, textRightLowInvest, textRightLowRecharge,
                    textRightProduct, viewAccountSpace);
        }
        // Reached only through a break; getResourceName turns the stored id into the
        // package:type/entry form, so a missing btn_left_submit gives a message ending in
        // id/btn_left_submit.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException, so callers that want to recover from
        // a layout without these views must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

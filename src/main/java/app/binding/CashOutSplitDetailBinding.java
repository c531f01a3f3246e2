/*
 * Gives typed access to the views of one cash-out split detail row: three container layouts for
 * account, amount and charge, a value and a hint text view for each, and a divider view. inflate
 * creates the row from its layout and hands the root to bind. bind resolves all ten children by
 * ID, in the same order as the constructor parameters, and builds the holder only if every one is
 * found. Any miss ends in a NullPointerException naming that ID, so a layout edit that drops or
 * renames one of these views fails at bind time rather than at first use.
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

import com.rynatsa.xtrendlite.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CashOutSplitDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This container is typed as ConstraintLayout, unlike the other two, so the view with this ID
     * in the layout must be a ConstraintLayout or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout cashOutAccountLayout;

    @NonNull
    public final RelativeLayout cashOutAmountLayout;

    @NonNull
    public final RelativeLayout cashOutChargeLayout;

    @NonNull
    public final TextView cashOutAccountText;

    @NonNull
    public final TextView cashOutAccountHintText;

    @NonNull
    public final TextView cashOutAmountText;

    @NonNull
    public final TextView cashOutAmountHintText;

    @NonNull
    public final TextView cashOutChargeText;

    @NonNull
    public final TextView cashOutChargeHintText;

    /**
     * Typed only as View, so any widget may carry the view_line ID; its lookup still runs, and a
     * miss still throws.
     */
    @NonNull
    public final View line;

    /**
     * Parameters keep the ID-derived names and map to the public fields by position. Reordering
     * arguments here or in bind would compile yet silently swap views of the same type, for
     * example the account and amount text views.
     */
    private CashOutSplitDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout rltCashOutAccount, @NonNull RelativeLayout rltCashOutAmount,
            @NonNull RelativeLayout rltCashOutCharge, @NonNull TextView tvCashOutAccount,
            @NonNull TextView tvCashOutAccountHint, @NonNull TextView tvCashOutAmount,
            @NonNull TextView tvCashOutAmountHint, @NonNull TextView tvCashOutCharge,
            @NonNull TextView tvCashOutChargeHint, @NonNull View viewLine) {
        this.rootView = rootView;
        this.cashOutAccountLayout = rltCashOutAccount;
        this.cashOutAmountLayout = rltCashOutAmount;
        this.cashOutChargeLayout = rltCashOutCharge;
        this.cashOutAccountText = tvCashOutAccount;
        this.cashOutAccountHintText = tvCashOutAccountHint;
        this.cashOutAmountText = tvCashOutAmount;
        this.cashOutAmountHintText = tvCashOutAmountHint;
        this.cashOutChargeText = tvCashOutCharge;
        this.cashOutChargeHintText = tvCashOutChargeHint;
        this.line = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CashOutSplitDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashOutSplitDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for parent
        // without attaching. addView below runs only on request, and then parent must be non-null.
        View root = inflater.inflate(R.layout.adapter_cash_out_order_split_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashOutSplitDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // id is reassigned before each lookup, so when a break exits the block it names the view
        // that failed. If tv_cash_out_amount is missing, the five lookups after it are skipped and
        // that ID is reported.
        missingId: {
            id = R.id.rlt_cash_out_account;
            ConstraintLayout rltCashOutAccount = ViewBindings.findChildViewById(rootView, id);
            if (rltCashOutAccount == null) {
                break missingId;
            }

            id = R.id.rlt_cash_out_amount;
            RelativeLayout rltCashOutAmount = ViewBindings.findChildViewById(rootView, id);
            if (rltCashOutAmount == null) {
                break missingId;
            }

            id = R.id.rlt_cash_out_charge;
            RelativeLayout rltCashOutCharge = ViewBindings.findChildViewById(rootView, id);
            if (rltCashOutCharge == null) {
                break missingId;
            }

            id = R.id.tv_cash_out_account;
            TextView tvCashOutAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvCashOutAccount == null) {
                break missingId;
            }

            id = R.id.tv_cash_out_account_hint;
            TextView tvCashOutAccountHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCashOutAccountHint == null) {
                break missingId;
            }

            id = R.id.tv_cash_out_amount;
            TextView tvCashOutAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvCashOutAmount == null) {
                break missingId;
            }

            id = R.id.tv_cash_out_amount_hint;
            TextView tvCashOutAmountHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCashOutAmountHint == null) {
                break missingId;
            }

            id = R.id.tv_cash_out_charge;
            TextView tvCashOutCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvCashOutCharge == null) {
                break missingId;
            }

            id = R.id.tv_cash_out_charge_hint;
            TextView tvCashOutChargeHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCashOutChargeHint == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new CashOutSplitDetailBinding((RelativeLayout) rootView, rltCashOutAccount,
                    rltCashOutAmount, rltCashOutCharge, tvCashOutAccount, tvCashOutAccountHint,
                    tvCashOutAmount, tvCashOutAmountHint, tvCashOutCharge, tvCashOutChargeHint,
                    viewLine);
        }
        // getResourceName yields the full package:type/entry name, so the message shows which
        // resource entry was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the children of the item_cashout_wiretransfer_card layout, whose root is a
 * LinearLayout. The inflate overloads inflate the layout and hand its root to bind. bind looks up
 * nine required children by id in declaration order. If all are found it stores them in final
 * fields through the private constructor; otherwise it throws naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ItemCashoutWiretransferCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as plain View, so the lookup accepts any view class under this id; only the id must
     * be present.
     */
    @NonNull
    public final View checkView;

    @NonNull
    public final AppCompatImageView ivWalletCanUpdate;

    @NonNull
    public final AppCompatImageView ivWalletIcon;

    @NonNull
    public final AppCompatImageView ivWalletUnConfirm;

    @NonNull
    public final LinearLayout lineCashoutMethod;

    /**
     * Typed as ConstraintLayout, so the view with id ll_wallet must be a ConstraintLayout or
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llWallet;

    @NonNull
    public final TextView tvBankaccount;

    @NonNull
    public final TextView tvBankname;

    @NonNull
    public final View vItemSpace;

    /**
     * Private so instances exist only after bind has found every child; no argument is copied or
     * checked again.
     */
    private ItemCashoutWiretransferCardBinding(@NonNull LinearLayout rootView,
            @NonNull View checkView, @NonNull AppCompatImageView ivWalletCanUpdate,
            @NonNull AppCompatImageView ivWalletIcon, @NonNull AppCompatImageView ivWalletUnConfirm,
            @NonNull LinearLayout lineCashoutMethod, @NonNull ConstraintLayout llWallet,
            @NonNull TextView tvBankaccount, @NonNull TextView tvBankname,
            @NonNull View vItemSpace) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.ivWalletCanUpdate = ivWalletCanUpdate;
        this.ivWalletIcon = ivWalletIcon;
        this.ivWalletUnConfirm = ivWalletUnConfirm;
        this.lineCashoutMethod = lineCashoutMethod;
        this.llWallet = llWallet;
        this.tvBankaccount = tvBankaccount;
        this.tvBankname = tvBankname;
        this.vItemSpace = vItemSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCashoutWiretransferCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params are not resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCashoutWiretransferCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params because attach is false; the explicit addView
        // below does any attaching, and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_cashout_wiretransfer_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCashoutWiretransferCardBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.checkView;
            // Each id is assigned before its lookup so that, on a break, id names the view that
            // failed rather than the last one found.
            View checkView = ViewBindings.findChildViewById(rootView, id);
            if (checkView == null) {
                break missingId;
            }

            id = R.id.iv_wallet_can_update;
            AppCompatImageView ivWalletCanUpdate = ViewBindings.findChildViewById(rootView, id);
            if (ivWalletCanUpdate == null) {
                break missingId;
            }

            id = R.id.iv_wallet_icon;
            AppCompatImageView ivWalletIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWalletIcon == null) {
                break missingId;
            }

            id = R.id.iv_wallet_un_confirm;
            AppCompatImageView ivWalletUnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivWalletUnConfirm == null) {
                break missingId;
            }

            id = R.id.line_cashout_method;
            LinearLayout lineCashoutMethod = ViewBindings.findChildViewById(rootView, id);
            if (lineCashoutMethod == null) {
                break missingId;
            }

            id = R.id.ll_wallet;
            // The generic lookup result is cast to ConstraintLayout on assignment; a mismatched
            // class throws here, not in the missing-view branch.
            ConstraintLayout llWallet = ViewBindings.findChildViewById(rootView, id);
            if (llWallet == null) {
                break missingId;
            }

            id = R.id.tv_bankaccount;
            TextView tvBankaccount = ViewBindings.findChildViewById(rootView, id);
            if (tvBankaccount == null) {
                break missingId;
            }

            id = R.id.tv_bankname;
            TextView tvBankname = ViewBindings.findChildViewById(rootView, id);
            if (tvBankname == null) {
                break missingId;
            }

            id = R.id.v_item_space;
            View vItemSpace = ViewBindings.findChildViewById(rootView, id);
            if (vItemSpace == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; rootView must be a LinearLayout for the
            // cast to pass.
            return new ItemCashoutWiretransferCardBinding((LinearLayout) rootView, checkView,
                    ivWalletCanUpdate, ivWalletIcon, ivWalletUnConfirm, lineCashoutMethod, llWallet,
                    tvBankaccount, tvBankname, vItemSpace);
        }
        // For example, if checkView through tv_bankname are present but v_item_space is absent,
        // the break leaves id as R.id.v_item_space and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

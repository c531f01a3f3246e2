/*
 * Binds the adapter_bank_card_auth_list layout: a RelativeLayout holding a status AppTextView, a
 * background ImageView, two LinearLayout containers and two TextViews for the status text and the
 * card number. Either inflate overload produces the root view and passes it to bind. bind looks up
 * the six children in a fixed order and builds the binding only when all are present, otherwise it
 * throws NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

/**
 * 银行卡列表item
 */
public final class BankCardAuthItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppTextView btnAuthStatus;

    @NonNull
    public final ImageView iconAuthBg;

    @NonNull
    public final LinearLayout llMoreDetail;

    @NonNull
    public final LinearLayout rltHandler;

    @NonNull
    public final TextView tvAuthStatusText;

    @NonNull
    public final TextView tvBankCardNumber;

    /**
     * Private, so instances come only from bind, which passes values it has already null-checked.
     */
    private BankCardAuthItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AppTextView btnAuthStatus, @NonNull ImageView iconAuthBg,
            @NonNull LinearLayout llMoreDetail, @NonNull LinearLayout rltHandler,
            @NonNull TextView tvAuthStatusText, @NonNull TextView tvBankCardNumber) {
        this.rootView = rootView;
        this.btnAuthStatus = btnAuthStatus;
        this.iconAuthBg = iconAuthBg;
        this.llMoreDetail = llMoreDetail;
        this.rltHandler = rltHandler;
        this.tvAuthStatusText = tvAuthStatusText;
        this.tvBankCardNumber = tvBankCardNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BankCardAuthItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BankCardAuthItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout params suited to
        // the parent while still returning the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.adapter_bank_card_auth_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BankCardAuthItemBinding bind(@NonNull View rootView) {
        // Looks up each child view; breaks out with the id of the first one that is missing.
        int id;
        missingId: {
            // Lookups run in field order and the first null decides the id in the error. If
            // icon_auth_bg and tv_bank_card_number are both absent, the message names
            // icon_auth_bg.
            id = R.id.btn_auth_status;
            AppTextView btnAuthStatus = ViewBindings.findChildViewById(rootView, id);
            if (btnAuthStatus == null) {
                break missingId;
            }

            id = R.id.icon_auth_bg;
            ImageView iconAuthBg = ViewBindings.findChildViewById(rootView, id);
            if (iconAuthBg == null) {
                break missingId;
            }

            id = R.id.ll_more_detail;
            LinearLayout llMoreDetail = ViewBindings.findChildViewById(rootView, id);
            if (llMoreDetail == null) {
                break missingId;
            }

            // The generic result of findChildViewById is cast to LinearLayout on assignment. A
            // view of another class under this id therefore throws ClassCastException instead of
            // reaching the null check.
            id = R.id.rlt_handler;
            LinearLayout rltHandler = ViewBindings.findChildViewById(rootView, id);
            if (rltHandler == null) {
                break missingId;
            }

            id = R.id.tv_auth_status_text;
            TextView tvAuthStatusText = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthStatusText == null) {
                break missingId;
            }

            id = R.id.tv_bank_card_number;
            TextView tvBankCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvBankCardNumber == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all lookups succeed. A wrong
            // root type surfaces as ClassCastException only when every child is present.
            return new BankCardAuthItemBinding((RelativeLayout) rootView, btnAuthStatus, iconAuthBg,
                    llMoreDetail, rltHandler, tvAuthStatusText, tvBankCardNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

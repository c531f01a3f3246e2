/*
 * Binds the trade_dialog_profit_loss_layout layout: a FrameLayout root holding cancel and submit
 * controls, a close icon, bottom and content rows, a SetProfitLossView and a title. bind looks
 * each child up in order and casts the root for the dialog root frame, so dialogRootFrame and
 * getRoot always return the same view. A missing child aborts with an exception naming the first
 * id not found. The title is looked up with an id from another library's R class rather than the
 * app's own. That id must therefore exist in the merged resources, and the layout must use it, for
 * binding to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.trade.view.SetProfitLossView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeDialogProfitLossBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Cancel is an AppCompatTextView while submit is a plain TextView. The view under btn_cancel
     * must be an AppCompatTextView or the lookup's cast fails.
     */
    @NonNull
    public final AppCompatTextView cancelButton;

    @NonNull
    public final TextView submitButton;

    /**
     * Same object as rootView: bind casts the root for this field instead of searching for it.
     */
    @NonNull
    public final FrameLayout dialogRootFrame;

    @NonNull
    public final ImageView closeDismissIcon;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout dialogContentLayout;

    @NonNull
    public final SetProfitLossView profitLossView;

    @NonNull
    public final TextView titleText;

    private TradeDialogProfitLossBinding(
        @NonNull FrameLayout rootView,
        @NonNull AppCompatTextView btnCancel,
        @NonNull TextView btnSubmit,
        @NonNull FrameLayout flDialogRoot,
        @NonNull ImageView ivCloseDismiss,
        @NonNull LinearLayout llBottom,
        @NonNull LinearLayout llDialogContent,
        @NonNull SetProfitLossView splvTrade,
        @NonNull TextView tvTitle
    ) {
        this.rootView = rootView;
        this.cancelButton = btnCancel;
        this.submitButton = btnSubmit;
        this.dialogRootFrame = flDialogRoot;
        this.closeDismissIcon = ivCloseDismiss;
        this.bottomLayout = llBottom;
        this.dialogContentLayout = llDialogContent;
        this.profitLossView = splvTrade;
        this.titleText = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TradeDialogProfitLossBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradeDialogProfitLossBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is false so the returned view is the layout root, which bind expects to be
        // a FrameLayout. The parent, if given, only provides layout params.
        View root = inflater.inflate(R.layout.trade_dialog_profit_loss_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradeDialogProfitLossBinding bind(@NonNull View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.btn_cancel;
            AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            // The root cannot be matched by findChildViewById, which only walks descendants, so it
            // is cast. A root of another type throws ClassCastException here, after the two button
            // lookups and before the rest.
            FrameLayout flDialogRoot = (FrameLayout) rootView;

            id = R.id.iv_close_dismiss;
            ImageView ivCloseDismiss = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseDismiss == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_dialog_content;
            LinearLayout llDialogContent = ViewBindings.findChildViewById(rootView, id);
            if (llDialogContent == null) {
                break missingId;
            }

            id = R.id.splv_trade;
            // The profit-loss widget is the app's own view class. Its type must match for the
            // assignment's cast to succeed.
            SetProfitLossView splvTrade = ViewBindings.findChildViewById(rootView, id);
            if (splvTrade == null) {
                break missingId;
            }

            // The id comes from another library's R class, not the app's. The layout must use that
            // exact resource, since an app-level tv_title would be a different int and the lookup
            // would return null.
            id = com.netease.nim.uikit.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // flDialogRoot and the first argument are the same cast root, so both fields hold one
            // view.
            return new TradeDialogProfitLossBinding((FrameLayout) rootView, btnCancel, btnSubmit,
                flDialogRoot, ivCloseDismiss, llBottom, llDialogContent, splvTrade, tvTitle);
        }
        // After a break, id holds the first failed lookup. For example, if only tv_title is
        // absent, the message names that other library's tv_title resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

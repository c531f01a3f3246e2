/*
 * Binds the dlg_commom_choosepay_method layout to typed fields: a LinearLayout root holding a
 * close image, a continue button, a RecyclerView list, two text views and a divider view. inflate
 * builds the tree and hands its root to bind. bind finds each child by id in a fixed order and
 * stops at the first missing one with a NullPointerException naming it. A caller with an already
 * inflated root calls bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;

public final class ChoosePayMethodBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final AppButton btnContinue;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final TextView tvPayTitle;

    @NonNull
    public final AppCompatTextView tvTipsMsg;

    @NonNull
    public final View vSpaceLine;

    private ChoosePayMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull AppButton btnContinue, @NonNull LinearLayout layout, @NonNull RecyclerView rvList, @NonNull TextView tvPayTitle, @NonNull AppCompatTextView tvTipsMsg, @NonNull View vSpaceLine) {
        this.rootView_ = rootView;
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.rootView = layout;
        this.rvList = rvList;
        this.tvPayTitle = tvPayTitle;
        this.tvTipsMsg = tvTipsMsg;
        this.vSpaceLine = vSpaceLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView_;
    }

    @NonNull
    public static ChoosePayMethodBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup for the error message. For example, if btn_close and
        // btn_continue exist but rv_list does not, i is R.id.rv_list when the throw is reached,
        // and getResourceName turns it into the full package:type/name string.
        int i = R.id.btn_close;
        ImageView btnClose = ViewBindings.findChildViewById(rootView, R.id.btn_close);
        if (btnClose != null) {
            i = R.id.btn_continue;
            AppButton btnContinue = ViewBindings.findChildViewById(rootView, R.id.btn_continue);
            if (btnContinue != null) {
                // The cast happens before the remaining lookups. A root that is not a LinearLayout
                // therefore throws ClassCastException even when rv_list or later children are
                // missing.
                LinearLayout layout = (LinearLayout) rootView;
                i = R.id.rv_list;
                RecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rv_list);
                if (rvList != null) {
                    i = R.id.tv_pay_title;
                    TextView tvPayTitle = ViewBindings.findChildViewById(rootView, R.id.tv_pay_title);
                    if (tvPayTitle != null) {
                        i = R.id.tv_tips_msg;
                        AppCompatTextView tvTipsMsg = ViewBindings.findChildViewById(rootView, R.id.tv_tips_msg);
                        if (tvTipsMsg != null) {
                            i = R.id.v_space_line;
                            View vSpaceLine = ViewBindings.findChildViewById(rootView, R.id.v_space_line);
                            if (vSpaceLine != null) {
                                // Reached only when all six child lookups returned non-null.
                                return new ChoosePayMethodBinding(layout, btnClose, btnContinue, layout, rvList, tvPayTitle, tvTipsMsg, vSpaceLine);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static ChoosePayMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChoosePayMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout parameters without adding
        // the view. addView below does the attaching, before bind checks the children.
        View root = inflater.inflate(R.layout.dlg_commom_choosepay_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

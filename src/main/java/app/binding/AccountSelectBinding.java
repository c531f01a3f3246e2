/*
 * Binds the views of the act_account_select layout to typed fields. inflate turns the layout into
 * a view tree and passes its root to bind. bind looks up four required children by id under a
 * RelativeLayout root, stores them, and throws if any one is absent. Whether a caller inflates a
 * fresh tree or passes an existing root to bind, both paths end in bind, so the required ids are
 * checked in one place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppButton;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.login.view.AccountSelectNestedScrollView;

public final class AccountSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView_;

    @NonNull
    public final AppButton btnLeftSubmitBottom;

    @NonNull
    public final AppButton btnRightSubmitBottom;

    @NonNull
    public final LinearLayout layoutChooseBottom;

    @NonNull
    public final AccountSelectNestedScrollView pullRefresh;

    @NonNull
    public final RelativeLayout rootView;

    private AccountSelectBinding(@NonNull RelativeLayout rootView, @NonNull AppButton btnLeftSubmitBottom, @NonNull AppButton btnRightSubmitBottom, @NonNull LinearLayout layoutChooseBottom, @NonNull AccountSelectNestedScrollView pullRefresh, @NonNull RelativeLayout rootView2) {
        this.rootView_ = rootView;
        this.btnLeftSubmitBottom = btnLeftSubmitBottom;
        this.btnRightSubmitBottom = btnRightSubmitBottom;
        this.layoutChooseBottom = layoutChooseBottom;
        this.pullRefresh = pullRefresh;
        this.rootView = rootView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView_;
    }

    @NonNull
    public static AccountSelectBinding bind(@NonNull View rootView) {
        // i holds the id being looked up, so when a lookup returns null the exception names that
        // id. For example, if btn_left_submit_bottom is found but btn_right_submit_bottom is not,
        // the message ends with the resource name of btn_right_submit_bottom.
        int i = R.id.btn_left_submit_bottom;
        AppButton btnLeftSubmitBottom = ViewBindings.findChildViewById(rootView, R.id.btn_left_submit_bottom);
        if (btnLeftSubmitBottom != null) {
            i = R.id.btn_right_submit_bottom;
            AppButton btnRightSubmitBottom = ViewBindings.findChildViewById(rootView, R.id.btn_right_submit_bottom);
            if (btnRightSubmitBottom != null) {
                i = R.id.layout_choose_bottom;
                LinearLayout layoutChooseBottom = ViewBindings.findChildViewById(rootView, R.id.layout_choose_bottom);
                if (layoutChooseBottom != null) {
                    i = R.id.pull_refresh;
                    AccountSelectNestedScrollView pullRefresh = ViewBindings.findChildViewById(rootView, R.id.pull_refresh);
                    if (pullRefresh != null) {
                        // The root itself must be a RelativeLayout, or this cast throws
                        // ClassCastException after all four children were found.
                        RelativeLayout rootView2 = (RelativeLayout) rootView;
                        return new AccountSelectBinding(rootView2, btnLeftSubmitBottom, btnRightSubmitBottom, layoutChooseBottom, pullRefresh, rootView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static AccountSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater, so parent only supplies layout
        // parameters here. Attaching is done by addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.act_account_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

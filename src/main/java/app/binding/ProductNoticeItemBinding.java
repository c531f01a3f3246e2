/*
 * Binds the product notice item layout, a LinearLayout root holding delete and edit icons, an edit
 * container and four text views for side, full name, symbol and value. inflate loads the layout
 * and passes the root to bind, which resolves the seven children in order. bind then either
 * returns a binding holding them or throws NullPointerException with the resource name of the
 * first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ProductNoticeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    // 删除按钮
    @NonNull
    public final ImageView ivDel;
    // 编辑按钮
    @NonNull
    public final ImageView ivEdit;
    // 编辑布局
    @NonNull
    public final LinearLayout layoutEdit;
    // 买卖
    @NonNull
    public final TextView tvBuySell;
    // 全名
    @NonNull
    public final TextView tvOptFullName;
    // 代码
    @NonNull
    public final TextView tvSymbol;
    // 值
    @NonNull
    public final TextView tvValue;

    /**
     * Field names match the parameter names one for one, so each argument lands in the field of
     * the same name.
     */
    private ProductNoticeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDel,
                                     @NonNull ImageView ivEdit, @NonNull LinearLayout layoutEdit, @NonNull TextView tvBuySell,
                                     @NonNull TextView tvOptFullName, @NonNull TextView tvSymbol, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivDel = ivDel;
        this.ivEdit = ivEdit;
        this.layoutEdit = layoutEdit;
        this.tvBuySell = tvBuySell;
        this.tvOptFullName = tvOptFullName;
        this.tvSymbol = tvSymbol;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; parent only supplies layout params, and
        // when attachToParent is true the view is added manually, which fails if parent is null.
        View root = inflater.inflate(R.layout.layout_productnotice_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductNoticeItemBinding bind(@NonNull View rootView) {
        // 缺少必需视图时跳出，抛出带资源名的异常
        int id;
        // id is reassigned before each lookup, so whichever lookup breaks leaves its own id for
        // the error path. With iv_edit and tv_value both absent, the message names iv_edit, the
        // earlier check.
        missingId: {
            id = R.id.iv_del;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.layout_edit;
            LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
            if (layoutEdit == null) {
                break missingId;
            }

            id = R.id.tv_buy_sell;
            TextView tvBuySell = ViewBindings.findChildViewById(rootView, id);
            if (tvBuySell == null) {
                break missingId;
            }

            id = R.id.tv_opt_full_name;
            TextView tvOptFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvOptFullName == null) {
                break missingId;
            }

            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // The root is cast to LinearLayout rather than looked up by id; a different root type
            // throws ClassCastException even when every child was found.
            return new ProductNoticeItemBinding((LinearLayout) rootView, ivDel, ivEdit, layoutEdit,
                tvBuySell, tvOptFullName, tvSymbol, tvValue);
        }
        // Turns the saved id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

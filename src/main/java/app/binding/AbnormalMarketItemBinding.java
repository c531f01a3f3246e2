/*
 * Wraps one inflated list-item layout and exposes its eight required child views as typed final
 * fields, so callers can read them without repeated lookups. A binding comes either from inflate,
 * which builds the view tree and hands it to bind, or from bind called directly on an existing
 * tree. bind resolves every child before constructing, so an instance exists only when all of them
 * were found. The root returned by getRoot is the same view that was passed to bind, cast to
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintView;
import com.rynatsa.xtrendlite.R;

public final class AbnormalMarketItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlMarketProduct;

    @NonNull
    public final AppCompatTextView tvAbnormalMp;

    @NonNull
    public final AppCompatTextView tvAbnormalName;

    @NonNull
    public final AppCompatTextView tvAbnormalState;

    @NonNull
    public final TextView tvAbnormalTime;

    @NonNull
    public final AppCompatTextView tvOptFullName;

    @NonNull
    public final View viewAbnormalLine;

    @NonNull
    public final TintView viewAbnormalState;

    /**
     * Only bind calls this, and only after every argument has been checked for null, which is what
     * lets each field carry NonNull.
     */
    private AbnormalMarketItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull TextView textView, @NonNull AppCompatTextView appCompatTextView4, @NonNull View view, @NonNull TintView tintView) {
        this.rootView = relativeLayout;
        this.rlMarketProduct = relativeLayout2;
        this.tvAbnormalMp = appCompatTextView;
        this.tvAbnormalName = appCompatTextView2;
        this.tvAbnormalState = appCompatTextView3;
        this.tvAbnormalTime = textView;
        this.tvOptFullName = appCompatTextView4;
        this.viewAbnormalLine = view;
        this.viewAbnormalState = tintView;
    }

    @NonNull
    public static AbnormalMarketItemBinding bind(@NonNull View view) {
        // i always holds the id of the view being looked up right now, so when a lookup returns
        // null and the nested checks fall through, the exception below names exactly that view.
        int i = R.id.rl_market_product;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_market_product);
        if (relativeLayout != null) {
            i = R.id.tv_abnormal_mp;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_abnormal_mp);
            if (appCompatTextView != null) {
                i = R.id.tv_abnormal_name;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_abnormal_name);
                if (appCompatTextView2 != null) {
                    i = R.id.tv_abnormal_state;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_abnormal_state);
                    if (appCompatTextView3 != null) {
                        i = R.id.tv_abnormal_time;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_abnormal_time);
                        if (textView != null) {
                            i = R.id.tv_opt_full_name;
                            AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv_opt_full_name);
                            if (appCompatTextView4 != null) {
                                i = R.id.view_abnormal_line;
                                View lineView = ViewBindings.findChildViewById(view, R.id.view_abnormal_line);
                                if (lineView != null) {
                                    i = R.id.view_abnormal_state;
                                    TintView tintView = (TintView) ViewBindings.findChildViewById(view, R.id.view_abnormal_state);
                                    if (tintView != null) {
                                        // The root is cast to RelativeLayout only here, after all
                                        // eight lookups have succeeded; a layout whose root has
                                        // another type fails with ClassCastException rather than
                                        // the NullPointerException below.
                                        return new AbnormalMarketItemBinding((RelativeLayout) view, relativeLayout, appCompatTextView, appCompatTextView2, appCompatTextView3, textView, appCompatTextView4, lineView, tintView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. Example: if tv_abnormal_time is absent, i
        // was last set to R.id.tv_abnormal_time, so getResourceName turns it into the
        // package:type/name string and the message ends with id/tv_abnormal_time.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static AbnormalMarketItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AbnormalMarketItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the item root, not the parent,
        // because bind needs the item root; the parent only supplies layout params. Attaching is
        // done by hand below, so viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.market_trade_list_ai_abnormal_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

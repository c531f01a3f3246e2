/*
 * Binds kline_cross_info, a TintLinearLayout root holding seven AppTextView children: tv_close,
 * tv_high, tv_low, tv_open, tv_rate, tv_rateChange and tv_time. Both inflate overloads delegate to
 * bind. bind looks the children up in that order and throws a NullPointerException naming the
 * first one it cannot find. The resulting holder gives typed, direct access to each text view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.language.AppTextView;
import com.common.lib.tint.TintLinearLayout;
import com.rynatsa.xtrendlite.R;

public final class KlineCrossInfoBinding implements ViewBinding {
    /**
     * Typed as TintLinearLayout, and getRoot returns that subtype, so callers can use its members
     * without casting.
     */
    @NonNull
    private final TintLinearLayout rootView;
    @NonNull
    public final AppTextView tvClose;
    @NonNull
    public final AppTextView tvHigh;
    @NonNull
    public final AppTextView tvLow;
    @NonNull
    public final AppTextView tvOpen;
    @NonNull
    public final AppTextView tvRate;
    @NonNull
    public final AppTextView tvRateChange;
    @NonNull
    public final AppTextView tvTime;

    /**
     * Reached only from bind with every view already found, so no field is null.
     */
    private KlineCrossInfoBinding(@NonNull TintLinearLayout rootView, @NonNull AppTextView tvClose, @NonNull AppTextView tvHigh, @NonNull AppTextView tvLow, @NonNull AppTextView tvOpen, @NonNull AppTextView tvRate, @NonNull AppTextView tvRateChange, @NonNull AppTextView tvTime) {
        this.rootView = rootView;
        this.tvClose = tvClose;
        this.tvHigh = tvHigh;
        this.tvLow = tvLow;
        this.tvOpen = tvOpen;
        this.tvRate = tvRate;
        this.tvRateChange = tvRateChange;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static KlineCrossInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KlineCrossInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, with parent used only for layout params, and attaches by hand when
        // requested. parent must be non-null then.
        View root = inflater.inflate(R.layout.kline_cross_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KlineCrossInfoBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup and so names the missing view when the chain exits
        // early. Example: if tv_close through tv_open are found but tv_rate is not, i equals
        // R.id.tv_rate at the throw.
        int i = R.id.tv_close;
        AppTextView tvClose = (AppTextView) ViewBindings.findChildViewById(rootView, i);
        if (tvClose != null) {
            i = R.id.tv_high;
            AppTextView tvHigh = (AppTextView) ViewBindings.findChildViewById(rootView, i);
            if (tvHigh != null) {
                i = R.id.tv_low;
                AppTextView tvLow = (AppTextView) ViewBindings.findChildViewById(rootView, i);
                if (tvLow != null) {
                    i = R.id.tv_open;
                    AppTextView tvOpen = (AppTextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvOpen != null) {
                        i = R.id.tv_rate;
                        AppTextView tvRate = (AppTextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvRate != null) {
                            // The id name is tv_rateChange, with a capital C, so the layout must
                            // declare exactly that name for this lookup to succeed.
                            i = R.id.tv_rateChange;
                            AppTextView tvRateChange = (AppTextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvRateChange != null) {
                                i = R.id.tv_time;
                                AppTextView tvTime = (AppTextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvTime != null) {
                                    // The root is cast to TintLinearLayout. A layout whose root is
                                    // another type throws ClassCastException here.
                                    return new KlineCrossInfoBinding((TintLinearLayout) rootView, tvClose, tvHigh, tvLow, tvOpen, tvRate, tvRateChange, tvTime);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only when a lookup returned null. It turns i into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

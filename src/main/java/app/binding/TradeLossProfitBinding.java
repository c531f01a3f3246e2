/*
 * Binds the views of the frag_trade_loss_profit_layout layout: two LinearLayout rows, two Switch
 * widgets, two AppCompatTextView titles and two CustomPrefixTextViewV3 values, paired by name for
 * stop loss and take profit. The inflate overloads create the root view and end in bind; bind
 * resolves the eight children by id in a fixed order and either returns a complete binding or
 * throws a NullPointerException naming the first id it could not find. The root itself must be a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.textview.CustomPrefixTextViewV3;

/**
 * View binding for the {@code frag_trade_loss_profit_layout} layout.
 */
public final class TradeLossProfitBinding implements ViewBinding
{

    /**
     * Root view returned by getRoot; bind stores the view it was given, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llSetLoss;

    @NonNull
    public final LinearLayout llSetProfit;

    @NonNull
    public final Switch switchStopLoss;

    @NonNull
    public final Switch switchTakeProfit;

    @NonNull
    public final AppCompatTextView tvStopLossTitle;

    @NonNull
    public final AppCompatTextView tvStopProfitTitle;

    @NonNull
    public final CustomPrefixTextViewV3 tvTradeStopLossValue;

    @NonNull
    public final CustomPrefixTextViewV3 tvTradeTakeProfitValue;

    /**
     * Reached only from bind after all eight lookups succeed, so every field is assigned once and
     * is non-null for the binding's lifetime.
     */
    private TradeLossProfitBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSetLoss
        , @NonNull LinearLayout llSetProfit, @NonNull Switch switchStopLoss, @NonNull Switch
        switchTakeProfit, @NonNull AppCompatTextView tvStopLossTitle, @NonNull AppCompatTextView
        tvStopProfitTitle, @NonNull CustomPrefixTextViewV3 tvTradeStopLossValue, @NonNull
        CustomPrefixTextViewV3 tvTradeTakeProfitValue)
    {
        this.rootView = rootView;
        this.llSetLoss = llSetLoss;
        this.llSetProfit = llSetProfit;
        this.switchStopLoss = switchStopLoss;
        this.switchTakeProfit = switchTakeProfit;
        this.tvStopLossTitle = tvStopLossTitle;
        this.tvStopProfitTitle = tvStopProfitTitle;
        this.tvTradeStopLossValue = tvTradeStopLossValue;
        this.tvTradeTakeProfitValue = tvTradeTakeProfitValue;
    }

    /**
     * Accepts any root that contains these eight ids, whether inflated here or elsewhere. Each
     * result's type comes from the local it is assigned to, so a view with a matching id but
     * another class throws ClassCastException at that assignment instead of the missing-view
     * error.
     */
    @NonNull
    public static TradeLossProfitBinding bind(@NonNull View rootView)
    {
        LinearLayout llSetLoss;

        LinearLayout llSetProfit;

        Switch switchStopLoss;

        Switch switchTakeProfit;

        AppCompatTextView tvStopLossTitle;

        AppCompatTextView tvStopProfitTitle;

        CustomPrefixTextViewV3 tvTradeStopLossValue;

        CustomPrefixTextViewV3 tvTradeTakeProfitValue;

        // Id of the view being looked up; named in the exception when it is missing
        int id;
        // Every step writes id before its lookup, so the break leaves id on the view that failed;
        // for example, with tv_stop_profit_title missing, the first five lookups succeed, the
        // sixth fails, the last two are skipped, and the message ends in id/tv_stop_profit_title.
        missingId: {
            id = R.id.ll_set_loss;
            llSetLoss = ViewBindings.findChildViewById(rootView, id);
            if (llSetLoss == null) {
                break missingId;
            }
            id = R.id.ll_set_profit;
            llSetProfit = ViewBindings.findChildViewById(rootView, id);
            if (llSetProfit == null) {
                break missingId;
            }
            id = R.id.switch_stop_loss;
            switchStopLoss = ViewBindings.findChildViewById(rootView, id);
            if (switchStopLoss == null) {
                break missingId;
            }
            id = R.id.switch_take_profit;
            switchTakeProfit = ViewBindings.findChildViewById(rootView, id);
            if (switchTakeProfit == null) {
                break missingId;
            }
            id = R.id.tv_stop_loss_title;
            tvStopLossTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStopLossTitle == null) {
                break missingId;
            }
            id = R.id.tv_stop_profit_title;
            tvStopProfitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStopProfitTitle == null) {
                break missingId;
            }
            id = R.id.tv_trade_stop_loss_value;
            tvTradeStopLossValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeStopLossValue == null) {
                break missingId;
            }
            id = R.id.tv_trade_take_profit_value;
            tvTradeTakeProfitValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTradeTakeProfitValue == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after the eight lookups, so a root of another type
            // surfaces as ClassCastException only when all children were found.
            return new TradeLossProfitBinding((LinearLayout) rootView, llSetLoss, llSetProfit
                , switchStopLoss, switchTakeProfit, tvStopLossTitle, tvStopProfitTitle
                , tvTradeStopLossValue, tvTradeTakeProfitValue);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static TradeLossProfitBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so a given parent only supplies layout params; attaching is
     * a separate addView, which requires a non-null parent whenever attachToParent is true.
     */
    @NonNull
    public static TradeLossProfitBinding inflate(@NonNull LayoutInflater inflater, @Nullable
        ViewGroup parent, boolean attachToParent)
    {
        View root = inflater.inflate(R.layout.frag_trade_loss_profit_layout, parent
            , false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind (root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot()
    {
        return rootView;
    }

}

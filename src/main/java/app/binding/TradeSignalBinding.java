/*
 * Binds the frag_trade_signal layout, whose root is a ScrollableNestedScrollView: inflate builds
 * the tree, and bind resolves seven children by id before building the binding. The root serves
 * twice, as the private rootView behind getRoot and as the public scrollView, so both refer to one
 * object. The first missing child ends the labeled block, and its resource name becomes the error
 * text.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.product.view.ScrollableNestedScrollView;
import com.brilaria.xtrendlite.moudle.product.view.SignalsTradeLayout;

public final class TradeSignalBinding implements ViewBinding {
  @NonNull
  private final ScrollableNestedScrollView rootView;

  @NonNull
  public final ScrollableNestedScrollView scrollView;

  @NonNull
  public final LinearLayout moreSignalLayout;

  @NonNull
  public final TextView moreTradeText;

  @NonNull
  public final LinearLayout tradeSignalsLayout;

  @NonNull
  public final SignalsTradeLayout signalsTradeLayout;

  @NonNull
  public final AppCompatTextView signalsEmptyText;

  @NonNull
  public final AppCompatImageView signalsHelpIcon;

  @NonNull
  public final AppCompatTextView signalsTimeText;

  /**
   * The constructor parameters run in a different order from the field declarations, so callers
   * must follow the parameter list, not the field list.
   */
  private TradeSignalBinding(@NonNull ScrollableNestedScrollView rootView,
      @NonNull ScrollableNestedScrollView cnsvRoot, @NonNull AppCompatImageView ivSignalsHelp,
      @NonNull LinearLayout layoutMoreSignal, @NonNull LinearLayout layoutTradeSignals,
      @NonNull SignalsTradeLayout stlSignalsLalyout, @NonNull TextView tvMoreTrade,
      @NonNull AppCompatTextView tvSignalsSignalTime, @NonNull AppCompatTextView tvSignalseEmpty) {
    this.rootView = rootView;
    this.scrollView = cnsvRoot;
    this.signalsHelpIcon = ivSignalsHelp;
    this.moreSignalLayout = layoutMoreSignal;
    this.tradeSignalsLayout = layoutTradeSignals;
    this.signalsTradeLayout = stlSignalsLalyout;
    this.moreTradeText = tvMoreTrade;
    this.signalsTimeText = tvSignalsSignalTime;
    this.signalsEmptyText = tvSignalseEmpty;
  }

  @Override
  @NonNull
  public ScrollableNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeSignalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeSignalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params, and the attach happens afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_trade_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeSignalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // even when every child is present.
      ScrollableNestedScrollView scrollView = (ScrollableNestedScrollView) rootView;

      id = R.id.iv_signals_help;
      AppCompatImageView signalsHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (signalsHelpIcon == null) {
        break missingId;
      }

      id = R.id.layout_more_signal;
      LinearLayout moreSignalLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreSignalLayout == null) {
        break missingId;
      }

      id = R.id.layout_trade_signals;
      LinearLayout tradeSignalsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeSignalsLayout == null) {
        break missingId;
      }

      id = R.id.stl_signals_lalyout;
      SignalsTradeLayout signalsTradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalsTradeLayout == null) {
        break missingId;
      }

      id = R.id.tv_more_trade;
      TextView moreTradeText = ViewBindings.findChildViewById(rootView, id);
      if (moreTradeText == null) {
        break missingId;
      }

      id = R.id.tv_signals_signal_time;
      AppCompatTextView signalsTimeText = ViewBindings.findChildViewById(rootView, id);
      if (signalsTimeText == null) {
        break missingId;
      }

      // For example, if every child up to tv_signals_signal_time resolves but tv_signalse_empty is
      // absent, id holds R.id.tv_signalse_empty at the break, and the exception names it.
      id = R.id.tv_signalse_empty;
      AppCompatTextView signalsEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (signalsEmptyText == null) {
        break missingId;
      }

      // The arguments follow the lookup order, which matches the constructor's parameters. The two
      // LinearLayouts and the two AppCompatTextViews share types, so swapping either pair would
      // still compile but bind the wrong views.
      return new TradeSignalBinding((ScrollableNestedScrollView) rootView, scrollView,
          signalsHelpIcon, moreSignalLayout, tradeSignalsLayout, signalsTradeLayout,
          moreTradeText, signalsTimeText, signalsEmptyText);
    }
    // Reached only through a break, and each break follows an assignment to id. The message
    // therefore always names a child lookup, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

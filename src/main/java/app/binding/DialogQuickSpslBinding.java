/*
 * Binds the dialog_quick_spsl layout: a LinearLayout root with a back icon, two RecyclerViews and
 * two text views. inflate forwards its root to bind. bind resolves the five children in order and
 * throws a NullPointerException naming the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class DialogQuickSpslBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView goBackIcon;

  /**
   * Bound from recycler_stop_loss. It is a distinct view from stopProfitRecycler, which is bound
   * from recycler_stop_profit.
   */
  @NonNull
  public final RecyclerView stopLossRecycler;

  @NonNull
  public final RecyclerView stopProfitRecycler;

  @NonNull
  public final TextView stopLossText;

  /**
   * Holds the view found under tv_stop_profit_title_and_fee.
   */
  @NonNull
  public final TextView stopProfitTitleAndFee;

  private DialogQuickSpslBinding(@NonNull LinearLayout rootView, @NonNull ImageView gobackView,
      @NonNull RecyclerView recyclerStopLoss, @NonNull RecyclerView recyclerStopProfit,
      @NonNull TextView tvStopLossText, @NonNull TextView tvStopProfitTitleAndFee) {
    this.root = rootView;
    this.goBackIcon = gobackView;
    this.stopLossRecycler = recyclerStopLoss;
    this.stopProfitRecycler = recyclerStopProfit;
    this.stopLossText = tvStopLossText;
    this.stopProfitTitleAndFee = tvStopProfitTitleAndFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogQuickSpslBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickSpslBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params at this step. The view joins parent below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_quick_spsl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickSpslBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gobackView;
      // If the root is not a ViewGroup, findChildViewById has nothing to search and returns null,
      // so the first lookup, gobackView, is reported missing.
      ImageView gobackView = ViewBindings.findChildViewById(rootView, id);
      if (gobackView == null) {
        break missingId;
      }

      id = R.id.recycler_stop_loss;
      RecyclerView recyclerStopLoss = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStopLoss == null) {
        break missingId;
      }

      id = R.id.recycler_stop_profit;
      RecyclerView recyclerStopProfit = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStopProfit == null) {
        break missingId;
      }

      id = R.id.tv_stop_loss_text;
      TextView tvStopLossText = ViewBindings.findChildViewById(rootView, id);
      if (tvStopLossText == null) {
        break missingId;
      }

      id = R.id.tv_stop_profit_title_and_fee;
      TextView tvStopProfitTitleAndFee = ViewBindings.findChildViewById(rootView, id);
      if (tvStopProfitTitleAndFee == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout, and any other root type raises ClassCastException
      // once all five lookups pass.
      return new DialogQuickSpslBinding((LinearLayout) rootView, gobackView, recyclerStopLoss,
          recyclerStopProfit, tvStopLossText, tvStopProfitTitleAndFee);
    }
    // For example, with gobackView and recycler_stop_loss present but recycler_stop_profit absent,
    // id holds recycler_stop_profit and the message ends in id/recycler_stop_profit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

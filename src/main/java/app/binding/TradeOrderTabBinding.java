/*
 * Binds a trade-order tab layout with a RelativeLayout root to a tinted image, a Space and an
 * UnderLineTextView title. inflate builds the tab, and bind looks up the three children in order.
 * It returns a binding when all are present and otherwise throws with the name of the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.lib.tint.TintImageView;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.UnderLineTextView;

public final class TradeOrderTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TintImageView ivTradeOrderTabImg;

  @NonNull
  public final Space ivTradeOrderTabSpace;

  @NonNull
  public final UnderLineTextView tabTitle;

  /**
   * The parameter text1 is stored as tabTitle, matching the platform id the title is found by.
   */
  private TradeOrderTabBinding(@NonNull RelativeLayout rootView,
      @NonNull TintImageView ivTradeOrderTabImg, @NonNull Space ivTradeOrderTabSpace,
      @NonNull UnderLineTextView text1) {
    this.rootView = rootView;
    this.ivTradeOrderTabImg = ivTradeOrderTabImg;
    this.ivTradeOrderTabSpace = ivTradeOrderTabSpace;
    this.tabTitle = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeOrderTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeOrderTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned View is the tab root. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_app_tab_trade_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeOrderTabBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id follows each lookup in turn, so a break always leaves it on the id that came back null.
    missingId: {
      id = R.id.iv_trade_order_tab_img;
      TintImageView ivTradeOrderTabImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeOrderTabImg == null) {
        break missingId;
      }

      id = R.id.iv_trade_order_tab_space;
      Space ivTradeOrderTabSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivTradeOrderTabSpace == null) {
        break missingId;
      }

      // The title is looked up by the platform id android.R.id.text1, not an app id, so the layout
      // must give its title that id. If it is missing, the exception names an id from the android
      // package.
      id = android.R.id.text1;
      UnderLineTextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a RelativeLayout, matching getRoot's return
      // type.
      return new TradeOrderTabBinding((RelativeLayout) rootView, ivTradeOrderTabImg,
          ivTradeOrderTabSpace, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

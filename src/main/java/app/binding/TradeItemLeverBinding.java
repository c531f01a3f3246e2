/*
 * Binds the trade_item_list_lever_layout list item, a RelativeLayout root holding a CheckBox and
 * two title TextViews. The root doubles as leverBgLayout, so both fields point to one view. bind
 * looks up cb_box, then the title view, whose id comes from a library's R class instead of the
 * app's, then tv_title_star. It throws NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class TradeItemLeverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final RelativeLayout leverBgLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleStarText;

  private TradeItemLeverBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbBox,
      @NonNull RelativeLayout llLeverBg, @NonNull TextView tvTitle, @NonNull TextView tvTitleStar) {
    this.rootView = rootView;
    this.checkBox = cbBox;
    this.leverBgLayout = llLeverBg;
    this.titleText = tvTitle;
    this.titleStarText = tvTitleStar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeItemLeverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeItemLeverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It is attached below with addView, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.trade_item_list_lever_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeItemLeverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cb_box;
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }

      // The lever background layout is the root view itself.
      RelativeLayout llLeverBg = (RelativeLayout) rootView;

      // This id is taken from a library R class rather than the app's own, so the layout's title
      // view must use the id that class defines.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_star;
      TextView tvTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStar == null) {
        break missingId;
      }

      // llLeverBg is passed for both the root and the background-layout parameters.
      return new TradeItemLeverBinding(llLeverBg, cbBox, llLeverBg, tvTitle, tvTitleStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

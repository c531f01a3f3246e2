/*
 * Binds the trade_item_list_lot_layout, a RelativeLayout root with a checkbox and a title text, to
 * typed fields. The inflate overloads create the layout and pass its root to bind. bind looks up
 * the checkbox first and then the title, and throws naming the first one not found.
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

public final class TradeLotItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbBox;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so both view references always come from a successful bind under the same root.
   */
  private TradeLotItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbBox,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbBox = cbBox;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeLotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeLotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens separately so bind gets this
    // layout's root.
    View root = inflater.inflate(R.layout.trade_item_list_lot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeLotItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out past the return with id naming the missing view.
    missingId: {
      id = R.id.cb_box;
      CheckBox cbBox = ViewBindings.findChildViewById(rootView, id);
      if (cbBox == null) {
        break missingId;
      }

      // The title's id constant comes from a different R class than the checkbox's, and a
      // descendant must carry that exact id value.
      id = com.netease.nim.uikit.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both views were found.
      return new TradeLotItemBinding((RelativeLayout) rootView, cbBox, tvTitle);
    }
    // For example, if cb_box is found but the title is absent, the message names the title's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the act_trade_deferred layout: a RelativeLayout root holding a pull-to-refresh list and an
 * empty-state block made of a LinearLayout, an image and a text. The inflate methods create the
 * layout and pass its root to bind. bind finds the four views by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshListView;

public final class ActTradeDeferredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  /**
   * Bound to id integra_emptyView; emptyImage and emptyText come from emptyImg and emptyTv.
   */
  @NonNull
  public final LinearLayout emptyView;

  /**
   * Bound to id pull_refresh_list.
   */
  @NonNull
  public final PullToRefreshListView refreshList;

  private ActTradeDeferredBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyImg,
      @NonNull TextView emptyTv, @NonNull LinearLayout integraEmptyView,
      @NonNull PullToRefreshListView pullRefreshList) {
    this.rootView = rootView;
    this.emptyImage = emptyImg;
    this.emptyText = emptyTv;
    this.emptyView = integraEmptyView;
    this.refreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTradeDeferredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTradeDeferredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind gets the layout's root; passing attachToParent
    // as true requires a non-null parent.
    View root = inflater.inflate(R.layout.act_trade_deferred, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTradeDeferredBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error below.
    int id;
    // A failed lookup breaks out with id set to that view's id. For example, with emptyTv absent,
    // emptyImg is found, id becomes R.id.emptyTv, and the message names it.
    missingId: {
      id = R.id.emptyImg;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      id = R.id.emptyTv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.integra_emptyView;
      LinearLayout integraEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (integraEmptyView == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActTradeDeferredBinding((RelativeLayout) rootView, emptyImg, emptyTv,
          integraEmptyView, pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

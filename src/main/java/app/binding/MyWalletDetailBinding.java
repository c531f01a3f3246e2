/*
 * Wraps a LinearLayout screen whose one required child is a WalletDetailPullToRefreshView list.
 * inflate creates the view from its layout and passes it to bind. bind returns a binding only when
 * the child with id pull_refresh_list is found, and otherwise throws with that id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.moudle.wallet.view.WalletDetailPullToRefreshView;

public final class MyWalletDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WalletDetailPullToRefreshView pullRefreshList;

  private MyWalletDetailBinding(@NonNull LinearLayout rootView,
      @NonNull WalletDetailPullToRefreshView pullRefreshList) {
    this.rootView = rootView;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyWalletDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWalletDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent is done by hand after inflation and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_mywallet_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWalletDetailBinding bind(@NonNull View rootView) {
    // A missing view is reported by its resource name.
    int id;
    // With only one lookup, leaving this block always means the pull_refresh_list id was not found
    // among the root's children.
    missingId: {
      id = R.id.pull_refresh_list;
      // The found view is cast to WalletDetailPullToRefreshView, so a different class under the
      // same id throws ClassCastException.
      WalletDetailPullToRefreshView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshList == null) {
        break missingId;
      }

      return new MyWalletDetailBinding((LinearLayout) rootView, pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the frag_market_notice layout, whose only required child is a RecyclerView under a
 * RelativeLayout root. inflate builds the tree, and bind looks the list up, failing with its
 * resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class MarketNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView marketNoticeList;

  private MarketNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvMyMarketNoticeList) {
    this.rootView = rootView;
    this.marketNoticeList = rvMyMarketNoticeList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here, and attaching happens afterwards, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_market_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rv_my_market_notice_list;
      RecyclerView marketNoticeList = ViewBindings.findChildViewById(rootView, id);
      if (marketNoticeList == null) {
        break missingId;
      }

      // With a single lookup, a break can only leave id as R.id.rv_my_market_notice_list, so the
      // message always names that id. The root cast runs only once the list is found.
      return new MarketNoticeBinding((RelativeLayout) rootView, marketNoticeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

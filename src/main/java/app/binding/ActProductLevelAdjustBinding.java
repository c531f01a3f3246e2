/*
 * Binds the act_product_level_adjust layout: a LinearLayout root that holds an included
 * empty-state layout and a pull-to-refresh list. inflate builds the view tree and hands it to
 * bind. bind looks up each required child by id and binds the included layout through
 * TradeEmptyviewBinding. Only after both lookups succeed does it construct this object, so both
 * public fields are non-null on every instance. A lookup that fails ends in a NullPointerException
 * that names the missing id.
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
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActProductLevelAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TradeEmptyviewBinding emptyInclude;

  @NonNull
  public final PullToRefreshRecyclerView refreshList;

  private ActProductLevelAdjustBinding(@NonNull LinearLayout rootView,
      @NonNull TradeEmptyviewBinding includeEmpty,
      @NonNull PullToRefreshRecyclerView pullRefreshListLevel) {
    this.root = rootView;
    this.emptyInclude = includeEmpty;
    this.refreshList = pullRefreshListLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActProductLevelAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActProductLevelAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive LayoutParams from it while leaving the view
    // detached; addView below then attaches it only if the caller asked.
    View root = inflater.inflate(R.layout.act_product_level_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActProductLevelAdjustBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.include_empty;
      // This is found as a plain View and then handed to TradeEmptyviewBinding.bind, which
      // binds its inner views.
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      TradeEmptyviewBinding binding_includeEmpty = TradeEmptyviewBinding.bind(includeEmpty);

      // The lookups run in order, so if both views were missing, the exception names include_empty
      // and the list is never checked.
      id = R.id.pull_refresh_list_level;
      PullToRefreshRecyclerView pullRefreshListLevel = ViewBindings.findChildViewById(rootView, id);
      if (pullRefreshListLevel == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even though both
      // children were found.
      return new ActProductLevelAdjustBinding((LinearLayout) rootView, binding_includeEmpty,
          pullRefreshListLevel);
    }
    // id still holds the lookup that failed; getResourceName turns it into package:type/entry
    // form, so a missing list gives a message ending in id/pull_refresh_list_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the item_home_market_tab layout into a binding with its LinearLayout root and one
 * AppCompatTextView, text_typename. bind throws if that view is absent or if the root is not a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class ItemHomeMarketTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textTypename;

  private ItemHomeMarketTabBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView textTypename) {
    this.rootView = rootView;
    this.textTypename = textTypename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMarketTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMarketTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the tab layout's root, not parent. A true
    // attachToParent then adds it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_home_market_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMarketTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.text_typename;
      AppCompatTextView textTypename = ViewBindings.findChildViewById(rootView, id);
      if (textTypename == null) {
        break missingId;
      }

      return new ItemHomeMarketTabBinding((LinearLayout) rootView, textTypename);
    }
    // Only one id is checked, so this point is reached only when text_typename is absent, and the
    // message ends with id/text_typename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated item_home_market_op_tab layout, a LinearLayout root with a single text view,
 * in an object holding typed final references to both. inflate builds the tree and passes it to
 * bind. bind returns the binding when the text_typename child exists, and otherwise throws a
 * NullPointerException naming that id.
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

public final class ItemHomeMarketOpTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView textTypename;

  private ItemHomeMarketOpTabBinding(@NonNull LinearLayout rootView,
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
  public static ItemHomeMarketOpTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMarketOpTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the root bind expects, and attachToParent
    // set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_home_market_op_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMarketOpTabBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // With a single lookup, a break here can only mean text_typename is missing.
    missingId: {
      id = R.id.text_typename;
      AppCompatTextView textTypename = ViewBindings.findChildViewById(rootView, id);
      if (textTypename == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top-level element is not a
      // LinearLayout.
      return new ItemHomeMarketOpTabBinding((LinearLayout) rootView, textTypename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the search history list item layout to typed fields. The root LinearLayout doubles as one
 * field, and the text view is found by id among the root's descendants. bind throws a
 * NullPointerException naming the id if the text view is absent.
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

import com.common.lib.language.AppTextView;
import com.rynatsa.xtrendlite.R;

public final class SearchHistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the cast root in bind.
   */
  @NonNull
  public final LinearLayout llSearchHistoryCode;

  /**
   * Typed as AppTextView, so the matching element in the layout must be that class or a subclass.
   */
  @NonNull
  public final AppTextView tvSearchHistoryCode;

  private SearchHistoryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchHistoryCode, @NonNull AppTextView tvSearchHistoryCode) {
    this.rootView = rootView;
    this.llSearchHistoryCode = llSearchHistoryCode;
    this.tvSearchHistoryCode = tvSearchHistoryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_history_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryListBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root of the wrong type fails with
    // ClassCastException first; id is assigned before the only break, which keeps it set when the
    // exception message is built.
    missingId: {
      // The root layout doubles as the history entry container
      LinearLayout llSearchHistoryCode = (LinearLayout) rootView;

      id = R.id.tv_search_history_code;
      AppTextView tvSearchHistoryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryCode == null) {
        break missingId;
      }

      // Passes the root twice: as the root and as llSearchHistoryCode.
      return new SearchHistoryListBinding((LinearLayout) rootView, llSearchHistoryCode,
          tvSearchHistoryCode);
    }
    // Reached only when tv_search_history_code was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

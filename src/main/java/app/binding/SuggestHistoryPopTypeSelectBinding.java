/*
 * Binds a small popup layout, a LinearLayout holding three text views exposed as utdAll,
 * utdNoReply and utdReplied. bind finds the three by id and throws an exception naming the first
 * one missing. inflate creates the layout and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class SuggestHistoryPopTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView utdAll;

  @NonNull
  public final TextView utdNoReply;

  @NonNull
  public final TextView utdReplied;

  /**
   * The parameters share the field names, so the this. prefix is what sends each value to its
   * field rather than back to the parameter.
   */
  private SuggestHistoryPopTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView utdAll, @NonNull TextView utdNoReply, @NonNull TextView utdReplied) {
    this.rootView = rootView;
    this.utdAll = utdAll;
    this.utdNoReply = utdNoReply;
    this.utdReplied = utdReplied;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestHistoryPopTypeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // Example: a layout missing both utd_no_reply and utd_replied reports only utd_no_reply,
    // because the block is left at the first failure.
    missingId: {
      id = R.id.utd_all;
      TextView utdAll = ViewBindings.findChildViewById(rootView, id);
      if (utdAll == null) {
        break missingId;
      }

      id = R.id.utd_no_reply;
      TextView utdNoReply = ViewBindings.findChildViewById(rootView, id);
      if (utdNoReply == null) {
        break missingId;
      }

      id = R.id.utd_replied;
      TextView utdReplied = ViewBindings.findChildViewById(rootView, id);
      if (utdReplied == null) {
        break missingId;
      }

      // Throws ClassCastException if the popup root is not a LinearLayout.
      return new SuggestHistoryPopTypeSelectBinding((LinearLayout) rootView, utdAll, utdNoReply,
          utdReplied);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SuggestHistoryPopTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestHistoryPopTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached by hand so that bind gets the popup
    // root, not parent.
    View root = inflater.inflate(R.layout.suggest_history_pop_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the list item layout adapter_suggest_dialog_list_item, exposing a RadioButton and a title
 * TextView under a ConstraintLayout root. inflate creates the row and delegates to bind. bind
 * finds both children and returns a binding, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rynatsa.xtrendlite.R;

public final class SuggestDialogListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton itemChecked;

  @NonNull
  public final TextView itemTitle;

  private SuggestDialogListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton itemChecked, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemChecked = itemChecked;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestDialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestDialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the list container as parent, with attachToParent false, turns the row's layout_
    // attributes into params for that container without adding the row.
    View root = inflater.inflate(R.layout.adapter_suggest_dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestDialogListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The checked indicator uses id tv_item_checked but must be a RadioButton; a plain TextView
      // there would throw ClassCastException at this assignment.
      id = R.id.tv_item_checked;
      RadioButton itemChecked = ViewBindings.findChildViewById(rootView, id);
      if (itemChecked == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new SuggestDialogListItemBinding((ConstraintLayout) rootView, itemChecked, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
